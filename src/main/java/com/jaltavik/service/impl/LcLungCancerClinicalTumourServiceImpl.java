/*
 * Spring service bean for lung cancer clinical tumour-marker records, each carrying a blId, a
 * check date and a set of marker values. Queries, lookups and deletes go straight to
 * LcLungCancerClinicalTumourDao; the paged query and the edit lookup also pass each record through
 * formateDateForEdit before returning it. A save stamps a new UUID id and the creation date, time
 * and user on the incoming object, then runs formateDate and checkLcLungCancerClinicalTumour
 * before the DAO save. An update loads the stored record by the incoming id, copies the check date
 * and marker fields onto it and saves that loaded object, so the stored creation stamps survive.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.LcLungCancerClinicalTumourDao;
import com.jaltavik.pojo.LcLungCancerClinicalTumour;
import com.jaltavik.service.LcLungCancerClinicalTumourService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * @ClassName: LcLungCancerClinicalTumourServiceImpl
 * @Description:肺癌临床诊断肿瘤标志物的service方法
 * 
 */
@Service("lcLungCancerClinicalTumourService")
public class LcLungCancerClinicalTumourServiceImpl extends BaseServiceImpl  implements LcLungCancerClinicalTumourService {

	
	private Logger logger =  Logger.getLogger(LcLungCancerClinicalTumourServiceImpl.class);		
	

	
	/**
	 * Every query, lookup, save and delete in this class ends in this DAO.
	 */
	@Autowired
	private LcLungCancerClinicalTumourDao lcLungCancerClinicalTumourDao;
	

	
	@Autowired
	private UserDAO userDao;
	

	
	
	/**
	 * 
	 * @Title: queryLcLungCancerClinicalTumourList
	 * @Description: 查询所有的肺癌临床诊断肿瘤标志物的数据
	 * @param lcLungCancerClinicalTumour 要查询的肺癌临床诊断肿瘤标志物的信息
	 * @param orderby 排序字段,例如:name,sex desc
	 * @param offset 起始页，注意：从零开始
	 * @param pageSize 每页总数
	 * @return List<LcLungCancerClinicalTumour> 所有的数据
	 */
	@Override
	public List<LcLungCancerClinicalTumour> queryLcLungCancerClinicalTumourList(LcLungCancerClinicalTumour lcLungCancerClinicalTumour,String orderby,int offset, int pageSize) {
		logger.debug("进入方法:queryLcLungCancerClinicalTumourList,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		// The list is returned as the DAO built it, without the per-record edit formatting that
		// the paged query applies.
		List<LcLungCancerClinicalTumour> l= lcLungCancerClinicalTumourDao.queryLcLungCancerClinicalTumourList(lcLungCancerClinicalTumour, orderby, offset, pageSize);
		logger.debug("结束方法:queryLcLungCancerClinicalTumourList,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		return l;
	}

	/** 
	 * @Title: queryLcLungCancerClinicalTumourPage 
	 * @Description: 查询所有的肺癌临床诊断肿瘤标志物的数据(页面展示用)
	 * @param lcLungCancerClinicalTumour 查询条件
	 * @param orderby 排序字段 例如:name,sex desc
	 * @param offset 起始页 从0开始
	 * @param pageSize 分页大小
	 * @return Page<LcLungCancerClinicalTumour> 查询到第数据
	 */
	@Override
	public Page<LcLungCancerClinicalTumour> queryLcLungCancerClinicalTumourPage(
			LcLungCancerClinicalTumour lcLungCancerClinicalTumour, String orderby, int offset,
			int pageSize,ISecurityUser user) {
		logger.debug("进入方法:queryLcLungCancerClinicalTumourPage,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);

		// The logged-in user is handed only to the DAO; this method does not read it.
		Page<LcLungCancerClinicalTumour> p=lcLungCancerClinicalTumourDao.queryLcLungCancerClinicalTumourPage(lcLungCancerClinicalTumour, orderby, offset, pageSize,user);
		
		// A null page, a page with null data or an empty page is returned untouched, so callers
		// must handle a null result themselves.
		if(p==null||p.getData()==null||p.getData().size()==0){
			return p;
		}
		// Records are changed in place, so the returned Page holds the same objects the DAO
		// produced.
		for(LcLungCancerClinicalTumour d:p.getData()){
			formateDateForEdit(d);
		}
		
		return p;
	}
	/**
	 * 
	 * @Title: queryLcLungCancerClinicalTumourListCount
	 * @Description: 查询出来的所有的肺癌临床诊断肿瘤标志物条数
	 * @param lcLungCancerClinicalTumour 要查询的肺癌临床诊断肿瘤标志物的信息
	 * @return int 所有的数据的条数
	 */
	@Override
	public int queryLcLungCancerClinicalTumourListCount(LcLungCancerClinicalTumour lcLungCancerClinicalTumour) {
		logger.debug("进入方法:queryLcLungCancerClinicalTumourListCount,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour);
		logger.debug("结束方法:queryLcLungCancerClinicalTumourListCount,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour);
		// The count takes the same filter object as the list query, so a pager can pair this total
		// with queryLcLungCancerClinicalTumourList results.
		return lcLungCancerClinicalTumourDao.queryLcLungCancerClinicalTumourListCount(lcLungCancerClinicalTumour);
	}

	
	/**
	 * 
	 * @Title: saveLcLungCancerClinicalTumour
	 * @Description: 新增肺癌临床诊断肿瘤标志物
	 * @param lcLungCancerClinicalTumour 要新增的肺癌临床诊断肿瘤标志物信息
	 * @throws BusinessException
	 */
	@Override
	public void saveLcLungCancerClinicalTumour(LcLungCancerClinicalTumour lcLungCancerClinicalTumour,String userId) throws BusinessException{
		logger.debug("进入方法:saveLcLungCancerClinicalTumour,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour+",userId:"+userId);
		// A null record is rejected with a plain RuntimeException before any field is set.
		if(lcLungCancerClinicalTumour==null){
			throw new RuntimeException("记录为空");
		}
		// The id is set before the creation stamps, and any id the caller supplied is replaced by
		// a fresh UUID, so save never keeps an id passed in by the caller.
		lcLungCancerClinicalTumour.setId(UUIDUtils.getUUID());
		lcLungCancerClinicalTumour.setCreateDate(DateUtil.getYyyyMMdd());
		lcLungCancerClinicalTumour.setCreateTime(DateUtil.getHHmmss());
		lcLungCancerClinicalTumour.setCreateUser(userId);
		// Format and check run after the stamps, so the caller's object already carries the new id
		// and creation values by the time validation runs.
		formateDate(lcLungCancerClinicalTumour);
		checkLcLungCancerClinicalTumour(lcLungCancerClinicalTumour);
		// This DAO save is the only write on the insert path; nothing before it writes to the DAO.
		lcLungCancerClinicalTumourDao.save(lcLungCancerClinicalTumour);
		logger.debug("结束方法:saveLcLungCancerClinicalTumour,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour+",userId:"+userId);
	}
	
	/**
	 * Save and update both call this step; for a non-null record it changes no field and only
	 * writes the entry and exit debug lines.
	 */
	private void formateDate(LcLungCancerClinicalTumour lcLungCancerClinicalTumour) {
		logger.debug("进入方法:formateDate,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour);
		if(lcLungCancerClinicalTumour==null){
			return;
		}
		logger.debug("结束方法:formateDate,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour);
	}
	/**
	 * Records leaving through the paged query and the edit lookup pass through here; it accepts
	 * null and changes no field.
	 */
	private void formateDateForEdit(LcLungCancerClinicalTumour lcLungCancerClinicalTumour) {
		logger.debug("进入方法:formateDateForEdit,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour);
		if(lcLungCancerClinicalTumour==null){
			logger.debug("结束方法:formateDateForEdit,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour);
			return;
		}
		logger.debug("结束方法:formateDateForEdit,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour);
	}
	/**
	 * Validation for save and update: it throws BusinessException only for a null record and
	 * requires no field, the check date and marker values included, to be filled.
	 */
	private void checkLcLungCancerClinicalTumour(LcLungCancerClinicalTumour lcLungCancerClinicalTumour){
		logger.debug("进入方法:checkLcLungCancerClinicalTumour,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour);
		if(lcLungCancerClinicalTumour==null){
			throw new BusinessException("数据为空!");
		}
		logger.debug("结束方法:checkLcLungCancerClinicalTumour,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour);
	}
	
	/**
	 * 
	 * @Title: updateLcLungCancerClinicalTumour
	 * @Description: 更新肺癌临床诊断肿瘤标志物的数据
	 * @param lcLungCancerClinicalTumour 要更新的肺癌临床诊断肿瘤标志物的对象
	 * @param user 登录的用户
	 */
	@Override
	public void updateLcLungCancerClinicalTumour(LcLungCancerClinicalTumour lcLungCancerClinicalTumour,ISecurityUser user) {
		logger.debug("进入方法:updateLcLungCancerClinicalTumour,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour+",user:"+user);
		if(lcLungCancerClinicalTumour==null){
			throw new BusinessException("记录为空");
		}
		// The incoming object supplies only the id and the new values; the object actually saved
		// is the one loaded here.
		LcLungCancerClinicalTumour old=getLcLungCancerClinicalTumourById(lcLungCancerClinicalTumour.getId());
		if(old==null){
			throw new BusinessException("未找到要修改的记录,id:"+lcLungCancerClinicalTumour.getId());
		}
		// Only blId, the check date and the marker values below are copied, so id, creation date,
		// creation time and creation user keep their stored values.
		old.setBlId(lcLungCancerClinicalTumour.getBlId());
		old.setCheckdate(lcLungCancerClinicalTumour.getCheckdate());
		old.setCea(lcLungCancerClinicalTumour.getCea());
		old.setNse(lcLungCancerClinicalTumour.getNse());
		old.setScc(lcLungCancerClinicalTumour.getScc());
		old.setCyfra211(lcLungCancerClinicalTumour.getCyfra211());
		old.setCa125(lcLungCancerClinicalTumour.getCa125());
		old.setCa242(lcLungCancerClinicalTumour.getCa242());
		old.setVegf(lcLungCancerClinicalTumour.getVegf());
		old.setCa199(lcLungCancerClinicalTumour.getCa199());
		formateDate(old);
		// old was already checked for null above, so on this path the check passes and the save
		// always follows.
		checkLcLungCancerClinicalTumour(old);
		// The same DAO save used for inserts writes the merged record back under its existing id.
		lcLungCancerClinicalTumourDao.save(old);
		logger.debug("结束方法:updateLcLungCancerClinicalTumour,参数,lcLungCancerClinicalTumour:"+lcLungCancerClinicalTumour+",user:"+user);
	}


	/**
	 * 
	 * @Title: getLcLungCancerClinicalTumourById
	 * @Description: 根据id获取到肺癌临床诊断肿瘤标志物的对象
	 * @param id
	 * @return LcLungCancerClinicalTumour 对应的肺癌临床诊断肿瘤标志物对象
	 */
	@Override
	public LcLungCancerClinicalTumour getLcLungCancerClinicalTumourById(String id) {
		logger.debug("进入方法:getLcLungCancerClinicalTumourById,参数,id:"+id);
		logger.debug("结束方法:getLcLungCancerClinicalTumourById,参数,id:"+id);
		// updateLcLungCancerClinicalTumour treats a null result from this lookup as a missing
		// record.
		return lcLungCancerClinicalTumourDao.getLcLungCancerClinicalTumourById(id);
	}
	/** 
	 * @Title: getLcLungCancerClinicalTumourForEidtById 
	 * @Description: 根据肺癌临床诊断肿瘤标志物id获取到肺癌临床诊断肿瘤标志物的对象，获取格式处理后的数据(修改用)
	 * @param id id
	 * @return LcLungCancerClinicalTumour  肺癌临床诊断肿瘤标志物对象
	 */
	@Override
	public LcLungCancerClinicalTumour getLcLungCancerClinicalTumourForEidtById(String id) {
		logger.debug("进入方法:getLcLungCancerClinicalTumourForEidtById,参数,id:"+id);
		LcLungCancerClinicalTumour d=getLcLungCancerClinicalTumourById(id);
		// If the lookup returns null, formateDateForEdit accepts it and null is returned.
		formateDateForEdit(d);
		logger.debug("结束方法:getLcLungCancerClinicalTumourForEidtById,参数,id:"+id);
		return d;
	}


	/**
	 * 
	 * @Title: delete
	 * @Description: 删除肺癌临床诊断肿瘤标志物
	 * @param id
	 */
	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:"+id);
		logger.debug("结束方法:delete,参数,id:"+id);
		// No existence check is made here, so how an unknown id is handled depends on the DAO.
		lcLungCancerClinicalTumourDao.delete(id);
	}

	@Override
	public LcLungCancerClinicalTumour getLcLungCancerClinicalTumourByBlId(
			String blId) {
		// Looks up a single record by blId rather than by the record id and returns it without
		// logging or edit formatting.
		return lcLungCancerClinicalTumourDao.getLcLungCancerClinicalTumourByBlId(blId);
	}

	
	

}
