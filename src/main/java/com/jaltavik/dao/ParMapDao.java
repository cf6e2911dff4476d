package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParMap;

import java.util.List;

/**
 * DAO for the code table. List and count share the entity filter; the paged variant also takes the
 * current user and the row offset as rownum.
 */
public interface ParMapDao extends IBaseDao {
 
	/**
	 * 码表 不带分页
	 * @param entity
	 * @param orderByCol
	 * @param pageEnd
	 * @param pageSize
	 * @return List<ParMap>
	 */
	public List<ParMap> queryParMapList(ParMap entity, String orderByCol, int pageEnd,
			int pageSize);

	/**
	 * 码表 查询总条数
	 * @param entity
	 * @return int
	 */
	public int queryParMapListCount(ParMap entity);

	/**
	 * 码表 按ID查询
	 * @param id
	 * @return ParMap
	 */
	public ParMap getParMapById(String id);

	/**
	 * 码表 删除
	 * @param id
	 */
	public void delete(String id);

	/**
	 * 码表分页查询
	 * @param entity
	 * @param orderBy
	 * @param rownum
	 * @param pagesize
	 * @param user 
	 * @return
	 */
	public Page<ParMap> queryParMapPage(ParMap entity,String orderBy, int rownum,int pagesize, ISecurityUser user);
}
