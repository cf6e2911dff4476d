package com.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类：页面日期为yyyy-MM-dd，库中日期为yyyyMMdd，时间为HHmmss
 */
public final class DateUtil {

	private DateUtil() {
	}

	private static String format(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * 系统时间：d=yyyyMMdd，h=HHmmss，s=yyyyMMddHHmmss，t=yyyy-MM-dd HH:mm:ss，-=yyyy-MM-dd，
	 * m=yyyy-MM-dd HH:mm:ss.SSS，其他为yyyyMMddHHmmss
	 */
	public static String getSystemDate(char type) {
		switch (type) {
		case 'd':
			return format("yyyyMMdd");
		case 'h':
			return format("HHmmss");
		case 't':
			return format("yyyy-MM-dd HH:mm:ss");
		case '-':
			return format("yyyy-MM-dd");
		case 'm':
			return format("yyyy-MM-dd HH:mm:ss.SSS");
		default:
			return format("yyyyMMddHHmmss");
		}
	}

	public static String getYyyyMMdd() {
		return format("yyyyMMdd");
	}

	public static String getHHmmss() {
		return format("HHmmss");
	}

	public static String getYyyyMMddHHmmssSSSS() {
		return format("yyyyMMddHHmmssSSSS");
	}

	/**
	 * yyyyMMddHHmmss -> yyyy-MM-dd HH:mm:ss
	 */
	public static String yyyyMMddHHmmssToYyyy_MM_dd_HH_mm_ss(String s) {
		return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8) + " "
				+ s.substring(8, 10) + ":" + s.substring(10, 12) + ":" + s.substring(12, 14);
	}

	/**
	 * yyyy-MM-dd -> yyyyMMdd；null不变
	 */
	public static String toYyyyMMdd(String s) {
		if (s == null) {
			return null;
		}
		return s.trim().replace("-", "");
	}

	/**
	 * yyyyMMdd -> yyyy-MM-dd；非8位数字不变
	 */
	public static String yyyyMMddToYyyy_MM_dd(String s) {
		if (s == null || !s.matches("\\d{8}")) {
			return s;
		}
		return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
	}
}
