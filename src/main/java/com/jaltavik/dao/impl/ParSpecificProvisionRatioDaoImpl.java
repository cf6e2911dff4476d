/*
 * Builds and runs HQL queries over ParSpecificProvisionRatio records: filtered, sorted lists by
 * page, a matching count, a full page object, lookup by id and delete by id. The list, count and
 * page methods take their query text and positional parameters from one private builder, so they
 * apply the same date filters. Queries and deletes go through methods inherited from BaseDaoImpl.
 */
package com.jaltavik.dao.impl;

import com.common.util.DateUtil;
import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.ParSpecificProvisionRatioDao;
import com.jaltavik.pojo.ParSpecificProvisionRatio;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**     
 * @desc  : 准备金比例 数据库交互层面实现类
 */
@Component("parSpecificProvisionRatioDao")
public class ParSpecificProvisionRatioDaoImpl<T> extends BaseDaoImpl<T> implements ParSpecificProvisionRatioDao{
	private Logger logger = Logger.getLogger(ParSpecificProvisionRatioDaoImpl.class);
	
	/**
	 * Accepts only a comma-separated list of property paths made of letters, digits, underscores
	 * and dots, each optionally followed by asc or desc in any case. For example "t.startDt desc,
	 * t.dtTrmn" matches, while text with quotes, brackets or semicolons does not, and the builder
	 * then drops the caller's sort instead of pasting it into HQL.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*(,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*)*");
	
	/**
	 * @desc : 查询准备金比例 列表
	 * 
	 * (non-Javadoc)
	 * @see com.jaltavik.dao.ParSpecificProvisionRatioDao#queryParSpecificProvisionRatioList(com.jaltavik.pojo.ParSpecificProvisionRatio, java.lang.String, int, int)
	 */
	@Override
	public List<ParSpecificProvisionRatio> queryParSpecificProvisionRatioList(ParSpecificProvisionRatio parSpecificProvisionRatio,String orderby, int offset, int pageSize){
		logger.debug("进入方法:queryParSpecificProvisionRatioList,参数,parSpecificProvisionRatio:"+parSpecificProvisionRatio+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		// findHQLObjectPage takes offset and pageSize before the parameter array, while
		// queryHqlPage in the page method takes the parameters first, so keep each call's argument
		// order.
		SqlVo vo = this.getSqlVoOfqueryParSpecificProvisionRatioList(parSpecificProvisionRatio, orderby);
		List<ParSpecificProvisionRatio> list = this.findHQLObjectPage(vo.getSql(), offset, pageSize, vo.getPrmtrs());
		logger.debug("结束方法:queryParSpecificProvisionRatioList,参数,parSpecificProvisionRatio:"+parSpecificProvisionRatio+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		return list;
	}
	
	/**
	 * @desc : 查询准备金比例 列表数量
	 * 
	 * (non-Javadoc)
	 * @see com.jaltavik.dao.ParSpecificProvisionRatioDao#queryParSpecificProvisionRatioListCount(com.jaltavik.pojo.ParSpecificProvisionRatio)
	 */
	@Override
	public int queryParSpecificProvisionRatioListCount(ParSpecificProvisionRatio parSpecificProvisionRatio){
		logger.debug("进入方法:queryParSpecificProvisionRatioListCount,参数,parSpecificProvisionRatio:"+parSpecificProvisionRatio);
		// The orderby is passed as null so the shared clause ends with an order by on t.id alone,
		// which is cut off before counting.
		SqlVo vo = this.getSqlVoOfqueryParSpecificProvisionRatioList(parSpecificProvisionRatio, null);
		// The count is built by prefixing the shared "from ..." clause without its order by, so it
		// applies exactly the same filters as the list query.
		String hql = countHql(vo);
		List<Object> list = this.findHQLObject(hql, vo.getPrmtrs());
		// A null list or null first value yields 0; otherwise the first value is read through
		// toString, so a Long or Integer count both parse while the value fits in an int.
		if(list==null ||list.get(0)==null){
			logger.debug("结束方法:queryParSpecificProvisionRatioListCount,参数,parSpecificProvisionRatio:"+parSpecificProvisionRatio);
			return 0;
		}
		logger.debug("结束方法:queryParSpecificProvisionRatioListCount,参数,parSpecificProvisionRatio:"+parSpecificProvisionRatio);
		return Integer.parseInt(list.get(0).toString());
	}
	
	/**
	 * With a null filter object no conditions are added and the parameter array is null rather
	 * than empty.
	 */
	private SqlVo getSqlVoOfqueryParSpecificProvisionRatioList(ParSpecificProvisionRatio parSpecificProvisionRatio,String orderby){
		logger.debug("进入方法:getSqlVoOfqueryParSpecificProvisionRatioList,参数,parSpecificProvisionRatio:"+parSpecificProvisionRatio+",orderby:"+orderby);
		StringBuffer sb = new StringBuffer();
		sb.append("from ParSpecificProvisionRatio t where 1 = 1");
		// The sort clause is built first but appended after all conditions, and t.id is always the
		// last key so rows with equal sort values keep a stable order across pages. Example:
		// "t.startDt desc" gives " order by t.startDt desc, t.id"; a null or rejected orderby
		// gives " order by  t.id".
		StringBuffer orderSb = new StringBuffer();
		orderSb.append(" order by ");
		if(!StringUtils.isEmpty(orderby) && ORDER_BY_PATTERN.matcher(orderby).matches()){
			orderSb.append(orderby+",");
		}
		orderSb.append(" t.id");
		
		if(parSpecificProvisionRatio==null){
			sb.append(orderSb.toString());
			logger.debug("结束方法:getSqlVoOfqueryParSpecificProvisionRatioList,参数,parSpecificProvisionRatio:"+parSpecificProvisionRatio+",orderby:"+orderby);
			return new SqlVo(sb.toString(),null);
		}
		
		// Each condition appends its "?" and adds its value in the same step, so placeholder
		// positions and parameter indices stay aligned.
		List<Object> prmtrList = new ArrayList<Object>();
		String startDtBegin = parSpecificProvisionRatio.getStartDtBegin();//开始日期起
		String startDtEnd = parSpecificProvisionRatio.getStartDtEnd();//开始日期止
		
		String dtTrmnBegin = parSpecificProvisionRatio.getDtTrmnBegin();//结束日期起
		String dtTrmnEnd = parSpecificProvisionRatio.getDtTrmnEnd();//结束日期止
		
		// Empty bounds are skipped and both ends are inclusive; each date passes through
		// DateUtil.toYyyyMMdd before binding, so a begin date alone gives "t.startDt >= ?" with
		// one parameter.
		if (!StringUtils.isEmpty(startDtBegin)) {
			startDtBegin = DateUtil.toYyyyMMdd(startDtBegin);
			sb.append(" and t.startDt >= ?");
			prmtrList.add(startDtBegin);
		}

		if (!StringUtils.isEmpty(startDtEnd)) {
			startDtEnd = DateUtil.toYyyyMMdd(startDtEnd);
			sb.append(" and t.startDt <= ?");
			prmtrList.add(startDtEnd);
		}
		
		if (!StringUtils.isEmpty(dtTrmnBegin)) {
			dtTrmnBegin = DateUtil.toYyyyMMdd(dtTrmnBegin);
			sb.append(" and t.dtTrmn >= ?");
			prmtrList.add(dtTrmnBegin);
		}
		
		if (!StringUtils.isEmpty(dtTrmnEnd)) {
			dtTrmnEnd = DateUtil.toYyyyMMdd(dtTrmnEnd);
			sb.append(" and t.dtTrmn <= ?");
			prmtrList.add(dtTrmnEnd);
		}
		
		sb.append(orderSb.toString());
		logger.debug("结束方法:getSqlVoOfqueryParSpecificProvisionRatioList,参数,parSpecificProvisionRatio:"+parSpecificProvisionRatio+",orderby:"+orderby);
		return new SqlVo(sb.toString(), prmtrList.toArray());
	}
	
	/**
	 * @desc : 根据id获取准备金比例
	 * 
	 * (non-Javadoc)
	 * @see com.jaltavik.dao.ParSpecificProvisionRatioDao#getParSpecificProvisionRatioById(java.lang.String)
	 */
	@Override
	public ParSpecificProvisionRatio getParSpecificProvisionRatioById(String id){
		logger.debug("进入方法:getParSpecificProvisionRatioById,参数,id:"+id);
		String hql = "from ParSpecificProvisionRatio t where t.id = ?";
		// Returns the first matching row, or null when nothing matches.
		List<ParSpecificProvisionRatio> list = this.findHQLObject(hql, new Object[]{id});
		if(list==null||list.size()==0){
			logger.debug("结束方法:getParSpecificProvisionRatioById,参数,id:"+id);
			return null;
		}
		logger.debug("结束方法:getParSpecificProvisionRatioById,参数,id:"+id);
		return list.get(0);
	}
	
	/**
	 * @desc : 根据id删除准备金比例
	 * (non-Javadoc)
	 * @see com.jaltavik.dao.ParSpecificProvisionRatioDao#delete(java.lang.String)
	 */
	@Override
	public void delete(String id){
		logger.debug("进入方法:delete,参数,id:"+id);
		this.deleteById(ParSpecificProvisionRatio.class, id);
		logger.debug("结束方法:delete,参数,id:"+id);
		
	}
	
	/**
	 * Builds the same filtered and sorted query as the list method and hands it to the inherited
	 * queryHqlPage with offset and pageSize.
	 */
	@Override
	public Page<ParSpecificProvisionRatio> queryParSpecificProvisionRatioPage(
			ParSpecificProvisionRatio parSpecificProvisionRatio, String orderby, int offset, int pageSize,ISecurityUser user) {
		SqlVo vo = this.getSqlVoOfqueryParSpecificProvisionRatioList(parSpecificProvisionRatio, orderby);
		Page<ParSpecificProvisionRatio> rultListPage = this.queryHqlPage(vo.getSql(), vo.getPrmtrs(),offset, pageSize);
		return rultListPage;
	}

	
}
