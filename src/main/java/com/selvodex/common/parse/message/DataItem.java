/*
 * Serializable holder for one parsed message node: its name, type, header flag and parent node
 * name, plus actualdata. actualdata is a map created with the object and exposed directly, so
 * callers fill it in place.
 */
package com.selvodex.common.parse.message;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 报文节点数据：actualdata以类型名为键保存节点的值
 */
public class DataItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String type;

	private String header;

	private String parentnodename;

	/**
	 * Never null: it is initialised here, no setter replaces it, and the getter hands out this
	 * same map.
	 */
	private Map<String, Object> actualdata = new HashMap<String, Object>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getParentnodename() {
		return parentnodename;
	}

	public void setParentnodename(String parentnodename) {
		this.parentnodename = parentnodename;
	}

	public Map<String, Object> getActualdata() {
		return actualdata;
	}
}
