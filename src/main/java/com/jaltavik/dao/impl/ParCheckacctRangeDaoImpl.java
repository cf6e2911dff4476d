/*
 * Runs HQL queries for ParCheckacctRange records as a Spring component: paged lists, counts,
 * lookup by id, and deletion by id. A single private builder produces the HQL and positional
 * parameters for the list, count and page queries. It adds a condition only for each start-date or
 * termination-date bound that is set on the filter object. Any caller sort is checked and placed
 * before the final t.id key. The queries run through inherited BaseDaoImpl helpers.
 */
package com.jaltavik.dao.impl;

import com.common.util.DateUtil;
import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.ParCheckacctRangeDao;
import com.jaltavik.pojo.ParCheckacctRange;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("parCheckacctRangeDao")
public class ParCheckacctRangeDaoImpl<T> extends BaseDaoImpl<T> implements ParCheckacctRangeDao{

	private Logger logger = Logger.getLogger(ParCheckacctRangeDaoImpl.class);

	/**
	 * Allows a comma-separated list of identifiers that may contain dots, each with an optional
	 * asc or desc in any case. "dtTrmn desc" matches; "dtTrmn desc)" does not.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*(,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*)*");

	/**
	 * Passes the text through when it fully matches and throws IllegalArgumentException when it
	 * does not, so unchecked text never reaches the HQL. The input must not be null.
	 */
	private static String checkOrderBy(String orderby) {
		if(!ORDER_BY_PATTERN.matcher(orderby).matches()) {
			throw new IllegalArgumentException("invalid orderby: " + orderby);
		}
		return orderby;
	}
	
	/**paramBegin
	 * 分页查询
	 * @param parCheckacctRange
	 * @param orderby
	 * @param offset
	 * @param pageSize
	 * @return
	 * paramEnd
	 */
	@Override
	public List<ParCheckacctRange> queryParCheckacctRangeList(ParCheckacctRange parCheckacctRange, String orderby, int offset, int pageSize) {
		logger.debug("进入方法:queryParCheckacctRangeList" + ",参数,parCheckacctRange:" + parCheckacctRange + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
		SqlVo vo = this.getSqlVoOfqueryParCheckacctRangeList(parCheckacctRange, orderby);
		// The builder produces the HQL and parameters; offset and pageSize go to the inherited
		// paging helper.
		List<ParCheckacctRange> list = this.findHQLObjectPage(vo.getSql(), offset, pageSize, vo.getPrmtrs());
		logger.debug("结束方法:queryParCheckacctRangeList" + ",参数,parCheckacctRange:" + parCheckacctRange + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
		return list;
	}

	/**paramBegin
	 * 按条件查询所有数量
	 * @param parCheckacctRange
	 * @return
	 * paramEnd
	 */
	@Override
	public int queryParCheckacctRangeListCount(ParCheckacctRange parCheckacctRange) {
		logger.debug("进入方法:queryParCheckacctRangeListCount" + ",参数,parCheckacctRange:" + parCheckacctRange);
		SqlVo vo = this.getSqlVoOfqueryParCheckacctRangeList(parCheckacctRange, null);
		String hql = countHql(vo);
		List<Object> list = this.findHQLObject(hql, vo.getPrmtrs());
		// Returns 0 when the list or its first value is null. Otherwise it parses the first
		// value's string, so 15L gives 15.
		if(null == list || null == list.get(0)) {
			logger.debug("结束方法:queryParCheckacctRangeListCount" + ",参数,parCheckacctRange:" + parCheckacctRange);
			return 0;
		}else {
			logger.debug("结束方法:queryParCheckacctRangeListCount" + ",参数,parCheckacctRange:" + parCheckacctRange);
			return Integer.parseInt(list.get(0).toString());
		}
	}
	
	private SqlVo getSqlVoOfqueryParCheckacctRangeList(ParCheckacctRange parCheckacctRange, String orderby) {
		logger.debug("进入方法:getSqlVoOfqueryParCheckacctRangeList" + ",参数,parCheckacctRange:" + parCheckacctRange + ",orderby:" + orderby);
		StringBuffer sb = new StringBuffer();
		// The 1 = 1 placeholder lets each date condition start with and, whatever mix of bounds is
		// set.
		sb.append("from ParCheckacctRange t where 1 = 1");
		StringBuffer orderSb = new StringBuffer();
		orderSb.append(" order by ");
		// With sort text "startDt desc" the clause becomes " order by startDt desc, t.id". With
		// none it is just t.id, which keeps rows in a stable order across pages.
		if(!StringUtils.isEmpty(orderby)) {
			orderSb.append(checkOrderBy(orderby) + ",");
		}
		orderSb.append(" t.id");
		// A null filter object yields a query with no conditions and a null parameter array.
		if(null == parCheckacctRange) {
			sb.append(orderSb.toString());
			logger.debug("结束方法:getSqlVoOfqueryParCheckacctRangeList" + ",参数,parCheckacctRange:" + parCheckacctRange + ",orderby:" + orderby);
			return new SqlVo(sb.toString(), null);
		}
		// Values go into this list in the order their placeholders are appended, which the
		// positional binding depends on.
		List<Object> prmtrList = new ArrayList<Object>();
		
		String startDtBegin = parCheckacctRange.getStartDtBegin();
		// Each bound is used only when non-empty and is converted with DateUtil.toYyyyMMdd.
		// Setting startDtBegin and startDtEnd gives "and t.startDt >= ? and t.startDt <= ?" with
		// the two converted values in that order.
		if(!StringUtils.isEmpty(startDtBegin)) {
			startDtBegin = DateUtil.toYyyyMMdd(startDtBegin);
			sb.append(" and t.startDt >= ?");
			prmtrList.add(startDtBegin);
		}
		String startDtEnd = parCheckacctRange.getStartDtEnd();
		if(!StringUtils.isEmpty(startDtEnd)) {
			startDtEnd = DateUtil.toYyyyMMdd(startDtEnd);
			sb.append(" and t.startDt <= ?");
			prmtrList.add(startDtEnd);
		}
		// The termination-date bounds follow the same rule on dtTrmn, so their placeholders come
		// after any start-date ones.
		String dtTrmnBegin = parCheckacctRange.getDtTrmnBegin();
		if(!StringUtils.isEmpty(dtTrmnBegin)) {
			dtTrmnBegin = DateUtil.toYyyyMMdd(dtTrmnBegin);
			sb.append(" and t.dtTrmn >= ?");
			prmtrList.add(dtTrmnBegin);
		}
		String dtTrmnEnd = parCheckacctRange.getDtTrmnEnd();
		if(!StringUtils.isEmpty(dtTrmnEnd)) {
			dtTrmnEnd = DateUtil.toYyyyMMdd(dtTrmnEnd);
			sb.append(" and t.dtTrmn <= ?");
			prmtrList.add(dtTrmnEnd);
		}
		// The order clause is appended last, after every condition.
		sb.append(orderSb.toString());
		logger.debug("结束方法:getSqlVoOfqueryParCheckacctRangeList" + ",参数,parCheckacctRange:" + parCheckacctRange + ",orderby:" + orderby);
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
	public ParCheckacctRange getParCheckacctRangeById(String id) {
		logger.debug("进入方法:getParCheckacctRangeById" + ",参数,id:" + id);
    	String hql = "from ParCheckacctRange t where t.id = ?";
		// The id is bound to the single placeholder; the first row is returned, or null when none
		// is found.
		List<ParCheckacctRange> list = this.findHQLObject(hql, new Object[]{id});
		if(null == list || list.size() == 0) {
			logger.debug("结束方法:getParCheckacctRangeById" + ",参数,id:" + id);
			return null;
		}else {
			logger.debug("结束方法:getParCheckacctRangeById" + ",参数,id:" + id);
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
		// Removal is done by the inherited deleteById, given the entity class and the id.
		this.deleteById(ParCheckacctRange.class, id);
		logger.debug("结束方法:delete" + ",参数,id:" + id);
	}

	/**paramBegin
	 * 分页查询
	 * @param parCheckacctRange
	 * @param orderby
	 * @param offset
	 * @param pageSize
	 * @param user
	 * @return
	 * paramEnd
	 */
	@Override
	public Page<ParCheckacctRange> queryParCheckacctRangePage(ParCheckacctRange parCheckacctRange, String orderby, int offset, int pageSize, ISecurityUser user) {
		// Uses the same builder as the list and count queries, so a page matches their filters and
		// sort order for the same arguments.
		SqlVo vo = this.getSqlVoOfqueryParCheckacctRangeList(parCheckacctRange, orderby);
		return this.queryHqlPage(vo.getSql(), vo.getPrmtrs(), offset, pageSize);
	}
}
