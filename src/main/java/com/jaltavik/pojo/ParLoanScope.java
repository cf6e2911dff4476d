/*
 * Maps one row of RISKDM.PAR_LOAN_SCOPE to a JPA entity. Because @Id is on getId, the provider
 * reads and writes state through the getters rather than the fields. Besides the persisted
 * columns, it carries begin and end values for both dates. These are marked @Transient, so they
 * never reach the table, and they are also left out of the map conversion. fillMap and fromMap
 * translate the persisted properties to and from a map keyed by column name, and fromMapList
 * applies fromMap to each map in a list.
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
@Table(name = "PAR_LOAN_SCOPE", schema = "RISKDM")
public class ParLoanScope implements Serializable {
	private String acctNo;
	private String subjNm;
	private Integer cmputMthd;
	private String startDt;
	private String startDtBegin;
	private String startDtEnd;
	private String dtTrmn;
	private String dtTrmnBegin;
	private String dtTrmnEnd;
	private String id;

	public ParLoanScope() {
	}

	@Column(name = "ACCT_NO")
	public String getAcctNo() {
		return acctNo;
	}

	public void setAcctNo(String acctNo) {
		this.acctNo = acctNo;
	}

	@Column(name = "SUBJ_NM")
	public String getSubjNm() {
		return subjNm;
	}

	public void setSubjNm(String subjNm) {
		this.subjNm = subjNm;
	}

	@Column(name = "CMPUT_MTHD")
	public Integer getCmputMthd() {
		return cmputMthd;
	}

	public void setCmputMthd(Integer cmputMthd) {
		this.cmputMthd = cmputMthd;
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
			// If the JSON conversion throws, the default Object text is returned instead, so a
			// conversion exception does not escape toString.
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * Writes the six persisted properties into the caller's map under their column names. Existing
	 * values for those keys are replaced, and null properties are put as they are.
	 */
	public void fillMap(Map<String, Object> map) {
		map.put("ACCT_NO", this.getAcctNo());
		map.put("SUBJ_NM", this.getSubjNm());
		map.put("CMPUT_MTHD", this.getCmputMthd());
		map.put("START_DT", this.getStartDt());
		map.put("DT_TRMN", this.getDtTrmn());
		map.put("ID", this.getId());
	}

	public static ParLoanScope fromMap(Map<String, Object> map) {
		ParLoanScope model = new ParLoanScope();
		BufferedMap bmap = new BufferedMap(map);
		model.setAcctNo(bmap.getString("ACCT_NO"));
		model.setSubjNm(bmap.getString("SUBJ_NM"));
		model.setCmputMthd(bmap.getInteger("CMPUT_MTHD"));
		model.setStartDt(bmap.getString("START_DT"));
		model.setDtTrmn(bmap.getString("DT_TRMN"));
		model.setId(bmap.getString("ID"));
		return model;
	}

	public static List<ParLoanScope> fromMapList(List<Map<String, Object>> mapList) {
		List<ParLoanScope> list = new ArrayList<ParLoanScope>();
		if (null == mapList || mapList.size() == 0) {
			return list;
		}
		for (Map<String, Object> map : mapList) {
			ParLoanScope item = fromMap(map);
			list.add(item);
		}
		return list;
	}
}
