/*
 * Builds and runs HQL queries over RwaReport and its RwaRoleReport role links. Two private
 * builders each return a SqlVo holding query text plus positional parameters in placeholder order.
 * The paged and list methods pass that SqlVo to the base DAO's query helpers. The view builder
 * restricts reports to those linked to any role the given user holds, and getReportByUserId reuses
 * it. addReportRole rewrites a report's whole role set by deleting every link before inserting the
 * new ones.
 */
package com.jaltavik.dao.impl;

import com.common.util.StringUtils;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.model.Role;
import com.jaltavik.dao.RwaReportDao;
import com.jaltavik.pojo.RwaReport;
import com.jaltavik.pojo.RwaRoleReport;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("rwaReportDao")
public class RwaReportDaoImpl<T> extends BaseDaoImpl<T> implements RwaReportDao {

	private Logger logger = Logger.getLogger(RwaReportDaoImpl.class);
    
	/**
	 * Builds the unrestricted list query from optional criteria. The result is a SqlVo whose
	 * parameter array lines up one-to-one with the "?" placeholders in the text.
	 */
	private SqlVo getSqlVoOfqueryRwaReportList(RwaReport rwaReport, String orderby,String userId) {
		logger.debug(new StringBuilder("进入方法:").append("getSqlVoOfqueryRwaReportList").append(",").append("参数,rwaReport:").append(rwaReport).append(",orderby:").append(orderby).toString());
		StringBuffer sb = new StringBuffer();
		List<Object> prmtrList = new ArrayList<Object>();
		// "1 = 1" lets every optional filter append " and ..." without checking whether it is the
		// first condition.
		sb.append("from RwaReport t where 1 = 1");
		
		StringBuffer orderSb = new StringBuffer();
		orderSb.append(" order by ");
		// The caller's orderby is spliced into the text rather than bound as a parameter. It is
		// therefore only used when isOrderByClause accepts it, and it goes ahead of the fixed sort
		// keys.
		if(!StringUtils.isEmpty(orderby) && isOrderByClause(orderby)){
			orderSb.append(new StringBuilder(orderby).append(",").toString());
		}
		// The fixed keys end with t.id, so rows are fully ordered for paging. For example, orderby
		// "t.reportName asc" gives " order by t.reportName asc, t.sortId desc,t.createDate
		// desc,t.createTime desc,t.id".
		orderSb.append(" t.sortId desc,t.createDate desc,t.createTime desc,t.id");
		
		// Null criteria means no filters: all reports in the default order, with an empty
		// parameter array.
		if(rwaReport == null){
			sb.append(orderSb.toString());
			logger.debug(new StringBuilder("结束方法:").append("getSqlVoOfqueryRwaReportList").append(",").append("参数,rwaReport:").append(rwaReport).append(",orderby:").append(orderby).toString());
			return new SqlVo(sb.toString(),prmtrList.toArray());
		}
		
		String reportName = rwaReport.getReportName();
		if(!StringUtils.isEmpty(reportName)){
			sb.append(" and t.reportName like ?");
			// Substring match: reportName "tax" is bound as "%tax%".
			prmtrList.add(new StringBuilder("%").append(reportName).append("%").toString());
		}
		String cataId = rwaReport.getCataId();
		if(!StringUtils.isEmpty(cataId)){
			sb.append(" and t.cataId = ?");
			prmtrList.add(cataId);
		}
		// The order clause must come after every where condition, so it is appended only once the
		// filters are done.
		sb.append(orderSb.toString());
		
		logger.debug(new StringBuilder("结束方法:").append("getSqlVoOfqueryRwaReportList").append(",").append("参数,rwaReport:").append(rwaReport).append(",orderby:").append(orderby).toString());
		return new SqlVo(sb.toString(),prmtrList.toArray());
	}

	@Override
	public RwaReport getRwaReportById(String id) {
		logger.debug(new StringBuilder("进入方法:").append("getRwaReportById").append(",").append("参数,id:").append(id).toString());
		String hql = "from RwaReport t where t.id = ?";
		List<RwaReport> list = this.findHQLObject(hql, new Object[] { id });
		if(list == null || list.size() == 0){
			logger.debug(new StringBuilder("结束方法:").append("getRwaReportById").append(",").append("参数,id:").append(id).toString());
			return null;
		}
		logger.debug(new StringBuilder("结束方法:").append("getRwaReportById").append(",").append("参数,id:").append(id).toString());	
		return list.get(0);
	}

	@Override
	public void delete(String id) {
		logger.debug(new StringBuilder("进入方法:").append("delete").append(",").append("参数,id:").append(id).toString());
		this.deleteById(RwaReport.class, id);
		logger.debug(new StringBuilder("结束方法:").append("delete").append(",").append("参数,id:").append(id).toString());	
	}

	@Override
	public Page<RwaReport> queryRwaReportPage(RwaReport rwaReport,
			String orderby, int offset, int pageSize,ISecurityUser user) {
		// user must not be null, because its id is read before the query is built.
		SqlVo vo = this.getSqlVoOfqueryRwaReportList(rwaReport, orderby,user.getId());
		return this.queryHqlPage(vo.getSql(), vo.getPrmtrs(), offset, pageSize);
	}
	@Override
	public List<RwaReport> getRwaReportByLocationId(String locationId) {
		logger.debug(new StringBuilder("进入方法:").append("getRwaReportByLocationId").append(",").append("参数,locationId:").append(locationId).toString());
		String hql = "from RwaReport t where t.locationId = ?";
		List<RwaReport> list = this.findHQLObject(hql, new Object[] { locationId });
		logger.debug(new StringBuilder("结束方法:").append("getRwaReportByLocationId").append(",").append("参数,locationId:").append(locationId).toString());
		return list;
	}

	@Override
	public Page<RwaReport> queryRwaReportPageForView(RwaReport rwaReport,
			String orderby, int offset, int pageSize, ISecurityUser currentUser) {
			// The current user's id becomes the parameter that limits results to that user's
			// reports.
			SqlVo vo = this.getSqlVoOfqueryRwaReportForView(rwaReport, orderby,currentUser.getId());
			return this.queryHqlPage(vo.getSql(), vo.getPrmtrs(), offset, pageSize);
	}
	
	/**
	 * Same shape as the admin list builder, but it always adds a role restriction and filters only
	 * on reportName, not cataId.
	 */
	private SqlVo getSqlVoOfqueryRwaReportForView(RwaReport rwaReport, String orderby,String userId) {
		logger.debug(new StringBuilder("进入方法:").append("getSqlVoOfqueryRwaReportForView").append(",").append("参数,rwaReport:").append(rwaReport).append(",orderby:").append(orderby).toString());
		StringBuffer sb = new StringBuffer();
		List<Object> prmtrList = new ArrayList<Object>();
		sb.append("from RwaReport t where 1 = 1");
		
		// The nested subqueries resolve user → roles (UserRole) → report ids (RwaRoleReport).
		// Because the outer filter is an IN on t.id, a report reached through two of the user's
		// roles is still returned once.
		sb.append(" and t.id in (select rp.reportId from RwaRoleReport rp where rp.roleId in (select ur.roleId from UserRole ur where ur.userId = ?))");
		// userId is added before any name pattern because its placeholder comes first in the text.
		prmtrList.add(userId);
		
		StringBuffer orderSb = new StringBuffer();
		orderSb.append(" order by ");
		if(!StringUtils.isEmpty(orderby) && isOrderByClause(orderby)){
			orderSb.append(new StringBuilder(orderby).append(",").toString());
		}
		orderSb.append(" t.sortId desc,t.createDate desc,t.createTime desc,t.id");
		if(rwaReport == null){
			sb.append(orderSb.toString());
			logger.debug(new StringBuilder("结束方法:").append("getSqlVoOfqueryRwaReportForView").append(",").append("参数,rwaReport:").append(rwaReport).append(",orderby:").append(orderby).toString());
			return new SqlVo(sb.toString(),prmtrList.toArray());
		}
		
		String reportName = rwaReport.getReportName();
		if(!StringUtils.isEmpty(reportName)){
			sb.append(" and t.reportName like ?");
			prmtrList.add(new StringBuilder("%").append(reportName).append("%").toString());
		}
		sb.append(orderSb.toString());
		
		logger.debug(new StringBuilder("结束方法:").append("getSqlVoOfqueryRwaReportForView").append(",").append("参数,rwaReport:").append(rwaReport).append(",orderby:").append(orderby).toString());
		return new SqlVo(sb.toString(),prmtrList.toArray());
	}

	@Override
	public List<Role> getReportRoles(String reportId) {
		logger.debug(new StringBuilder("进入方法:").append("getReportRoles").append(",").append("参数,reportId:").append(reportId).toString());
		StringBuffer sb = new StringBuffer();
		sb.append("from Role r where r.id in (select rr.roleId from RwaRoleReport rr where rr.reportId = ?)");
		List<Object> prmtrList = new ArrayList<Object>();
		prmtrList.add(reportId);
		@SuppressWarnings("unchecked")
		List<Role> r = (List<Role>) this.findHQLObject(sb.toString(),prmtrList.toArray());
		logger.debug(new StringBuilder("结束方法:").append("getReportRoles").append(",").append("参数,reportId:").append(reportId).toString());
		return r;
	}

	@Override
	public List<Role> getReportNotRoles(String reportId) {
		logger.debug(new StringBuilder("进入方法:").append("getReportNotRoles").append(",").append("参数,reportId:").append(reportId).toString());
		StringBuffer sb = new StringBuffer();
		sb.append("from Role r where r.id not in (select rr.roleId from RwaRoleReport rr where rr.reportId = ?)");
		List<Object> prmtrList = new ArrayList<Object>();
		prmtrList.add(reportId);
		@SuppressWarnings("unchecked")
		List<Role> r = (List<Role>) this.findHQLObject(sb.toString(),prmtrList.toArray());
		logger.debug(new StringBuilder("结束方法:").append("getReportNotRoles").append(",").append("参数,reportId:").append(reportId).toString());
		return r;
	}
	
	@Override
	public void addReportRole(String reportId, String[] roleIds) {
		logger.debug(new StringBuilder("进入方法:").append("addReportRole").append(",").append("参数,reportId:").append(reportId).append("roleIds:").append(roleIds).toString());
		StringBuffer sb = new StringBuffer();
		sb.append("delete from RwaRoleReport t where t.reportId = ?");

		List<Object> prmtrsList = new ArrayList<Object>();
		prmtrsList.add(reportId);

		// The delete must run before the inserts, or the fresh links would be removed along with
		// the old ones.
		this.executeUpdateHql(sb.toString(), prmtrsList.toArray());

		if (roleIds == null || roleIds.length == 0) {
			logger.debug(new StringBuilder("结束方法:").append("addReportRole").append(",").append("参数,reportId:").append(reportId).append("roleIds:").append(roleIds).toString());
			return;
		}

		// Each roleId gets its own row with a new UUID, so a repeated roleId produces two link
		// rows.
		for (String roleId : roleIds) {
			RwaRoleReport r = new RwaRoleReport();
			r.setId(UUIDUtils.getUUID());
			r.setReportId(reportId);
			r.setRoleId(roleId);
			this.save(r);
		}
		logger.debug(new StringBuilder("结束方法:").append("addReportRole").append(",").append("参数,reportId:").append(reportId).append("roleIds:").append(roleIds).toString());
		
	}

	@Override
	public List<RwaReport> getReportByCatalog(String cataId) {
		StringBuffer sb = new StringBuffer();
		sb.append("from RwaReport t where t.cataId = ?");
		List<Object> prmtrList = new ArrayList<Object>();
		prmtrList.add(cataId);
		return (List<RwaReport>) this.findHQLObject(sb.toString(),prmtrList.toArray());
	}

	@Override
	public List<RwaReport> getReportByUserId(String userId) {
		// Null criteria and null orderby give every report visible to this user, in the default
		// sort order.
		SqlVo vo = this.getSqlVoOfqueryRwaReportForView(null, null,userId);
		List<RwaReport> r = (List<RwaReport>) this.findHQLObject(vo.getSql(), vo.getPrmtrs());
		return r;
	}

}
