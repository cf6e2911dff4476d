/*
 * A Hibernate entity over t_org that supports walking the organisation tree: orgPCode holds the
 * parent's orgCode, and the two named queries fetch one organisation by code and the children of a
 * parent within one type. Hibernate generates the id on insert as a UUID with the uuid2 strategy.
 */
package com.bralemex.privilege.hibernate.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * An organisation (t_org); type "0" managing, "1" data organisation; the root's parent code is "0".
 */
@Entity
@Table(name = "t_org")
@NamedQueries({
		// Parameters are positional. getByCode takes the code. getChildren takes the type first,
		// then the parent code; for example ("1", "0") returns the top-level data organisations.
		@NamedQuery(name = "Org.getByCode", query = "from Org o where o.orgCode=?"),
		@NamedQuery(name = "Org.getChildren", query = "from Org o where o.type=? and o.orgPCode=?") })
public class Org {

	private String id;
	private String orgCode;
	private String name;
	private String type;
	private String orgPCode;
	private Integer level;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid2")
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

	@Column(name = "f_name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "f_type")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Column(name = "f_org_pcode")
	public String getOrgPCode() {
		return orgPCode;
	}

	public void setOrgPCode(String orgPCode) {
		this.orgPCode = orgPCode;
	}

	@Column(name = "f_level")
	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}
}
