/*
 * Spring-registered data access object for Spl00BatCtlFlow entities, built on BaseDaoImpl's HQL
 * helpers. One private builder yields the HQL and positional parameters used by the list, count
 * and page queries, so all three agree on the filtered rows; the count path passes its output to
 * countHql. Rows are filtered by batDt only and sorted by serlNo descending. Lookup and delete by
 * id delegate directly to the base class.
 */
package com.jaltavik.dao.impl;

import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.Spl00BatCtlFlowDao;
import com.jaltavik.pojo.Spl00BatCtlFlow;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("spl00BatCtlFlowDao")
public class Spl00BatCtlFlowDaoImpl<T> extends BaseDaoImpl<T>implements Spl00BatCtlFlowDao {

	private Logger logger = Logger.getLogger(Spl00BatCtlFlowDaoImpl.class);

	@SuppressWarnings("unchecked")
	@Override
	public List<Spl00BatCtlFlow> querySpl00BatCtlFlowList(Spl00BatCtlFlow spl00BatCtlFlow, String orderby, int offset,
			int pageSize) {
		logger.debug("进入方法:querySpl00BatCtlFlowList,参数,spl00BatCtlFlow:" + spl00BatCtlFlow + ",orderby:" + orderby
				+ ",offset:" + offset + ",pageSize:" + pageSize);
		SqlVo vo = getSqlVoOfquerySpl00BatCtlFlowList(spl00BatCtlFlow, orderby);
		List<Spl00BatCtlFlow> list = this.findHQLObjectPage(vo.getSql(), offset, pageSize, vo.getPrmtrs());
		logger.debug("结束方法:querySpl00BatCtlFlowList,参数,spl00BatCtlFlow:" + spl00BatCtlFlow + ",orderby:" + orderby
				+ ",offset:" + offset + ",pageSize:" + pageSize);
		return list;
	}

	@Override
	public int querySpl00BatCtlFlowListCount(Spl00BatCtlFlow spl00BatCtlFlow) {
		logger.debug("进入方法:querySpl00BatCtlFlowListCount,参数,spl00BatCtlFlow:" + spl00BatCtlFlow);
		SqlVo vo = getSqlVoOfquerySpl00BatCtlFlowList(spl00BatCtlFlow, null);

		// Prefixed onto the shared "from ..." text. The fixed " order by t.serlNo desc" tail is
		// removed for the count query.
		String hql = countHql(vo);

		List<Object> list = this.findHQLObject(hql, vo.getPrmtrs());

		// A null result or null first value counts as 0; otherwise the first value's text is
		// parsed as an int.
		if (list == null || list.get(0) == null) {
			logger.debug("结束方法:querySpl00BatCtlFlowListCount,参数,spl00BatCtlFlow:" + spl00BatCtlFlow);
			return 0;
		}

		logger.debug("结束方法:querySpl00BatCtlFlowListCount,参数,spl00BatCtlFlow:" + spl00BatCtlFlow);
		return Integer.parseInt(list.get(0).toString());
	}

	private SqlVo getSqlVoOfquerySpl00BatCtlFlowList(Spl00BatCtlFlow spl00BatCtlFlow, String orderby) {
		logger.debug("进入方法:getSqlVoOfquerySpl00BatCtlFlowList,参数,spl00BatCtlFlow:" + spl00BatCtlFlow + ",orderby:"
				+ orderby);
		StringBuffer sb = new StringBuffer();
		// The 1 = 1 predicate lets each filter append itself with " and" regardless of which
		// filters are present.
		sb.append("from Spl00BatCtlFlow t where 1 = 1");

		// the caller's orderby is ignored; always newest serial number first
		StringBuffer orderSb = new StringBuffer();
		orderSb.append(" order by t.serlNo desc");

		// A null filter skips every condition and passes null instead of a parameter array.
		if (spl00BatCtlFlow == null) {
			sb.append(orderSb.toString());
			logger.debug("结束方法:getSqlVoOfquerySpl00BatCtlFlowList,参数,spl00BatCtlFlow:" + spl00BatCtlFlow + ",orderby:"
					+ orderby);
			return new SqlVo(sb.toString(), null);
		}
		List<Object> prmtrList = new ArrayList<Object>();

		String batDt = spl00BatCtlFlow.getBatDt();
		// A non-empty batDt adds one placeholder and one parameter together; e.g. batDt "B1"
		// yields "from Spl00BatCtlFlow t where 1 = 1 and t.batDt = ? order by t.serlNo desc" with
		// parameters ["B1"]. An empty or null batDt adds nothing, so all rows match.
		if (!StringUtils.isEmpty(batDt)) {
			sb.append(" and t.batDt = ?");
			prmtrList.add(batDt);
		}

		// The sort is appended only after all conditions, since HQL requires the where clause to
		// come before order by.
		sb.append(orderSb.toString());
		logger.debug("结束方法:getSqlVoOfquerySpl00BatCtlFlowList,参数,spl00BatCtlFlow:" + spl00BatCtlFlow + ",orderby:"
				+ orderby);
		return new SqlVo(sb.toString(), prmtrList.toArray());
	}

	@SuppressWarnings("unchecked")
	@Override
	public Spl00BatCtlFlow getSpl00BatCtlFlowById(String id) {
		logger.debug("进入方法:getSpl00BatCtlFlowById,参数,id:" + id);
		String hql = "from Spl00BatCtlFlow t where t.id = ?";
		List<Spl00BatCtlFlow> list = this.findHQLObject(hql, new Object[] { id });
		// No match yields null; if several rows share the id, only the first is returned.
		if (list == null || list.size() == 0) {
			logger.debug("结束方法:getSpl00BatCtlFlowById,参数,id:" + id);
			return null;
		}
		logger.debug("结束方法:getSpl00BatCtlFlowById,参数,id:" + id);
		return list.get(0);
	}

	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:" + id);
		this.deleteById(Spl00BatCtlFlow.class, id);
		logger.debug("结束方法:delete,参数,id:" + id);
	}

	@Override
	public Page<Spl00BatCtlFlow> querySpl00BatCtlFlowPage(Spl00BatCtlFlow spl00BatCtlFlow, String orderby, int offset,
			int pageSize, ISecurityUser user) {
		// Pages come from the same builder, so they carry the list query's batDt filter and serlNo
		// sort.
		SqlVo vo = getSqlVoOfquerySpl00BatCtlFlowList(spl00BatCtlFlow, orderby);
		return queryHqlPage(vo.getSql(), vo.getPrmtrs(), offset, pageSize);
	}
}
