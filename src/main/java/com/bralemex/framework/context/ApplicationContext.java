/*
 * Holds the framework settings in one Properties object that is filled once, during class
 * initialisation, and shared by every caller through getInstance.
 */
package com.bralemex.framework.context;

import java.io.InputStream;
import java.util.Properties;

/**
 * Framework settings from classpath config/framework.properties, loaded when the class is first used.
 */
public class ApplicationContext {

	private static final ApplicationContext instance = new ApplicationContext();

	public final Properties config = new Properties();

	private ApplicationContext() {
		// A missing resource gives a null stream, so load throws; the catch rethrows it as
		// IllegalStateException, and class initialisation fails.
		InputStream in = ApplicationContext.class.getResourceAsStream("/config/framework.properties");
		try {
			config.load(in);
			in.close();
		} catch (Exception e) {
			throw new IllegalStateException("config/framework.properties", e);
		}
	}

	public static ApplicationContext getInstance() {
		return instance;
	}
}
