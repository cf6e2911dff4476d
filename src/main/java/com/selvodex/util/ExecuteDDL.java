/*
 * Runs one SQL statement on the Spring-supplied DataSource and offers two helpers: the local date
 * as text and the Excel template directory. The DataSource sits in a static field filled by the
 * autowired setter, so instances made with new share it, but only after the Spring context has
 * built the component.
 */
package com.selvodex.util;

import com.selvodex.common.context.ApplicationContext;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 在主数据库上执行建表语句；数据源由Spring启动时设置，调用方直接new使用
 */
@Component
public class ExecuteDDL {

	private static Logger logger = Logger.getLogger(ExecuteDDL.class);

	/**
	 * Static so that every instance, including ones made with new outside Spring, sees the
	 * DataSource injected into the managed bean.
	 */
	private static DataSource dataSource;

	@Autowired
	public void setDataSource(DataSource dataSource) {
		ExecuteDDL.dataSource = dataSource;
	}

	/**
	 * 本机日期
	 */
	public String getDateNameAndOrgName() {
		// Eight digits, year then month then day, in the JVM's default time zone.
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/**
	 * Excel模板存放目录（配置template.excel.path，缺省为工作目录下upload/template），以/结尾
	 */
	public String getExcelPath() {
		String path = ApplicationContext.getInstance().param.getString("template.excel.path",
				System.getProperty("user.dir") + "/upload/template/");
		// mkdirs creates any missing parents, and its boolean result is ignored, so the path is
		// returned whether the directory already existed, was made or could not be made.
		new File(path).mkdirs();
		// A configured "/data/tpl" comes back as "/data/tpl/", so callers can append a file name
		// directly.
		return path.endsWith("/") ? path : path + "/";
	}

	/**
	 * 执行建表语句，成功返回空列表，失败返回错误信息
	 */
	public List<String> createTable(String sql) {
		List<String> msg = new ArrayList<String>();
		Connection con = null;
		Statement stmt = null;
		try {
			con = dataSource.getConnection();
			stmt = con.createStatement();
			// Only SQLException is caught; its message goes into the list, so an empty list is the
			// sign that the statement ran.
			stmt.execute(sql);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			msg.add(e.getMessage());
		} finally {
			// The statement closes before the connection; a failure while closing is only logged
			// and leaves the returned list unchanged.
			try {
				if (stmt != null) {
					stmt.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
				logger.error(e.getMessage(), e);
			}
		}
		return msg;
	}
}
