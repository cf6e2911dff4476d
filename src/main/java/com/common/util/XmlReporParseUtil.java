/*
 * Parses XML message text with dom4j, copies values from a message's SvcBody into an object's
 * fields, builds outgoing messages by filling template files, and posts GBK-encoded XML over HTTP.
 * parseXmlText is the single parser behind isChangeToXml, isExistsNode and
 * setFeildValueToUUsOrgan. The first two swallow parse failures, while the third passes them to
 * its caller. replaceSendXmlParam and getBackBipXml both build a map of header values from
 * DateUtil and hand a template stream to XmlPlaceholderReplace. The fixed sample messages below
 * feed main, which posts getBIPXml's message to a local servlet.
 */
package com.common.util;

import com.selvodex.util.CommonUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.util.StringUtils;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * xml报文处理工具类
 */
public class XmlReporParseUtil {
	/**
	 * Used only by getBackBipXml's error handler; the other methods print stack traces instead.
	 */
	private static Logger logger = Logger.getLogger(XmlReporParseUtil.class);

	/**
	 * 解析xml文本，禁止加载外部实体
	 */
	private static Document parseXmlText(String text) throws DocumentException {
		// A new reader is made on each call, so no parser state is shared between calls or
		// threads.
		SAXReader reader = new SAXReader();
		try {
			// With external general and parameter entities and external DTD loading switched off,
			// the parser does not fetch files or URLs named in the document's DOCTYPE.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// Wrapping the SAXException means callers only ever handle DocumentException.
			throw new DocumentException(e);
		}
		// The text is parsed as characters through a StringReader, so the encoding in the XML
		// declaration does not decide how bytes are decoded; a null text fails in the StringReader
		// constructor with NullPointerException, not DocumentException.
		return reader.read(new InputSource(new StringReader(text)));
	}

	/**
	 * 将String类型的xml转换成xml
	 * @param xml
	 * @return 解析失败时返回null
	 */
	public static Document isChangeToXml(String xml) {

		// Stays null when parsing fails, so callers must check for null before using the document.
		Document doc = null;
		try {
			doc = parseXmlText(xml);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return doc;

	}

	/**
	 * 验证根节点下是否存在这个节点名称
	 * @param nodeName
	 * @return
	 */
	public static boolean isExistsNode(String xml, String nodeName) {


		Document doc = null;
		try {
			doc = parseXmlText(xml);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		// A text that does not parse answers false, the same as a missing node.
		if (doc == null) {
			return false;
		}
		Element rootElt = doc.getRootElement(); // 获取根节点

		// Only direct children of the root are searched; for getBIPXml's message, "SvcBody" gives
		// true but "type" gives false because it sits inside SvcBody.
		if (rootElt.element(nodeName) != null) {
			return true;
		}

		return false;
	}


	/**
	 * 将报文SvcBody中的字段值设置到对象的同名属性中，key_feild对应的字段设置到id属性
	 * @param xml_feild 前端查询用户传来的前端必传字段
	 * @param xml_content 银行通过xml格式响应回来的用户信息
	 * @return
	 * @throws DocumentException
	 */

	public static Object setFeildValueToUUsOrgan(Object obj, String xml_feild, String key_feild, String xml_content) throws DocumentException {

		// Names are comma separated, e.g. "organCode,legal" gives two names; a string of only
		// commas such as ",," splits to length zero, and the object is returned untouched.
		String[] xml_feilds = xml_feild.split(",");
		// Unlike the other parsing methods, a parse failure here propagates to the caller as
		// DocumentException.
		Document doc = parseXmlText(xml_content);

		if (xml_feilds.length > 0) {

			Element rootElt = doc.getRootElement(); // 获取根节点

			try {
				// Only first-level children are scanned, so SvcBody must sit directly under the
				// root; if several SvcBody children exist, each one is applied in turn and later
				// values overwrite earlier ones.
				List<Element> listElement = rootElt.elements();// 所有一级子节点的list
				for (Element e : listElement) {
					if (e != null) {
						String subName = e.getName();// 得到子节点名称
						if ("SvcBody".equals(subName)) {
							// 获得子节点元素

							for (int i = 0; i < xml_feilds.length; i++) {
								String xmlName = xml_feilds[i];
								if (key_feild.equals(xmlName)) {
									xmlName = "id";
								}
								// getDeclaredField searches only the object's own class, not
								// superclasses; a missing name throws NoSuchFieldException, which
								// ends the loop and leaves the fields set so far in place.
								Field field = obj.getClass().getDeclaredField(xmlName);
								field.setAccessible(true);
								// The trimmed element text is stored, or null when SvcBody lacks
								// that child; the field must accept a String, or set throws
								// IllegalArgumentException.
								field.set(obj, e.elementTextTrim(xml_feilds[i]));//给对象设置属性值
							}
						}
					}
				}
				return obj;

			} catch (NoSuchFieldException | SecurityException ex) {
				ex.printStackTrace();
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} catch (IllegalAccessException ex) {
				ex.printStackTrace();
			}

		}
		// Reached after any reflection exception, so the caller gets a partly filled object and no
		// signal of the failure.
		return obj;

	}

	/**
	 * 发送报文组装
	 * @param xmlStr 用户传过来的信息
	 * @return BIP中该接口发送报文组装的模板
	 * 返回模板的中的数据为用户传过来的数据
	 */
	public static String replaceSendXmlParam(String xmlStr, String path) {
		// Stays empty when either argument is empty or any step throws, so an empty result means
		// no message was built.
		String xmlResult = "";
		if (!StringUtils.isEmpty(xmlStr) && !StringUtils.isEmpty(path)) {
			try {
				CommonUtil.findXmlElement(xmlStr, "operType");
				String type = CommonUtil.findXmlElement(xmlStr, "type");
				String xmlFileName = "";
				String tranCode = "";
				// The type element picks the template: "USR" selects UUS1016T.xml and "ORG"
				// selects UUS1015T.xml; any other value leaves the file name empty, so the path
				// names the directory itself, opening it fails, and the catch returns an empty
				// string.
				if (!StringUtils.isEmpty(type)) {
					if ("USR".equals(type)) {
						xmlFileName = "UUS1016T.xml";
						tranCode = "001016";
					} else if ("ORG".equals(type)) {
						xmlFileName = "UUS1015T.xml";
						tranCode = "001015";
					}
				}

				String destPath = path + "/" + xmlFileName;

				InputStream inputStream = new FileInputStream(
						destPath);

				Map<String, String> params = new HashMap<String, String>();
				params.put("tranDate", DateUtil.getSystemDate('d'));
				params.put("tranTime", DateUtil.getSystemDate('h'));
				// The sequence numbers are the template name without its extension followed by
				// DateUtil's 's' value; "UUS1015T.xml" yields "UUS1015T" plus that value.
				params.put("globalSeqNo", xmlFileName.substring(0, xmlFileName.lastIndexOf(".")) + DateUtil.getSystemDate('s'));
				params.put("tranSeqNo", xmlFileName.substring(0, xmlFileName.lastIndexOf(".")) + DateUtil.getSystemDate('s'));
				// serNo and operDate are copied from the incoming message, so the outgoing request
				// refers to the same record.
				params.put("serNo", CommonUtil.findXmlElement(xmlStr, "serNo"));
				params.put("operDate", CommonUtil.findXmlElement(xmlStr, "operDate"));

				xmlResult = XmlPlaceholderReplace.readXmlPlaceholderFile(inputStream, params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return xmlResult;
	}

	/**
	 * 发送回报组装报文
	 */
	public static String getBackBipXml(String requestData, String errorCode, String message, String path) {
		String returnCode = "000000000000";
		String xmlResult = "";
		try {
			// A null or empty message becomes the failure text, which is what returnMsg then
			// carries.
			if (StringUtils.isEmpty(message)) {
				message = "推送失败";
			}
			if (!"推送成功".equals(message)) {
				returnCode = "000000000001";
			}

			// Here path is the full template file path, whereas replaceSendXmlParam takes a
			// directory and appends the file name.
			InputStream inputStream = new FileInputStream(path);

			Map<String, String> params = new HashMap<String, String>();

			params.put("tranDate", DateUtil.getSystemDate('d'));
			params.put("tranTime", DateUtil.getSystemDate('h'));
			params.put("globalSeqNo", DateUtil.getSystemDate('s'));
			params.put("backendSeqNo", "RDS" + DateUtil.getSystemDate('s'));
			params.put("backendSysId", "RDS" + DateUtil.getSystemDate('s'));
			// The return code placed in the reply is the caller's errorCode as passed.
			params.put("returnCode", errorCode);
			params.put("returnMsg", message);

			xmlResult = XmlPlaceholderReplace.readXmlPlaceholderFile(inputStream, params);

		} catch (Exception e) {
			// Errors are both printed and logged, and the method returns an empty string.
			e.printStackTrace();
			logger.error(e.getMessage(), e);
		}
		return xmlResult;
	}
	/**
	 * Builds a fixed organisation response with an RspSvcHeader and a SvcBody under ROOT; because
	 * SvcBody is a direct child of the root, it fits setFeildValueToUUsOrgan's input.
	 */
	public static String getAcceptXml() {

		StringBuffer sb=new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"GBK\"?>")
			.append("<ROOT>")
				.append("<RspSvcHeader>")
					.append("<tranDate>20151110</tranDate>")
								.append("<acctDate></acctDate>")
									.append("<tranTime></tranTime>")
									.append("<backendSeqNo></backendSeqNo>")
									.append("<backendSysId></backendSysId>")
									.append("<globalSeqNo></globalSeqNo>")
									.append("<returnCode>000000000000</returnCode>")
									.append("<returnMsg>交易成功</returnMsg>")
											.append("<langCode></langCode>")
											.append("<rsrvContent></rsrvContent>")
				.append("</RspSvcHeader>")
							.append("<SvcBody>")
								.append("<organCodeKey>000000000325</organCodeKey>")
								.append("<organCode>99009</organCode>")
								.append("<funOrgan>800</funOrgan>")
								.append("<funDep>926861</funDep>")
								.append("<zoneno>000</zoneno>")
								.append("<legal>0001</legal>")
								.append("<organCnFullName>广东测试银行1</organCnFullName>")
								.append("<organCnShortName>广东测试银行1</organCnShortName>")
								.append("<organStateCode>2</organStateCode>")
								.append("<xzupOrganCode>899011</xzupOrganCode>")
								.append("<organStatus>4</organStatus>")
								.append("<organType>00</organType>")
								.append("<isSt>0</isSt>")
								.append("<isHs>0</isHs>")
								.append("<isYy>0</isYy>")
								.append("<isXz>0</isXz>")
								.append("<isZw>0</isZw>")
								.append("<organLevel>1</organLevel>")
								.append("<country>CHN</country>")
								.append("<province>110000</province>")
								.append("<city>110000</city>")
								.append("<county>110108</county>")
								.append("<financialLicNum>123</financialLicNum>")
								.append("<errorCode>0000</errorCode>")
								.append("<errorMsg>交易成功</errorMsg>")
						.append("</SvcBody>")
			.append("</ROOT>");
		return sb.toString();
	}

	/**
	 * Builds a fixed UUS1016T request whose SvcBody carries serNo and operDate, the same fields
	 * replaceSendXmlParam copies into its templates.
	 */
	public static String getUserSendXml() {
		StringBuffer sb=new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"GBK\"?>")
			.append("<ROOT>")
				.append("<esbServiceName>UUS1016T</esbServiceName>")
					.append("<ReqSvcHeader>")
						.append("<consumerId>EDW</consumerId>")
						.append("<tranCode>001016</tranCode>")
						.append("<tranSeqNo>UUSTEST160001</tranSeqNo>")
						.append("<globalSeqNo>20151105111111</globalSeqNo>")
						.append("<tranDate>20151105</tranDate>")
						.append("<tranTime>111111</tranTime>")
						.append("<tranTellerNo></tranTellerNo>")
						.append("<branchId>102</branchId>")
						.append("<acctDate></acctDate>")
						.append("<sourceSysId></sourceSysId>")
						.append("<terminalCode></terminalCode>")
						.append("<cityCode></cityCode>")
						.append("<authrTellerNo></authrTellerNo>")
						.append("<reviewAuthrTellerNo></reviewAuthrTellerNo>")
						.append("<authrTellerSeqNo></authrTellerSeqNo>")
						.append("<authrPwd></authrPwd>")
						.append("<userId>01241</userId>")
						.append("<orgId></orgId>")
						.append("<extendContent></extendContent>")
						.append("<channel>1201</channel>")
						.append("</ReqSvcHeader>")
					.append("<SvcBody>")
					.append("<VER>1.0</VER>")
					.append("<APP>RDSS</APP>")
					.append("<sysId>000001</sysId>")
					.append("<subUnitno>RDSS</subUnitno>")
					.append("<templateCode>801001</templateCode>")
					.append("<serNo>000001409833</serNo>")
					.append("<operDate>20151217</operDate>")
					.append("</SvcBody>")
			.append("</ROOT>");
	return sb.toString();
	}

	/**
	 * The returned text starts with digits before the XML declaration, so parseXmlText rejects it
	 * and isChangeToXml returns null for it.
	 */
	public static String getUserAcceptXml(){
		StringBuffer sb=new StringBuffer();
		sb.append("11122222<?xml version=\"1.0\" encoding=\"GBK\"?>")
			.append("<ROOT>")
				.append("<RspSvcHeader>")
					.append("<returnCode>000000000000</returnCode>")
					.append("<returnMsg>交易成功</returnMsg>")
				.append("</RspSvcHeader>")
				.append("<SvcBody>")
				.append("<employeeId>03000203</employeeId>")
				.append("<domainId>test.user</domainId>")
				.append("<tellerNo>01343</tellerNo>")
				.append("<givenName>测试</givenName>")
				.append("<surName>张</surName>")
				.append("<idType>1010</idType>")
				.append("<idCode>110101199001010000</idCode>")
				.append("<sex>3</sex>")
				.append("<birthDate>19900101</birthDate>")
				.append("<marriage>10</marriage>")
				.append("<jobDate>20150730</jobDate>")
				.append("<empType>1</empType>")
				.append("<organCode>803010</organCode>")
				.append("<place>112</place>")
				.append("<attachOrgan>803011</attachOrgan>")
				.append("<theEntryDate>20150730</theEntryDate>")
				.append("<status>1</status>")
				.append("<sysStatus>1</sysStatus>")
				.append("<fixCountryCode>0086</fixCountryCode>")
				.append("<companyCountryCode>0086</companyCountryCode>")
				.append("<houseCountryCode>0086</houseCountryCode>")
				.append("<country>CHN</country>")
				.append("<orderno>0188</orderno>")
				.append("<errorCode>0000</errorCode>")
				.append("<errorMsg>交易成功</errorMsg>")
				.append("</SvcBody>")
			.append("</ROOT>");
		return sb.toString();
	}

	/**
	 * Builds a fixed request with root "service" whose SvcBody has type ORG, the form
	 * replaceSendXmlParam reads; main posts it.
	 */
	public static String getBIPXml(){
		StringBuffer sb=new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"GBK\"?>")
		.append("<service>")
		.append("<esbServiceName>RDS1000T</esbServiceName>")
		.append("<ReqSvcHeader>")
		.append("<consumerId>RDSS</consumerId>")
		.append("<tranCode>RDS1000T</tranCode>")
		.append("<tranSeqNo>TEST0001</tranSeqNo>")
		.append("<globalSeqNo>20151105111111</globalSeqNo>")
		.append("<tranDate>20151105</tranDate>")
		.append("<tranTime>111111</tranTime>")
		.append("<tranTellerNo></tranTellerNo>")
		.append("<branchId>102</branchId>")
		.append("<acctDate></acctDate>")
		.append("<sourceSysId></sourceSysId>")
		.append("<terminalCode></terminalCode>")
		.append("<cityCode></cityCode>")
		.append("<authrTellerNo></authrTellerNo>")
		.append("<reviewAuthrTellerNo></reviewAuthrTellerNo>")
		.append("<authrTellerSeqNo></authrTellerSeqNo>")
		.append("<authrPwd></authrPwd>")
		.append("<userId>01241</userId>")
		.append("<orgId></orgId>")
		.append("<extendContent></extendContent>")
		.append("<channel>1201</channel>")
		.append("</ReqSvcHeader>")
		.append("<SvcBody>")
		.append("<operType>2</operType>")
		.append("<type>ORG</type>")
		.append("<serNo>000000485295</serNo>")
		.append("<operDate>20160119</operDate>")
		.append("</SvcBody>")
		.append("</service>");
		return sb.toString();
		
	}
	
	/**
	 * A fixed UUS1015T request with its sequence numbers, date and time already filled, in the
	 * shape replaceSendXmlParam produces from UUS1015T.xml.
	 */
	public static String str="<?xml version=\"1.0\" encoding=\"GBK\"?>"+"<ROOT>"+
					"<esbServiceName>UUS1015T</esbServiceName>"+
					"<ReqSvcHeader>"+
					"<consumerId>EDW</consumerId>"+
					"<tranCode>001015</tranCode>"+
					"<tranSeqNo>UUS1015T20160119155221</tranSeqNo>"+
					"<globalSeqNo>UUS1015T20160119155221</globalSeqNo>"+
					"<tranDate>20160119</tranDate>"+
					"<tranTime>155221</tranTime>"+
					"<tranTellerNo></tranTellerNo>"+
					"<branchId>102</branchId>"+
					"<acctDate></acctDate>"+
					"<sourceSysId></sourceSysId>"+
					"<terminalCode></terminalCode>"+
					"<cityCode></cityCode>"+
					"<authrTellerNo></authrTellerNo>"+
					"<reviewAuthrTellerNo></reviewAuthrTellerNo>"+
					"<authrTellerSeqNo></authrTellerSeqNo>"+
					"<authrPwd></authrPwd>"+
					"<userId>01241</userId>"+
					"<orgId></orgId>"+
					"<extendContent></extendContent>"+
					"<channel>1201</channel>"+
					"</ReqSvcHeader>"+
				"<SvcBody>"+
					"<VER>1.0</VER>"+
					"<APP>RDSS</APP>"+
					"<sysId>000001</sysId>"+
					"<subUnitno>RDSS</subUnitno>"+
					"<templateCode>801001</templateCode>"+
					"<serNo>000000485183</serNo>"+
					"<operDate>20160119</operDate>"+
				"</SvcBody>"+
				"</ROOT>";

	/**
	 * post方式发送GBK编码的xml报文，响应码为200时返回响应内容，否则返回null
	 */

	public static String postXmlEntityData(String path,String xml) throws Exception{
		// path must be an absolute URL, or the constructor throws MalformedURLException to the
		// caller.
		URL uri = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
		conn.setRequestMethod("POST");
		// Only the connect phase is limited, to 5000 ms; no read timeout is set here.
		conn.setConnectTimeout(5 * 1000);
		conn.setDoOutput(true);
		// Encoding first makes Content-Length a byte count; a Chinese character takes two bytes in
		// GBK, so it counts as two.
		byte[] data = xml.getBytes("GBK");
		conn.setRequestProperty("Content-Type", "text/html; charset="
				+ "GBK");
		conn.setRequestProperty("Content-Length", String.valueOf(data.length));

		// Writing and closing the body completes the request before the status is read.
		OutputStream outputStream = conn.getOutputStream();
		outputStream.write(data);
		outputStream.flush();
		outputStream.close();

		System.out.println(conn.getResponseCode());

		// Only status 200 yields a body; every other status, including other 2xx codes, returns
		// null.
		if (conn.getResponseCode() == 200) {
			byte[] xmlByte=StreamToolsUtil.readInputSteam(conn.getInputStream());
			// The body is decoded as GBK whatever charset the server declares.
			String reponseXml=new String(xmlByte, "GBK");
			return reponseXml;
		}

		return null;
	}

	
	/**
	 * Sends getBIPXml's message to a servlet on the local machine and prints the response, or null
	 * for a non-200 status.
	 */
	public static void main(String[] args) throws Exception {
		String xml = getBIPXml();
		String reponseXml=postXmlEntityData("http://127.0.0.1:8080/rds_web/monitorServlet",xml);
		System.out.println(reponseXml);
		System.out.println(null +" ");
	}

}
