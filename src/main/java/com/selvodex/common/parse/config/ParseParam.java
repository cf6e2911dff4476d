/*
 * Type-name constants for parsed values, plus lookups of the header and body area names in the
 * shared application config.
 */
package com.selvodex.common.parse.config;

import com.selvodex.common.context.ApplicationContext;

/**
 * 解析参数
 *
 */
public class ParseParam {

	/**
	 * 字符串类型名称
	 */
	public static final String TYPE_NAME_STRING = "string";
	/**
	 * 数组类型的名称
	 */
	public static final String TYPE_NAME_ARRAY = "array";
	/**
	 * map类型的名称
	 */
	public static final String TYPE_NAME_MAP = "dict";
	/**
	 * double类型的名称
	 */
	public static final String TYPE_NAME_DOUBLE = "double";
	/**
	 * int类型的名称
	 */
	public static final String TYPE_NAME_INT = "int";
	
	/**
	 * float类型的名称
	 */
	public static final String TYPE_NAME_FLOAT="float";
	
	public static String getAreaKeySysHead(){
		
		// Reads AREA.SYS.HEAD from ApplicationContext config and passes SYS_HEAD as the default
		// argument.
		return ApplicationContext.getInstance().config.getString(ParamKey.AREA_KEY_SYS_HEAD, ParamKey.area_sys_head_default);
	}
	
	public static String getAreaKeyBody(){

		// Same lookup for AREA.BODY, with BODY passed as the default.
		return ApplicationContext.getInstance().config.getString(ParamKey.AREA_KEY_BODY,ParamKey.area_body_default);
	}
}
