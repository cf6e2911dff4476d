/*
 * Holds one row of the LC_LUNG_CANCER_IMAGE_CT table as a JPA entity, with annotations on the
 * getters and every value kept as a String. fillMap and fromMap copy seven data columns to and
 * from a Map keyed by column name, and fromMapList applies fromMap across a list. Two @Transient
 * getters derive values without any column of their own. getCreateTimeStr joins the creation date
 * and time with a fixed fallback text, and isHasPic tests whether a report picture value is
 * present.
 */
package com.jaltavik.pojo;

import com.common.util.StringUtils;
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
 * 影像检查--CT报告(LcLungCancerImageCt)实体类.
 */
@Entity
@Table(name="LC_LUNG_CANCER_IMAGE_CT")
public class  LcLungCancerImageCt implements Serializable {

    private String id;

    private String blId;

    private String checkdate;

    private String ctcheckpart;

    private String ctcheckpartm;

    private String reportcontent;

    /**
     * Only its emptiness is inspected in this class, by isHasPic; the stored text itself is passed
     * through unchanged.
     */
    private String reportpicture;
    
    
    //公共字段
  	private String createDate;
  	/**
  	 * createDate and createTime feed getCreateTimeStr, but they are not copied by fillMap or
  	 * fromMap, so an entity built from a map always yields the fallback text there.
  	 */
  	private String createTime;
  	private String createUser;

	/**
     * 影像检查--CT报告.ID.
     */
    @Id
    @Column(name="ID")
    public String getId() {
        return id;
    }

    /**
     * 影像检查--CT报告.ID.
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
     * 影像检查--CT报告.基础信息ID.
     */
    @Column(name="BL_ID")
    public String getBlId() {
        return blId;
    }

    /**
     * 影像检查--CT报告.基础信息ID.
     */
    public void setBlId(String blId) {
        this.blId = blId;
    }
    /**
     * 影像检查--CT报告.检查时间.
     */
    @Column(name="CHECKDATE")
    public String getCheckdate() {
        return checkdate;
    }

    /**
     * 影像检查--CT报告.检查时间.
     */
    public void setCheckdate(String checkdate) {
        this.checkdate = checkdate;
    }
    /**
     * 影像检查--CT报告.检查部位.
     */
    @Column(name="CTCHECKPART")
    public String getCtcheckpart() {
        return ctcheckpart;
    }

    /**
     * 影像检查--CT报告.检查部位.
     */
    public void setCtcheckpart(String ctcheckpart) {
        this.ctcheckpart = ctcheckpart;
    }
    /**
     * 影像检查--CT报告.CT描述.
     */
    @Column(name="CTCHECKPARTM")
    public String getCtcheckpartm() {
        return ctcheckpartm;
    }

    /**
     * 影像检查--CT报告.CT描述.
     */
    public void setCtcheckpartm(String ctcheckpartm) {
        this.ctcheckpartm = ctcheckpartm;
    }
    /**
     * 影像检查--CT报告.报告内容.
     */
    @Column(name="REPORTCONTENT")
    public String getReportcontent() {
        return reportcontent;
    }

    /**
     * 影像检查--CT报告.报告内容.
     */
    public void setReportcontent(String reportcontent) {
        this.reportcontent = reportcontent;
    }
    /**
     * 影像检查--CT报告.报告图片.
     */
    @Column(name="REPORTPICTURE")
    public String getReportpicture() {
        return reportpicture;
    }

    /**
     * 影像检查--CT报告.报告图片.
     */
    public void setReportpicture(String reportpicture) {
        this.reportpicture = reportpicture;
    }
    
    
    /**
	 * 把对象转换为Json格式.
	 */
    @Override
	public String toString() {
		try {
			// Any exception from JsonUtil is swallowed, and Object's default class-name-and-hash
			// text is returned instead.
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}
    
    /**
	 * 将实例转换为map.
	 */
	public void fillMap(Map<String, Object> map) {
        // Puts exactly seven keys, overwriting existing entries of the same name and storing nulls
        // as null values; the map must be non-null and mutable.
        map.put("ID", getId());
        map.put("BL_ID", getBlId());
        map.put("CHECKDATE", getCheckdate());
        map.put("CTCHECKPART", getCtcheckpart());
        map.put("CTCHECKPARTM", getCtcheckpartm());
        map.put("REPORTCONTENT", getReportcontent());
        map.put("REPORTPICTURE", getReportpicture());
	}

	/**
	 * 从map转成实例对象.
	 */
	public static LcLungCancerImageCt fromMap(Map<String, Object> map) {
        // A new instance is filled from the seven keys fillMap writes, so the creation fields stay
        // null.
        LcLungCancerImageCt model = new LcLungCancerImageCt();
		BufferedMap bmap = new BufferedMap(map);
        model.setId(bmap.getString("ID"));
        model.setBlId(bmap.getString("BL_ID"));
        model.setCheckdate(bmap.getString("CHECKDATE"));
        model.setCtcheckpart(bmap.getString("CTCHECKPART"));
        model.setCtcheckpartm(bmap.getString("CTCHECKPARTM"));
        model.setReportcontent(bmap.getString("REPORTCONTENT"));
        model.setReportpicture(bmap.getString("REPORTPICTURE"));
		return model;
	}

	/**
	 * 从map列表中批量创建实例对象.
	 * 
	 * @see {@link #fromMap(Map)}
	 */
	public static List<LcLungCancerImageCt> fromMapList(
			List<Map<String, Object>> mapList) {
		List<LcLungCancerImageCt> list = new ArrayList<LcLungCancerImageCt>();
		// Returns a new empty list for null or empty input, never null.
		if (mapList == null || mapList.size() == 0) {
			return list;
		}

		// Keeps the input order, with one entity per map.
		for (Map<String, Object> map : mapList) {
			LcLungCancerImageCt item = fromMap(map);
			list.add(item);
		}

		return list;
	}
	
	/**
	 * 创建时间(创建日期与创建时间拼接)
	 */
	@Transient
	public String getCreateTimeStr() {
		// Each part is trimmed and a null part counts as "", then the two parts are joined with no
		// separator. For example, date "d1 " with a null time gives "d1", and date "d1" with time
		// " t1" gives "d1t1".
		String s = (getCreateDate()== null ? "" : getCreateDate().trim())
				+ (getCreateTime() == null ? "" : getCreateTime().trim());
		// When the trimmed join is empty, for example both parts null or only spaces, the literal
		// unkown_time is returned exactly as written here, so callers matching this case must use
		// that exact text.
		if(StringUtils.isEmpty(s)){
			return "unkown_time";
		}
		return s;
	}
	
	/**
	 * 是否有报告图片
	 */
	@Transient
	public boolean isHasPic() {
		// Depends only on reportpicture. The is-prefix with a boolean return makes this the bean
		// property hasPic, and @Transient keeps it out of the column mapping.
		return !StringUtils.isEmpty(getReportpicture());
	}
}
