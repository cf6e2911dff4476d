/*
 * Implements IUserDAO on the shared BaseDAO. Lookups by id or name use Hibernate. Role and group
 * changes run direct SQL on t_user_role and t_user. updateUser edits the loaded entity in place.
 * userExists reuses the name lookup.
 */
package com.bralemex.privilege.hibernate.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.framework.privilege.dao.IUserDAO;
import com.bralemex.framework.privilege.model.IUser;
import com.bralemex.framework.util.FrameUtil;
import com.bralemex.privilege.hibernate.model.User;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("userDAO")
public class UserDAO implements IUserDAO {

	@Autowired
	private BaseDAO<?> baseDAO;

	public IUser getUserById(String id) {
		return (User) baseDAO.getObjectById(User.class, id);
	}

	/** the user whose domain account is name, or null */
	public IUser getUserByName(String name) {
		List<?> list = baseDAO.findHQLObject("from User u where u.name=?", name);
		// Only the first match is returned; the HQL has no ordering, so if names repeat, which row
		// comes first is up to the database.
		return list.isEmpty() ? null : (User) list.get(0);
	}

	public void addUserRole(String userId, String roleId) {
		baseDAO.executeUpdateSql("insert into t_user_role (f_user_id, f_role_id) values (?,?)", userId, roleId);
	}

	public void updateUserGroup(String userId, String groupId) {
		baseDAO.executeUpdateSql("update t_user set f_group_id=? where f_user_id=?", groupId, userId);
	}

	public void insertUser(IUser user) {
		baseDAO.save(user);
	}

	/** the edited fields of user; the stored password stays when none is given, and so do the status and group */
	public void updateUser(IUser user) {
		User stored = (User) getUserById(user.getId());
		// No save call follows; the edits reach t_user only through Hibernate's change tracking of
		// this loaded entity.
		stored.setName(user.getName());
		stored.setCaption(user.getCaption());
		stored.setDesc(user.getDesc());
		stored.setEmail(user.getEmail());
		stored.setMobile(user.getMobile());
		// A null or empty password keeps the stored value; a non-empty one is stored exactly as
		// passed, with no hashing here.
		if (!FrameUtil.isEmpty(user.getPassword())) {
			stored.setPassword(user.getPassword());
		}
	}

	public boolean userExists(IUser user) {
		return getUserByName(user.getName()) != null;
	}
}
