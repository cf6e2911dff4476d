/*
 * JPA entity for t_input_template describing one input template: the table its data goes to
 * (tableName), its review level (checkFlow) and where its data block sits in the uploaded
 * workbook. ImportService reads sheet, startRow, startCol, endCol and endText to cut the block out
 * of a sheet, and reads checkFlow to pick the status of imported rows. @DynamicInsert makes
 * Hibernate leave null properties out of the INSERT, so database defaults apply to them.
 */
package com.selrovan.input.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;

/**
 * 填报模板：模板对应的Excel文件、数据表及其读取范围
 */
@Entity
@DynamicInsert
@Table(name = "t_input_template")
public class Template {

	private String id;
	private String name;
	private String tableName;
	/**
	 * Only the value "0" is tested in the shown services. It gives imported or submitted rows
	 * status "12"; any other value gives "4".
	 */
	private String checkFlow;// 审核级别 0-3
	private String userId;
	private String baseTable;
	private String createDate;
	private String type;
	private String category;
	private String path;
	/**
	 * Trimmed marker text. The first data row with a non-blank cell equal to it ends reading, and
	 * that row is itself skipped. Null means read to the sheet's last row.
	 */
	private String endText;
	/**
	 * One-based sheet number; null selects the first sheet.
	 */
	private Integer sheet;
	/**
	 * One-based first data row; null starts at the second sheet row.
	 */
	private Integer startRow;
	/**
	 * One-based first column; null means the first column.
	 */
	private Integer startCol;
	/**
	 * One-based last column, inclusive. Null derives it from startCol and the number of template
	 * fields.
	 */
	private Integer endCol;
	private String schema;
	private String method;

	@Id
	@Column(name = "f_tmp_id")
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	@Column(name = "f_tmp_name")
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Column(name = "f_table_name")
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	@Column(name = "f_check_flow")
	public String getCheckFlow() {
		return checkFlow;
	}
	public void setCheckFlow(String checkFlow) {
		this.checkFlow = checkFlow;
	}
	@Column(name = "f_user_id")
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	@Column(name = "f_base_table")
	public String getBaseTable() {
		return baseTable;
	}
	public void setBaseTable(String baseTable) {
		this.baseTable = baseTable;
	}
	@Column(name = "f_create_date")
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	@Column(name = "f_type")
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Column(name = "f_category")
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	@Column(name = "f_path")
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	@Column(name = "f_end_text")
	public String getEndText() {
		return endText;
	}
	public void setEndText(String endText) {
		this.endText = endText;
	}
	@Column(name = "f_sheet")
	public Integer getSheet() {
		return sheet;
	}
	public void setSheet(Integer sheet) {
		this.sheet = sheet;
	}
	@Column(name = "f_start_row")
	public Integer getStartRow() {
		return startRow;
	}
	public void setStartRow(Integer startRow) {
		this.startRow = startRow;
	}
	@Column(name = "f_start_col")
	public Integer getStartCol() {
		return startCol;
	}
	public void setStartCol(Integer startCol) {
		this.startCol = startCol;
	}
	@Column(name = "f_end_col")
	public Integer getEndCol() {
		return endCol;
	}
	public void setEndCol(Integer endCol) {
		this.endCol = endCol;
	}
	@Column(name = "f_schema")
	public String getSchema() {
		return schema;
	}
	public void setSchema(String schema) {
		this.schema = schema;
	}
	@Column(name = "f_method")
	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		this.method = method;
	}
}
