package com.jaltavik.pojo;

import com.bralemex.framework.util.JsonUtil;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 角色报表
 */
@Entity
@Table(name = "RWA_ROLE_REPORT")
public class RwaRoleReport implements Serializable {

	private String id;
	private String roleId;
	private String reportId;
	private String permission;

	@Id
	@Column(name = "ID")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "ROLE_ID")
	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	@Column(name = "REPORT_ID")
	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	@Column(name = "PERMISSION")
	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	@Override
	public String toString() {
		try {
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}
}
