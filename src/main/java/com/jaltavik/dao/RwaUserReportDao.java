package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.RwaUserReport;

import java.util.List;

/**
 * DAO for user-to-report links. The list and count queries share the entity filter; the paged
 * query additionally receives the current user.
 */
public interface RwaUserReportDao extends IBaseDao {

	/**
	 * 用户报表 不带分页
	 * @param entity
	 * @param orderByCol
	 * @param pageEnd
	 * @param pageSize
	 * @return List<RwaUserReport>
	 */
	public List<RwaUserReport> queryRwaUserReportList(RwaUserReport entity,
			String orderByCol, int pageEnd, int pageSize);

	/**
	 * 用户报表 查询总条数
	 * @param entity
	 * @return int
	 */
	public int queryRwaUserReportListCount(RwaUserReport entity);

	/**
	 * 用户报表 按ID查询
	 * @param id
	 * @return RwaUserReport
	 */
	public RwaUserReport getRwaUserReportById(String id);

	/**
	 * 用户报表 删除
	 * @param id
	 */
	public void delete(String id);

	/**
	 * 用户报表分页查询
	 * @param entity
	 * @param orderBy
	 * @param rownum
	 * @param pageSize
	 * @param user 
	 * @return
	 */
	public Page<RwaUserReport> queryRwaUserReportPage(RwaUserReport entity,String orderBy,int rownum,int pageSize, ISecurityUser user);
}
