package com.common.vo;

import java.util.List;

/**
 * 分页结果：rownum为起始行（从0开始），totalCount为总行数，data为本页数据
 */
public class Page<T> {

	private int pageSize;

	private int rownum;

	private int totalCount;

	private List<T> data;

	public Page(int pageSize, int rownum, int totalCount, List<T> data) {
		this.pageSize = pageSize;
		this.rownum = rownum;
		this.totalCount = totalCount;
		this.data = data;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getRownum() {
		return rownum;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public List<T> getData() {
		return data;
	}
}
