/*
 * Exercises the organisation endpoints with the administrator session from PrivilegeTestBase,
 * whose cleanup deletes rows with codes starting with TB around each test. It covers a save, read,
 * change and delete cycle, the rules save applies to codes and sibling names, and the refusal to
 * delete by code an organisation that still has children.
 */
package com.bralemex.privilege.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class OrgControllerTest extends PrivilegeTestBase {

	@Test
	public void organisationSavedReadChangedAndDeleted() throws Exception {
		assertEquals(OK, call("/org/save_org.do", "name", "TB分行", "orgCode", "TB01", "type", "1", "orgPCode", "000000"));
		// Takes the first child of 000000, so the test needs TB01 to be listed first.
		Map<String, Object> org = list("/org/get_sub_org.do", "pcode", "000000").get(0);
		assertEquals("TB01", org.get("orgCode"));
		String id = (String) org.get("id");
		assertTrue(call("/org/get_org.do", "id", id).contains("TB分行"));
		assertTrue(call("/org/get_org_by_code.do", "code", "TB01").contains(id));
		assertTrue(call("/org/get_all.do", "page", "1", "limit", "10").contains(id));
		// When id is given, get_all returns a JSON array with exactly this row; the earlier call
		// without it only has to mention the id.
		assertEquals(1, list("/org/get_all.do", "id", id, "page", "1", "limit", "10").size());

		assertEquals(OK, call("/org/update_org.do", "id", id, "name", "TB支行", "orgCode", "TB01", "type", "1", "orgPCode", "000000"));
		assertTrue(call("/org/get_org.do", "id", id).contains("TB支行"));

		call("/org/del_org.do", "id", id);
		// The delete answer is not checked; the count on t_org is what shows the row is gone.
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from t_org where f_org_code = 'TB01'", Integer.class));
	}

	@Test
	public void saveRefusesTakenCodeAndSiblingName() throws Exception {
		assertEquals(OK, call("/org/save_org.do", "name", "TB分行", "orgCode", "TB01", "type", "1", "orgPCode", "000000"));
		// Code TB01 is already taken, so a second save with it is refused.
		assertFalse(call("/org/save_org.do", "name", "TB别名", "orgCode", "TB01", "type", "1", "orgPCode", "000000").equals(OK));
		// A new code with the same name as an existing child of 000000 is refused too.
		assertFalse(call("/org/save_org.do", "name", "TB分行", "orgCode", "TB02", "type", "1", "orgPCode", "000000").equals(OK));
		// The same name under a different parent, TB01, is accepted, which leaves two TB rows:
		// TB01 and TB03.
		assertEquals(OK, call("/org/save_org.do", "name", "TB分行", "orgCode", "TB03", "type", "1", "orgPCode", "TB01"));
		assertEquals(2, (int) jdbc.queryForObject("select count(*) from t_org where f_org_code like 'TB%'", Integer.class));
	}

	@Test
	public void deleteByCodeWaitsForTheChildren() throws Exception {
		call("/org/save_org.do", "name", "TB分行", "orgCode", "TB01", "type", "1", "orgPCode", "000000");
		call("/org/save_org.do", "name", "TB支行", "orgCode", "TB02", "type", "1", "orgPCode", "TB01");
		// TB01 still has the child TB02, so this delete is refused; once TB02 is gone, the same
		// call succeeds.
		assertFalse(call("/org/del_org_by_code.do", "code", "TB01", "type", "1").equals(OK));
		assertEquals(OK, call("/org/del_org_by_code.do", "code", "TB02", "type", "1"));
		assertEquals(OK, call("/org/del_org_by_code.do", "code", "TB01", "type", "1"));
		List<Map<String, Object>> left = list("/org/get_sub_org.do", "pcode", "000000");
		// This holds only while 000000 has no children besides the test's own rows.
		assertTrue(left.isEmpty());
	}
}
