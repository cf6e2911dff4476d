package com.bralemex.web.service;

import com.bralemex.framework.privilege.dao.IUserDAO;
import com.bralemex.framework.privilege.model.IUser;
import com.bralemex.framework.security.encrypt.IEncrypt;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Login against t_user: the password as the encrypt method stores it, salted with the user name.
 */
public class SecurityUserService {

	@Autowired
	private IUserDAO userDAO;

	/** false for an unknown user or another password */
	public boolean login(String userName, String password, IEncrypt encrypt) {
		IUser user = userDAO.getUserByName(userName);
		return user != null && encrypt.encrypt(password, userName).equals(user.getPassword());
	}
}
