package com.bralemex.privilege.hibernate.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A node of the organisation-user tree (view v_org_user): live organisations under their parent,
 * and users under each organisation they belong to (orgCode then holds the user id).
 */
@Entity
@Table(name = "v_org_user")
public class orgUser {

	private String id;
	private String orgCode;
	private String orgPCode;
	private String name;
	private String type;
	private String children;

	@Id
	@Column(name = "f_id")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "f_org_code")
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	@Column(name = "f_org_pcode")
	public String getOrgPCode() {
		return orgPCode;
	}

	public void setOrgPCode(String orgPCode) {
		this.orgPCode = orgPCode;
	}

	@Column(name = "f_name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** "org" or "user" */
	@Column(name = "f_type")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Transient
	public String getChildren() {
		return children;
	}

	public void setChildren(String children) {
		this.children = children;
	}
}
