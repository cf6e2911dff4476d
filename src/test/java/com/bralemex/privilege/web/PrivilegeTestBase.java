package com.bralemex.privilege.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.bralemex.framework.web.WebTestBase;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Privilege jobs as the administrator; the tests' own rows use ids starting with TB (users tbu). */
public abstract class PrivilegeTestBase extends WebTestBase {

	protected static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";

	@Autowired
	private DataSource dataSource;
	protected JdbcTemplate jdbc;
	protected MockHttpSession session;

	@Before
	public void setUpPrivilege() throws Exception {
		jdbc = new JdbcTemplate(dataSource);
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
		MockHttpServletRequestBuilder r = post("/rds_web" + url).contextPath("/rds_web").session(session);
		for (int i = 0; i < params.length; i += 2) {
			r.param(params[i], params[i + 1]);
		}
		return mvc.perform(r).andReturn().getResponse().getContentAsString();
	}

	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> list(String url, String... params) throws Exception {
		return new ObjectMapper().readValue(call(url, params), List.class);
	}

	protected int count(String url, String... params) throws Exception {
		return Integer.parseInt(call(url, params));
	}

	protected void template(String id, String checkFlow) {
		jdbc.update("insert into t_input_template (f_tmp_id, f_tmp_name, f_check_flow, f_user_id) values (?,?,?,'admin')", id, id, checkFlow);
	}

	protected void user(String id) {
		jdbc.update("insert into t_user (f_user_id, f_name, f_caption, f_status) values (?,?,?,'1')", id, id, id);
	}

	protected void role(String id) {
		jdbc.update("insert into t_role (f_role_id, f_caption, f_name) values (?,?,?)", id, id, id);
	}
}
