/*
 * Reads and deletes LcLungCancerClinicalTumour records through HQL strings executed by the
 * inherited BaseDaoImpl helpers. The list, count and page methods all take their query and
 * parameters from getSqlVoOfqueryLcLungCancerClinicalTumourList. There a caller's order clause is
 * kept only if it matches ORDER_BY_PATTERN, and t.id always closes the sort. The blId lookup uses
 * a separate query with a fixed newest-first order.
 */
package com.jaltavik.dao.impl;

import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.LcLungCancerClinicalTumourDao;
import com.jaltavik.pojo.LcLungCancerClinicalTumour;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 肺癌临床瘤体  dao实现
 */
@Component("lcLungCancerClinicalTumourDao")
public class LcLungCancerClinicalTumourDaoImpl<T> extends BaseDaoImpl<T> implements LcLungCancerClinicalTumourDao {

	private Logger logger = Logger.getLogger(LcLungCancerClinicalTumourDaoImpl.class);

	/**
	 * Accepts a comma-separated list of property paths made of letters, digits, underscores and
	 * dots, each with an optional asc or desc in any case. For example "t.size desc,t.blId"
	 * passes, but "t.id; x" and "lower(t.id)" fail.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"^\\s*[A-Za-z_][\\w.]*(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z_][\\w.]*(\\s+(?i:asc|desc))?)*\\s*$");

	@Override
	public List<LcLungCancerClinicalTumour> queryLcLungCancerClinicalTumourList(LcLungCancerClinicalTumour lcLungCancerClinicalTumour,String orderby, final int offset, final int pageSize) {
		logger.debug("进入方法:queryLcLungCancerClinicalTumourList,参数,lcLungCancerClinicalTumour:" + lcLungCancerClinicalTumour +",orderby:"+orderby +",offset:"
				+ offset +",pageSize:"+pageSize);
		SqlVo sqlVo = this.getSqlVoOfqueryLcLungCancerClinicalTumourList(lcLungCancerClinicalTumour,orderby);
		String sql = sqlVo.getSql();
		Object[] prmtrs = sqlVo.getPrmtrs();
		List<LcLungCancerClinicalTumour> list =  findHQLObjectPage(sql, offset, pageSize,prmtrs);
		logger.debug("结束方法:queryLcLungCancerClinicalTumourList,参数,lcLungCancerClinicalTumour:" + lcLungCancerClinicalTumour +",orderby:"+orderby +",offset:"
				+ offset +",pageSize:"+pageSize);
		return list;
	}

	@Override
	public int queryLcLungCancerClinicalTumourListCount(LcLungCancerClinicalTumour lcLungCancerClinicalTumour) {
		logger.debug("进入方法:queryLcLungCancerClinicalTumourListCount,参数,lcLungCancerClinicalTumour:" + lcLungCancerClinicalTumour);
		SqlVo sqlVo = this.getSqlVoOfqueryLcLungCancerClinicalTumourList(lcLungCancerClinicalTumour,null);
		// The count HQL carries the same where clause as the list, without its " order by " tail.
		String    sql   = countHql(sqlVo);
		Object[]  prmtrs = sqlVo.getPrmtrs();

		List<Object> objects  =  this.findHQLObject(sql, prmtrs);
		// A null list or a null first value yields 0. Otherwise the first value is parsed from its
		// text, e.g. a Long 3 gives 3, and a total beyond Integer.MAX_VALUE would throw
		// NumberFormatException.
		if(objects == null || objects.get(0)==null){
			logger.debug("结束方法:queryLcLungCancerClinicalTumourListCount,参数,lcLungCancerClinicalTumour:" + lcLungCancerClinicalTumour);
			return 0;
		}else{
			logger.debug("结束方法:queryLcLungCancerClinicalTumourListCount,参数,lcLungCancerClinicalTumour:" + lcLungCancerClinicalTumour);
			return Integer.parseInt(objects.get(0).toString());
		}
	 }

	/** 获取queryLcLungCancerClinicalTumourList查询的sql*/
	private SqlVo getSqlVoOfqueryLcLungCancerClinicalTumourList(LcLungCancerClinicalTumour lcLungCancerClinicalTumour, String orderby){
		logger.debug("进入方法:getSqlVoOfqueryLcLungCancerClinicalTumourList,参数,lcLungCancerClinicalTumour:" + lcLungCancerClinicalTumour +",orderby:"+ orderby);
		StringBuffer sb = new StringBuffer();
		sb.append("from LcLungCancerClinicalTumour t where 1 = 1");


		StringBuffer orderSb = new StringBuffer();
		orderSb.append(" order by ");
		// An empty or non-matching orderby is dropped without error, giving " order by  t.id".
		// "t.blId asc" gives " order by t.blId asc, t.id".
		if (!StringUtils.isEmpty(orderby) && ORDER_BY_PATTERN.matcher(orderby).matches()) {
			orderSb.append(orderby + ",");
		}
		orderSb.append(" t.id");


		// A null filter yields null parameters, and otherwise an empty array. No entity fields add
		// conditions, so the HQL is the same either way.
		if(lcLungCancerClinicalTumour==null){
			sb.append(orderSb.toString());
			logger.debug("结束方法:getSqlVoOfqueryLcLungCancerClinicalTumourList,参数,lcLungCancerClinicalTumour:" + lcLungCancerClinicalTumour +",orderby:"+ orderby);
			return new SqlVo(sb.toString(),null);
		}
		List<Object> prmtrList = new ArrayList<Object>();


		sb.append(orderSb.toString());
		logger.debug("结束方法:getSqlVoOfqueryLcLungCancerClinicalTumourList,参数,lcLungCancerClinicalTumour:" + lcLungCancerClinicalTumour +",orderby:"+ orderby);
		return new SqlVo(sb.toString(),prmtrList.toArray());
	}

   /**
   * 根据肺癌临床瘤体Id查询肺癌临床瘤体
   *  @param id
   */
	@Override
	public LcLungCancerClinicalTumour getLcLungCancerClinicalTumourById(String id) {
		logger.debug("进入方法:getLcLungCancerClinicalTumourById,参数,id:" + id);
		String hql = "from LcLungCancerClinicalTumour t where t.id = ?";
		List<LcLungCancerClinicalTumour> list = findHQLObject(hql, new Object[]{id});
		// Returns null when nothing matches the id, and otherwise the first row.
		if(list == null || list.size() == 0){
			logger.debug("结束方法:getLcLungCancerClinicalTumourById,参数,id:" + id);
			return null;
		}
		logger.debug("结束方法:getLcLungCancerClinicalTumourById,参数,id:" + id);
	    return list.get(0);
	}

   /**
   * 根据blId查询肺癌临床瘤体
   *  @param blId
   */
	@Override
	public LcLungCancerClinicalTumour getLcLungCancerClinicalTumourByBlId(String blId) {
		// The query lists rows for the blId newest first. Whatever findHQLOne returns is cast to
		// LcLungCancerClinicalTumour, so it must be that type or null, or the cast throws
		// ClassCastException.
		SqlVo sqlVo = this.getSqlVoOfgetLcLungCancerClinicalTumourByBlId(blId);
		return (LcLungCancerClinicalTumour) this.findHQLOne(sqlVo.getSql(), sqlVo.getPrmtrs());
	}

	private SqlVo getSqlVoOfgetLcLungCancerClinicalTumourByBlId(String blId){
		StringBuffer sb = new StringBuffer();
		sb.append("from LcLungCancerClinicalTumour t where 1 = 1");
		sb.append(" and t.blId = ?");

		// t.id as the last key keeps the order fixed when two rows share createDate and
		// createTime.
		sb.append(" order by t.createDate desc,t.createTime desc,t.id");
		return new SqlVo(sb.toString(),new Object[] {blId});
	}

	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:" + id);
		this.deleteById(LcLungCancerClinicalTumour.class, id);
		logger.debug("结束方法:delete,参数,id:" + id);
	}

	@Override
	public Page<LcLungCancerClinicalTumour>  queryLcLungCancerClinicalTumourPage(LcLungCancerClinicalTumour lcLungCancerClinicalTumour, String orderby, final int offset, final int pageSize,ISecurityUser user){
		// Uses the same builder as the list and count methods, so a page carries the same order
		// and filter as queryLcLungCancerClinicalTumourList for equal arguments.
		SqlVo sqlVo = this.getSqlVoOfqueryLcLungCancerClinicalTumourList(lcLungCancerClinicalTumour,orderby);
		String sql = sqlVo.getSql();
		Object[] prmtrs = sqlVo.getPrmtrs();
		Page<LcLungCancerClinicalTumour> page =  queryHqlPage(sql, prmtrs, offset, pageSize);
		return page;
	}
}
