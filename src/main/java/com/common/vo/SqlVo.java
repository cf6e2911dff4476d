/*
 * A plain holder that pairs a SQL string with its positional parameter array; the constructor and
 * setters store the given references without checks.
 */
package com.common.vo;

/**
 *
 * sql组织类
 */
public class SqlVo {
	/**
	 * sql语句
	 */
	private String sql;
	/**
	 * sql参数
	 */
	private Object[] prmtrs;
	public SqlVo() {
		super();
	}
	public SqlVo(String sql, Object[] prmtrs) {
		super();
		this.sql = sql;
		this.prmtrs = prmtrs;
	}
	public String getSql() {
		return sql;
	}
	public void setSql(String sql) {
		this.sql = sql;
	}
	public Object[] getPrmtrs() {
		return prmtrs;
	}
	public void setPrmtrs(Object[] prmtrs) {
		this.prmtrs = prmtrs;
	}
	
}
