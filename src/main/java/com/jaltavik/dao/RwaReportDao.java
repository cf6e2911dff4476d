package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.model.Role;
import com.jaltavik.pojo.RwaReport;

import java.util.List;

/**
 * DAO for reports and their role assignments. Two paged queries exist: queryRwaReportPageForView
 * serves online viewing, while queryRwaReportPage serves maintenance. getReportRoles and
 * getReportNotRoles split the roles into assigned and unassigned for one report; addReportRole
 * links additional role ids to it.
 */
public interface RwaReportDao extends IBaseDao {


	/**
	 * 报表 按ID查询
	 * @param id
	 * @return RwaReport
	 */
	public RwaReport getRwaReportById(String id);

	/**
	 * 报表 删除
	 * @param id
	 */
	public void delete(String id);

	/**
	 * 报表分页查询
	 * @param rwaReport
	 * @param orderByCol
	 * @param rownum
	 * @param pageSize
	 * @param user
	 * @return Page<RwaReport>
	 */
	public Page<RwaReport> queryRwaReportPage(RwaReport rwaReport,
			String orderByCol, int rownum, int pageSize, ISecurityUser user);

	/**
	 * 根据位置查找报表
	 * @param id
	 * @return List<RwaReport>
	 */
	public List<RwaReport> getRwaReportByLocationId(String id);
	
	/**
	 * 报表分页查询(报表页面查看在线展示)
	 * @param rwaReport
	 * @param orderByCol
	 * @param rownum
	 * @param pageSize
	 * @param user
	 * @return Page<RwaReport>
	 */
	public Page<RwaReport> queryRwaReportPageForView(RwaReport rwaReport,
			String orderByCol, int rownum, int pageSize, ISecurityUser user);

	/**
	 * 查询报表的分配的角色
	 * @param reportId
	 * @return List<Role>
	 */
	public List<Role> getReportRoles(String reportId);

	/**
	 * 获取报表未分配的角色
	 * @param reportId
	 * @return List<Role>
	 */
	public List<Role> getReportNotRoles(String reportId);

	/**
	 * 为报表增加角色
	 * @param reportId
	 * @param roleIds 
	 */
	public void addReportRole(String reportId, String[] roleIds);
	
	/**根据父目录id获取目录下的所有报表
	 * @return List<RwaReport>
	 */
	public List<RwaReport> getReportByCatalog(String catalogId);
	
	/**根据用户获取对应部门可有查看的报表
	 * @param userId
	 * @return List<RwaReport>
	 */
	public List<RwaReport> getReportByUserId(String userId);
}
