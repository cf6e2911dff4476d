/*
 * Checks the /rwaReport2 endpoints: the sjzljcbb view page and the edit page forward to their JSPs
 * with the root catalogue id placed in request attributes. The grid query is expected to return a
 * total/rows JSON object that includes a report inserted straight into RWA_REPORT.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltavik.pojo.RwaReportCatalog;

import org.junit.After;
import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

public class RwaReportController2Test extends LcTestBase {

	@After
	public void cleanUp() {
		jdbc.update("delete from RWA_REPORT where ID = 'T4_V2REPORT'");
	}

	@Test
	public void catalogueViewsEditPageAndGrid() throws Exception {
		MvcResult view = run(session, "/rwaReport2/sjzljcbb.do");
		assertEquals("/rwa/jsp/rwaReport2/rwaReportListForView.jsp", view.getResponse().getForwardedUrl());
		assertEquals(RwaReportCatalog.CATA_ROOT_SJZLJCBB_ID, view.getRequest().getAttribute("parentId"));
		// The userId attribute comes from the logged-in admin session that the test base supplies.
		assertEquals("admin", view.getRequest().getAttribute("userId"));
		assertTrue(view.getRequest().getAttribute("organId") != null);

		MvcResult edit = run(session, "/rwaReport2/rwaReportEdit.do", "cataId", RwaReportCatalog.CATA_ROOT_SJZLJCBB_ID);
		assertEquals("/rwa/jsp/rwaReport2/rwaReportEdit.jsp", edit.getResponse().getForwardedUrl());
		assertEquals(RwaReportCatalog.CATA_ROOT_SJZLJCBB_ID, edit.getRequest().getAttribute("cataId"));

		// The fixed ID lets cleanUp delete exactly this row; the grid is then paged with a rows
		// parameter instead of limit.
		jdbc.update("insert into RWA_REPORT (ID, REPORT_NAME, CATA_ID, SORT_ID) values ('T4_V2REPORT', 'T4报表 质量', ?, 1)",
				RwaReportCatalog.CATA_ROOT_SJZLJCBB_ID);
		String grid = call("/rwaReport2/queryRwaReportPage.do", "cataId", RwaReportCatalog.CATA_ROOT_SJZLJCBB_ID, "page", "1", "rows", "10");
		assertTrue(grid.startsWith("{\"total\":") && grid.contains("\"rows\":[") && grid.contains("\"id\":\"T4_V2REPORT\""));
	}
}
