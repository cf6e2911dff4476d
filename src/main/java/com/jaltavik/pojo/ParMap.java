/*
 * Maps one row of RISKDM.PAR_MAP, whose persisted columns are all strings, to a JPA entity
 * accessed through its getters, since @Id sits on getId. The start and end dates each have a begin
 * and an end companion marked @Transient. Those four values exist only in the object and are
 * skipped by the map helpers. fillMap copies the eight persisted properties into a map keyed by
 * column name, and fromMap builds a new instance from such a map through BufferedMap. fromMapList
 * does that for every element, keeping list order.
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
@Table(name = "PAR_MAP", schema = "RISKDM")
public class ParMap implements Serializable {
	private String srcSysId;
	private String colNm;
	private String edwCd;
	private String acmCd;
	private String rmrk;
	private String stDt;
	private String stDtBegin;
	private String stDtEnd;
	private String endDt;
	private String endDtBegin;
	private String endDtEnd;
	private String id;

	public ParMap() {
	}

	@Column(name = "SRC_SYS_ID")
	public String getSrcSysId() {
		return srcSysId;
	}

	public void setSrcSysId(String srcSysId) {
		this.srcSysId = srcSysId;
	}

	@Column(name = "COL_NM")
	public String getColNm() {
		return colNm;
	}

	public void setColNm(String colNm) {
		this.colNm = colNm;
	}

	@Column(name = "EDW_CD")
	public String getEdwCd() {
		return edwCd;
	}

	public void setEdwCd(String edwCd) {
		this.edwCd = edwCd;
	}

	@Column(name = "ACM_CD")
	public String getAcmCd() {
		return acmCd;
	}

	public void setAcmCd(String acmCd) {
		this.acmCd = acmCd;
	}

	@Column(name = "RMRK")
	public String getRmrk() {
		return rmrk;
	}

	public void setRmrk(String rmrk) {
		this.rmrk = rmrk;
	}

	@Column(name = "ST_DT")
	public String getStDt() {
		return stDt;
	}

	public void setStDt(String stDt) {
		this.stDt = stDt;
	}

	@Transient
	public String getStDtBegin() {
		return stDtBegin;
	}

	public void setStDtBegin(String stDtBegin) {
		this.stDtBegin = stDtBegin;
	}

	@Transient
	public String getStDtEnd() {
		return stDtEnd;
	}

	public void setStDtEnd(String stDtEnd) {
		this.stDtEnd = stDtEnd;
	}

	@Column(name = "END_DT")
	public String getEndDt() {
		return endDt;
	}

	public void setEndDt(String endDt) {
		this.endDt = endDt;
	}

	@Transient
	public String getEndDtBegin() {
		return endDtBegin;
	}

	public void setEndDtBegin(String endDtBegin) {
		this.endDtBegin = endDtBegin;
	}

	@Transient
	public String getEndDtEnd() {
		return endDtEnd;
	}

	public void setEndDtEnd(String endDtEnd) {
		this.endDtEnd = endDtEnd;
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
			// Falls back to Object's default text when the JSON conversion throws.
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}

	public void fillMap(Map<String, Object> map) {
		map.put("SRC_SYS_ID", this.getSrcSysId());
		map.put("COL_NM", this.getColNm());
		map.put("EDW_CD", this.getEdwCd());
		map.put("ACM_CD", this.getAcmCd());
		map.put("RMRK", this.getRmrk());
		map.put("ST_DT", this.getStDt());
		map.put("END_DT", this.getEndDt());
		map.put("ID", this.getId());
	}

	/**
	 * Reads each persisted column by its exact key, so the map must use the same uppercase names
	 * that fillMap writes. The transient range fields stay null on the returned object.
	 */
	public static ParMap fromMap(Map<String, Object> map) {
		ParMap model = new ParMap();
		BufferedMap bmap = new BufferedMap(map);
		model.setSrcSysId(bmap.getString("SRC_SYS_ID"));
		model.setColNm(bmap.getString("COL_NM"));
		model.setEdwCd(bmap.getString("EDW_CD"));
		model.setAcmCd(bmap.getString("ACM_CD"));
		model.setRmrk(bmap.getString("RMRK"));
		model.setStDt(bmap.getString("ST_DT"));
		model.setEndDt(bmap.getString("END_DT"));
		model.setId(bmap.getString("ID"));
		return model;
	}

	public static List<ParMap> fromMapList(List<Map<String, Object>> mapList) {
		List<ParMap> list = new ArrayList<ParMap>();
		// A null or empty input yields a new empty list rather than null, so callers can iterate
		// without a check.
		if (null == mapList || mapList.size() == 0) {
			return list;
		}
		for (Map<String, Object> map : mapList) {
			ParMap item = fromMap(map);
			list.add(item);
		}
		return list;
	}
}
