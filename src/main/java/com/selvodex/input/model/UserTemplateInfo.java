/*
 * Entity over t_user_template_info pairing a user id with a role id. It is keyed by a string f_id
 * that the caller sets, since no generator is declared, and all three columns map through getter
 * annotations.
 */
package com.selvodex.input.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user's template assignment (t_user_template_info): the role the user holds for an
 * organisation.
 */
@Entity
@Table(name = "t_user_template_info")
public class UserTemplateInfo {

	private String id;
	private String userId;
	private String roleId;

	@Id
	@Column(name = "f_id")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "f_user_id")
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Column(name = "f_role_id")
	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
}
