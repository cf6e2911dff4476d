/*
 * Runs SQL strings built by callers through a JdbcTemplate that is created when Spring injects the
 * DataSource, so setDataSource must run before any query. query pages in memory by skipping rows.
 * queryRows counts by reading every row. delete builds its statement from the map's table and
 * wherePart entries.
 */
package com.bralemex.mybaits.freesql.dao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.stereotype.Component;

/**
 * Free SQL over plain JDBC on the application DataSource; row maps are keyed by upper-case column
 * label.
 */
@Component("freeSqlDAO")
public class FreeSqlDAO {

	private JdbcTemplate jdbc;

	/**
	 * Upper-casing makes the map keys independent of the case in which the driver reports labels;
	 * two labels that differ only in case share one key.
	 */
	private final ColumnMapRowMapper rowMapper = new ColumnMapRowMapper() {
		@Override
		protected String getColumnKey(String columnName) {
			return columnName.toUpperCase();
		}
	};

	@Autowired
	public void setDataSource(DataSource dataSource) {
		jdbc = new JdbcTemplate(dataSource);
	}

	/** rows firstRow .. firstRow+maxRows-1 of the result */
	public List<Map<String, Object>> query(String sql, final int firstRow, final int maxRows) {
		return jdbc.query(sql, new ResultSetExtractor<List<Map<String, Object>>>() {
			public List<Map<String, Object>> extractData(ResultSet rs) throws SQLException {
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				// Rows are numbered from 0. With firstRow 10 and maxRows 5, rows 0..9 are skipped,
				// rows 10..14 are kept, and the loop stops at the next step because five rows are
				// kept. A maxRows of 0 returns an empty list.
				for (int i = 0; rs.next() && rows.size() < maxRows; i++) {
					if (i >= firstRow) {
						rows.add(rowMapper.mapRow(rs, i));
					}
				}
				return rows;
			}
		});
	}

	public int queryRows(String sql) {
		return jdbc.query(sql, new ResultSetExtractor<Integer>() {
			public Integer extractData(ResultSet rs) throws SQLException {
				int n = 0;
				// Counts by iterating the whole result, so the cost grows with the number of rows.
				while (rs.next()) {
					n++;
				}
				return n;
			}
		});
	}

	public int delete(Map<String, Object> m) {
		return jdbc.update("delete from " + m.get("table") + " where " + m.get("wherePart"));
	}
}
