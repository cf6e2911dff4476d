/*
 * Builds and runs HQL queries over RwaReportLocation. One private builder turns optional criteria
 * and an optional sort into a SqlVo. A paged list, a row count and a Page query all run that same
 * SqlVo through base DAO helpers. The count passes a null orderby, so only the default sort keys
 * reach countHql. Single-row lookup, delete and an unfiltered getAll complete the set.
 */
package com.jaltavik.dao.impl;

import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.RwaReportLocationDao;
import com.jaltavik.pojo.RwaReportLocation;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("rwaReportLocationDao")
public class RwaReportLocationDaoImpl<T> extends BaseDaoImpl<T> implements
		RwaReportLocationDao {

	private Logger logger = Logger.getLogger(RwaReportLocationDaoImpl.class);

	@Override
	public List<RwaReportLocation> queryRwaReportLocationList(
			RwaReportLocation rwaReportLocation, String orderby, int offset,
			int pageSize) {
		logger.debug(new StringBuilder("进入方法:").append("queryRwaReportLocationList").append(",").append("参数,rwaReportLocation:").append(rwaReportLocation).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());		
		// Filtering and ordering come from the shared builder. offset and pageSize are handed
		// unchanged to findHQLObjectPage.
		SqlVo vo = this.getSqlVoOfqueryRwaReportLocationList(rwaReportLocation, orderby);
		List<RwaReportLocation> list = this.findHQLObjectPage(vo.getSql(), offset, pageSize, vo.getPrmtrs());
		logger.debug(new StringBuilder("结束方法:").append("queryRwaReportLocationList").append(",").append("参数,rwaReportLocation:").append(rwaReportLocation).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());		
		return list;
	}
	
	@Override
	public int queryRwaReportLocationListCount(RwaReportLocation rwaReportLocation) {
		logger.debug(new StringBuilder("进入方法:").append("queryRwaReportLocationListCount").append(",").append("参数,rwaReportLocation:").append(rwaReportLocation).toString());
		// A null orderby keeps only the fixed sort keys, since the ordering does not affect a
		// count.
		SqlVo vo = this.getSqlVoOfqueryRwaReportLocationList(rwaReportLocation, null);
		// countHql derives the count query from the same SqlVo, so count and list share their
		// filters and parameters.
		String hql = countHql(vo);
		List<Object> list = this.findHQLObject(hql, vo.getPrmtrs());
		// Returns 0 when there is no result list or its first value is null. Otherwise the first
		// value's text is parsed, so a count of 12 arrives as a value printing "12" and returns
		// 12.
		if(list == null || list.get(0) == null){
			logger.debug(new StringBuilder("结束方法:").append("queryRwaReportLocationListCount").append(",").append("参数,rwaReportLocation:").append(rwaReportLocation).toString());	
			return 0;
		}
		logger.debug(new StringBuilder("结束方法:").append("queryRwaReportLocationListCount").append(",").append("参数,rwaReportLocation:").append(rwaReportLocation).toString());	
		return Integer.parseInt(list.get(0).toString()); 
	}

	private SqlVo getSqlVoOfqueryRwaReportLocationList(
			RwaReportLocation rwaReportLocation, String orderby) {
		logger.debug(new StringBuilder("进入方法:").append("getSqlVoOfqueryRwaReportLocationList").append(",").append("参数,rwaReportLocation:").append(rwaReportLocation).append(",orderby:").append(orderby).toString());
		StringBuffer sb = new StringBuffer();
		// "1 = 1" lets the optional name filter always start with " and".
		sb.append("from RwaReportLocation t where 1 = 1");
		
		StringBuffer orderSb = new StringBuffer();
		orderSb.append(" order by ");
		// orderby is inserted as raw text, so it is only used when isOrderByClause accepts it. It
		// is followed by the fixed keys ending in t.id, which keeps paging order stable.
		if(!StringUtils.isEmpty(orderby) && isOrderByClause(orderby)){
			orderSb.append(new StringBuilder(orderby).append(",").toString());
		}
		orderSb.append(" t.sortId desc,t.createDate desc,t.createTime desc,t.id");
		
		// With null criteria the SqlVo carries a null parameter array rather than an empty one.
		if(rwaReportLocation == null){
			sb.append(orderSb.toString());
			logger.debug(new StringBuilder("结束方法:").append("getSqlVoOfqueryRwaReportLocationList").append(",").append("参数,rwaReportLocation:").append(rwaReportLocation).append(",orderby:").append(orderby).toString());
			return new SqlVo(sb.toString(),null);
		}
		
		List<Object> prmtrList = new ArrayList<Object>();
		String locationName = rwaReportLocation.getLocationName();
		if(!StringUtils.isEmpty(locationName)){
			sb.append(" and t.locationName like ?");
			// Substring match: locationName "north" is bound as "%north%".
			prmtrList.add(new StringBuilder("%").append(locationName).append("%").toString());
		}
		sb.append(orderSb.toString());
		logger.debug(new StringBuilder("结束方法:").append("getSqlVoOfqueryRwaReportLocationList").append(",").append("参数,rwaReportLocation:").append(rwaReportLocation).append(",orderby:").append(orderby).toString());
		return new SqlVo(sb.toString(),prmtrList.toArray());
	}

	@Override
	public RwaReportLocation getRwaReportLocationById(String id) {
		logger.debug(new StringBuilder("进入方法:").append("getRwaReportLocationById").append(",").append("参数,id:").append(id).toString());
		String hql = "from RwaReportLocation t where t.id = ?";
		List<RwaReportLocation> list = this.findHQLObject(hql, new Object[] { id });
		if(list == null || list.size() == 0){
			logger.debug(new StringBuilder("结束方法:").append("getRwaReportLocationById").append(",").append("参数,id:").append(id).toString());	
			return null;
		}
		logger.debug(new StringBuilder("结束方法:").append("getRwaReportLocationById").append(",").append("参数,id:").append(id).toString());	
		return list.get(0);
	}

	@Override
	public void delete(String id) {
		logger.debug(new StringBuilder("进入方法:").append("delete").append(",").append("参数,id:").append(id).toString());
		this.deleteById(RwaReportLocation.class, id);
		logger.debug(new StringBuilder("结束方法:").append("delete").append(",").append("参数,id:").append(id).toString());
	}

	@Override
	public Page<RwaReportLocation> queryRwaReportLocationPage(
			RwaReportLocation rwaReportLocation, String orderby, int offset,
			int pageSize, ISecurityUser user) {
		// Same builder as the list and count, so the Page uses identical filters and ordering.
		SqlVo vo = this.getSqlVoOfqueryRwaReportLocationList(rwaReportLocation, orderby);
		return this.queryHqlPage(vo.getSql(), vo.getPrmtrs(), offset, pageSize);
	}

	@Override
	public List<RwaReportLocation> getAll() {
		logger.debug("进入方法:" + "delete" + ",无参数");
		String hql = "from RwaReportLocation t";
		logger.debug("结束方法:" + "delete" + ",无参数");	
		return this.findHQLObject(hql);
	}

}
