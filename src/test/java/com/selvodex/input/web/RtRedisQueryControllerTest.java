/*
 * Runs one SQL against CUST_RATING_ADJ through three calls in turn: the definition, whose first
 * column and rows URL are checked, then the paged query, then the row count.
 */
package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** /rtredisquery/get_table_def.do: a query run through the DataService. */
public class RtRedisQueryControllerTest extends InputServicesTestBase {

	@Test
	public void queryThroughTheDataService() throws Exception {
		String sql = "select CUST_ID, CUST_NAME from CUST_RATING_ADJ where CUST_ID = 'C0001'";
		Map<?, ?> def = json(call("/rtredisquery/get_table_def.do", "uuid", "x", "sqlStr", sql), Map.class);
		assertEquals("CUST_ID", ((Map<?, ?>) ((List<?>) def.get("columns")).get(0)).get("name"));
		assertEquals("rtredisquery/querydataRows.do?len=1", def.get("rowsurl"));

		List<?> rows = json(call("/rtredisquery/querydata.do", "sqlStr", sql, "uuid", "x", "page", "1", "limit", "10"), List.class);
		assertEquals("示例客户", ((Map<?, ?>) rows.get(0)).get("CUST_NAME"));
		// The count endpoint is expected to echo the len it is sent, here 7, rather than count the
		// query again.
		assertEquals("7", call("/rtredisquery/querydataRows.do", "len", "7"));
	}
}
