/*
 * Maps one row of RISKDM.PAR_PROVISION_RATIO to a JPA entity whose state is read and written
 * through getters, since @Id is on getId. Six properties are persisted, including PRPR_PLAN, which
 * is held as a BigDecimal. The begin and end companions of START_DT and DT_TRMN are @Transient and
 * are skipped by the map helpers. fillMap and fromMap convert the persisted properties to and from
 * a map keyed by column name, and fromMapList maps a whole list.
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
@Table(name = "PAR_PROVISION_RATIO", schema = "RISKDM")
public class ParProvisionRatio implements Serializable {
	private String fivLvlClsfCd;
	private String fivLvlClsfDesc;
	/**
	 * fromMap fills this through getBigDecimal, and fillMap puts the BigDecimal itself. Readers of
	 * that map therefore receive a BigDecimal under PRPR_PLAN, not a String or a Double.
	 */
	private BigDecimal prprPlan;
	private String startDt;
	private String startDtBegin;
	private String startDtEnd;
	private String dtTrmn;
	private String dtTrmnBegin;
	private String dtTrmnEnd;
	private String id;

	public ParProvisionRatio() {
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
			// Any exception from the JSON conversion is swallowed, and the default Object text is
			// returned instead.
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}

	public void fillMap(Map<String, Object> map) {
		map.put("FIV_LVL_CLSF_CD", this.getFivLvlClsfCd());
		map.put("FIV_LVL_CLSF_DESC", this.getFivLvlClsfDesc());
		map.put("PRPR_PLAN", this.getPrprPlan());
		map.put("START_DT", this.getStartDt());
		map.put("DT_TRMN", this.getDtTrmn());
		map.put("ID", this.getId());
	}

	public static ParProvisionRatio fromMap(Map<String, Object> map) {
		ParProvisionRatio model = new ParProvisionRatio();
		BufferedMap bmap = new BufferedMap(map);
		model.setFivLvlClsfCd(bmap.getString("FIV_LVL_CLSF_CD"));
		model.setFivLvlClsfDesc(bmap.getString("FIV_LVL_CLSF_DESC"));
		model.setPrprPlan(bmap.getBigDecimal("PRPR_PLAN"));
		model.setStartDt(bmap.getString("START_DT"));
		model.setDtTrmn(bmap.getString("DT_TRMN"));
		model.setId(bmap.getString("ID"));
		return model;
	}

	public static List<ParProvisionRatio> fromMapList(List<Map<String, Object>> mapList) {
		List<ParProvisionRatio> list = new ArrayList<ParProvisionRatio>();
		// Returns a new empty list for null or empty input, never null.
		if (null == mapList || mapList.size() == 0) {
			return list;
		}
		for (Map<String, Object> map : mapList) {
			ParProvisionRatio item = fromMap(map);
			list.add(item);
		}
		return list;
	}
}
