package com.jaltavik.vo.easyui;

import com.common.vo.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * easyui datagrid 数据: {total, rows}
 */
public class Pager<T> {

	private long total;

	private List<T> rows = new ArrayList<T>();

	public static <T> Pager<T> fromPage(Page<T> page) {
		Pager<T> pager = new Pager<T>();
		if (page == null) {
			return pager;
		}
		pager.total = page.getTotalCount();
		if (page.getData() != null) {
			pager.rows = page.getData();
		}
		return pager;
	}

	public long getTotal() {
		return total;
	}

	public List<T> getRows() {
		return rows;
	}
}
