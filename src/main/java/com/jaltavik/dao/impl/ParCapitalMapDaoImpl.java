/*
 * Runs HQL queries for ParCapitalMap records as a Spring component: paged lists, counts, lookup by
 * id, and deletion by id. The list, count and page queries share one private builder. It turns
 * optional start-date and termination-date bounds on the filter object into positional conditions.
 * It also appends a checked caller sort ahead of t.id. The queries run through inherited
 * BaseDaoImpl helpers.
 */
package com.jaltavik.dao.impl;

import com.common.util.DateUtil;
import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.ParCapitalMapDao;
import com.jaltavik.pojo.ParCapitalMap;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("parCapitalMapDao")
public class ParCapitalMapDaoImpl<T> extends BaseDaoImpl<T> implements ParCapitalMapDao{

	private Logger logger = Logger.getLogger(ParCapitalMapDaoImpl.class);

	/**
	 * Matches comma-separated sort items, each an identifier, optionally dotted, with an optional
	 * asc or desc in any case. "startDt asc,t.id" passes, while "startDt asc -- x" fails.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*(,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*)*");

	/**
	 * Throws IllegalArgumentException unless the entire string matches; otherwise the input comes
	 * back as is. A null argument must not reach this method.
	 */
	private static String checkOrderBy(String orderby) {
		if(!ORDER_BY_PATTERN.matcher(orderby).matches()) {
			throw new IllegalArgumentException("invalid orderby: " + orderby);
		}
		return orderby;
	}
	
	/**paramBegin
	 * 分页查询
	 * @param parCapitalMap
	 * @param orderby
	 * @param offset
	 * @param pageSize
	 * @return
	 * paramEnd
	 */
	@Override
	public List<ParCapitalMap> queryParCapitalMapList(ParCapitalMap parCapitalMap, String orderby, int offset, int pageSize) {
		logger.debug("进入方法:queryParCapitalMapList" + ",参数,parCapitalMap:" + parCapitalMap + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
		SqlVo vo = this.getSqlVoOfqueryParCapitalMapList(parCapitalMap, orderby);
		// Paging is left to the inherited helper, which gets the built HQL and parameters.
		List<ParCapitalMap> list = this.findHQLObjectPage(vo.getSql(), offset, pageSize, vo.getPrmtrs());
		logger.debug("结束方法:queryParCapitalMapList" + ",参数,parCapitalMap:" + parCapitalMap + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
		return list;
	}

	/**paramBegin
	 * 按条件查询所有数量
	 * @param parCapitalMap
	 * @return
	 * paramEnd
	 */
	@Override
	public int queryParCapitalMapListCount(ParCapitalMap parCapitalMap) {
		logger.debug("进入方法:queryParCapitalMapListCount" + ",参数,parCapitalMap:" + parCapitalMap);
		SqlVo vo = this.getSqlVoOfqueryParCapitalMapList(parCapitalMap, null);
		String hql = countHql(vo);
		List<Object> list = this.findHQLObject(hql, vo.getPrmtrs());
		// Gives 0 for a null list or null first value. Otherwise it parses the first value's text,
		// so a count of 7L returns 7.
		if(null == list || null == list.get(0)) {
			logger.debug("结束方法:queryParCapitalMapListCount" + ",参数,parCapitalMap:" + parCapitalMap);
			return 0;
		}else {
			logger.debug("结束方法:queryParCapitalMapListCount" + ",参数,parCapitalMap:" + parCapitalMap);
			return Integer.parseInt(list.get(0).toString());
		}
	}
	
	private SqlVo getSqlVoOfqueryParCapitalMapList(ParCapitalMap parCapitalMap, String orderby) {
		logger.debug("进入方法:getSqlVoOfqueryParCapitalMapList" + ",参数,parCapitalMap:" + parCapitalMap + ",orderby:" + orderby);
		StringBuffer sb = new StringBuffer();
		// Starting with 1 = 1 lets each date condition below begin with and, whichever bounds are
		// present.
		sb.append("from ParCapitalMap t where 1 = 1");
		StringBuffer orderSb = new StringBuffer();
		orderSb.append(" order by ");
		// Empty or null sort text leaves only " order by  t.id". Given text is checked first, then
		// separated from t.id by a comma.
		if(!StringUtils.isEmpty(orderby)) {
			orderSb.append(checkOrderBy(orderby) + ",");
		}
		orderSb.append(" t.id");
		// Without a filter object no date bounds apply and the parameter array is null.
		if(null == parCapitalMap) {
			sb.append(orderSb.toString());
			logger.debug("结束方法:getSqlVoOfqueryParCapitalMapList" + ",参数,parCapitalMap:" + parCapitalMap + ",orderby:" + orderby);
			return new SqlVo(sb.toString(), null);
		}
		// Each condition adds its value here in the same step that appends its placeholder, so the
		// positional parameters stay in placeholder order.
		List<Object> prmtrList = new ArrayList<Object>();
		
		String startDtBegin = parCapitalMap.getStartDtBegin();
		// An empty bound adds nothing. A non-empty bound is converted with DateUtil.toYyyyMMdd
		// before binding. With only startDtBegin and dtTrmnEnd set, the HQL is "from ParCapitalMap
		// t where 1 = 1 and t.startDt >= ? and t.dtTrmn <= ? order by  t.id" with two parameters.
		if(!StringUtils.isEmpty(startDtBegin)) {
			startDtBegin = DateUtil.toYyyyMMdd(startDtBegin);
			sb.append(" and t.startDt >= ?");
			prmtrList.add(startDtBegin);
		}
		String startDtEnd = parCapitalMap.getStartDtEnd();
		if(!StringUtils.isEmpty(startDtEnd)) {
			startDtEnd = DateUtil.toYyyyMMdd(startDtEnd);
			sb.append(" and t.startDt <= ?");
			prmtrList.add(startDtEnd);
		}
		String dtTrmnBegin = parCapitalMap.getDtTrmnBegin();
		if(!StringUtils.isEmpty(dtTrmnBegin)) {
			dtTrmnBegin = DateUtil.toYyyyMMdd(dtTrmnBegin);
			sb.append(" and t.dtTrmn >= ?");
			prmtrList.add(dtTrmnBegin);
		}
		String dtTrmnEnd = parCapitalMap.getDtTrmnEnd();
		if(!StringUtils.isEmpty(dtTrmnEnd)) {
			dtTrmnEnd = DateUtil.toYyyyMMdd(dtTrmnEnd);
			sb.append(" and t.dtTrmn <= ?");
			prmtrList.add(dtTrmnEnd);
		}
		// The sort clause goes after every condition, since the where part has to come before
		// order by.
		sb.append(orderSb.toString());
		logger.debug("结束方法:getSqlVoOfqueryParCapitalMapList" + ",参数,parCapitalMap:" + parCapitalMap + ",orderby:" + orderby);
		return new SqlVo(sb.toString(), prmtrList.toArray());
	}

	/**paramBegin
	 * 按id获取
	 * @param id
	 * 主键
	 * @return
	 * paramEnd
	 */
	@Override
	public ParCapitalMap getParCapitalMapById(String id) {
		logger.debug("进入方法:getParCapitalMapById" + ",参数,id:" + id);
    	String hql = "from ParCapitalMap t where t.id = ?";
		// Returns the first row whose id equals the argument, or null when the list is null or
		// empty.
		List<ParCapitalMap> list = this.findHQLObject(hql, new Object[]{id});
		if(null == list || list.size() == 0) {
			logger.debug("结束方法:getParCapitalMapById" + ",参数,id:" + id);
			return null;
		}else {
			logger.debug("结束方法:getParCapitalMapById" + ",参数,id:" + id);
			return list.get(0);
		}
	}

	/**paramBegin
	 * 删除
	 * @param id
	 * paramEnd
	 */
	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete" + ",参数,id:" + id);
		// Delegates to the inherited deleteById, passing the entity class with the id.
		this.deleteById(ParCapitalMap.class, id);
		logger.debug("结束方法:delete" + ",参数,id:" + id);
	}

	/**paramBegin
	 * 分页查询
	 * @param parCapitalMap
	 * @param orderby
	 * @param offset
	 * @param pageSize
	 * @param user
	 * @return
	 * paramEnd
	 */
	@Override
	public Page<ParCapitalMap> queryParCapitalMapPage(ParCapitalMap parCapitalMap, String orderby, int offset, int pageSize, ISecurityUser user) {
		// Shares the list builder, so the page uses the same date filters and ordering as the list
		// and count queries.
		SqlVo vo = this.getSqlVoOfqueryParCapitalMapList(parCapitalMap, orderby);
		return this.queryHqlPage(vo.getSql(), vo.getPrmtrs(), offset, pageSize);
	}
}
