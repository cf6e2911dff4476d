/*
 * Builds and runs HQL queries over ParExposureOthersMap rows for listing, counting, paging, lookup
 * by id and deletion, using the query helpers inherited from BaseDaoImpl. The list, count and page
 * methods all go through getSqlVoOfqueryParExposureOthersMapList, which turns the optional
 * criteria object's start-date and termination-date ranges into placeholders plus a parameter
 * array and appends an order by clause. The list and page methods pass the caller's orderby, while
 * the count passes null, so all three share one where clause and parameter order. Lookup and
 * delete work directly on the id.
 */
package com.jaltavik.dao.impl;

import com.common.util.DateUtil;
import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.ParExposureOthersMapDao;
import com.jaltavik.pojo.ParExposureOthersMap;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * Registered as the Spring component parExposureOthersMapDao.
 */
@Component("parExposureOthersMapDao")
public class ParExposureOthersMapDaoImpl<T> extends BaseDaoImpl<T> implements ParExposureOthersMapDao {

	//排序字段只允许属性名加可选的asc/desc
	private static final Pattern SAFE_ORDER_BY = Pattern.compile(
			"^\\s*[A-Za-z_][\\w.]*(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z_][\\w.]*(\\s+(?i:asc|desc))?)*\\s*$");

	private Logger logger = Logger.getLogger(ParExposureOthersMapDaoImpl.class);

	@Override
	public List<ParExposureOthersMap> queryParExposureOthersMapList(ParExposureOthersMap parExposureOthersMap, String orderby,
									   int offset, int pageSize) {
		logger.debug("进入方法:queryParExposureOthersMapList,参数,parExposureOthersMap:" + parExposureOthersMap + 
				",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);

		SqlVo sqlVo = this.getSqlVoOfqueryParExposureOthersMapList(parExposureOthersMap, orderby);
		// Offset and pageSize go straight to findHQLObjectPage together with the built HQL and its
		// parameter array.
		List<ParExposureOthersMap> parExposureOthersMapList = this.findHQLObjectPage(sqlVo.getSql(), offset,
				pageSize, sqlVo.getPrmtrs());

		logger.debug("结束方法:queryParExposureOthersMapList,参数,parExposureOthersMap:" + parExposureOthersMap 
				+",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
		return parExposureOthersMapList;
	}

	@Override
	public int queryParExposureOthersMapListCount(ParExposureOthersMap parExposureOthersMap) {
		logger.debug("进入方法:queryParExposureOthersMapListCount,参数,parExposureOthersMap:" + parExposureOthersMap );
		// Passing null for orderby leaves t.id as the only sort key, and the count is derived from
		// the same SqlVo, so its parameters line up with the list query's placeholders.
		SqlVo sqlVo = this.getSqlVoOfqueryParExposureOthersMapList(parExposureOthersMap, null);
		
		String countSql = countHql(sqlVo);
		List<Object> list = this.findHQLObject(countSql, sqlVo.getPrmtrs());
		// A null list or a null first value yields 0; otherwise the first value's text is parsed,
		// so a count returned as 42L becomes 42.
		if(list!=null && list.get(0) != null){
			logger.debug("结束方法:queryParExposureOthersMapListCount,参数,parExposureOthersMap:" + parExposureOthersMap );
			return Integer.parseInt(list.get(0).toString());
		}
		logger.debug("结束方法:queryParExposureOthersMapListCount,参数,parExposureOthersMap:" + parExposureOthersMap );
		return 0;
	}
	
	/**
	 * @Description: 获取ParExposureOthersMapListSQL
	 * @param parExposureOthersMap
	 * @return
	 */
	private SqlVo getSqlVoOfqueryParExposureOthersMapList(ParExposureOthersMap parExposureOthersMap, String orderby){
		logger.debug("进入方法:getSqlVoOfqueryParExposureOthersMapList,参数,parExposureOthersMap:"+parExposureOthersMap+
				",orderby:"+orderby);
		StringBuffer sql = new StringBuffer();
		// The "where 1 = 1" lets every optional filter below be appended uniformly as " and ...".
		sql.append("from ParExposureOthersMap t where 1 = 1");

		StringBuffer orderSql = new StringBuffer();
		orderSql.append(" order by ");
		//排序sql
		if(!StringUtils.isEmpty(orderby) && SAFE_ORDER_BY.matcher(orderby).matches()){
			// Only values matching SAFE_ORDER_BY are kept: "startDt desc, dtTrmn" passes, while
			// "startDt desc limit 5" fails and is dropped without error. The trailing comma joins
			// the kept value to t.id.
			orderSql.append(orderby+",");
		}
		// t.id is always the last sort key, so the clause is never empty. With orderby "startDt
		// desc" it becomes " order by startDt desc, t.id", and with none it becomes " order by
		// t.id".
		orderSql.append(" t.id");
		if(parExposureOthersMap == null){
			sql.append(orderSql.toString());
			logger.debug("结束方法:getSqlVoOfqueryParExposureOthersMapList,参数,parExposureOthersMap:"+parExposureOthersMap+
				",orderby:"+orderby);
			// No criteria object means no filters and a null parameter array rather than an empty
			// one.
			return new SqlVo(sql.toString(), null);
		}
		
		List<Object> paramList = new ArrayList<Object>();
		
	
		// Each of the four bounds is optional and independent of the others. The value is
		// converted by DateUtil.toYyyyMMdd before binding, and both ends of each range are
		// inclusive.
		String startDtBegin = parExposureOthersMap.getStartDtBegin(); //生效日期From
		if(!StringUtils.isEmpty(startDtBegin)){
			startDtBegin = DateUtil.toYyyyMMdd(startDtBegin);
			sql.append(" and t.startDt >= ?");
			paramList.add(startDtBegin);
		}

		String startDtEnd = parExposureOthersMap.getStartDtEnd(); //生效日期To
		if(!StringUtils.isEmpty(startDtEnd)){
			startDtEnd = DateUtil.toYyyyMMdd(startDtEnd);
			sql.append(" and t.startDt <= ?");
			paramList.add(startDtEnd);
		}

		String dtTrmnBegin = parExposureOthersMap.getDtTrmnBegin(); //失效日期From
		if(!StringUtils.isEmpty(dtTrmnBegin)){
			dtTrmnBegin = DateUtil.toYyyyMMdd(dtTrmnBegin);
			sql.append(" and t.dtTrmn >= ?");
			paramList.add(dtTrmnBegin);
		}

		String dtTrmnEnd = parExposureOthersMap.getDtTrmnEnd(); //失效日期To
		if(!StringUtils.isEmpty(dtTrmnEnd)){
			dtTrmnEnd = DateUtil.toYyyyMMdd(dtTrmnEnd);
			sql.append(" and t.dtTrmn <= ?");
			paramList.add(dtTrmnEnd);
		}


		
		sql.append(orderSql.toString());
		logger.debug("结束方法:getSqlVoOfqueryParExposureOthersMapList,参数,parExposureOthersMap:"+parExposureOthersMap+
			",orderby:"+orderby);
		// Parameters are added in the same order as the placeholders, so each array index matches
		// its ?. When no date is set, the array is empty.
		return new SqlVo(sql.toString(), paramList.toArray());
	}


	@Override
	public ParExposureOthersMap getParExposureOthersMapById(String id) {
		logger.debug("进入方法:getParExposureOthersMapById,参数,id:" + id);
		String hql = "from ParExposureOthersMap t where t.id = ?";
		// The id is bound as a parameter. The first matching row is returned, or null when nothing
		// matches.
		List<ParExposureOthersMap> parExposureOthersMapList = this.findHQLObject(hql, new Object[]{id});
		if(parExposureOthersMapList!=null && parExposureOthersMapList.size()!=0){
			logger.debug("结束方法:getParExposureOthersMapById,参数,id:" + id);
			return parExposureOthersMapList.get(0);
		}
		logger.debug("结束方法:getParExposureOthersMapById,参数,id:" + id);
		return null;
	}

	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:" + id);
		this.deleteById(ParExposureOthersMap.class, id);

		logger.debug("结束方法:delete,参数,id:" + id);
	}

	@Override
	public Page<ParExposureOthersMap> queryParExposureOthersMapPage(ParExposureOthersMap parExposureOthersMap, String orderby, int offset,
									   int pageSize, ISecurityUser user) {
		SqlVo sqlVo = this.getSqlVoOfqueryParExposureOthersMapList(parExposureOthersMap,orderby);
		// Builds the same SqlVo as the list method, so the caller's orderby applies here too.
		return queryHqlPage(sqlVo.getSql(), sqlVo.getPrmtrs(), offset, pageSize);
	}
}
