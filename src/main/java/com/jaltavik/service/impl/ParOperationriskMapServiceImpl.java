/*
 * Service logic for one parameter table, passing list, page, count, lookup and delete requests to
 * the DAO and adding date conversion and a null check around writes. Before a save or update,
 * formateDate turns the start and end date fields into compact yyyyMMdd strings.
 * formateDateForEdit turns them back into yyyy-MM-dd on records returned by the page query and the
 * edit lookup. Update reads the stored record through getParOperationriskMapById, copies the
 * editable fields onto it, converts its dates, checks it and saves it. The plain list query and
 * the plain id lookup return dates exactly as stored.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.ParOperationriskMapDao;
import com.jaltavik.pojo.ParOperationriskMap;
import com.jaltavik.service.ParOperationriskMapService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**       
 * 类名称：ParOperationriskMapServiceImpl   
 * 类描述：[参数]操作风险资本计算适用范围对照表 的service impl      
 */
@Service("parOperationriskMapService")
public class ParOperationriskMapServiceImpl extends BaseServiceImpl implements ParOperationriskMapService {
	
	private Logger logger = Logger.getLogger(ParOperationriskMapServiceImpl.class);
	
	/**
	 * Each public method reaches the table through this DAO, either directly or through
	 * getParOperationriskMapById.
	 */
	@Autowired
	private ParOperationriskMapDao parOperationriskMapDao;

	@Autowired
	private UserDAO userDao;

	/**
	 * 查询ParOperationriskMap List
	 * @param parOperationriskMap 参数 Bean
	 * @param orderby 排序
	 * @param offset 从第几条开始
	 * @param pageSize 每页大小
	 * @return
	 */
	@Override
	public List<ParOperationriskMap> queryParOperationriskMapList(ParOperationriskMap parOperationriskMap, String orderby, int offset, int pageSize){
		logger.debug(new StringBuilder("进入方法:queryParOperationriskMapList,参数,parOperationriskMap:").append(parOperationriskMap).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
		// The DAO result is returned as is, so, unlike the page query, these rows keep their dates
		// in stored form and are not converted for display.
		List<ParOperationriskMap> list = parOperationriskMapDao.queryParOperationriskMapList(parOperationriskMap, orderby, offset, pageSize);
		logger.debug(new StringBuilder("结束方法:queryParOperationriskMapList,参数,parOperationriskMap:").append(parOperationriskMap).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
		return list;
	}
	
	/**
	 * 分页查询ParOperationriskMap
	 * @param parOperationriskMap 参数 Bean
	 * @param orderby 排序
	 * @param offset 从第几条开始
	 * @param pageSize 每页大小
	 * @param user 
	 * @return
	 */
	@Override
	public Page<ParOperationriskMap> queryParOperationriskMapPage(ParOperationriskMap parOperationriskMap,
			String orderby, int offset, int pageSize, ISecurityUser user) {
		logger.debug(new StringBuilder("进入方法:queryParOperationriskMapPage,参数,parOperationriskMap:").append(parOperationriskMap).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
		// The user is handed on to the DAO only; this method applies no filtering of its own.
		Page<ParOperationriskMap> page = parOperationriskMapDao.queryParOperationriskMapPage(parOperationriskMap, orderby, offset, pageSize, user);
		// The guard skips conversion when the DAO returns no page, a page without a data list, or
		// an empty list; the page is returned in every case, so a null page reaches the caller
		// unchanged.
		if(page!=null&&page.getData()!=null&&page.getData().size()!=0){
			List<ParOperationriskMap> records = page.getData();
			for (ParOperationriskMap d : records) {
				// Each row's two dates are rewritten in place from yyyyMMdd to yyyy-MM-dd, so the
				// page carries the form the edit screen uses.
				formateDateForEdit(d);
			}
		}
		return page;
	}

	/**
	 * 查询ParOperationriskMap总数
	 * @param parOperationriskMap 参数 Bean
	 * @return
	 */
	@Override
	public int queryParOperationriskMapListCount(ParOperationriskMap parOperationriskMap){
		logger.debug(new StringBuilder("进入方法:queryParOperationriskMapListCount,参数,parOperationriskMap:").append(parOperationriskMap).toString());
		logger.debug(new StringBuilder("结束方法:queryParOperationriskMapListCount,参数,parOperationriskMap:").append(parOperationriskMap).toString());
		// Both log lines are written before the DAO call, so the end message appears even when the
		// count query throws.
		return parOperationriskMapDao.queryParOperationriskMapListCount(parOperationriskMap);
	}
	
	/**
	 * 新增 ParOperationriskMap 
	 * @param parOperationriskMap
	 * @param userId
	 * @throws BusinessException
	 */
	@Override
	public void saveParOperationriskMap(ParOperationriskMap parOperationriskMap, String userId) throws BusinessException {
		logger.debug(new StringBuilder("进入方法:saveParOperationriskMap,参数,parOperationriskMap:").append(parOperationriskMap).append(",userId:").append(userId).toString());
		// A null record fails here with a plain RuntimeException, so the BusinessException in
		// checkParOperationriskMap is never reached from this method.
		if(parOperationriskMap==null){
			throw new RuntimeException("记录为空");
		}
		// A fresh id is set on every call, overwriting any id the incoming object already carried.
		parOperationriskMap.setId(UUIDUtils.getUUID());
		// Dates are converted to yyyyMMdd before the check and the DAO save, so the object handed
		// to the DAO holds compact date strings.
		formateDate(parOperationriskMap);
		checkParOperationriskMap(parOperationriskMap);
		parOperationriskMapDao.save(parOperationriskMap);
		logger.debug(new StringBuilder("结束方法:saveParOperationriskMap,参数,parOperationriskMap:").append(parOperationriskMap).append(",userId:").append(userId).toString());
	}

	/**
	 * 将 ParOperationriskMap 对应的时间字段由yyyy-MM-dd转为 yyyyMMdd
	 * @param parOperationriskMap
	 */
	private void formateDate(ParOperationriskMap parOperationriskMap) {
		logger.debug(new StringBuilder("进入方法:formateDate,参数,parOperationriskMap:").append(parOperationriskMap).toString());
		// A null record returns without change and without the end log line; the callers that
		// reach this method have already rejected null.
		if(parOperationriskMap==null){
			return ;
		}
		parOperationriskMap.setStartDt(DateUtil.toYyyyMMdd(parOperationriskMap.getStartDt()));
		parOperationriskMap.setDtTrmn(DateUtil.toYyyyMMdd(parOperationriskMap.getDtTrmn()));
		logger.debug(new StringBuilder("结束方法:formateDate,参数,parOperationriskMap:").append(parOperationriskMap).toString());
	}
	
	/**
	 * 将 ParOperationriskMap 对应的时间字段由yyyyMMdd转为 yyyy-MM-dd
	 * @param parOperationriskMap
	 */
	private void formateDateForEdit(ParOperationriskMap parOperationriskMap) {
		logger.debug(new StringBuilder("进入方法:formateDateForEdit,参数,parOperationriskMap:").append(parOperationriskMap).toString());
		// Unlike formateDate, the null path writes the end log line before returning;
		// getParOperationriskMapForEidtById relies on this method accepting null for an unknown
		// id.
		if(parOperationriskMap==null){
			logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,parOperationriskMap:").append(parOperationriskMap).toString());
			return ;
		}
		parOperationriskMap.setStartDt(DateUtil.yyyyMMddToYyyy_MM_dd(parOperationriskMap.getStartDt()));
		parOperationriskMap.setDtTrmn(DateUtil.yyyyMMddToYyyy_MM_dd(parOperationriskMap.getDtTrmn()));
		logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,parOperationriskMap:").append(parOperationriskMap).toString());
		
	}
	
	/**
	 * 检查后台数据
	 * @param parOperationriskMap
	 * @throws BusinessException
	 */
	private void checkParOperationriskMap(ParOperationriskMap parOperationriskMap) {
		logger.debug(new StringBuilder("进入方法:checkParOperationriskMap,参数,parOperationriskMap:").append(parOperationriskMap).toString());
		// The only rule enforced is that the record is not null; no field values are validated
		// here.
		if(parOperationriskMap==null){
			throw new BusinessException("数据为空!");
		}
		logger.debug(new StringBuilder("结束方法:checkParOperationriskMap,参数,parOperationriskMap:").append(parOperationriskMap).toString());
	}

	/**
	 * 修改 ParOperationriskMap 
	 * @param parOperationriskMap
	 * @param user
	 * @throws BusinessException
	 */
	@Override
	public void updateParOperationriskMap(ParOperationriskMap parOperationriskMap, ISecurityUser user){
		logger.debug(new StringBuilder("进入方法:updateParOperationriskMap,参数,parOperationriskMap:").append(parOperationriskMap).append(",user:").append(user).toString());
		// Null input raises BusinessException here, whereas saveParOperationriskMap raises a plain
		// RuntimeException for the same case.
		if(parOperationriskMap==null){
			throw new BusinessException("记录为空");
		}
		// The stored record is loaded by the incoming id, so the id and any field not copied below
		// keep their stored values.
		ParOperationriskMap old = getParOperationriskMapById(parOperationriskMap.getId());
		if(old==null){
			throw new BusinessException(new StringBuilder("未找到要修改的记录,id:").append(parOperationriskMap.getId()).toString());
		}
		// Each editable field is copied even when the incoming value is null, so a null in the
		// request clears the stored value.
		old.setIncmTypCd(parOperationriskMap.getIncmTypCd());//对应收入类型号码
		old.setIncmTypNm(parOperationriskMap.getIncmTypNm());//对应收入类型名称
		old.setG04BarCd(parOperationriskMap.getG04BarCd());//对应G04核算条线号码
		old.setG04BarNm(parOperationriskMap.getG04BarNm());//对应G04核算条线名称
		old.setSubjCd(parOperationriskMap.getSubjCd());//对应科目号
		old.setSubjNm(parOperationriskMap.getSubjNm());//对应科目名称
		old.setCptlDir(parOperationriskMap.getCptlDir());//对应借贷额度方向
		old.setStartDt(parOperationriskMap.getStartDt());//适用开始日期     yyyyMMdd
		old.setDtTrmn(parOperationriskMap.getDtTrmn());//适用结束日期     yyyyMMdd
		// Dates are converted after copying, so the edit form's yyyy-MM-dd values are stored as
		// yyyyMMdd.
		formateDate(old);
		checkParOperationriskMap(old);
		// The changed record is written back through the same DAO save used for new records.
		parOperationriskMapDao.save(old);
		logger.debug(new StringBuilder("结束方法:updateParOperationriskMap,参数,parOperationriskMap:").append(parOperationriskMap).append(",user:").append(user).toString());
	}

	/**
	 * 通过Id查询ParOperationriskMap 
	 * @param id
	 * @return
	 */
	@Override
	public ParOperationriskMap getParOperationriskMapById(String id) {
		logger.debug(new StringBuilder("进入方法:getParOperationriskMapById,参数,id:").append(id).toString());
		logger.debug(new StringBuilder("结束方法:getParOperationriskMapById,参数,id:").append(id).toString());
		// Whatever the DAO returns is passed on, including null for an unknown id;
		// updateParOperationriskMap depends on that null to raise its not-found error.
		return parOperationriskMapDao.getParOperationriskMapById(id);
	}

	/**
	 * 通过Id查询ParOperationriskMap 编辑时使用
	 * @param id
	 * @return
	 */
	@Override
	public ParOperationriskMap getParOperationriskMapForEidtById(String id) {
		logger.debug(new StringBuilder("进入方法:getParOperationriskMapForEidtById,参数,id:").append(id).toString());
		ParOperationriskMap d = getParOperationriskMapById(id);
		// The record's dates are rewritten to yyyy-MM-dd for the edit screen; an unknown id yields
		// null rather than an exception because the conversion accepts null.
		formateDateForEdit(d);
		logger.debug(new StringBuilder("结束方法:getParOperationriskMapForEidtById,参数,id:").append(id).toString());
		return d;
	}

	/**
	 * 删除ParOperationriskMap 
	 * @param id
	 */
	@Override
	public void delete(String id){
		logger.debug(new StringBuilder("进入方法:delete,参数,id:").append(id).toString());
		logger.debug(new StringBuilder("结束方法:delete,参数,id:").append(id).toString());
		// The id goes to the DAO unchecked; this method does no existence check before the delete.
		parOperationriskMapDao.delete(id);
	}


}
