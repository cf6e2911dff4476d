/*
 * Entity over uus_user using field access, since @Id sits on the id field, so every declared field
 * is persistent without needing a getter. Getters exist only for the name, status, contact and
 * organisation fields, and there are no setters.
 */
package com.selvodex.input.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user from the user directory (UUS1016T reply). XmlReporParseUtil fills the declared fields by
 * name from SvcBody; the key element (domainId) goes into id.
 */
@Entity
@Table(name = "uus_user")
public class UusUser {

	/**
	 * Stored in column domainid, while HQL refers to it as id; the other fields map under the
	 * configured naming strategy.
	 */
	@Id
	@Column(name = "domainid")
	private String id;
	private String employeeId;
	private String tellerNo;
	private String givenName;
	private String surName;
	private String idType;
	private String idCode;
	private String sex;
	private String birthDate;
	private String marriage;
	private String jobDate;
	private String empType;
	private String organCode;
	private String place;
	private String attachOrgan;
	private String theEntryDate;
	private String status;
	private String sysStatus;
	private String fixCountryCode;
	private String companyCountryCode;
	private String houseCountryCode;
	private String country;
	private String orderno;
	private String lastName;
	private String firstName;
	private String email;
	private String mobile;

	public String getId() {
		return id;
	}

	public String getSurName() {
		return surName;
	}

	public String getGivenName() {
		return givenName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getStatus() {
		return status;
	}

	public String getSysStatus() {
		return sysStatus;
	}

	public String getEmail() {
		return email;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOrganCode() {
		return organCode;
	}
}
