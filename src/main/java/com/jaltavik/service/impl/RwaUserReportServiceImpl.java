/*
 * Manages user-to-report relationship records: each public method logs entry and exit at debug
 * level and hands storage to the injected RwaUserReportDao. Saving assigns a fresh UUID, then
 * passes the record through formateDate and checkRwaUserReport before the DAO save. Updating loads
 * the stored record by id, copies userId, reportId and permission onto it and runs the same two
 * steps before saving. The page and single-record edit reads pass each result through
 * formateDateForEdit, which here only logs and leaves the record unchanged.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.RwaUserReportDao;
import com.jaltavik.pojo.RwaUserReport;
import com.jaltavik.service.RwaUserReportService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户与报表关系Service实现
 *
 */
@Service("rwaUserReportService")
public class RwaUserReportServiceImpl extends BaseServiceImpl implements RwaUserReportService{
    /**
     * Log4j logger for this class; every method writes its entry and exit messages through it at
     * debug level.
     */
    private Logger logger = Logger
        .getLogger(RwaUserReportServiceImpl.class);

     /**
      * All reads, writes and deletes in this service go through this DAO.
      */
     @Autowired
    private  RwaUserReportDao rwaUserReportDao;
    @Autowired
    private UserDAO userDao;
  
   
    /**
     * Returns the DAO's list as is, with no per-row processing, unlike queryRwaUserReportPage.
     */
    @Override
    public List<RwaUserReport> queryRwaUserReportList(RwaUserReport rwaUserReport,
        String orderby, int offset, int pageSize) {
        this.logger.debug("进入方法:queryRwaUserReportList,参数,rwaUserReport:"
            + rwaUserReport + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:"
            + pageSize);
        List<RwaUserReport> list = this.rwaUserReportDao.queryRwaUserReportList(rwaUserReport,
            orderby, offset, pageSize);

        this.logger.debug("结束方法:queryRwaUserReportList,参数,rwaUserReport:" + rwaUserReport
            + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
        return list;
    }

    /**
     * Passes the current user on to the DAO along with the filter, sort and paging values.
     */
    @Override
    public Page<RwaUserReport> queryRwaUserReportPage(RwaUserReport rwaUserReport, String orderby,
        int offset, int pageSize,ISecurityUser user) {
        this.logger.debug("进入方法:queryRwaUserReportPage,参数,rwaUserReport:" + rwaUserReport + ",orderby:"
            + orderby + ",offset:" + offset + ",pageSize:" + pageSize);

        Page<RwaUserReport> page = this.rwaUserReportDao.queryRwaUserReportPage(rwaUserReport,
            orderby, offset, pageSize,user);
        // A null page, a null data list or an empty list is returned at once, so the loop below
        // only runs when there is at least one row.
        if (page == null || page.getData() == null || page.getData().size() == 0) {
            return page;
        }

        // Each row goes through formateDateForEdit in place; the same Page object is returned.
        for (RwaUserReport d : page.getData()) {
                                                                        formateDateForEdit(d);
                        }

        return page;
    }

    /**
     * The end message is logged before the DAO count runs, so it appears even if the count call
     * throws.
     */
    @Override
    public int queryRwaUserReportListCount(RwaUserReport rwaUserReport) {
        this.logger.debug("进入方法:queryRwaUserReportListCount,参数,rwaUserReport:"
            + rwaUserReport);

        this.logger.debug("结束方法:queryRwaUserReportListCount,参数,rwaUserReport:"
            + rwaUserReport);
        return this.rwaUserReportDao.queryRwaUserReportListCount(rwaUserReport);
    }

    @Override
    public void saveRwaUserReport(RwaUserReport rwaUserReport, String userId) throws BusinessException {
        this.logger.debug("进入方法:saveRwaUserReport,参数,rwaUserReport:" + rwaUserReport + ",userId:"
            + userId);
        
        // A null record fails here with a RuntimeException before an id is assigned or anything is
        // saved.
        if(rwaUserReport == null){
        	throw new RuntimeException("记录为空");
        }
        // Any id set by the caller is replaced, so every call to this method stores the record
        // under a new UUID.
        rwaUserReport.setId(UUIDUtils.getUUID());
                                        formateDate(rwaUserReport);
        checkRwaUserReport(rwaUserReport);
        this.rwaUserReportDao.save(rwaUserReport);
        this.logger.debug("结束方法:saveRwaUserReport,参数,rwaUserReport:" + rwaUserReport + ",userId:"
            + userId);
    }

    /**
     * Called before each save and update; with a null record it returns without the end message,
     * otherwise it only logs.
     */
    private void formateDate(RwaUserReport rwaUserReport) {
        this.logger.debug("进入方法:formateDate,参数,rwaUserReport:" + rwaUserReport);
        if(rwaUserReport == null){
            return;
        }  
        this.logger.debug("结束方法:formateDate,参数,rwaUserReport:" + rwaUserReport);  
    }
       /**
        * Called on read paths; unlike formateDate it logs the end message on the null branch as
        * well, then returns.
        */
       private void formateDateForEdit(RwaUserReport rwaUserReport) {
        this.logger.debug("进入方法:formateDateForEdit,参数,rwaUserReport:" + rwaUserReport);
        if(rwaUserReport == null){
               this.logger.debug("结束方法:formateDateForEdit,参数,rwaUserReport:" + rwaUserReport);
            return;
        }          
        this.logger.debug("结束方法:formateDateForEdit,参数,rwaUserReport:" + rwaUserReport);
    }
   
    /**
     * Throws BusinessException on a null record; for any other record it only logs.
     */
    private void checkRwaUserReport(RwaUserReport rwaUserReport) {

        this.logger.debug("进入方法:checkRwaUserReport,参数,rwaUserReport:"+ rwaUserReport);
        
        if(rwaUserReport == null){
            throw new BusinessException("数据为空!");
        }       

        this.logger.debug("结束方法:checkRwaUserReport,参数,rwaUserReport:"+ rwaUserReport);
    }

    @Override
    public void updateRwaUserReport(RwaUserReport rwaUserReport, ISecurityUser user) {
        this.logger.debug("进入方法:updateRwaUserReport,参数,rwaUserReport:" + rwaUserReport
            + ",user:" + user);
        
        // 判断记录是否存在
        if(rwaUserReport == null){
            throw new BusinessException("记录为空");
        }
        // Looks up the stored record by the incoming id; the incoming object itself is never
        // saved.
        RwaUserReport old = getRwaUserReportById(rwaUserReport.getId());
        if(old == null){
            throw new BusinessException("未找到要修改的记录,id:" + rwaUserReport.getId());
        }

                                                // Only userId, reportId and permission are copied
                                                // from the incoming record; every other field keeps
                                                // its stored value.
                                                old.setUserId(rwaUserReport.getUserId());
                                        old.setReportId(rwaUserReport.getReportId());
                                        old.setPermission(rwaUserReport.getPermission());
                                                formateDate(old);
        checkRwaUserReport(old);
        // Saves the loaded record, so the stored id stays the same.
        this.rwaUserReportDao.save(old);
        this.logger.debug("结束方法:updateRwaUserReport,参数,rwaUserReport:" + rwaUserReport
            + ",user:" + user);
    }

    @Override
    public RwaUserReport getRwaUserReportById(String id) {
        this.logger.debug("进入方法:getRwaUserReportById,参数,id:" + id);
        this.logger.debug("结束方法:getRwaUserReportById,参数,id:" + id);
        return this.rwaUserReportDao.getRwaUserReportById(id);
    }

    /**
     * If the lookup yields null, formateDateForEdit returns early on null and null is passed back
     * to the caller.
     */
    @Override
    public RwaUserReport getRwaUserReportForEidtById(String id) {
    	this.logger.debug("进入方法:getRwaUserReportForEidtById,参数,id:" + id);
    	RwaUserReport d = getRwaUserReportById(id);
    	formateDateForEdit(d);
    	this.logger.debug("结束方法:getRwaUserReportForEidtById,参数,id:" + id);
		return d;
	}

    /**
     * The id goes straight to the DAO with no existence check here; the end message is logged
     * before the delete runs.
     */
    @Override
    public void delete(String id) {
        this.logger.debug("进入方法:delete,参数,id:" + id);
        this.logger.debug("结束方法:delete,参数,id:" + id);
        this.rwaUserReportDao.delete(id);
    }   
}
