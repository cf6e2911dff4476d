/*
 * Runs SQL text against a DynamicDataSourcePool, borrowing one connection per call and closing it
 * in finally. Query results are read as strings: excuteQuerys returns whole rows as arrays,
 * excuteQuery keeps one value per row, and excuteUpdate returns the affected row count. Any
 * failure is printed and rethrown as a SQLException.
 */
package com.selvodex.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

public class ExcuteDynamicSql {
	/**
	 * 执行sql 返回值为 Object[]
	 * @param dynamicDataSourcePool
	 * @param sql
	 * @return
	 * @throws SQLException
	 */
	public List<Object[]> excuteQuerys(DynamicDataSourcePool dynamicDataSourcePool,String sql) throws SQLException {
		// Null or empty SQL returns null rather than an empty list, so callers must check for it.
		if (StringUtils.isEmpty(sql)) {
			new Exception("empty is sql !");
			return null;
		}
		List<Object[]> list = new ArrayList<Object[]>();
		Connection conn=null;
        PreparedStatement prepstate = null;  
        ResultSet rs = null;  
        try {
			conn = dynamicDataSourcePool.getConnection();
			prepstate = conn.prepareStatement(sql);
			rs = prepstate.executeQuery();  //执行sql并返回结果集  
			ResultSetMetaData rmetaData = rs.getMetaData();  
		    int count = rmetaData.getColumnCount();  
		    while(rs.next()){  
		        Object [] obj = new Object[count];  
		        for(int i = 1; i <= count; i++){  
		        	// Values are fetched by column name, so if two columns share a name both slots
		        	// get the first one's value; i - 1 maps JDBC's 1-based index to the array's
		        	// 0-based one.
		        	String columnName = rmetaData.getColumnName(i);
		        	obj[i - 1] = rs.getString(columnName);
		        }
		        list.add(obj);  
		    }  
		} catch (Exception e) {
			e.printStackTrace();
			// SQLExceptions pass through unchanged; any other exception is wrapped to fit the
			// method's signature.
			throw (e instanceof SQLException) ? (SQLException) e : new SQLException(e);
		}finally {
			// Closing a c3p0 connection returns it to the pool.
			if(conn!=null){
                conn.close();  
            }  
            if(prepstate!=null){
                prepstate.close();  
            }  
            if(rs!=null){
                rs.close();  
            }
		}
		return list;
	}
	
	/**
	 * 执行sql 返回值为 Object
	 * @param dynamicDataSourcePool
	 * @param sql
	 * @return
	 * @throws SQLException
	 */
	public List<Object> excuteQuery(DynamicDataSourcePool dynamicDataSourcePool,String sql) throws SQLException {
		// Null or empty SQL returns null rather than an empty list.
		if (StringUtils.isEmpty(sql)) {
			new Exception("empty is sql !");
			return null;
		}
		List<Object> list = new ArrayList<Object>();
		Connection conn=null;
        PreparedStatement prepstate = null;  
        ResultSet rs = null;  
        try {
			conn = dynamicDataSourcePool.getConnection();
			prepstate = conn.prepareStatement(sql);
			rs = prepstate.executeQuery();  //执行sql并返回结果集  
			ResultSetMetaData rmetaData = rs.getMetaData();  
		    int count = rmetaData.getColumnCount();  
		    while(rs.next()){  
		        Object  obj = new Object();
		        // Each pass overwrites obj, so a row contributes the string value of its last
		        // column; for a single-column query that is the whole row.
		        for(int i = 1; i <= count; i++){  
		        	System.out.println(rs.getString(rmetaData.getColumnName(i)));
		        	obj = rs.getString(rmetaData.getColumnName(i));
		        }
		        list.add(obj);  
		    }  
		} catch (Exception e) {
			e.printStackTrace();
			throw (e instanceof SQLException) ? (SQLException) e : new SQLException(e);
		}finally {
			if(conn!=null){
                conn.close();  
            }  
            if(prepstate!=null){
                prepstate.close();  
            }  
            if(rs!=null){
                rs.close();  
            }
		}
		return list;
	}
	
	/**
	 * Returns the count from executeUpdate, or 0 for null or empty SQL without touching the pool.
	 */
	public int excuteUpdate(DynamicDataSourcePool dynamicDataSourcePool,String sql) throws SQLException {
		if (StringUtils.isEmpty(sql)) {
			new Exception("empty is sql !");
			return 0;
		}
		Connection conn=null;
        PreparedStatement prepstate = null;  
        int i = 0;
        try {
        	conn = dynamicDataSourcePool.getConnection();
    		prepstate = conn.prepareStatement(sql);
    		i = prepstate.executeUpdate();  
			
		} catch (Exception e) {
			e.printStackTrace();
			throw (e instanceof SQLException) ? (SQLException) e : new SQLException(e);
		}finally {
			if(conn!=null){
                conn.close();  
            }  
            if(prepstate!=null){
                prepstate.close();  
            }  
		}
		return i;
	}
}
