package com.selvodex.input.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.bralemex.framework.web.util.BaseController;
import com.bralemex.privilege.web.filter.SSOFilter;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.selvodex.util.JedisPoolUtils;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import redis.clients.jedis.Jedis;

/**
 * Logs in as admin through /login.do and keeps the session; gives the tests a Jedis connection to
 * the same Redis the jobs use, for checking and removing the keys they write.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("src/main/webapp")
@ContextConfiguration({"classpath:spring/applicationContext.xml", "file:src/main/webapp/WEB-INF/spring-mvc.xml"})
public abstract class RedisJobsTestBase {

	/** The body the controllers send on success. */
	protected static final String OK = BaseController.success();

	@Autowired
	private WebApplicationContext wac;
	protected MockMvc mvc;
	protected MockHttpSession session;
	protected Jedis jedis;

	@Before
	public void login() throws Exception {
		mvc = MockMvcBuilders.webAppContextSetup(wac).addFilters(new SSOFilter()).build();
		session = (MockHttpSession) mvc.perform(post("/login.do").param("username", "admin").param("password", "admin"))
				.andExpect(redirectedUrl("/index.do")).andReturn().getRequest().getSession();
		jedis = JedisPoolUtils.getJedis();
	}

	@After
	public void giveBack() {
		JedisPoolUtils.returnRes(jedis);
	}

	/** Posts the name/value pairs to url within the logged-in session and returns the body. */
	protected String call(String url, String... params) throws Exception {
		MockHttpServletRequestBuilder req = post(url).session(session);
		for (int i = 0; i < params.length; i += 2) {
			req.param(params[i], params[i + 1]);
		}
		return mvc.perform(req).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
	}

	/** The JSON rows a list endpoint returns; an empty body (no rows on that page) gives null. */
	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> rows(String url, String... params) throws Exception {
		String body = call(url, params);
		return body.isEmpty() ? null : new ObjectMapper().readValue(body, List.class);
	}
}
