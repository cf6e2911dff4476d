/*
 * Serves ParExposuresourceDivide rows through HQL for a plain list, a total count, a Page, lookup
 * by id and deletion, using the BaseDaoImpl helpers. Filtering and sorting are centralised in
 * getSqlVoOfqueryParExposuresourceDivideList, which returns a SqlVo pairing the query text with
 * the values for its placeholders. The list and page paths keep the caller's sort order. The count
 * path asks for no sort, so only t.id follows order by, and it then derives its count query from
 * that SqlVo. Because the three paths share one builder, a filter added there affects the list,
 * the count and the page alike.
 */
package com.jaltavik.dao.impl;

import com.common.util.DateUtil;
import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.ParExposuresourceDivideDao;
import com.jaltavik.pojo.ParExposuresourceDivide;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * Spring component name under which this DAO is registered.
 */
@Component("parExposuresourceDivideDao")
public class ParExposuresourceDivideDaoImpl<T> extends BaseDaoImpl<T> implements ParExposuresourceDivideDao {

	//排序字段只允许属性名加可选的asc/desc
	private static final Pattern SAFE_ORDER_BY = Pattern.compile(
			"^\\s*[A-Za-z_][\\w.]*(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z_][\\w.]*(\\s+(?i:asc|desc))?)*\\s*$");

	private Logger logger = Logger.getLogger(ParExposuresourceDivideDaoImpl.class);

	@Override
	public List<ParExposuresourceDivide> queryParExposuresourceDivideList(ParExposuresourceDivide parExposuresourceDivide, String orderby,
									   int offset, int pageSize) {
		logger.debug("进入方法:queryParExposuresourceDivideList,参数,parExposuresourceDivide:" + parExposuresourceDivide + 
				",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);

		// The builder output is executed unchanged. Offset is the first row to fetch and pageSize
		// the number of rows, both passed through as given.
		SqlVo sqlVo = this.getSqlVoOfqueryParExposuresourceDivideList(parExposuresourceDivide, orderby);
		List<ParExposuresourceDivide> parExposuresourceDivideList = this.findHQLObjectPage(sqlVo.getSql(), offset,
				pageSize, sqlVo.getPrmtrs());

		logger.debug("结束方法:queryParExposuresourceDivideList,参数,parExposuresourceDivide:" + parExposuresourceDivide 
				+",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
		return parExposuresourceDivideList;
	}

	@Override
	public int queryParExposuresourceDivideListCount(ParExposuresourceDivide parExposuresourceDivide) {
		logger.debug("进入方法:queryParExposuresourceDivideListCount,参数,parExposuresourceDivide:" + parExposuresourceDivide );
		// Uses the identical where clause as the list, so the count matches the rows the list
		// pages through; a null orderby only reduces sorting to t.id.
		SqlVo sqlVo = this.getSqlVoOfqueryParExposuresourceDivideList(parExposuresourceDivide, null);
		
		String countSql = countHql(sqlVo);
		List<Object> list = this.findHQLObject(countSql, sqlVo.getPrmtrs());
		// Returns 0 when the helper gives back a null list or a null first element. Otherwise the
		// first element is converted through toString and Integer.parseInt, e.g. a value of 7
		// becomes 7.
		if(list!=null && list.get(0) != null){
			logger.debug("结束方法:queryParExposuresourceDivideListCount,参数,parExposuresourceDivide:" + parExposuresourceDivide );
			return Integer.parseInt(list.get(0).toString());
		}
		logger.debug("结束方法:queryParExposuresourceDivideListCount,参数,parExposuresourceDivide:" + parExposuresourceDivide );
		return 0;
	}
	
	/**
	 * @Description: 获取ParExposuresourceDivideListSQL
	 * @param parExposuresourceDivide
	 * @return
	 */
	private SqlVo getSqlVoOfqueryParExposuresourceDivideList(ParExposuresourceDivide parExposuresourceDivide, String orderby){
		logger.debug("进入方法:getSqlVoOfqueryParExposuresourceDivideList,参数,parExposuresourceDivide:"+parExposuresourceDivide+
				",orderby:"+orderby);
		StringBuffer sql = new StringBuffer();
		// The constant-true "1 = 1" condition means each optional filter can start with " and "
		// whether or not an earlier one was added.
		sql.append("from ParExposuresourceDivide t where 1 = 1");

		StringBuffer orderSql = new StringBuffer();
		orderSql.append(" order by ");
		//排序sql
		if(!StringUtils.isEmpty(orderby) && SAFE_ORDER_BY.matcher(orderby).matches()){
			// orderby is used only when it is non-empty and the whole string is property paths
			// with optional asc/desc separated by commas. For example, "t.startDt asc" is kept,
			// while "t.startDt; x" is ignored without error.
			orderSql.append(orderby+",");
		}
		// Appending t.id unconditionally makes the ordering deterministic and keeps " order by "
		// from ending empty. An accepted "t.dtTrmn desc" gives " order by t.dtTrmn desc, t.id".
		orderSql.append(" t.id");
		if(parExposuresourceDivide == null){
			sql.append(orderSql.toString());
			logger.debug("结束方法:getSqlVoOfqueryParExposuresourceDivideList,参数,parExposuresourceDivide:"+parExposuresourceDivide+
				",orderby:"+orderby);
			// With no criteria, the query has only the ordering and the parameter array is null.
			return new SqlVo(sql.toString(), null);
		}
		
		List<Object> paramList = new ArrayList<Object>();
		
	
		// Each date bound is applied only when non-empty and is reformatted through
		// DateUtil.toYyyyMMdd. The comparison uses >= or <=, so boundary dates are included.
		String startDtBegin = parExposuresourceDivide.getStartDtBegin(); //生效日期From
		if(!StringUtils.isEmpty(startDtBegin)){
			startDtBegin = DateUtil.toYyyyMMdd(startDtBegin);
			sql.append(" and t.startDt >= ?");
			paramList.add(startDtBegin);
		}

		String startDtEnd = parExposuresourceDivide.getStartDtEnd(); //生效日期To
		if(!StringUtils.isEmpty(startDtEnd)){
			startDtEnd = DateUtil.toYyyyMMdd(startDtEnd);
			sql.append(" and t.startDt <= ?");
			paramList.add(startDtEnd);
		}

		String dtTrmnBegin = parExposuresourceDivide.getDtTrmnBegin(); //失效日期From
		if(!StringUtils.isEmpty(dtTrmnBegin)){
			dtTrmnBegin = DateUtil.toYyyyMMdd(dtTrmnBegin);
			sql.append(" and t.dtTrmn >= ?");
			paramList.add(dtTrmnBegin);
		}

		String dtTrmnEnd = parExposuresourceDivide.getDtTrmnEnd(); //失效日期To
		if(!StringUtils.isEmpty(dtTrmnEnd)){
			dtTrmnEnd = DateUtil.toYyyyMMdd(dtTrmnEnd);
			sql.append(" and t.dtTrmn <= ?");
			// The list grows in step with the placeholders appended above; for example, setting
			// only startDtEnd and dtTrmnBegin yields two placeholders and two values in that
			// order.
			paramList.add(dtTrmnEnd);
		}


		
		sql.append(orderSql.toString());
		logger.debug("结束方法:getSqlVoOfqueryParExposuresourceDivideList,参数,parExposuresourceDivide:"+parExposuresourceDivide+
			",orderby:"+orderby);
		// Returns an empty array, not null, when criteria exist but no date bound is set.
		return new SqlVo(sql.toString(), paramList.toArray());
	}


	@Override
	public ParExposuresourceDivide getParExposuresourceDivideById(String id) {
		logger.debug("进入方法:getParExposuresourceDivideById,参数,id:" + id);
		String hql = "from ParExposuresourceDivide t where t.id = ?";
		// Binds the id as the single positional parameter. Only the first element of the result is
		// used, and null is returned on no match.
		List<ParExposuresourceDivide> parExposuresourceDivideList = this.findHQLObject(hql, new Object[]{id});
		if(parExposuresourceDivideList!=null && parExposuresourceDivideList.size()!=0){
			logger.debug("结束方法:getParExposuresourceDivideById,参数,id:" + id);
			return parExposuresourceDivideList.get(0);
		}
		logger.debug("结束方法:getParExposuresourceDivideById,参数,id:" + id);
		return null;
	}

	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:" + id);
		this.deleteById(ParExposuresourceDivide.class, id);

		logger.debug("结束方法:delete,参数,id:" + id);
	}

	@Override
	public Page<ParExposuresourceDivide> queryParExposuresourceDividePage(ParExposuresourceDivide parExposuresourceDivide, String orderby, int offset,
									   int pageSize, ISecurityUser user) {
		SqlVo sqlVo = this.getSqlVoOfqueryParExposuresourceDivideList(parExposuresourceDivide,orderby);
		// Uses the same builder with the caller's orderby, then lets queryHqlPage apply offset and
		// pageSize.
		return queryHqlPage(sqlVo.getSql(), sqlVo.getPrmtrs(), offset, pageSize);
	}
}
