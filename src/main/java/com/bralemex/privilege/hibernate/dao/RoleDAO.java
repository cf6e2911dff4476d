/*
 * Loads and deletes Role rows by id through the shared BaseDAO; the cast relies on getObjectById
 * returning an instance of the requested class.
 */
package com.bralemex.privilege.hibernate.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.privilege.hibernate.model.Role;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("roleDAO")
public class RoleDAO {

	@Autowired
	private BaseDAO<?> baseDAO;

	public Role getRoleById(String id) {
		return (Role) baseDAO.getObjectById(Role.class, id);
	}

	public void deleteRoleById(String id) {
		baseDAO.deleteById(Role.class, id);
	}
}
