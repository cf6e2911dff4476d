/*
 * The user persistence operations the framework needs. UserDAO implements them on Hibernate, and
 * there getUserByName returns null for an unknown name.
 */
package com.bralemex.framework.privilege.dao;

import com.bralemex.framework.exception.DatabaseException;
import com.bralemex.framework.privilege.model.IUser;

public interface IUserDAO {

	IUser getUserByName(String name);

	void addUserRole(String userId, String roleId);

	void updateUserGroup(String userId, String groupId);

	void insertUser(IUser user) throws DatabaseException;

	void updateUser(IUser user);

	boolean userExists(IUser user);
}
