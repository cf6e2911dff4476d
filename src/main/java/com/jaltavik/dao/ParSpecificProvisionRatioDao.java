package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParSpecificProvisionRatio;

import java.util.List;

/**
 * 专项准备金比例接口
 * @Package com.jaltavik.dao 
 * @ClassName: ParSpecificProvisionRatioDao 
 */
public interface ParSpecificProvisionRatioDao extends IBaseDao {

	/**
	 * 专项准备金比例设置 不带分页
	 * @param entity
	 * @param orderByCol
	 * @param pageEnd
	 * @param pageSize
	 * @return List<ParSpecificProvisionRatio>
	 */
	public List<ParSpecificProvisionRatio> queryParSpecificProvisionRatioList(
			ParSpecificProvisionRatio entity, String orderByCol, int pageEnd,
			int pageSize);

	/**
	 * 专项准备金比例设置 查询总条数
	 * @param entity
	 * @return int
	 */
	public int queryParSpecificProvisionRatioListCount(ParSpecificProvisionRatio entity);

	/**
	 * 专项准备金比例设置 按ID查询
	 * @param id
	 * @return ParSpecificProvisionRatio
	 */
	public ParSpecificProvisionRatio getParSpecificProvisionRatioById(String id);

	/**
	 * 专项准备金比例设置 删除
	 * @param id
	 */
	public void delete(String id);
	
	/**
	 * 专项准备金比例设置分页查询
	 * @param entity
	 * @param orderBy
	 * @param rownum
	 * @param pagesize
	 * @param user 
	 * @return
	 */
	public Page<ParSpecificProvisionRatio> queryParSpecificProvisionRatioPage(ParSpecificProvisionRatio entity,String orderBy,int rownum,int pagesize, ISecurityUser user);
}
