package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParProvisionRatio;

import java.util.List;

/**
 * DAO for provision ratio settings. The list query takes its own row bounds while the count
 * ignores them, so the two agree only when given the same entity filter.
 */
public interface ParProvisionRatioDao extends IBaseDao {

	/**
	 * 贷款损失准备比例设置 不带分页
	 * @param entity
	 * @param orderByCol
	 * @param pageEnd
	 * @param pageSize
	 * @return List<ParProvisionRatio>
	 */
	public List<ParProvisionRatio> queryParProvisionRatioList(
			ParProvisionRatio entity, String orderByCol, int pageEnd,
			int pageSize);

	/**
	 * 贷款损失准备比例设置 查询总条数
	 * @param entity
	 * @return int
	 */
	public int queryParProvisionRatioListCount(ParProvisionRatio entity);

	/**
	 * 贷款损失准备比例设置 按ID查询
	 * @param id
	 * @return ParProvisionRatio
	 */
	public ParProvisionRatio getParProvisionRatioById(String id);

	/**
	 * 贷款损失准备比例设置 删除
	 * @param id
	 */
	public void delete(String id);
	
	/**
	 * 贷款损失准备比例设置分页查询
	 * @param entity
	 * @param orderBy
	 * @param rownum
	 * @param pagesize
	 * @param user 
	 * @return
	 */
	public Page<ParProvisionRatio> queryParProvisionRatioPage(ParProvisionRatio entity,String orderBy,int rownum,int pagesize, ISecurityUser user);
}
