/*
 * Permission levels, each pairing a short code with a Chinese label; toString yields the code
 * rather than the constant name.
 */
package com.selvodex.constants;

public enum PermissionEnum {

	/**
	 * 0录入
	 * 1一级审核
	 * 2二级审核
	 * 3三级审核
	 */
	INPUT("0","录入权限"),
	CHECK_1("1","一级审核权限"),
	CHECK_2("2","二级审核权限"),
	CHECK_3("3","三级审核权限"),
	QUERY("q","查询权限");
	
	
	
	private String value;
	
	private String text;

	
	private PermissionEnum(String value, String text){
		
		this.value=value;
		this.text=text;
	}

	public String getValue() {
		return value;
	}

	public String getText() {
		return text;
	}

	/**
	 * Scans every constant in turn and returns null for an unknown or null code, for example "4".
	 */
	public static PermissionEnum getByValue(String value){
		for(PermissionEnum pe:PermissionEnum.values()){
			
			if( pe.getValue().equals(value)){
				
				return pe;
			}
		}
		return null;
	}
	
	public String toString(){
		
		return this.getValue();
	}
	
}
