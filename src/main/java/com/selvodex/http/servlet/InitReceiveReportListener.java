/*
 * At web application startup, loads WEB-INF/config/config.properties into the param store of the
 * shared ApplicationContext through FileConfig. A failure is printed and does not stop startup.
 * Nothing is released on shutdown.
 */
package com.selvodex.http.servlet;

import com.selvodex.common.config.FileConfig;
import com.selvodex.common.context.ApplicationContext;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class InitReceiveReportListener implements ServletContextListener {

	
	@Override
	public void contextDestroyed(ServletContextEvent arg0) {
		
	}

	@Override
	public void contextInitialized(ServletContextEvent arg0) {
		try {
			// getRealPath resolves the file inside the deployed application directory.
			FileConfig.BaseConfig.configToContext(ApplicationContext
					.getInstance().param,arg0.getServletContext()
					.getRealPath("/WEB-INF/config/config.properties"));
			System.out.println("init success!");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
