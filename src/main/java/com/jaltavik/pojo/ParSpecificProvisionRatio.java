/*
 * Maps one row of RISKDM.PAR_SPECIFIC_PROVISION_RATIO to a JPA entity. Its fields, column names
 * and helpers are identical to those of ParProvisionRatio; only the table differs. Property access
 * applies because @Id is on getId. The six persisted properties, with PRPR_PLAN as a BigDecimal,
 * move through fillMap into a column-keyed map and back through fromMap. The four @Transient begin
 * and end values of START_DT and DT_TRMN are left out of both, and fromMapList builds one instance
 * per map.
 */
package com.jaltavik.pojo;

import com.common.vo.BufferedMap;
import com.bralemex.framework.util.JsonUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "PAR_SPECIFIC_PROVISION_RATIO", schema = "RISKDM")
public class ParSpecificProvisionRatio implements Serializable {
	private String fivLvlClsfCd;
	private String fivLvlClsfDesc;
	private BigDecimal prprPlan;
	private String startDt;
	/**
	 * This field is not persisted and not copied by fillMap or fromMap, so a value set here
	 * survives only on this object.
	 */
	private String startDtBegin;
	private String startDtEnd;
	private String dtTrmn;
	private String dtTrmnBegin;
	private String dtTrmnEnd;
	private String id;

	public ParSpecificProvisionRatio() {
	}

	@Column(name = "FIV_LVL_CLSF_CD")
	public String getFivLvlClsfCd() {
		return fivLvlClsfCd;
	}

	public void setFivLvlClsfCd(String fivLvlClsfCd) {
		this.fivLvlClsfCd = fivLvlClsfCd;
	}

	@Column(name = "FIV_LVL_CLSF_DESC")
	public String getFivLvlClsfDesc() {
		return fivLvlClsfDesc;
	}

	public void setFivLvlClsfDesc(String fivLvlClsfDesc) {
		this.fivLvlClsfDesc = fivLvlClsfDesc;
	}

	@Column(name = "PRPR_PLAN")
	public BigDecimal getPrprPlan() {
		return prprPlan;
	}

	public void setPrprPlan(BigDecimal prprPlan) {
		this.prprPlan = prprPlan;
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
	 * Overwrites any existing entries under these six keys in the given map. The Begin and End
	 * fields are not written.
	 */
	public void fillMap(Map<String, Object> map) {
		map.put("FIV_LVL_CLSF_CD", this.getFivLvlClsfCd());
		map.put("FIV_LVL_CLSF_DESC", this.getFivLvlClsfDesc());
		map.put("PRPR_PLAN", this.getPrprPlan());
		map.put("START_DT", this.getStartDt());
		map.put("DT_TRMN", this.getDtTrmn());
		map.put("ID", this.getId());
	}

	/**
	 * Expects the uppercase column names as keys, matching what fillMap writes, and converts
	 * PRPR_PLAN with getBigDecimal.
	 */
	public static ParSpecificProvisionRatio fromMap(Map<String, Object> map) {
		ParSpecificProvisionRatio model = new ParSpecificProvisionRatio();
		BufferedMap bmap = new BufferedMap(map);
		model.setFivLvlClsfCd(bmap.getString("FIV_LVL_CLSF_CD"));
		model.setFivLvlClsfDesc(bmap.getString("FIV_LVL_CLSF_DESC"));
		model.setPrprPlan(bmap.getBigDecimal("PRPR_PLAN"));
		model.setStartDt(bmap.getString("START_DT"));
		model.setDtTrmn(bmap.getString("DT_TRMN"));
		model.setId(bmap.getString("ID"));
		return model;
	}

	public static List<ParSpecificProvisionRatio> fromMapList(List<Map<String, Object>> mapList) {
		List<ParSpecificProvisionRatio> list = new ArrayList<ParSpecificProvisionRatio>();
		// Null or empty input yields a new empty list instead of null.
		if (null == mapList || mapList.size() == 0) {
			return list;
		}
		for (Map<String, Object> map : mapList) {
			ParSpecificProvisionRatio item = fromMap(map);
			list.add(item);
		}
		return list;
	}
}
