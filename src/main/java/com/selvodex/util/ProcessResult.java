/*
 * Holds the outcome of a data service call: a code, a message and the returned rows, each row a
 * map from field name to value. The row list starts empty and has no setter, so callers add rows
 * through getResult.
 */
package com.selvodex.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 数据服务调用结果：code为000000表示成功，result为返回的数据行
 */
public class ProcessResult {

	private String code;

	private String message;

	private List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<Map<String, Object>> getResult() {
		return result;
	}
}
