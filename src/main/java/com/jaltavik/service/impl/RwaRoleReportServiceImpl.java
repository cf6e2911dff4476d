/*
 * Manages role-to-report relationship records: each public method logs entry and exit at debug
 * level and hands storage to the injected RwaRoleReportDao. Saving assigns a fresh UUID, then
 * passes the record through formateDate and checkRwaRoleReport before the DAO save. Updating loads
 * the stored record by id, copies roleId, reportId and permission onto it and runs the same two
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
import com.jaltavik.dao.RwaRoleReportDao;
import com.jaltavik.pojo.RwaRoleReport;
import com.jaltavik.service.RwaRoleReportService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 角色与报表关系Service实现
 *
 */
@Service("rwaRoleReportService")
public class RwaRoleReportServiceImpl extends BaseServiceImpl implements RwaRoleReportService{
    /**
     * Log4j logger for this class; every method writes its entry and exit messages through it at
     * debug level.
     */
    private Logger logger = Logger
        .getLogger(RwaRoleReportServiceImpl.class);

     /**
      * All reads, writes and deletes in this service go through this DAO.
      */
     @Autowired
    private  RwaRoleReportDao rwaRoleReportDao;
    @Autowired
    private UserDAO userDao;
  
   
    /**
     * Returns the DAO's list as is, with no per-row processing, unlike queryRwaRoleReportPage.
     */
    @Override
    public List<RwaRoleReport> queryRwaRoleReportList(RwaRoleReport rwaRoleReport,
        String orderby, int offset, int pageSize) {
        this.logger.debug("进入方法:queryRwaRoleReportList,参数,rwaRoleReport:"
            + rwaRoleReport + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:"
            + pageSize);
        List<RwaRoleReport> list = this.rwaRoleReportDao.queryRwaRoleReportList(rwaRoleReport,
            orderby, offset, pageSize);

        this.logger.debug("结束方法:queryRwaRoleReportList,参数,rwaRoleReport:" + rwaRoleReport
            + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
        return list;
    }

    /**
     * Passes the current user on to the DAO along with the filter, sort and paging values.
     */
    @Override
    public Page<RwaRoleReport> queryRwaRoleReportPage(RwaRoleReport rwaRoleReport, String orderby,
        int offset, int pageSize,ISecurityUser user) {
        this.logger.debug("进入方法:queryRwaRoleReportPage,参数,rwaRoleReport:" + rwaRoleReport + ",orderby:"
            + orderby + ",offset:" + offset + ",pageSize:" + pageSize);

        Page<RwaRoleReport> page = this.rwaRoleReportDao.queryRwaRoleReportPage(rwaRoleReport,
            orderby, offset, pageSize,user);
        // A null page, a null data list or an empty list is returned at once, so the loop below
        // only runs when there is at least one row.
        if (page == null || page.getData() == null || page.getData().size() == 0) {
            return page;
        }

        // Each row goes through formateDateForEdit in place; the same Page object is returned.
        for (RwaRoleReport d : page.getData()) {
                                                                        formateDateForEdit(d);
                        }

        return page;
    }

    /**
     * The end message is logged before the DAO count runs, so it appears even if the count call
     * throws.
     */
    @Override
    public int queryRwaRoleReportListCount(RwaRoleReport rwaRoleReport) {
        this.logger.debug("进入方法:queryRwaRoleReportListCount,参数,rwaRoleReport:"
            + rwaRoleReport);

        this.logger.debug("结束方法:queryRwaRoleReportListCount,参数,rwaRoleReport:"
            + rwaRoleReport);
        return this.rwaRoleReportDao.queryRwaRoleReportListCount(rwaRoleReport);
    }

    @Override
    public void saveRwaRoleReport(RwaRoleReport rwaRoleReport, String userId) throws BusinessException {
        this.logger.debug("进入方法:saveRwaRoleReport,参数,rwaRoleReport:" + rwaRoleReport + ",userId:"
            + userId);
        
        // A null record fails here with a RuntimeException before an id is assigned or anything is
        // saved.
        if(rwaRoleReport == null){
        	throw new RuntimeException("记录为空");
        }
        // Any id set by the caller is replaced, so every call to this method stores the record
        // under a new UUID.
        rwaRoleReport.setId(UUIDUtils.getUUID());
                                        formateDate(rwaRoleReport);
        checkRwaRoleReport(rwaRoleReport);
        this.rwaRoleReportDao.save(rwaRoleReport);
        this.logger.debug("结束方法:saveRwaRoleReport,参数,rwaRoleReport:" + rwaRoleReport + ",userId:"
            + userId);
    }

    /**
     * Called before each save and update; with a null record it returns without the end message,
     * otherwise it only logs.
     */
    private void formateDate(RwaRoleReport rwaRoleReport) {
        this.logger.debug("进入方法:formateDate,参数,rwaRoleReport:" + rwaRoleReport);
        if(rwaRoleReport == null){
            return;
        }  
        this.logger.debug("结束方法:formateDate,参数,rwaRoleReport:" + rwaRoleReport);  
    }
       /**
        * Called on read paths; unlike formateDate it logs the end message on the null branch as
        * well, then returns.
        */
       private void formateDateForEdit(RwaRoleReport rwaRoleReport) {
        this.logger.debug("进入方法:formateDateForEdit,参数,rwaRoleReport:" + rwaRoleReport);
        if(rwaRoleReport == null){
               this.logger.debug("结束方法:formateDateForEdit,参数,rwaRoleReport:" + rwaRoleReport);
            return;
        }          
        this.logger.debug("结束方法:formateDateForEdit,参数,rwaRoleReport:" + rwaRoleReport);
    }
   
    /**
     * Throws BusinessException on a null record; for any other record it only logs.
     */
    private void checkRwaRoleReport(RwaRoleReport rwaRoleReport) {

        this.logger.debug("进入方法:checkRwaRoleReport,参数,rwaRoleReport:"+ rwaRoleReport);
        
        if(rwaRoleReport == null){
            throw new BusinessException("数据为空!");
        }       

        this.logger.debug("结束方法:checkRwaRoleReport,参数,rwaRoleReport:"+ rwaRoleReport);
    }

    @Override
    public void updateRwaRoleReport(RwaRoleReport rwaRoleReport, ISecurityUser user) {
        this.logger.debug("进入方法:updateRwaRoleReport,参数,rwaRoleReport:" + rwaRoleReport
            + ",user:" + user);
        
        // 判断记录是否存在
        if(rwaRoleReport == null){
            throw new BusinessException("记录为空");
        }
        // Looks up the stored record by the incoming id; the incoming object itself is never
        // saved.
        RwaRoleReport old = getRwaRoleReportById(rwaRoleReport.getId());
        if(old == null){
            throw new BusinessException("未找到要修改的记录,id:" + rwaRoleReport.getId());
        }

                                                // Only roleId, reportId and permission are copied
                                                // from the incoming record; every other field keeps
                                                // its stored value.
                                                old.setRoleId(rwaRoleReport.getRoleId());
                                        old.setReportId(rwaRoleReport.getReportId());
                                        old.setPermission(rwaRoleReport.getPermission());
                                                formateDate(old);
        checkRwaRoleReport(old);
        // Saves the loaded record, so the stored id stays the same.
        this.rwaRoleReportDao.save(old);
        this.logger.debug("结束方法:updateRwaRoleReport,参数,rwaRoleReport:" + rwaRoleReport
            + ",user:" + user);
    }

    @Override
    public RwaRoleReport getRwaRoleReportById(String id) {
        this.logger.debug("进入方法:getRwaRoleReportById,参数,id:" + id);
        this.logger.debug("结束方法:getRwaRoleReportById,参数,id:" + id);
        return this.rwaRoleReportDao.getRwaRoleReportById(id);
    }

    /**
     * If the lookup yields null, formateDateForEdit returns early on null and null is passed back
     * to the caller.
     */
    @Override
    public RwaRoleReport getRwaRoleReportForEidtById(String id) {
    	this.logger.debug("进入方法:getRwaRoleReportForEidtById,参数,id:" + id);
    	RwaRoleReport d = getRwaRoleReportById(id);
    	formateDateForEdit(d);
    	this.logger.debug("结束方法:getRwaRoleReportForEidtById,参数,id:" + id);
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
        this.rwaRoleReportDao.delete(id);
    }   
}
