package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class tradeCodeQueryControllerTest extends RedisJobsTestBase {

	private static final String SYS = "T8SYS";

	@After
	public void removeKeys() {
		jedis.del("DATA_FILTER_MAPPING:" + SYS, "DATA_FILTER_SYMBOL:" + SYS, "DATA_FILTER_TYPE:" + SYS,
				"DESC:DATA_FILTER_MAPPING:" + SYS);
	}

	@Test
	public void dataFilterAddedUnderAnyCaseIsListedAndDeleted() throws Exception {
		assertEquals("保存成功", call("/tradeCode/dataFilterUpdateNew.do", "tag", "ACCT_NO", "fields", "acctNo", "sign", "=",
				"filterName", "账号", "filterType", "1", "key", "t8sys"));
		List<Map<String, Object>> rows = rows("/tradeCode/dataFilter.do", "data", "t8sys", "page", "1", "limit", "10");
		assertEquals(1, rows.size());
		assertEquals("ACCT_NO", rows.get(0).get("filterTag"));
		assertEquals("acctNo", rows.get(0).get("filterFields"));
		assertEquals("=", rows.get(0).get("filterSign"));
		assertEquals("账号", rows.get(0).get("filterName"));
		assertEquals("1", rows.get(0).get("filterType"));
		assertEquals("1", call("/tradeCode/dataFilterRows.do", "data", "t8sys"));

		assertEquals(OK, call("/tradeCode/dataFilterDel.do", "key", "t8sys", "tag", "ACCT_NO"));
		assertEquals("0", call("/tradeCode/dataFilterRows.do", "data", "t8sys"));
	}
}
