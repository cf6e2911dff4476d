/*
 * Extends the framework's generic Hibernate DAO with paging queries, a stored-procedure caller and
 * mapping of native SQL rows to maps keyed by select-list alias. queryHqlPage and querySqlPage
 * each run their query twice: once unpaged to get the total count, then again with first and max
 * results set. runProcess writes a JDBC call escape with one placeholder per in and out parameter,
 * binds the inputs first and reads every output as a string. findSQLObjectPage2 parses the select
 * list to name the columns of the inherited paged SQL result.
 */
package com.jaltavik.dao.impl;

import com.common.exceptions.BusinessException;
import com.common.process.vo.ProcessResult;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.dao.hibernate.BaseDAO;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.jdbc.Work;

/**
 *
 * 基本服务类，封装通用的操作
 * @param <T>
 * @Package com.jaltavik.dao.impl 
 * @ClassName: BaseDaoImpl 
 */
public class BaseDaoImpl<T> extends BaseDAO<T> {
	
	private Logger logger = Logger.getLogger(BaseDaoImpl.class);

	/** A sort clause of column names, each optionally followed by asc or desc. */
	private static final Pattern ORDER_BY_CLAUSE = Pattern.compile(
			"\\s*[A-Za-z_][\\w.]*(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z_][\\w.]*(\\s+(?i:asc|desc))?)*\\s*");

	/** Whether a caller's orderby is a plain sort clause that may be appended to a query. */
	protected static boolean isOrderByClause(String orderby) {
		// matches() must consume the whole string, so any text beyond column names, dots, commas
		// and asc/desc makes this false.
		return ORDER_BY_CLAUSE.matcher(orderby).matches();
	}

	/**
	 * The count HQL of a list query: "select count(t.id) " before its "from ..." text, without
	 * the order by, which Oracle refuses in a count.
	 */
	protected String countHql(SqlVo vo) {
		String sql = vo.getSql();
		// Only the last " order by " is cut: "from X t where a=1 order by t.name" becomes "select
		// count(t.id) from X t where a=1", so the text must start at "from" and alias the entity
		// t.
		int orderBy = sql.lastIndexOf(" order by ");
		return "select count(t.id) " + (orderBy < 0 ? sql : sql.substring(0, orderBy));
	}

	/** 分页查询SQL，每行结果按select字段别名封装为Map
	 * @param sql
	 * @param rowNum
	 * @param pageSize
	 * @return List<Map<String,Object>>
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String,Object>> findSQLObjectPage2(String sql, int rowNum,
			int pageSize) {
		// Aliases are parsed before the query runs, so a malformed select list fails before any
		// database access.
		String[] aliasArr = getAlias(sql);
		List<Object[]> oList = super.findSQLObjectPage(sql, rowNum, pageSize);
		// A null result is passed through as is, while an empty result becomes a new empty list.
		if(oList==null){
			return null;
		}
		if(oList.size()==0){
			return new ArrayList<Map<String,Object>>();
		}
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		Map<String,Object> map ;
		for(Object[] o:oList){
			map = new HashMap<String,Object>();
			for(int i=0;i<o.length;i++){
				// Column i of each row is keyed by the i-th alias, so a row wider than the alias
				// array throws ArrayIndexOutOfBoundsException.
				map.put(aliasArr[i], o[i]);
			}
			list.add(map);
		}
		return list;
	}
	
	public <K> Page<K> queryHqlPage(String hql, Object[] prmtrs, int rownum,
			int pageSize) {
		try {
			Query query = sessionFactory.getCurrentSession().createQuery(hql);

			setPrmtrs(query, prmtrs);

			@SuppressWarnings("unchecked")
			List<K> list = query.list();
			// The total is the size of the full unpaged result, so every matching row is loaded
			// once just to count it.
			int totalCount = list.size();
			// 分页异常时返回所有结果
			if (rownum < 0 || pageSize < 0) {
				return new Page<K>(pageSize, rownum, totalCount, list);
			}

			// With rownum 20 and pageSize 10 the second run returns at most ten rows starting at
			// offset 20, while totalCount keeps the full count.
			query.setFirstResult(rownum);
			query.setMaxResults(pageSize);
			list = query.list();

			Page<K> page = new Page<K>(pageSize, rownum, totalCount, list);

			return page;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// Any failure is logged and rethrown unchecked with the cause attached.
			throw new RuntimeException("根据传入条件语句查询记录异常，请联系管理员！", e);
		}
	}
	
	public <K> Page<K> querySqlPage(String sql, Object[] prmtrs, int rownum,
			int pageSize) {
		try {
			SQLQuery query = sessionFactory.getCurrentSession().createSQLQuery(
					sql);

			setPrmtrs(query, prmtrs);

			@SuppressWarnings("unchecked")
			List<K> list = query.list();
			// Counting and paging mirror queryHqlPage but use a native SQL query.
			int totalCount = list.size();
			// 分页异常时返回所有结果
			if (rownum < 0 || pageSize < 0) {
				return new Page<K>(pageSize, rownum, totalCount, list);
			}

			query.setFirstResult(rownum);
			query.setMaxResults(pageSize);
			list = query.list();

			Page<K> page = new Page<K>(pageSize, rownum, totalCount, list);

			return page;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException("根据传入条件语句查询记录异常，请联系管理员！", e);
		}
	}


	public ProcessResult runProcess(final String processName,
			final Object[] inParam, final int outNum) {

		final ProcessResult result = new ProcessResult();

		sessionFactory.getCurrentSession().doWork(new Work() {
			@Override
			public void execute(Connection con) throws SQLException {
				CallableStatement stmt = null;
				try {
					// Placeholders cover inputs plus outputs: two inputs and one output give
					// "{call P(?,?,?)}".
					String sql = buildPsCommand(processName,
							(inParam == null ? 0 : inParam.length) + outNum);

					stmt = con.prepareCall(sql);

					if (inParam != null && inParam.length > 0) {
						for (int i = 1; i <= inParam.length; i++) {
							stmt.setObject(i, inParam[i - 1]);
						}
					}

					// Outputs follow the inputs: with null inParam they start at index 1, with two
					// inputs at 3.
					int start = inParam == null ? 1 : inParam.length + 1;
					for (int i = 0; i < outNum; i++) {
						// Every out parameter is registered, and later read, as a VARCHAR string.
						stmt.registerOutParameter(start + i, Types.VARCHAR);
					}

					stmt.execute();

					String[] outParams = new String[outNum];
					for (int i = 0; i < outNum; i++) {
						outParams[i] = stmt.getString(start + i);
					}

					result.setOutParams(outParams);
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
					// The error is logged here, then rethrown so it leaves execute.
					throw e;
				} finally {
					if (stmt != null) {
						// The statement is closed on success and failure alike; the connection
						// belongs to the session and stays open.
						stmt.close();
					}
				}
			}
		});

		// doWork runs the work before returning, so the out parameters are already set here.
		return result;
	}

	private static String buildPsCommand(String processName, int paramNum) {
		StringBuffer sb = new StringBuffer();
		sb.append("{call ").append(processName).append("(");
		for (int i = 0; i < paramNum; i++) {
			// The last placeholder gets no trailing comma; paramNum 0 gives "{call P()}".
			if (i == paramNum - 1) {
				sb.append("?");
			} else {
				sb.append("?,");
			}
		}
		sb.append(")}");
		return sb.toString();
	}

	private void setPrmtrs(Query query, Object[] prmtrs) {
		if (prmtrs == null || prmtrs.length == 0) {
			return;
		}
		for (int i = 0; i < prmtrs.length; i++) {
			// Parameters are positional and zero-based, bound to the "?" markers in order.
			query.setParameter(i, prmtrs[i]);
		}
	}
	
	/**
	 * 获取select字段别名
	 */
	private String[] getAlias(String sql) {
		if (sql == null) {
			throw new BusinessException("sql 不能为空");
		}
		// The match is case-sensitive and finds the first "from" anywhere, and "select" must open
		// the text with no leading whitespace.
		int fromIndex = sql.indexOf("from");
		if (fromIndex != -1) {
			sql = sql.substring(0, fromIndex);
		}
		if (!sql.startsWith("select")) {
			throw new BusinessException("sql 必须以select开头");
		}
		
		// substring(6) drops "select", then each comma starts a new field.
		sql = sql.trim().substring(6);
		String[] fileds = sql.trim().split(",");
		
		String[] aliases = new String[fileds.length];
		for(int i = 0 ;i < aliases.length;i++){
			// "t.name" keeps "t.name", "t.name nm" and "t.name as nm" give "nm"; four or more
			// tokens throw.
			String[] arr = fileds[i].trim().split("\\s+");
			if(arr.length == 1){
				aliases[i] = arr[0];
			}else if(arr.length == 2){
				aliases[i] = arr[1];
			}else if(arr.length == 3){
				aliases[i] = arr[2];
			}else{
				throw new BusinessException("sql 词句结构不正确:" + fileds[i]);
			}
		}
		return aliases;
	}
	
	public <K> K findHQLOne(String hql,Object ...values){
		List<K> list = findHQLObject(hql, values);
		// Returns the first row, or null when the result is null or empty.
		if(list != null && list.size() != 0){
			return list.get(0);
		}
		return null;
	}
	
	public static void main(String[] args) {
		// Prints the index where indexOf finds the first "select" inside a longer string.
		String s = "selecselect232423423selectfdsafsd";
		System.out.println(s.indexOf("select"));
	}
	
}
