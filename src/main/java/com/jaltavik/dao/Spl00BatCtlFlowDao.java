package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.Spl00BatCtlFlow;

import java.util.List;

/**
 * DAO for Spl00BatCtlFlow records. The list and count queries share the entity filter; the paged
 * query additionally receives the current user.
 */
public interface Spl00BatCtlFlowDao extends IBaseDao {

	/**
	 * 口径目录 不带分页
	 * @param entity
	 * @param orderByCol
	 * @param pageEnd
	 * @param pageSize
	 * @return List<Spl00BatCtlFlow>
	 */
	public List<Spl00BatCtlFlow> querySpl00BatCtlFlowList(
			Spl00BatCtlFlow entity, String orderByCol, int pageEnd, int pageSize);

	/**
	 * 口径目录 查询总条数
	 * @param entity
	 * @return int
	 */
	public int querySpl00BatCtlFlowListCount(Spl00BatCtlFlow entity);

	/**
	 * 口径目录 按ID查询
	 * @param id
	 * @return Spl00BatCtlFlow
	 */
	public Spl00BatCtlFlow getSpl00BatCtlFlowById(String id);

	/**
	 * 口径目录 删除
	 * @param id
	 */
	public void delete(String id);

	/**
	 * 口径目录分页查询
	 * @param entity
	 * @param orderBy
	 * @param rownum
	 * @param pageSize
	 * @param user 
	 * @return
	 */
	public Page<Spl00BatCtlFlow> querySpl00BatCtlFlowPage(Spl00BatCtlFlow entity,String orderBy,int rownum,int pageSize, ISecurityUser user);
}
