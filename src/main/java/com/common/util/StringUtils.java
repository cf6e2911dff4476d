package com.common.util;

import java.util.Arrays;

public class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isInArr(String[] arr, String value) {
		return arr != null && Arrays.asList(arr).contains(value);
	}

	public static String arrToString(Object[] arr) {
		return Arrays.toString(arr);
	}
}
