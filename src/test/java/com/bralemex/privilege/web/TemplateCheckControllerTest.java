/*
 * Tests a template's approval flow on a row that the base class inserts with check flow "0". It
 * reads the answers of the flow endpoints and the approvers stored in t_tmpcheck_user.
 */
package com.bralemex.privilege.web;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TemplateCheckControllerTest extends PrivilegeTestBase {

	@Test
	public void checkFlowOfATemplate() throws Exception {
		template("TBT1", "0");
		// With no approvers saved, checkFileExist answers "0"; after the two-level save it answers
		// "1".
		assertEquals("0", call("/tmpCheck/checkFileExist.do", "tempId", "TBT1"));
		assertEquals("true", call("/tmpCheck/save_check.do", "flow", "2", "tempId", "TBT1",
				"firUser", "admin", "firOrg", "000000", "secUser", "lr001", "secOrg", "000000"));
		// Saving two levels sets the flow to 2 and stores two approvers, with lr001 at
		// f_flow_level 2.
		assertEquals("2", call("/tmpCheck/get_check_flow.do", "tempId", "TBT1"));
		assertEquals("2", call("/tmpCheck/check_count.do", "tempId", "TBT1"));
		assertEquals("1", call("/tmpCheck/checkFileExist.do", "tempId", "TBT1"));
		assertEquals("lr001", jdbc.queryForObject("select f_user_id from t_tmpcheck_user where f_tmp_id = 'TBT1' and f_flow_level = '2'", String.class));
	}

	@Test
	public void saveOrUpdateReplacesTheApprovers() throws Exception {
		template("TBT1", "0");
		assertEquals("0", call("/tmpCheck/save_update.do", "first", "2", "tempId", "TBT1",
				"firUser", "admin", "firOrg", "000000", "secUser", "lr001", "secOrg", "000000"));
		// A one-level save replaces both earlier approvers: this call answers "1" where the
		// two-level one answered "0", and afterwards only lr001 remains.
		assertEquals("1", call("/tmpCheck/save_update.do", "first", "1", "tempId", "TBT1", "firUser", "lr001", "firOrg", "000000"));
		assertEquals("1", call("/tmpCheck/check_count.do", "tempId", "TBT1"));
		assertEquals("1", call("/tmpCheck/get_check_flow.do", "tempId", "TBT1"));
		assertEquals("lr001", jdbc.queryForObject("select f_user_id from t_tmpcheck_user where f_tmp_id = 'TBT1'", String.class));
	}

	@Test
	public void levelWithoutUserIsRefused() throws Exception {
		template("TBT1", "0");
		// Two levels with only a first user give "false", and first=3 with one user gives "-1";
		// neither stores approvers, and the flow stays 0.
		assertEquals("false", call("/tmpCheck/save_check.do", "flow", "2", "tempId", "TBT1", "firUser", "admin", "firOrg", "000000"));
		assertEquals("-1", call("/tmpCheck/save_update.do", "first", "3", "tempId", "TBT1", "firUser", "admin", "firOrg", "000000"));
		assertEquals("0", call("/tmpCheck/check_count.do", "tempId", "TBT1"));
		assertEquals("0", call("/tmpCheck/get_check_flow.do", "tempId", "TBT1"));
	}
}
