/*
 * Serves paged and plain queries, counts, inserts, updates, lookups and deletes for
 * ParSpecificProvisionRatio records, passing each call to ParSpecificProvisionRatioDao. Writes go
 * through formateDate, which passes startDt and dtTrmn through DateUtil.toYyyyMMdd, then through
 * checkParSpecificProvisionRatio, then through the DAO save. The page query and the edit lookup
 * pass the same two dates through DateUtil.yyyyMMddToYyyy_MM_dd before returning. The plain list,
 * count, get-by-id and delete return the DAO result with no date conversion. An update loads the
 * stored row by id and copies five fields onto it, so the row's other fields keep their stored
 * values.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.ParSpecificProvisionRatioDao;
import com.jaltavik.pojo.ParSpecificProvisionRatio;
import com.jaltavik.service.ParSpecificProvisionRatioService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * <p>Title:ParSpecificProvisionRatioServiceImpl.java</p>
 * <p>Description:测算规则参考准备金率拨备比例专项管理JavaBean对象接口实现</p>
 *
 */
@Service("parSpecificProvisionRatioService")
public class ParSpecificProvisionRatioServiceImpl extends BaseServiceImpl implements ParSpecificProvisionRatioService{

	/**
	 * Shared by all methods for debug-level entry and exit messages; each StringBuilder message is
	 * built before the debug call, whether or not debug output is enabled.
	 */
	private Logger logger=Logger.getLogger(ParSpecificProvisionRatioServiceImpl.class);
	//测算规则参考准备金率拨备比例专项管理JavaBean操作DAO接口
	@Autowired
	private ParSpecificProvisionRatioDao parSpecificProvisionRatioDao;
	@Autowired
	private UserDAO userDao;


	/**
	 * 从数据库中查询符合条件的测算规则参考准备金率拨备比例专项管理javaBean,并排序、分页
	 * @param parSpecificProvisionRatio 查询条件
	 * @param orderby 排序的列名和排序顺序
	 * @param offset 起始行
	 * @param pageSize 当前页面最多显示多少条记录
	 * @return List<ParSpecificProvisionRatio> 满足条件的测算规则参考准备金率拨备比例专项管理JavaBean集合
	 */
	@Override
	public List<ParSpecificProvisionRatio> queryParSpecificProvisionRatioList(ParSpecificProvisionRatio parSpecificProvisionRatio, String orderby, int offset, int pageSize){
		logger.debug(new StringBuilder("进入方法:queryParSpecificProvisionRatioList,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
		// Rows come back exactly as the DAO returns them; unlike the page query, no date
		// conversion is applied, so dates stay in the form the DAO returns.
		List<ParSpecificProvisionRatio> list=parSpecificProvisionRatioDao.queryParSpecificProvisionRatioList(parSpecificProvisionRatio, orderby, offset, pageSize);
		logger.debug(new StringBuilder("结束方法:queryParSpecificProvisionRatioList,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
		return list;
	}

	/**
	 * 从数据库中查询符合条件的测算规则参考准备金率拨备比例专项管理javaBean,并排序、分页、将查询后的数据封装到Page对象中
	 * @param parSpecificProvisionRatio 查询条件
	 * @param orderby 排序的列名和排序顺序
	 * @param offset 起始行
	 * @param pageSize 当前页面最多显示多少条记录 
	 * @param user session中用户信息
	 * @return Page<ParSpecificProvisionRatio> 封装页面显示信息的对象
	 */
	@Override
	public Page<ParSpecificProvisionRatio> queryParSpecificProvisionRatioPage(ParSpecificProvisionRatio parSpecificProvisionRatio, String orderby, int offset, int pageSize, ISecurityUser user){
		logger.debug(new StringBuilder("进入方法:queryParSpecificProvisionRatioPage,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
		// The session user is passed straight to the DAO; this method does not read it.
		Page<ParSpecificProvisionRatio> page=parSpecificProvisionRatioDao.queryParSpecificProvisionRatioPage(parSpecificProvisionRatio, orderby, offset, pageSize, user);
		// A null page, a null data list or an empty list is returned as is, so callers must handle
		// a null Page.
		if(page==null||page.getData()==null||page.getData().size()==0){
			return page;
		}
		// Each row is converted in place to the display date form, and the same Page object is
		// returned.
		for(ParSpecificProvisionRatio d:page.getData()){
			formateDateForEdit(d);
		}
		return page;
	}



	/**
	 * 从数据库中查询符合条件的测算规则参考准备金率拨备比例专项管理javaBean数量
	 * @param parSpecificProvisionRatio 查询条件
	 * @return int 满足条件的测算规则参考准备金率拨备比例专项管理JavaBean数量
	 */
	@Override
	public int queryParSpecificProvisionRatioListCount(ParSpecificProvisionRatio parSpecificProvisionRatio){
		logger.debug(new StringBuilder("进入方法:queryParSpecificProvisionRatioListCount,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).toString());
		logger.debug(new StringBuilder("结束方法:queryParSpecificProvisionRatioListCount,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).toString());
		// Takes no offset or pageSize, so it counts every match for the condition, not just one
		// page.
		return parSpecificProvisionRatioDao.queryParSpecificProvisionRatioListCount(parSpecificProvisionRatio);
	}

	/**
	 * 向数据库中保存测算规则参考准备金率拨备比例专项管理javaBean
	 * @param parSpecificProvisionRatio 要保存的PO
	 * @param userId 创建人ID
	 * @throws BusinessException 业务异常
	 */
	@Override
	public void saveParSpecificProvisionRatio(ParSpecificProvisionRatio parSpecificProvisionRatio,String userId) throws BusinessException{
		logger.debug(new StringBuilder("进入方法:saveParSpecificProvisionRatio,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).append(",userId:").append(userId).toString());
		// A null record fails here, before an id is generated or any date is touched.
		if(parSpecificProvisionRatio==null){
			throw new RuntimeException("记录为空");
		}
		// Any id already on the incoming object is replaced with a fresh UUID, so the caller
		// cannot choose the key.
		parSpecificProvisionRatio.setId(UUIDUtils.getUUID());
		// Dates are normalised before the check and before the DAO save, so the DAO receives
		// whatever DateUtil.toYyyyMMdd returns.
		formateDate(parSpecificProvisionRatio);
		// checkParSpecificProvisionRatio rejects only a null record; no field value is checked.
		checkParSpecificProvisionRatio(parSpecificProvisionRatio);
		//使用DAO保存进入数据库
		parSpecificProvisionRatioDao.save(parSpecificProvisionRatio);
		logger.debug(new StringBuilder("结束方法:saveParSpecificProvisionRatio,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).append(",userId:").append(userId).toString());
	}
	/**
	 * Rewrites startDt and dtTrmn in place through DateUtil.toYyyyMMdd; save and update call it
	 * just before the check, and null input is ignored.
	 */
	private void formateDate(ParSpecificProvisionRatio parSpecificProvisionRatio){
		logger.debug(new StringBuilder("进入方法:formateDate,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).toString());
		if(parSpecificProvisionRatio==null){return;}
		parSpecificProvisionRatio.setStartDt(DateUtil.toYyyyMMdd(parSpecificProvisionRatio.getStartDt()));
		parSpecificProvisionRatio.setDtTrmn(DateUtil.toYyyyMMdd(parSpecificProvisionRatio.getDtTrmn()));
		logger.debug(new StringBuilder("结束方法:formateDate,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).toString());
	}
	/**
	 * Read-side counterpart of formateDate: rewrites the same two dates in place through
	 * DateUtil.yyyyMMddToYyyy_MM_dd; null is tolerated, so a lookup that finds nothing passes
	 * through unchanged.
	 */
	private void formateDateForEdit(ParSpecificProvisionRatio parSpecificProvisionRatio){
		logger.debug(new StringBuilder("进入方法:formateDateForEdit,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).toString());
		if(parSpecificProvisionRatio==null){
			logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).toString());
			return;
			}
		parSpecificProvisionRatio.setStartDt(DateUtil.yyyyMMddToYyyy_MM_dd(parSpecificProvisionRatio.getStartDt()));
		parSpecificProvisionRatio.setDtTrmn(DateUtil.yyyyMMddToYyyy_MM_dd(parSpecificProvisionRatio.getDtTrmn()));
		logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).toString());
	}
	
	/**
	 * The one validation step shared by save and update; it throws BusinessException only when the
	 * record is null.
	 */
	private void checkParSpecificProvisionRatio(ParSpecificProvisionRatio parSpecificProvisionRatio){
		logger.debug(new StringBuilder("进入方法:checkParSpecificProvisionRatio,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).toString());
		if(parSpecificProvisionRatio==null){
			throw new BusinessException("数据为空!");
		}
		logger.debug(new StringBuilder("结束方法:checkParSpecificProvisionRatio,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).toString());
	}

	/**
	 * 修改测算规则参考准备金率拨备比例专项管理对象
	 * @param parSpecificProvisionRatio 要保存的PO
	 * @param user 当前用户
	 * @throws BusinessException 业务异常
	 */
	@Override
	public void updateParSpecificProvisionRatio(ParSpecificProvisionRatio parSpecificProvisionRatio,ISecurityUser user){
		logger.debug(new StringBuilder("进入方法:updateParSpecificProvisionRatio,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).append(",user:").append(user).toString());
		// Null input is rejected before getId is called on it.
		if(parSpecificProvisionRatio==null){
			throw new BusinessException("记录为空");
		}
		// The stored row is loaded and edited instead of the incoming object; a missing row stops
		// the update with BusinessException.
		ParSpecificProvisionRatio old=getParSpecificProvisionRatioById(parSpecificProvisionRatio.getId());
		if(old==null){
			throw new BusinessException(new StringBuilder("未找到要修改的记录,id:").append(parSpecificProvisionRatio.getId()).toString());
		}
		// Only these five fields are taken from the request; the id and every other field of the
		// stored row stay unchanged.
		old.setFivLvlClsfCd(parSpecificProvisionRatio.getFivLvlClsfCd());
		old.setFivLvlClsfDesc(parSpecificProvisionRatio.getFivLvlClsfDesc());
		old.setPrprPlan(parSpecificProvisionRatio.getPrprPlan());
		old.setStartDt(parSpecificProvisionRatio.getStartDt());
		old.setDtTrmn(parSpecificProvisionRatio.getDtTrmn());
		// The copied dates are normalised the same way as on insert before the row is checked and
		// saved.
		formateDate(old);
		checkParSpecificProvisionRatio(old);
		// Uses the same DAO save as insert, but with the loaded row, which keeps its existing id.
		parSpecificProvisionRatioDao.save(old);
		logger.debug(new StringBuilder("结束方法:updateParSpecificProvisionRatio,参数,parSpecificProvisionRatio:").append(parSpecificProvisionRatio).append(",user:").append(user).toString());
	}

	/**
	 * 根据ID获取测算规则参考准备金率拨备比例专项管理
	 * @param id 要查询的记录ID
	 * @return ParSpecificProvisionRatio
	 */
	@Override
	public ParSpecificProvisionRatio getParSpecificProvisionRatioById(String id) {
		logger.debug(new StringBuilder("进入方法:getParSpecificProvisionRatioById,参数,id:").append(id).toString());
		logger.debug(new StringBuilder("结束方法:getParSpecificProvisionRatioById,参数,id:").append(id).toString());
		// Returns the DAO result with dates in stored form, or null when nothing matches; update
		// and the edit lookup both build on this call.
		return parSpecificProvisionRatioDao.getParSpecificProvisionRatioById(id);
	}
	
	/**
	 * 根据ID获取测算规则参考准备金率拨备比例专项管理，日期格式化为可显示在页面
	 * @param id 要查询的记录ID
	 * @return ParSpecificProvisionRatio
	 */
	@Override
	public ParSpecificProvisionRatio getParSpecificProvisionRatioForEidtById(String id) {
		logger.debug(new StringBuilder("进入方法:getParSpecificProvisionRatioForEidtById,参数,id:").append(id).toString());
		// Raw lookup first, then in-place conversion to display dates; when no row matches, d is
		// null and null is returned.
		ParSpecificProvisionRatio d=getParSpecificProvisionRatioById(id);
		formateDateForEdit(d);
		logger.debug(new StringBuilder("结束方法:getParSpecificProvisionRatioForEidtById,参数,id:").append(id).toString());
		return d;
	}	
	
	/**
	 * 根据ID删除测算规则参考准备金率拨备比例专项管理
	 * @param id 要删除的记录ID
	 */
	@Override
	public void delete(String id) {
		logger.debug(new StringBuilder("进入方法:delete,参数,id:").append(id).toString());
		logger.debug(new StringBuilder("结束方法:delete,参数,id:").append(id).toString());
		// Deletes by id through the DAO; this method does not check first that the row exists.
		parSpecificProvisionRatioDao.delete(id);
	}
}
