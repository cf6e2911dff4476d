package com.selvodex.common.context;

import java.util.HashMap;
import java.util.Map;

/**
 * 以字符串为键的上下文，配置值多为字符串，取数时按需转换
 */
public class Context<T> {

	private Map<String, T> context = new HashMap<String, T>();

	public synchronized void put(String key, T value) {
		context.put(key, value);
	}

	public T get(String key) {
		return context.get(key);
	}

	public synchronized void clear() {
		context.clear();
	}

	public String getString(String key) {
		T value = context.get(key);
		return value == null ? null : String.valueOf(value);
	}

	public String getString(String key, String defaultValue) {
		String value = getString(key);
		return value == null ? defaultValue : value;
	}

	public int getInt(String key, int defaultValue) {
		try {
			return Integer.parseInt(getString(key).trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
