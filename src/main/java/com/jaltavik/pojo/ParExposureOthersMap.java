/*
 * Maps one row of RISKDM.PAR_EXPOSURE_OTHERS_MAP to a JPA entity and converts it to and from a
 * Map<String, Object> keyed by column name, with both dates held as strings. Besides its nine
 * columns, it carries four @Transient properties, the Begin and End values for START_DT and
 * DT_TRMN. JPA ignores these, and fillMap and fromMap neither write nor read them, so they exist
 * only in memory and are lost when an instance passes through a map. fromMapList applies fromMap
 * to each map of a list in order.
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
import javax.persistence.Transient;

@Entity
@Table(name="PAR_EXPOSURE_OTHERS_MAP",schema="RISKDM")
public class ParExposureOthersMap	implements Serializable {
	private Long expsIdnt;
	private String expsAcctNo;
	private String dcrsSubjNo;
	private String subjNoImpr;
	private String intrnTradMark;
	private String rmrk;
	private String startDt;
	/**
	 * startDtBegin, startDtEnd, dtTrmnBegin and dtTrmnEnd have no column; they are not stored by
	 * JPA and are not copied by fillMap or fromMap.
	 */
	private String startDtBegin;
	private String startDtEnd;
	private String dtTrmn;
	private String dtTrmnBegin;
	private String dtTrmnEnd;
	private String id;

	
	@Column(name="EXPS_IDNT")
	public Long getExpsIdnt(){
		return this.expsIdnt;
	}
	public void setExpsIdnt(Long expsIdnt){
		this.expsIdnt = expsIdnt;
	}
	@Column(name="EXPS_ACCT_NO")
	public String getExpsAcctNo(){
		return this.expsAcctNo;
	}
	public void setExpsAcctNo(String expsAcctNo){
		this.expsAcctNo = expsAcctNo;
	}
	@Column(name="DCRS_SUBJ_NO")
	public String getDcrsSubjNo(){
		return this.dcrsSubjNo;
	}
	public void setDcrsSubjNo(String dcrsSubjNo){
		this.dcrsSubjNo = dcrsSubjNo;
	}
	@Column(name="SUBJ_NO_IMPR")
	public String getSubjNoImpr(){
		return this.subjNoImpr;
	}
	public void setSubjNoImpr(String subjNoImpr){
		this.subjNoImpr = subjNoImpr;
	}
	@Column(name="INTRN_TRAD_MARK")
	public String getIntrnTradMark(){
		return this.intrnTradMark;
	}
	public void setIntrnTradMark(String intrnTradMark){
		this.intrnTradMark = intrnTradMark;
	}
	@Column(name="RMRK")
	public String getRmrk(){
		return this.rmrk;
	}
	public void setRmrk(String rmrk){
		this.rmrk = rmrk;
	}
	@Column(name="START_DT")
	public String getStartDt(){
		return this.startDt;
	}
	public void setStartDt(String startDt){
		this.startDt = startDt;
	}
	@Transient
	public String getStartDtBegin(){
		return this.startDtBegin;
	}
	public void setStartDtBegin(String startDtBegin){
		this.startDtBegin = startDtBegin;
	}
	@Transient
	public String getStartDtEnd(){
		return this.startDtEnd;
	}
	public void setStartDtEnd(String startDtEnd){
		this.startDtEnd = startDtEnd;
	}
	@Column(name="DT_TRMN")
	public String getDtTrmn(){
		return this.dtTrmn;
	}
	public void setDtTrmn(String dtTrmn){
		this.dtTrmn = dtTrmn;
	}
	@Transient
	public String getDtTrmnBegin(){
		return this.dtTrmnBegin;
	}
	public void setDtTrmnBegin(String dtTrmnBegin){
		this.dtTrmnBegin = dtTrmnBegin;
	}
	@Transient
	public String getDtTrmnEnd(){
		return this.dtTrmnEnd;
	}
	public void setDtTrmnEnd(String dtTrmnEnd){
		this.dtTrmnEnd = dtTrmnEnd;
	}
	/**
	 * The string ID is the primary key; EXPS_IDNT is an ordinary Long column under this mapping.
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
	 * JSON form via JsonUtil, falling back to Object.toString if serialization throws.
	 */
	public String toString(){
		try {
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}
	
	
	/**
	 * Writes the nine persisted columns under their column names, overwriting existing keys; the
	 * four transient fields are left out, and null fields are put as null values.
	 */
	public void fillMap(Map<String, Object> map){
		map.put("EXPS_IDNT", getExpsIdnt());
		map.put("EXPS_ACCT_NO", getExpsAcctNo());
		map.put("DCRS_SUBJ_NO", getDcrsSubjNo());
		map.put("SUBJ_NO_IMPR", getSubjNoImpr());
		map.put("INTRN_TRAD_MARK", getIntrnTradMark());
		map.put("RMRK", getRmrk());
		map.put("START_DT", getStartDt());
		map.put("DT_TRMN", getDtTrmn());
		map.put("ID", getId());
	}
	
	
	public static ParExposureOthersMap fromMap(Map<String, Object> map){
		ParExposureOthersMap model = new ParExposureOthersMap();
		// Typed reads through BufferedMap: getLong for EXPS_IDNT, getString for the other eight
		// keys; the transient fields stay null on the new instance.
		BufferedMap bmap = new BufferedMap(map);
		model.setExpsIdnt(bmap.getLong("EXPS_IDNT"));
		model.setExpsAcctNo(bmap.getString("EXPS_ACCT_NO"));
		model.setDcrsSubjNo(bmap.getString("DCRS_SUBJ_NO"));
		model.setSubjNoImpr(bmap.getString("SUBJ_NO_IMPR"));
		model.setIntrnTradMark(bmap.getString("INTRN_TRAD_MARK"));
		model.setRmrk(bmap.getString("RMRK"));
		model.setStartDt(bmap.getString("START_DT"));
		model.setDtTrmn(bmap.getString("DT_TRMN"));
		model.setId(bmap.getString("ID"));
		return model;
	}
	
	
	public static List<ParExposureOthersMap> fromMapList(List<Map<String, Object>> mapList){
		List<ParExposureOthersMap> list = new ArrayList<ParExposureOthersMap>();
		// Null or empty input returns a new empty list rather than null.
		if(mapList == null || mapList.size() == 0){
			return list;
		}
		// Converts each map with fromMap and appends it, keeping input order.
		Iterator<Map<String, Object>> iter = mapList.iterator();
		while(iter.hasNext()) {
			Map<String, Object> map = iter.next();
			ParExposureOthersMap item = fromMap(map);
			list.add(item);
		}
		return list;
	}

};
