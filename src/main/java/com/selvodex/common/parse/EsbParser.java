/*
 * Parses a transaction XML string into an EsbMessage. The value of the TranCode element, with
 * "req" appended, selects the tag configuration. A new ServiceHandler applies that configuration
 * during a SAX parse of the string's UTF-8 bytes. Each execute call stores its input in instance
 * fields, which parseXml then reads.
 */
package com.selvodex.common.parse;

import com.selvodex.common.context.SessionContext;
import com.selvodex.common.parse.message.EsbMessage;
import com.selvodex.util.CommonUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class EsbParser implements IMessageParser {
    private SessionContext context;

    private String xml;


    public Map execute(SessionContext context) throws Exception {
        this.context=context;
        this.xml=xml;
        return parseXml();
    }

    public Map execute(String xml) throws Exception {
        this.context=null;
        this.xml=xml;
        return parseXml();
    }

    private Map parseXml() throws Exception {


        try {

            // 解析xml
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // 禁止解析外部实体
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser parser = parserFactory.newSAXParser();
            // 事务码
            String ServiceCode = CommonUtil.findXmlElement(xml, "TranCode");

            // For example, TranCode 1001 selects configuration "1001req"; a code with no
            // configuration throws before parsing starts.
            ServiceHandler handler = new ServiceHandler(ServiceCode+"req");

            InputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            parser.parse(is, handler);

            EsbMessage messageMap = handler.getResult();

            return messageMap;

        } catch (SAXException e) {

            // Checked exceptions are rethrown unchanged. Other failures, such as a number format
            // error in a typed field, also propagate through throws Exception.
            throw e;

        } catch (IOException e) {

            throw e;
        } catch (ParserConfigurationException e) {

            throw e;
        }
    }
}
