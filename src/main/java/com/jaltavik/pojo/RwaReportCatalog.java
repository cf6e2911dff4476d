/*
 * JPA entity for one RWA_REPORT_CATALOG node: an id, a name, a parent id and a type. The mapping
 * annotations sit on the getters, so the provider reads and writes through them. fillMap and
 * fromMap convert to and from maps keyed by column name, and four static constants hold catalog
 * root ids taken from application config.
 */
package com.jaltavik.pojo;

import com.common.vo.BufferedMap;
import com.bralemex.framework.context.ApplicationContext;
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
 *
 * 接口字段对应的pojo实现类
 */
@Entity
@Table(name="RWA_REPORT_CATALOG")
public class RwaReportCatalog implements Serializable {

	private static final long serialVersionUID = 1131488337551136736L;
	//配置内常量
	public static final String CATA_ROOT_JGBB_ID = (String) (ApplicationContext.getInstance()
			.config)
			.get("report.root.jgbb");
	public static final String CATA_ROOT_LBGLBB_ID = (String) (ApplicationContext.getInstance()
			.config)
			.get("report.root.lbglbb");
	public static final String CATA_ROOT_HZBB_ID = (String) (ApplicationContext.getInstance()
			.config)
			.get("report.root.hzbb");
	public static final String CATA_ROOT_SJZLJCBB_ID = (String) (ApplicationContext.getInstance()
			.config)
			.get("report.root.sjzljcbb");

	//字段定义
			private String id;/* 目录ID <br/><b>PK</b>*/
			private String cataName;/* 目录名称 */
			private String parentId;/* 父目录ID */
			private String cataType;/* 目录类型 */

	@Id
	@Column(name="ID" )
	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}

	@Column(name="CATA_NAME" )
	public String getCataName()
	{
		return cataName;
	}
	public void setCataName(String cataName)
	{
		this.cataName = cataName;
	}

	@Column(name="PARENT_ID" )
	public String getParentId()
	{
		return parentId;
	}
	public void setParentId(String parentId)
	{
		this.parentId = parentId;
	}

	@Column(name="CATA_TYPE" )
	public String getCataType()
	{
		return cataType;
	}
	public void setCataType(String cataType)
	{
		this.cataType = cataType;
	}

	@Override
	public String toString()
	{
		// A failed JSON conversion falls back to Object.toString instead of propagating.
		try {
			return JsonUtil.object2Json(this);
        } catch (Exception e) {
        	return super.toString();
        }
	}

	/**
	 * Uses the same keys fromMap reads; null properties are put as null.
	 */
	public void fillMap(Map<String, Object> map){
		map.put("ID", getId());
		map.put("CATA_NAME", getCataName());
		map.put("PARENT_ID", getParentId());
		map.put("CATA_TYPE", getCataType());
	}
	public static RwaReportCatalog fromMap(Map<String, Object> map){

		RwaReportCatalog model = new RwaReportCatalog();
		BufferedMap bmap = new BufferedMap(map);

		model.setId(bmap.getString("ID"));
		model.setCataName(bmap.getString("CATA_NAME"));
		model.setParentId(bmap.getString("PARENT_ID"));
		model.setCataType(bmap.getString("CATA_TYPE"));

		return model;
	}
	public static List<RwaReportCatalog> fromMapList(List<Map<String, Object>> mapList){
		List<RwaReportCatalog> list = new ArrayList<RwaReportCatalog>();

		// Null or empty input returns a new empty list, not null; otherwise one model per map, in
		// input order.
		if(mapList == null || mapList.size() == 0){ return list; }
		for(Map<String, Object> map : mapList){
			RwaReportCatalog item = fromMap(map);
			list.add(item);
		}
		return list;
	}
}
