/*
 * JPA entity for t_input_templ_field, one row per column of an input template, tied to its
 * Template by templateId. Both named queries return a template's fields sorted by col, and the
 * second returns only those whose priKey is '1'. The services rely on list order: ImportService
 * puts the n-th cell read from a row under the n-th field, and result columns are mapped back to
 * fields by the same position.
 */
package com.selrovan.input.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * 模板字段：Excel的一列，对应模板数据表的一个字段
 */
@Entity
@Table(name = "t_input_templ_field")
@NamedQueries({
		// The single positional parameter binds the template id. Sorting by col keeps list order
		// equal to column order.
		@NamedQuery(name = "TemplateField.getByTemplId",
				query = "from TemplateField where templateId=? order by col"),
		@NamedQuery(name = "TemplateField.getByTemplIdpriKey",
				query = "from TemplateField where templateId=? and priKey='1' order by col")
	})
public class TemplateField {

	private String id;
	private String templateId;
	// Also used as the header text of exported sheets and as the caption of entry grid columns.
	private String name;// 列标题
	// Concatenated into SELECT and UPDATE statements as a column name, so it must name a real
	// column of the template's table.
	private String fieldName;// 数据表字段名
	private String fieldType;
	// The entry grid applies it only when greater than zero; null or 0 leaves the column at its
	// default width.
	private Integer width;
	// InputListService skips fields with "1" when building an UPDATE; any other value, null
	// included, counts as editable.
	private String isEdit;// 1:不可编辑
	// ImportService does not read this value; it takes cells by position, starting from the
	// template's start column.
	private Integer col;// 列号，从1开始
	private String sort;
	private String align;
	private String fmtPattern;
	private String fmtpatterndesc;
	private String notNull;
	// Matched against the string '1' by getByTemplIdpriKey.
	private String priKey;
	private String defaultValue;
	private String fieldLength;
	// Wrapper type, so null is possible and is distinct from false.
	private Boolean hidden;

	@Id
	@Column(name = "f_id")
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	@Column(name = "f_tmp_id")
	public String getTemplateId() {
		return templateId;
	}
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}
	@Column(name = "f_name")
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Column(name = "f_field_name")
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	@Column(name = "f_type")
	public String getFieldType() {
		return fieldType;
	}
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}
	@Column(name = "f_width")
	public Integer getWidth() {
		return width;
	}
	public void setWidth(Integer width) {
		this.width = width;
	}
	@Column(name = "is_edit")
	public String getIsEdit() {
		return isEdit;
	}
	public void setIsEdit(String isEdit) {
		this.isEdit = isEdit;
	}
	@Column(name = "f_col")
	public Integer getCol() {
		return col;
	}
	public void setCol(Integer col) {
		this.col = col;
	}
	@Column(name = "f_sort")
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	@Column(name = "f_align")
	public String getAlign() {
		return align;
	}
	public void setAlign(String align) {
		this.align = align;
	}
	@Column(name = "f_fmt_pattern")
	public String getFmtPattern() {
		return fmtPattern;
	}
	public void setFmtPattern(String fmtPattern) {
		this.fmtPattern = fmtPattern;
	}
	@Column(name = "f_fmt_pattern_desc")
	public String getFmtpatterndesc() {
		return fmtpatterndesc;
	}
	public void setFmtpatterndesc(String fmtpatterndesc) {
		this.fmtpatterndesc = fmtpatterndesc;
	}
	@Column(name = "f_not_null")
	public String getNotNull() {
		return notNull;
	}
	public void setNotNull(String notNull) {
		this.notNull = notNull;
	}
	@Column(name = "f_pri_key")
	public String getPriKey() {
		return priKey;
	}
	public void setPriKey(String priKey) {
		this.priKey = priKey;
	}
	@Column(name = "f_default_value")
	public String getDefaultValue() {
		return defaultValue;
	}
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	@Column(name = "f_field_length")
	public String getFieldLength() {
		return fieldLength;
	}
	public void setFieldLength(String fieldLength) {
		this.fieldLength = fieldLength;
	}
	@Column(name = "f_hidden")
	public Boolean isHidden() {
		return hidden;
	}
	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}
}
