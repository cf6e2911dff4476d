package com.bralemex.framework.util;

public class StringUtil {

	/** null, or an empty string form */
	public static boolean isEmpty(Object o) {
		// Goes by toString(), so any object whose string form is "" counts as empty.
		return o == null || o.toString().length() == 0;
	}
}
