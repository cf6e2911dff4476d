package com.bralemex.framework.util;

import com.bralemex.framework.security.model.ISecurityUser;

import javax.servlet.http.HttpSession;

public class WebUtil {

	/** session attribute holding the logged-in user */
	public static final String CURRENT_USER = "currentUser";

	/** session attribute holding the domain account whose SSO token the ESB accepted */
	public static final String SSO_DOMAIN_ID = "ssoDomainId";

	public static ISecurityUser getCurrentUser(HttpSession session) {
		return session == null ? null : (ISecurityUser) session.getAttribute(CURRENT_USER);
	}
}
