/*
 * Checks that user and role-user changes made through /role2 and /user2 are stored and reported to
 * the ESB. sent counts logged requests with transaction code 001013 whose reply carries the
 * success return code, matched on the test user, operation type and role in the request text. The
 * tests pair grants with operation type 1 and revokes with 3. Each test starts and ends with
 * cleanUp, and when sso_login_on_off is 1 no message is sent.
 */
package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralemex.framework.util.WebUtil;
import com.bralemex.framework.web.util.BaseController;
import com.selvodex.common.context.ApplicationContext;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** /role2 and /user2: users added, and role-user grants and revokes, each sent to the ESB as one UUS1013T and logged. */
public class RoleUserEsbTest extends InputServicesTestBase {

	@Before
	public void userAndRoles() {
		// Cleaning first removes rows left by an earlier failed run, so the inserts below do not
		// meet existing keys.
		cleanUp();
		jdbc.update("insert into t_user (f_user_id, f_name, f_caption, f_status) values ('e_esb_user', 'e_esb_user', 'E用户', '1')");
		// The values are positional, in t_role's column order.
		jdbc.update("insert into t_role values ('e_esb_ra', '000000', 'E角色', 'E角色', 'e_esb_ra')");
		jdbc.update("insert into t_role values ('e_esb_rb', '000000', 'E角色2', 'E角色2', 'e_esb_rb')");
	}

	@After
	public void cleanUp() {
		jdbc.update("delete from t_user_role where f_user_id in ('e_esb_user', 'e_new_user')");
		jdbc.update("delete from t_user_org where f_user_id = 'e_new_user'");
		jdbc.update("delete from t_user where f_user_id in ('e_esb_user', 'e_new_user')");
		jdbc.update("delete from t_role where f_role_id in ('e_esb_ra', 'e_esb_rb')");
		// Output logs go first because they are found through the input logs' content; deleting
		// the input rows first would leave them unmatched.
		jdbc.update("delete from t_xml_report_output_log where f_log_id in (select f_log_id from t_xml_report_input_log"
				+ " where f_report_content like '%<domainId>e_esb_user</domainId>%')");
		jdbc.update("delete from t_xml_report_input_log where f_report_content like '%<domainId>e_esb_user</domainId>%'");
	}

	/** UUS1013T requests logged for the test user with this operation type and role, each with its ESB reply. */
	private int sent(String operType, String role) {
		// The LIKE pattern needs domainId, operType and roleCode in that order in the logged
		// request, and the join keeps only requests whose logged reply has the success code.
		return jdbc.queryForObject("select count(*) from t_xml_report_input_log i, t_xml_report_output_log o where i.f_log_id = o.f_log_id"
				+ " and i.f_tran_code = '001013' and o.f_return_code = '000000000000' and i.f_report_content like ?", Integer.class,
				"%<domainId>e_esb_user</domainId>%<operType>" + operType + "</operType>%<roleCode>" + role + "</roleCode>%");
	}

	private int userRoles() {
		return jdbc.queryForObject("select count(*) from t_user_role where f_user_id = 'e_esb_user'", Integer.class);
	}

	@Test
	public void roleUsersGrantAndRevokeEachSendOneMessage() throws Exception {
		assertEquals(BaseController.success(), call("/role2/add_role_users.do", "roleId", "e_esb_ra", "userIds", "e_esb_user"));
		assertEquals(1, userRoles());
		assertEquals(1, sent("1", "e_esb_ra"));

		assertEquals(BaseController.success(), call("/role2/remove_role_users.do", "roleId", "e_esb_ra", "userIds", "e_esb_user"));
		assertEquals(0, userRoles());
		// The revoke adds a type-3 message while the earlier grant's log row stays, so both counts
		// are 1.
		assertEquals(1, sent("3", "e_esb_ra"));
		assertEquals(1, sent("1", "e_esb_ra"));
	}

	@Test
	public void userRoleChangeSendsAGrantAndARevoke() throws Exception {
		assertEquals(BaseController.success(), call("/user2/saveOrUpdateRole.do", "roleIds", "e_esb_ra", "userId", "e_esb_user"));
		assertEquals(1, sent("1", "e_esb_ra"));

		call("/user2/saveOrUpdateRole.do", "roleIds", "e_esb_rb", "userId", "e_esb_user");
		// Saving the role list replaces it: one row remains, holding the new role, as
		// queryForObject requires exactly one row.
		assertEquals("e_esb_rb", jdbc.queryForObject("select f_role_id from t_user_role where f_user_id = 'e_esb_user'", String.class));
		// The change is reported as a revoke of the old role and a grant of the new one.
		assertEquals(1, sent("3", "e_esb_ra"));
		assertEquals(1, sent("1", "e_esb_rb"));
	}

	@Test
	public void addedUserGetsItsGroupRoleAndOrganisation() throws Exception {
		assertEquals(BaseController.success(), call("/user2/insertuser.do", "id", "e_new_user", "name", "e_new_user",
				"caption", "E新用户", "desc", "000000", "password", "pw"));
		// A new user gets group g_users and role users without the request naming them.
		assertEquals("g_users", jdbc.queryForObject("select f_group_id from t_user where f_user_id = 'e_new_user'", String.class));
		assertEquals("users", jdbc.queryForObject("select f_role_id from t_user_role where f_user_id = 'e_new_user'", String.class));
		assertEquals("000000", jdbc.queryForObject("select f_org_code from t_user_org where f_user_id = 'e_new_user'", String.class));
	}

	@Test
	public void editWithoutPasswordKeepsPasswordStatusAndGroup() throws Exception {
		call("/user2/insertuser.do", "id", "e_new_user", "name", "e_new_user", "caption", "E新用户", "desc", "000000", "password", "pw");
		Map<String, Object> before = jdbc.queryForMap("select f_password, f_status, f_group_id from t_user where f_user_id = 'e_new_user'");
		// An empty password keeps the stored one.
		assertEquals(BaseController.success(), call("/user2/updateuser.do", "id", "e_new_user", "name", "e_new_user",
				"caption", "E改名", "mobile", "13900000000", "desc", "000000", "password", ""));
		Map<String, Object> after = jdbc.queryForMap("select f_caption, f_mobile, f_password, f_status, f_group_id from t_user"
				+ " where f_user_id = 'e_new_user'");
		assertEquals("E改名", after.remove("f_caption"));
		assertEquals("13900000000", after.remove("f_mobile"));
		// With the two edited columns removed, the rest of the row must be unchanged.
		assertEquals(before, after);
		// Logging in with the original password still works after the edit.
		assertNotNull(WebUtil.getCurrentUser(login("e_new_user", "pw")));
	}

	@Test
	public void noMessageWhenTheSsoSwitchIsOn() throws Exception {
		// The finally resets the switch, so the shared parameter does not carry over into other
		// tests.
		ApplicationContext.getInstance().param.put("sso_login_on_off", "1");
		try {
			assertEquals(BaseController.success(), call("/role2/add_role_users.do", "roleId", "e_esb_ra", "userIds", "e_esb_user"));
		} finally {
			ApplicationContext.getInstance().param.put("sso_login_on_off", "0");
		}
		assertEquals(1, userRoles());
		// The grant is stored, but no message is logged.
		assertEquals(0, sent("1", "e_esb_ra"));
	}

	@Test
	public void userSearchTakesAQuote() throws Exception {
		// The doubled quote in the SQL literal stores a single quote in the caption.
		jdbc.update("update t_user set f_caption = 'E''用户' where f_user_id = 'e_esb_user'");
		// The search parameter carries the raw quote and must still find the user.
		assertTrue(call("/user2/queryuser.do", "caption", "E'用户", "page", "1", "limit", "10").contains("e_esb_user"));
	}
}
