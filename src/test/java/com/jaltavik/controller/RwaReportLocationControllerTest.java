/*
 * Checks report-location administration: a location passes through add, edit page, update,
 * filtered paging and delete. A second test expects deletion to be refused while a report still
 * references the location. Test locations are named with the T4位置 prefix so cleanUp can remove
 * them after deleting the referencing report.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class RwaReportLocationControllerTest extends LcTestBase {

	private static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";

	@After
	public void cleanUp() {
		// The report is removed first because it refers to the location deleted on the next line.
		jdbc.update("delete from RWA_REPORT where ID = 'T4_LOC_REPORT'");
		jdbc.update("delete from RWA_REPORT_LOCATION where LOCATION_NAME like 'T4位置%'");
	}

	@Test
	public void locationCrud() throws Exception {
		assertEquals(OK, call("/rwaReportLocation/addRwaReportLocation.do", "locationName", "T4位置 总行",
				"url", "http://127.0.0.1:9300/cognos/cgi-bin/cognos.cgi", "userName", "cognos", "password", "cognos", "sortId", "1"));
		// The add reply holds no id, so the generated ID is read back by the unique location name.
		String id = jdbc.queryForObject("select ID from RWA_REPORT_LOCATION where LOCATION_NAME = 'T4位置 总行'", String.class);
		assertEquals("/rwa/jsp/rwaReportLocation/rwaReportLocationEdit.jsp",
				run(session, "/rwaReportLocation/rwaReportLocationEdit.do", "id", id, "op", "update").getResponse().getForwardedUrl());
		assertEquals(OK, call("/rwaReportLocation/updateRwaReportLocation.do", "id", id, "locationName", "T4位置 分行",
				"url", "http://127.0.0.1:9300/cognos/cgi-bin/cognos.cgi", "userName", "cognos", "password", "cognos", "sortId", "2"));
		assertTrue(call("/rwaReportLocation/queryRwaReportLocationPage.do", "locationName", "T4位置", "page", "1", "limit", "10")
				.contains("T4位置 分行"));
		assertEquals(OK, call("/rwaReportLocation/delete.do", "id", id));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from RWA_REPORT_LOCATION where ID = ?", Integer.class, id));
	}

	@Test
	public void deleteRefusedWhileAReportUsesTheLocation() throws Exception {
		jdbc.update("insert into RWA_REPORT_LOCATION (ID, LOCATION_NAME, URL) values ('T4_LOC', 'T4位置 在用', 'http://127.0.0.1:9300/')");
		// The report row carries only the location reference, which is enough to block the delete.
		jdbc.update("insert into RWA_REPORT (ID, REPORT_NAME, LOCATION_ID) values ('T4_LOC_REPORT', 'T4报表', 'T4_LOC')");
		// The delete is refused with rs_code 999, and the count after it shows the location row is
		// still there.
		assertEquals("{\"rs_code\":999,\"success\":false,\"message\":\"该地址下存在报表，无法删除\"}",
				call("/rwaReportLocation/delete.do", "id", "T4_LOC"));
		assertEquals(1, (int) jdbc.queryForObject("select count(*) from RWA_REPORT_LOCATION where ID = 'T4_LOC'", Integer.class));
	}
}
