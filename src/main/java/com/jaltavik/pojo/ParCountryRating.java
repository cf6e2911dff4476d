/*
 * Holds one row of RISKDM.PAR_COUNTRY_RATING as a JPA entity, with annotations on the getters and
 * all values kept as Strings. Four @Transient begin and end strings named after the start and
 * termination dates travel only on the object. fillMap and fromMap copy the six mapped properties
 * to and from a Map keyed by column name, and fromMapList repeats fromMap for each map in a list.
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
 * (ParCountryRating)实体类.
 */
@Entity
@Table(name="PAR_COUNTRY_RATING", schema="RISKDM")
public class  ParCountryRating implements Serializable {

    /**
     * This code is kept as a String; nothing here checks its format or length.
     */
    private String cntyAreaCd;

    private String cntyAreaNm;

    /**
     * The grade is free text, so comparing grades with this field alone is a string comparison,
     * not a ranking.
     */
    private String extnGrad;

    private String startDt;
    
    /**
     * The begin and end values here and below are never persisted, and fillMap and fromMap do not
     * carry them.
     */
    private String startDtBegin;
    private String startDtEnd;
    private String dtTrmn;
    private String dtTrmnBegin;
    private String dtTrmnEnd;
    
    
    /**
     * This is the primary key, mapped through the annotations on getId.
     */
    private String id;

    /**
     * 国家地区代码.
     */
    @Column(name="CNTY_AREA_CD")
    public String getCntyAreaCd() {
        return cntyAreaCd;
    }

    /**
     * 国家地区代码.
     */
    public void setCntyAreaCd(String cntyAreaCd) {
        this.cntyAreaCd = cntyAreaCd;
    }
    /**
     * 国家地区名称.
     */
    @Column(name="CNTY_AREA_NM")
    public String getCntyAreaNm() {
        return cntyAreaNm;
    }

    /**
     * 国家地区名称.
     */
    public void setCntyAreaNm(String cntyAreaNm) {
        this.cntyAreaNm = cntyAreaNm;
    }
    /**
     * 主体评级级别.
     */
    @Column(name="EXTN_GRAD")
    public String getExtnGrad() {
        return extnGrad;
    }

    /**
     * 主体评级级别.
     */
    public void setExtnGrad(String extnGrad) {
        this.extnGrad = extnGrad;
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
			// When JsonUtil throws, the error is dropped and Object's default string is returned.
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}
    
    /**
	 * 将实例转换为map.
	 */
	public void fillMap(Map<String, Object> map) {
        // Writes six keys, storing null properties as null values and overwriting same-named
        // entries; the map must be non-null and mutable.
        map.put("CNTY_AREA_CD", getCntyAreaCd());
        map.put("CNTY_AREA_NM", getCntyAreaNm());
        map.put("EXTN_GRAD", getExtnGrad());
        map.put("START_DT", getStartDt());
        map.put("DT_TRMN", getDtTrmn());
        map.put("ID", getId());
	}

	/**
	 * 从map转成实例对象.
	 */
	public static ParCountryRating fromMap(Map<String, Object> map) {
        // The new instance gets only the six mapped values, read with getString; the transient
        // values remain null.
        ParCountryRating model = new ParCountryRating();
		BufferedMap bmap = new BufferedMap(map);
        model.setCntyAreaCd(bmap.getString("CNTY_AREA_CD"));
        model.setCntyAreaNm(bmap.getString("CNTY_AREA_NM"));
        model.setExtnGrad(bmap.getString("EXTN_GRAD"));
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
	public static List<ParCountryRating> fromMapList(
			List<Map<String, Object>> mapList) {
		List<ParCountryRating> list = new ArrayList<ParCountryRating>();
		// Null or empty input gives a fresh empty list, not null.
		if (mapList == null || mapList.size() == 0) {
			return list;
		}

		// One entity is created per map, preserving the input order.
		for (Map<String, Object> map : mapList) {
			ParCountryRating item = fromMap(map);
			list.add(item);
		}

		return list;
	}
}
