package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParOperationriskMap;

import java.util.List;

/**
 * DAO for the operational risk code table. The count query takes only the entity filter, so
 * callers pair it with the list query to build paging totals themselves.
 */
public interface ParOperationriskMapDao extends IBaseDao {

	/**
	 * 操作风险码表 不带分页
	 * @param entity
	 * @param orderByCol
	 * @param pageEnd
	 * @param pageSize
	 * @return List<ParOperationriskMap>
	 */
	public List<ParOperationriskMap> queryParOperationriskMapList(
			ParOperationriskMap entity, String orderByCol, int pageEnd,
			int pageSize);

	/**
	 * 操作风险码表 查询总条数
	 * @param entity
	 * @return int
	 */
	public int queryParOperationriskMapListCount(ParOperationriskMap entity);

	/**
	 * 操作风险码表 按ID查询
	 * @param id
	 * @return ParOperationriskMap
	 */
	public ParOperationriskMap getParOperationriskMapById(String id);

	/**
	 * 操作风险码表 删除
	 * @param id 
	 */
	public void delete(String id);
	
	/**
	 * 操作风险码表分页查询
	 * @param entity
	 * @param orderBy
	 * @param rownum
	 * @param pagesize
	 * @param user 
	 * @return
	 */
	public Page<ParOperationriskMap> queryParOperationriskMapPage(ParOperationriskMap entity,String orderBy,int rownum,int pagesize,ISecurityUser user);

}
