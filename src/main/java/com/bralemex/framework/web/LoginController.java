package com.bralemex.framework.web;

import com.bralemex.framework.privilege.dao.IUserDAO;
import com.bralemex.framework.privilege.model.IUser;
import com.bralemex.framework.security.encrypt.EncryptMethod;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.web.service.SecurityUserService;
import com.common.util.DateUtil;
import com.common.util.MD5Util;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Login and the start page. A known user gets in with the password check of adUserService, or
 * with the day password the SSO filter hands over after the ESB accepted the token.
 */
@Controller
public class LoginController {

	@Autowired
	@Qualifier("adUserService")
	private SecurityUserService adUserService;

	@Autowired
	private EncryptMethod encryptMethod;

	@Autowired
	private IUserDAO userDAO;

	@RequestMapping("/login")
	public String login(String username, String password, HttpServletRequest request) {
		// An unknown user name fails before any password is looked at.
		IUser user = userDAO.getUserByName(username);
		if (user != null && (MD5Util.MD5Encode(DateUtil.getSystemDate('-')).equals(password)
				|| adUserService.login(username, password, encryptMethod))) {
			// The session holds the stored entity. RequestContext later casts it to ISecurityUser,
			// so the model must implement both interfaces.
			request.getSession().setAttribute(WebUtil.CURRENT_USER, user);
			return "redirect:/index.do";
		}
		// On failure the login page is shown again, with this message as a request attribute.
		request.setAttribute("message", "用户名或密码错误");
		return "/index.jsp";
	}

	@RequestMapping("/index")
	public String index() {
		return "/WEB-INF/jsp/index.jsp";
	}
}
