/*
 * Checks the batch control flow rows in RISKDM.SPL00_BAT_CTL_FLOW, both through the
 * /spl00BatCtlFlow CRUD endpoints and through /process/runProcess.do, which records a run as a row
 * there. Requests send batch dates with dashes, while the table stores them as eight digits
 * without dashes and the page reply shows the dashed form again. All test dates start with 190,
 * which is what cleanUp deletes by.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/** /spl00BatCtlFlow (batch control flow list) and /process (running the batch). */
public class Spl00BatCtlFlowControllerTest extends LcTestBase {

	private static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";

	@After
	public void cleanUp() {
		jdbc.update("delete from RISKDM.SPL00_BAT_CTL_FLOW where BAT_DT like '190%'");
	}

	/**
	 * Rows for one stored (undashed) batch date, ordered by VERS_NO so the v1 row comes before v2.
	 */
	private List<Map<String, Object>> rows(String batDt) {
		return jdbc.queryForList("select * from RISKDM.SPL00_BAT_CTL_FLOW where BAT_DT = ? order by VERS_NO", batDt);
	}

	@Test
	public void batchFlowJob() throws Exception {
		assertEquals("/rwa/jsp/spl00BatCtlFlow/spl00BatCtlFlowList.jsp",
				run(session, "/spl00BatCtlFlow/spl00BatCtlFlowList.do").getResponse().getForwardedUrl());
		// Two adds for the same date and different versions each create a row of their own.
		assertEquals(OK, call("/spl00BatCtlFlow/addSpl00BatCtlFlow.do", "batDt", "1902-03-01", "versNo", "v1"));
		assertEquals(OK, call("/spl00BatCtlFlow/addSpl00BatCtlFlow.do", "batDt", "1902-03-01", "versNo", "v2"));
		List<Map<String, Object>> rows = rows("19020301");
		assertEquals(2, rows.size());
		String serl = (String) rows.get(0).get("SERL_NO");
		// Each row gets a 32-character SERL_NO, and the two rows must have different values.
		assertEquals(32, serl.length());
		assertNotEquals(serl, rows.get(1).get("SERL_NO"));

		assertEquals("/rwa/jsp/spl00BatCtlFlow/spl00BatCtlFlowEdit.jsp",
				run(session, "/spl00BatCtlFlow/spl00BatCtlFlowEdit.do", "id", serl, "op", "update").getResponse().getForwardedUrl());
		// The update is keyed by serlNo and overwrites the other fields; BAT_DT is converted to
		// undashed form again.
		assertEquals(OK, call("/spl00BatCtlFlow/updateSpl00BatCtlFlow.do", "serlNo", serl, "batDt", "1902-03-01",
				"versNo", "v1", "promoter", "admin", "batStat", "2", "rmrk", "重跑"));
		Map<String, Object> row = jdbc.queryForMap("select * from RISKDM.SPL00_BAT_CTL_FLOW where SERL_NO = ?", serl);
		assertEquals("admin", row.get("PROMOTER"));
		assertEquals("2", row.get("BAT_STAT"));
		assertEquals("重跑", row.get("RMRK"));
		assertEquals("19020301", row.get("BAT_DT"));

		String page = call("/spl00BatCtlFlow/querySpl00BatCtlFlowPage.do", "page", "1", "limit", "10", "batDt", "1902-03-01");
		assertTrue(page.contains(serl) && page.contains("\"batDt\":\"1902-03-01\""));
		// Deleting by SERL_NO removes one of the two rows and leaves the other.
		assertEquals(OK, call("/spl00BatCtlFlow/delete.do", "id", serl));
		assertEquals(1, rows("19020301").size());
	}

	@Test
	public void updateOfAMissingRowIsRefused() throws Exception {
		// An update naming a SERL_NO that does not exist fails and must not create a row for its
		// date.
		assertTrue(call("/spl00BatCtlFlow/updateSpl00BatCtlFlow.do", "serlNo", "T3-none", "batDt", "1902-03-02")
				.contains("\"success\":false"));
		assertEquals(0, rows("19020302").size());
	}

	@Test
	public void runProcessRecordsTheRunForTheFlowList() throws Exception {
		assertEquals("/rwa/jsp/rwaJob/runProcessEdit.jsp", run(session, "/process/runProcessEdit.do").getResponse().getForwardedUrl());
		// runProcess takes the date as txDate and writes one flow row with the given version and
		// promoter, which the flow page then lists.
		assertEquals(OK, call("/process/runProcess.do", "txDate", "1903-04-05", "versNo", "T3v", "promoter", "admin"));
		List<Map<String, Object>> rows = rows("19030405");
		assertEquals(1, rows.size());
		assertEquals("T3v", rows.get(0).get("VERS_NO"));
		assertEquals("admin", rows.get(0).get("PROMOTER"));
		assertTrue(call("/spl00BatCtlFlow/querySpl00BatCtlFlowPage.do", "page", "1", "limit", "10", "batDt", "1903-04-05")
				.contains((String) rows.get(0).get("SERL_NO")));
	}
}
