/*
 * Maintains exposure-to-business-line mapping records (ParExposureOthersMap) by passing
 * persistence to ParExposureOthersMapDao and converting dates around it. Writes (save and update)
 * pass startDt and dtTrmn through DateUtil.toYyyyMMdd before the DAO save. Reads meant for display
 * or editing (the paged query and the edit lookup) pass them through
 * DateUtil.yyyyMMddToYyyy_MM_dd. The plain list, count and by-id lookups return DAO results
 * unchanged. Update loads the stored row by id, copies the editable fields onto it, converts its
 * dates and saves that loaded instance.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.ParExposureOthersMapDao;
import com.jaltavik.pojo.ParExposureOthersMap;
import com.jaltavik.service.ParExposureOthersMapService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *  其他敞口起始科目配置 Service接口实现
 */

@Service("parExposureOthersMapService")


public class ParExposureOthersMapServiceImpl extends BaseServiceImpl implements ParExposureOthersMapService{
		
	/**
	 * Used only at debug level for entry and exit tracing; each message string is built from the
	 * arguments before debug() is called, whatever the log level.
	 */
	private  Logger logger = Logger.getLogger(ParExposureOthersMapServiceImpl.class);
	/**
	 * Every query, save and delete in this class goes through this DAO.
	 */
	@Autowired
	private ParExposureOthersMapDao  parExposureOthersMapDao;
	@Autowired
	private UserDAO userDao;
	

	/**
	 * Hands the filter, sort and paging values straight to the DAO and returns its list as is;
	 * unlike the paged query, no date conversion is applied, so dates come back in stored form.
	 */
	@Override
	public List<ParExposureOthersMap> queryParExposureOthersMapList(ParExposureOthersMap parExposureOthersMap,String orderby,int offset,int pageSize){
		this.logger.debug(new StringBuilder("进入方法:queryParExposureOthersMapList,参数,parExposureOthersMap:")
		.append(parExposureOthersMap).append(",orderby:")
		.append(orderby).append(",offset:")
		.append(offset).append(",pageSize:")
		.append(pageSize).toString());
		List<ParExposureOthersMap> list =this.parExposureOthersMapDao.queryParExposureOthersMapList(parExposureOthersMap,orderby,offset,pageSize);
		this.logger.debug(new StringBuilder("结束方法:queryParExposureOthersMapList,参数,parExposureOthersMap:")
		.append(parExposureOthersMap).append(",orderby:")
		.append(orderby).append(",offset:")
		.append(offset).append(",pageSize:")
		.append(pageSize).toString());
		return list;
	}

	/**
	 * Fetches a page from the DAO, scoped by the given user, then rewrites each row's dates into
	 * edit/display form.
	 */
	@Override
	public Page<ParExposureOthersMap> queryParExposureOthersMapPage(ParExposureOthersMap parExposureOthersMap,String orderby,int offset,int pageSize,ISecurityUser user){
		this.logger.debug(new StringBuilder("进入方法:queryParExposureOthersMapPage,参数,parExposureOthersMap:")
		.append(parExposureOthersMap).append(",orderby:")
		.append(orderby).append(",offset:")
		.append(offset).append(",pageSize:")
		.append(pageSize).toString());
		Page<ParExposureOthersMap> page = this.parExposureOthersMapDao.queryParExposureOthersMapPage(parExposureOthersMap,orderby, offset, pageSize,user);
		// A null page, null data or an empty data list is returned exactly as received, possibly
		// null, with no item touched.
		if(page==null||page.getData()==null||page.getData().size()==0){
			return page;
		}
		// Changes the entities held by the page in place, so the returned page carries the
		// converted dates on the same objects.
		for(ParExposureOthersMap item:page.getData()){
			this.formateDateForEdit(item);
		}
		return page;
	}

	/**
	 * Returns the DAO's count for the same filter, the total that goes with
	 * queryParExposureOthersMapList paging; both trace messages are written before the DAO is
	 * queried.
	 */
	@Override
	public int queryParExposureOthersMapListCount(ParExposureOthersMap parExposureOthersMap){
		this.logger.debug(new StringBuilder("进入方法:queryParExposureOthersMapListCount,参数,parExposureOthersMap:")
		.append(parExposureOthersMap).toString());
		this.logger.debug(new StringBuilder("结束方法:queryParExposureOthersMapListCount,参数,parExposureOthersMap:")
		.append(parExposureOthersMap).toString());
		return this.parExposureOthersMapDao.queryParExposureOthersMapListCount( parExposureOthersMap);
	}

	/**
	 * Inserts a new record: any id the caller set is replaced with a fresh UUID, so this path
	 * never targets an existing row. userId is only logged.
	 */
	@Override
	public void saveParExposureOthersMap(ParExposureOthersMap parExposureOthersMap,String userId) throws BusinessException {
		this.logger.debug(new StringBuilder("进入方法:saveParExposureOthersMap,参数,parExposureOthersMap:")
		.append(parExposureOthersMap).append(",userId:")
		.append(userId).toString());
		// A null record fails here with a plain RuntimeException, before any id is assigned.
		if(parExposureOthersMap==null){
			throw new RuntimeException("记录为空");
		}
		 // The id must be set before save, because the DAO receives this same object.
		 parExposureOthersMap.setId(UUIDUtils.getUUID());
		 this.formateDate(parExposureOthersMap);
		this.checkParExposureOthersMap(parExposureOthersMap);
		this.parExposureOthersMapDao.save(parExposureOthersMap);
		this.logger.debug(new StringBuilder("结束方法:saveParExposureOthersMap,参数,parExposureOthersMap:")
		.append(parExposureOthersMap).append(",userId:")
		.append(userId).toString());
	}

	/**
	 * Converts startDt and dtTrmn in place with DateUtil.toYyyyMMdd, the form written on both
	 * insert and update; a null record returns silently with no exit log.
	 */
	private void formateDate(ParExposureOthersMap parExposureOthersMap){
		this.logger.debug(new StringBuilder("进入方法:formateDate,参数,parExposureOthersMap:")
		.append(parExposureOthersMap).toString());
		if(parExposureOthersMap==null){
			return ;
		}
				//解析起始日期
							parExposureOthersMap.setStartDt(DateUtil.toYyyyMMdd(parExposureOthersMap.getStartDt()));
							//解析最大到期日
							parExposureOthersMap.setDtTrmn(DateUtil.toYyyyMMdd(parExposureOthersMap.getDtTrmn()));
				this.logger.debug(new StringBuilder("结束方法:formateDate,参数,parExposureOthersMap:")
		.append(parExposureOthersMap).toString());
	}
	
	/**
	 * Opposite direction to formateDate: converts both dates in place with
	 * DateUtil.yyyyMMddToYyyy_MM_dd. Null is tolerated, so a missing record from the edit lookup
	 * passes through as null.
	 */
	private void formateDateForEdit(ParExposureOthersMap parExposureOthersMap){
		this.logger.debug(new StringBuilder("进入方法:formateDateForEdit,参数,parExposureOthersMap:")
		.append(parExposureOthersMap).toString());
		if(parExposureOthersMap==null){
			this.logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,parExposureOthersMap:")
		.append(parExposureOthersMap).toString());
			return ;
		}
				//格式化起始日期
							parExposureOthersMap.setStartDt(DateUtil.yyyyMMddToYyyy_MM_dd(parExposureOthersMap.getStartDt()));
							//格式化最大到期日
							parExposureOthersMap.setDtTrmn(DateUtil.yyyyMMddToYyyy_MM_dd(parExposureOthersMap.getDtTrmn()));
				this.logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,parExposureOthersMap:")
		.append(parExposureOthersMap).toString());
	}
	
	/**
	 * Runs just before each DAO save; its only rule is that the record is not null, reported as a
	 * BusinessException.
	 */
	private  void checkParExposureOthersMap(ParExposureOthersMap parExposureOthersMap){
			this.logger.debug(new StringBuilder("进入方法:checkParExposureOthersMap,参数,parExposureOthersMap:")
		.append(parExposureOthersMap).toString());
		if(parExposureOthersMap==null){
			throw new BusinessException("数据为空!");
		}
		this.logger.debug(new StringBuilder("结束方法:checkParExposureOthersMap,参数,parExposureOthersMap:")
				.append(parExposureOthersMap).toString());
	}
	
	/**
	 * Updates by id. The incoming object supplies only the id and new field values; the persisted
	 * instance is loaded, its eight business fields are overwritten, its dates are converted, and
	 * it is saved. The user argument is only logged.
	 */
	@Override
	public void updateParExposureOthersMap(ParExposureOthersMap parExposureOthersMap,ISecurityUser user){
		this.logger.debug(new StringBuilder("进入方法:updateParExposureOthersMap,参数,parExposureOthersMap:")
		.append(parExposureOthersMap).append(",user:")
		.append(user).toString());
		// Rejects null before getId() is reached.
		if(parExposureOthersMap==null){
			throw new BusinessException("记录为空");
		}
		// Loading the stored row means fields not copied below, such as the id, keep their
		// persisted values.
		ParExposureOthersMap old =  this.getParExposureOthersMapById(parExposureOthersMap.getId());
		// An unknown id fails with a BusinessException naming that id, instead of creating a new
		// row.
		if(old == null){
			throw new BusinessException(new StringBuilder("未找到要修改的记录,id:")
		.append(parExposureOthersMap.getId()).toString());
		}
				 	//敞口类型标识 
                old.setExpsIdnt(parExposureOthersMap.getExpsIdnt());
                 	//敞口账号 
                old.setExpsAcctNo(parExposureOthersMap.getExpsAcctNo());
                 	//借方起始科目号 
                old.setDcrsSubjNo(parExposureOthersMap.getDcrsSubjNo());
                 	//贷方起始科目号 
                old.setSubjNoImpr(parExposureOthersMap.getSubjNoImpr());
                 	//内部交易标示 
                old.setIntrnTradMark(parExposureOthersMap.getIntrnTradMark());
                 	//备注 
                old.setRmrk(parExposureOthersMap.getRmrk());
                 	//起始日期 
                old.setStartDt(parExposureOthersMap.getStartDt());
                 	//最大到期日 
                old.setDtTrmn(parExposureOthersMap.getDtTrmn());
        
		// The dates just copied from the request go through the same conversion as on insert.
		this.formateDate(old);
		this.checkParExposureOthersMap(old);
		this.parExposureOthersMapDao.save(old);
		this.logger.debug(new StringBuilder("结束方法:updateParExposureOthersMap,参数,parExposureOthersMap:")
		.append(parExposureOthersMap).append(",user:")
		.append(user).toString());
	}
	
	/**
	 * Returns the DAO result with dates in stored form; update and the edit lookup both build on
	 * this method.
	 */
	@Override
	public ParExposureOthersMap getParExposureOthersMapById(String id){
		this.logger.debug(new StringBuilder("进入方法:getParExposureOthersMapById,参数,id:")
		.append(id).toString());
		this.logger.debug(new StringBuilder("结束方法:getParExposureOthersMapById,参数,id:")
		.append(id).toString());
		return this.parExposureOthersMapDao.getParExposureOthersMapById(id);
	}
	

	/**
	 * Same lookup as getParExposureOthersMapById, but with the dates converted for the edit form;
	 * an id with no record yields null.
	 */
	@Override
	public ParExposureOthersMap getParExposureOthersMapForEidtById(String id) {
		this.logger.debug(new StringBuilder("进入方法:getParExposureOthersMapForEidtById,参数,id:")
				.append(id).toString());
		ParExposureOthersMap d = this.getParExposureOthersMapById(id);
		this.formateDateForEdit(d);
		this.logger.debug(new StringBuilder("结束方法:getParExposureOthersMapForEidtById,参数,id:")
				.append(id).toString());
		return d;
	}
	
	/**
	 * No existence check is made here; the id goes straight to the DAO's delete, and both trace
	 * messages are written before it runs.
	 */
	@Override
	public void delete(String id){
		this.logger.debug(new StringBuilder("进入方法:delete,参数,id:")
		.append(id).toString());
		this.logger.debug(new StringBuilder("结束方法:delete,参数,id:")
				.append(id).toString());
		this.parExposureOthersMapDao.delete(id);
	}

}
