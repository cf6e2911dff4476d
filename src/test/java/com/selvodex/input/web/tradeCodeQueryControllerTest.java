/*
 * Exercises the trade-code controller endpoints against Redis, using the base class's jedis client
 * and its call and rows helpers. Each test writes through one endpoint, then reads the result back
 * through another endpoint or straight from Redis, and cleans up its keys afterwards.
 */
package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class tradeCodeQueryControllerTest extends RedisJobsTestBase {

	private static final String SYS = "T8SYS";

	/**
	 * Runs after each test, even a failed one, so the next test starts without the SYS filter
	 * keys.
	 */
	@After
	public void removeKeys() {
		jedis.del("DATA_FILTER_MAPPING:" + SYS, "DATA_FILTER_SYMBOL:" + SYS, "DATA_FILTER_TYPE:" + SYS,
				"DESC:DATA_FILTER_MAPPING:" + SYS);
	}

	@Test
	public void dataFilterAddedUnderAnyCaseIsListedAndDeleted() throws Exception {
		// The key is sent in lower case while cleanup uses the upper-case SYS, so the save, the
		// listing and the row count must all agree across that difference.
		assertEquals("保存成功", call("/tradeCode/dataFilterUpdateNew.do", "tag", "ACCT_NO", "fields", "acctNo", "sign", "=",
				"filterName", "账号", "filterType", "1", "key", "t8sys"));
		List<Map<String, Object>> rows = rows("/tradeCode/dataFilter.do", "data", "t8sys", "page", "1", "limit", "10");
		assertEquals(1, rows.size());
		assertEquals("ACCT_NO", rows.get(0).get("filterTag"));
		assertEquals("acctNo", rows.get(0).get("filterFields"));
		assertEquals("=", rows.get(0).get("filterSign"));
		assertEquals("账号", rows.get(0).get("filterName"));
		assertEquals("1", rows.get(0).get("filterType"));
		// The count comes back as text: one saved filter gives "1", and after the delete it gives
		// "0".
		assertEquals("1", call("/tradeCode/dataFilterRows.do", "data", "t8sys"));

		assertEquals(OK, call("/tradeCode/dataFilterDel.do", "key", "t8sys", "tag", "ACCT_NO"));
		assertEquals("0", call("/tradeCode/dataFilterRows.do", "data", "t8sys"));
	}

	@Test
	public void galleryRowsPairEachQueueWithItsOwnPrioritiesAndName() throws Exception {
		String[] queues = {"T8Q1", "T8Q2", "T8Q3"};
		try {
			for (String q : queues) {
				call("/tradeCode/mes_server_Update.do", "mQueue", q, "mGallery", q + "GW", "mPrior", q + "P", "Prior", q + "S", "mName", q + "名");
			}
			// Removing only T8Q1's field must leave T8Q1 with a null mPrior while T8Q2 and T8Q3
			// keep their own values, so each row's fields are shown to belong to its own queue.
			jedis.hdel("DESC:RDS_REQ_MSG_SEQ", "T8Q1");
			Map<Object, Map<String, Object>> listed = new java.util.HashMap<Object, Map<String, Object>>();
			for (Map<String, Object> row : rows("/tradeCode/save_message_Gallery.do", "page", "1", "limit", "1000")) {
				listed.put(row.get("mQueue"), row);
			}
			assertEquals(null, listed.get("T8Q1").get("mPrior"));
			for (String q : new String[] {"T8Q2", "T8Q3"}) {
				assertEquals(q + "GW", listed.get(q).get("mGallery"));
				assertEquals(q + "P", listed.get(q).get("mPrior"));
				assertEquals(q + "S", listed.get(q).get("Prior"));
				assertEquals(q + "名", listed.get(q).get("mName"));
			}
		} finally {
			for (String q : queues) {
				call("/tradeCode/messageServerDel.do", "mQueue", q);
			}
		}
	}

	@Test
	public void errorCodeMappingKeepsTheTradeCodeName() throws Exception {
		// Seeds a name for SYS so the rename to SYS plus X can be checked to carry that name over.
		jedis.hset("IDX:TRANS_CODE", SYS, "测试交易");
		try {
			assertEquals("保存成功", call("/tradeCode/errorCodeUpdateNew.do", "interiorCode", SYS, "errorCode", "E1", "ESBerrorCode", "ESB1"));
			assertEquals("保存成功", call("/tradeCode/errorCodeUpdate.do", "interiorCode", SYS + "X", "errorCode", "E2",
					"ESBerrorCode", "ESB2", "inter", SYS));
			assertEquals("测试交易", jedis.hget("IDX:TRANS_CODE", SYS + "X"));
			assertEquals("E2", jedis.get("ERROR_CODE_REG:" + SYS + "X"));
		} finally {
			jedis.hdel("IDX:TRANS_CODE", SYS, SYS + "X");
			jedis.del("ERROR_CODE_REG:" + SYS + "X", "DESC:ERROR_CODE_REG:" + SYS + "X");
		}
	}
}
