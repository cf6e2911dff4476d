/*
 * Reads and deletes ParCountryRating records through HQL handed to inherited BaseDaoImpl helpers.
 * One private builder turns an optional filter object and an optional sort string into a SqlVo
 * holding the query text and its positional parameters. The list, count and page methods all start
 * from that builder, so they apply the same filters. Lookup by id and delete by id work on the id
 * alone.
 */
package com.jaltavik.dao.impl;

import com.common.util.DateUtil;
import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.ParCountryRatingDao;
import com.jaltavik.pojo.ParCountryRating;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/** 
 * 类说明：国家评级表 
 */
@Component("parCountryRatingDao")
public class ParCountryRatingDaoImpl<T> extends BaseDaoImpl<T> implements ParCountryRatingDao {

	/** 排序子句只允许属性名及可选的asc/desc,防止HQL注入 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"^\\s*[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*\\s*$");

	/**
	 * Writes the entry and exit debug lines logged around the query, lookup and delete methods.
	 */
	private Logger logger = Logger.getLogger(ParCountryRatingDaoImpl.class);
	
	/**
	 * Returns one page of matching rows: the builder's HQL and parameters go with offset and
	 * pageSize to findHQLObjectPage, and its list is returned as given.
	 */
	@Override
	public List<ParCountryRating> queryParCountryRatingList(ParCountryRating parCountryRating,String orderby,int offset,int pageSize){
		logger.debug("进入方法:queryParCountryRatingList,参数,parCountryRating:" + parCountryRating + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
		SqlVo vo = this.getSqlVoOfqueryParCountryRatingList(parCountryRating, orderby);
		List<ParCountryRating> list = super.findHQLObjectPage(vo.getSql(),offset,pageSize, vo.getPrmtrs());
		logger.debug("结束方法:queryParCountryRatingList,参数,parCountryRating:" + parCountryRating + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
		return list;
	}
	
	@Override
	public int queryParCountryRatingListCount(ParCountryRating parCountryRating){
		logger.debug("进入方法:queryParCountryRatingListCount,参数,parCountryRating:" + parCountryRating );
		// A null sort means only the t.id key is added; countHql then derives the count query from
		// this same SqlVo, so the count uses exactly the list query's filters and parameters.
		SqlVo vo = this.getSqlVoOfqueryParCountryRatingList(parCountryRating, null);
		String hql = countHql(vo);
		List<Object> list = super.findHQLObject(hql, vo.getPrmtrs());
		// A null result list or a null first value is reported as a count of 0.
		if(list == null || list.get(0) == null){
			logger.debug("结束方法:queryParCountryRatingListCount,参数,parCountryRating:" + parCountryRating );
			return 0;
		}
		logger.debug("结束方法:queryParCountryRatingListCount,参数,parCountryRating:" + parCountryRating );
		// The count is read from the first value's text, so a value that prints as 42 gives 42.
		return Integer.parseInt(list.get(0).toString());
	}
	
	/** 
	 * 根据查询的类属性条件拼装查询SQL和参数SQL.
	 *  自定义条件在此处添加.
	 * @param parCountryRating 实例中不为空的属性认为是查询的过滤条件
	 * @return SqlVo 包含查询条件的HQL和参数的HQL的对象
	 */
	private SqlVo getSqlVoOfqueryParCountryRatingList(ParCountryRating parCountryRating,String orderby){
		logger.debug("进入方法:getSqlVoOfqueryParCountryRatingList,参数,parCountryRating:" + parCountryRating+ ",orderby:" + orderby);
		StringBuffer sb = new StringBuffer();
		// The always-true condition lets every optional filter below be appended as " and ..."
		// without tracking whether it is the first.
		sb.append("from ParCountryRating t where 1 = 1");
		StringBuffer orderSb = new StringBuffer();
		orderSb.append(" order by ");
		// A sort string is used only when it matches ORDER_BY_PATTERN (comma-separated property
		// paths, each with an optional asc or desc); anything else is dropped without an error.
		// For "t.startDt desc" the clause becomes " order by t.startDt desc, t.id".
		if(!StringUtils.isEmpty(orderby) && ORDER_BY_PATTERN.matcher(orderby).matches()){
			orderSb.append(orderby + ",");
		}
		// t.id is always the last sort key, so rows with equal values in the caller's sort keep a
		// fixed order from one page to the next.
		orderSb.append(" t.id");
		// With no filter object the query has no conditions, and the SqlVo carries null parameters
		// rather than an empty array.
		if(parCountryRating == null){
			sb.append(orderSb.toString());
			logger.debug("结束方法:getSqlVoOfqueryParCountryRatingList,参数,parCountryRating:" + parCountryRating+ ",orderby:" + orderby);
			return new SqlVo(sb.toString(),null);
		}
		// Each "?" below is appended in the same step that adds its value here, so positional
		// binding follows append order. With startDtBegin and dtTrmnEnd set, the HQL gains " and
		// t.startDt >= ? and t.dtTrmn <= ?" and the parameters are those two converted values in
		// that order.
		List<Object> prmtrList = new ArrayList<Object>();
		String startDtBegin = parCountryRating.getStartDtBegin();
		if(!StringUtils.isEmpty(startDtBegin)){
			// Each bound is converted by DateUtil.toYyyyMMdd before binding; bounds are inclusive,
			// and either end of a range may be left empty.
			startDtBegin = DateUtil.toYyyyMMdd(startDtBegin);
			sb.append(" and t.startDt >= ?");
			prmtrList.add(startDtBegin);
		}
		String startDtEnd = parCountryRating.getStartDtEnd();
		if(!StringUtils.isEmpty(startDtEnd)){
			startDtEnd = DateUtil.toYyyyMMdd(startDtEnd);
			sb.append(" and t.startDt <= ?");
			prmtrList.add(startDtEnd);
		}
		String dtTrmnBegin = parCountryRating.getDtTrmnBegin();
		if(!StringUtils.isEmpty(dtTrmnBegin)){
			dtTrmnBegin = DateUtil.toYyyyMMdd(dtTrmnBegin);
			sb.append(" and t.dtTrmn >= ?");
			prmtrList.add(dtTrmnBegin);
		}
		String dtTrmnEnd = parCountryRating.getDtTrmnEnd();
		if(!StringUtils.isEmpty(dtTrmnEnd)){
			dtTrmnEnd = DateUtil.toYyyyMMdd(dtTrmnEnd);
			sb.append(" and t.dtTrmn <= ?");
			prmtrList.add(dtTrmnEnd);
		}
		// The order clause must come after every condition.
		sb.append(orderSb.toString());
		logger.debug("结束方法:getSqlVoOfqueryParCountryRatingList,参数,parCountryRating:" + parCountryRating+ ",orderby:" + orderby);
		return new SqlVo(sb.toString(),prmtrList.toArray());
	}
	
	@Override
	public ParCountryRating getParCountryRatingById(String id){
		logger.debug("进入方法:getParCountryRatingById,参数,id:" + id);
		String hql = "from ParCountryRating t where t.id = ?";
		List<ParCountryRating> list = super.findHQLObject(hql, new Object[]{id});
		// No match returns null; if several rows match, only the first is returned.
		if(list == null || list.size() == 0){
			logger.debug("结束方法:getParCountryRatingById,参数,id:" + id);
			return null;
		}
		logger.debug("结束方法:getParCountryRatingById,参数,id:" + id);
		return list.get(0);
	}
	
	@Override
	public void delete(String id){
		logger.debug("进入方法:delete,参数,id:" + id);
		// Removal is delegated to the inherited deleteById, with the entity class and the id.
		super.deleteById(ParCountryRating.class, id);
		logger.debug("结束方法:delete,参数,id:" + id);
	}

	@Override
	public Page<ParCountryRating> queryParCountryRatingPage(ParCountryRating parCountryRating, String orderby,
			int offset, int pageSize, ISecurityUser user) {
		// Uses the same HQL and parameters as the list query and passes them with the paging
		// values to queryHqlPage, whose Page is returned.
		SqlVo vo = this.getSqlVoOfqueryParCountryRatingList(parCountryRating, orderby);
		return super.queryHqlPage(vo.getSql(),vo.getPrmtrs(), offset, pageSize);
	}
}
