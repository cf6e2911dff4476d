package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParLoanScope;

import java.util.List;

/**
 * DAO for loan scope settings. The list and count queries take the same entity filter; the paged
 * query also takes the current user, so its results may differ from the list query for the same
 * filter.
 */
public interface ParLoanScopeDao extends IBaseDao {

	/**
	 * 贷款范围设置 不带分页
	 * @param entity
	 * @param orderByCol
	 * @param pageEnd
	 * @param pageSize
	 * @return List<ParLoanScope>
	 */
	public List<ParLoanScope> queryParLoanScopeList(ParLoanScope entity, String orderByCol,
			int pageEnd, int pageSize);

	/**
	 * 贷款范围设置 查询总条数
	 * @param entity
	 * @return int
	 */
	public int queryParLoanScopeListCount(ParLoanScope entity);

	/**
	 * 贷款范围设置 按ID查询
	 * @param id
	 * @return ParLoanScope
	 */
	public ParLoanScope getParLoanScopeById(String id);

	/**
	 * 贷款范围设置 删除
	 * @param id
	 */
	public void delete(String id);
	
	/**
	 * 贷款范围设置分页查询
	 * @param entity
	 * @param orderBy
	 * @param rownum
	 * @param pageSize
	 * @param user 
	 * @return
	 */
	public Page<ParLoanScope> queryParLoanScopePage(ParLoanScope entity,String orderBy,int rownum,int pageSize, ISecurityUser user);
}
