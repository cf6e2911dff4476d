package com.bralemex.privilege.service;

import java.io.InputStream;
import java.util.Properties;

/**
 * Settings of the side connections (redis.*, query.jdbc.*, ind.jdbc.*) from classpath
 * config/env.properties; a blank value reads as null.
 */
public class Env {

	private static final Env instance = new Env();

	private final Properties props = new Properties();

	private Env() {
		InputStream in = Env.class.getResourceAsStream("/config/env.properties");
		try {
			props.load(in);
			in.close();
		} catch (Exception e) {
			throw new IllegalStateException("config/env.properties", e);
		}
	}

	public static Env getInstance() {
		return instance;
	}

	public String getProperty(String key) {
		String value = props.getProperty(key);
		return value == null || value.trim().length() == 0 ? null : value.trim();
	}
}
