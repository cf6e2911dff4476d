/*
 * Receives pushed XML messages over HTTP, checks them, stores accepted ones and answers with a
 * GBK-encoded reply XML. service reads the body, validates it through examineRequestData and, on
 * success, rewrites it against the Req/ESB directory and saves it through XmlReportService.
 * Whether the message passes or fails validation, the reply is built from the BIPBACK.xml template
 * with the resulting code and message. A response header named state is S on normal completion and
 * F after an exception. The Spring services are injected in init, because the container, not
 * Spring, creates the servlet.
 */
package com.selvodex.http.servlet;

import com.common.util.XmlReporParseUtil;
import com.selvodex.input.service.InputQueryService;
import com.selvodex.input.service.XmlReportService;
import com.selvodex.util.CommonUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.context.support.SpringBeanAutowiringSupport;

/**
 * 接收报文servlet
 * 
 *
 */
public class MonitorServlet extends HttpServlet {


	private Logger logger=Logger.getLogger(MonitorServlet.class);
	
	@Autowired
	private XmlReportService xmlReportService;
	
	@Autowired
	private InputQueryService inputQueryService;

	@Override
	public void init(ServletConfig config) throws ServletException {
		
		// Fills the @Autowired fields from the web application context, since the container does
		// not process these annotations itself.
		SpringBeanAutowiringSupport.processInjectionBasedOnServletContext(
				this, config.getServletContext());
	}

	@Override
	protected void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		String requestData = null;
		PrintWriter out = null;
		byte[] rspData = null;
		// These code and message values are reported when validation passes.
		String errorCode="000000000000";
		String message="推送成功";

		try {
			logger.info("开始读取请求报文...");
			// 读取请求字符信息
			requestData = readReqData(request);
			
			logger.info("requestData:"+requestData);
			
			//返回给bip的报文路径
			HttpSession session=request.getSession();
			String backPath=session.getServletContext().getRealPath("/Req/ESB/BIPBACK.xml");
			
			//检验请求报文
			ArrayList<String> list=examineRequestData(requestData);
			// A non-null list means a rejection, with the code first and the message second; a
			// rejected message is not stored.
			if(list!=null){
				errorCode=list.get(0);
				message=list.get(1);
				
			}else{
				//对请求报文参数进行处理
				String path=backPath.substring(0,backPath.length()-11);
				String requestXml = XmlReporParseUtil.replaceSendXmlParam(requestData,path);
				
				//把请求参数存至数据库
				xmlReportService.insertXmlReport(requestXml,path);
			}
			
			String backXml=XmlReporParseUtil.getBackBipXml(requestData,errorCode,message,backPath);
			logger.info("backXml===="+backXml);
			// Encoded as GBK to match the character encoding that writeContent sets.
			rspData = backXml.getBytes("GBK");
			//返回给bip报文信息
			writeContent(response, rspData, "S");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(), e);
			// If the failure came before the reply was built, rspData is still null, so only the F
			// header is sent, with no body.
			writeContent(response, rspData, "F");
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}

	
	/**
	 * Checks run in order and the first failure is returned: empty body gives 000000000002, a
	 * tranCode other than RWA0000T gives 000000000003, an operType other than 1 or 2 gives
	 * 000000000004, and a type other than USR or ORG gives 000000000005.
	 */
	public ArrayList<String> examineRequestData(String requestData){
		ArrayList<String> list=new ArrayList<String>();
		if(StringUtils.isEmpty(requestData)||requestData==null){
			list.add("000000000002");
			list.add("推送报文不能为空");
			return list;
		}
		//交易码
		String tranCode=CommonUtil.findXmlElement(requestData, "tranCode");	
		if(!"RWA0000T".equals(tranCode)){
			
			list.add("000000000003");
			list.add("交易码错误");
			return list;
		}
		//操作类型
		String operType=CommonUtil.findXmlElement(requestData, "operType");	
		if(!"1".equals(operType)&&!"2".equals(operType)){
			
			list.add("000000000004");
			list.add("操作类型错误");
			return list;
		}
		//类型
		String type=CommonUtil.findXmlElement(requestData, "type");	
		if(!"USR".equals(type)&&!"ORG".equals(type)){
			
			list.add("000000000005");
			list.add("类型错误");
			return list;
		}
		
		return null;
	}
	
	
	
	
	/**
	 * 读取请求数据
	 * @param request
	 * @return
	 * @throws IOException
	 */
	private String readReqData(HttpServletRequest request) throws IOException {
		InputStream dis = null;
		try {
			dis = request.getInputStream();
			return readContent(dis);
		} catch (IOException e) {
			throw e;
		} finally {
			if (dis != null) {
				try {
					dis.close();
					dis = null;
				} catch (IOException e) {
					logger.error(e.getMessage(), e);
				}
			}
		}
	}
	
	private String readContent(InputStream is) throws IOException{
		// The body is read as UTF-8, and lines are joined without separators, so line breaks in
		// the message are dropped.
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));  
    	String tmp = null;  
    	StringBuffer sb = new StringBuffer();  
    	while((tmp=bufferedReader.readLine()) != null){  
    		sb.append(tmp); 
    	}	
		return sb.toString();
	}
	
	/**
	 * 写回数据
	 * @param response
	 * @param data
	 * @param state
	 * @throws IOException
	 */
	private void writeContent(HttpServletResponse response, byte[] data,String	 state) throws IOException {
		DataOutputStream out = null;
		try {
			// The header and encoding are set before the output stream is opened, so they are in
			// place before the first bytes are written.
			if (state != null) {
				response.setHeader("state", state);
			}
			response.setCharacterEncoding("GBK");
			if (data != null) {
				out = new DataOutputStream(response.getOutputStream());
				out.write(data);
				out.flush();
			}
		} catch (IOException e) {
			throw e;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
			}
		}
	}

}
