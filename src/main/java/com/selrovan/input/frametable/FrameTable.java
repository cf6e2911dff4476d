/*
 * Holds the settings for one table in the input frame as a plain bean. It carries a data URL, a
 * second URL for the main table's totals row, a row count, lists of Column and Opration entries
 * and a message. Nothing is computed here; callers set and read the fields.
 */
package com.selrovan.input.frametable;

import java.util.List;

public class FrameTable {
	   private String url;
	   private String rowsurl; //[主表合计行] 数据URL
	   
	   /**
	    * Boxed Integer, so it stays null until a caller sets it, and unboxing it before then
	    * throws.
	    */
	   private Integer maxCountRow ; //当前明细表多少行
	   private List<Column> columns;
	   
	   private List<Opration> oprations;
	   
	   private String msg;
	   
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	   public List<Opration> getOprations() {
		return oprations;
	}
	public void setOprations(List<Opration> oprations) {
		this.oprations = oprations;
	}
	   
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getRowsurl() {
		return rowsurl;
	}
	public void setRowsurl(String rowsurl) {
		this.rowsurl = rowsurl;
	}
	public List<Column> getColumns() {
		return columns;
	}
	public void setColumns(List<Column> columns) {
		this.columns = columns;
	}
	public Integer getMaxCountRow() {
		return maxCountRow;
	}
	public void setMaxCountRow(Integer maxCountRow) {
		this.maxCountRow = maxCountRow;
	}
	
}
