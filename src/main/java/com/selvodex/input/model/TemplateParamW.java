/*
 * Entity over t_template_param linking a template id to a role id, keyed by a caller-assigned
 * string f_id. HQL must use the property names tempID and roleID, not the column names.
 */
package com.selvodex.input.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A template-role permission row of t_template_param, as the template pick-list's HQL reads it.
 */
@Entity
@Table(name = "t_template_param")
public class TemplateParamW {

	private String id;
	private String tempID;
	private String roleID;

	@Id
	@Column(name = "f_id")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "f_template_id")
	public String getTempID() {
		return tempID;
	}

	public void setTempID(String tempID) {
		this.tempID = tempID;
	}

	@Column(name = "f_role_id")
	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}
}
