/*
 * Builds and runs HQL queries over RwaRoleReport, the link rows between roles and reports. A
 * private builder yields a SqlVo used by a paged list, a count and a Page query, all through base
 * DAO helpers. The builder adds no filter conditions; the criteria object only decides whether the
 * parameter array is null or empty. Lookup by id and delete by id operate on single rows.
 */
package com.jaltavik.dao.impl;

import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.RwaRoleReportDao;
import com.jaltavik.pojo.RwaRoleReport;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("rwaRoleReportDao")
public class RwaRoleReportDaoImpl<T> extends BaseDaoImpl<T> implements
		RwaRoleReportDao {

	private Logger logger = Logger.getLogger(RwaRoleReportDaoImpl.class);

	@Override
	public List<RwaRoleReport> queryRwaRoleReportList(RwaRoleReport rwaRoleReport, String orderby, int offset,
			int pageSize) {
		logger.debug(new StringBuilder("进入方法:").append("queryRwaRoleReportList").append(",").append("参数,rwaRoleReport:").append(rwaRoleReport).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());		
		// offset and pageSize go unchanged to findHQLObjectPage along with the builder's text and
		// parameters.
		SqlVo vo = this.getSqlVoOfqueryRwaRoleReportList(rwaRoleReport, orderby);
		List<RwaRoleReport> list = this.findHQLObjectPage(vo.getSql(), offset, pageSize, vo.getPrmtrs());
		logger.debug(new StringBuilder("结束方法:").append("queryRwaRoleReportList").append(",").append("参数,rwaRoleReport:").append(rwaRoleReport).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());		
		return list;
	}
	
	@Override
	public int queryRwaRoleReportListCount(RwaRoleReport rwaRoleReport) {
		logger.debug(new StringBuilder("进入方法:").append("queryRwaRoleReportListCount").append(",").append("参数,rwaRoleReport:").append(rwaRoleReport).toString());
		// A null orderby is passed because sorting does not affect the count.
		SqlVo vo = this.getSqlVoOfqueryRwaRoleReportList(rwaRoleReport, null);
		// countHql turns the list query into its count form, using the same parameters.
		String hql = countHql(vo);
		List<Object> list = this.findHQLObject(hql, vo.getPrmtrs());
		// Returns 0 when there is no result or its first value is null. Otherwise the first
		// value's text is parsed as an int.
		if(list == null || list.get(0) == null){
			logger.debug(new StringBuilder("结束方法:").append("queryRwaRoleReportListCount").append(",").append("参数,rwaRoleReport:").append(rwaRoleReport).toString());	
			return 0;
		}
		logger.debug(new StringBuilder("结束方法:").append("queryRwaRoleReportListCount").append(",").append("参数,rwaRoleReport:").append(rwaRoleReport).toString());	
		return Integer.parseInt(list.get(0).toString()); 
	}

	/**
	 * Every RwaRoleReport row matches, and callers can only influence the sort. For example,
	 * orderby "t.roleId" gives " order by t.roleId, t.id".
	 */
	private SqlVo getSqlVoOfqueryRwaRoleReportList(RwaRoleReport rwaRoleReport, String orderby) {
		logger.debug(new StringBuilder("进入方法:").append("getSqlVoOfqueryRwaRoleReportList").append(",").append("参数,rwaRoleReport:").append(rwaRoleReport).append(",orderby:").append(orderby).toString());
		StringBuffer sb = new StringBuffer();
		sb.append("from RwaRoleReport t where 1 = 1");
		
		StringBuffer orderSb = new StringBuffer();
		orderSb.append(" order by ");
		// orderby is inserted as raw text, so it is only used when isOrderByClause accepts it.
		if(!StringUtils.isEmpty(orderby) && isOrderByClause(orderby)){
			orderSb.append(new StringBuilder(orderby).append(",").toString());
		}
		// t.id is always the final key, so row order is fully defined for paging.
		orderSb.append(" t.id");
		
		// Null criteria gives a null parameter array, while non-null criteria gives an empty one.
		// Either way the query has no placeholders.
		if(rwaRoleReport == null){
			sb.append(orderSb.toString());
			logger.debug(new StringBuilder("结束方法:").append("getSqlVoOfqueryRwaRoleReportList").append(",").append("参数,rwaRoleReport:").append(rwaRoleReport).append(",orderby:").append(orderby).toString());
			return new SqlVo(sb.toString(),null);
		}
		
		List<Object> prmtrList = new ArrayList<Object>();
		
		sb.append(orderSb.toString());
		logger.debug(new StringBuilder("结束方法:").append("getSqlVoOfqueryRwaRoleReportList").append(",").append("参数,rwaRoleReport:").append(rwaRoleReport).append(",orderby:").append(orderby).toString());
		return new SqlVo(sb.toString(),prmtrList.toArray());
	}

	@Override
	public RwaRoleReport getRwaRoleReportById(String id) {
		logger.debug(new StringBuilder("进入方法:").append("getRwaRoleReportById").append(",").append("参数,id:").append(id).toString());
		String hql = "from RwaRoleReport t where t.id = ?";
		List<RwaRoleReport> list = this.findHQLObject(hql, new Object[] { id });
		if(list == null || list.size() == 0){
			logger.debug(new StringBuilder("结束方法:").append("getRwaRoleReportById").append(",").append("参数,id:").append(id).toString());	
			return null;
		}
		logger.debug(new StringBuilder("结束方法:").append("getRwaRoleReportById").append(",").append("参数,id:").append(id).toString());	
		return list.get(0);
	}

	@Override
	public void delete(String id) {
		logger.debug(new StringBuilder("进入方法:").append("delete").append(",").append("参数,id:").append(id).toString());
		this.deleteById(RwaRoleReport.class, id);
		logger.debug(new StringBuilder("结束方法:").append("delete").append(",").append("参数,id:").append(id).toString());
	}

	@Override
	public Page<RwaRoleReport> queryRwaRoleReportPage(RwaRoleReport rwaRoleReport, String orderby, int offset,
			int pageSize, ISecurityUser user) {
		// Same builder as the list and count, so all three agree on ordering.
		SqlVo vo = this.getSqlVoOfqueryRwaRoleReportList(rwaRoleReport, orderby);
		return this.queryHqlPage(vo.getSql(), vo.getPrmtrs(), offset, pageSize);
	}

}
