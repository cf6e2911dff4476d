/*
 * Reads and deletes LcDb records through HQL strings run by the inherited BaseDaoImpl helpers.
 * getSqlVoOfqueryLcDbList builds the query and parameter pair used by the list, count and page
 * methods, so all three see the same rows. The count passes no order, so only the t.id sort is
 * appended. A caller's order clause is kept only when it passes ORDER_BY_PATTERN, and getAvail
 * filters on the normal status value.
 */
package com.jaltavik.dao.impl;

import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.constants.DbStatusEnum;
import com.jaltavik.dao.LcDbDao;
import com.jaltavik.pojo.LcDb;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 数据库 dao实现
 */
@Component("lcDbDao")
public class LcDbDaoImpl<T> extends BaseDaoImpl<T> implements LcDbDao {

	private Logger logger = Logger.getLogger(LcDbDaoImpl.class);

	/**
	 * Accepts one or more comma-separated property paths, each starting with a letter or
	 * underscore and optionally followed by asc or desc in any case. "t.dbName desc, t.id"
	 * matches, while text with quotes, parentheses or semicolons does not.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"^\\s*[A-Za-z_][\\w.]*(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z_][\\w.]*(\\s+(?i:asc|desc))?)*\\s*$");

	@Override
	public List<LcDb> queryLcDbList(LcDb lcDb,String orderby, final int offset, final int pageSize) {
		logger.debug("进入方法:queryLcDbList,参数,lcDb:" + lcDb +",orderby:"+orderby +",offset:"
				+ offset +",pageSize:"+pageSize);
		SqlVo sqlVo = this.getSqlVoOfqueryLcDbList(lcDb,orderby);
		String sql = sqlVo.getSql();
		Object[] prmtrs = sqlVo.getPrmtrs();
		List<LcDb> list =  findHQLObjectPage(sql, offset, pageSize,prmtrs);
		logger.debug("结束方法:queryLcDbList,参数,lcDb:" + lcDb +",orderby:"+orderby +",offset:"
				+ offset +",pageSize:"+pageSize);
		return list;
	}

	@Override
	public int queryLcDbListCount(LcDb lcDb) {
		logger.debug("进入方法:queryLcDbListCount,参数,lcDb:" + lcDb);
		SqlVo sqlVo = this.getSqlVoOfqueryLcDbList(lcDb,null);
		// The count reuses the list query without its order clause. The HQL then reads
		// "select count(t.id) from LcDb t where 1 = 1".
		String    sql   = countHql(sqlVo);
		Object[]  prmtrs = sqlVo.getPrmtrs();

		List<Object> objects  =  this.findHQLObject(sql, prmtrs);
		// A null list or a null first value gives 0. Otherwise the value's text is parsed, so a
		// Long 42 becomes 42, and a count above Integer.MAX_VALUE would throw
		// NumberFormatException.
		if(objects == null || objects.get(0)==null){
			logger.debug("结束方法:queryLcDbListCount,参数,lcDb:" + lcDb);
			return 0;
		}else{
			logger.debug("结束方法:queryLcDbListCount,参数,lcDb:" + lcDb);
			return Integer.parseInt(objects.get(0).toString());
		}
	 }

	/** 获取queryLcDbList查询的sql*/
	private SqlVo getSqlVoOfqueryLcDbList(LcDb lcDb, String orderby){
		logger.debug("进入方法:getSqlVoOfqueryLcDbList,参数,lcDb:" + lcDb +",orderby:"+ orderby);
		StringBuffer sb = new StringBuffer();
		sb.append("from LcDb t where 1 = 1");


		StringBuffer orderSb = new StringBuffer();
		orderSb.append(" order by ");
		// An empty or rejected orderby is dropped without error, which leaves " order by  t.id".
		// An accepted "t.dbName desc" yields " order by t.dbName desc, t.id", so t.id always ends
		// the sort.
		if (!StringUtils.isEmpty(orderby) && ORDER_BY_PATTERN.matcher(orderby).matches()) {
			orderSb.append(orderby + ",");
		}
		orderSb.append(" t.id");


		// A null filter gives a null parameter array rather than an empty one. LcDb fields add no
		// conditions, so the HQL text is the same in both branches.
		if(lcDb==null){
			sb.append(orderSb.toString());
			logger.debug("结束方法:getSqlVoOfqueryLcDbList,参数,lcDb:" + lcDb +",orderby:"+ orderby);
			return new SqlVo(sb.toString(),null);
		}
		List<Object> prmtrList = new ArrayList<Object>();


		sb.append(orderSb.toString());
		logger.debug("结束方法:getSqlVoOfqueryLcDbList,参数,lcDb:" + lcDb +",orderby:"+ orderby);
		return new SqlVo(sb.toString(),prmtrList.toArray());
	}

   /**
   * 根据数据库Id查询数据库信息
   *  @param id
   */
	@Override
	public LcDb getLcDbById(String id) {
		logger.debug("进入方法:getLcDbById,参数,id:" + id);
		String hql = "from LcDb t where t.id = ?";
		List<LcDb> list = findHQLObject(hql, new Object[]{id});
		// Returns null when nothing matches the id, and otherwise only the first row.
		if(list == null || list.size() == 0){
			logger.debug("结束方法:getLcDbById,参数,id:" + id);
			return null;
		}
		logger.debug("结束方法:getLcDbById,参数,id:" + id);
	    return list.get(0);
	}


	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:" + id);
		this.deleteById(LcDb.class, id);
		logger.debug("结束方法:delete,参数,id:" + id);
	}

	@Override
	public Page<LcDb>  queryLcDbPage(LcDb lcDb, String orderby, final int offset, final int pageSize,ISecurityUser user){
		// Uses the same builder as the list method, so a page has the same filter and order as
		// queryLcDbList for equal arguments.
		SqlVo sqlVo = this.getSqlVoOfqueryLcDbList(lcDb,orderby);
		String sql = sqlVo.getSql();
		Object[] prmtrs = sqlVo.getPrmtrs();
		Page<LcDb> page =  queryHqlPage(sql, prmtrs, offset, pageSize);
		return page;
	}

	@Override
	public List<LcDb> getAvail() {
		SqlVo sqlVo = this.getSqlVoOfgetAvail();
		List<LcDb> list =   this.findHQLObject(sqlVo.getSql(), sqlVo.getPrmtrs());
		return list;
	}

	private SqlVo getSqlVoOfgetAvail(){
		StringBuffer sb = new StringBuffer();
		sb.append("from LcDb t where 1 = 1");
		sb.append(" and t.dbStatus = ?");
		// Binds DbStatusEnum.NORMAL's value to the single placeholder, so only records in that
		// status are returned.
		return new SqlVo(sb.toString(),new Object[] {DbStatusEnum.NORMAL.getValue()});
	}
}
