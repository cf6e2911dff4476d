/*
 * Checks the /tempuser endpoints that link users, each with an organisation code, to templates.
 * The tests cover the template list, links added and removed, the linked, not-linked and
 * user-organisation lists, and the counts that go with them. add takes the user in userId2, while
 * delete takes it in userId.
 */
package com.bralemex.privilege.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TmpUserControllerTest extends PrivilegeTestBase {

	@Test
	public void templateWithItsUsers() throws Exception {
		template("TBT1", "0");
		template("TBT2", "1");
		// Of the two templates matching "TBT", only the one made with "0" is listed and counted.
		List<Map<String, Object>> mine = list("/tempuser/get_all_tmps.do", "name", "TBT", "page", "1", "limit", "10");
		assertEquals(1, mine.size());
		assertEquals("TBT1", mine.get(0).get("id"));
		assertEquals(1, count("/tempuser/get_tmp_count.do", "name", "TBT"));

		user("tbu1");
		// The organisation row gives the user-organisation list a name to join for TB01.
		jdbc.update("insert into t_org (f_id, f_org_code, f_name, f_type, f_org_pcode) values ('TB01', 'TB01', 'TB分行', '1', '000000')");
		assertEquals(OK, call("/tempuser/add.do", "tmpId", "TBT1", "userId2", "tbu1", "orgCode", "TB01"));
		assertEquals("tbu1", list("/tempuser/get_users_in.do", "tmpId", "TBT1", "page", "1", "limit", "10").get(0).get("id"));
		Map<String, Object> userOrg = list("/tempuser/get_userorgs_in.do", "tmpId", "TBT1", "page", "1", "limit", "10").get(0);
		assertEquals("TB分行", userOrg.get("org_name"));
		// The answer is compared as JSON text, so the org_code pair must appear exactly in this
		// form.
		assertTrue(call("/tempuser/get_org_user.do", "name", "tbu1", "userId", "tbu1", "tmpId", "TBT1").contains("\"org_code\":\"TB01\""));
		// A linked user must not appear among the users without a link to the template.
		assertTrue(call("/tempuser/get_nouserorgs_in.do", "tmpId", "TBT1", "page", "1", "limit", "1000").indexOf("tbu1") < 0);

		assertEquals(OK, call("/tempuser/delete.do", "tmpId", "TBT1", "userId", "tbu1"));
		assertTrue(list("/tempuser/get_users_in.do", "tmpId", "TBT1", "page", "1", "limit", "10").isEmpty());
		assertEquals(OK, call("/tempuser/del_tmp.do", "tmpId", "TBT1"));
		assertEquals(0, count("/tempuser/get_tmp_count.do", "name", "TBT1"));
	}

	@Test
	public void existingLinkIsUpdatedNotDoubled() throws Exception {
		template("TBT1", "0");
		user("tbu1");
		// TB01 and TB02 are not inserted in this test, and add still accepts them.
		assertEquals(OK, call("/tempuser/add.do", "tmpId", "TBT1", "userId2", "tbu1", "orgCode", "TB01"));
		// Adding the same user with the same organisation again is refused.
		assertFalse(call("/tempuser/add.do", "tmpId", "TBT1", "userId2", "tbu1", "orgCode", "TB01").equals(OK));
		// The same user with another organisation is accepted and rewrites the existing link;
		// queryForObject below needs exactly one row, so no second link may appear.
		assertEquals(OK, call("/tempuser/add.do", "tmpId", "TBT1", "userId2", "tbu1", "orgCode", "TB02"));
		assertEquals("TB02", jdbc.queryForObject("select org_code from t_tmp_user where template_id = 'TBT1'", String.class));
	}

	@Test
	public void countsAgreeWithTheLists() throws Exception {
		template("TBT1", "0");
		user("tbu1");
		user("tbu2");
		user("tbu3");
		call("/tempuser/add.do", "tmpId", "TBT1", "userId2", "tbu1", "orgCode", "TB01");
		call("/tempuser/add.do", "tmpId", "TBT1", "userId2", "tbu2", "orgCode", "TB01");

		// Page 2 with limit 1 holds the second of the two links.
		assertEquals(1, list("/tempuser/get_users_in.do", "tmpId", "TBT1", "page", "2", "limit", "1").size());
		assertEquals(2, count("/tempuser/users_in_counts.do", "tmpId", "TBT1"));

		assertEquals(2, list("/tempuser/get_users_in.do", "tmpId", "TBT1", "page", "1", "limit", "10").size());
		List<Map<String, Object>> notIn = list("/tempuser/get_nouserorgs_in.do", "tmpId", "TBT1", "page", "1", "limit", "1000");
		assertTrue(notIn.toString().contains("tbu3"));
		// The not-linked count must equal the size of the full not-linked list, which includes
		// tbu3.
		assertEquals(notIn.size(), count("/tempuser/users_no_in_counts.do", "tmpId", "TBT1"));

		List<Map<String, Object>> users = list("/tempuser/get_users.do", "tmpId", "TBT1", "page", "1", "limit", "1000");
		assertEquals(users.size(), count("/tempuser/get_users_count.do", "tmpId", "TBT1"));
	}

	@Test
	public void countInAnotherSessionIsNotTakenFromThisSessionsList() throws Exception {
		template("TBT1", "0");
		template("TBT2", "0");
		user("tbu1");
		user("tbu2");
		call("/tempuser/add.do", "tmpId", "TBT1", "userId2", "tbu1", "orgCode", "TB01");
		call("/tempuser/add.do", "tmpId", "TBT2", "userId2", "tbu1", "orgCode", "TB01");
		call("/tempuser/add.do", "tmpId", "TBT2", "userId2", "tbu2", "orgCode", "TB01");

		assertEquals(1, list("/tempuser/get_users_in.do", "tmpId", "TBT1", "page", "1", "limit", "10").size());
		// Asked from a second admin login's session right after TBT1's one-row list, the TBT2
		// count must be its own 2.
		assertEquals("2", call(loginAdmin(), "/tempuser/users_in_counts.do", "tmpId", "TBT2", "page", "1", "limit", "10"));
	}
}
