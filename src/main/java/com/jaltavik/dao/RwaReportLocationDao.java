package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.RwaReportLocation;

import java.util.List;

/**
 * DAO for report locations. getAll returns every location without filter or paging, unlike the
 * filtered list and paged queries; the paged query takes the current user as securityUser.
 */
public interface RwaReportLocationDao extends IBaseDao {

	/**
	 * 报表位置 不带分页
	 * @param entity
	 * @param orderByCol
	 * @param pageEnd
	 * @param pageSize
	 * @return List<RwaReportLocation>
	 */
	public List<RwaReportLocation> queryRwaReportLocationList(
			RwaReportLocation entity, String orderByCol, int pageEnd,
			int pageSize);

	/**
	 * 报表位置 查询总条数
	 * @param entity
	 * @return int
	 */
	public int queryRwaReportLocationListCount(RwaReportLocation entity);

	/**
	 * 报表位置 按ID查询
	 * @param id
	 * @return RwaReportLocation
	 */
	public RwaReportLocation getRwaReportLocationById(String id);

	/**
	 * 报表位置 删除
	 * @param id
	 */
	public void delete(String id);

	/**
	 * 报表位置分页查询
	 * @param rwaReportLocation
	 * @param orderBy
	 * @param rownum
	 * @param pageSize
	 * @param securityUser
	 * @return Page<RwaReportLocation>
	 */
	public Page<RwaReportLocation> queryRwaReportLocationPage(
			RwaReportLocation rwaReportLocation, String orderBy, int rownum,
			int pageSize, ISecurityUser securityUser);

	/**
	 * 获取所有报表位置
	 * @return List<RwaReportLocation>
	 */
	public List<RwaReportLocation> getAll();
}
