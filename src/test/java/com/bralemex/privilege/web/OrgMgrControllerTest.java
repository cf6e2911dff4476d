/*
 * Drives the /orgmgr endpoints through the shared privilege test base. Organisations are created
 * with save_org under a parent code, then read back through the organisation tree and the
 * organisation-user tree, whose children field is "1" or "0". Where a test needs a hierarchy, it
 * builds TB01 under the root code 000000 and TB02 under TB01. The tests check deletes, template
 * assignment and backslash user ids against both endpoint answers and table rows.
 */
package com.bralemex.privilege.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class OrgMgrControllerTest extends PrivilegeTestBase {

	@Test
	public void managedTreeWithChildrenAndUsers() throws Exception {
		assertEquals(OK, call("/orgmgr/save_org.do", "name", "TB分行", "orgCode", "TB01", "type", "1", "orgPCode", "000000"));
		assertEquals(OK, call("/orgmgr/save_org.do", "name", "TB支行", "orgCode", "TB02", "type", "1", "orgPCode", "TB01"));
		user("tbu1");
		// Links tbu1 to TB02 directly in the table, so the user-level tree below has a user under
		// TB02.
		jdbc.update("insert into t_user_org (f_user_id, f_org_code, f_type) values ('tbu1', 'TB02', '1')");

		List<Map<String, Object>> sub = list("/orgmgr/get_sub_org.do", "pcode", "000000");
		// TB01 must be the only organisation under 000000, and its children flag is "1" because
		// TB02 sits below it.
		assertEquals(1, sub.size());
		assertEquals("1", sub.get(0).get("children"));
		// In the organisation-only view TB02 counts as a leaf, even though tbu1 is linked to it.
		assertEquals("0", list("/orgmgr/get_cur_org.do", "pcode", "TB02").get(0).get("children"));
		assertTrue(call("/orgmgr/get_org_by_code.do", "code", "TB02").contains("TB支行"));
		assertTrue(call("/orgmgr/get_all.do", "page", "1", "limit", "10").contains("TB02"));

		List<Map<String, Object>> tree = list("/orgmgr/get_sub_orgUser.do", "pcode", "TB02");
		assertEquals(1, tree.size());
		// In the organisation-user tree a user entry carries the user id in its orgCode field.
		assertEquals("tbu1", tree.get(0).get("orgCode"));
		// Here TB02 under TB01 reports children "1", because the linked user counts as a child in
		// this tree.
		assertEquals("1", list("/orgmgr/get_sub_orgUser.do", "pcode", "TB01").get(0).get("children"));

		jdbc.update("insert into t_user_template_info (f_id, f_user_id, f_role_id, f_org_code) values ('TBI1', 'tbu1', 'admin', 'TB02')");
		assertEquals("TB02", list("/orgmgr/get_info_leftorg.do", "userId", "tbu1").get(0).get("orgCode"));
	}

	@Test
	public void softDeleteDropsTheOrganisationFromTheLists() throws Exception {
		call("/orgmgr/save_org.do", "name", "TB分行", "orgCode", "TB01", "type", "1", "orgPCode", "000000");
		call("/orgmgr/save_org.do", "name", "TB支行", "orgCode", "TB02", "type", "1", "orgPCode", "TB01");
		// The generated id of TB02 is read from the list, since update_org and del_org address
		// rows by id.
		String child = (String) list("/orgmgr/get_sub_org.do", "pcode", "TB01").get(0).get("id");
		assertEquals(OK, call("/orgmgr/update_org.do", "id", child, "name", "TB支行改", "orgCode", "TB02", "type", "1", "orgPCode", "TB01"));
		assertEquals("TB支行改", list("/orgmgr/get_sub_org.do", "pcode", "TB01").get(0).get("name"));
		// Deleting TB01, by code here and by id below, is refused while TB02 still hangs under it.
		assertFalse(call("/orgmgr/del_org_by_code.do", "code", "TB01", "type", "1").equals(OK));
		String parent = (String) list("/orgmgr/get_sub_org.do", "pcode", "000000").get(0).get("id");
		assertFalse(call("/orgmgr/del_org.do", "id", parent, "type", "1").equals(OK));
		assertEquals(OK, call("/orgmgr/del_org_by_code.do", "code", "TB02", "type", "1"));
		assertTrue(list("/orgmgr/get_sub_org.do", "pcode", "TB01").isEmpty());
		// With its only child deleted, TB01's children flag falls back to "0".
		assertEquals("0", list("/orgmgr/get_sub_org.do", "pcode", "000000").get(0).get("children"));

		assertEquals(OK, call("/orgmgr/del_org.do", "id", parent, "type", "1"));
		assertTrue(list("/orgmgr/get_sub_org.do", "pcode", "000000").isEmpty());
		assertTrue(list("/orgmgr/get_cur_org.do", "pcode", "TB01").isEmpty());
		assertTrue(list("/orgmgr/get_sub_orgUser.do", "pcode", "000000").toString().indexOf("TB01") < 0);
		// Both rows are still in t_org, marked with f_organ_status 3, so the deletes hid them from
		// every list above without removing them.
		assertEquals(2, (int) jdbc.queryForObject("select count(*) from t_org where f_org_code like 'TB%' and f_organ_status = 3", Integer.class));
	}

	@Test
	public void templateAssignedToATreeNode() throws Exception {
		template("TBT1", "0");
		// The template's f_type is set to a marker that must reappear in t_org_adlice after the
		// assignment.
		jdbc.update("update t_input_template set f_type = 'TBTYPE' where f_tmp_id = 'TBT1'");
		jdbc.update("insert into t_template_param (f_id, f_template_id, f_role_id) values ('TBP1', 'TBT1', 'admin')");
		jdbc.update("insert into t_user_template_info (f_id, f_user_id, f_role_id, f_org_code) values ('TBI1', 'admin', 'admin', '000000')");
		assertEquals(OK, call("/orgmgr/get_adlice_orgUser.do", "templateId", "TBT1", "orgCode", "000000"));
		assertEquals("TBTYPE", jdbc.queryForObject("select f_type from t_org_adlice where f_template_id = 'TBT1'", String.class));
		// An unknown template id is refused.
		assertFalse(call("/orgmgr/get_adlice_orgUser.do", "templateId", "TBT9", "orgCode", "000000").equals(OK));
	}

	@Test
	public void domainStyleUserIdFindsItsTemplateInfo() throws Exception {
		// The Java literal gives a real backslash followed by t, not a tab, in the form of a
		// domain-style account name.
		String userId = "tbu\\t1";
		user(userId);
		jdbc.update("insert into t_user_template_info (f_id, f_user_id, f_role_id, f_org_code) values ('TBI1', ?, 'users', '000000')", userId);

		// The same id must match in the template info, role and user-info queries.
		assertEquals("000000", list("/orgmgr/get_info_leftorg.do", "userId", userId).get(0).get("orgCode"));
		assertEquals("users", list("/role2/get_userinfo_roles.do", "userId", userId).get(0).get("id"));
		assertEquals("TBI1", list("/user2/querytemplateUserInfo.do", "userId", userId, "org", "000000", "role", "users",
				"page", "1", "limit", "10").get(0).get("id"));
	}
}
