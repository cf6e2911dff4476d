/*
 * Covers database records: add, list page, update, page query and delete, plus lcDbCommit.
 * lcDbCommit reads "dbStatus_N" parameters of the form "id,status,name" and repeated "blId"
 * parameters of the form "dbId,itemId". It replaces the whole link table. Because a commit wipes
 * the links of every database, keepLinks snapshots all links before each test, and restore puts
 * them back and removes the T5DB databases.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

public class LcDbControllerTest extends LcTestBase {

	private static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";
	/**
	 * A copy of every link row, taken before each test and reinserted after it.
	 */
	private List<Map<String, Object>> savedLinks;

	@Before
	public void keepLinks() {
		savedLinks = jdbc.queryForList("select ID, DB_ID, ITEM_ID from LC_DB_BL_ITEM");
	}

	@After
	public void restore() {
		// All links are cleared before reinserting, so links made by the test or by a commit do
		// not remain beside the originals.
		jdbc.update("delete from LC_DB_BL_ITEM");
		for (Map<String, Object> l : savedLinks) {
			jdbc.update("insert into LC_DB_BL_ITEM (ID, DB_ID, ITEM_ID) values (?, ?, ?)", l.get("ID"), l.get("DB_ID"), l.get("ITEM_ID"));
		}
		jdbc.update("delete from LC_DB where DB_NAME like 'T5DB%' or ID like 'T5DB%'");
	}

	@Test
	public void databasesPageAndCrud() throws Exception {
		assertEquals(OK, call("/lcDb/addLcDb.do", "dbName", "T5DB 新库", "dbStatus", "0"));
		String id = jdbc.queryForObject("select ID from LC_DB where DB_NAME = 'T5DB 新库'", String.class);

		MvcResult page = run(session, "/lcDb/lcDbList.do");
		assertEquals("/rwa/jsp/lcDb/lcDbList.jsp", page.getResponse().getForwardedUrl());
		assertTrue(page.getRequest().getAttribute("list") instanceof List);
		// bl_list must hold at least three entries, matching the three items the tests link to.
		assertTrue(((List<?>) page.getRequest().getAttribute("bl_list")).size() >= 3);

		assertEquals(OK, call("/lcDb/updateLcDb.do", "id", id, "dbName", "T5DB 改名", "dbStatus", "1"));
		assertEquals("1", jdbc.queryForObject("select DB_STATUS from LC_DB where ID = ?", String.class, id));
		assertTrue(call("/lcDb/queryLcDbPage.do", "page", "1", "limit", "1000").contains("T5DB 改名"));

		assertEquals(OK, call("/lcDb/delete.do", "id", id));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from LC_DB where ID = ?", Integer.class, id));
	}

	@Test
	public void commitSetsStatusesAndReplacesAllLinks() throws Exception {
		newDb("T5DB1", BASIC);
		newDb("T5DB2");
		// T5DB1 gets status "1" and a new name. "T5DB1,CT" and "T5DB2,ZL" each make one link.
		// "T5DB2" with no item and the empty value make none.
		assertEquals("success", call("/lcDb/lcDbCommit.do", "dbStatus_0", "T5DB1,1,肺原中心T", "dbStatus_2", "T5DB2,0,系统T",
				"blId", "T5DB1," + CT, "blId", "T5DB2," + ZL, "blId", "T5DB2", "blId", ""));

		assertEquals("1", jdbc.queryForObject("select DB_STATUS from LC_DB where ID = 'T5DB1'", String.class));
		assertEquals("肺原中心T", jdbc.queryForObject("select DB_NAME from LC_DB where ID = 'T5DB1'", String.class));
		assertEquals("系统T", jdbc.queryForObject("select DB_NAME from LC_DB where ID = 'T5DB2'", String.class));
		// Only two rows remain in the whole table, so T5DB1's BASIC link and every snapshotted
		// link were removed by the commit.
		List<Map<String, Object>> links = jdbc.queryForList("select DB_ID, ITEM_ID from LC_DB_BL_ITEM order by DB_ID");
		assertEquals(2, links.size());
		assertEquals(CT, links.get(0).get("ITEM_ID"));
		assertEquals(ZL, links.get(1).get("ITEM_ID"));
	}

	@Test
	public void commitRefusesAStatusWithoutThreePartsOrAnUnknownDatabase() throws Exception {
		newDb("T5DB3", BASIC);
		// "T5DB3,1" has two parts, and T5DBX is not a known database; each is refused. T5DB3 keeps
		// status "0" and its BASIC link, so a refused commit changes neither statuses nor links.
		assertEquals("error", call("/lcDb/lcDbCommit.do", "dbStatus_1", "T5DB3,1", "blId", "T5DB3," + CT));
		assertEquals("error", call("/lcDb/lcDbCommit.do", "dbStatus_1", "T5DBX,1,无此库"));
		assertEquals("0", jdbc.queryForObject("select DB_STATUS from LC_DB where ID = 'T5DB3'", String.class));
		assertEquals(BASIC, jdbc.queryForObject("select ITEM_ID from LC_DB_BL_ITEM where DB_ID = 'T5DB3'", String.class));
	}
}
