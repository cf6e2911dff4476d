/*
 * Exercises the error-code configuration endpoints against Redis: add, count, list, delete, and an
 * update that renames the inside code. Each entry is a field of the hash
 * ERROR_CODE_MAP_SYS:<system>, keyed by the inside code, and the system is expected in
 * IDX:STD_ERROR_CODE_SYS; the @After step removes both for the test system T8SYS.
 */
package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class StandardErrCodeConfigControllerTest extends RedisJobsTestBase {

	private static final String SYS = "T8SYS";
	private static final String MAP = "ERROR_CODE_MAP_SYS:" + SYS;

	@After
	public void removeKeys() {
		jedis.hdel("IDX:STD_ERROR_CODE_SYS", SYS);
		jedis.del(MAP);
	}

	@Test
	public void addListAndDelete() throws Exception {
		// Counting before and after keeps the check valid when other entries already exist.
		int before = Integer.parseInt(call("/standardErrCodeConfig/standardErrCodeConfigRows.do"));
		assertEquals(OK, call("/standardErrCodeConfig/standardErrCodeConfigUpdateNew.do", "errSys", SYS,
				"errSysName", "测试系统", "sysInsideErr", "E001", "ESBStanErrInfo", "ESB0001 系统错误"));
		assertEquals(before + 1, Integer.parseInt(call("/standardErrCodeConfig/standardErrCodeConfigRows.do")));

		// A limit of 100000 fetches everything on one page, so the new entry is found wherever it
		// sorts; the loop keeps the last row for T8SYS.
		List<Map<String, Object>> rows = rows("/standardErrCodeConfig/standardErrCodeConfig.do", "page", "1", "limit", "100000");
		Map<String, Object> row = null;
		for (Map<String, Object> r : rows) {
			if (SYS.equals(r.get("errSys"))) {
				row = r;
			}
		}
		assertEquals("测试系统", row.get("errSysName"));
		assertEquals("E001", row.get("sysInsideErr"));
		assertEquals("ESB0001 系统错误", row.get("ESBStanErrInfo"));

		assertEquals(OK, call("/standardErrCodeConfig/standardErrCodeConfigDel.do", "errSys", SYS, "sysInsideErr", "E001"));
		assertFalse(jedis.hexists(MAP, "E001"));
	}

	@Test
	public void updateThatRenamesTheCodeRemovesTheOldOne() throws Exception {
		// Setup only: this add's reply is not checked.
		call("/standardErrCodeConfig/standardErrCodeConfigUpdateNew.do", "errSys", SYS, "errSysName", "测试系统",
				"sysInsideErr", "E001", "ESBStanErrInfo", "old");
		// The update sends the new values together with the old ones; since the inside code
		// changes from E001 to E002, the old field must go and exactly one remain.
		assertEquals(OK, call("/standardErrCodeConfig/standardErrCodeConfigUpdate.do", "errSys", SYS, "errSysName", "测试系统",
				"sysInsideErr", "E002", "ESBStanErrInfo", "new", "errSysOld", SYS, "errSysNameOld", "测试系统",
				"sysInsideErrOld", "E001", "ESBStanErrInfoOld", "old"));
		assertNull(jedis.hget(MAP, "E001"));
		assertEquals("new", jedis.hget(MAP, "E002"));
		assertTrue(jedis.hlen(MAP) == 1);
	}
}
