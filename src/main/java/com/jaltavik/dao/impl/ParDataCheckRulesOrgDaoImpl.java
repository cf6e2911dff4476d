/*
 * Reads and deletes ParDataCheckRulesOrg records through HQL passed to inherited BaseDaoImpl
 * helpers. A private builder turns an optional filter object and sort string into a SqlVo of query
 * text and positional parameters. The list, count and page methods all start from it, so they
 * apply the same filter. The only filter is a contains match on fieldDesc; lookup and delete work
 * by id alone.
 */
package com.jaltavik.dao.impl;

import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.ParDataCheckRulesOrgDao;
import com.jaltavik.pojo.ParDataCheckRulesOrg;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/** 
 * 类说明：标准法-数据检查规则配置表 
 */
@Component("parDataCheckRulesOrgDao")
public class ParDataCheckRulesOrgDaoImpl<T> extends BaseDaoImpl<T> implements ParDataCheckRulesOrgDao {

	/** 排序子句只允许属性名及可选的asc/desc,防止HQL注入 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"^\\s*[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*\\s*$");

	private Logger logger = Logger.getLogger(ParDataCheckRulesOrgDaoImpl.class);
	
	/**
	 * Returns one page of matching rows by passing the builder's HQL and parameters with offset
	 * and pageSize to findHQLObjectPage.
	 */
	@Override
	public List<ParDataCheckRulesOrg> queryParDataCheckRulesOrgList(ParDataCheckRulesOrg parDataCheckRulesOrg,String orderby,int offset,int pageSize){
		logger.debug("进入方法:queryParDataCheckRulesOrgList,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
		SqlVo vo = this.getSqlVoOfqueryParDataCheckRulesOrgList(parDataCheckRulesOrg, orderby);
		List<ParDataCheckRulesOrg> list = super.findHQLObjectPage(vo.getSql(),offset,pageSize, vo.getPrmtrs());
		logger.debug("结束方法:queryParDataCheckRulesOrgList,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
		return list;
	}
	
	@Override
	public int queryParDataCheckRulesOrgListCount(ParDataCheckRulesOrg parDataCheckRulesOrg){
		logger.debug("进入方法:queryParDataCheckRulesOrgListCount,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg );
		// A null sort adds only the t.id key; countHql derives the count query from this SqlVo, so
		// the count and the list share one filter.
		SqlVo vo = this.getSqlVoOfqueryParDataCheckRulesOrgList(parDataCheckRulesOrg, null);
		String hql = countHql(vo);
		List<Object> list = super.findHQLObject(hql, vo.getPrmtrs());
		// A null result list or a null first value counts as 0.
		if(list == null || list.get(0) == null){
			logger.debug("结束方法:queryParDataCheckRulesOrgListCount,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg );
			return 0;
		}
		logger.debug("结束方法:queryParDataCheckRulesOrgListCount,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg );
		// The count is parsed from the first value's text, so a value printing as 7 gives 7.
		return Integer.parseInt(list.get(0).toString());
	}
	
	/** 
	 * 根据查询的类属性条件拼装查询SQL和参数SQL.
	 *  自定义条件在此处添加.
	 * @param parDataCheckRulesOrg 实例中不为空的属性认为是查询的过滤条件
	 * @return SqlVo 包含查询条件的HQL和参数的HQL的对象
	 */
	private SqlVo getSqlVoOfqueryParDataCheckRulesOrgList(ParDataCheckRulesOrg parDataCheckRulesOrg,String orderby){
		logger.debug("进入方法:getSqlVoOfqueryParDataCheckRulesOrgList,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg+ ",orderby:" + orderby);
		StringBuffer sb = new StringBuffer();
		// The always-true condition lets the optional filter be appended as " and ...".
		sb.append("from ParDataCheckRulesOrg t where 1 = 1");
		StringBuffer orderSb = new StringBuffer();
		orderSb.append(" order by ");
		// The sort string is used only when it matches ORDER_BY_PATTERN; otherwise it is silently
		// dropped. For "t.fieldDesc desc" the clause becomes " order by t.fieldDesc desc, t.id".
		if(!StringUtils.isEmpty(orderby) && ORDER_BY_PATTERN.matcher(orderby).matches()){
			orderSb.append(orderby + ",");
		}
		// t.id is always the final key, giving ties a fixed order across pages.
		orderSb.append(" t.id");
		// Without a filter object the SqlVo has null parameters rather than an empty array.
		if(parDataCheckRulesOrg == null){
			sb.append(orderSb.toString());
			logger.debug("结束方法:getSqlVoOfqueryParDataCheckRulesOrgList,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg+ ",orderby:" + orderby);
			return new SqlVo(sb.toString(),null);
		}
		List<Object> prmtrList = new ArrayList<Object>();
		String fieldDesc = parDataCheckRulesOrg.getFieldDesc();
		if(!StringUtils.isEmpty(fieldDesc)){
			sb.append(" and t.fieldDesc like ?");
			// The value is wrapped in % on both sides, so "abc" becomes "%abc%" and matches any
			// fieldDesc containing abc.
			prmtrList.add("%".concat(fieldDesc).concat("%"));
		}
		// The order clause is appended only after all conditions.
		sb.append(orderSb.toString());
		logger.debug("结束方法:getSqlVoOfqueryParDataCheckRulesOrgList,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg+ ",orderby:" + orderby);
		return new SqlVo(sb.toString(),prmtrList.toArray());
	}
	
	@Override
	public ParDataCheckRulesOrg getParDataCheckRulesOrgById(String id){
		logger.debug("进入方法:getParDataCheckRulesOrgById,参数,id:" + id);
		String hql = "from ParDataCheckRulesOrg t where t.id = ?";
		List<ParDataCheckRulesOrg> list = super.findHQLObject(hql, new Object[]{id});
		// No match returns null; with several matches only the first is returned.
		if(list == null || list.size() == 0){
			logger.debug("结束方法:getParDataCheckRulesOrgById,参数,id:" + id);
			return null;
		}
		logger.debug("结束方法:getParDataCheckRulesOrgById,参数,id:" + id);
		return list.get(0);
	}
	
	@Override
	public void delete(String id){
		logger.debug("进入方法:delete,参数,id:" + id);
		// Delegates to the inherited deleteById with the entity class and id.
		super.deleteById(ParDataCheckRulesOrg.class, id);
		logger.debug("结束方法:delete,参数,id:" + id);
	}

	@Override
	public Page<ParDataCheckRulesOrg> queryParDataCheckRulesOrgPage(ParDataCheckRulesOrg parDataCheckRulesOrg,
			String orderby, int offset, int pageSize, ISecurityUser user) {
		// Uses the list query's HQL and parameters and passes them with the paging values to
		// queryHqlPage, whose Page is returned.
		SqlVo vo = this.getSqlVoOfqueryParDataCheckRulesOrgList(parDataCheckRulesOrg, orderby);
		return super.queryHqlPage(vo.getSql(),vo.getPrmtrs(), offset, pageSize);
	}
}
