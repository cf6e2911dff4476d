/*
 * Builds a JSON web response held in one map. setRs_code stores the code and derives the success
 * flag from it, and the constructor calls setRs_code and setMessage, so a new object always
 * carries rs_code, success and message. Callers add further keys with put and finish with toJson.
 * The static success and errorJson helpers build the two standard shapes.
 */
package com.common.web;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * reult for the web
 */
public class WebResult {

	private static Logger logger = Logger.getLogger(WebResult.class);
	
	public static final String KEY_RS_CODE = "rs_code";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_SUCCESS = "success";
	
	public static final int RS_CODE_SUCCESS = 0;
	public static final int RS_CODE_ERROR = 999;
	
	private Map<String,Object> theMap=new HashMap<String, Object>();
	
	public int getRs_code() {
		logger.debug( "进入方法:getRs_code,参数无");
		Object o= theMap.get(KEY_RS_CODE);
		if( o==null ){
			logger.debug( "结束方法:getRs_code,参数无");
			// The constructor always sets the code, so this branch is reached only after put
			// stores null under rs_code.
			return RS_CODE_SUCCESS;//不指定情况下认为是true
		}
		logger.debug( "结束方法:getRs_code,参数无");
		// Any value put can place under rs_code that is not an Integer fails this cast.
		return (int) o;
	}
	public void setRs_code(int rs_code) {
		logger.debug( "进入方法:setRs_code,参数,rs_code:"+rs_code);
		theMap.put(KEY_RS_CODE, rs_code);
		// Only 0 counts as success; 999 or any other code sets success to false.
		if( rs_code==RS_CODE_SUCCESS ){
			theMap.put(KEY_SUCCESS,true);
		}else{
			theMap.put(KEY_SUCCESS,false);
		}
		logger.debug( "结束方法:setRs_code,参数,rs_code:"+rs_code);
	}
	
	public String getMessage() {
		logger.debug( "进入方法:getMessage,参数无");
		Object o= theMap.get(KEY_MESSAGE);
		if( o==null ){
			logger.debug( "结束方法:getMessage,参数无");
			return "";
		}
		logger.debug( "结束方法:getMessage,参数无");
		return o.toString();
	}
	public void setMessage(String message) {
		logger.debug( "进入方法:setMessage,参数,message:"+message);
		theMap.put(KEY_MESSAGE, message);
		logger.debug( "结束方法:setMessage,参数,message:"+message);
	}
	/**
	 * 直接写最后的json串
	 * @return
	 */
	public String toJson(){
		logger.debug( "进入方法:toJson,参数无");
		// A new mapper is created for each call; key order in the output follows the HashMap, not
		// insertion order.
		ObjectMapper om=new ObjectMapper();
		try {
			logger.debug( "结束方法:toJson,参数无");
			return om.writeValueAsString(theMap);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug( "结束方法:toJson,参数无");
			// The fixed fallback has no rs_code, unlike the normal output.
			return "{\"success\":false,\"message\":\"系统错误\"}";
		}
	}
	
	public static String successJson(){
		logger.debug( "进入方法:successJson,参数无");
		logger.debug( "结束方法:successJson,参数无");
		return success().toJson();
	}
	/**
	 * 成功的结果，返回success标志
	 * @return
	 */
	public static WebResult success(){
		logger.debug( "进入方法:success,参数无");
		// A success result carries code 0, success true and an empty message.
		WebResult r=new WebResult(WebResult.RS_CODE_SUCCESS,"");
		logger.debug( "结束方法:success,参数无");
		return r;
	}
	
	/**
	 * 错误的结果，返回message，返回rs_code
	 * @return
	 */
	public static String errorJson(String message){
		logger.debug( "进入方法:errorJson,参数,message:"+message);
		WebResult r=error(message);
		logger.debug( "结束方法:errorJson,参数,message:"+message);
		return r.toJson();
	}
	/**
	 * 错误的结果，返回message，返回rs_code
	 * @return
	 */
	private static WebResult error(String message){
		logger.debug( "进入方法:error,参数,message:"+message);
		WebResult r=new WebResult(WebResult.RS_CODE_ERROR,message);
		logger.debug( "结束方法:error,参数,message:"+message);
		return r;
	}
	
	/**
	 * Returns this so that calls can be chained. It bypasses setRs_code, so writing rs_code here
	 * leaves success unchanged.
	 */
	public WebResult put(String key,Object o){
		logger.debug( "进入方法:put,参数,key:"+key+",o:"+o);
		theMap.put(key, o);
		logger.debug( "结束方法:put,参数,key:"+key+",o:"+o);
		return this;
	}
	
	public Object get(String key){
		logger.debug( "进入方法:get,参数,key:"+key);
		logger.debug( "结束方法:get,参数,key:"+key);
		return theMap.get(key);
	}
	
	public WebResult(int rs_code,String message){
		logger.debug( "进入方法:WebResult,参数,rs_code:"+rs_code+",message:"+message);
		setRs_code(rs_code);
		setMessage(message);
		logger.debug( "结束方法:WebResult,参数,rs_code:"+rs_code+",message:"+message);
	}
}
