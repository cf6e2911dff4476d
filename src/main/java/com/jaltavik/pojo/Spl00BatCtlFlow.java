/*
 * JPA entity for batch control flow rows in the RISKDM schema, keyed by a serial number and
 * holding a batch date, version, initiator, status, last update time and remark, all as strings.
 * Every getter turns a null field into an empty string. Because the mapping sits on the getters,
 * that substitution also reaches what JPA persists and what fillMap writes. fromMap and
 * fromMapList build instances from maps keyed by column name.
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
 * 
 * 接口字段对应的pojo实现类
 */
@Entity
@Table(name="SPL00_BAT_CTL_FLOW",schema = "RISKDM")
public class Spl00BatCtlFlow implements Serializable {

	//字段定义
			private String serlNo;/* 流水号 <br/><b>PK</b>*/
			private String batDt;/* 批次日期 */
			private String versNo;/* 版本号 */
			private String promoter;/* 发起人 */
			private String batStat;/* 批次状态 */
			private String lastUpdTime;/* 最后更新时间 */
			private String rmrk;/* 备注 */
			
	@Id
	@Column(name="SERL_NO" )
	public String getSerlNo()
	{
		// An unset id reaches JPA and fillMap as "" rather than null, so code checking for a
		// missing key must test for an empty string.
		if(serlNo == null){ return "";}
		return serlNo;
	}
	public void setSerlNo(String serlNo)
	{
		this.serlNo = serlNo;
	}

	@Column(name="BAT_DT" )
	public String getBatDt()
	{
		if(batDt == null){ return "";}
		return batDt;
	}
	public void setBatDt(String batDt)
	{
		this.batDt = batDt;
	}

	@Column(name="VERS_NO" )
	public String getVersNo()
	{
		if(versNo == null){ return "";}
		return versNo;
	}
	public void setVersNo(String versNo)
	{
		this.versNo = versNo;
	}

	@Column(name="PROMOTER" )
	public String getPromoter()
	{
		if(promoter == null){ return "";}
		return promoter;
	}
	public void setPromoter(String promoter)
	{
		this.promoter = promoter;
	}

	@Column(name="BAT_STAT" )
	public String getBatStat()
	{
		if(batStat == null){ return "";}
		return batStat;
	}
	public void setBatStat(String batStat)
	{
		this.batStat = batStat;
	}

	@Column(name="LAST_UPD_TIME" )
	public String getLastUpdTime()
	{
		if(lastUpdTime == null){ return "";}
		return lastUpdTime;
	}
	public void setLastUpdTime(String lastUpdTime)
	{
		this.lastUpdTime = lastUpdTime;
	}

	@Column(name="RMRK" )
	public String getRmrk()
	{
		if(rmrk == null){ return "";}
		return rmrk;
	}
	public void setRmrk(String rmrk)
	{
		this.rmrk = rmrk;
	}

	@Override
	public String toString()
	{
		// A failed JSON conversion falls back to Object.toString instead of propagating.
		try {
			return JsonUtil.object2Json(this);
        } catch (Exception e) {
        	return super.toString();
        }
	}

	public void fillMap(Map<String, Object> map){
		// The getters replace null with "", so no value put here is null; a row with no SERL_NO
		// comes out as an empty string.
		map.put("SERL_NO", getSerlNo());
		map.put("BAT_DT", getBatDt());
		map.put("VERS_NO", getVersNo());
		map.put("PROMOTER", getPromoter());
		map.put("BAT_STAT", getBatStat());
		map.put("LAST_UPD_TIME", getLastUpdTime());
		map.put("RMRK", getRmrk());
	}
	public static Spl00BatCtlFlow fromMap(Map<String, Object> map){

		Spl00BatCtlFlow model = new Spl00BatCtlFlow();
		BufferedMap bmap = new BufferedMap(map);
			
			// Setters store whatever getString returns, null included; only the getters turn it
			// into "".
			model.setSerlNo(bmap.getString("SERL_NO"));
			model.setBatDt(bmap.getString("BAT_DT"));
			model.setVersNo(bmap.getString("VERS_NO"));
			model.setPromoter(bmap.getString("PROMOTER"));
			model.setBatStat(bmap.getString("BAT_STAT"));
			model.setLastUpdTime(bmap.getString("LAST_UPD_TIME"));
			model.setRmrk(bmap.getString("RMRK"));
			
		return model;
	}
	public static List<Spl00BatCtlFlow> fromMapList(List<Map<String, Object>> mapList){
		List<Spl00BatCtlFlow> list = new ArrayList<Spl00BatCtlFlow>();
		
		// Null or empty input returns a new empty list, not null; otherwise one model per map, in
		// input order.
		if(mapList == null || mapList.size() == 0){ return list; }
		for(Map<String, Object> map : mapList){
			Spl00BatCtlFlow item = fromMap(map);
	    	list.add(item);
		}
		return list;
	}
}
