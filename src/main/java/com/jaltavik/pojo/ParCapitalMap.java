/*
 * Holds one row of RISKDM.PAR_CAPITAL_MAP as a JPA entity, with annotations on the getters.
 * Besides the mapped columns it carries four extra strings, begin and end values named after the
 * start and termination dates. Their getters are @Transient, so they have no column, and fillMap
 * and fromMap ignore them. fillMap and fromMap copy the ten mapped properties to and from a Map
 * keyed by column name, with cptlDir the only Integer among them. fromMapList applies fromMap to
 * each map in a list, and toString renders JSON with a fallback.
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
 * (ParCapitalMap)实体类.
 */
@Entity
@Table(name="PAR_CAPITAL_MAP", schema="RISKDM")
public class ParCapitalMap implements Serializable {

    private String itemTyp;

    private String typCd;

    private String typNm;

    private String subjCd;

    private String subjNm;

    /**
     * This is the only column not held as a String. fromMap reads it with BufferedMap.getInteger,
     * and fillMap stores the Integer object as is, null included.
     */
    private Integer cptlDir;

    private String rmrk;

    private String startDt;
    /**
     * startDtBegin, startDtEnd and the two dtTrmn counterparts below have no column. They live
     * only in memory and are lost when an entity is rebuilt from the table or from a map.
     */
    private String startDtBegin;
    private String startDtEnd;
    private String dtTrmn;
    private String dtTrmnBegin;
    private String dtTrmnEnd;
    
    
    private String id;

    /**
     * 类型.
     */
    @Column(name="ITEM_TYP")
    public String getItemTyp() {
        return itemTyp;
    }

    /**
     * 类型.
     */
    public void setItemTyp(String itemTyp) {
        this.itemTyp = itemTyp;
    }
    /**
     * 类型编号.
     */
    @Column(name="TYP_CD")
    public String getTypCd() {
        return typCd;
    }

    /**
     * 类型编号.
     */
    public void setTypCd(String typCd) {
        this.typCd = typCd;
    }
    /**
     * 类型名称.
     */
    @Column(name="TYP_NM")
    public String getTypNm() {
        return typNm;
    }

    /**
     * 类型名称.
     */
    public void setTypNm(String typNm) {
        this.typNm = typNm;
    }
    /**
     * 科目编号.
     */
    @Column(name="SUBJ_CD")
    public String getSubjCd() {
        return subjCd;
    }

    /**
     * 科目编号.
     */
    public void setSubjCd(String subjCd) {
        this.subjCd = subjCd;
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
     * 资本方向.
     */
    @Column(name="CPTL_DIR")
    public Integer getCptlDir() {
        return cptlDir;
    }

    /**
     * 资本方向.
     */
    public void setCptlDir(Integer cptlDir) {
        this.cptlDir = cptlDir;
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
			// On any exception from JsonUtil, Object's default string is returned instead, so
			// toString itself does not throw.
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}
    
    /**
	 * 将实例转换为map.
	 */
	public void fillMap(Map<String, Object> map) {
        // Writes ten keys in declaration order with ID last, and stores nulls as null values. The
        // four transient begin and end values are not written, so they do not survive a trip
        // through a map.
        map.put("ITEM_TYP", getItemTyp());
        map.put("TYP_CD", getTypCd());
        map.put("TYP_NM", getTypNm());
        map.put("SUBJ_CD", getSubjCd());
        map.put("SUBJ_NM", getSubjNm());
        map.put("CPTL_DIR", getCptlDir());
        map.put("RMRK", getRmrk());
        map.put("START_DT", getStartDt());
        map.put("DT_TRMN", getDtTrmn());
        map.put("ID", getId());
	}

	/**
	 * 从map转成实例对象.
	 */
	public static ParCapitalMap fromMap(Map<String, Object> map) {
        // A fresh instance means the transient begin and end values stay null, whatever the map
        // holds.
        ParCapitalMap model = new ParCapitalMap();
		BufferedMap bmap = new BufferedMap(map);
        model.setItemTyp(bmap.getString("ITEM_TYP"));
        model.setTypCd(bmap.getString("TYP_CD"));
        model.setTypNm(bmap.getString("TYP_NM"));
        model.setSubjCd(bmap.getString("SUBJ_CD"));
        model.setSubjNm(bmap.getString("SUBJ_NM"));
        // CPTL_DIR is the one key read with getInteger, so the property keeps its Integer type;
        // every other key goes through getString.
        model.setCptlDir(bmap.getInteger("CPTL_DIR"));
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
	public static List<ParCapitalMap> fromMapList(
			List<Map<String, Object>> mapList) {
		List<ParCapitalMap> list = new ArrayList<ParCapitalMap>();
		// Null or empty input gives a new empty list, not null.
		if (mapList == null || mapList.size() == 0) {
			return list;
		}

		// One entity is built per map, in the input's order.
		for (Map<String, Object> map : mapList) {
			ParCapitalMap item = fromMap(map);
			list.add(item);
		}

		return list;
	}
}
