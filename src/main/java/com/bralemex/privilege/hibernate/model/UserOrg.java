/*
 * A Hibernate entity whose composite key is user id, organisation code and type, mapped as several
 * @Id properties on the entity itself. With that mapping the class must be Serializable and define
 * equals and hashCode over the key, which hashKey provides.
 */
package com.bralemex.privilege.hibernate.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user's organisation of a type (t_user_org); the table has no id column, all three columns are the id.
 */
@Entity
@Table(name = "t_user_org")
public class UserOrg implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String orgCode;
	private String type;

	@Id
	@Column(name = "f_user_id")
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Id
	@Column(name = "f_org_code")
	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	@Id
	@Column(name = "f_type")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof UserOrg && hashKey().equals(((UserOrg) o).hashKey());
	}

	@Override
	public int hashCode() {
		return hashKey().hashCode();
	}

	private String hashKey() {
		// The newline separator keeps ("ab", "c") and ("a", "bc") apart; null parts become the
		// text "null", so two instances with every key part null are equal.
		return userId + "\n" + orgCode + "\n" + type;
	}
}
