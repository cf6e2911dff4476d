/*
 * Runs caller-supplied query text on connections borrowed from an OracleDataBaseSourcePool and
 * turns the results into plain Java values: a page of rows as column-name-to-string maps, a row
 * count, column descriptors, a single value per row, or rows as object arrays. Each method opens
 * its own connection, statement and result set and closes all three in its finally block, so no
 * JDBC state is shared between calls. A blank sql returns null, or 0 for the count, before any
 * connection is taken. Errors inside the try come back as RuntimeException, except in the row
 * count, which returns 0.
 */
package com.selvodex.util;

import com.selrovan.input.frametable.Column;

import java.io.BufferedReader;
import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

public class ExcuteOracleSql {

	

	/**
	 * page is 1-based and limit is the page size, and with both null every row is read. DATE and
	 * TIMESTAMP values are formatted as text and whole CLOBs are read out; a null in any of those
	 * three types becomes "". Other types keep getString's result, which may be null. Map keys are
	 * column names, so two columns with the same name leave only one entry.
	 */
	public List<Map<String, String>> excuteQuerys(OracleDataBaseSourcePool oracleDataBaseSourcePool, String sql, Integer page, Integer limit) throws SQLException {
		if(StringUtils.isEmpty(sql)){
			new Exception("empty is sql !");
			return null;
		}
		
		
		List<Column> columns = new ArrayList<Column>();
		Connection conn = null;
		PreparedStatement prepstate = null;
		ResultSet rs = null;
		List<Map<String, String>> data = new ArrayList<Map<String,String>>();
		
		 SimpleDateFormat dateformat=new SimpleDateFormat("yyyy-MM-dd");//把日期转换为这种格式显示
		 SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		try {
			conn = oracleDataBaseSourcePool.getConnection();
			// The result set must be scrollable because first() and relative() are called on it
			// below; a forward-only set would reject those calls.
			prepstate = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE ,ResultSet. CONCUR_READ_ONLY );
			if(!StringUtils.isEmpty(page)){
				Integer begin = (page-1)*limit; 
				Integer end = begin+limit;
				
				// This caps the rows the driver returns at the end of the page. For example, page
				// 3 with limit 10 gives begin 20 and end 30, so no row after row 30 is fetched.
				prepstate.setMaxRows(end);
				
			}
			rs = prepstate.executeQuery();
			
			// With page 3 and limit 10, first() lands on row 1 and relative(19) lands on row 20.
			// The loop's next() then starts at row 21 and stops after row 30 because of the row
			// cap. For page 1, relative(-1) steps back to before row 1.
			if(!StringUtils.isEmpty(limit)){
				int begin = (page-1)*limit; 
				rs.first();
				// 定位到本页第一行之前，下面的 next() 读取本页数据
				rs.relative(begin-1);
			}
			
			ResultSetMetaData rmetaData = rs.getMetaData();
			
			int count = rmetaData.getColumnCount();
			while(rs.next()){
				Map<String, String> map = new HashMap<String, String>();
				for(int i = 1; i <= count; i++){
					if(Types.DATE == rmetaData.getColumnType(i)){
						java.sql.Date date = rs.getDate(rmetaData.getColumnName(i));
						String str = date == null ? "" : dateformat.format(date);
						map.put(rmetaData.getColumnName(i), str);
					}else if(Types.TIMESTAMP == rmetaData.getColumnType(i)) {
						java.sql.Timestamp timestamp = rs.getTimestamp(rmetaData.getColumnName(i));
						// The timestamp passes through its millisecond value into a
						// java.util.Date, and the pattern drops fractional seconds.
						String str = timestamp == null ? "" : timeformat.format(new Date(timestamp.getTime()));
						map.put(rmetaData.getColumnName(i), str);
					}else if(Types.CLOB == rmetaData.getColumnType(i)) {
						Clob clob = rs.getClob(rmetaData.getColumnName(i));
						if(!StringUtils.isEmpty(clob)) {
							Reader is = clob.getCharacterStream();// 得到流
							BufferedReader bufferReader = new BufferedReader(is);
							StringBuffer sb = new StringBuffer();
							
							String str = "";

							// readLine strips line terminators, so a multi-line CLOB is stored
							// with its lines joined and no newlines between them.
							while ((str = bufferReader.readLine()) != null) {// 执行循环将字符串全部取出付值给StringBuffer由StringBuffer转成STRING
								sb.append(str);
							}
							
							map.put(rmetaData.getColumnName(i), sb.toString());
						} else {
							map.put(rmetaData.getColumnName(i), "");
						}
					}else {
						map.put(rmetaData.getColumnName(i), rs.getString(rmetaData.getColumnName(i)));
					}
				}
				data.add(map);
			}
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			// The cause is only printed here, so the caller gets this fixed message and not the
			// original error.
			throw new RuntimeException("无效SQL查询查询语句");
		}finally{
			if(conn != null){
				conn.close();
			} 
			if(prepstate != null){
				prepstate.close();
				}
			if(rs != null){
				rs.close();
			}
		}
	}

	/**
	 * Counts rows by stepping through the whole result set, so the cost grows with the number of
	 * rows. Any error in the try is reported as 0, the same as an empty result.
	 */
	public int excuteQueryRows(OracleDataBaseSourcePool oracleDataBaseSourcePool, String sql) throws SQLException {
		if(StringUtils.isEmpty(sql)){
			new Exception("empty is sql !");
			return 0;
		}
		
		
		List<Column> columns = new ArrayList<Column>();
		Connection conn = null;
		PreparedStatement prepstate = null;
		ResultSet rs = null;
		List<Map<String, String>> data = new ArrayList<Map<String,String>>();
		
		 SimpleDateFormat dateformat=new SimpleDateFormat("yyyy-MM-dd");//把日期转换为这种格式显示
		 SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		
		try {
			conn = oracleDataBaseSourcePool.getConnection();
			prepstate = conn.prepareStatement(sql);
			
			rs = prepstate.executeQuery();
			
			int i = 0;
			while(rs.next()){
				i++;
			}
			return i;
		} catch (Exception e) {
			return 0;
		}finally{
			if(conn != null){
				conn.close();
			} 
			if(prepstate != null){
				prepstate.close();
				}
			if(rs != null){
				rs.close();
			}
		}
	}
	
	/**
	 * Runs the query only for its metadata and reads no rows. Each result column gets one Column
	 * whose name and text are both the column name. CLOB columns get width 500, and all others
	 * keep Column's default.
	 */
	public List<Column> getColumns(OracleDataBaseSourcePool oracleDataBaseSourcePool, String sql) throws SQLException {
		if(StringUtils.isEmpty(sql)){
			new Exception("empty is sql !");
			return null;
		}
		
		
		List<Column> columns = new ArrayList<Column>();
		Connection conn = null;
		PreparedStatement prepstate = null;
		ResultSet rs = null;
		List<Column> columnsL = new ArrayList<Column>();

		
		try {
			conn = oracleDataBaseSourcePool.getConnection();
			prepstate = conn.prepareStatement(sql);
			rs = prepstate.executeQuery();
			ResultSetMetaData rmetaData = rs.getMetaData();
			int count = rmetaData.getColumnCount();
			for(int i = 1; i <= count; i++){
				
				Column column = new Column();
				column.setName(rmetaData.getColumnName(i));
				column.setText(rmetaData.getColumnName(i));
				if(Types.CLOB == rmetaData.getColumnType(i)) {
					column.setWidth(500);
				}
				columnsL.add(column);
			}
		
			return columnsL;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}finally{
			if(conn != null){
				conn.close();
			} 
			if(prepstate != null){
				prepstate.close();
				}
			if(rs != null){
				rs.close();
			}
		}
	}

	
	/**
	 * The inner loop prints each column and overwrites obj each time. The entry added per row is
	 * therefore the string of the last column, or null when that column is null.
	 */
	public List<Object> excuteQuery(OracleDataBaseSourcePool dynamicDataSourcePool, String sql) throws SQLException {
		if(StringUtils.isEmpty(sql)){
			new Exception("empty is sql !");
			return null;
		}
		List<Object> list = new ArrayList<Object>();
		Connection conn = null;
		PreparedStatement prepstate = null;
		ResultSet rs = null;

		
		try {
			conn = dynamicDataSourcePool.getConnection();
			prepstate = conn.prepareStatement(sql);
			rs = prepstate.executeQuery();
			ResultSetMetaData rmetaData = rs.getMetaData();
			int count = rmetaData.getColumnCount();
			while(rs.next()){
				Object obj = new Object();
				for(int i = 1; i <= count; i++){
					System.out.println(rs.getString(rmetaData.getColumnName(i)));
					obj = rs.getString(rmetaData.getColumnName(i));
				}
				list.add(obj);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}finally{
			if(conn != null){
				conn.close();
			} 
			if(prepstate != null){
				prepstate.close();
				}
			if(rs != null){
				rs.close();
			}
		}
	}
	
	/**
	 * Each row becomes an Object[] of getString values, where JDBC column i goes to index i-1.
	 * Unlike the paged overload, this one does not format dates or read CLOBs.
	 */
	public List<Object[]> excuteQuerys(OracleDataBaseSourcePool dynamicDataSourcePool, String sql) throws SQLException {
		if(StringUtils.isEmpty(sql)){
			new Exception("empty is sql !");
			return null;
		}
		List<Object[]> list = new ArrayList<Object[]>();
		Connection conn = null;
		PreparedStatement prepstate = null;
		ResultSet rs = null;

		
		try {
			conn = dynamicDataSourcePool.getConnection();
			prepstate = conn.prepareStatement(sql);
			rs = prepstate.executeQuery();
			ResultSetMetaData rmetaData = rs.getMetaData();
			int count = rmetaData.getColumnCount();
			
			while(rs.next()){
				Object[] obj = new Object[count];
				for(int i = 1; i <= count; i++){
					String str = rmetaData.getColumnName(i);
					obj[i-1] = rs.getString(str);
				}
				list.add(obj);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}finally{
			if(conn != null){
				conn.close();
			} 
			if(prepstate != null){
				prepstate.close();
				}
			if(rs != null){
				rs.close();
			}
		}
	}
}
