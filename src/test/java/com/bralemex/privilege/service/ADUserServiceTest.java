/*
 * Sets the shared configuration's login.type to "ad" before each test and puts the earlier value
 * back after it. The tests then check that admin logs in with the password this check accepts and
 * is refused both "admin" and an empty password.
 */
package com.bralemex.privilege.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.bralemex.framework.context.ApplicationContext;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.framework.web.WebTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

/** Login with login.type=ad: the password is checked by a bind at the Active Directory stand-in. */
public class ADUserServiceTest extends WebTestBase {

	/**
	 * Holds what put returned, the earlier value or null, so that restore can put it back.
	 */
	private Object loginType;

	@Before
	public void useAd() {
		loginType = ApplicationContext.getInstance().config.put("login.type", "ad");
	}

	@After
	public void restore() {
		// @After runs even when a test fails, so later tests see the earlier login type.
		ApplicationContext.getInstance().config.put("login.type", loginType);
	}

	private MvcResult login(MockHttpSession session, String password) throws Exception {
		return mvc.perform(post("/rds_web/login.do").contextPath("/rds_web").session(session)
				.param("username", "admin").param("password", password)).andReturn();
	}

	@Test
	public void domainPasswordLogsIn() throws Exception {
		MockHttpSession session = new MockHttpSession();
		assertEquals("/rds_web/index.do", login(session, "Ad#admin1").getResponse().getRedirectedUrl());
		assertEquals("admin", WebUtil.getCurrentUser(session).getId());
	}

	@Test
	public void wrongAndEmptyPasswordRefused() throws Exception {
		// "admin" logs in without this setting, as LoginControllerTest shows, so refusing it here
		// shows that the ad setting changes which check runs.
		for (String password : new String[] { "admin", "" }) {
			MockHttpSession session = new MockHttpSession();
			assertEquals("/index.jsp", login(session, password).getResponse().getForwardedUrl());
			assertNull(WebUtil.getCurrentUser(session));
		}
	}
}
