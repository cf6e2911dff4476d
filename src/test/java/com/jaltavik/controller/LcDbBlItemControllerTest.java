/*
 * Runs one database-to-item link through add, edit page, update, page query and delete. The page
 * query is checked to return, with each link, its item and the edit URL of that item's form. A
 * link to CT carries the CT edit URL. A link to an item ID with no dictionary row comes back with
 * item and url both null.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class LcDbBlItemControllerTest extends LcTestBase {

	private static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";

	@After
	public void cleanUp() {
		dropDb("T5LK");
	}

	@Test
	public void linkCrud() throws Exception {
		newDb("T5LK");
		assertEquals(OK, call("/lcDbBlItem/addLcDbBlItem.do", "dbId", "T5LK", "itemId", BASIC));
		// newDb was given no items, so the link just added is the only row for T5LK.
		String id = jdbc.queryForObject("select ID from LC_DB_BL_ITEM where DB_ID = 'T5LK'", String.class);
		assertEquals("/rwa/jsp/lcDbBlItem/lcDbBlItemEdit.jsp",
				run(session, "/lcDbBlItem/lcDbBlItemEdit.do", "id", id, "op", "update").getResponse().getForwardedUrl());

		assertEquals(OK, call("/lcDbBlItem/updateLcDbBlItem.do", "id", id, "dbId", "T5LK", "itemId", CT));
		assertEquals(CT, jdbc.queryForObject("select ITEM_ID from LC_DB_BL_ITEM where ID = ?", String.class, id));
		assertTrue(call("/lcDbBlItem/queryLcDbBlItemPage.do", "page", "1", "limit", "1000")
				.contains("/lcLungCancerImageCt/lcLungCancerImageCtEdit.do"));
		// "T5LK-NOPAGE" has no row in the item dictionary, yet the update still succeeds.
		assertEquals(OK, call("/lcDbBlItem/updateLcDbBlItem.do", "id", id, "dbId", "T5LK", "itemId", "T5LK-NOPAGE"));
		assertTrue(call("/lcDbBlItem/queryLcDbBlItemPage.do", "page", "1", "limit", "1000").contains("\"itemId\":\"T5LK-NOPAGE\",\"item\":null,\"url\":null"));

		assertEquals(OK, call("/lcDbBlItem/delete.do", "id", id));
		// Deleting the only link leaves T5LK with none.
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from LC_DB_BL_ITEM where DB_ID = 'T5LK'", Integer.class));
	}
}
