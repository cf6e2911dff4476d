/*
 * Every row is added through addParMap with SRC_SYS_ID "T3" and end date 2099-12-31, and its ID is
 * read back by column name. cleanUp deletes all rows whose SRC_SYS_ID starts with "T3". The filter
 * tests use dates in 1901 and assert exact counts such as 2 and 1. Those counts hold only while no
 * other rows fall in those date ranges.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jaltavik.pojo.ParMap;

import org.junit.After;
import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

/** /parMap/parMapList.do and its edit, add, update and delete, and the rules all parameter tables share: date forms, begin/end filters, orderby whitelist, missing id. */
public class ParMapControllerTest extends LcTestBase {

	private static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";

	@After
	public void cleanUp() {
		jdbc.update("delete from RISKDM.PAR_MAP where SRC_SYS_ID like 'T3%'");
	}

	private String add(String colNm, String stDt) throws Exception {
		// The "T3given" ID sent is not kept, so the generated ID is found by column name. Two adds
		// with the same colNm in one test would make queryForObject fail.
		assertEquals(OK, call("/parMap/addParMap.do", "id", "T3given", "srcSysId", "T3", "colNm", colNm, "stDt", stDt,
				"endDt", "2099-12-31"));
		return jdbc.queryForObject("select ID from RISKDM.PAR_MAP where SRC_SYS_ID = 'T3' and COL_NM = ?", String.class, colNm);
	}

	private String stored(String id) {
		// Reads the raw ST_DT text straight from the table, bypassing any formatting the
		// controller does.
		return jdbc.queryForObject("select ST_DT from RISKDM.PAR_MAP where ID = ?", String.class, id);
	}

	@Test
	public void parMapJob() throws Exception {
		assertEquals("/rwa/jsp/parMap/parMapList.jsp", run(session, "/parMap/parMapList.do").getResponse().getForwardedUrl());
		assertEquals("/rwa/jsp/parMap/parMapEdit.jsp", run(session, "/parMap/parMapEdit.do").getResponse().getForwardedUrl());
		String id = add("COL_A", "2024-01-31");
		// Shows the add ignores the submitted id.
		assertNotEquals("T3given", id);

		MvcResult edit = run(session, "/parMap/parMapEdit.do", "id", id, "op", "update");
		assertEquals("/rwa/jsp/parMap/parMapEdit.jsp", edit.getResponse().getForwardedUrl());
		assertEquals("COL_A", ((ParMap) edit.getRequest().getAttribute("parMap")).getColNm());

		assertEquals(OK, call("/parMap/updateParMap.do", "id", id, "srcSysId", "T3", "colNm", "COL_B", "edwCd", "E1",
				"stDt", "2024-02-01", "endDt", "2099-12-31"));
		assertEquals("E1", jdbc.queryForObject("select EDW_CD from RISKDM.PAR_MAP where ID = ?", String.class, id));
		assertTrue(call("/parMap/queryParMapPage.do", "page", "1", "limit", "1000").contains("\"colNm\":\"COL_B\""));
		// The list query returns the row ID as well as its fields.
		assertTrue(call("/parMap/queryParMapList.do", "page", "1", "limit", "1000").contains(id));

		assertEquals(OK, call("/parMap/delete.do", "id", id));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from RISKDM.PAR_MAP where ID = ?", Integer.class, id));
	}

	@Test
	public void datesStoredCompactShownDashedAndNotWrittenBackByReads() throws Exception {
		String id = add("COL_D", "2024-01-31");
		// The dashed date "2024-01-31" is stored as "20240131".
		assertEquals("20240131", stored(id));

		MvcResult edit = run(session, "/parMap/parMapEdit.do", "id", id, "op", "update");
		assertEquals("2024-01-31", ((ParMap) edit.getRequest().getAttribute("parMap")).getStDt());
		// The edit page and the page query both show the dashed form. Afterwards the column still
		// holds the compact form, so reads never write the formatted value back.
		assertTrue(call("/parMap/queryParMapPage.do", "page", "1", "limit", "1000", "stDtBegin", "2024-01-31",
				"stDtEnd", "2024-01-31").contains("\"stDt\":\"2024-01-31\""));
		assertEquals("20240131", stored(id));
	}

	@Test
	public void beginAndEndBoundsFilterInclusively() throws Exception {
		add("COL_E", "1901-01-10");
		add("COL_F", "1901-01-20");
		// Begin is dashed and end is compact, and both forms are accepted. The bounds are
		// inclusive, so the rows on the 10th and the 20th both count, giving 2.
		assertEquals("2", call("/parMap/queryParMapListCount.do", "stDtBegin", "1901-01-10", "stDtEnd", "19010120"));
		// A begin of the 15th leaves out the 10th; in the next count, an end of the 15th leaves
		// out the 20th, giving 1.
		String later = call("/parMap/queryParMapList.do", "page", "1", "limit", "100", "stDtBegin", "1901-01-15",
				"stDtEnd", "1901-12-31");
		assertTrue(later.contains("COL_F"));
		assertFalse(later.contains("COL_E"));
		assertEquals("1", call("/parMap/queryParMapListCount.do", "stDtBegin", "1901-01-01", "stDtEnd", "1901-01-15"));
	}

	@Test
	public void orderbyPassingTheWhitelistSortsAndAnUnsafeOneIsDropped() throws Exception {
		add("COL_A", "1901-02-01");
		add("COL_B", "1901-02-01");
		// "t.colNm desc" passes the whitelist, so COL_B comes before COL_A.
		String desc = call("/parMap/queryParMapList.do", "page", "1", "limit", "100", "stDtBegin", "1901-02-01",
				"stDtEnd", "1901-02-01", "orderby", "t.colNm desc");
		assertTrue(desc.indexOf("COL_B") < desc.indexOf("COL_A"));

		// With a second statement appended, the orderby is dropped and both rows still come back.
		// The count of 2 shows nothing was deleted.
		String unsafe = call("/parMap/queryParMapList.do", "page", "1", "limit", "100", "stDtBegin", "1901-02-01",
				"stDtEnd", "1901-02-01", "orderby", "t.colNm desc; delete from ParMap");
		assertTrue(unsafe.contains("COL_A") && unsafe.contains("COL_B"));
		assertEquals(2, (int) jdbc.queryForObject("select count(*) from RISKDM.PAR_MAP where SRC_SYS_ID = 'T3'", Integer.class));
	}

	@Test
	public void editOfAMissingIdGivesTheErrorPage() throws Exception {
		// A missing ID forwards to /error.jsp, with an error attribute naming that ID.
		MvcResult r = run(session, "/parMap/parMapEdit.do", "id", "T3-no-such-row", "op", "update");
		assertEquals("/error.jsp", r.getResponse().getForwardedUrl());
		assertTrue(String.valueOf(r.getRequest().getAttribute("error")).contains("T3-no-such-row"));
	}
}
