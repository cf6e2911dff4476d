package com.common.util;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

public class Base64Util {

	/**
	 * 编码结果不含换行；charset为结果文本的编码
	 */
	public static String encode(byte[] data, String charset) throws UnsupportedEncodingException {
		return new String(Base64.getEncoder().encode(data), charset);
	}

	/**
	 * 未经URL编码传来的“+”会变成空格，这里还原
	 */
	public static byte[] decode(String data, String charset) throws UnsupportedEncodingException {
		return Base64.getMimeDecoder().decode(data.replace(' ', '+').getBytes(charset));
	}
}
