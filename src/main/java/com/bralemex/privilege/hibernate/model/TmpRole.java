/*
 * A Hibernate entity that links a template to a role in t_tmp_role. Its columns have no f_ prefix,
 * unlike most tables here, and the id has no generator, so it must be assigned before saving.
 */
package com.bralemex.privilege.hibernate.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A role allowed to a template (t_tmp_role).
 */
@Entity
@Table(name = "t_tmp_role")
public class TmpRole {

	private String id;
	private String templateId;
	private String roleId;

	@Id
	@Column(name = "id")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "template_id")
	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	@Column(name = "role_id")
	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
}
