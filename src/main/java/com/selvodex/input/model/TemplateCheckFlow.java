/*
 * Entity with property access over t_tmpcheck_user. Each row links a template (f_tmp_id) to an
 * organisation and a user, with a flow level and a status, all held as strings.
 */
package com.selvodex.input.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A reviewer of a template (t_tmpcheck_user): user, organisation and review level.
 */
@Entity
@Table(name = "t_tmpcheck_user")
public class TemplateCheckFlow {

	/**
	 * String key with no generator declared, so the caller assigns it.
	 */
	private String id;
	private String tmpId;
	private String orgCode;
	private String userId;
	/**
	 * Held as a string, so comparisons are textual: "10" sorts before "2".
	 */
	private String flowLevel;
	private String status;

	@Id
	@Column(name = "id")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "f_tmp_id")
	public String getTmpId() {
		return tmpId;
	}

	public void setTmpId(String tmpId) {
		this.tmpId = tmpId;
	}

	@Column(name = "f_org_code")
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	@Column(name = "f_user_id")
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Column(name = "f_flow_level")
	public String getFlowLevel() {
		return flowLevel;
	}

	public void setFlowLevel(String flowLevel) {
		this.flowLevel = flowLevel;
	}

	@Column(name = "f_status")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
