/*
 * Runs caller-supplied SQL against the connection pool registered under the key in the oracle
 * field. It serves a grid in three steps: column metadata plus the URLs for fetching rows and the
 * row count, one page of rows as string maps, and the total. Each call fetches the pool from
 * DataBaseSourceFactory and creates a new ExcuteOracleSql. Failures come back as a FrameTable
 * holding only a message, as null, or as 0.
 */
package com.selvodex.input.service;

import com.selrovan.input.frametable.Column;
import com.selrovan.input.frametable.FrameTable;
import com.selvodex.util.DataBaseSourceFactory;
import com.selvodex.util.ExcuteOracleSql;
import com.selvodex.util.OracleDataBaseSourcePool;

import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service("quickQueryService")
public class QuickQueryService {

	private static final String oracle = "oracle1";

	public FrameTable getFrameTable(String context) throws SQLException {

		OracleDataBaseSourcePool oracleDataBaseSourcePool = DataBaseSourceFactory.getInstance()
				.getDynamicDataSourcePool(oracle, null, null, null, null);

		ExcuteOracleSql sql = new ExcuteOracleSql();
		FrameTable frameTable = new FrameTable();

		List<Column> columns = new ArrayList<Column>();
		try {
			columns.addAll(sql.getColumns(oracleDataBaseSourcePool, context));
			frameTable
					.setUrl("/quickQueryController/query_oracle_data.do?context=" + URLEncoder.encode(context, "UTF-8"));
			frameTable
					.setRowsurl("/quickQueryController/query_oracle_data_rows.do?context=" + URLEncoder.encode(context, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			// On failure a fresh FrameTable is returned that carries only the message, with no
			// columns or URLs.
			FrameTable s = new FrameTable();
			s.setMsg(e.getMessage());

			return s;
		}
		frameTable.setColumns(columns);

		return frameTable;
	}

	public List<Map<String, String>> queryOracleData(String context, Integer page, Integer limit) {
		OracleDataBaseSourcePool oracleDataBaseSourcePool = DataBaseSourceFactory.getInstance()
				.getDynamicDataSourcePool(oracle, null, null, null, null);

		ExcuteOracleSql sql = new ExcuteOracleSql();
		try {
			List<Map<String, String>> data = sql.excuteQuerys(oracleDataBaseSourcePool, context, page, limit);
			return data;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// If the query throws SQLException, null is returned, and callers have to handle it.
		return null;
	}

	public int queryOracleDataRows(String context) {
		OracleDataBaseSourcePool oracleDataBaseSourcePool = DataBaseSourceFactory.getInstance()
				.getDynamicDataSourcePool(oracle, null, null, null, null);

		ExcuteOracleSql sql = new ExcuteOracleSql();
		try {
			return sql.excuteQueryRows(oracleDataBaseSourcePool, context);
		} catch (SQLException e) {
			// a failed count is reported as no rows
		}
		return 0;

	}

}
