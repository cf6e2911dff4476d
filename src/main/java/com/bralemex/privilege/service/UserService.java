package com.bralemex.privilege.service;

import com.bralemex.framework.privilege.model.IUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userService")
public class UserService {

	@Autowired
	private UserDAO userDAO;

	public IUser getUserByName(String name) {
		return userDAO.getUserByName(name);
	}
}
