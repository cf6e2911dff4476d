/*
 * Represents one LC_DB_BL_ITEM row that links a dbId to an itemId, and converts it to and from a
 * Map keyed by column name. Neither the item object nor the url is a column. The item is set by
 * callers and lives only in memory, while getUrl looks up the itemId in BlItemEnum each time it is
 * called.
 */
package com.jaltavik.pojo;

import com.common.vo.BufferedMap;
import com.bralemex.framework.util.JsonUtil;
import com.jaltavik.constants.BlItemEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 数据库与病历项关联表
 */
@Entity
@Table(name = "LC_DB_BL_ITEM")
public class LcDbBlItem implements Serializable { 
    
	
	
	
     
	//默认字段
	private String id;
	
	private String dbId;
	
	private String itemId;
	
	/**
	 * This field lives only in memory: fillMap and fromMap ignore it, so a rebuilt instance has
	 * item null until setItem is called.
	 */
	private LcBlItem item;
	
	@Transient
	public LcBlItem getItem() {
		return item;
	}

	public void setItem(LcBlItem item) {
		this.item = item;
	}

	/**
	 * Each call assigns a new random UUID as the id. Calling it twice with the same dbId and
	 * itemId therefore gives two instances with different keys, and nothing here checks for an
	 * existing link.
	 */
	public static LcDbBlItem getLcDbBlItem(String dbId,String itemId) {
		
		LcDbBlItem item = new LcDbBlItem();
		item.setId(UUID.randomUUID().toString());
		item.setDbId(dbId);
		item.setItemId(itemId);
		
		return item;
		
	}
	
	
	@Id
	@Column(name = "ID")
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	
	@Column(name = "DB_ID")
	public String getDbId() {
		return dbId;
	}

	public void setDbId(String dbId) {
		this.dbId = dbId;
	}
	
	@Column(name = "ITEM_ID")
	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	
	@Override
	public String toString() {
		// If JSON serialization throws, this falls back to the default Object form.
		try {
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}


	

	public void fillMap(Map<String, Object> map) {
		map.put("ID", getId());
		map.put("DB_ID", getDbId());
		map.put("ITEM_ID", getItemId());
		
	}

	public static LcDbBlItem fromMap(Map<String, Object> map) {
		LcDbBlItem model = new LcDbBlItem();
		BufferedMap bmap = new BufferedMap(map);

		model.setId(bmap.getString("ID"));
		model.setDbId(bmap.getString("DB_ID"));
		model.setItemId(bmap.getString("ITEM_ID"));
		
	
		return model;
	}

	public static List<LcDbBlItem> fromMapList(List<Map<String, Object>> mapList) {
		List<LcDbBlItem> list = new ArrayList<LcDbBlItem>();
		// Null or empty input returns a new empty list, never null; otherwise rows are converted
		// one by one and in order.
		if (mapList == null || mapList.size() == 0) {
			return list;
		}
		for (Map<String, Object> map : mapList) {
			LcDbBlItem item = fromMap(map);
			list.add(item);
		}

		return list;
	}

	
	/**
	 * Not persisted. Null when itemId matches no BlItemEnum entry.
	 */
	@Transient
	public String getUrl() {
		BlItemEnum e = BlItemEnum.getById(getItemId());
		return e == null ? null : e.getUrl();
	}
	
	
	
}
