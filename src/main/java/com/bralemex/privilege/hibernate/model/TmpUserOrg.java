/*
 * Plain holder that pairs a user's account fields with one org's code and name, with only getters
 * and setters. The user fields carry the f_ prefix used by column names elsewhere, while the org
 * fields use org_.
 */
package com.bralemex.privilege.hibernate.model;

import java.util.Date;

/**
 * No mapping or validation is declared, so every field stays null until set. The getter for
 * f_reg_date returns the same Date object it holds, so changing that Date changes this object.
 */
public class TmpUserOrg{
	private String f_user_id;
	private String f_caption;
	private String f_desc;
	private String f_email;
	private String f_group_id;
	private String f_mobile;
	private String f_name;
	private String f_password;
	private Date f_reg_date;
	private String f_status;
	/**
	 * org_code and org_name describe the org paired with this user as separate values, not as a
	 * link to an Org object.
	 */
	private String org_code;
	private String org_name;
	public String getF_user_id() {
		return f_user_id;
	}
	public void setF_user_id(String f_user_id) {
		this.f_user_id = f_user_id;
	}
	public String getF_caption() {
		return f_caption;
	}
	public void setF_caption(String f_caption) {
		this.f_caption = f_caption;
	}
	public String getF_desc() {
		return f_desc;
	}
	public void setF_desc(String f_desc) {
		this.f_desc = f_desc;
	}
	public String getF_email() {
		return f_email;
	}
	public void setF_email(String f_email) {
		this.f_email = f_email;
	}
	public String getF_group_id() {
		return f_group_id;
	}
	public void setF_group_id(String f_group_id) {
		this.f_group_id = f_group_id;
	}
	public String getF_mobile() {
		return f_mobile;
	}
	public void setF_mobile(String f_mobile) {
		this.f_mobile = f_mobile;
	}
	public String getF_name() {
		return f_name;
	}
	public void setF_name(String f_name) {
		this.f_name = f_name;
	}
	public String getF_password() {
		return f_password;
	}
	public void setF_password(String f_password) {
		this.f_password = f_password;
	}
	public Date getF_reg_date() {
		return f_reg_date;
	}
	public void setF_reg_date(Date f_reg_date) {
		this.f_reg_date = f_reg_date;
	}
	public String getF_status() {
		return f_status;
	}
	public void setF_status(String f_status) {
		this.f_status = f_status;
	}
	public String getOrg_code() {
		return org_code;
	}
	public void setOrg_code(String org_code) {
		this.org_code = org_code;
	}
	public String getOrg_name() {
		return org_name;
	}
	public void setOrg_name(String org_name) {
		this.org_name = org_name;
	}
	 
	
	
	 
}
