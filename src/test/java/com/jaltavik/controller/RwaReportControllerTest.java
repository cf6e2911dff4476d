/*
 * Covers report administration and the role-filtered report views. Before each test a location and
 * a catalogue under the JGBB root are inserted with fixed ids, and reports point at both. cleanUp
 * removes rows in dependency order: role links, reports and user-role rows first, then the
 * catalogue and the location. The second test links two reports to two roles, of which admin holds
 * only one, and expects the view list and the tree to show only admin's report.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltavik.pojo.RwaReportCatalog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RwaReportControllerTest extends LcTestBase {

	private static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";

	/**
	 * Reports made by either test reference T4_RLOC and T4_RCATA, so both must exist before any
	 * report is added.
	 */
	@Before
	public void makeLocationAndCatalogue() {
		jdbc.update("insert into RWA_REPORT_LOCATION (ID, LOCATION_NAME, URL) values ('T4_RLOC', 'T4位置 报表', 'http://127.0.0.1:9300/')");
		jdbc.update("insert into RWA_REPORT_CATALOG (ID, CATA_NAME, PARENT_ID) values ('T4_RCATA', 'T4目录 报表', ?)",
				RwaReportCatalog.CATA_ROOT_JGBB_ID);
	}

	@After
	public void cleanUp() {
		// Role links are found through the report names, so they must be deleted before the
		// reports; once the reports are gone the subquery would match nothing.
		jdbc.update("delete from RWA_ROLE_REPORT where REPORT_ID in (select ID from RWA_REPORT where REPORT_NAME like 'T4报表%')");
		jdbc.update("delete from RWA_REPORT where REPORT_NAME like 'T4报表%'");
		jdbc.update("delete from t_user_role where f_role_id like 'T4_ROLE%'");
		// The catalogue and the location go last because the reports deleted above referenced
		// them.
		jdbc.update("delete from RWA_REPORT_CATALOG where ID = 'T4_RCATA'");
		jdbc.update("delete from RWA_REPORT_LOCATION where ID = 'T4_RLOC'");
	}

	@Test
	public void reportAdministration() throws Exception {
		assertEquals(OK, call("/rwaReport/addRwaReport.do", "reportName", "T4报表 资本", "locationId", "T4_RLOC",
				"uri", "/content/report[@name='CAR']", "cataId", "T4_RCATA", "sortId", "1"));
		String id = jdbc.queryForObject("select ID from RWA_REPORT where REPORT_NAME = 'T4报表 资本'", String.class);
		// The page reply carries the location's name next to each report, which shows that reports
		// are listed joined with their location.
		assertTrue(call("/rwaReport/queryRwaReportPage.do", "reportName", "T4报表", "cataId", "T4_RCATA", "page", "1", "limit", "10")
				.contains("\"locationName\":\"T4位置 报表\""));
		assertEquals("/rwa/jsp/rwaReport/rwaReportEdit.jsp",
				run(session, "/rwaReport/rwaReportEdit.do", "id", id, "op", "update").getResponse().getForwardedUrl());
		// The update sends no cataId, yet it is accepted and the rename is stored.
		assertEquals(OK, call("/rwaReport/updateRwaReport.do", "id", id, "reportName", "T4报表 杠杆", "locationId", "T4_RLOC",
				"uri", "/content/report[@name='LR']", "sortId", "2"));
		assertEquals("T4报表 杠杆", jdbc.queryForObject("select REPORT_NAME from RWA_REPORT where ID = ?", String.class, id));

		assertEquals("/rwa/jsp/rwaReport/reportRoleEdit.jsp",
				run(session, "/rwaReport/reportRoleEdit.do", "reportId", id).getResponse().getForwardedUrl());
		// After the admin role is linked it must appear among the report's roles and disappear
		// from the list of roles not yet linked.
		assertEquals(OK, call("/rwaReport/addReportRole.do", "reportId", id, "roleId", "admin"));
		assertTrue(call("/rwaReport/getReportRoles.do", "reportId", id).contains("\"id\":\"admin\""));
		assertFalse(call("/rwaReport/getReportNotRoles.do", "reportId", id).contains("\"id\":\"admin\""));
		// The catalogue tree under the JGBB root must include the test catalogue inserted in
		// @Before.
		assertTrue(call("/rwaReport/getCataTree.do", "id", RwaReportCatalog.CATA_ROOT_JGBB_ID).contains("T4_RCATA"));

		assertEquals(OK, call("/rwaReport/delete.do", "id", id));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from RWA_REPORT where ID = ?", Integer.class, id));
	}

	@Test
	public void viewListAndTreeShowOnlyReportsOfTheUsersRoles() throws Exception {
		report("T4_RMINE", "T4报表 本人");
		report("T4_ROTHER", "T4报表 他人");
		// admin holds T4_ROLE_MINE and a separate user holds T4_ROLE_OTHER, so each report is
		// visible to exactly one of them.
		jdbc.update("insert into t_user_role (f_user_id, f_role_id) values ('admin', 'T4_ROLE_MINE')");
		jdbc.update("insert into t_user_role (f_user_id, f_role_id) values ('T4_OTHER', 'T4_ROLE_OTHER')");
		jdbc.update("insert into RWA_ROLE_REPORT (ID, ROLE_ID, REPORT_ID) values ('T4_RR1', 'T4_ROLE_MINE', 'T4_RMINE')");
		jdbc.update("insert into RWA_ROLE_REPORT (ID, ROLE_ID, REPORT_ID) values ('T4_RR2', 'T4_ROLE_OTHER', 'T4_ROTHER')");

		// The view query is filtered by the session user's roles, so admin sees T4_RMINE and not
		// T4_ROTHER.
		String view = call("/rwaReport/queryRwaReportPageForView.do", "reportName", "T4报表", "page", "1", "limit", "10");
		assertTrue(view.contains("T4_RMINE"));
		assertFalse(view.contains("T4_ROTHER"));

		String tree = call("/rwaReport/getReportTree.do", "parentId", RwaReportCatalog.CATA_ROOT_JGBB_ID);
		assertTrue(tree.contains("\"id\":\"T4_RCATA\"") && tree.contains("\"id\":\"T4_RMINE\""));
		assertFalse(tree.contains("T4_ROTHER"));
	}

	/**
	 * Inserts a report directly under the test location and catalogue with sort order 1, skipping
	 * the controller.
	 */
	private void report(String id, String name) {
		jdbc.update("insert into RWA_REPORT (ID, REPORT_NAME, LOCATION_ID, URI, CATA_ID, SORT_ID) values (?, ?, 'T4_RLOC', '/content', 'T4_RCATA', 1)",
				id, name);
	}
}
