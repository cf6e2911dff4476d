/*
 * A Hibernate entity that links a template, a user and an organisation code in t_tmp_user. Like
 * TmpRole, its columns have no f_ prefix and its id has no generator, so it must be assigned
 * before saving.
 */
package com.bralemex.privilege.hibernate.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user allowed to a template, for one organisation (t_tmp_user).
 */
@Entity
@Table(name = "t_tmp_user")
public class TmpUser {

	private String id;
	private String templateId;
	private String userId;
	private String orgCode;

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

	@Column(name = "user_id")
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Column(name = "org_code")
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
}
