/*
 * Builds a MockMvc over the root and MVC Spring contexts and, before each test, runs the start
 * listener and puts the SSOFilter on *.do. Requests then go through the same checks as in the
 * running program. Subclasses get a session from login or loginAdmin, then post forms with req,
 * run or call, which place every URL under the /rds_web context path. jdbc reaches the same
 * database for setting up rows and checking them.
 */
package com.bralemex.framework.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import javax.servlet.ServletContextEvent;
import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.bralemex.privilege.web.filter.SSOFilter;
import com.selvodex.http.servlet.InitReceiveReportListener;

/** The program as web.xml joins it: root and MVC contexts, the start listener and the SSOFilter on *.do. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextHierarchy({
		// The root context is the parent of the MVC context, so controllers can reach root beans
		// but root beans cannot reach MVC ones.
		@ContextConfiguration("classpath:spring/applicationContext.xml"),
		@ContextConfiguration("file:src/main/webapp/WEB-INF/spring-mvc.xml") })
public abstract class WebTestBase {

	@Autowired
	protected WebApplicationContext wac;

	protected MockMvc mvc;

	@Autowired
	private DataSource dataSource;

	/** JDBC on the program's database, for making and checking the tests' own rows. */
	protected JdbcTemplate jdbc;

	@Before
	public void setUpMvc() throws Exception {
		jdbc = new JdbcTemplate(dataSource);
		// MockMvc does not run web.xml listeners, so the start listener is called by hand, and it
		// runs again before every test.
		new InitReceiveReportListener().contextInitialized(new ServletContextEvent(wac.getServletContext()));
		SSOFilter filter = new SSOFilter();
		filter.init(new MockFilterConfig(wac.getServletContext()));
		// The filter applies only to *.do paths; other paths reach the dispatcher without it.
		mvc = MockMvcBuilders.webAppContextSetup(wac).addFilter(filter, "*.do").build();
	}

	/** A session logged in through /login.do. */
	protected MockHttpSession login(String user, String password) throws Exception {
		// The login response is discarded, so a refused login still returns a session, just one
		// with no user in it.
		MockHttpSession session = new MockHttpSession(wac.getServletContext());
		mvc.perform(post("/rds_web/login.do").contextPath("/rds_web").session(session)
				.param("username", user).param("password", password));
		return session;
	}

	protected MockHttpSession loginAdmin() throws Exception {
		return login("admin", "admin");
	}

	/** A post to url of the program under /rds_web within the session, with the name/value pairs. */
	protected MockHttpServletRequestBuilder req(MockHttpSession s, String url, String... params) {
		MockHttpServletRequestBuilder r = post("/rds_web" + url).contextPath("/rds_web").session(s);
		// params is read in name/value pairs: ("a","1","b","2") sets a=1 and b=2, so the array
		// must have an even length.
		for (int i = 0; i < params.length; i += 2) {
			r.param(params[i], params[i + 1]);
		}
		return r;
	}

	protected MvcResult run(MockHttpSession s, String url, String... params) throws Exception {
		return mvc.perform(req(s, url, params)).andReturn();
	}

	/** The body of the answer. */
	protected String call(MockHttpSession s, String url, String... params) throws Exception {
		return run(s, url, params).getResponse().getContentAsString();
	}
}
