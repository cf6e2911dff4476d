package com.common.util;

import java.util.UUID;

public class UUIDUtils {

	/**
	 * 32位无横线的UUID
	 */
	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
