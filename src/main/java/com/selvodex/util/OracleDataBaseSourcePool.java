/*
 * Wraps a c3p0 ComboPooledDataSource configured from query.jdbc.* properties read through Env. It
 * lends connections to callers such as ExcuteOracleSql, which close each one after its query.
 */
package com.selvodex.util;

import com.bralemex.privilege.service.Env;
import com.mchange.v2.c3p0.ComboPooledDataSource;
import com.mchange.v2.c3p0.DataSources;

import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.SQLException;

public class OracleDataBaseSourcePool {

	private ComboPooledDataSource dataSource = null;
	
	public OracleDataBaseSourcePool(String driverClass, String url, String user, String password) {
		dataSource = new ComboPooledDataSource();
		try {
				// If the driver class is vetoed, the error is only printed and construction
				// carries on with the remaining settings.
				dataSource.setDriverClass(Env.getInstance().getProperty("query.jdbc.driver"));
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
		dataSource.setJdbcUrl(Env.getInstance().getProperty("query.jdbc.url"));
		dataSource.setUser(Env.getInstance().getProperty("query.jdbc.username"));
		dataSource.setPassword(Env.getInstance().getProperty("query.jdbc.password"));
		dataSource.setAcquireIncrement(Integer.parseInt(Env.getInstance().getProperty("query.jdbc.acquireRetryAttempts")));
		
		// Each numeric setting goes through parseInt, so a missing or non-numeric property makes
		// the constructor throw NumberFormatException.
		dataSource.setInitialPoolSize(Integer.parseInt(Env.getInstance().getProperty("query.jdbc.initialSize")));//初始化时获取的连接数，取值应在minPoolSize与maxPoolSize之间。
		dataSource.setMinPoolSize(Integer.parseInt(Env.getInstance().getProperty("query.jdbc.minPoolSize")));//连接池中保留的最小连接
		dataSource.setMaxPoolSize(Integer.parseInt(Env.getInstance().getProperty("query.jdbc.maxPoolSize")));//连接池中保留的最大连接数
			
	}



	/**
	 * Each call borrows from the pool. Closing the returned connection hands it back to c3p0 and
	 * does not end the physical session.
	 */
	public Connection getConnection() throws SQLException {
		return dataSource.getConnection();
	}


	
	/**
	 * The pool is destroyed only when the garbage collector finalizes this object, which gives no
	 * fixed time for releasing the connections.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void finalize() throws Throwable {
		// 此方法是在销毁对象之前 由JVM的垃圾回收器来自动的执行
		DataSources.destroy(dataSource);
		super.finalize();
	}
	
}
