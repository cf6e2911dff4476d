/*
 * Wraps a c3p0 pooled data source built from the given driver, URL and credentials, with pool
 * sizes read from Env properties, and destroys the pool when the wrapper is finalized.
 */
package com.selvodex.util;

import com.bralemex.privilege.service.Env;
import com.mchange.v2.c3p0.ComboPooledDataSource;
import com.mchange.v2.c3p0.DataSources;

import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.SQLException;

public class DynamicDataSourcePool {
	private ComboPooledDataSource dataSource;

	public DynamicDataSourcePool(String driverClass, String url, String user,String password) {
		this.dataSource = new ComboPooledDataSource();
		try {
			// A rejected driver class is printed and construction carries on.
			dataSource.setDriverClass(driverClass);
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
		dataSource.setJdbcUrl(url);
		dataSource.setUser(user);
		dataSource.setPassword(password);
		// Each setting goes through Integer.parseInt, so a missing or non-numeric property throws
		// NumberFormatException and no pool object is returned.
		dataSource.setAcquireIncrement(Integer.parseInt(Env.getInstance().getProperty("ind.jdbc.acquireRetryAttempts")));
		dataSource.setInitialPoolSize(Integer.parseInt(Env.getInstance().getProperty("ind.jdbc.initialSize")));
		dataSource.setMinPoolSize(Integer.parseInt(Env.getInstance().getProperty("ind.jdbc.minPoolSize")));
		dataSource.setMaxPoolSize(Integer.parseInt(Env.getInstance().getProperty("ind.jdbc.maxPoolSize")));
	}

	public Connection getConnection() throws SQLException {
		return this.dataSource.getConnection();
	}
	
	@Override
	protected void finalize() throws Throwable {
		// Shuts the c3p0 pool down when the garbage collector finalizes this wrapper.
		DataSources.destroy(this.dataSource);
		super.finalize();
	}
}
