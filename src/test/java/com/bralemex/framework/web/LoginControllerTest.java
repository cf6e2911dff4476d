/*
 * Drives login through MockMvc on the web stack that WebTestBase builds, using the admin account.
 * A right password stores the user in the session and opens the index page. A wrong or empty one
 * forwards back to /index.jsp with a message and no user. A *.do page requested without a session
 * is redirected to the context root.
 */
package com.bralemex.framework.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

public class LoginControllerTest extends WebTestBase {

	/**
	 * The caller passes its own session so it can read the logged-in user from that session
	 * afterwards.
	 */
	private MvcResult login(MockHttpSession session, String user, String password) throws Exception {
		return mvc.perform(post("/rds_web/login.do").contextPath("/rds_web").session(session)
				.param("username", user).param("password", password)).andReturn();
	}

	@Test
	public void rightPasswordReachesIndex() throws Exception {
		MockHttpSession session = new MockHttpSession();
		assertEquals("/rds_web/index.do", login(session, "admin", "admin").getResponse().getRedirectedUrl());
		ISecurityUser user = WebUtil.getCurrentUser(session);
		assertEquals("admin", user.getId());

		// Reusing the same session shows that the login carries over to the next request through
		// the filter.
		MvcResult index = mvc.perform(get("/rds_web/index.do").contextPath("/rds_web").session(session)).andReturn();
		assertEquals("/WEB-INF/jsp/index.jsp", index.getResponse().getForwardedUrl());
	}

	@Test
	public void wrongAndEmptyPasswordRefused() throws Exception {
		for (String password : new String[] { "wrong", "" }) {
			MockHttpSession session = new MockHttpSession();
			MvcResult r = login(session, "admin", password);
			assertEquals("/index.jsp", r.getResponse().getForwardedUrl());
			assertNotNull(r.getRequest().getAttribute("message"));
			assertNull(WebUtil.getCurrentUser(session));
		}
	}

	@Test
	public void failedLoginMakesNoSession() throws Exception {
		// No session is passed, so a non-null getSession(false) would mean the failed login had
		// created one itself.
		MvcResult r = mvc.perform(post("/rds_web/login.do").contextPath("/rds_web").param("username", "admin")
				.param("password", "wrong")).andReturn();
		assertNull(r.getRequest().getSession(false));
	}

	@Test
	public void pageBehindFilterWithoutSessionGoesToLogin() throws Exception {
		// The request has no session at all, and the filter redirects it to "/rds_web" instead of
		// letting the controller answer.
		MvcResult r = mvc.perform(get("/rds_web/org/get_org.do").contextPath("/rds_web").param("id", "000000")).andReturn();
		assertEquals("/rds_web", r.getResponse().getRedirectedUrl());
	}
}
