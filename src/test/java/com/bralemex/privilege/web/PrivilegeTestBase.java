/*
 * Gives privilege tests an administrator session and helpers that post with it, read the answer as
 * a JSON list or an integer, and insert template, user and role rows directly. cleanUp runs before
 * the login in each setup and again after each test. It deletes only rows whose keys start with
 * TB, or with tbu for users, so leftovers from an aborted run do not break the next one.
 */
package com.bralemex.privilege.web;

import com.bralemex.framework.web.WebTestBase;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.springframework.mock.web.MockHttpSession;

/** Privilege jobs as the administrator; the tests' own rows use ids starting with TB (users tbu). */
public abstract class PrivilegeTestBase extends WebTestBase {

	/**
	 * The exact body a successful save or update returns; tests compare whole strings, so any
	 * change in field order or spacing makes them fail.
	 */
	protected static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";

	protected MockHttpSession session;

	@Before
	public void setUpPrivilege() throws Exception {
		cleanUp();
		session = loginAdmin();
	}

	@After
	public void cleanUp() {
		jdbc.update("delete from t_tmp_role where template_id like 'TB%'");
		jdbc.update("delete from t_tmp_user where template_id like 'TB%'");
		jdbc.update("delete from t_tmpcheck_user where f_tmp_id like 'TB%'");
		jdbc.update("delete from t_tmpcheck_flow_flag where f_tmp_id like 'TB%'");
		jdbc.update("delete from t_input_template where f_tmp_id like 'TB%' or f_tmp_name like 'TB%'");
		jdbc.update("delete from t_template_param where f_id like 'TB%'");
		jdbc.update("delete from t_user_template_info where f_id like 'TB%'");
		jdbc.update("delete from t_org_adlice where f_template_id like 'TB%'");
		jdbc.update("delete from t_org where f_org_code like 'TB%'");
		jdbc.update("delete from t_role where f_role_id like 'TB%'");
		jdbc.update("delete from t_user_org where f_user_id like 'tbu%'");
		jdbc.update("delete from t_user where f_user_id like 'tbu%'");
	}

	protected String call(String url, String... params) throws Exception {
		return call(session, url, params);
	}

	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> list(String url, String... params) throws Exception {
		// Fails unless the body is a JSON array; each JSON object in it is read as a map.
		return new ObjectMapper().readValue(call(url, params), List.class);
	}

	protected int count(String url, String... params) throws Exception {
		// Throws NumberFormatException unless the whole body is an integer, such as "2".
		return Integer.parseInt(call(url, params));
	}

	protected void template(String id, String checkFlow) {
		// The id serves as both key and name, so a TB id matches both conditions of the
		// t_input_template delete in cleanUp.
		jdbc.update("insert into t_input_template (f_tmp_id, f_tmp_name, f_check_flow, f_user_id) values (?,?,?,'admin')", id, id, checkFlow);
	}

	protected void user(String id) {
		jdbc.update("insert into t_user (f_user_id, f_name, f_caption, f_status) values (?,?,?,'1')", id, id, id);
	}

	protected void role(String id) {
		jdbc.update("insert into t_role (f_role_id, f_caption, f_name) values (?,?,?)", id, id, id);
	}
}
