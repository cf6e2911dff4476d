/*
 * Static helpers that accept null.
 */
package com.bralemex.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FrameUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static String datetime2Str(Date date) {
		// A fresh SimpleDateFormat is made on every call because a shared one is not thread-safe;
		// a null date returns null.
		return date == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
