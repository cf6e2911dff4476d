/*
 * The t_user entity serves two interfaces. As IUser, UserDAO loads, edits and saves it. As
 * ISecurityUser, it is what RequestContext.getCurrentUser casts the session attribute to;
 * LoginController stores the loaded User there, so the cast holds.
 */
package com.bralemex.privilege.hibernate.model;

import com.bralemex.framework.privilege.model.IUser;
import com.bralemex.framework.security.model.ISecurityUser;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user of the platform (t_user); name is the domain account, desc the organisation code.
 */
@Entity
@Table(name = "t_user")
public class User implements IUser, ISecurityUser {

	private String id;
	private String name;
	private String caption;
	private String desc;
	private String email;
	/**
	 * groupId is not part of IUser; UserDAO changes it only with direct SQL in updateUserGroup,
	 * and updateUser leaves it untouched.
	 */
	private String groupId;
	private String mobile;
	private String password;
	/**
	 * IUser has only a setter for status, and updateUser does not copy it, so an edit keeps the
	 * stored status.
	 */
	private String status;

	@Id
	@Column(name = "f_user_id")
	public String getId() {
		// The id has no generator, so insertUser needs it set first, which IUser.setId allows.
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

	@Column(name = "f_email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "f_group_id")
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	@Column(name = "f_mobile")
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Column(name = "f_password")
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Column(name = "f_status")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
