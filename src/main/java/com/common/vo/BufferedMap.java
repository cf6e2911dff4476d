/*
 * A HashMap from String keys to values, with typed getters that turn a stored value into a String,
 * int, long, BigDecimal or list of maps. Each getter reads the raw value, returns the caller's
 * default when the key is absent or maps to null, and otherwise converts through the value's
 * toString() text. A value that cannot be parsed is logged and replaced by the default rather than
 * thrown. Writes go through the inherited HashMap methods unchanged.
 */
package com.common.vo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The only constructor takes a source map, so every instance starts as a copy of some map's
 * entries.
 */
public class BufferedMap extends HashMap<String,Object>{
	private static final long serialVersionUID = 2529318558497243745L;

	public static final String DEFAULT_STRING="";
	public static final int DEFAULT_INT=0;
	public static final long DEFAULT_LONG=0;
	public static final BigDecimal DEFAULT_BIGDECIMAL=new BigDecimal(0);
	public static final List<Map<String,Object>> DEFAULT_LIST=new ArrayList<Map<String,Object>>();
	
	/**
	 * 传入一个Map的构造函数，当作一个复制关系进去
	 * @param map
	 */
	public <V> BufferedMap(Map<String,V> map){
		// A null or empty source yields an empty map rather than an exception.
		if(map==null || map.size()==0)return ;
		for( String key:map.keySet() ){
			put(key,map.get(key));
		}
	}
	private Logger logger=Logger.getLogger(BufferedMap.class);
	
	public String getString(String key){
		return getString(key,DEFAULT_STRING);
	}
	
	public String getString(String key,String defaultValue){
		Object o=super.get(key);
		if(o==null)return defaultValue;
		// Any non-null value is accepted, e.g. the Integer 99 becomes "99".
		return o.toString();
	}
	
	public int getInt(String key){
		return getInt(key,DEFAULT_INT);
	} 
	/**
	 * Never returns null: a missing key boxes the int default 0.
	 */
	public Integer getInteger(String key){
		return getInt(key,DEFAULT_INT);
	} 
	public int getInt(String key,int defaultValue){
		Object o=super.get(key);
		if(o==null)return defaultValue;
		try{
			// Parsing goes through the text, so "12", 88L and BigDecimal 77 all succeed, while
			// "3.5", "hehe" or "3000000000" throw and fall to the default.
			return Integer.valueOf(o.toString());
		}catch(Exception e){
			logger.error("o:"+o+","+e.getMessage(),e);
			return defaultValue;
		}
	}
	public long getLong(String key){
		return getLong(key,DEFAULT_LONG);
	} 
	public long getLong(String key,long defaultValue){
		Object o=super.get(key);
		if(o==null)return defaultValue;
		try{
			// Same text route as getInt, so a decimal such as "2.0" fails here even though it is
			// whole.
			return Long.valueOf(o.toString());
		}catch(Exception e){
			logger.error("o:"+o+","+e.getMessage(),e);
			return defaultValue;
		}
	}
	
	public BigDecimal getBigDecimal(String key){
		return getBigDecimal(key,DEFAULT_BIGDECIMAL);
	} 
	public BigDecimal getBigDecimal(String key,BigDecimal defaultValue){
		Object o=super.get(key);
		if(o==null)return defaultValue;
		try{
			// Any value whose text is a valid decimal works, e.g. the Integer 99 gives 99, and
			// "hehe" gives the default.
			return new BigDecimal(o.toString());
		}catch(Exception e){
			logger.error("o:"+o+","+e.getMessage(),e);
			return defaultValue;
		}
	}
	
	/**
	 * With no value for the key, every caller gets its own new empty list.
	 */
	public List<Map<String,Object>> getList(String key){
		return getList(key,new ArrayList<Map<String,Object>>());
	}
	@SuppressWarnings("unchecked")
	public List<Map<String,Object>> getList(String key,List<Map<String,Object>> defaultValue){
		Object o=super.get(key);
		if(o==null)return defaultValue;
		try{
			// Only the List type is checked at runtime; element types are not, so a list of
			// strings passes here. A non-list value raises ClassCastException, which is caught and
			// logged, and the default is returned.
			return (List<Map<String,Object>>) o;
		}catch(Exception e){
			logger.error("o:"+o+","+e.getMessage(),e);
			return defaultValue;
		}
	}
	
	public static void main(String[] args) {
		Map<String,Object> map=new HashMap<String, Object>();
		map.put("aaa", "hehe");
		map.put("bbb", 99);
		map.put("ccc", 88L);
		map.put("ddd", new BigDecimal(77));
		List<Map<String,Object>> list=new ArrayList<Map<String,Object>>();
		Map<String,Object> aaa=new HashMap<String,Object>();
		aaa.put("eee", "aaa");
		aaa.put("fff", "aaa");
		aaa.put("ggg", "aaa");
		aaa.put("hhh", "aaa");
		list.add(aaa);
		aaa=new HashMap<String,Object>();
		aaa.put("eee", "bbb");
		aaa.put("fff", "bbbb");
		aaa.put("ggg", "bbbbb");
		aaa.put("hhh", "bbbbbb");
		list.add(aaa);
		map.put("eee", list);
		BufferedMap bmap=new BufferedMap(map);
		System.out.println( bmap.getString("aaa") );
		System.out.println( bmap.getInt("bbb") );
		System.out.println( bmap.getLong("ccc") );
		System.out.println( bmap.getBigDecimal("ddd") );
		System.out.println( bmap.getList("eee") );
		
		// "aaa" holds "hehe", so these three calls each log an error and print their defaults 55,
		// 66 and 77.
		System.out.println( bmap.getInt("aaa",55) );
		System.out.println( bmap.getLong("aaa",66) );
		System.out.println( bmap.getBigDecimal("aaa",new BigDecimal(77)) );
		
		//test use super's method
		System.out.println( bmap.size() );
		System.out.println( bmap.containsKey("aaa") );
		System.out.println( bmap.containsValue("999") );
		System.out.println( bmap.isEmpty() );
	}
}
