/*
 * Takes one user-to-report link through add, edit page, update, paging and delete, checking the
 * stored row by its generated ID. The link uses the admin user and the fixed report id
 * T4_URREPORT, which is how cleanUp finds it.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class RwaUserReportControllerTest extends LcTestBase {

	private static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";

	@After
	public void cleanUp() {
		// The link's own ID is generated, so cleanup matches on the fixed report id instead.
		jdbc.update("delete from RWA_USER_REPORT where REPORT_ID = 'T4_URREPORT'");
	}

	@Test
	public void userReportLinkCrud() throws Exception {
		assertEquals(OK, call("/rwaUserReport/addRwaUserReport.do", "userId", "admin", "reportId", "T4_URREPORT", "permission", "view"));
		String id = jdbc.queryForObject("select ID from RWA_USER_REPORT where REPORT_ID = 'T4_URREPORT'", String.class);
		assertEquals("/rwa/jsp/rwaUserReport/rwaUserReportEdit.jsp",
				run(session, "/rwaUserReport/rwaUserReportEdit.do", "id", id, "op", "update").getResponse().getForwardedUrl());
		assertEquals(OK, call("/rwaUserReport/updateRwaUserReport.do", "id", id, "userId", "admin", "reportId", "T4_URREPORT", "permission", "edit"));
		// The large limit brings the updated link onto the first page among the rows that already
		// exist.
		assertTrue(call("/rwaUserReport/queryRwaUserReportPage.do", "page", "1", "limit", "1000").contains("\"permission\":\"edit\""));
		assertEquals(OK, call("/rwaUserReport/delete.do", "id", id));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from RWA_USER_REPORT where ID = ?", Integer.class, id));
	}
}
