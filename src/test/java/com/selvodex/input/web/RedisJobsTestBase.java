package com.selvodex.input.web;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.bralemex.framework.web.WebTestBase;
import com.bralemex.framework.web.util.BaseController;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.selvodex.util.JedisPoolUtils;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.springframework.mock.web.MockHttpSession;

import redis.clients.jedis.Jedis;

/**
 * A logged-in session, and a Jedis connection to the Redis the jobs use, for checking and removing
 * the keys they write.
 */
public abstract class RedisJobsTestBase extends WebTestBase {

	/** The body the controllers send on success. */
	protected static final String OK = BaseController.success();

	protected MockHttpSession session;
	protected Jedis jedis;

	@Before
	public void logIn() throws Exception {
		session = loginAdmin();
		// A connection from the jobs' own pool. giveBack must return it, or tests would drain the
		// pool.
		jedis = JedisPoolUtils.getJedis();
	}

	@After
	public void giveBack() {
		// JUnit 4 runs a subclass's @After before this one, so removeKeys can still use jedis.
		JedisPoolUtils.returnRes(jedis);
	}

	/** Posts the name/value pairs to url within the session and returns the body. */
	protected String call(String url, String... params) throws Exception {
		// Any status other than 200 fails the test here.
		return mvc.perform(req(session, url, params)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
	}

	/** The JSON rows a list endpoint returns; an empty body (no rows on that page) gives null. */
	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> rows(String url, String... params) throws Exception {
		String body = call(url, params);
		// An empty body means the page lies past the last row.
		return body.isEmpty() ? null : new ObjectMapper().readValue(body, List.class);
	}
}
