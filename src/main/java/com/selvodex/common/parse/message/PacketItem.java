/*
 * Definition of one message node, fixed at construction since there are no setters. The
 * four-argument constructor leaves header null; the five-argument one delegates to it and then
 * sets header.
 */
package com.selvodex.common.parse.message;

/**
 * 报文节点定义：标签名、类型、上级标签、值、报文头标识（header/noheader）
 */
public class PacketItem {

	private String name;

	private String type;

	private String parentnodename;

	private String value;

	/**
	 * Null unless the five-argument constructor was used.
	 */
	private String header;

	public PacketItem(String name, String type, String parentnodename, String value) {
		this.name = name;
		this.type = type;
		this.parentnodename = parentnodename;
		this.value = value;
	}

	public PacketItem(String name, String type, String parentnodename, String value, String header) {
		this(name, type, parentnodename, value);
		this.header = header;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public String getHeader() {
		return header;
	}
}
