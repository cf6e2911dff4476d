/*
 * Configuration keys for the header and body area names, with the defaults ParseParam falls back
 * to.
 */
package com.selvodex.common.parse.config;

public class ParamKey {

	public static String AREA_KEY_SYS_HEAD="AREA.SYS.HEAD";
	public static String AREA_KEY_BODY="AREA.BODY";
	
	public static String area_sys_head_default="SYS_HEAD";
	public static String area_body_default="BODY";
}
