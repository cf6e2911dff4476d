/*
 * Lazily created single factory that caches one DynamicDataSourcePool per caller-chosen key,
 * building it on the first request for that key.
 */
package com.selvodex.util;

import com.selvodex.common.context.Context;

public class DynamicDataSourceFactory extends Context<DynamicDataSourcePool>{
	private static DynamicDataSourceFactory instance;

	public static DynamicDataSourceFactory getInstance() {
		if (instance == null) {
			instance = new DynamicDataSourceFactory();
		}
		return instance;
	}

	/**
	 * Later calls with a known key return the cached pool and ignore the connection arguments.
	 */
	public DynamicDataSourcePool getDynamicDataSourcePool(String key,String url,String driver,String userName,String password) {
		if (containsKey(key)) {
			return getKey(key);
		}
		String urls = "jdbc:oracle:thin:@10.1.89.93:1521/odasvc";
		put(key, new DynamicDataSourcePool(driver,url,userName,password));
		return getKey(key);
	}
}
