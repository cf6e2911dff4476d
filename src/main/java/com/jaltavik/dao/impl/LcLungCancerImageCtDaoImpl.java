/*
 * Runs HQL queries for LcLungCancerImageCt records as a Spring component: paged lists, counts,
 * lookup by id or by blId, and deletion by id. The list, count and page queries all take their HQL
 * and parameters from one private builder. That builder checks any caller sort text against a
 * pattern and appends t.id as the last sort key. The two blId queries share a second builder that
 * puts the newest createDate and createTime first. The queries themselves run through inherited
 * BaseDaoImpl helpers.
 */
package com.jaltavik.dao.impl;

import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.LcLungCancerImageCtDao;
import com.jaltavik.pojo.LcLungCancerImageCt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("lcLungCancerImageCtDao")
public class LcLungCancerImageCtDaoImpl<T> extends BaseDaoImpl<T> implements LcLungCancerImageCtDao{

	private Logger logger = Logger.getLogger(LcLungCancerImageCtDaoImpl.class);

	/**
	 * Accepts one or more comma-separated sort items, with whitespace allowed around them. Each
	 * item is an identifier that starts with a letter or underscore and may hold letters, digits,
	 * underscores and dots, optionally followed by asc or desc in any case. For example
	 * "t.createDate DESC, t.name" matches, but "t.id)" or "t.id; x" does not.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*(,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*)*");

	/**
	 * Returns the text unchanged only when the whole string matches, and throws
	 * IllegalArgumentException otherwise, so nothing but sort items is joined into the HQL. The
	 * argument must not be null; the builder rules out empty input before calling this.
	 */
	private static String checkOrderBy(String orderby) {
		if(!ORDER_BY_PATTERN.matcher(orderby).matches()) {
			throw new IllegalArgumentException("invalid orderby: " + orderby);
		}
		return orderby;
	}
	
	/**paramBegin
	 * 分页查询
	 * @param lcLungCancerImageCt
	 * @param orderby
	 * @param offset
	 * @param pageSize
	 * @return
	 * paramEnd
	 */
	@Override
	public List<LcLungCancerImageCt> queryLcLungCancerImageCtList(LcLungCancerImageCt lcLungCancerImageCt, String orderby, int offset, int pageSize) {
		logger.debug("进入方法:queryLcLungCancerImageCtList" + ",参数,lcLungCancerImageCt:" + lcLungCancerImageCt + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
		// The builder supplies the ordered HQL and its parameters; the inherited paging helper
		// applies offset and pageSize.
		SqlVo vo = this.getSqlVoOfqueryLcLungCancerImageCtList(lcLungCancerImageCt, orderby);
		List<LcLungCancerImageCt> list = this.findHQLObjectPage(vo.getSql(), offset, pageSize, vo.getPrmtrs());
		logger.debug("结束方法:queryLcLungCancerImageCtList" + ",参数,lcLungCancerImageCt:" + lcLungCancerImageCt + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
		return list;
	}

	/**paramBegin
	 * 按条件查询所有数量
	 * @param lcLungCancerImageCt
	 * @return
	 * paramEnd
	 */
	@Override
	public int queryLcLungCancerImageCtListCount(LcLungCancerImageCt lcLungCancerImageCt) {
		logger.debug("进入方法:queryLcLungCancerImageCtListCount" + ",参数,lcLungCancerImageCt:" + lcLungCancerImageCt);
		SqlVo vo = this.getSqlVoOfqueryLcLungCancerImageCtList(lcLungCancerImageCt, null);
		// The count reuses the list query without its order by clause, so both always apply the
		// same conditions.
		String hql = countHql(vo);
		List<Object> list = this.findHQLObject(hql, vo.getPrmtrs());
		// A null result list or a null first value gives 0. Otherwise the first value's string
		// form is parsed, so a count returned as 42L becomes 42.
		if(null == list || null == list.get(0)) {
			logger.debug("结束方法:queryLcLungCancerImageCtListCount" + ",参数,lcLungCancerImageCt:" + lcLungCancerImageCt);
			return 0;
		}else {
			logger.debug("结束方法:queryLcLungCancerImageCtListCount" + ",参数,lcLungCancerImageCt:" + lcLungCancerImageCt);
			return Integer.parseInt(list.get(0).toString());
		}
	}
	
	private SqlVo getSqlVoOfqueryLcLungCancerImageCtList(LcLungCancerImageCt lcLungCancerImageCt, String orderby) {
		logger.debug("进入方法:getSqlVoOfqueryLcLungCancerImageCtList" + ",参数,lcLungCancerImageCt:" + lcLungCancerImageCt + ",orderby:" + orderby);
		StringBuffer sb = new StringBuffer();
		// The constant 1 = 1 condition lets any filter be appended with a leading and.
		sb.append("from LcLungCancerImageCt t where 1 = 1");
		StringBuffer orderSb = new StringBuffer();
		orderSb.append(" order by ");
		// Caller sort text is checked and placed before t.id, so "t.createDate desc" gives " order
		// by t.createDate desc, t.id". Ending on the key t.id keeps rows with equal sort values in
		// a fixed order from page to page.
		if(!StringUtils.isEmpty(orderby)) {
			orderSb.append(checkOrderBy(orderby) + ",");
		}
		orderSb.append(" t.id");
		// With no filter object, the query gets null as its parameter array rather than an empty
		// one.
		if(null == lcLungCancerImageCt) {
			sb.append(orderSb.toString());
			logger.debug("结束方法:getSqlVoOfqueryLcLungCancerImageCtList" + ",参数,lcLungCancerImageCt:" + lcLungCancerImageCt + ",orderby:" + orderby);
			return new SqlVo(sb.toString(), null);
		}
		// For a non-null filter object no fields are read, so the parameter array is empty and the
		// rows match those returned for null.
		List<Object> prmtrList = new ArrayList<Object>();
		sb.append(orderSb.toString());
		logger.debug("结束方法:getSqlVoOfqueryLcLungCancerImageCtList" + ",参数,lcLungCancerImageCt:" + lcLungCancerImageCt + ",orderby:" + orderby);
		return new SqlVo(sb.toString(), prmtrList.toArray());
	}

	/**paramBegin
	 * 按id获取
	 * @param id
	 * 主键
	 * @return
	 * paramEnd
	 */
	@Override
	public LcLungCancerImageCt getLcLungCancerImageCtById(String id) {
		logger.debug("进入方法:getLcLungCancerImageCtById" + ",参数,id:" + id);
    	String hql = "from LcLungCancerImageCt t where t.id = ?";
		// Binds the id to the single placeholder and returns the first row, or null when nothing
		// matches.
		List<LcLungCancerImageCt> list = this.findHQLObject(hql, new Object[]{id});
		if(null == list || list.size() == 0) {
			logger.debug("结束方法:getLcLungCancerImageCtById" + ",参数,id:" + id);
			return null;
		}else {
			logger.debug("结束方法:getLcLungCancerImageCtById" + ",参数,id:" + id);
			return list.get(0);
		}
	}

	/**paramBegin
	 * 删除
	 * @param id
	 * paramEnd
	 */
	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete" + ",参数,id:" + id);
		// Removal goes through the inherited deleteById with the entity class, so no HQL is built
		// here.
		this.deleteById(LcLungCancerImageCt.class, id);
		logger.debug("结束方法:delete" + ",参数,id:" + id);
	}

	/**paramBegin
	 * 分页查询
	 * @param lcLungCancerImageCt
	 * @param orderby
	 * @param offset
	 * @param pageSize
	 * @param user
	 * @return
	 * paramEnd
	 */
	@Override
	public Page<LcLungCancerImageCt> queryLcLungCancerImageCtPage(LcLungCancerImageCt lcLungCancerImageCt, String orderby, int offset, int pageSize, ISecurityUser user) {
		// Uses the same builder as the list and count queries, so for equal arguments the pages
		// keep the same conditions and ordering.
		SqlVo vo = this.getSqlVoOfqueryLcLungCancerImageCtList(lcLungCancerImageCt, orderby);
		return this.queryHqlPage(vo.getSql(), vo.getPrmtrs(), offset, pageSize);
	}

	/**paramBegin
	 * 按blId查询
	 * @param blId
	 * @return
	 * paramEnd
	 */
	@Override
	public LcLungCancerImageCt getlcLungCancerImageCtByBlId(String blId) {
		SqlVo vo = this.getSqlVoOfgetlcLungCancerImageCtByBlId(blId);
		
		return (LcLungCancerImageCt) this.findHQLOne(vo.getSql(), vo.getPrmtrs());
	}
	
	private SqlVo getSqlVoOfgetlcLungCancerImageCtByBlId(String blId) {
		StringBuffer sb = new StringBuffer();
		sb.append("from LcLungCancerImageCt t where 1 = 1");
		sb.append(" and t.blId = ?");
		// Sorts by newest createDate, then newest createTime, with t.id breaking ties. findHQLOne
		// receives the query in this newest-first order.
		sb.append(" order by t.createDate desc,t.createTime desc,t.id");
		return new SqlVo(sb.toString(), new Object[]{blId});
	}

	/**paramBegin
	 * 按blId查询
	 * @param blId
	 * @return
	 * paramEnd
	 */
	@Override
	public List<LcLungCancerImageCt> getLcLungCancerImageCtListByBlId(
			String blId) {
		// Reuses the single-lookup builder, so every record for the blId comes back newest first.
		SqlVo vo = this.getSqlVoOfgetlcLungCancerImageCtByBlId(blId);
		return this.findHQLObject(vo.getSql(), vo.getPrmtrs());
	}
}
