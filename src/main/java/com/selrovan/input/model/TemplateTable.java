/*
 * Holds just a data table name, read-only because there is no setter.
 */
package com.selrovan.input.model;

/**
 * 模板对应的数据表
 */
public class TemplateTable {

	private String name;

	public String getName() {
		return name;
	}
}
