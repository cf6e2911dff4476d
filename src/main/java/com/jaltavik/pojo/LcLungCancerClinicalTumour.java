/*
 * Holds one row of the LC_LUNG_CANCER_CLINICAL_TUMOUR table as a JPA entity. The mapping
 * annotations sit on the getters, so the provider reads and writes the row through the accessors
 * rather than the fields. Every value, dates and marker readings included, is kept as a String,
 * with no parsing or validation. fillMap and fromMap copy the data between the entity and a Map
 * keyed by the column names, and fromMapList applies fromMap to each map in a list. The three
 * creation fields have columns but take no part in the map conversion.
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

/**
 * 临床信息--肿瘤标志物(LcLungCancerClinicalTumour)实体类.
 */
@Entity
@Table(name="LC_LUNG_CANCER_CLINICAL_TUMOUR")
public class  LcLungCancerClinicalTumour implements Serializable {

    private String id;

    /**
     * Kept as a plain String in BL_ID with no relation annotation, so any link to another row is
     * resolved outside this class.
     */
    private String blId;

    /**
     * Stored as free text, so any sorting or comparison done on it is textual rather than by date.
     */
    private String checkdate;

    /**
     * Like the other marker readings below, this is a String, so a value such as a number with
     * units or an empty string passes through unchanged.
     */
    private String cea;

    private String nse;

    private String scc;

    private String cyfra211;

    private String ca125;

    private String ca242;

    private String vegf;

    private String ca199;
    
    
    //公共字段
  	private String createDate;
  	/**
  	 * createTime and createUser, like createDate above, are only set through their setters and are
  	 * persisted through their getters; fillMap and fromMap neither write nor read them.
  	 */
  	private String createTime;
  	private String createUser;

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
     * 创建日期.
     */
    @Column(name="CREATE_DATE")
    public String getCreateDate() {
        return createDate;
    }

    /**
     * 创建日期.
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    
    /**
     * 创建时间.
     */
    @Column(name="CREATE_TIME")
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 创建时间.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    
    
    /**
     * 创建人.
     */
    @Column(name="CREATE_USER")
    public String getCreateUser() {
        return createUser;
    }

    /**
     * 创建人.
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }
	
    /**
     * 基础信息ID.
     */
    @Column(name="BL_ID")
    public String getBlId() {
        return blId;
    }

    /**
     * 基础信息ID.
     */
    public void setBlId(String blId) {
        this.blId = blId;
    }
    /**
     * 检测时间.
     */
    @Column(name="CHECKDATE")
    public String getCheckdate() {
        return checkdate;
    }

    /**
     * 检测时间.
     */
    public void setCheckdate(String checkdate) {
        this.checkdate = checkdate;
    }
    /**
     * CEA.
     */
    @Column(name="CEA")
    public String getCea() {
        return cea;
    }

    /**
     * CEA.
     */
    public void setCea(String cea) {
        this.cea = cea;
    }
    /**
     * NSE.
     */
    @Column(name="NSE")
    public String getNse() {
        return nse;
    }

    /**
     * NSE.
     */
    public void setNse(String nse) {
        this.nse = nse;
    }
    /**
     * SCC.
     */
    @Column(name="SCC")
    public String getScc() {
        return scc;
    }

    /**
     * SCC.
     */
    public void setScc(String scc) {
        this.scc = scc;
    }
    /**
     * CYFRA21_1.
     */
    @Column(name="CYFRA21_1")
    public String getCyfra211() {
        return cyfra211;
    }

    /**
     * CYFRA21_1.
     */
    public void setCyfra211(String cyfra211) {
        this.cyfra211 = cyfra211;
    }
    /**
     * CA125.
     */
    @Column(name="CA125")
    public String getCa125() {
        return ca125;
    }

    /**
     * CA125.
     */
    public void setCa125(String ca125) {
        this.ca125 = ca125;
    }
    /**
     * CA242.
     */
    @Column(name="CA242")
    public String getCa242() {
        return ca242;
    }

    /**
     * CA242.
     */
    public void setCa242(String ca242) {
        this.ca242 = ca242;
    }
    /**
     * VEGF.
     */
    @Column(name="VEGF")
    public String getVegf() {
        return vegf;
    }

    /**
     * VEGF.
     */
    public void setVegf(String vegf) {
        this.vegf = vegf;
    }
    /**
     * CA199.
     */
    @Column(name="CA199")
    public String getCa199() {
        return ca199;
    }

    /**
     * CA199.
     */
    public void setCa199(String ca199) {
        this.ca199 = ca199;
    }
    
    /**
	 * 把对象转换为Json格式.
	 */
    @Override
	public String toString() {
		// If JsonUtil throws, the method falls back to Object's default text of class name and
		// hash code, so logging an entity never raises a serialization error.
		try {
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}
    
    /**
	 * 将实例转换为map.
	 */
	public void fillMap(Map<String, Object> map) {
        // Writes all eleven data keys with put, so a null property is stored as a null value and
        // any existing entry under the same key is overwritten. The caller must pass a non-null
        // map that accepts puts. Keys match the column names on the getters, for example cyfra211
        // goes under CYFRA21_1.
        map.put("ID", getId());
        map.put("BL_ID", getBlId());
        map.put("CHECKDATE", getCheckdate());
        map.put("CEA", getCea());
        map.put("NSE", getNse());
        map.put("SCC", getScc());
        map.put("CYFRA21_1", getCyfra211());
        map.put("CA125", getCa125());
        map.put("CA242", getCa242());
        map.put("VEGF", getVegf());
        map.put("CA199", getCa199());
	}

	/**
	 * 从map转成实例对象.
	 */
	public static LcLungCancerClinicalTumour fromMap(Map<String, Object> map) {
        // Starts from a fresh instance, so the properties not read below, the three creation
        // fields, stay null in the result.
        LcLungCancerClinicalTumour model = new LcLungCancerClinicalTumour();
		// Reads every value through BufferedMap.getString using the same keys fillMap writes, so
		// CYFRA21_1 goes back to setCyfra211, CA125 to setCa125, and so on.
		BufferedMap bmap = new BufferedMap(map);
        model.setId(bmap.getString("ID"));
        model.setBlId(bmap.getString("BL_ID"));
        model.setCheckdate(bmap.getString("CHECKDATE"));
        model.setCea(bmap.getString("CEA"));
        model.setNse(bmap.getString("NSE"));
        model.setScc(bmap.getString("SCC"));
        model.setCyfra211(bmap.getString("CYFRA21_1"));
        model.setCa125(bmap.getString("CA125"));
        model.setCa242(bmap.getString("CA242"));
        model.setVegf(bmap.getString("VEGF"));
        model.setCa199(bmap.getString("CA199"));
		return model;
	}

	/**
	 * 从map列表中批量创建实例对象.
	 * 
	 * @see {@link #fromMap(Map)}
	 */
	public static List<LcLungCancerClinicalTumour> fromMapList(
			List<Map<String, Object>> mapList) {
		List<LcLungCancerClinicalTumour> list = new ArrayList<LcLungCancerClinicalTumour>();
		// A null or empty input gives a new empty ArrayList rather than null, so callers can
		// iterate the result without a null check.
		if (mapList == null || mapList.size() == 0) {
			return list;
		}

		// Builds one entity per map, keeping the input order; the returned list is a fresh
		// ArrayList in both branches, so callers may modify it.
		for (Map<String, Object> map : mapList) {
			LcLungCancerClinicalTumour item = fromMap(map);
			list.add(item);
		}

		return list;
	}
}
