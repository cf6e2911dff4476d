/*
 * Exercises the code-list register endpoints against Redis. The test counts the rows, adds one
 * code entry, finds it in a single oversized page of the list, deletes it, and then checks the
 * Redis hash directly. The @After hook removes both keys the add writes, so a failed assertion
 * leaves nothing behind for the next run.
 */
package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class CodeListRegisterControllerTest extends RedisJobsTestBase {

	private static final String CODE = "T8_CODE";

	@After
	public void removeKeys() {
		jedis.hdel("IDX:DIC_CODE", CODE);
		jedis.del("COMM_CODE:CODE_TYPE_NAME:" + CODE);
	}

	@Test
	public void addListAndDelete() throws Exception {
		int before = Integer.parseInt(call("/codeListRegister/codeListRegisterRows.do"));
		assertEquals(OK, call("/codeListRegister/codeListRegisterUpdateNew.do", "codeWord", CODE, "fields", "币种",
				"sign", "CNY", "filterName", "人民币"));
		assertEquals(before + 1, Integer.parseInt(call("/codeListRegister/codeListRegisterRows.do")));

		Map<String, Object> row = null;
		// A limit of 100000 pulls every row onto page 1, so the new entry is found wherever it
		// sorts.
		List<Map<String, Object>> rows = rows("/codeListRegister/codeListRegister.do", "page", "1", "limit", "100000");
		for (Map<String, Object> r : rows) {
			if (CODE.equals(r.get("codeWord"))) {
				row = r;
			}
		}
		assertEquals("币种", row.get("fields"));
		assertEquals("CNY", row.get("sign"));
		assertEquals("人民币", row.get("filterName"));

		assertEquals(OK, call("/codeListRegister/codeListRegisterDel.do", "codeWord", CODE, "sign", "CNY"));
		assertFalse(jedis.hexists("COMM_CODE:CODE_TYPE_NAME:" + CODE, "CNY"));
	}
}
