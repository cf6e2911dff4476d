/*
 * Maps one row of RISKDM.PAR_EXPOSURESOURCE_DIVIDE to a JPA entity and converts it to and from a
 * Map<String, Object> keyed by column name. The row has eleven columns, LINE_DIVS_NO as an Integer
 * and the rest, the two dates included, as strings. Four extra @Transient properties, the Begin
 * and End values for START_DT and DT_TRMN, are held only in memory. JPA skips them, and neither
 * fillMap nor fromMap copies them, so a map round trip keeps the eleven columns and drops these
 * four. fromMapList builds entities from a list of maps in order.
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
@Table(name="PAR_EXPOSURESOURCE_DIVIDE",schema="RISKDM")
public class ParExposuresourceDivide	implements Serializable {
	/**
	 * LINE_DIVS_NO is an Integer, not a Long as in the other entities here, and fromMap reads it
	 * with getInteger to match.
	 */
	private Integer lineDivsNo;
	private String lineDivsNm;
	private String acctNo;
	private String subjNm;
	private String prdCd;
	private String prdNm;
	private String crdtPrjcKind;
	private String othrRule;
	private String startDt;
	/**
	 * These four range fields (start and end for each date) have no column and are not carried
	 * through fillMap or fromMap.
	 */
	private String startDtBegin;
	private String startDtEnd;
	private String dtTrmn;
	private String dtTrmnBegin;
	private String dtTrmnEnd;
	private String id;

	
	@Column(name="LINE_DIVS_NO")
	public Integer getLineDivsNo(){
		return this.lineDivsNo;
	}
	public void setLineDivsNo(Integer lineDivsNo){
		this.lineDivsNo = lineDivsNo;
	}
	@Column(name="LINE_DIVS_NM")
	public String getLineDivsNm(){
		return this.lineDivsNm;
	}
	public void setLineDivsNm(String lineDivsNm){
		this.lineDivsNm = lineDivsNm;
	}
	@Column(name="ACCT_NO")
	public String getAcctNo(){
		return this.acctNo;
	}
	public void setAcctNo(String acctNo){
		this.acctNo = acctNo;
	}
	@Column(name="SUBJ_NM")
	public String getSubjNm(){
		return this.subjNm;
	}
	public void setSubjNm(String subjNm){
		this.subjNm = subjNm;
	}
	@Column(name="PRD_CD")
	public String getPrdCd(){
		return this.prdCd;
	}
	public void setPrdCd(String prdCd){
		this.prdCd = prdCd;
	}
	@Column(name="PRD_NM")
	public String getPrdNm(){
		return this.prdNm;
	}
	public void setPrdNm(String prdNm){
		this.prdNm = prdNm;
	}
	@Column(name="CRDT_PRJC_KIND")
	public String getCrdtPrjcKind(){
		return this.crdtPrjcKind;
	}
	public void setCrdtPrjcKind(String crdtPrjcKind){
		this.crdtPrjcKind = crdtPrjcKind;
	}
	@Column(name="OTHR_RULE")
	public String getOthrRule(){
		return this.othrRule;
	}
	public void setOthrRule(String othrRule){
		this.othrRule = othrRule;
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
	 * ID, a string, is the primary key; LINE_DIVS_NO is mapped as an ordinary column.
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
	 * Serializes through JsonUtil; if that throws, returns Object's default string so toString
	 * does not fail.
	 */
	public String toString(){
		try {
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}
	
	
	/**
	 * Puts the eleven persisted columns under their column names, replacing existing values under
	 * those keys; null fields go in as null values and the transient fields are not written.
	 */
	public void fillMap(Map<String, Object> map){
		map.put("LINE_DIVS_NO", getLineDivsNo());
		map.put("LINE_DIVS_NM", getLineDivsNm());
		map.put("ACCT_NO", getAcctNo());
		map.put("SUBJ_NM", getSubjNm());
		map.put("PRD_CD", getPrdCd());
		map.put("PRD_NM", getPrdNm());
		map.put("CRDT_PRJC_KIND", getCrdtPrjcKind());
		map.put("OTHR_RULE", getOthrRule());
		map.put("START_DT", getStartDt());
		map.put("DT_TRMN", getDtTrmn());
		map.put("ID", getId());
	}
	
	
	public static ParExposuresourceDivide fromMap(Map<String, Object> map){
		ParExposuresourceDivide model = new ParExposuresourceDivide();
		// BufferedMap supplies typed reads: getInteger for LINE_DIVS_NO and getString for the
		// other ten keys; the transient fields are left null.
		BufferedMap bmap = new BufferedMap(map);
		model.setLineDivsNo(bmap.getInteger("LINE_DIVS_NO"));
		model.setLineDivsNm(bmap.getString("LINE_DIVS_NM"));
		model.setAcctNo(bmap.getString("ACCT_NO"));
		model.setSubjNm(bmap.getString("SUBJ_NM"));
		model.setPrdCd(bmap.getString("PRD_CD"));
		model.setPrdNm(bmap.getString("PRD_NM"));
		model.setCrdtPrjcKind(bmap.getString("CRDT_PRJC_KIND"));
		model.setOthrRule(bmap.getString("OTHR_RULE"));
		model.setStartDt(bmap.getString("START_DT"));
		model.setDtTrmn(bmap.getString("DT_TRMN"));
		model.setId(bmap.getString("ID"));
		return model;
	}
	
	
	public static List<ParExposuresourceDivide> fromMapList(List<Map<String, Object>> mapList){
		List<ParExposuresourceDivide> list = new ArrayList<ParExposuresourceDivide>();
		// A null or empty list returns a new empty list, so the result is never null.
		if(mapList == null || mapList.size() == 0){
			return list;
		}
		// Each map is converted by fromMap and appended, so output order follows input order.
		Iterator<Map<String, Object>> iter = mapList.iterator();
		while(iter.hasNext()) {
			Map<String, Object> map = iter.next();
			ParExposuresourceDivide item = fromMap(map);
			list.add(item);
		}
		return list;
	}

};
