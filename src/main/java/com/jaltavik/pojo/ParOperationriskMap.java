/*
 * Maps one row of RISKDM.PAR_OPERATIONRISK_MAP to a JPA entity using property access, because the
 * @Id annotation is on getId. Ten properties are persisted: nine strings and the Integer CPTL_DIR.
 * They travel through fillMap into a map keyed by column name and back through fromMap, which
 * reads them via BufferedMap. The begin and end companions of START_DT and DT_TRMN are @Transient
 * and take no part in persistence or in the map helpers. fromMapList converts a list of such maps
 * in order, returning an empty list for null or empty input.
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
import javax.persistence.Transient;

@Entity
@Table(name = "PAR_OPERATIONRISK_MAP", schema = "RISKDM")
public class ParOperationriskMap implements Serializable {
	private String incmTypCd;
	private String incmTypNm;
	private String g04BarCd;
	private String g04BarNm;
	private String subjCd;
	private String subjNm;
	/**
	 * This is an Integer rather than a String, so fromMap reads it with getInteger and fillMap
	 * stores the boxed value, which may be null.
	 */
	private Integer cptlDir;
	private String startDt;
	private String startDtBegin;
	private String startDtEnd;
	private String dtTrmn;
	private String dtTrmnBegin;
	private String dtTrmnEnd;
	private String id;

	public ParOperationriskMap() {
	}

	@Column(name = "INCM_TYP_CD")
	public String getIncmTypCd() {
		return incmTypCd;
	}

	public void setIncmTypCd(String incmTypCd) {
		this.incmTypCd = incmTypCd;
	}

	@Column(name = "INCM_TYP_NM")
	public String getIncmTypNm() {
		return incmTypNm;
	}

	public void setIncmTypNm(String incmTypNm) {
		this.incmTypNm = incmTypNm;
	}

	@Column(name = "G04_BAR_CD")
	public String getG04BarCd() {
		return g04BarCd;
	}

	public void setG04BarCd(String g04BarCd) {
		this.g04BarCd = g04BarCd;
	}

	@Column(name = "G04_BAR_NM")
	public String getG04BarNm() {
		return g04BarNm;
	}

	public void setG04BarNm(String g04BarNm) {
		this.g04BarNm = g04BarNm;
	}

	@Column(name = "SUBJ_CD")
	public String getSubjCd() {
		return subjCd;
	}

	public void setSubjCd(String subjCd) {
		this.subjCd = subjCd;
	}

	@Column(name = "SUBJ_NM")
	public String getSubjNm() {
		return subjNm;
	}

	public void setSubjNm(String subjNm) {
		this.subjNm = subjNm;
	}

	@Column(name = "CPTL_DIR")
	public Integer getCptlDir() {
		return cptlDir;
	}

	public void setCptlDir(Integer cptlDir) {
		this.cptlDir = cptlDir;
	}

	@Column(name = "START_DT")
	public String getStartDt() {
		return startDt;
	}

	public void setStartDt(String startDt) {
		this.startDt = startDt;
	}

	@Transient
	public String getStartDtBegin() {
		return startDtBegin;
	}

	public void setStartDtBegin(String startDtBegin) {
		this.startDtBegin = startDtBegin;
	}

	@Transient
	public String getStartDtEnd() {
		return startDtEnd;
	}

	public void setStartDtEnd(String startDtEnd) {
		this.startDtEnd = startDtEnd;
	}

	@Column(name = "DT_TRMN")
	public String getDtTrmn() {
		return dtTrmn;
	}

	public void setDtTrmn(String dtTrmn) {
		this.dtTrmn = dtTrmn;
	}

	@Transient
	public String getDtTrmnBegin() {
		return dtTrmnBegin;
	}

	public void setDtTrmnBegin(String dtTrmnBegin) {
		this.dtTrmnBegin = dtTrmnBegin;
	}

	@Transient
	public String getDtTrmnEnd() {
		return dtTrmnEnd;
	}

	public void setDtTrmnEnd(String dtTrmnEnd) {
		this.dtTrmnEnd = dtTrmnEnd;
	}

	@Id
	@Column(name = "ID")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		try {
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * Copies the ten persisted properties into the caller's map under their column names. Keys
	 * already present are overwritten, and null values are put as they are.
	 */
	public void fillMap(Map<String, Object> map) {
		map.put("INCM_TYP_CD", this.getIncmTypCd());
		map.put("INCM_TYP_NM", this.getIncmTypNm());
		map.put("G04_BAR_CD", this.getG04BarCd());
		map.put("G04_BAR_NM", this.getG04BarNm());
		map.put("SUBJ_CD", this.getSubjCd());
		map.put("SUBJ_NM", this.getSubjNm());
		map.put("CPTL_DIR", this.getCptlDir());
		map.put("START_DT", this.getStartDt());
		map.put("DT_TRMN", this.getDtTrmn());
		map.put("ID", this.getId());
	}

	/**
	 * Creates a fresh instance on each call and fills only the persisted properties, converting
	 * CPTL_DIR to Integer through BufferedMap.
	 */
	public static ParOperationriskMap fromMap(Map<String, Object> map) {
		ParOperationriskMap model = new ParOperationriskMap();
		BufferedMap bmap = new BufferedMap(map);
		model.setIncmTypCd(bmap.getString("INCM_TYP_CD"));
		model.setIncmTypNm(bmap.getString("INCM_TYP_NM"));
		model.setG04BarCd(bmap.getString("G04_BAR_CD"));
		model.setG04BarNm(bmap.getString("G04_BAR_NM"));
		model.setSubjCd(bmap.getString("SUBJ_CD"));
		model.setSubjNm(bmap.getString("SUBJ_NM"));
		model.setCptlDir(bmap.getInteger("CPTL_DIR"));
		model.setStartDt(bmap.getString("START_DT"));
		model.setDtTrmn(bmap.getString("DT_TRMN"));
		model.setId(bmap.getString("ID"));
		return model;
	}

	/**
	 * Each map becomes its own new instance via fromMap, so the returned list has one element per
	 * input map, in the same order.
	 */
	public static List<ParOperationriskMap> fromMapList(List<Map<String, Object>> mapList) {
		List<ParOperationriskMap> list = new ArrayList<ParOperationriskMap>();
		if (null == mapList || mapList.size() == 0) {
			return list;
		}
		for (Map<String, Object> map : mapList) {
			ParOperationriskMap item = fromMap(map);
			list.add(item);
		}
		return list;
	}
}
