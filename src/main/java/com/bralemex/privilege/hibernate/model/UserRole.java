/*
 * Uses the same composite-key pattern as UserOrg for the user-role pair; UserDAO.addUserRole
 * writes to this table with direct SQL rather than through this entity.
 */
package com.bralemex.privilege.hibernate.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user's role (t_user_role); the pair is the id, so a new instance with both set can be deleted.
 */
@Entity
@Table(name = "t_user_role")
public class UserRole implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String roleId;

	@Id
	@Column(name = "f_user_id")
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Id
	@Column(name = "f_role_id")
	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof UserRole && hashKey().equals(((UserRole) o).hashKey());
	}

	@Override
	public int hashCode() {
		return hashKey().hashCode();
	}

	private String hashKey() {
		// Example: user "u1" and role "r1" give "u1\nr1", so two instances holding those values
		// are equal and hash alike.
		return userId + "\n" + roleId;
	}
}
