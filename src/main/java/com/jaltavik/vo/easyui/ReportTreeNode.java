package com.jaltavik.vo.easyui;

import com.jaltavik.pojo.RwaReport;
import com.jaltavik.pojo.RwaReportCatalog;

import java.util.ArrayList;
import java.util.List;

/**
 * easyui tree 节点, type: 1 目录, 2 报表
 */
public class ReportTreeNode {

	private String id;

	private String text;

	private String type;

	private RwaReportCatalog catalog;

	private RwaReport report;

	private List<ReportTreeNode> children = new ArrayList<ReportTreeNode>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public RwaReportCatalog getCatalog() {
		return catalog;
	}

	public void setCatalog(RwaReportCatalog catalog) {
		this.catalog = catalog;
	}

	public RwaReport getReport() {
		return report;
	}

	public void setReport(RwaReport report) {
		this.report = report;
	}

	public List<ReportTreeNode> getChildren() {
		return children;
	}

	public void setChildren(List<ReportTreeNode> children) {
		this.children = children;
	}
}
