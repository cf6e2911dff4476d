package com.bralemex.mybaits.freesql.model;

import java.util.List;

/**
 * Rows for one multi-row insert: table, comma-joined field list, and each row's SQL literals.
 */
public class BatchValue {

	private String table;
	/**
	 * The field order must match the order of literals in every row.
	 */
	private String fields;
	/**
	 * One entry per row, in insert order.
	 */
	private List<String> values;

	public void setTable(String table) {
		this.table = table;
	}

	public void setFields(String fields) {
		this.fields = fields;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}

	public String getTable() {
		return table;
	}

	public String getFields() {
		return fields;
	}

	public List<String> getValues() {
		return values;
	}
}
