/*
 * Service layer between callers and ParMapDao that wraps each DAO call with debug logging and
 * converts the stDt and endDt dates of ParMap records. Writes (save, update) pass both dates
 * through DateUtil.toYyyyMMdd before storing. The paged query and the edit fetch pass them through
 * DateUtil.yyyyMMddToYyyy_MM_dd before returning. The plain list, count and by-id reads skip
 * conversion. An update copies seven fields onto the stored record and saves that record.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.ParMapDao;
import com.jaltavik.pojo.ParMap;
import com.jaltavik.service.ParMapService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("parMapService")
public class ParMapServiceImpl extends BaseServiceImpl implements ParMapService {
    private Logger logger = Logger.getLogger(ParMapServiceImpl.class);

    @Autowired
    private ParMapDao parMapDao;
    @Autowired
    private UserDAO userDao;
    
    /**
     * Returns DAO rows without date conversion, in contrast to queryParMapPage.
     */
    @Override
    public List<ParMap> queryParMapList(ParMap parMap, String orderby, int offset, int pageSize) {
    	logger.debug(new StringBuilder("进入方法:queryParMapList,参数,parMap:").append(parMap).append(",orderby:")
				.append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
    	List<ParMap> list=parMapDao.queryParMapList(parMap, orderby, offset, pageSize);
    	logger.debug(new StringBuilder("结束方法:queryParMapList,参数,parMap:").append(parMap).append(",orderby:")
				.append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
    	return list;
    }
    
    @Override
	public Page<ParMap> queryParMapPage(ParMap parMap, String orderby, int offset, int pageSize,ISecurityUser user) {
		logger.debug(new StringBuilder("进入方法:queryParMapPage,参数,parMap:").append(parMap).append(",orderby:").append(orderby)
				.append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
		
		Page<ParMap> page = parMapDao.queryParMapPage(parMap, orderby, offset, pageSize,user);
		
		// Rows are converted in place for editing only when the page and its data list are
		// non-null and non-empty; otherwise the page is returned unchanged, null included.
		if((page!=null)&&(page.getData()!=null)&&(page.getData().size()!=0)){
			for(ParMap d: page.getData()){
				formateDateForEdit(d);
			}
		}
		return page;
	}


    /**
     * The exit log line precedes the DAO count call, so it does not mean the count finished.
     */
    @Override
    public int queryParMapListCount(ParMap parMap) {
    	logger.debug(new StringBuilder("进入方法:queryParMapListCount,参数,parMap:").append(parMap).toString());
    	logger.debug(new StringBuilder("结束方法:queryParMapListCount,参数,parMap:").append(parMap).toString());
        return parMapDao.queryParMapListCount(parMap);
    }

    @Override
    public void saveParMap(ParMap parMap,String userId) throws BusinessException {
    	logger.debug(new StringBuilder("进入方法:saveParMap,参数,parMap:").append(parMap).append(",userId:").append(userId).toString());
		if(parMap==null){
			throw new RuntimeException("记录为空");
		}
		// A new UUID always overwrites whatever id the caller supplied, before dates are
		// converted.
		parMap.setId(UUIDUtils.getUUID());
		formateDate(parMap);
		// The null case already threw a RuntimeException above, so this check never fails when
		// called from saveParMap.
		checkParMap(parMap);
		parMapDao.save(parMap);
		logger.debug(new StringBuilder("结束方法:saveParMap,参数,parMap:").append(parMap).append(",userId:").append(userId).toString());
    }
    
	
	

	/**
	 * Mutates both dates into the storage form; a null argument is silently skipped.
	 */
	private void formateDate(ParMap d){
		logger.debug(new StringBuilder("进入方法:formateDate,参数,parMap:").append(d).toString());
		if(d==null){
			return;
		}
		d.setStDt(DateUtil.toYyyyMMdd(d.getStDt()));
		d.setEndDt(DateUtil.toYyyyMMdd(d.getEndDt()));
		logger.debug(new StringBuilder("结束方法:formateDate,参数,parMap:").append(d).toString());
	}
	
	/**
	 * Mutates the given ParMap into the edit form and logs the exit even on null, while
	 * formateDate returns on null without logging.
	 */
	private void formateDateForEdit(ParMap d){
		logger.debug(new StringBuilder("进入方法:formateDateForEdit,参数,parMap:").append(d).toString());
		if(d==null){
			logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,parMap:").append(d).toString());
			return ;
		}
		d.setStDt(DateUtil.yyyyMMddToYyyy_MM_dd(d.getStDt()));
		d.setEndDt(DateUtil.yyyyMMddToYyyy_MM_dd(d.getEndDt()));
		logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,parMap:").append(d).toString());
	}

	
	/**
	 * Checks only for null, throwing BusinessException; field contents are not validated.
	 */
	private void checkParMap(ParMap d) {
		logger.debug(new StringBuilder("进入方法:checkParMap,参数,parMap:").append(d).toString());
		if(d==null){
			throw new BusinessException("数据为空!");
		}
		logger.debug(new StringBuilder("结束方法:checkParMap,参数,parMap:").append(d).toString());
	}
	

	@Override
	public void updateParMap(ParMap parMap, ISecurityUser user) {
		logger.debug(new StringBuilder("进入方法:updateParMap,参数,parMap:").append(parMap).append(",user:").append(user).toString());
		if(parMap==null){
			throw new BusinessException("记录为空");
		}
		// Fetched by the caller's id, so the caller's object serves only as a source of the seven
		// fields copied below, and other stored fields stay as they were.
		ParMap old=getParMapById(parMap.getId());
		if(old==null){
			throw new BusinessException(new StringBuilder("未找到要修改的记录,id:").append(parMap.getId()).toString());
		}
		old.setSrcSysId(parMap.getSrcSysId());
		old.setColNm(parMap.getColNm());
		old.setEdwCd(parMap.getEdwCd());
		old.setAcmCd(parMap.getAcmCd());
		old.setRmrk(parMap.getRmrk());
		old.setStDt(parMap.getStDt());
		old.setEndDt(parMap.getEndDt());
		// Incoming dates may still be in the edit form, so both are converted back before the null
		// check and the save.
		formateDate(old);
		checkParMap(old);
		parMapDao.save(old);
		logger.debug(new StringBuilder("结束方法:updateParMap,参数,parMap:").append(parMap).append(",user:").append(user).toString());
	}

	/**
	 * Returns the DAO result with stored-form dates and no null handling.
	 */
	@Override
	public ParMap getParMapById(String id) {
		logger.debug(new StringBuilder("进入方法:getParMapById,参数,id:").append(id).toString());
		logger.debug(new StringBuilder("结束方法:getParMapById,参数,id:").append(id).toString());
		return parMapDao.getParMapById(id);
	}
	
	
	@Override
	public ParMap getParMapForEidtById(String id) {
		logger.debug(new StringBuilder("进入方法:getParMapForEidtById,参数,id:").append(id).toString());
		ParMap d=getParMapById(id);
		// A missing record gives null, which formateDateForEdit tolerates, so null is returned to
		// the caller.
		formateDateForEdit(d);
		logger.debug(new StringBuilder("结束方法:getParMapForEidtById,参数,id:").append(id).toString());
		return d;
	}

	/**
	 * Delegates removal to the DAO and logs exit before the call is made.
	 */
	@Override
	public void delete(String id) {
		logger.debug(new StringBuilder("进入方法:delete,参数,id:").append(id).toString());
		logger.debug(new StringBuilder("结束方法:delete,参数,id:").append(id).toString());
		parMapDao.delete(id);
	}

}
