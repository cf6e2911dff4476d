/*
 * Lazily created single factory that caches one Oracle pool per caller-chosen key, building the
 * pool on the first request for that key.
 */
package com.selvodex.util;

import com.selvodex.common.context.Context;

public class DataBaseSourceFactory extends Context<OracleDataBaseSourcePool>{
	private static DataBaseSourceFactory instance;

	public static DataBaseSourceFactory getInstance() {
		if (instance == null) {
			instance = new DataBaseSourceFactory();
		}
		return instance;
	}

	/**
	 * Later calls with a known key return the cached pool and ignore the connection arguments.
	 */
	public OracleDataBaseSourcePool getDynamicDataSourcePool(String key,String url,String driver,String userName,String password) {
		if (containsKey(key)) {
			return getKey(key);
		}
		String urls = "jdbc:oracle:thin:@10.1.89.93:1521/odasvc";
		put(key, new OracleDataBaseSourcePool(driver,url,userName,password));
		return getKey(key);
	}
}
