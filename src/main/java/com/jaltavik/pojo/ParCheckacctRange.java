/*
 * Holds one row of RISKDM.PAR_CHECKACCT_RANGE as a JPA entity, with annotations on the getters and
 * every value kept as a String. Four extra begin and end strings for the start and termination
 * dates have @Transient getters and no column. fillMap and fromMap skip them and copy only the
 * eight mapped properties to and from a Map keyed by column name. fromMapList applies fromMap
 * across a list, and toString gives JSON or the default text if serialization fails.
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

/**
 * (ParCheckacctRange)实体类.
 */
@Entity
@Table(name="PAR_CHECKACCT_RANGE", schema="RISKDM")
public class  ParCheckacctRange implements Serializable {

    /**
     * The account number is held as a String, so leading zeros and any non-digit characters are
     * kept as entered.
     */
    private String acctNo;

    private String subjNm;

    /**
     * Because the level is a String, ordering on it is textual, so "10" sorts before "9".
     */
    private String subjLvl;

    /**
     * No fixed set of values is enforced here; whatever text the column or map holds is taken as
     * is.
     */
    private String outMark;

    private String rmrk;

    private String startDt;
    private String startDtBegin;
    private String startDtEnd;
    private String dtTrmn;
    private String dtTrmnBegin;
    private String dtTrmnEnd;
    
    /**
     * This is the primary key; the mapping is declared on getId.
     */
    private String id;

    /**
     * 账户号.
     */
    @Column(name="ACCT_NO")
    public String getAcctNo() {
        return acctNo;
    }

    /**
     * 账户号.
     */
    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
    }
    /**
     * 科目名称.
     */
    @Column(name="SUBJ_NM")
    public String getSubjNm() {
        return subjNm;
    }

    /**
     * 科目名称.
     */
    public void setSubjNm(String subjNm) {
        this.subjNm = subjNm;
    }
    /**
     * 科目层级.
     */
    @Column(name="SUBJ_LVL")
    public String getSubjLvl() {
        return subjLvl;
    }

    /**
     * 科目层级.
     */
    public void setSubjLvl(String subjLvl) {
        this.subjLvl = subjLvl;
    }
    /**
     * 表外标示.
     */
    @Column(name="OUT_MARK")
    public String getOutMark() {
        return outMark;
    }

    /**
     * 表外标示.
     */
    public void setOutMark(String outMark) {
        this.outMark = outMark;
    }
    /**
     * 备注.
     */
    @Column(name="RMRK")
    public String getRmrk() {
        return rmrk;
    }

    /**
     * 备注.
     */
    public void setRmrk(String rmrk) {
        this.rmrk = rmrk;
    }
    /**
     * 起始日期.
     */
    @Column(name="START_DT")
    public String getStartDt() {
        return startDt;
    }

    /**
     * 起始日期.
     */
    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }
    
    /*
     * 起始日期(开始)
     */
    @Transient
	public String getStartDtBegin() {
		return startDtBegin;
	}

    /*
     * 起始日期(开始)
     */
	public void setStartDtBegin(String startDtBegin) {
		this.startDtBegin = startDtBegin;
	}
	/*
     * 起始日期(结束)
     */
	@Transient
	public String getStartDtEnd() {
		return startDtEnd;
	}
	 /*
     * 起始日期(结束)
     */
	public void setStartDtEnd(String startDtEnd) {
		this.startDtEnd = startDtEnd;
	}
    /**
     * 终止日期.
     */
    @Column(name="DT_TRMN")
    public String getDtTrmn() {
        return dtTrmn;
    }

    /**
     * 终止日期.
     */
    public void setDtTrmn(String dtTrmn) {
        this.dtTrmn = dtTrmn;
    }
    
    /*
     * 终止日期(开始)
     */
    @Transient
	public String getDtTrmnBegin() {
		return dtTrmnBegin;
	}

    /*
     * 终止日期(开始)
     */
	public void setDtTrmnBegin(String dtTrmnBegin) {
		this.dtTrmnBegin = dtTrmnBegin;
	}
	/*
     * 终止日期(结束)
     */
	@Transient
	public String getDtTrmnEnd() {
		return dtTrmnEnd;
	}
	/*
     * 终止日期(结束)
     */
	public void setDtTrmnEnd(String dtTrmnEnd) {
		this.dtTrmnEnd = dtTrmnEnd;
	}
    
    /**
     * ID.
     */
    @Id
    @Column(name="ID")
    public String getId() {
        return id;
    }

    /**
     * ID.
     */
    public void setId(String id) {
        this.id = id;
    }
    
    /**
	 * 把对象转换为Json格式.
	 */
    @Override
	public String toString() {
		try {
			// Exceptions from JsonUtil are caught here, and the default Object text is returned.
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}
    
    /**
	 * 将实例转换为map.
	 */
	public void fillMap(Map<String, Object> map) {
        // Writes eight keys, putting nulls in as null values and replacing any same-named entries.
        // The map must be non-null and writable.
        map.put("ACCT_NO", getAcctNo());
        map.put("SUBJ_NM", getSubjNm());
        map.put("SUBJ_LVL", getSubjLvl());
        map.put("OUT_MARK", getOutMark());
        map.put("RMRK", getRmrk());
        map.put("START_DT", getStartDt());
        map.put("DT_TRMN", getDtTrmn());
        map.put("ID", getId());
	}

	/**
	 * 从map转成实例对象.
	 */
	public static ParCheckacctRange fromMap(Map<String, Object> map) {
        // Reads back the eight keys fillMap writes, each through getString; the transient begin
        // and end values stay null.
        ParCheckacctRange model = new ParCheckacctRange();
		BufferedMap bmap = new BufferedMap(map);
        model.setAcctNo(bmap.getString("ACCT_NO"));
        model.setSubjNm(bmap.getString("SUBJ_NM"));
        model.setSubjLvl(bmap.getString("SUBJ_LVL"));
        model.setOutMark(bmap.getString("OUT_MARK"));
        model.setRmrk(bmap.getString("RMRK"));
        model.setStartDt(bmap.getString("START_DT"));
        model.setDtTrmn(bmap.getString("DT_TRMN"));
        model.setId(bmap.getString("ID"));
		return model;
	}

	/**
	 * 从map列表中批量创建实例对象.
	 * 
	 * @see {@link #fromMap(Map)}
	 */
	public static List<ParCheckacctRange> fromMapList(
			List<Map<String, Object>> mapList) {
		List<ParCheckacctRange> list = new ArrayList<ParCheckacctRange>();
		// Returns a new empty list for null or empty input.
		if (mapList == null || mapList.size() == 0) {
			return list;
		}

		// Each map becomes one entity, kept in the input order.
		for (Map<String, Object> map : mapList) {
			ParCheckacctRange item = fromMap(map);
			list.add(item);
		}

		return list;
	}
}
