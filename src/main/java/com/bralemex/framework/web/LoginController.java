package com.bralemex.framework.web;

import com.bralemex.framework.privilege.dao.IUserDAO;
import com.bralemex.framework.privilege.model.IUser;
import com.bralemex.framework.security.encrypt.EncryptMethod;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.web.service.SecurityUserService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Login and the start page. A known user gets in with the password check of adUserService, or
 * as the domain account that the SSO filter put in the session after the ESB accepted its token.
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
		IUser user = userDAO.getUserByName(username);
		HttpSession session = request.getSession(false);
		if (user != null && (session != null && username.equals(session.getAttribute(WebUtil.SSO_DOMAIN_ID))
				|| adUserService.login(username, password, encryptMethod))) {
			request.getSession().setAttribute(WebUtil.CURRENT_USER, user);
			return "redirect:/index.do";
		}
		request.setAttribute("message", "用户名或密码错误");
		return "/index.jsp";
	}

	@RequestMapping("/index")
	public String index() {
		return "/WEB-INF/jsp/index.jsp";
	}
}
