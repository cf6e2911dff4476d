/*
 * Entity with property access over t_template_config. Each row describes one field of a source
 * table with attributes that parallel TemplateField: type, length, primary-key, not-null and
 * editable flags, a default value, and a format pattern with its description.
 */
package com.selvodex.input.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Source-field dictionary (t_template_config): one row per field of a source table (sysCode,
 * srcTabEng) that an input template can be built from; name is the source table's caption.
 */
@Entity
@Table(name = "t_template_config")
public class TemplateConfig {

	/**
	 * Integer key with no generator declared; it must be set before persisting.
	 */
	private Integer id;
	private String name;
	private String sysCode;
	private String srcTabEng;
	private String flag;
	/**
	 * Numeric, so ordering by it sorts 2 before 10, unlike a string column.
	 */
	private Integer fieldSeq;
	/**
	 * Column name of the source field; the field's description is in fieldComment.
	 */
	private String field;
	private String fieldType;
	/**
	 * Queries must use the property name fieldLendgth; the mapped column is field_length.
	 */
	private String fieldLendgth;
	private String fieldComment;
	/**
	 * Flag string; TemplateField's matching priKey is compared with '1'.
	 */
	private String priKey;
	private String notNull;
	/**
	 * Same convention as TemplateField.isEdit, where "1" marks a field that cannot be edited.
	 */
	private String isEdit;
	private String defaultValue;
	/**
	 * These property names differ in letter case from TemplateField's fmtPattern and
	 * fmtpatterndesc, so copying properties by name between the two classes does not match them.
	 */
	private String fmtpattern;
	private String fmtpatternDesc;
	private String method;

	@Id
	@Column(name = "id")
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "sys_code")
	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	@Column(name = "src_tab_eng")
	public String getSrcTabEng() {
		return srcTabEng;
	}

	public void setSrcTabEng(String srcTabEng) {
		this.srcTabEng = srcTabEng;
	}

	@Column(name = "flag")
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	@Column(name = "field_seq")
	public Integer getFieldSeq() {
		return fieldSeq;
	}

	public void setFieldSeq(Integer fieldSeq) {
		this.fieldSeq = fieldSeq;
	}

	@Column(name = "field")
	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	@Column(name = "field_type")
	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	@Column(name = "field_length")
	public String getFieldLendgth() {
		return fieldLendgth;
	}

	public void setFieldLendgth(String fieldLendgth) {
		this.fieldLendgth = fieldLendgth;
	}

	@Column(name = "field_comment")
	public String getFieldComment() {
		return fieldComment;
	}

	public void setFieldComment(String fieldComment) {
		this.fieldComment = fieldComment;
	}

	@Column(name = "pri_key")
	public String getPriKey() {
		return priKey;
	}

	public void setPriKey(String priKey) {
		this.priKey = priKey;
	}

	@Column(name = "not_null")
	public String getNotNull() {
		return notNull;
	}

	public void setNotNull(String notNull) {
		this.notNull = notNull;
	}

	@Column(name = "is_edit")
	public String getIsEdit() {
		return isEdit;
	}

	public void setIsEdit(String isEdit) {
		this.isEdit = isEdit;
	}

	@Column(name = "default_value")
	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Column(name = "fmtpattern")
	public String getFmtpattern() {
		return fmtpattern;
	}

	public void setFmtpattern(String fmtpattern) {
		this.fmtpattern = fmtpattern;
	}

	@Column(name = "fmtpattern_desc")
	public String getFmtpatternDesc() {
		return fmtpatternDesc;
	}

	public void setFmtpatternDesc(String fmtpatternDesc) {
		this.fmtpatternDesc = fmtpatternDesc;
	}

	@Column(name = "method")
	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
