/*
 * Response field names and the success code, plus a check that turns a ProcessResult into a
 * BusinessException unless its code is exactly "000000".
 */
package com.common.vo;

import com.common.exceptions.BusinessException;
import com.selvodex.util.ProcessResult;

/**
 * 统一返回结果类
 */
public class PtResponse {
	public static final String NODE_NAME_CODE="code";
	public static final String NODE_NAME_MESSAGE="message";
	public static final String NODE_NAME_RESULT="result";
	
	public static final String RET_CODE_SUCCESS="000000";

	/**
	 * 检查返回CODE，如果不为000000则抛出业务异常
	 * @param pr
	 */
	public static void checkResponse(ProcessResult pr){
		if( pr==null ){
			throw new BusinessException("系统异常,返回结果为空.");
		}
		// Exact string equality, so a null code also fails and its message carries "retCode:null".
		if( !PtResponse.RET_CODE_SUCCESS.equals(pr.getCode()) ){
			throw new BusinessException("系统异常,retCode:"+pr.getCode()+",message:"+pr.getMessage());
		}
	}


}
