/*
 * Holds a list of select fields, a trailing SQL fragment and a parameter array, and assembles them
 * into a select statement. getSql reads only the fields and sqlFrom; prmtrs is stored for the
 * caller to bind.
 */
package com.common.vo;

import com.common.exceptions.BusinessException;
import com.common.util.StringUtils;

import java.util.List;

public class SqlVoForMap {
	
	private List<SqlVoForMapFiled> fileds;
	
	private String sqlFrom;
	
	private Object[] prmtrs;
	
	public SqlVoForMap(List<SqlVoForMapFiled> fileds, String sqlFrom) {
		super();
		this.fileds = fileds;
		this.sqlFrom = sqlFrom;
	}
	
	public Object[] getPrmtrs() {
		return prmtrs;
	}
	public void setPrmtrs(Object[] prmtrs) {
		this.prmtrs = prmtrs;
	}

	public List<SqlVoForMapFiled> getFileds() {
		return fileds;
	}

	public void setFileds(List<SqlVoForMapFiled> fileds) {
		this.fileds = fileds;
	}

	public String getSqlFrom() {
		return sqlFrom;
	}

	public void setSqlFrom(String sqlFrom) {
		this.sqlFrom = sqlFrom;
	}
	
	
	/**
	 * Writes each field name, adds its alias after a space when StringUtils.isEmpty says the alias
	 * is not empty, and separates entries with commas. For example, fields id (no alias) and name
	 * (alias n) with sqlFrom "from t where a=?" give "select id,name n from t where a=?".
	 */
	public String getSql(){
		
		// Throwing here also protects the comma removal below, which would otherwise delete the
		// final character of "select ".
		if( getFileds()==null || getFileds().size()==0 ){
			throw new BusinessException("查询字段不能为空");
		}
		StringBuffer sb=new StringBuffer();
		sb.append("select ");
		for( SqlVoForMapFiled filed:getFileds() ){
			
			sb.append(filed.getFieldName());
			if(!StringUtils.isEmpty(filed.getAlias())){
				sb.append(" "+filed.getAlias());
			}
			sb.append(",");
		}
		//去掉最后的逗号
		sb.deleteCharAt(sb.length()-1);
		// Only a space is added, so sqlFrom must bring its own from keyword.
		sb.append(" ");
		sb.append(getSqlFrom());
		return sb.toString();
	}
	
}
