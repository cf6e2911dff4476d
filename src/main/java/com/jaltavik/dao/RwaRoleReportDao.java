package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.RwaRoleReport;

import java.util.List;

/**
 * DAO for role-to-report links. The list and count queries share the entity filter; the paged
 * query additionally receives the current user.
 */
public interface RwaRoleReportDao extends IBaseDao {

	/**
	 * 角色报表 不带分页
	 * @param entity
	 * @param orderByCol
	 * @param pageEnd
	 * @param pageSize
	 * @return List<RwaRoleReport>
	 */
	public List<RwaRoleReport> queryRwaRoleReportList(RwaRoleReport entity,
			String orderByCol, int pageEnd, int pageSize);

	/**
	 * 角色报表 查询总条数
	 * @param entity
	 * @return int
	 */
	public int queryRwaRoleReportListCount(RwaRoleReport entity);

	/**
	 * 角色报表 按ID查询
	 * @param id
	 * @return RwaRoleReport
	 */
	public RwaRoleReport getRwaRoleReportById(String id);

	/**
	 * 角色报表 删除
	 * @param id
	 */
	public void delete(String id);

	/**
	 * 角色报表分页查询
	 * @param entity
	 * @param orderBy
	 * @param rownum
	 * @param pageSize
	 * @param user 
	 * @return
	 */
	public Page<RwaRoleReport> queryRwaRoleReportPage(RwaRoleReport entity,String orderBy,int rownum,int pageSize, ISecurityUser user);
}
