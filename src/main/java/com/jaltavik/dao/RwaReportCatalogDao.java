package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.RwaReportCatalog;

import java.util.List;

/**
 * DAO for report catalogs. Besides the filtered list, count and page queries, getByParentId
 * returns the direct children of one catalog, which callers can use to walk the catalog tree level
 * by level.
 */
public interface RwaReportCatalogDao extends IBaseDao {

	/**
	 * 报表目录 不带分页
	 * @param entity
	 * @param orderByCol
	 * @param pageEnd
	 * @param pageSize
	 * @return List<RwaReportCatalog>
	 */
	public List<RwaReportCatalog> queryRwaReportCatalogList(
			RwaReportCatalog entity, String orderByCol, int pageEnd, int pageSize);

	/**
	 * 报表目录 查询总条数
	 * @param entity
	 * @return int
	 */
	public int queryRwaReportCatalogListCount(RwaReportCatalog entity);

	/**
	 * 报表目录 按ID查询
	 * @param id
	 * @return RwaReportCatalog
	 */
	public RwaReportCatalog getRwaReportCatalogById(String id);

	/**
	 * 报表目录 删除
	 * @param id
	 */
	public void delete(String id);

	/**
	 * 报表目录分页查询
	 * @param entity
	 * @param orderByCol
	 * @param rownum
	 * @param pageSize
	 * @param user
	 * @return Page<RwaReportCatalog>
	 */
	public Page<RwaReportCatalog> queryRwaReportCatalogPage(RwaReportCatalog entity, String orderByCol, int rownum, int pageSize, ISecurityUser user);
	
	/** 根据父Id获取所有的目录
	 * @return List<RwaReportCatalog>
	 */
	public List<RwaReportCatalog> getByParentId(String parentId);
}
