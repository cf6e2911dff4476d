package com.selrovan.input.model;

/**
 * 模板对应的数据表
 */
public class TemplateTable {

	private String id;
	private String name;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
