/*
 * postXmlEntityData sends an XML string by HTTP POST. It encodes the body as UTF-8, writes and
 * closes the request stream, then reads the reply only on status 200. main builds a message from a
 * classpath template by placeholder substitution and passes it to TCPUtil.
 */
package com.common.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SendXml {

public static String postXmlEntityData(String path, String xml) throws Exception {
        //定义连接地址
        URL uri = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(5000);
        conn.setDoOutput(true);
        //定义待写入的xml信息
        byte[] data = xml.getBytes("UTF-8");
        //设置Http请求信息
        conn.setRequestProperty("Content-Type", "text/html; charset=UTF-8");
        // Content-Length is the UTF-8 byte count, not the character count, so multi-byte
        // characters are measured correctly.
        conn.setRequestProperty("Content-Length", String.valueOf(data.length));
        //利用数据输出流写入信息
        OutputStream outStream = conn.getOutputStream();
        outStream.write(data);
        outStream.flush();
        outStream.close();
        //获得web返回的信息
        if (conn.getResponseCode() == 200) {
            byte[] xmlByte = StreamToolsUtil.readInputSteam(conn.getInputStream());
            String reponseXml = new String(xmlByte, "UTF-8");
            return reponseXml;
        }
        return null;
    }
    
    public static void main(String[] args) {
        try {
        	//加载模板文件
            InputStream in = SendXml.class.getClassLoader().getResourceAsStream("UUS1009T.xml");
            Map<String, String> maps = new HashMap<String, String>();
            //待替换属性 ，可维护起来
            maps.put("employeeId", "2222");
            maps.put("token", "444444");
            maps.put("domainId", "333333");
            // Date, time and sequence values come from DateUtil.getSystemDate with different code
            // characters; tranSeqNo adds the template name as a prefix.
            maps.put("tranDate", DateUtil.getSystemDate('d'));
            maps.put("tranTime", DateUtil.getSystemDate('h'));
            maps.put("globalSeqNo", DateUtil.getSystemDate('s'));
            maps.put("tranSeqNo", "UUS1009T"+DateUtil.getSystemDate('s'));
            //替换消息，得到最终发送消息（xml格式）
            String xmlResult = XmlPlaceholderReplace.readXmlPlaceholderFile(in, maps);
            System.out.println(xmlResult);
            //消息发送
            TCPUtil.sendTCPRequest("10.1.91.51", "7990", xmlResult,"GBK");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
