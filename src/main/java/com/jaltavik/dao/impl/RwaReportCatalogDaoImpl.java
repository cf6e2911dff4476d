/*
 * Builds and runs HQL queries over RwaReportCatalog records, which form a tree through parentId. A
 * private builder supplies the filtered, sorted query and its parameters to the list, count and
 * page methods; getByParentId builds its own unsorted query for one level of children, and lookup
 * and delete by id use inherited helpers.
 */
package com.jaltavik.dao.impl;

import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.RwaReportCatalogDao;
import com.jaltavik.pojo.RwaReportCatalog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**     
 * @desc  : rwa报表目录层级 数据库交互实现类
 */
@Component("rwaReportCatalogDao")
public class RwaReportCatalogDaoImpl<T> extends BaseDaoImpl<T> implements RwaReportCatalogDao {
	
	private Logger logger = Logger.getLogger(RwaReportCatalogDaoImpl.class);
	
	/**
	 * Same whitelist as in ParSpecificProvisionRatioDaoImpl: comma-separated dotted property names
	 * with optional asc or desc; any other orderby is ignored and only t.id sorts.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*(,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*)*");
	
	/**
	 * @desc  : 根据条件查询rwa报表目录层级 列表
	 * (non-Javadoc)
	 */
	@Override
	public List<RwaReportCatalog> queryRwaReportCatalogList(RwaReportCatalog rwaReportCatalog, String orderby, int offset, int pageSize) {
		logger.debug("进入方法:queryRwaReportCatalogList,参数,rwaReportCatalog:"+rwaReportCatalog+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		SqlVo vo = this.getSqlVoOfqueryRwaReportCatalogList(rwaReportCatalog, orderby);
		List<RwaReportCatalog> list = this.findHQLObjectPage(vo.getSql(), offset, pageSize, vo.getPrmtrs());
		logger.debug("结束方法:queryRwaReportCatalogList,参数,rwaReportCatalog:"+rwaReportCatalog+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		return list;
	}

	/**
	 * @desc  : 根据条件查询rwa报表目录层级 列表条数
	 * (non-Javadoc)
	 */
	@Override
	public int queryRwaReportCatalogListCount(RwaReportCatalog rwaReportCatalog) {
		logger.debug("进入方法:queryRwaReportCatalogListCount,参数,rwaReportCatalog:"+rwaReportCatalog);
		// Passing null as orderby keeps the count independent of the caller's sort, while the
		// conditions and parameters match the list for the same filter object.
		SqlVo vo = this.getSqlVoOfqueryRwaReportCatalogList(rwaReportCatalog, null);
		String hql = countHql(vo);
		List<Object> list = this.findHQLObject(hql, vo.getPrmtrs());
		// Null results or a null first value count as 0; otherwise the first value's text is
		// parsed as an int.
		if(list==null ||list.get(0)==null){
			logger.debug("结束方法:queryRwaReportCatalogListCount,参数,rwaReportCatalog:"+rwaReportCatalog);
			return 0;
		}
		logger.debug("结束方法:queryRwaReportCatalogListCount,参数,rwaReportCatalog:"+rwaReportCatalog);
		return Integer.parseInt(list.get(0).toString());
	}
	
	/**
	 * @desc  : 根据条件查询rwa报表目录层级 列表条数 或者 查询 rwa报表目录层级 列表 的sql
	 * 
	 */
	private SqlVo getSqlVoOfqueryRwaReportCatalogList(RwaReportCatalog rwaReportCatalog, String orderby){
		logger.debug("进入方法:getSqlVoOfqueryRwaReportCatalogList,参数,rwaReportCatalog:"+rwaReportCatalog+",orderby:"+orderby);
		StringBuffer sb = new StringBuffer();
		sb.append("from RwaReportCatalog t where 1 = 1");
		StringBuffer orderSb = new StringBuffer();
		orderSb.append(" order by ");
		if(!StringUtils.isEmpty(orderby) && ORDER_BY_PATTERN.matcher(orderby).matches()){
			orderSb.append(orderby+",");
		}
		orderSb.append(" t.id");
		
		// With a null filter object no parentId condition is added, so rows from every level come
		// back; a non-null filter always restricts to one level.
		if(rwaReportCatalog==null){
			sb.append(orderSb.toString());
			logger.debug("结束方法:getSqlVoOfqueryRwaReportCatalogList,参数,rwaReportCatalog:"+rwaReportCatalog+",orderby:"+orderby);
			return new SqlVo(sb.toString(),null);
		}
		
		List<Object> prmtrList = new ArrayList<Object>();
		
		// The name is wrapped in % on both sides for a substring match, and any % or _ in the
		// input also acts as a like wildcard. Example: "cap" binds "%cap%".
		if (!StringUtils.isEmpty(rwaReportCatalog.getCataName())){
			sb.append(" and t.cataName like ?");
			prmtrList.add("%"+rwaReportCatalog.getCataName()+"%");
		}
		
		//父节点id
		String parentId = rwaReportCatalog.getParentId();
        // An empty or missing parentId means top-level entries only, so a filter holding just a
        // name searches the roots, not the whole tree.
        if(!StringUtils.isEmpty(parentId)){
        	sb.append(" and t.parentId = ?");
			prmtrList.add(parentId);
        }else{
        	sb.append(" and t.parentId is null");
        }
        
		sb.append(orderSb.toString());
		logger.debug("结束方法:getSqlVoOfqueryRwaReportCatalogList,参数,rwaReportCatalog:"+rwaReportCatalog+",orderby:"+orderby);
		return new SqlVo(sb.toString(), prmtrList.toArray());
	}
	/**
	 * @desc  : 根据id获取rwa报表目录层级对象
	 * (non-Javadoc)
	 */
	@Override
	public RwaReportCatalog getRwaReportCatalogById(String id) {
		logger.debug("进入方法:getRwaReportCatalogById,参数,id:"+id);
		String hql = "from RwaReportCatalog t where t.id = ?";
		// Returns the first row with that id, or null when none exists.
		List<RwaReportCatalog> list = this.findHQLObject(hql, new Object[]{id});
		if(list==null||list.size()==0){
			logger.debug("结束方法:getRwaReportCatalogById,参数,id:"+id);
			return null;
		}
		logger.debug("结束方法:getRwaReportCatalogById,参数,id:"+id);
		return list.get(0);
	}
	
	/**
	 * @desc  : 根据id删除rwa报表目录层级
	 * (non-Javadoc)
	 */
	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:"+id);
		this.deleteById(RwaReportCatalog.class, id);
		logger.debug("结束方法:delete,参数,id:"+id);
		
	}

	/**
	 * @desc  : 根据条件查询rwa报表目录层级 分页查询
	 */
	@Override
	public Page<RwaReportCatalog> queryRwaReportCatalogPage(
			RwaReportCatalog rwaReportCatalog, String orderby, int offset,
			int pageSize, ISecurityUser user) {
		SqlVo vo = this.getSqlVoOfqueryRwaReportCatalogList(rwaReportCatalog, orderby);
		// queryHqlPage takes the parameter array before offset and pageSize, unlike
		// findHQLObjectPage in the list method.
		Page<RwaReportCatalog> rultListPage = this.queryHqlPage(vo.getSql(), vo.getPrmtrs(),offset, pageSize);
		return rultListPage;
	}

	/**
	 * Only null selects root entries; an empty string is bound to "t.parentId = ?", unlike the
	 * list builder, which treats empty as root. No order by is added, so row order is left to the
	 * database.
	 */
	@Override
	public List<RwaReportCatalog> getByParentId(String parentId) {
		StringBuffer sb = new StringBuffer("from RwaReportCatalog t");
		List<Object> prmtrList = new ArrayList<Object>();
		if(parentId ==null){
			sb.append(" where t.parentId is null");
		}else{
			sb.append(" where t.parentId = ?");
			prmtrList.add(parentId);
		}
		return findHQLObject(sb.toString(), prmtrList.toArray());
	}
	
	
}
