/*
 * Runs the SSO sign-in through MockMvc. /sso/login.do receives a domain id and a token, and an
 * accepted token redirects to /login.do with the user name, which LoginController admits on the
 * session's SSO domain id alone. The same session must carry both requests, and every refusal
 * leaves no logged-in user.
 */
package com.bralemex.privilege.web.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.bralemex.framework.util.WebUtil;
import com.bralemex.framework.web.WebTestBase;
import com.common.util.DateUtil;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.util.DigestUtils;

/** Sign-in by ESB token (UUS1009T over TCP to the ESB stand-in, tokens from its own list). */
public class SSOFilterTest extends WebTestBase {

	private MvcResult sso(MockHttpSession session, String domainId, String token) throws Exception {
		// MockMvc needs the context path to prefix the request URI, so /rds_web appears in both.
		return mvc.perform(get("/rds_web/sso/login.do").contextPath("/rds_web").session(session)
				.param("domainId", domainId).param("token", token).param("employeeId", "03000203")).andReturn();
	}

	private String dayPassword() {
		// MD5 hex of the current system date as DateUtil formats it with '-', a password the login
		// must not accept.
		return DigestUtils.md5DigestAsHex(DateUtil.getSystemDate('-').getBytes());
	}

	@Test
	public void acceptedTokenLogsTheAccountIn() throws Exception {
		MockHttpSession session = new MockHttpSession(wac.getServletContext());
		String next = sso(session, "admin", "tok-admin-1").getResponse().getRedirectedUrl();
		assertEquals("/rds_web/login.do?username=admin", next);

		// The same session still holds the domain id the filter stored; no password is sent, and
		// the short-circuit in LoginController skips the password check once the SSO match holds.
		MvcResult login = mvc.perform(get(next).contextPath("/rds_web").session(session)).andReturn();
		assertEquals("/rds_web/index.do", login.getResponse().getRedirectedUrl());
		assertEquals("admin", WebUtil.getCurrentUser(session).getId());
	}

	@Test
	public void emptyTokenIsAnswered() throws Exception {
		MvcResult r = sso(new MockHttpSession(wac.getServletContext()), "admin", "");
		assertEquals("{result: 02, desc : '令牌传入不能为空'}", r.getResponse().getContentAsString());
	}

	@Test
	public void tokenOfAnotherAccountIsRefused() throws Exception {
		MvcResult r = mvc.perform(get("/rds_web/sso/login.do").contextPath("/rds_web").param("domainId", "admin")
				.param("token", "tok-esbuser-1").param("employeeId", "03000203")).andReturn();
		assertEquals("{result: 1009, desc :令牌无效}", r.getResponse().getContentAsString());
		// No session was passed in, and the refusal must not create one.
		assertNull(r.getRequest().getSession(false));
	}

	@Test
	public void dayPasswordRefused() throws Exception {
		MockHttpSession session = new MockHttpSession(wac.getServletContext());
		MvcResult r = mvc.perform(get("/rds_web/login.do").contextPath("/rds_web").session(session)
				.param("username", "admin").param("password", dayPassword())).andReturn();
		// A refused login forwards back to /index.jsp instead of redirecting to index.do.
		assertEquals("/index.jsp", r.getResponse().getForwardedUrl());
		assertNull(WebUtil.getCurrentUser(session));
	}
}
