/*
 * Queries ParLoanScope rows with HQL for listing, counting, paging, lookup by id and delete,
 * relying on BaseDaoImpl helpers to run the statements. All three query paths call
 * getSqlVoOfqueryParLoanScopeList for a SqlVo holding the query and its positional parameters.
 * Optional start-date and termination-date bounds become where conditions, and an order by ending
 * in t.id is always added. Counting reuses that builder with no caller ordering, so counts and
 * pages see the same filter.
 */
package com.jaltavik.dao.impl;

import com.common.util.DateUtil;
import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.ParLoanScopeDao;
import com.jaltavik.pojo.ParLoanScope;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * Spring registers this DAO as parLoanScopeDao.
 */
@Component("parLoanScopeDao")
public class ParLoanScopeDaoImpl<T> extends BaseDaoImpl<T> implements ParLoanScopeDao {

	//排序字段只允许属性名加可选的asc/desc
	private static final Pattern SAFE_ORDER_BY = Pattern.compile(
			"^\\s*[A-Za-z_][\\w.]*(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z_][\\w.]*(\\s+(?i:asc|desc))?)*\\s*$");

	private Logger logger = Logger.getLogger(ParLoanScopeDaoImpl.class);

	@Override
	public List<ParLoanScope> queryParLoanScopeList(ParLoanScope parLoanScope, String orderby,
									   int offset, int pageSize) {
		logger.debug("进入方法:queryParLoanScopeList,参数,parLoanScope:" + parLoanScope + 
				",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);

		SqlVo sqlVo = this.getSqlVoOfqueryParLoanScopeList(parLoanScope, orderby);
		// Executes the built query with the given offset and pageSize through findHQLObjectPage.
		List<ParLoanScope> parLoanScopeList = this.findHQLObjectPage(sqlVo.getSql(), offset,
				pageSize, sqlVo.getPrmtrs());

		logger.debug("结束方法:queryParLoanScopeList,参数,parLoanScope:" + parLoanScope 
				+",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
		return parLoanScopeList;
	}

	@Override
	public int queryParLoanScopeListCount(ParLoanScope parLoanScope) {
		logger.debug("进入方法:queryParLoanScopeListCount,参数,parLoanScope:" + parLoanScope );
		// A null orderby restricts sorting to t.id, while the filters and parameter array stay
		// identical to the list query's, which keeps placeholders and values aligned for countHql.
		SqlVo sqlVo = this.getSqlVoOfqueryParLoanScopeList(parLoanScope, null);
		
		String countSql = countHql(sqlVo);
		List<Object> list = this.findHQLObject(countSql, sqlVo.getPrmtrs());
		// A null result or a null first value yields 0. Otherwise the first value is parsed as an
		// int from its string form.
		if(list!=null && list.get(0) != null){
			logger.debug("结束方法:queryParLoanScopeListCount,参数,parLoanScope:" + parLoanScope );
			return Integer.parseInt(list.get(0).toString());
		}
		logger.debug("结束方法:queryParLoanScopeListCount,参数,parLoanScope:" + parLoanScope );
		return 0;
	}
	
	/**
	 * @Description: 获取ParLoanScopeListSQL
	 * @param parLoanScope
	 * @return
	 */
	private SqlVo getSqlVoOfqueryParLoanScopeList(ParLoanScope parLoanScope, String orderby){
		logger.debug("进入方法:getSqlVoOfqueryParLoanScopeList,参数,parLoanScope:"+parLoanScope+
				",orderby:"+orderby);
		StringBuffer sql = new StringBuffer();
		// "1 = 1" is a neutral condition, so each filter below can be appended with a leading "
		// and ".
		sql.append("from ParLoanScope t where 1 = 1");

		StringBuffer orderSql = new StringBuffer();
		orderSql.append(" order by ");
		//排序sql
		if(!StringUtils.isEmpty(orderby) && SAFE_ORDER_BY.matcher(orderby).matches()){
			// A caller's orderby survives only if SAFE_ORDER_BY matches the entire string, e.g.
			// "startDt, dtTrmn DESC". A non-matching value is discarded silently.
			orderSql.append(orderby+",");
		}
		// t.id always closes the sort list, e.g. " order by startDt, dtTrmn DESC, t.id".
		orderSql.append(" t.id");
		if(parLoanScope == null){
			sql.append(orderSql.toString());
			logger.debug("结束方法:getSqlVoOfqueryParLoanScopeList,参数,parLoanScope:"+parLoanScope+
				",orderby:"+orderby);
			// Null criteria means no date filters and a null parameter array.
			return new SqlVo(sql.toString(), null);
		}
		
		List<Object> paramList = new ArrayList<Object>();
		
	
		// Every bound is optional and inclusive, and is normalised by DateUtil.toYyyyMMdd before
		// binding. Setting only the two startDt bounds gives " and t.startDt >= ? and t.startDt <=
		// ?".
		String startDtBegin = parLoanScope.getStartDtBegin(); //生效日期From
		if(!StringUtils.isEmpty(startDtBegin)){
			startDtBegin = DateUtil.toYyyyMMdd(startDtBegin);
			sql.append(" and t.startDt >= ?");
			paramList.add(startDtBegin);
		}

		String startDtEnd = parLoanScope.getStartDtEnd(); //生效日期To
		if(!StringUtils.isEmpty(startDtEnd)){
			startDtEnd = DateUtil.toYyyyMMdd(startDtEnd);
			sql.append(" and t.startDt <= ?");
			paramList.add(startDtEnd);
		}

		String dtTrmnBegin = parLoanScope.getDtTrmnBegin(); //失效日期From
		if(!StringUtils.isEmpty(dtTrmnBegin)){
			dtTrmnBegin = DateUtil.toYyyyMMdd(dtTrmnBegin);
			sql.append(" and t.dtTrmn >= ?");
			paramList.add(dtTrmnBegin);
		}

		String dtTrmnEnd = parLoanScope.getDtTrmnEnd(); //失效日期To
		if(!StringUtils.isEmpty(dtTrmnEnd)){
			dtTrmnEnd = DateUtil.toYyyyMMdd(dtTrmnEnd);
			sql.append(" and t.dtTrmn <= ?");
			paramList.add(dtTrmnEnd);
		}


		
		sql.append(orderSql.toString());
		logger.debug("结束方法:getSqlVoOfqueryParLoanScopeList,参数,parLoanScope:"+parLoanScope+
			",orderby:"+orderby);
		// The parameter array follows placeholder order and is empty when no bound was set.
		return new SqlVo(sql.toString(), paramList.toArray());
	}


	@Override
	public ParLoanScope getParLoanScopeById(String id) {
		logger.debug("进入方法:getParLoanScopeById,参数,id:" + id);
		String hql = "from ParLoanScope t where t.id = ?";
		// Returns the first row whose id equals the bound value, or null if none matches.
		List<ParLoanScope> parLoanScopeList = this.findHQLObject(hql, new Object[]{id});
		if(parLoanScopeList!=null && parLoanScopeList.size()!=0){
			logger.debug("结束方法:getParLoanScopeById,参数,id:" + id);
			return parLoanScopeList.get(0);
		}
		logger.debug("结束方法:getParLoanScopeById,参数,id:" + id);
		return null;
	}

	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:" + id);
		this.deleteById(ParLoanScope.class, id);

		logger.debug("结束方法:delete,参数,id:" + id);
	}

	@Override
	public Page<ParLoanScope> queryParLoanScopePage(ParLoanScope parLoanScope, String orderby, int offset,
									   int pageSize, ISecurityUser user) {
		SqlVo sqlVo = this.getSqlVoOfqueryParLoanScopeList(parLoanScope,orderby);
		// Builds the SqlVo with the caller's orderby and has queryHqlPage apply offset and
		// pageSize.
		return queryHqlPage(sqlVo.getSql(), sqlVo.getPrmtrs(), offset, pageSize);
	}
}
