/*
 * A second entity over t_org, used to manage organisations with their status columns.
 * DynamicInsert leaves null properties out of the INSERT, so an unset organStatus takes the
 * column's default. The two named update queries delete softly by code or by id. children is not
 * persisted.
 */
package com.bralemex.privilege.hibernate.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;

/**
 * An organisation of t_org with its state; organStatus 2 is a live organisation (the column's
 * default), the two deletes set 3; an edit of the entity keeps the stored state.
 */
@Entity
@DynamicInsert
@Table(name = "t_org")
@NamedQueries({
		@NamedQuery(name = "OrgMgr.getByCode", query = "from OrgMgr o where o.orgCode=?"),
		@NamedQuery(name = "OrgMgr.updateByCode", query = "update OrgMgr set organStatus=3 where orgCode=?"),
		@NamedQuery(name = "OrgMgr.updateById", query = "update OrgMgr set organStatus=3 where id=?") })
public class OrgMgr {

	private String id;
	private String orgCode;
	private String name;
	private String type;
	private String orgPCode;
	private Integer level;
	private Integer organStatus;
	private Integer organStateCode;
	private String children;

	// There is no generator here, unlike Org, so the id must be set before saving.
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

	// updatable=false leaves this column out of UPDATEs generated from the entity, which is how an
	// edit keeps the stored state; the named update queries set the column directly.
	@Column(name = "f_organ_status", updatable = false)
	public Integer getOrganStatus() {
		return organStatus;
	}

	public void setOrganStatus(Integer organStatus) {
		this.organStatus = organStatus;
	}

	@Column(name = "f_organ_state_code")
	public Integer getOrganStateCode() {
		return organStateCode;
	}

	public void setOrganStateCode(Integer organStateCode) {
		this.organStateCode = organStateCode;
	}

	/** "1" when the organisation has live sub-organisations */
	@Transient
	public String getChildren() {
		return children;
	}

	public void setChildren(String children) {
		this.children = children;
	}
}
