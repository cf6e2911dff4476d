/*
 * A Hibernate entity for t_org_adlice rows that link a template to a tree node by its code, with a
 * type column. Hibernate assigns the id on insert with the uuid2 strategy.
 */
package com.bralemex.privilege.hibernate.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A template assigned to a node of the organisation-user tree, with the template's type.
 */
@Entity
@Table(name = "t_org_adlice")
public class Orgadlice {

	private String id;
	private String templateId;
	/**
	 * This is plain text, not a mapped association, so no organisation or user is loaded with it.
	 */
	private String orgCode;
	private String type;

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

	@Column(name = "f_template_id")
	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	@Column(name = "f_org_code")
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	@Column(name = "f_type")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
