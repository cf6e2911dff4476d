/*
 * Small string helpers: a null-or-empty test, and a regex lookup of one XML element's trimmed
 * text.
 */
package com.selvodex.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * 按标签名（区分大小写）在报文文本中查找第一个元素的内容，找不到返回null；
	 * 报文前可带长度头等非XML文字
	 */
	public static String findXmlElement(String xml, String elementName) {
		if (xml == null) {
			return null;
		}
		// Group 1 admits attributes, so <code a="1"> x </code> yields "x". The name must be
		// followed by whitespace, ">" or "/>", so <codeX> does not match code. A self-closing
		// <code/> leaves group 3 null and gives "".
		Pattern p = Pattern.compile("<" + Pattern.quote(elementName) + "(\\s[^>]*?)?(/>|>(.*?)</"
				+ Pattern.quote(elementName) + "\\s*>)", Pattern.DOTALL);
		Matcher m = p.matcher(xml);
		if (!m.find()) {
			return null;
		}
		return m.group(3) == null ? "" : m.group(3).trim();
	}
}
