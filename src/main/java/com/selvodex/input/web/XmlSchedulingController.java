/*
 * Resends failed XML reports: unless the sso_login_on_off parameter is "1", it loads the failed
 * output logs and finds each one's stored request by the same id. It sends that content over TCP
 * to the configured host and port in the configured charset, and on success replaces the output
 * log with the saved response. A failure on one record is printed and the loop goes on to the
 * next.
 */
package com.selvodex.input.web;

import com.common.util.TCPUtil;
import com.selvodex.common.context.ApplicationContext;
import com.selvodex.input.model.XmlReportInputLog;
import com.selvodex.input.model.XmlReportOutputLog;
import com.selvodex.input.service.XmlReportService;

import java.util.ArrayList;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Resends failed XML reports over TCP.
 */
public class XmlSchedulingController {

    @Autowired
    private XmlReportService xmlReportService;

    public void sendXmlReport() {
        String switch_sso = ApplicationContext.getInstance().param.getString("sso_login_on_off");
        if("1".equals(switch_sso)){
        	return ;
        }
    	// Each output log's id is the key used below both to find the stored request and to save
    	// the response.
    	ArrayList<XmlReportOutputLog> list = xmlReportService.findFailedXmlReports();
    	if(list!=null && list.size()>0){
    		XmlReportOutputLog xmlReportOutputLog = new XmlReportOutputLog();
    		XmlReportInputLog xmlReportInputLog = new XmlReportInputLog();
    		String IP = ApplicationContext.getInstance().param.getString("esb.xml.tcp.ip");
    		String port = ApplicationContext.getInstance().param.getString("esb.xml.port");
    		String charset = ApplicationContext.getInstance().param.getString("req.charset");
    		for(int i=0;i<list.size();i++){
    			xmlReportOutputLog = null;
    			xmlReportOutputLog = list.get(i);
    			if(xmlReportOutputLog!=null){
    				String uuid = xmlReportOutputLog.getId();
    				System.out.println("uuid==="+uuid);
    				xmlReportInputLog = xmlReportService.findXmlReportInputLog(uuid);
    				if(xmlReportInputLog!=null){
	    				try{
	    				String reqXml = xmlReportInputLog.getfReportContent();
	    				Map<String, String> map = TCPUtil.sendTCPRequest(IP, port, reqXml, charset);
	    				System.out.println(map.get("respData"));
	    				// drop the leading 8 characters of the response before saving
	    				String resXml = map.get("respData").substring(8);
	    				// Deleting and saving come only after the response has been read and cut,
	    				// so a record whose send fails, or whose respData is missing or shorter
	    				// than eight characters, keeps its output log entry.
	    				xmlReportService.deleteXmlReportOutputLog(uuid);
	    				xmlReportService.saveXmlReportSql(resXml,uuid,"RspSvcHeader");
	    				}catch(Exception e){
	    					System.out.println("resend error uuid==="+uuid+" "+e);
	    				}
    				}
    			}
    		}
    	}
    }
}
