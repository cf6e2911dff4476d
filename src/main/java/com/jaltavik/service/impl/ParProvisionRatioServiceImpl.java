/*
 * Service logic for one parameter table, handing list, page, count, lookup and delete calls to the
 * DAO and wrapping writes with date conversion and a null check. formateDate stores the start and
 * end dates as yyyyMMdd before saving or updating. formateDateForEdit turns them into yyyy-MM-dd
 * for page results and the edit lookup. An update loads the stored row through
 * getParProvisionRatioById, copies the editable fields, converts, checks and saves it. The plain
 * list query and id lookup leave dates in stored form.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.ParProvisionRatioDao;
import com.jaltavik.pojo.ParProvisionRatio;
import com.jaltavik.service.ParProvisionRatioService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**       
 * 类名称：ParProvisionRatioServiceImpl   
 * 类描述：[参数]拨备计提计划表 的service impl      
 */
@Service("parProvisionRatioService")
public class ParProvisionRatioServiceImpl extends BaseServiceImpl implements ParProvisionRatioService {
	
	private Logger logger = Logger.getLogger(ParProvisionRatioServiceImpl.class);
	
	/**
	 * All reads, counts, saves and deletes in this class go through this DAO, some of them by way
	 * of getParProvisionRatioById.
	 */
	@Autowired
	private ParProvisionRatioDao parProvisionRatioDao;

	@Autowired
	private UserDAO userDao;

	/**
	 * 查询ParProvisionRatio List
	 * @param parProvisionRatio 参数 Bean
	 * @param orderby 排序
	 * @param offset 从第几条开始
	 * @param pageSize 每页大小
	 * @return
	 */
	@Override
	public List<ParProvisionRatio> queryParProvisionRatioList(ParProvisionRatio parProvisionRatio, String orderby, int offset, int pageSize){
		logger.debug(new StringBuilder("进入方法:queryParProvisionRatioList,参数,parProvisionRatio:").append(parProvisionRatio).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
		// The list is returned without date conversion, so callers see stored yyyyMMdd dates here,
		// unlike in the page query.
		List<ParProvisionRatio> list = parProvisionRatioDao.queryParProvisionRatioList(parProvisionRatio, orderby, offset, pageSize);
		logger.debug(new StringBuilder("结束方法:queryParProvisionRatioList,参数,parProvisionRatio:").append(parProvisionRatio).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
		return list;
	}
	
	/**
	 * 分页查询ParProvisionRatio
	 * @param parProvisionRatio 参数 Bean
	 * @param orderby 排序
	 * @param offset 从第几条开始
	 * @param pageSize 每页大小
	 * @param user 
	 * @return
	 */
	@Override
	public Page<ParProvisionRatio> queryParProvisionRatioPage(ParProvisionRatio parProvisionRatio,
			String orderby, int offset, int pageSize, ISecurityUser user) {
		logger.debug(new StringBuilder("进入方法:queryParProvisionRatioPage,参数,parProvisionRatio:").append(parProvisionRatio).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
		// The user argument reaches the DAO only; no filtering is done in this method.
		Page<ParProvisionRatio> page = parProvisionRatioDao.queryParProvisionRatioPage(parProvisionRatio, orderby, offset, pageSize, user);
		// A null page, a page with no data list or an empty list skips the loop, and the page is
		// returned unchanged either way.
		if(page!=null&&page.getData()!=null&&page.getData().size()!=0){
			List<ParProvisionRatio> records = page.getData();
			for (ParProvisionRatio d : records) {
				// Each row is changed in place so its dates read as yyyy-MM-dd on return.
				formateDateForEdit(d);
			}
		}
		return page;
	}

	/**
	 * 查询ParProvisionRatio总数
	 * @param parProvisionRatio 参数 Bean
	 * @return
	 */
	@Override
	public int queryParProvisionRatioListCount(ParProvisionRatio parProvisionRatio){
		logger.debug(new StringBuilder("进入方法:queryParProvisionRatioListCount,参数,parProvisionRatio:").append(parProvisionRatio).toString());
		logger.debug(new StringBuilder("结束方法:queryParProvisionRatioListCount,参数,parProvisionRatio:").append(parProvisionRatio).toString());
		// The count comes straight from the DAO; both log lines are written before it runs.
		return parProvisionRatioDao.queryParProvisionRatioListCount(parProvisionRatio);
	}
	
	/**
	 * 新增 ParProvisionRatio 
	 * @param parProvisionRatio
	 * @param userId
	 * @throws BusinessException
	 */
	@Override
	public void saveParProvisionRatio(ParProvisionRatio parProvisionRatio, String userId) throws BusinessException {
		logger.debug(new StringBuilder("进入方法:saveParProvisionRatio,参数,parProvisionRatio:").append(parProvisionRatio).append(",userId:").append(userId).toString());
		// Null input throws a plain RuntimeException here, before checkParProvisionRatio could
		// raise its BusinessException.
		if(parProvisionRatio==null){
			throw new RuntimeException("记录为空");
		}
		// A new id replaces any id already set on the incoming object.
		parProvisionRatio.setId(UUIDUtils.getUUID());
		// Dates are made compact before the null check and the save, so the DAO receives yyyyMMdd
		// strings.
		formateDate(parProvisionRatio);
		checkParProvisionRatio(parProvisionRatio);
		parProvisionRatioDao.save(parProvisionRatio);
		logger.debug(new StringBuilder("结束方法:saveParProvisionRatio,参数,parProvisionRatio:").append(parProvisionRatio).append(",userId:").append(userId).toString());
	}

	/**
	 * 将 ParProvisionRatio 对应的时间字段由yyyy-MM-dd转为 yyyyMMdd
	 * @param parProvisionRatio
	 */
	private void formateDate(ParProvisionRatio parProvisionRatio) {
		logger.debug(new StringBuilder("进入方法:formateDate,参数,parProvisionRatio:").append(parProvisionRatio).toString());
		// On null this returns quietly without the end log line; both callers reject null before
		// reaching it.
		if(parProvisionRatio==null){
			return ;
		}
		parProvisionRatio.setStartDt(DateUtil.toYyyyMMdd(parProvisionRatio.getStartDt()));
		parProvisionRatio.setDtTrmn(DateUtil.toYyyyMMdd(parProvisionRatio.getDtTrmn()));
		logger.debug(new StringBuilder("结束方法:formateDate,参数,parProvisionRatio:").append(parProvisionRatio).toString());
	}
	
	/**
	 * 将 ParProvisionRatio 对应的时间字段由yyyyMMdd转为 yyyy-MM-dd
	 * @param parProvisionRatio
	 */
	private void formateDateForEdit(ParProvisionRatio parProvisionRatio) {
		logger.debug(new StringBuilder("进入方法:formateDateForEdit,参数,parProvisionRatio:").append(parProvisionRatio).toString());
		// The null path logs the end message and returns, which lets the edit lookup pass through
		// a missing record.
		if(parProvisionRatio==null){
			logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,parProvisionRatio:").append(parProvisionRatio).toString());
			return ;
		}
		parProvisionRatio.setStartDt(DateUtil.yyyyMMddToYyyy_MM_dd(parProvisionRatio.getStartDt()));
		parProvisionRatio.setDtTrmn(DateUtil.yyyyMMddToYyyy_MM_dd(parProvisionRatio.getDtTrmn()));
		logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,parProvisionRatio:").append(parProvisionRatio).toString());
		
	}
	
	/**
	 * 检查后台数据
	 * @param parProvisionRatio
	 * @throws BusinessException
	 */
	private void checkParProvisionRatio(ParProvisionRatio parProvisionRatio) {
		logger.debug(new StringBuilder("进入方法:checkParProvisionRatio,参数,parProvisionRatio:").append(parProvisionRatio).toString());
		// Non-null is the only condition checked; field values such as the plan are not validated.
		if(parProvisionRatio==null){
			throw new BusinessException("数据为空!");
		}
		logger.debug(new StringBuilder("结束方法:checkParProvisionRatio,参数,parProvisionRatio:").append(parProvisionRatio).toString());
	}

	/**
	 * 修改 ParProvisionRatio 
	 * @param parProvisionRatio
	 * @param user
	 * @throws BusinessException
	 */
	@Override
	public void updateParProvisionRatio(ParProvisionRatio parProvisionRatio, ISecurityUser user){
		logger.debug(new StringBuilder("进入方法:updateParProvisionRatio,参数,parProvisionRatio:").append(parProvisionRatio).append(",user:").append(user).toString());
		// Here null raises BusinessException, not the RuntimeException used by
		// saveParProvisionRatio.
		if(parProvisionRatio==null){
			throw new BusinessException("记录为空");
		}
		// The stored row is loaded so that its id and every field not copied below are kept.
		ParProvisionRatio old = getParProvisionRatioById(parProvisionRatio.getId());
		if(old==null){
			throw new BusinessException(new StringBuilder("未找到要修改的记录,id:").append(parProvisionRatio.getId()).toString());
		}
		// Fields are copied even when null, so a null in the request overwrites the stored value.
		old.setFivLvlClsfCd(parProvisionRatio.getFivLvlClsfCd());//对应五级分类代码
		old.setFivLvlClsfDesc(parProvisionRatio.getFivLvlClsfDesc());//对应项目描述
		old.setPrprPlan(parProvisionRatio.getPrprPlan());//拨备计提计划
		old.setStartDt(parProvisionRatio.getStartDt());//开始日期     日期,yyyyMMdd
		old.setDtTrmn(parProvisionRatio.getDtTrmn());//结束日期     日期,yyyyMMdd
		// Converting after the copy stores the edit form's yyyy-MM-dd dates as yyyyMMdd.
		formateDate(old);
		checkParProvisionRatio(old);
		// The same DAO save used for new records writes the changed row.
		parProvisionRatioDao.save(old);
		logger.debug(new StringBuilder("结束方法:updateParProvisionRatio,参数,parProvisionRatio:").append(parProvisionRatio).append(",user:").append(user).toString());
	}

	/**
	 * 通过Id查询ParProvisionRatio 
	 * @param id
	 * @return
	 */
	@Override
	public ParProvisionRatio getParProvisionRatioById(String id) {
		logger.debug(new StringBuilder("进入方法:getParProvisionRatioById,参数,id:").append(id).toString());
		logger.debug(new StringBuilder("结束方法:getParProvisionRatioById,参数,id:").append(id).toString());
		// Null from the DAO for an unknown id is passed through; the update relies on it for its
		// not-found error.
		return parProvisionRatioDao.getParProvisionRatioById(id);
	}

	/**
	 * 通过Id查询ParProvisionRatio 编辑时使用
	 * @param id
	 * @return
	 */
	@Override
	public ParProvisionRatio getParProvisionRatioForEidtById(String id) {
		logger.debug(new StringBuilder("进入方法:getParProvisionRatioForEidtById,参数,id:").append(id).toString());
		ParProvisionRatio d = getParProvisionRatioById(id);
		// Dates become yyyy-MM-dd for the edit screen; a null record passes through without error.
		formateDateForEdit(d);
		logger.debug(new StringBuilder("结束方法:getParProvisionRatioForEidtById,参数,id:").append(id).toString());
		return d;
	}

	/**
	 * 删除ParProvisionRatio 
	 * @param id
	 */
	@Override
	public void delete(String id){
		logger.debug(new StringBuilder("进入方法:delete,参数,id:").append(id).toString());
		logger.debug(new StringBuilder("结束方法:delete,参数,id:").append(id).toString());
		// The id is handed to the DAO without any existence check here.
		parProvisionRatioDao.delete(id);
	}


}
