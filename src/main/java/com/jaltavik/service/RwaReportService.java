/*
 * Declares the RwaReport service contract: paged queries for management and for viewing, uid
 * lookups, save, update and delete. It adds role assignment and the building of tree nodes for
 * reports and catalogs.
 */
package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.model.Role;
import com.jaltavik.pojo.RwaReport;
import com.jaltavik.vo.easyui.ReportTreeNode;

import java.util.List;

/**
 * RWA_REPORT-报表数据集 Service 接口类
 */
public interface RwaReportService extends IBaseService {

	public Page<RwaReport> queryRwaReportPage(RwaReport rwaReport, String orderBy, int pageNo, int pageSize,
			ISecurityUser user);

	public RwaReport getRwaReportById(String uid);

	public RwaReport getRwaReportForEidtById(String uid);

	public void saveRwaReport(RwaReport rwaReport, String userId);

	public void updateRwaReport(RwaReport rwaReport, ISecurityUser user);

	public void delete(String uid);

	/**
	 * Takes the same arguments as queryRwaReportPage, but is a separate entry point for viewing.
	 */
	Page<RwaReport> queryRwaReportPageForView(RwaReport rwaReport, String orderBy, int pageNo, int pageSize,
			ISecurityUser user);

	/**
	 * 查询报表数据集指定的角色列表
	 */
	List<Role> getReportRoles(String reportId);

	/**
	 * 查询报表数据集不属于的角色列表
	 */
	List<Role> getReportNotRoles(String reportId);

	/**
	 * 增加报表数据集指定的角色
	 */
	void addReportRole(String reportId, String roleId);

	/**
	 * 查询报表树
	 */
	List<ReportTreeNode> getReportTree(String userId, String parentId);

	/**
	 * Takes only a parentId and no user id, unlike getReportTree.
	 */
	List<ReportTreeNode> getCataTree(String parentId);

	/**
	 * Returns the reports looked up by user id as a flat list rather than as tree nodes.
	 */
	List<RwaReport> getReportByUserId(String userId);
}
