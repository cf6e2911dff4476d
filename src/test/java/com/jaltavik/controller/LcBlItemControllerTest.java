/*
 * Runs the item dictionary through its operations. The list is checked to contain the three item
 * IDs the other tests link to. Then a new item is added, opened for update, renamed, found by page
 * query and deleted. New items are named with the "T5项" prefix so cleanUp's like pattern removes
 * them even when an assertion stops the test early.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class LcBlItemControllerTest extends LcTestBase {

	private static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";

	@After
	public void cleanUp() {
		jdbc.update("delete from LC_BL_ITEM where ITEM_NAME like 'T5项%'");
	}

	@Test
	public void itemDictionaryCrud() throws Exception {
		String list = call("/lcBlItem/queryLcBlItemList.do", "page", "1", "limit", "1000");
		assertTrue(list.contains(BASIC) && list.contains(ZL) && list.contains(CT));

		assertEquals(OK, call("/lcBlItem/addLcBlItem.do", "itemName", "T5项 病理"));
		// The add call returns no ID, so the generated one is read back by its unique name.
		String id = jdbc.queryForObject("select ID from LC_BL_ITEM where ITEM_NAME = 'T5项 病理'", String.class);
		assertEquals("/rwa/jsp/lcBlItem/lcBlItemEdit.jsp",
				run(session, "/lcBlItem/lcBlItemEdit.do", "id", id, "op", "update").getResponse().getForwardedUrl());
		assertEquals(OK, call("/lcBlItem/updateLcBlItem.do", "id", id, "itemName", "T5项 随访"));
		assertTrue(call("/lcBlItem/queryLcBlItemPage.do", "page", "1", "limit", "1000").contains("T5项 随访"));
		assertEquals(OK, call("/lcBlItem/delete.do", "id", id));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from LC_BL_ITEM where ID = ?", Integer.class, id));
	}
}
