/*
 * Inserts a report location and a report row before each test and deletes them after it. It checks
 * that auto-login to the location forwards to the login page with the location's user name. It
 * also checks that opening the report forwards to a form page carrying the location's URL and the
 * viewer parameters. A report server must be answering at URL.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

/** Needs the Cognos stand-in (stubs/cognos.py) that bin/services starts on 127.0.0.1:9300. */
public class CognosControllerTest extends LcTestBase {

	private static final String URL = "http://127.0.0.1:9300/cognos/cgi-bin/cognos.cgi";

	@Before
	public void makeLocationAndReport() {
		jdbc.update("insert into RWA_REPORT_LOCATION (ID, LOCATION_NAME, URL, USER_NAME, PASSWORD) values ('T4_CLOC', 'T4位置 Cognos', ?, 'cognos', 'cognos')", URL);
		// Two single quotes inside the SQL literal store one, so URI is saved as
		// /content/report[@name='CAR'], which comes back as m_obj.
		jdbc.update("insert into RWA_REPORT (ID, REPORT_NAME, LOCATION_ID, URI) values ('T4_CREPORT', 'T4报表 Cognos', 'T4_CLOC', '/content/report[@name=''CAR'']')");
	}

	@After
	public void cleanUp() {
		jdbc.update("delete from RWA_REPORT where ID = 'T4_CREPORT'");
		jdbc.update("delete from RWA_REPORT_LOCATION where ID = 'T4_CLOC'");
	}

	@Test
	public void reportLogsInAndGivesTheViewerForm() throws Exception {
		MvcResult login = run(session, "/cognos/autologin.do", "locationId", "T4_CLOC");
		assertEquals("/rwa/jsp/cognos/autologin.jsp", login.getResponse().getForwardedUrl());
		assertEquals("cognos", login.getRequest().getAttribute("userName"));

		MvcResult report = run(session, "/cognos/report.do", "reportId", "T4_CREPORT");
		assertEquals("/rwa/jsp/submitForm.jsp", report.getResponse().getForwardedUrl());
		// The form posts to the location's URL, taken from the location row, not from the report
		// row.
		assertEquals("logged in at the stand-in (bin/services)", URL, report.getRequest().getAttribute("url"));
		Map<?, ?> params = (Map<?, ?>) report.getRequest().getAttribute("paramMap");
		assertEquals("portal/report-viewer.xts", params.get("m"));
		assertEquals("/content/report[@name='CAR']", params.get("m_obj"));
	}
}
