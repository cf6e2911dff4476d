/*
 * Holds one LC_DB row (id, name and status) as a JPA entity whose annotations sit on the getters.
 * It copies the row to and from a Map keyed by column name. fillMap and fromMap use the same three
 * keys, and fromMapList converts a list of rows by calling fromMap on each one.
 */
package com.jaltavik.pojo;

import com.common.vo.BufferedMap;
import com.bralemex.framework.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 数据库列表
 */
@Entity
@Table(name = "LC_DB")
public class LcDb implements Serializable { 
    
	
	
	/**
	 * Builds an unsaved instance from the three values, with dbId becoming the primary key; every
	 * field of the class is set.
	 */
	public static LcDb getLcDb(String dbId,String dbStatus,String dbName){
		LcDb lcDb = new LcDb();
		lcDb.setId(dbId);
		lcDb.setDbStatus(dbStatus);
		lcDb.setDbName(dbName);
		return lcDb;
	}
     
	//默认字段
	private String id;
	private String dbName;
	private String dbStatus;
	
	@Id
	@Column(name = "ID")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	@Column(name = "DB_NAME")
	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}
	
	@Column(name = "DB_STATUS")
	public String getDbStatus() {
		return dbStatus;
	}

	public void setDbStatus(String dbStatus) {
		this.dbStatus = dbStatus;
	}
	
	@Override
	public String toString() {
		// If JSON serialization throws, this falls back to the default Object form rather than
		// propagating the exception.
		try {
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}


	

	public void fillMap(Map<String, Object> map) {
		map.put("ID", getId());
		map.put("DB_NAME", getDbName());
		map.put("DB_STATUS", getDbStatus());
		
	}

	public static LcDb fromMap(Map<String, Object> map) {
		LcDb model = new LcDb();
		BufferedMap bmap = new BufferedMap(map);

		model.setId(bmap.getString("ID"));
		model.setDbName(bmap.getString("DB_NAME"));
		model.setDbStatus(bmap.getString("DB_STATUS"));
		
	
		return model;
	}

	public static List<LcDb> fromMapList(List<Map<String, Object>> mapList) {
		List<LcDb> list = new ArrayList<LcDb>();
		// Null or empty input gives a new empty list rather than null.
		if (mapList == null || mapList.size() == 0) {
			return list;
		}
		for (Map<String, Object> map : mapList) {
			LcDb item = fromMap(map);
			list.add(item);
		}

		return list;
	}
	
	
}
