/*
 * Entity over uus_organ using field access, because @Id sits on the id field, so every declared
 * field is persistent and maps to a column under the configured naming strategy. Only six fields
 * have getters and none has a setter, so values reach the object by reflection or Hibernate
 * loading rather than through this class's methods.
 */
package com.selvodex.input.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An organisation from the user directory (UUS1015T reply). XmlReporParseUtil fills the declared
 * fields by name from SvcBody; the key element (organCodeKey) goes into id.
 */
@Entity
@Table(name = "uus_organ")
public class UusOrgan {

	@Id
	private String id;
	private String organCode;
	private String funOrgan;
	private String funDep;
	private String zoneno;
	private String legal;
	private String organCnFullName;
	private String organCnShortName;
	private String organStateCode;
	private String xzupOrganCode;
	private String organStatus;
	private String organType;
	private String isSt;
	private String isHs;
	private String isYy;
	private String isXz;
	private String isZw;
	private String organLevel;
	private String country;
	private String province;
	private String city;
	private String county;
	private String financialLicNum;

	public String getId() {
		return id;
	}

	public String getXzupOrganCode() {
		return xzupOrganCode;
	}

	public String getOrganCnFullName() {
		return organCnFullName;
	}

	public String getOrganCode() {
		return organCode;
	}

	public String getOrganStateCode() {
		return organStateCode;
	}

	public String getOrganStatus() {
		return organStatus;
	}
}
