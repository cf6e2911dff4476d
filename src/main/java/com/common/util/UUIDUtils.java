package com.common.util;

import com.selvodex.util.ConnectDataServiceUtil;

public class UUIDUtils {

	/**
	 * 32位无横线的UUID
	 */
	public static String getUUID() {
		return ConnectDataServiceUtil.getUUID();
	}
}
