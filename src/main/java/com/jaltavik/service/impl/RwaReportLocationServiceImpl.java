/*
 * Manages report location records through the injected DAOs. New records are stamped with a
 * generated id, the creation date and time, and the user before they are saved. Updates load the
 * stored record by id and copy a fixed set of editable fields onto it. A location cannot be
 * deleted while the report DAO still returns reports for it. Save and update both run formateDate
 * and then checkRwaReportLocation before the DAO save, and the page and edit reads pass records
 * through formateDateForEdit before returning them.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.RwaReportDao;
import com.jaltavik.dao.RwaReportLocationDao;
import com.jaltavik.pojo.RwaReport;
import com.jaltavik.pojo.RwaReportLocation;
import com.jaltavik.service.RwaReportLocationService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("rwaReportLocationService")
public class RwaReportLocationServiceImpl extends BaseServiceImpl implements RwaReportLocationService {
	
	
	/**
	 * Per-instance log4j logger; methods write debug entry and exit lines built with StringBuilder
	 * from their arguments, so the arguments' toString output lands in the debug log.
	 */
	private Logger logger = Logger.getLogger(RwaReportLocationServiceImpl.class);
	
	@Autowired
	private RwaReportLocationDao rwaReportLocationDao;
	
	@Autowired
	private RwaReportDao rwaReportDao;
	
	@Autowired
	private UserDAO userDao;
	
	@Override
	public List<RwaReportLocation> queryRwaReportLocationList(RwaReportLocation rwaReportLocation, String orderby,int offset, int pageSize) {
		logger.debug(new StringBuilder("进入方法:queryRwaReportLocationList,参数,rwaReportLocation:").append(rwaReportLocation).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());	
		// The filter, ordering and paging values go to the DAO unchanged, and unlike the page
		// query the rows get no formateDateForEdit pass.
		List<RwaReportLocation> list =rwaReportLocationDao.queryRwaReportLocationList(rwaReportLocation,orderby,offset,pageSize);
		logger.debug(new StringBuilder("结束方法:queryRwaReportLocationList,参数,rwaReportLocation:").append(rwaReportLocation).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());	
		return  list;		
	}
	
	
	@Override
	public Page<RwaReportLocation> queryRwaReportLocationPage(RwaReportLocation rwaReportLocation, String orderby,int offset, int pageSize, ISecurityUser user) {
		logger.debug(new StringBuilder("进入方法:queryRwaReportLocationPage,参数,rwaReportLocation:").append(rwaReportLocation).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());	
		Page<RwaReportLocation> page = rwaReportLocationDao.queryRwaReportLocationPage(rwaReportLocation,orderby,offset,pageSize,user);
		// A null page, a page with null data, or an empty data list is returned as is, so callers
		// must handle a null page; otherwise each row is formatted in place and the same page
		// object comes back.
		if(page==null||page.getData()==null||page.getData().size()==0) {
			return page;
		}
		for(RwaReportLocation item:page.getData()) {
			formateDateForEdit(item);
		}
		return  page;		
	}

	

	@Override
	public int queryRwaReportLocationListCount(RwaReportLocation rwaReportLocation) {
		logger.debug(new StringBuilder("进入方法:queryRwaReportLocationListCount,参数,rwaReportLocation:").append(rwaReportLocation).toString());	
		logger.debug(new StringBuilder("结束方法:queryRwaReportLocationListCount,参数,rwaReportLocation:").append(rwaReportLocation).toString());	
		// The count uses the same kind of filter object as the list query and is passed straight
		// to the DAO.
		return rwaReportLocationDao.queryRwaReportLocationListCount(rwaReportLocation);
	}
	
	@Override
	public void saveRwaReportLocation(RwaReportLocation rwaReportLocation, String userId)
			throws BusinessException {
		logger.debug(new StringBuilder("进入方法:saveRwaReportLocation,参数,rwaReportLocation:").append(rwaReportLocation).append(",userId:").append(userId).toString());
		// The null check must come before the setters below, which would otherwise fail on a null
		// record before any validation runs.
		if(rwaReportLocation==null) {
			throw new RuntimeException("记录为空");
		}
		// Any id the caller set is overwritten with a fresh UUID, so this method never reuses a
		// caller-supplied id; changes to existing records go through updateRwaReportLocation.
		rwaReportLocation.setId(UUIDUtils.getUUID());
		rwaReportLocation.setCreateDate(DateUtil.getYyyyMMdd());
		rwaReportLocation.setCreateTime(DateUtil.getHHmmss());
		rwaReportLocation.setCreateUser(userId);
		// Stamping and formatting happen before the check, so the check sees the same values that
		// the DAO will write.
		formateDate(rwaReportLocation);
		checkRwaReportLocation(rwaReportLocation);
		rwaReportLocationDao.save(rwaReportLocation);
		
		logger.debug(new StringBuilder("结束方法:saveRwaReportLocation,参数,rwaReportLocation:").append(rwaReportLocation).append(",userId:").append(userId).toString());
		
	}
	
	/**
	 * 格式化字段以便保存
	 * @param rwaReportLocation
	 */
	private void formateDate(RwaReportLocation rwaReportLocation) {
		logger.debug(new StringBuilder("进入方法:formateDate,参数,rwaReportLocation:").append(rwaReportLocation).toString());
		// Null returns quietly here; rejecting null is left to checkRwaReportLocation, which both
		// callers run right after this.
		if(rwaReportLocation==null) {
			return ;
		}
		
		logger.debug(new StringBuilder("结束方法:formateDate,参数,rwaReportLocation:").append(rwaReportLocation).toString());
	}
	/**
	 * 格式化字段以便编辑页面使用
	 * @param rwaReportLocation
	 */
	private void formateDateForEdit(RwaReportLocation rwaReportLocation) {
		logger.debug(new StringBuilder("进入方法:formateDateForEdit,参数,rwaReportLocation:").append(rwaReportLocation).toString());
		// Null is let through so that getRwaReportLocationForEidtById does not throw here when its
		// lookup finds nothing.
		if(rwaReportLocation==null) {
			logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,rwaReportLocation:").append(rwaReportLocation).toString());
			return ;
		}
		
		logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,rwaReportLocation:").append(rwaReportLocation).toString());
	}
	
	/**
	 * 检查数据是否正确
	 * @param rwaReportLocation
	 */
	private void checkRwaReportLocation(RwaReportLocation rwaReportLocation) {
		logger.debug(new StringBuilder("进入方法:checkRwaReportLocation,参数,rwaReportLocation:").append(rwaReportLocation).toString());
		// This BusinessException on null is the last gate that save and update pass before calling
		// the DAO save.
		if(rwaReportLocation==null){
			throw new BusinessException("数据为空!");
		}
		
		logger.debug(new StringBuilder("结束方法:checkRwaReportLocation,参数,rwaReportLocation:").append(rwaReportLocation).toString());
	}

	@Override
	public void updateRwaReportLocation(RwaReportLocation rwaReportLocation,ISecurityUser user) {
		logger.debug(new StringBuilder("进入方法:updateRwaReportLocation,参数,rwaReportLocation:").append(rwaReportLocation).append(",user:").append(user).toString());
		if(rwaReportLocation==null) {
			throw new BusinessException("记录为空");
		}
		// The stored record is edited instead of the caller's object, so the id and the creation
		// date, time and user keep their stored values.
		RwaReportLocation old = getRwaReportLocationById(rwaReportLocation.getId());
		if(old==null) {
			throw new BusinessException(new StringBuilder("未找到要修改的记录,id:").append(rwaReportLocation.getId()).toString());
		}
		// Exactly these five fields are taken from the incoming object; anything else on it is
		// ignored, and the password is copied as given.
		old.setLocationName(rwaReportLocation.getLocationName());
		old.setUrl(rwaReportLocation.getUrl());
		old.setSortId(rwaReportLocation.getSortId());
		old.setUserName(rwaReportLocation.getUserName());
		old.setPassword(rwaReportLocation.getPassword());
		formateDate(old);
		checkRwaReportLocation(old);
		rwaReportLocationDao.save(old);
		logger.debug(new StringBuilder("结束方法:updateRwaReportLocation,参数,rwaReportLocation:").append(rwaReportLocation).append(",user:").append(user).toString());
		
	}
	
	@Override
	public RwaReportLocation getRwaReportLocationById(String id) {
		logger.debug(new StringBuilder("进入方法:getRwaReportLocationById,参数,id:").append(id).toString());	
		logger.debug(new StringBuilder("结束方法:getRwaReportLocationById,参数,id:").append(id).toString());	
		return rwaReportLocationDao.getRwaReportLocationById(id);
	}
	
	@Override
	public RwaReportLocation getRwaReportLocationForEidtById(String id) {
		logger.debug(new StringBuilder("进入方法:getRwaReportLocationForEidtById,参数,id:").append(id).toString());	
		// Reads by id and then applies the edit formatting; a null lookup result is returned as
		// null.
		RwaReportLocation d=  getRwaReportLocationById(id);
		formateDateForEdit(d);
		logger.debug(new StringBuilder("结束方法:getRwaReportLocationForEidtById,参数,id:").append(id).toString());	
		return d;
	}

	@Override
	public void delete(String id) {
		logger.debug(new StringBuilder("进入方法:delete,参数,id:").append(id).toString());	
		// The report DAO is asked for reports that use this location id; a non-empty result aborts
		// with BusinessException before anything is removed, and a null or empty result lets the
		// delete go ahead.
		List<RwaReport> reports = rwaReportDao.getRwaReportByLocationId(id);
		if(reports!=null&&reports.size()>0) {
			throw new BusinessException("该地址下存在报表，无法删除");
		}
		logger.debug(new StringBuilder("结束方法:delete,参数,id:").append(id).toString());	
		rwaReportLocationDao.delete(id);
		
	}

	@Override
	public List<RwaReportLocation> getAll() {
		logger.debug("进入方法:getAll,无参数");
		logger.debug("结束方法:getAll,无参数");
		// Returns the DAO result directly, without the edit formatting that the page and edit
		// reads apply.
		return rwaReportLocationDao.getAll();
	}
	
}
