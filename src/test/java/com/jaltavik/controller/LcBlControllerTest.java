/*
 * Drives a case through its life over HTTP. blEdit creates a case in a database and redirects to
 * the edit page of the first linked item. tjsh, shjj and shtg move SH_STATUS from 0 to 1, then to
 * 3 or 2. blCenter lists are checked for the recording user lr001 and for the admin session after
 * each step. Cases made by the controller get generated IDs, so the tests take them from the
 * redirect URL and clean up by database.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltavik.pojo.LcBl;
import com.jaltavik.pojo.LcDbBlItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

public class LcBlControllerTest extends LcTestBase {

	/**
	 * The exact success body; the whole string is compared, so field order and the empty message
	 * both matter.
	 */
	private static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";

	@After
	public void cleanUp() {
		// Cases created through blEdit have IDs the test does not know, so they are found by
		// DB_ID, and dropBl clears their item rows before the database goes.
		for (String db : new String[] { "T5BL1", "T5BL2", "T5BL3" }) {
			for (String bl : jdbc.queryForList("select ID from LC_BL where DB_ID = ?", String.class, db)) {
				dropBl(bl);
			}
			dropDb(db);
		}
	}

	@Test
	public void blEditCreatesTheCaseAndOpensTheFirstItemPage() throws Exception {
		newDb("T5BL1", ZL);
		// With ZL as the only linked item, the first item page is the tumour-marker edit page, and
		// the new case ID is whatever follows the prefix.
		String url = run(session, "/lcBl/blEdit.do", "dbId", "T5BL1").getResponse().getRedirectedUrl();
		String prefix = CTX + "/lcLungCancerClinicalTumour/lcLungCancerClinicalTumourEdit.do?blId=";
		assertTrue(url, url.startsWith(prefix));
		String blId = url.substring(prefix.length());
		Map<String, Object> bl = jdbc.queryForMap("select * from LC_BL where ID = ?", blId);
		assertEquals("T5BL1", bl.get("DB_ID"));
		assertEquals("admin", bl.get("CREATE_USER"));
		assertEquals("0", bl.get("SH_STATUS"));
		assertTrue(((String) bl.get("BL_CODE")).startsWith("FABL"));

		// Calling blEdit with an existing blId redirects to the same page, and the count check
		// shows no second case is created.
		assertEquals(url, run(session, "/lcBl/blEdit.do", "blId", blId).getResponse().getRedirectedUrl());
		assertEquals(1, (int) jdbc.queryForObject("select count(*) from LC_BL where DB_ID = 'T5BL1'", Integer.class));

		MvcResult items = run(session, "/lcBl/itemList.do", "blId", blId, "itemId", ZL);
		assertEquals("/rwa/jsp/lcBl/itemList.jsp", items.getResponse().getForwardedUrl());
		List<?> itemList = (List<?>) items.getRequest().getAttribute("itemList");
		assertEquals("肿瘤标志物", ((LcDbBlItem) itemList.get(0)).getItem().getItemName());
	}

	@Test
	public void blEditOfADatabaseWithoutItemsShowsTheEmptyPage() throws Exception {
		newDb("T5BL3");
		// A database with no linked items forwards to empty.jsp and inserts no case.
		assertEquals("/rwa/jsp/lcBl/empty.jsp", run(session, "/lcBl/blEdit.do", "dbId", "T5BL3").getResponse().getForwardedUrl());
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from LC_BL where DB_ID = 'T5BL3'", Integer.class));
	}

	@Test
	public void submitApproveRejectAndWhoSeesEachList() throws Exception {
		newDb("T5BL2", BASIC);
		MockHttpSession lr = login("lr001", LR_PASSWORD);
		String blId = newCase(lr, "T5BL2");

		assertTrue(ids(center(lr), "blList").contains(blId));
		assertEquals(Boolean.TRUE, center(lr).getRequest().getAttribute("islr"));

		// After submitting (tjsh), the status is "1", the case leaves the recorder's blList, and
		// it appears in the admin's shList.
		assertEquals(OK, run(lr, "/lcBl/tjsh.do", "blId", blId).getResponse().getContentAsString());
		assertEquals("1", status(blId));
		assertFalse(ids(center(lr), "blList").contains(blId));
		MvcResult admin = center(session);
		assertTrue(ids(admin, "shList").contains(blId));
		assertFalse(ids(admin, "blList").contains(blId));
		assertEquals(Boolean.FALSE, admin.getRequest().getAttribute("islr"));

		// Rejecting (shjj) sets status "3", records admin as reviewer and today's date as
		// yyyyMMdd. It also returns the case to the recorder's blList and removes it from shList.
		assertEquals(OK, call("/lcBl/shjj.do", "blId", blId));
		Map<String, Object> bl = jdbc.queryForMap("select SH_STATUS, SH_USER, SH_DATE from LC_BL where ID = ?", blId);
		assertEquals("3", bl.get("SH_STATUS"));
		assertEquals("admin", bl.get("SH_USER"));
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), bl.get("SH_DATE"));
		assertTrue(ids(center(lr), "blList").contains(blId));
		assertFalse(ids(center(session), "shList").contains(blId));

		// The rejected case is submitted again before approval. Approval (shtg) gives status "2",
		// takes the case off blList, and leaves it in the recorder's page query but not in the
		// admin's.
		run(lr, "/lcBl/tjsh.do", "blId", blId);
		assertEquals(OK, call("/lcBl/shtg.do", "blId", blId));
		assertEquals("2", status(blId));
		assertFalse(ids(center(lr), "blList").contains(blId));
		assertTrue(run(lr, "/lcBl/queryLcBlPage.do", "page", "1", "limit", "1000").getResponse().getContentAsString().contains(blId));
		assertFalse(call("/lcBl/queryLcBlPage.do", "page", "1", "limit", "1000").contains(blId));
	}

	@Test
	public void onlyTheCreatorDeletesTheCase() throws Exception {
		newDb("T5BL2", BASIC);
		MockHttpSession lr = login("lr001", LR_PASSWORD);
		String blId = newCase(lr, "T5BL2");

		// A delete from admin, who did not create the case, returns success false and leaves the
		// row at status "0"; only lr001's delete removes it.
		assertTrue(call("/lcBl/delete.do", "id", blId).contains("\"success\":false"));
		assertEquals("0", status(blId));
		assertEquals(OK, run(lr, "/lcBl/delete.do", "id", blId).getResponse().getContentAsString());
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from LC_BL where ID = ?", Integer.class, blId));
	}

	private String newCase(MockHttpSession s, String dbId) throws Exception {
		String url = run(s, "/lcBl/blEdit.do", "dbId", dbId).getResponse().getRedirectedUrl();
		// Takes everything after "blId=" (5 characters), so it relies on blId being the last
		// parameter of the redirect.
		return url.substring(url.indexOf("blId=") + 5);
	}

	private MvcResult center(MockHttpSession s) throws Exception {
		MvcResult r = run(s, "/lcBl/blCenter.do");
		assertEquals("/rwa/jsp/lcBl/blCenter.jsp", r.getResponse().getForwardedUrl());
		return r;
	}

	private List<String> ids(MvcResult r, String attribute) {
		List<String> ids = new java.util.ArrayList<String>();
		// Each element of the attribute is cast to LcBl; a list of any other type fails with
		// ClassCastException.
		for (Object o : (List<?>) r.getRequest().getAttribute(attribute)) {
			ids.add(((LcBl) o).getId());
		}
		return ids;
	}

	private String status(String blId) {
		return jdbc.queryForObject("select SH_STATUS from LC_BL where ID = ?", String.class, blId);
	}
}
