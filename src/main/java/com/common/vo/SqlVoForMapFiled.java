package com.common.vo;

public class SqlVoForMapFiled {

	private String fieldName;

	private String alias;

	public String getFieldName() {
		return fieldName;
	}

	public String getAlias() {
		return alias;
	}
}
