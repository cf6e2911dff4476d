/*
 * Drives the report-catalogue endpoints through the shared test base and checks both the JSON
 * replies and the RWA_REPORT_CATALOG rows, which it reads directly with jdbc. Each catalogue it
 * creates has a name starting with T4目录, so cleanUp can find and remove it after every test. The
 * four fixed root catalogues are only edited and then restored, and the tests expect them to
 * survive delete requests.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltavik.pojo.RwaReportCatalog;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

public class RwaReportCatalogControllerTest extends LcTestBase {

	/**
	 * Replies are compared as exact strings, so key order, the zero rs_code and the empty message
	 * must all match this text.
	 */
	private static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";

	@After
	public void cleanUp() {
		// Runs after every test, including failed ones; the LIKE prefix matches a catalogue under
		// its first name and under its renamed one.
		jdbc.update("delete from RWA_REPORT_CATALOG where CATA_NAME like 'T4目录%'");
	}

	@Test
	public void catalogueOneLevelAtATime() throws Exception {
		String root = RwaReportCatalog.CATA_ROOT_HZBB_ID;
		assertEquals(OK, call("/rwaReportCatalog/addRwaReportCatalog.do", "cataName", "T4目录 月报", "parentId", root, "cataType", "hzbb"));
		// The add reply is the bare OK text with no id, so the new row's ID is found again by its
		// unique name.
		String id = jdbc.queryForObject("select ID from RWA_REPORT_CATALOG where CATA_NAME = 'T4目录 月报'", String.class);

		MvcResult list = run(session, "/rwaReportCatalog/rwaReportCatalogList.do", "parentId", id);
		assertEquals("/rwa/jsp/rwaReportCatalog/rwaReportCatalogList.jsp", list.getResponse().getForwardedUrl());
		// parentList is the breadcrumb trail, ordered from the root down to the requested
		// catalogue, so index 0 is the root and index 1 is the new child.
		List<?> crumbs = (List<?>) list.getRequest().getAttribute("parentList");
		assertEquals(root, ((RwaReportCatalog) crumbs.get(0)).getId());
		assertEquals(id, ((RwaReportCatalog) crumbs.get(1)).getId());

		// A catalogue named as its own parent is refused with rs_code 999, and the next assertion
		// shows the stored PARENT_ID still points at the root.
		assertEquals("{\"rs_code\":999,\"success\":false,\"message\":\"上级目录不能是自身或其下级目录\"}",
				call("/rwaReportCatalog/updateRwaReportCatalog.do", "id", id, "cataName", "T4目录 月报", "parentId", id, "cataType", "hzbb"));
		assertEquals(root, jdbc.queryForObject("select PARENT_ID from RWA_REPORT_CATALOG where ID = ?", String.class, id));

		assertEquals(OK, call("/rwaReportCatalog/updateRwaReportCatalog.do", "id", id, "cataName", "T4目录 季报", "parentId", root, "cataType", "hzbb"));
		assertTrue(call("/rwaReportCatalog/queryRwaReportCatalogPage.do", "parentId", root, "page", "1", "limit", "100").contains("T4目录 季报"));
		// Without a parentId the page query is expected to leave out the second-level test
		// catalogue entirely.
		assertTrue(!call("/rwaReportCatalog/queryRwaReportCatalogPage.do", "page", "1", "limit", "100").contains("T4目录"));
		assertEquals(OK, call("/rwaReportCatalog/delete.do", "id", id));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from RWA_REPORT_CATALOG where ID = ?", Integer.class, id));
	}

	@Test
	public void rootCataloguesCannotBeDeleted() throws Exception {
		// All four root ids are tried, and each must be refused and still be stored with a null
		// PARENT_ID.
		for (String root : new String[] { RwaReportCatalog.CATA_ROOT_JGBB_ID, RwaReportCatalog.CATA_ROOT_LBGLBB_ID,
				RwaReportCatalog.CATA_ROOT_HZBB_ID, RwaReportCatalog.CATA_ROOT_SJZLJCBB_ID }) {
			assertEquals("{\"rs_code\":999,\"success\":false,\"message\":\"一级目录不允许删除！\"}",
					call("/rwaReportCatalog/delete.do", "id", root));
			assertEquals(1, (int) jdbc.queryForObject("select count(*) from RWA_REPORT_CATALOG where ID = ? and PARENT_ID is null",
					Integer.class, root));
		}
	}

	@Test
	public void editedRootCatalogueStaysARoot() throws Exception {
		String root = RwaReportCatalog.CATA_ROOT_JGBB_ID;
		Map<String, Object> stored = jdbc.queryForMap("select CATA_NAME, CATA_TYPE from RWA_REPORT_CATALOG where ID = ?", root);
		// The finally block restores the root's name and nulls its parent even when an assertion
		// fails, so later tests still find an intact root; CATA_TYPE is sent unchanged and needs
		// no restore.
		try {
			// An empty parentId is what a root sends, and the update is accepted without giving
			// the root a parent.
			assertEquals(OK, call("/rwaReportCatalog/updateRwaReportCatalog.do", "id", root, "cataName", "根目录改名", "parentId", "",
					"cataType", (String) stored.get("CATA_TYPE")));
			assertTrue(call("/rwaReportCatalog/queryRwaReportCatalogPage.do", "page", "1", "limit", "100").contains("根目录改名"));
		} finally {
			jdbc.update("update RWA_REPORT_CATALOG set CATA_NAME = ?, PARENT_ID = null where ID = ?", stored.get("CATA_NAME"), root);
		}
	}

	@Test
	public void addingAtTheTopLevelIsRefused() throws Exception {
		// A parentId of a single space counts as top level and is refused; the count below
		// confirms that no row was written.
		assertEquals("{\"rs_code\":999,\"success\":false,\"message\":\"一级目录不允许新增！\"}",
				call("/rwaReportCatalog/addRwaReportCatalog.do", "cataName", "T4目录 顶级", "parentId", " "));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from RWA_REPORT_CATALOG where CATA_NAME like 'T4目录%'", Integer.class));
	}
}
