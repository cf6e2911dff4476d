/*
 * Adds one extension-code mapping through the Expand endpoints, checks that the row count rises by
 * one, and checks the listed row's fields. It then deletes the mapping and confirms the field is
 * gone from CONV_CODE_DESC. The @After hook clears both hashes the tag can appear in.
 */
package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class ExpandControllerTest extends RedisJobsTestBase {

	private static final String TAG = "T8_EXT_TAG";

	@After
	public void removeKeys() {
		jedis.hdel("CONV_CODE_DESC", TAG);
		jedis.hdel("DESC:CONV_CODE_DESC", TAG);
	}

	@Test
	public void addListAndDelete() throws Exception {
		int before = Integer.parseInt(call("/Expand/getFieldMapRows.do"));
		assertEquals(OK, call("/Expand/AddCodeMap.do", "extendTag", TAG, "extendCode", "COMM_CODE:CODE_TYPE_NAME:CUR_CD",
				"extendCodeName", "币种转换"));
		assertEquals(before + 1, Integer.parseInt(call("/Expand/getFieldMapRows.do")));

		Map<String, Object> row = null;
		List<Map<String, Object>> rows = rows("/Expand/getFieldMap.do", "page", "1", "limit", "100000");
		for (Map<String, Object> r : rows) {
			if (TAG.equals(r.get("extendTag"))) {
				row = r;
			}
		}
		// The code is sent as a full Redis key but listed as only its last segment, CUR_CD.
		assertEquals("CUR_CD", row.get("extendCode"));
		assertEquals("币种转换", row.get("extendCodeName"));

		assertEquals(OK, call("/Expand/fieldMapDel.do", "extendTag", TAG));
		assertFalse(jedis.hexists("CONV_CODE_DESC", TAG));
	}
}
