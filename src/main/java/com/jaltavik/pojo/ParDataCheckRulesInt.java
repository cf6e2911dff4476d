/*
 * Maps one row of RISKDM.PAR_DATA_CHECK_RULES_INT to a JPA entity and converts it to and from a
 * Map<String, Object> keyed by column name. JPA reaches the values through the getters, because
 * the mapping annotations sit on them. fillMap and fromMap use the same upper-case column names as
 * keys, so a map filled from one instance rebuilds the same ten values through fromMap.
 * fromMapList applies fromMap to every map of a list.
 */
package com.jaltavik.pojo;

import com.common.vo.BufferedMap;
import com.bralemex.framework.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="PAR_DATA_CHECK_RULES_INT",schema="RISKDM")
public class ParDataCheckRulesInt	implements Serializable {
	private Long chckRulNo;
	private String tabNmEng;
	private String tabNmChn;
	private String fieldNm;
	private String fieldDesc;
	private String chckRulDesc;
	private String chckRng;
	private String inspLvl;
	private String whthEabl;
	private String id;

	
	@Column(name="CHCK_RUL_NO")
	public Long getChckRulNo(){
		return this.chckRulNo;
	}
	public void setChckRulNo(Long chckRulNo){
		this.chckRulNo = chckRulNo;
	}
	@Column(name="TAB_NM_ENG")
	public String getTabNmEng(){
		return this.tabNmEng;
	}
	public void setTabNmEng(String tabNmEng){
		this.tabNmEng = tabNmEng;
	}
	@Column(name="TAB_NM_CHN")
	public String getTabNmChn(){
		return this.tabNmChn;
	}
	public void setTabNmChn(String tabNmChn){
		this.tabNmChn = tabNmChn;
	}
	@Column(name="FIELD_NM")
	public String getFieldNm(){
		return this.fieldNm;
	}
	public void setFieldNm(String fieldNm){
		this.fieldNm = fieldNm;
	}
	@Column(name="FIELD_DESC")
	public String getFieldDesc(){
		return this.fieldDesc;
	}
	public void setFieldDesc(String fieldDesc){
		this.fieldDesc = fieldDesc;
	}
	@Column(name="CHCK_RUL_DESC")
	public String getChckRulDesc(){
		return this.chckRulDesc;
	}
	public void setChckRulDesc(String chckRulDesc){
		this.chckRulDesc = chckRulDesc;
	}
	@Column(name="CHCK_RNG")
	public String getChckRng(){
		return this.chckRng;
	}
	public void setChckRng(String chckRng){
		this.chckRng = chckRng;
	}
	@Column(name="INSP_LVL")
	public String getInspLvl(){
		return this.inspLvl;
	}
	public void setInspLvl(String inspLvl){
		this.inspLvl = inspLvl;
	}
	@Column(name="WHTH_EABL")
	public String getWhthEabl(){
		return this.whthEabl;
	}
	public void setWhthEabl(String whthEabl){
		this.whthEabl = whthEabl;
	}
	/**
	 * The string ID is the primary key; CHCK_RUL_NO is mapped as an ordinary column, so this
	 * mapping does not make it unique.
	 */
	@Id
	@Column(name="ID")
	public String getId(){
		return this.id;
	}
	public void setId(String id){
		this.id = id;
	}
	
	
	/**
	 * Serializes the entity to JSON through JsonUtil; if that throws, it falls back to Object's
	 * class-name-and-hash string, so toString itself does not throw.
	 */
	public String toString(){
		try {
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}
	
	
	/**
	 * Writes all ten columns into the caller's map under their column names, replacing any values
	 * already held under those keys; null fields are passed to put as null values.
	 */
	public void fillMap(Map<String, Object> map){
		map.put("CHCK_RUL_NO", getChckRulNo());
		map.put("TAB_NM_ENG", getTabNmEng());
		map.put("TAB_NM_CHN", getTabNmChn());
		map.put("FIELD_NM", getFieldNm());
		map.put("FIELD_DESC", getFieldDesc());
		map.put("CHCK_RUL_DESC", getChckRulDesc());
		map.put("CHCK_RNG", getChckRng());
		map.put("INSP_LVL", getInspLvl());
		map.put("WHTH_EABL", getWhthEabl());
		map.put("ID", getId());
	}
	
	
	public static ParDataCheckRulesInt fromMap(Map<String, Object> map){
		ParDataCheckRulesInt model = new ParDataCheckRulesInt();
		// Reads through BufferedMap with getLong for CHCK_RUL_NO and getString for the other nine
		// keys, matching the field types.
		BufferedMap bmap = new BufferedMap(map);
		model.setChckRulNo(bmap.getLong("CHCK_RUL_NO"));
		model.setTabNmEng(bmap.getString("TAB_NM_ENG"));
		model.setTabNmChn(bmap.getString("TAB_NM_CHN"));
		model.setFieldNm(bmap.getString("FIELD_NM"));
		model.setFieldDesc(bmap.getString("FIELD_DESC"));
		model.setChckRulDesc(bmap.getString("CHCK_RUL_DESC"));
		model.setChckRng(bmap.getString("CHCK_RNG"));
		model.setInspLvl(bmap.getString("INSP_LVL"));
		model.setWhthEabl(bmap.getString("WHTH_EABL"));
		model.setId(bmap.getString("ID"));
		return model;
	}
	
	
	public static List<ParDataCheckRulesInt> fromMapList(List<Map<String, Object>> mapList){
		List<ParDataCheckRulesInt> list = new ArrayList<ParDataCheckRulesInt>();
		// A null or empty input returns a new empty list, never null.
		if(mapList == null || mapList.size() == 0){
			return list;
		}
		// Keeps input order: the n-th map becomes the n-th entity.
		Iterator<Map<String, Object>> iter = mapList.iterator();
		while(iter.hasNext()) {
			Map<String, Object> map = iter.next();
			ParDataCheckRulesInt item = fromMap(map);
			list.add(item);
		}
		return list;
	}

};
