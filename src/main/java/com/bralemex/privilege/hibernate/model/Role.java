/*
 * A Hibernate entity for t_role that maps id, name, caption and desc to f_ columns; it implements
 * IRole so framework code can pass roles by id.
 */
package com.bralemex.privilege.hibernate.model;

import com.bralemex.framework.privilege.model.IRole;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "t_role")
public class Role implements IRole {

	private String id;
	private String name;
	private String caption;
	private String desc;

	@Id
	@Column(name = "f_role_id")
	public String getId() {
		// RoleDAO looks up and deletes roles by this id, the f_role_id column.
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "f_name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "f_caption")
	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	@Column(name = "f_desc")
	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
