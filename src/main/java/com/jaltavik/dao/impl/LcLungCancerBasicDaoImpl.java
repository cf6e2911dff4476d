/*
 * Reads and deletes LcLungCancerBasic records with HQL strings run through the inherited
 * BaseDaoImpl helpers. One builder supplies the query and parameters for the list, count and page
 * methods. It adds an exact hospitalNum match and a substring diagnosisId match when those fields
 * are set. A second builder serves both blId lookups. Both builders sort newest first by
 * createDate, then createTime, then id.
 */
package com.jaltavik.dao.impl;

import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.LcLungCancerBasicDao;
import com.jaltavik.pojo.LcLungCancerBasic;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 基本信息  dao实现
 */
@Component("lcLungCancerBasicDao")
public class LcLungCancerBasicDaoImpl<T> extends BaseDaoImpl<T> implements LcLungCancerBasicDao {

	private Logger logger = Logger.getLogger(LcLungCancerBasicDaoImpl.class);

	@Override
	public List<LcLungCancerBasic> queryLcLungCancerBasicList(LcLungCancerBasic lcLungCancerBasic,String orderby, final int offset, final int pageSize) {
		logger.debug("进入方法:queryLcLungCancerBasicList,参数,lcLungCancerBasic:" + lcLungCancerBasic +",orderby:"+orderby +",offset:"
				+ offset +",pageSize:"+pageSize);
		SqlVo sqlVo = this.getSqlVoOfqueryLcLungCancerBasicList(lcLungCancerBasic,orderby);
		String sql = sqlVo.getSql();
		Object[] prmtrs = sqlVo.getPrmtrs();
		List<LcLungCancerBasic> list =  findHQLObjectPage(sql, offset, pageSize,prmtrs);
		logger.debug("结束方法:queryLcLungCancerBasicList,参数,lcLungCancerBasic:" + lcLungCancerBasic +",orderby:"+orderby +",offset:"
				+ offset +",pageSize:"+pageSize);
		return list;
	}

	@Override
	public int queryLcLungCancerBasicListCount(LcLungCancerBasic lcLungCancerBasic) {
		logger.debug("进入方法:queryLcLungCancerBasicListCount,参数,lcLungCancerBasic:" + lcLungCancerBasic);
		SqlVo sqlVo = this.getSqlVoOfqueryLcLungCancerBasicList(lcLungCancerBasic,null);
		// The count shares the builder's where clause and parameters with the list query, so
		// totals match the listed rows. The fixed order by is left off the count HQL.
		String    sql   = countHql(sqlVo);
		Object[]  prmtrs = sqlVo.getPrmtrs();

		List<Object> objects  =  this.findHQLObject(sql, prmtrs);
		// A null list or a null first value returns 0. Any other first value is converted through
		// its text, so a Long 7 gives 7, and a total above Integer.MAX_VALUE would throw
		// NumberFormatException.
		if(objects == null || objects.get(0)==null){
			logger.debug("结束方法:queryLcLungCancerBasicListCount,参数,lcLungCancerBasic:" + lcLungCancerBasic);
			return 0;
		}else{
			logger.debug("结束方法:queryLcLungCancerBasicListCount,参数,lcLungCancerBasic:" + lcLungCancerBasic);
			return Integer.parseInt(objects.get(0).toString());
		}
	 }

	/** 获取queryLcLungCancerBasicList查询的sql*/
	private SqlVo getSqlVoOfqueryLcLungCancerBasicList(LcLungCancerBasic lcLungCancerBasic, String orderby){
		logger.debug("进入方法:getSqlVoOfqueryLcLungCancerBasicList,参数,lcLungCancerBasic:" + lcLungCancerBasic +",orderby:"+ orderby);
		StringBuffer sb = new StringBuffer();
		sb.append("from LcLungCancerBasic t where 1 = 1");


		StringBuffer orderSb = new StringBuffer();
		// The same fixed order is used in every list and page query. t.id comes last so rows that
		// share a date and time still come back in one fixed order across pages.
		orderSb.append(" order by t.createDate desc,t.createTime desc,t.id");


		// A null filter returns the base query with null parameters, and neither condition below
		// is added.
		if(lcLungCancerBasic==null){
			sb.append(orderSb.toString());
			logger.debug("结束方法:getSqlVoOfqueryLcLungCancerBasicList,参数,lcLungCancerBasic:" + lcLungCancerBasic +",orderby:"+ orderby);
			return new SqlVo(sb.toString(),null);
		}
		List<Object> prmtrList = new ArrayList<Object>();

		// 医院序号
		String hospitalNum = lcLungCancerBasic.getHospitalNum();
		// Each appended "?" has its value added to prmtrList in the same step, so the array order
		// matches the placeholder order. Any new condition must keep that pairing.
		if(!StringUtils.isEmpty(hospitalNum)){
			sb.append(" and t.hospitalNum = ?");
			prmtrList.add(hospitalNum);
		}
		// 诊断Id
		String diagnosisId = lcLungCancerBasic.getDiagnosisId();
		// The value is wrapped as "%value%", so "A12" matches "XA123". Any % or _ in the caller's
		// value also acts as a LIKE wildcard.
		if(!StringUtils.isEmpty(diagnosisId)){
			sb.append(" and t.diagnosisId like ?");
			prmtrList.add("%"+diagnosisId+"%");
		}

		sb.append(orderSb.toString());
		logger.debug("结束方法:getSqlVoOfqueryLcLungCancerBasicList,参数,lcLungCancerBasic:" + lcLungCancerBasic +",orderby:"+ orderby);
		return new SqlVo(sb.toString(),prmtrList.toArray());
	}

   /**
   * 根据基本信息Id查询基本信息
   *  @param id
   */
	@Override
	public LcLungCancerBasic getLcLungCancerBasicById(String id) {
		logger.debug("进入方法:getLcLungCancerBasicById,参数,id:" + id);
		String hql = "from LcLungCancerBasic t where t.id = ?";
		List<LcLungCancerBasic> list = findHQLObject(hql, new Object[]{id});
		// Returns null when nothing matches, and otherwise the first row.
		if(list == null || list.size() == 0){
			logger.debug("结束方法:getLcLungCancerBasicById,参数,id:" + id);
			return null;
		}
		logger.debug("结束方法:getLcLungCancerBasicById,参数,id:" + id);
	    return list.get(0);
	}

   /**
   * 根据blId查询基本信息
   *  @param blId
   */
	@Override
	public LcLungCancerBasic getLcLungCancerBasicByBlId(String blId) {
		// Shares its HQL, sorted newest first, with getLcLungCancerBasicListByBlId. Here the
		// findHQLOne result is cast to LcLungCancerBasic.
		SqlVo sqlVo = this.getSqlVoOfgetLcLungCancerBasicByBlId(blId);
		return (LcLungCancerBasic) this.findHQLOne(sqlVo.getSql(), sqlVo.getPrmtrs());
	}

	private SqlVo getSqlVoOfgetLcLungCancerBasicByBlId(String blId){
		StringBuffer sb = new StringBuffer();
		sb.append("from LcLungCancerBasic t where 1 = 1");
		sb.append(" and t.blId = ?");

		sb.append(" order by t.createDate desc,t.createTime desc,t.id");
		return new SqlVo(sb.toString(),new Object[] {blId});
	}

	@Override
	public List<LcLungCancerBasic> getLcLungCancerBasicListByBlId(String blId) {
		// Returns every row with the given blId, newest createDate and createTime first.
		SqlVo sqlVo = this.getSqlVoOfgetLcLungCancerBasicByBlId(blId);
		return this.findHQLObject(sqlVo.getSql(), sqlVo.getPrmtrs());
	}

	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:" + id);
		this.deleteById(LcLungCancerBasic.class, id);
		logger.debug("结束方法:delete,参数,id:" + id);
	}

	@Override
	public Page<LcLungCancerBasic>  queryLcLungCancerBasicPage(LcLungCancerBasic lcLungCancerBasic, String orderby, final int offset, final int pageSize,ISecurityUser user){
		// Takes its HQL and parameters from the same builder as the list and count methods, so
		// page contents agree with the count.
		SqlVo sqlVo = this.getSqlVoOfqueryLcLungCancerBasicList(lcLungCancerBasic,orderby);
		String sql = sqlVo.getSql();
		Object[] prmtrs = sqlVo.getPrmtrs();
		Page<LcLungCancerBasic> page =  queryHqlPage(sql, prmtrs, offset, pageSize);
		return page;
	}
}
