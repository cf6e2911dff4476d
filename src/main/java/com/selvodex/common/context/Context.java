/*
 * Keeps a string-keyed map of values of one type, with readers that turn missing entries into
 * defaults; the factories below extend it to cache pools by key.
 */
package com.selvodex.common.context;

import java.util.HashMap;
import java.util.Map;

public class Context<T> {
	private Map<String, T> context = new HashMap<String, T>();

	public synchronized void put(String key,T value) {
		context.put(key, value);
	}

	public T getKey(String key) {
		return context.get(key);
	}

	public T get(String key) {
		return context.get(key);
	}

	/**
	 * A missing key and a stored null both read as an empty string; any other value goes through
	 * String.valueOf.
	 */
	public String getString(String key) {
		return context.get(key) == null ? "" : String.valueOf(context.get(key));
	}

	public String getString(String key, String defaultValue) {
		return context.get(key) == null ? defaultValue : String.valueOf(context.get(key));
	}

	/**
	 * Parses the trimmed string form, so " 42 " gives 42, while a missing key reads as "" and,
	 * like "abc", falls back to defaultValue.
	 */
	public int getInt(String key, int defaultValue) {
		try {
			return Integer.parseInt(getString(key).trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public boolean containsKey(String key) {
		return context.containsKey(key);
	}

	public void clearKey() {
		context.clear();
	}

	public void clear() {
		clearKey();
	}
}
