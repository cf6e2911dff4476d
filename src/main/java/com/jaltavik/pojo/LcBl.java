/*
 * Holds one LC_BL record as a JPA entity whose columns are all strings, and copies it to and from
 * a Map keyed by column name. fillMap writes the eleven columns, fromMap reads the same eleven
 * keys back through BufferedMap.getString, and fromMapList runs fromMap over each row of a list.
 * The status code in shStatus is turned into display text by looking it up in BlShStatusEnum.
 */
package com.jaltavik.pojo;

import com.common.vo.BufferedMap;
import com.bralemex.framework.util.JsonUtil;
import com.jaltavik.constants.BlShStatusEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 电子病历表
 * 默认字段 
 * ID,CREATE_DATE,CREATE_TIME,CREATE_USER creater
 * SH_STATUS,SH_USER,SH_DATE,SH_TIME ：审核状态，审核人，审核日期，审核时间
 */
@Entity
@Table(name = "LC_BL")
public class LcBl implements Serializable { 
    
	/**
	 * Nothing in this class reads these two codes; they are only exposed for other code to use.
	 */
	public static final String USER_TYPE_LR = "1";//录入人
	public static final String USER_TYPE_SH = "2";//审核人
	
     
	//默认字段
	private String id;
	
	private String dbId;
	
	private String blCode;
	
	private String blName;
	
	private String createDate;
	
	private String createTime;
	
	private String createUser;
	
	private String shStatus;
	
	private String shUser;
	
	private String shDate;
	
	private String shTime;
	
	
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
	
	@Column(name = "BL_CODE")
	public String getBlCode() {
		return blCode;
	}

	public void setBlCode(String blCode) {
		this.blCode = blCode;
	}
	
	@Column(name = "BL_NAME")
	public String getBlName() {
		return blName;
	}

	public void setBlName(String blName) {
		this.blName = blName;
	}
	
	@Column(name = "CREATE_DATE")
	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	@Column(name = "CREATE_TIME")
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	@Column(name = "CREATE_USER")
	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	
	@Column(name = "SH_STATUS")
	public String getShStatus() {
		return shStatus;
	}
	
	/**
	 * 获得审核status的text
	 */
	@Transient
	public String getShStatusText() {
		// When the lookup finds no entry, an empty string is returned instead of null, so the
		// result can be shown without a null check.
		BlShStatusEnum e = BlShStatusEnum.getByValue(getShStatus());
		if( e == null ) {
			return "";
		}
		return e.getText();
	}

	public void setShStatus(String shStatus) {
		this.shStatus = shStatus;
	}
	
	@Column(name = "SH_USER")
	public String getShUser() {
		return shUser;
	}

	public void setShUser(String shUser) {
		this.shUser = shUser;
	}
	
	@Column(name = "SH_DATE")
	public String getShDate() {
		return shDate;
	}

	public void setShDate(String shDate) {
		this.shDate = shDate;
	}
	
	@Column(name = "SH_TIME")
	public String getShTime() {
		return shTime;
	}

	public void setShTime(String shTime) {
		this.shTime = shTime;
	}
	

	@Override
	public String toString() {
		// If JSON serialization throws, the default Object form (class name and hash) is returned
		// instead, so the exception never leaves toString.
		try {
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}


	

	/**
	 * Each getter's value is passed to put even when it is null, and any keys already in the map
	 * are overwritten.
	 */
	public void fillMap(Map<String, Object> map) {
		map.put("ID", getId());
		map.put("DB_ID", getDbId());
		map.put("BL_CODE", getBlCode());
		map.put("BL_NAME", getBlName());
		map.put("CREATE_DATE", getCreateDate());
		map.put("CREATE_TIME", getCreateTime());
		map.put("CREATE_USER", getCreateUser());
		map.put("SH_STATUS", getShStatus());
		map.put("SH_USER", getShUser());
		map.put("SH_DATE", getShDate());
		map.put("SH_TIME", getShTime());
		
	}

	/**
	 * This reads exactly the keys that fillMap writes, so the two methods must change together
	 * when a column is added or renamed.
	 */
	public static LcBl fromMap(Map<String, Object> map) {
		LcBl model = new LcBl();
		BufferedMap bmap = new BufferedMap(map);

		model.setId(bmap.getString("ID"));
		model.setDbId(bmap.getString("DB_ID"));
		model.setBlCode(bmap.getString("BL_CODE"));
		model.setBlName(bmap.getString("BL_NAME"));
		model.setCreateDate(bmap.getString("CREATE_DATE"));
		model.setCreateTime(bmap.getString("CREATE_TIME"));
		model.setCreateUser(bmap.getString("CREATE_USER"));
		model.setShStatus(bmap.getString("SH_STATUS"));
		model.setShUser(bmap.getString("SH_USER"));
		model.setShDate(bmap.getString("SH_DATE"));
		model.setShTime(bmap.getString("SH_TIME"));
		
		
	
		return model;
	}

	public static List<LcBl> fromMapList(List<Map<String, Object>> mapList) {
		List<LcBl> list = new ArrayList<LcBl>();
		// Null or empty input returns a fresh empty ArrayList, never null. Otherwise there is one
		// result per input row, in the same order.
		if (mapList == null || mapList.size() == 0) {
			return list;
		}
		for (Map<String, Object> map : mapList) {
			LcBl item = fromMap(map);
			list.add(item);
		}

		return list;
	}
	
	
}
