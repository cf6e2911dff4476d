/*
 * Spring-registered data access object for RwaUserReport entities, built on BaseDaoImpl's HQL
 * helpers. One private builder produces the HQL text and positional parameters used by the list,
 * count and page queries, so all three see the same rows. The count path asks for no caller sort
 * and passes the result to countHql. The sort clause always ends with t.id, after any caller sort
 * that passes a whitelist pattern. Lookup and delete by id go straight to the base class helpers.
 */
package com.jaltavik.dao.impl;

import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.RwaUserReportDao;
import com.jaltavik.pojo.RwaUserReport;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("rwaUserReportDao")
public class RwaUserReportDaoImpl<T> extends BaseDaoImpl<T>implements RwaUserReportDao {

	private Logger logger = Logger.getLogger(RwaUserReportDaoImpl.class);

	/**
	 * Accepts only comma-separated property paths, each optionally followed by asc or desc in any
	 * case; e.g. "t.name desc, t.code" matches, while text containing parentheses, quotes or
	 * semicolons fails and is dropped from the query.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(asc|desc))?(\\s*,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(asc|desc))?)*\\s*",
			Pattern.CASE_INSENSITIVE);

	@SuppressWarnings("unchecked")
	@Override
	public List<RwaUserReport> queryRwaUserReportList(RwaUserReport rwaUserReport, String orderby, int offset,
			int pageSize) {
		logger.debug("进入方法:queryRwaUserReportList,参数,rwaUserReport:" + rwaUserReport + ",orderby:" + orderby
				+ ",offset:" + offset + ",pageSize:" + pageSize);
		SqlVo vo = getSqlVoOfqueryRwaUserReportList(rwaUserReport, orderby);
		List<RwaUserReport> list = this.findHQLObjectPage(vo.getSql(), offset, pageSize, vo.getPrmtrs());
		logger.debug("结束方法:queryRwaUserReportList,参数,rwaUserReport:" + rwaUserReport + ",orderby:" + orderby + ",offset:"
				+ offset + ",pageSize:" + pageSize);
		return list;
	}

	@Override
	public int queryRwaUserReportListCount(RwaUserReport rwaUserReport) {
		logger.debug("进入方法:queryRwaUserReportListCount,参数,rwaUserReport:" + rwaUserReport);
		SqlVo vo = getSqlVoOfqueryRwaUserReportList(rwaUserReport, null);

		// Prefixed onto the shared "from ..." text, without the " order by ... t.id" tail that the
		// builder always appends.
		String hql = countHql(vo);

		List<Object> list = this.findHQLObject(hql, vo.getPrmtrs());

		// A null result or null first value yields 0; otherwise the first value is read through
		// toString, so any numeric type the count query returns can be parsed.
		if (list == null || list.get(0) == null) {
			logger.debug("结束方法:queryRwaUserReportListCount,参数,rwaUserReport:" + rwaUserReport);
			return 0;
		}

		logger.debug("结束方法:queryRwaUserReportListCount,参数,rwaUserReport:" + rwaUserReport);
		return Integer.parseInt(list.get(0).toString());
	}

	private SqlVo getSqlVoOfqueryRwaUserReportList(RwaUserReport rwaUserReport, String orderby) {
		logger.debug("进入方法:getSqlVoOfqueryRwaUserReportList,参数,rwaUserReport:" + rwaUserReport + ",orderby:" + orderby);
		StringBuffer sb = new StringBuffer();
		// The constant 1 = 1 lets filter conditions be appended uniformly with " and".
		sb.append("from RwaUserReport t where 1 = 1");

		StringBuffer orderSb = new StringBuffer();
		orderSb.append(" order by ");
		// A valid orderby is followed by a comma so that t.id is always the final tiebreak; e.g.
		// "t.name desc" gives " order by t.name desc, t.id", and an empty or rejected value gives
		// " order by  t.id".
		if (!StringUtils.isEmpty(orderby) && ORDER_BY_PATTERN.matcher(orderby).matches())
			orderSb.append(orderby + ",");
		orderSb.append(" t.id");

		if (rwaUserReport == null) {
			sb.append(orderSb.toString());
			logger.debug(
					"结束方法:getSqlVoOfqueryRwaUserReportList,参数,rwaUserReport:" + rwaUserReport + ",orderby:" + orderby);
			return new SqlVo(sb.toString(), null);
		}
		// No field of a non-null filter adds a condition here, so this list stays empty and every
		// row matches; a null filter instead gets null parameters above.
		List<Object> prmtrList = new ArrayList<Object>();

		sb.append(orderSb.toString());
		logger.debug(
				"结束方法:getSqlVoOfqueryRwaUserReportList,参数,rwaUserReport:" + rwaUserReport + ",orderby:" + orderby);
		return new SqlVo(sb.toString(), prmtrList.toArray());
	}

	@SuppressWarnings("unchecked")
	@Override
	public RwaUserReport getRwaUserReportById(String id) {
		logger.debug("进入方法:getRwaUserReportById,参数,id:" + id);
		String hql = "from RwaUserReport t where t.id = ?";
		List<RwaUserReport> list = this.findHQLObject(hql, new Object[] { id });
		if (list == null || list.size() == 0) {
			logger.debug("结束方法:getRwaUserReportById,参数,id:" + id);
			return null;
		}
		logger.debug("结束方法:getRwaUserReportById,参数,id:" + id);
		return list.get(0);
	}

	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:" + id);
		this.deleteById(RwaUserReport.class, id);
		logger.debug("结束方法:delete,参数,id:" + id);
	}

	@Override
	public Page<RwaUserReport> queryRwaUserReportPage(RwaUserReport rwaUserReport, String orderby, int offset,
			int pageSize, ISecurityUser user) {
		// Uses the same builder as the list query, so page contents follow the same sort and row
		// set.
		SqlVo vo = getSqlVoOfqueryRwaUserReportList(rwaUserReport, orderby);
		return queryHqlPage(vo.getSql(), vo.getPrmtrs(), offset, pageSize);
	}
}
