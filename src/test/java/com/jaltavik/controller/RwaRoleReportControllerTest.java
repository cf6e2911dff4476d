/*
 * Takes one role-to-report link through add, edit page, update, paging and delete, checking the
 * stored row by its generated ID. The link uses the admin role and the fixed report id
 * T4_RRREPORT, which is how cleanUp finds it.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class RwaRoleReportControllerTest extends LcTestBase {

	private static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";

	@After
	public void cleanUp() {
		// The link's own ID is generated, so cleanup matches on the fixed report id instead.
		jdbc.update("delete from RWA_ROLE_REPORT where REPORT_ID = 'T4_RRREPORT'");
	}

	@Test
	public void roleReportLinkCrud() throws Exception {
		assertEquals(OK, call("/rwaRoleReport/addRwaRoleReport.do", "roleId", "admin", "reportId", "T4_RRREPORT", "permission", "view"));
		String id = jdbc.queryForObject("select ID from RWA_ROLE_REPORT where REPORT_ID = 'T4_RRREPORT'", String.class);
		assertEquals("/rwa/jsp/rwaRoleReport/rwaRoleReportEdit.jsp",
				run(session, "/rwaRoleReport/rwaRoleReportEdit.do", "id", id, "op", "update").getResponse().getForwardedUrl());
		assertEquals(OK, call("/rwaRoleReport/updateRwaRoleReport.do", "id", id, "roleId", "admin", "reportId", "T4_RRREPORT", "permission", "edit"));
		// The large limit brings the updated link onto the first page among the rows that already
		// exist.
		assertTrue(call("/rwaRoleReport/queryRwaRoleReportPage.do", "page", "1", "limit", "1000").contains("\"permission\":\"edit\""));
		assertEquals(OK, call("/rwaRoleReport/delete.do", "id", id));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from RWA_ROLE_REPORT where ID = ?", Integer.class, id));
	}
}
