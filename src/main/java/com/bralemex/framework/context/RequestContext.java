/*
 * Reads and writes session attributes of the request that Spring bound to the current thread, and
 * returns the logged-in user stored under WebUtil.CURRENT_USER; it keeps no state of its own.
 */
package com.bralemex.framework.context;

import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * The current request's session, as Spring binds the request to the handling thread.
 */
public class RequestContext {

	private static final RequestContext instance = new RequestContext();

	public static RequestContext getInstance() {
		return instance;
	}

	public ISecurityUser getCurrentUser() {
		return (ISecurityUser) getSessionObj(WebUtil.CURRENT_USER);
	}

	public Object getSessionObj(String key) {
		// Outside a request no attributes are bound, so a read returns null instead of failing.
		RequestAttributes attrs = RequestContextHolder.getRequestAttributes();
		return attrs == null ? null : attrs.getAttribute(key, RequestAttributes.SCOPE_SESSION);
	}

	public void setSessionObj(String key, Object value) {
		// currentRequestAttributes throws IllegalStateException when no request is bound, so
		// writes fail outside a request where reads do not.
		RequestContextHolder.currentRequestAttributes().setAttribute(key, value, RequestAttributes.SCOPE_SESSION);
	}
}
