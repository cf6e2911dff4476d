/*
 * Checks the /temprole endpoints that link roles to templates. A template is created or inserted,
 * roles are linked with add and unlinked with delete, and the linked list, the not-linked list and
 * their count endpoints are compared. Paging takes a 1-based page and a limit per page.
 */
package com.bralemex.privilege.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TmpRoleControllerTest extends PrivilegeTestBase {

	@Test
	public void templateWithItsRoles() throws Exception {
		assertEquals(OK, call("/temprole/addTemplate.do", "name", "TB模板", "checkFlow", "0"));
		List<Map<String, Object>> tmps = list("/temprole/getalltmps.do", "name", "TB模板", "page", "1", "limit", "10");
		assertEquals(1, tmps.size());
		assertEquals(1, count("/temprole/get_tmp_count.do", "name", "TB模板"));
		// The template's id is generated, so it is read back from the list rather than chosen.
		String tmpId = (String) tmps.get(0).get("id");
		role("TBR1");

		assertEquals(OK, call("/temprole/add.do", "tmpId", tmpId, "roleId", "TBR1"));
		List<Map<String, Object>> in = list("/temprole/get_roles_in.do", "tmpId", tmpId, "page", "1", "limit", "10");
		assertEquals(1, in.size());
		assertEquals("TBR1", in.get(0).get("id"));
		// get_roles lists the roles not linked to the template, so the linked TBR1 must be absent;
		// limit 1000 takes them all in one page.
		assertTrue(call("/temprole/get_roles.do", "tmpId", tmpId, "page", "1", "limit", "1000").indexOf("TBR1") < 0);

		assertEquals(OK, call("/temprole/delete.do", "tmpId", tmpId, "roleId", "TBR1"));
		assertTrue(list("/temprole/get_roles_in.do", "tmpId", tmpId, "page", "1", "limit", "10").isEmpty());
		assertEquals(OK, call("/temprole/del_tmp.do", "tmpId", tmpId));
		assertEquals(0, count("/temprole/get_tmp_count.do", "name", "TB模板"));
	}

	@Test
	public void existingLinkIsNotDoubled() throws Exception {
		template("TBT1", "0");
		role("TBR1");
		assertEquals(OK, call("/temprole/add.do", "tmpId", "TBT1", "roleId", "TBR1"));
		// A second add of the same pair is refused and leaves one row.
		assertFalse(call("/temprole/add.do", "tmpId", "TBT1", "roleId", "TBR1").equals(OK));
		assertEquals(1, (int) jdbc.queryForObject("select count(*) from t_tmp_role where template_id = 'TBT1'", Integer.class));
	}

	@Test
	public void countsAgreeWithTheLists() throws Exception {
		template("TBT1", "0");
		role("TBR1");
		role("TBR2");
		role("TBR3");
		call("/temprole/add.do", "tmpId", "TBT1", "roleId", "TBR1");
		call("/temprole/add.do", "tmpId", "TBT1", "roleId", "TBR2");

		// Page 2 with limit 1 returns the second of the two links.
		assertEquals(1, list("/temprole/get_roles_in.do", "tmpId", "TBT1", "page", "2", "limit", "1").size());
		assertEquals(2, count("/temprole/roles_in_counts.do", "tmpId", "TBT1"));
		assertEquals(1, count("/temprole/roles_in_counts.do", "tmpId", "TBT1", "name", "TBR2"));
		// TBR3 is the unlinked role, so the not-linked count filtered by its caption is 1.
		assertEquals(1, count("/temprole/get_roles_count.do", "tmpId", "TBT1", "caption", "TBR3"));

		List<Map<String, Object>> notIn = list("/temprole/get_roles.do", "tmpId", "TBT1", "page", "1", "limit", "1000");
		assertTrue(notIn.toString().contains("TBR3"));
		// The unfiltered not-linked count must match the size of the full list.
		assertEquals(notIn.size(), count("/temprole/get_roles_count.do", "tmpId", "TBT1"));
	}

	@Test
	public void countInAnotherSessionIsNotTakenFromThisSessionsList() throws Exception {
		template("TBT1", "0");
		template("TBT2", "0");
		role("TBR1");
		role("TBR2");
		call("/temprole/add.do", "tmpId", "TBT1", "roleId", "TBR1");
		call("/temprole/add.do", "tmpId", "TBT2", "roleId", "TBR1");
		call("/temprole/add.do", "tmpId", "TBT2", "roleId", "TBR2");

		assertEquals(1, list("/temprole/get_roles_in.do", "tmpId", "TBT1", "page", "1", "limit", "10").size());
		// The count for TBT2 is asked in a second admin login's session right after TBT1's one-row
		// list in the first session, and must be TBT2's own 2 links.
		assertEquals("2", call(loginAdmin(), "/temprole/roles_in_counts.do", "tmpId", "TBT2", "page", "1", "limit", "10"));
	}
}
