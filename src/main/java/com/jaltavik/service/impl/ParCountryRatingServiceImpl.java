/*
 * Service for ParCountryRating records that hands list, page, count, lookup, save and delete calls
 * to ParCountryRatingDao and converts dates on the way. Before the null check and the DAO save,
 * create and update send the start and termination dates through DateUtil.toYyyyMMdd. Page results
 * and the edit lookup send them through DateUtil.yyyyMMddToYyyy_MM_dd, so callers see a different
 * form from the one stored. A new record gets a UUID id, while an update edits the row already
 * loaded by id.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.ParCountryRatingDao;
import com.jaltavik.pojo.ParCountryRating;
import com.jaltavik.service.ParCountryRatingService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 说明：国家（地区）级别维护表
 * @ClassName: ParCountryRatingServiceImpl
 * @Package com.jaltavik.service.impl
 */
@Service("parCountryRatingService")
public class ParCountryRatingServiceImpl extends BaseServiceImpl implements ParCountryRatingService {
	//日志对象
	private Logger logger=Logger.getLogger(ParCountryRatingServiceImpl.class);
	/**
	 * Injected by Spring; each data access in this class goes through this DAO.
	 */
	@Autowired
	private ParCountryRatingDao parCountryRatingDao;
	@Autowired
	private UserDAO userDao;

	/**
	 * The list comes straight from the DAO, so its dates are not converted to the edit form the
	 * page query produces.
	 */
	public List<ParCountryRating> queryParCountryRatingList(
			ParCountryRating parCountryRating,String orderby,int offset,int pageSize) {
		logger.debug("进入方法:queryParCountryRatingList,参数,parCountryRating:"+parCountryRating+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		List<ParCountryRating> list = parCountryRatingDao.queryParCountryRatingList(parCountryRating,orderby,offset,pageSize);
		logger.debug("结束方法:queryParCountryRatingList,参数,parCountryRating:"+parCountryRating+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		return list;
	}

	/**
	 * Gets one page from the DAO with the user passed through and converts each row's dates in
	 * place. Null pages, null data and empty data skip the loop and are returned unchanged.
	 */
	public Page<ParCountryRating> queryParCountryRatingPage(ParCountryRating parCountryRating,String orderby,int offset,int pageSize, ISecurityUser user) {
		logger.debug("进入方法:queryParCountryRatingPage,参数,parCountryRating:"+parCountryRating+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		Page<ParCountryRating> page = parCountryRatingDao.queryParCountryRatingPage(parCountryRating,orderby,offset,pageSize, user);
		if(page != null && page.getData() != null && page.getData().size() != 0){
			for(ParCountryRating d : page.getData()){
				formateDateForEdit(d);

       		}
		}
		
		return page;
	}

	public int queryParCountryRatingListCount(
			ParCountryRating parCountryRating) {
		logger.debug("进入方法:queryParCountryRatingListCount,参数,parCountryRating:"+parCountryRating);
		logger.debug("结束方法:queryParCountryRatingListCount,参数,parCountryRating:"+parCountryRating);
		return parCountryRatingDao.queryParCountryRatingListCount(parCountryRating);
	}

	/**
	 * A null record raises a RuntimeException; otherwise the id is replaced by a new UUID whatever
	 * it held, dates go to the stored form, the null check runs again and the DAO saves. userId is
	 * only logged.
	 */
	public void saveParCountryRating(ParCountryRating parCountryRating,String userId) throws BusinessException {
		logger.debug("进入方法:saveParCountryRating,参数,parCountryRating:"+parCountryRating+",userId:"+userId);
		if(parCountryRating == null){
			throw new RuntimeException("记录为空");
		}
		parCountryRating.setId(UUIDUtils.getUUID());
		//日期格式化
		formateDate(parCountryRating);
		checkParCountryRating(parCountryRating);
		parCountryRatingDao.save(parCountryRating);
		logger.debug("结束方法:saveParCountryRating,参数,parCountryRating:"+parCountryRating+",userId:"+userId);

	}
		/**
	 * 方法说明：格式化日期
	 * @param parCountryRating
	 * @Return void
	 */
	private void formateDate(ParCountryRating parCountryRating) {
		logger.debug("进入方法:formateDate,参数,parCountryRating:"+parCountryRating);
		//为空的话不执行
		if(parCountryRating==null){
			return;
		}
		// Rewrites both dates on the caller's object in place; the converted values are what the
		// DAO then saves.
		parCountryRating.setStartDt(DateUtil.toYyyyMMdd(parCountryRating.getStartDt()));
		parCountryRating.setDtTrmn(DateUtil.toYyyyMMdd(parCountryRating.getDtTrmn()));
		logger.debug("结束方法:formateDate,参数,parCountryRating:"+parCountryRating);
	}	

	/**
	 * 方法说明：格式化日期
	 * @param parCountryRating
	 * @Return void
	 */
	private void formateDateForEdit(ParCountryRating parCountryRating) {
		logger.debug("进入方法:formateDateForEdit,参数,parCountryRating:"+parCountryRating);
		//为空的话不执行
		if(parCountryRating==null){
			logger.debug("结束方法:formateDateForEdit,参数,parCountryRating:"+parCountryRating);
			return;
		}
		// Turns both stored dates into the edit form in place; a null record, as
		// getParCountryRatingForEidtById may pass on, is left alone.
		parCountryRating.setStartDt(DateUtil.yyyyMMddToYyyy_MM_dd(parCountryRating.getStartDt()));
		parCountryRating.setDtTrmn(DateUtil.yyyyMMddToYyyy_MM_dd(parCountryRating.getDtTrmn()));

		logger.debug("结束方法:formateDateForEdit,参数,parCountryRating:"+parCountryRating);
	}	
	
		/**
	 * 方法说明：检测国家（地区）级别维护表是否合法
	 * @param parCountryRating
	 * @Return void
	 */
	private void checkParCountryRating(ParCountryRating parCountryRating) {
		logger.debug("进入方法:checkParCountryRating,参数,parCountryRating:"+parCountryRating);
		// The null check is the whole validation; no field of the record is examined.
		if (parCountryRating == null) {
			throw new BusinessException("数据为空!");
		}
		logger.debug("结束方法:checkParCountryRating,参数,parCountryRating:"+parCountryRating);
	}

	/**
	 * Takes the id from the input, loads that row and overwrites its code, name, grade and date
	 * fields, leaving the rest as stored. BusinessException is thrown for a null input or an id
	 * with no row; the user is only logged.
	 */
	public void updateParCountryRating(ParCountryRating parCountryRating,ISecurityUser user) {
		logger.debug("进入方法:updateParCountryRating,参数,parCountryRating:"+parCountryRating+",user:"+user);
		if(parCountryRating == null){
			throw new BusinessException("记录为空");
		}
		ParCountryRating old = getParCountryRatingById(parCountryRating.getId());
		if(old == null){
			throw new BusinessException("未找到要修改的记录,id:"+parCountryRating.getId());
		}

		//给old中属性赋值

			
		old.setCntyAreaCd(parCountryRating.getCntyAreaCd());
			
		
		old.setCntyAreaNm(parCountryRating.getCntyAreaNm());
			
		
		old.setExtnGrad(parCountryRating.getExtnGrad());
			
		
		// Dates are taken as received and converted to the stored form by formateDate(old) below.
		old.setStartDt(parCountryRating.getStartDt());
			
		
		old.setDtTrmn(parCountryRating.getDtTrmn());
			
		
		formateDate(old);
		checkParCountryRating(old);
		//保存
		parCountryRatingDao.save(old);
		logger.debug("结束方法:updateParCountryRating,参数,parCountryRating:"+parCountryRating+",user:"+user);
	}

	/**
	 * Returns the row from the DAO with dates in stored form; the update path loads its target
	 * through this method.
	 */
	public ParCountryRating getParCountryRatingById(String id) {
		logger.debug("进入方法:getParCountryRatingById,参数,id:"+id);
		logger.debug("结束方法:getParCountryRatingById,参数,id:"+id);
		return parCountryRatingDao.getParCountryRatingById(id);
	}

	/**
	 * Loads by id and converts both dates to the edit form before returning; a null lookup result
	 * is returned as null.
	 */
	public ParCountryRating getParCountryRatingForEidtById(String id) {
		logger.debug("进入方法:getParCountryRatingForEidtById,参数,id:"+id);
		ParCountryRating d = getParCountryRatingById(id);
		formateDateForEdit(d);
		logger.debug("结束方法:getParCountryRatingForEidtById,参数,id:"+id);
		return d;
	}

	/**
	 * Removes the row with this id through the DAO, with no check here that it exists.
	 */
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:"+id);
		logger.debug("结束方法:delete,参数,id:"+id);
		parCountryRatingDao.delete(id);
	}

}
