/*
 * Runs an ad-hoc two-row query through the quick-query endpoints and checks the column definition,
 * paging and row count. It also checks that a bad query's error text comes back in the msg field
 * of a normal response.
 */
package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** /quickQueryController/get_table_def.do and query_oracle_data.do: ad-hoc SQL on the query.jdbc.* pool. */
public class QuickQueryControllerTest extends InputServicesTestBase {

	private static final String SQL = "select 'x' as A, 2 as B from dual union all select 'y', 3 from dual";

	@Test
	public void adHocQuery() throws Exception {
		Map<?, ?> def = json(call("/quickQueryController/get_table_def.do", "context", SQL), Map.class);
		assertEquals(2, ((List<?>) def.get("columns")).size());
		// Page 2 at limit 1 is the second union branch, so column A is y.
		List<?> rows = json(call("/quickQueryController/query_oracle_data.do", "context", SQL, "page", "2", "limit", "1"), List.class);
		assertEquals(1, rows.size());
		assertEquals("y", ((Map<?, ?>) rows.get(0)).get("A"));
		assertEquals("2", call("/quickQueryController/query_oracle_data_rows.do", "context", SQL));
	}

	@Test
	public void badSqlGivesTheMessage() throws Exception {
		Map<?, ?> def = json(call("/quickQueryController/get_table_def.do", "context", "select nosuch from dual"), Map.class);
		// The database's error text names the unknown column, and the test relies only on that.
		assertEquals(true, ((String) def.get("msg")).contains("nosuch"));
	}
}
