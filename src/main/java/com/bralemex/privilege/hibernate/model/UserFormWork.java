/*
 * Plain holder of a user's id and name, one role's id and caption, a code id, an org name and a
 * user domain id. It has only getters and setters, and every field is a String that stays null
 * until set.
 */
package com.bralemex.privilege.hibernate.model;

public class UserFormWork {
	private String f_user_id;
	private String f_username;
	private String f_role_id;
	private String f_role_caption;
	private String f_code_id;
	private String f_org_name;
	/**
	 * This field mixes an f_ prefix with camel case, so its accessors are getF_user_domainId and
	 * setF_user_domainId.
	 */
	private String f_user_domainId;
	
	public String getF_user_id() {
		return f_user_id;
	}
	public void setF_user_id(String f_user_id) {
		this.f_user_id = f_user_id;
	}
	public String getF_username() {
		return f_username;
	}
	public void setF_username(String f_username) {
		this.f_username = f_username;
	}
	public String getF_role_id() {
		return f_role_id;
	}
	public void setF_role_id(String f_role_id) {
		this.f_role_id = f_role_id;
	}
	public String getF_role_caption() {
		return f_role_caption;
	}
	public void setF_role_caption(String f_role_caption) {
		this.f_role_caption = f_role_caption;
	}
	public String getF_code_id() {
		return f_code_id;
	}
	public void setF_code_id(String f_code_id) {
		this.f_code_id = f_code_id;
	}
	public String getF_org_name() {
		return f_org_name;
	}
	public void setF_org_name(String f_org_name) {
		this.f_org_name = f_org_name;
	}
	public String getF_user_domainId() {
		return f_user_domainId;
	}
	public void setF_user_domainId(String f_user_domainId) {
		this.f_user_domainId = f_user_domainId;
	}
	
	
	
}
