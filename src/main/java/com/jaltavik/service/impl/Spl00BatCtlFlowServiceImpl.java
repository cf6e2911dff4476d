/*
 * Service layer for Spl00BatCtlFlow records that wraps the DAO for list, page, count, lookup,
 * save, update and delete, and converts the batDt field between two date forms on the way in and
 * out. Inbound paths (page filter, save, update) pass the record through formateDate, which
 * rewrites batDt with DateUtil.toYyyyMMdd before the DAO sees it. Outbound edit paths (page rows,
 * getSpl00BatCtlFlowForEidtById) rewrite batDt with DateUtil.yyyyMMddToYyyy_MM_dd. Save assigns a
 * fresh UUID key, and update copies editable fields onto the stored record and saves that. The
 * plain list, count and get-by-id return DAO results with no date conversion.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.Spl00BatCtlFlowDao;
import com.jaltavik.pojo.Spl00BatCtlFlow;
import com.jaltavik.service.Spl00BatCtlFlowService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("spl00BatCtlFlowService")
public class Spl00BatCtlFlowServiceImpl extends BaseServiceImpl implements Spl00BatCtlFlowService{

    private Logger logger = Logger.getLogger(Spl00BatCtlFlowServiceImpl.class);
	/**
	 * Every read and write in this service goes through this DAO.
	 */
	@Autowired
	private Spl00BatCtlFlowDao spl00BatCtlFlowDao;
	@Autowired
	private UserDAO userDao;
	
    /**
     * (non-Javadoc)
     * 描述：查询符合条件的结果集，不分页
     * @param spl00BatCtlFlow
     * @param orderby
     * @param offset
     * @param pageSize
     * @return
     */
    @Override
    public List<Spl00BatCtlFlow> querySpl00BatCtlFlowList(Spl00BatCtlFlow spl00BatCtlFlow, String orderby, int offset, int pageSize) {
        logger.debug("进入方法:querySpl00BatCtlFlowList,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
        // Unlike the page query, the filter's batDt is passed through unconverted and the returned
        // rows are not converted for display.
        List<Spl00BatCtlFlow> list = spl00BatCtlFlowDao.querySpl00BatCtlFlowList(spl00BatCtlFlow, orderby, offset, pageSize);
        logger.debug("结束方法:querySpl00BatCtlFlowList,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
        return list;
    }
	
	/**
     * (non-Javadoc)
     * 描述：查询分页的sql
     * @param spl00BatCtlFlow
     * @param orderby
     * @param offset
     * @param pageSize
     * @param user
     * @return
     */
    @Override
    public Page<Spl00BatCtlFlow> querySpl00BatCtlFlowPage(Spl00BatCtlFlow spl00BatCtlFlow, String orderby, int offset, int pageSize, ISecurityUser user) {
        logger.debug("进入方法:querySpl00BatCtlFlowPage,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
        // Normalizes the filter's batDt in place, so the caller's filter object is changed by this
        // call.
        formateDate(spl00BatCtlFlow);
        Page<Spl00BatCtlFlow> page = spl00BatCtlFlowDao.querySpl00BatCtlFlowPage(spl00BatCtlFlow, orderby, offset, pageSize, user);
         // A null or empty page is returned as is and skips the conversion loop, so a null page
         // reaches the caller as null.
         if(page==null || page.getData()==null || page.getData().size()==0){
             return page;
         }
         // Each row's batDt is rewritten in place into the edit form, so the returned page no
         // longer holds the stored date form.
         for (Spl00BatCtlFlow item : page.getData()) {
        	 formateDateForEdit(item);
         }
        return page;
    }

    /**
     * (non-Javadoc)
     * 描述：查询符合条件的记录数
     * @param spl00BatCtlFlow
     * @return
     */
    @Override
    public int querySpl00BatCtlFlowListCount(Spl00BatCtlFlow spl00BatCtlFlow) {
        logger.debug("进入方法:querySpl00BatCtlFlowListCount,参数,spl00BatCtlFlow:"+spl00BatCtlFlow);
        logger.debug("结束方法:querySpl00BatCtlFlowListCount,参数,spl00BatCtlFlow:"+spl00BatCtlFlow);
        // The filter goes straight to the DAO without formateDate, unlike
        // querySpl00BatCtlFlowPage.
        return spl00BatCtlFlowDao.querySpl00BatCtlFlowListCount(spl00BatCtlFlow);
    }
	
	/**
     * (non-Javadoc)
     * 描述： 新增记录
     * @param spl00BatCtlFlow
     * @param userId
     * @throws BusinessException
     */
    @Override
    public void saveSpl00BatCtlFlow(Spl00BatCtlFlow spl00BatCtlFlow, String userId) throws BusinessException {
        logger.debug("进入方法:saveSpl00BatCtlFlow,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",userId:"+userId);
        // Rejects a null record before any field is touched.
        if(spl00BatCtlFlow == null) {
            throw new RuntimeException("记录为空");
        }
        // Always overwrites serlNo with a new UUID, so any key the caller set is discarded and
        // each save creates a new key.
        spl00BatCtlFlow.setSerlNo(UUIDUtils.getUUID());
        // batDt is normalized before validation and before the DAO save.
        formateDate(spl00BatCtlFlow);
        checkSpl00BatCtlFlow(spl00BatCtlFlow);
        spl00BatCtlFlowDao.save(spl00BatCtlFlow);
        logger.debug("结束方法:saveSpl00BatCtlFlow,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",userId:"+userId);
    }
    
    /**
     * 日期格式化
     * @param spl00BatCtlFlow
     */
    private void formateDate(Spl00BatCtlFlow spl00BatCtlFlow) {
        logger.debug("进入方法:formateDate,参数,spl00BatCtlFlow:"+spl00BatCtlFlow);
        //前台no格式,后台字符串格式
        if(spl00BatCtlFlow == null){
            return;
        }
        // Replaces batDt on the passed object itself with the DateUtil.toYyyyMMdd result. Nothing
        // is copied.
        spl00BatCtlFlow.setBatDt(DateUtil.toYyyyMMdd(spl00BatCtlFlow.getBatDt()));
        logger.debug("结束方法:formateDate,参数,spl00BatCtlFlow:"+spl00BatCtlFlow);
    }

    /**
     * 日期处理,用于编辑时处理
     * @param spl00BatCtlFlow
     */
    private void formateDateForEdit(Spl00BatCtlFlow spl00BatCtlFlow) {
        logger.debug("进入方法:formateDateForEdit,参数,spl00BatCtlFlow:"+spl00BatCtlFlow);
        //前台数据转换，页面控件格式
        if(spl00BatCtlFlow == null){
            logger.debug("结束方法:formateDateForEdit,参数,spl00BatCtlFlow:"+spl00BatCtlFlow);
            return;
        }
        // Reverse direction of formateDate, again mutating the object in place.
        spl00BatCtlFlow.setBatDt(DateUtil.yyyyMMddToYyyy_MM_dd(spl00BatCtlFlow.getBatDt()));
        logger.debug("结束方法:formateDateForEdit,参数,spl00BatCtlFlow:"+spl00BatCtlFlow);
    }
	
    /**
     * 描述：校验数据
     * @param spl00BatCtlFlow
     * @throws BusinessException
     */
    private void checkSpl00BatCtlFlow(Spl00BatCtlFlow spl00BatCtlFlow) {
        logger.debug("进入方法:checkSpl00BatCtlFlow,参数,spl00BatCtlFlow:"+spl00BatCtlFlow);
        // The only rule enforced is that the record is non-null.
        if(spl00BatCtlFlow == null) {
            throw new BusinessException("数据为空!");
        }
        logger.debug("结束方法:checkSpl00BatCtlFlow,参数,spl00BatCtlFlow:"+spl00BatCtlFlow);
    }

    /**
     * (non-Javadoc)
     * 描述： 更新记录
     * @param spl00BatCtlFlow
     * @param user
     */
    @Override
    public void updateSpl00BatCtlFlow(Spl00BatCtlFlow spl00BatCtlFlow, ISecurityUser user) {
        logger.debug("进入方法:updateSpl00BatCtlFlow,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",user:"+user);
        if(spl00BatCtlFlow == null){
            throw new BusinessException("记录为空");
        }
        // Looks up the stored record by the incoming serlNo, which must name an existing row or
        // the update fails.
        Spl00BatCtlFlow old = getSpl00BatCtlFlowById(spl00BatCtlFlow.getSerlNo());
        if(old == null){
            throw new BusinessException("未找到要修改的记录,id:" + spl00BatCtlFlow.getSerlNo());
        }
        // Only these six fields are copied. serlNo and any other fields keep their stored values,
        // and lastUpdTime comes from the caller rather than being set here.
        old.setBatDt(spl00BatCtlFlow.getBatDt());
        old.setVersNo(spl00BatCtlFlow.getVersNo());
        old.setPromoter(spl00BatCtlFlow.getPromoter());
        old.setBatStat(spl00BatCtlFlow.getBatStat());
        old.setLastUpdTime(spl00BatCtlFlow.getLastUpdTime());
        old.setRmrk(spl00BatCtlFlow.getRmrk());
        // The copied batDt goes through the same normalization as on save before the record is
        // stored.
        formateDate(old);
        checkSpl00BatCtlFlow(old);
        // Saves the loaded record, not the caller's object.
        spl00BatCtlFlowDao.save(old);
        logger.debug("结束方法:updateSpl00BatCtlFlow,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",user:"+user);
    }
    
    /**
     * (non-Javadoc)
     * 描述：根据id获取信息
     * @param id
     * @return
     */
    @Override
    public Spl00BatCtlFlow getSpl00BatCtlFlowById(String id) {
        logger.debug("进入方法:getSpl00BatCtlFlowById,参数,id:"+id);
        logger.debug("结束方法:getSpl00BatCtlFlowById,参数,id:"+id);
        // Returns the stored form without date conversion, and may return null. Both update and
        // the edit lookup build on this.
        return spl00BatCtlFlowDao.getSpl00BatCtlFlowById(id);
    }

    /**
     * (non-Javadoc)
     * 描述：根据id获取用于编辑
     * @param id
     * @return
     */
    @Override
    public Spl00BatCtlFlow getSpl00BatCtlFlowForEidtById(String id) {
        logger.debug("进入方法:getSpl00BatCtlFlowForEidtById,参数,id:"+id);
        Spl00BatCtlFlow d = getSpl00BatCtlFlowById(id);
        // formateDateForEdit returns early on null, so a missing id yields null to the caller.
        formateDateForEdit(d);
        logger.debug("结束方法:getSpl00BatCtlFlowForEidtById,参数,id:"+id);
        return d;
    }

    /**
     * (non-Javadoc)
     * 描述： 根据id删除记录
     * @param id
     */
    @Override
    public void delete(String id) {
        logger.debug("进入方法:delete,参数,id:"+id);
        logger.debug("结束方法:delete,参数,id:"+id);
        // Deletes by the serlNo key.
        spl00BatCtlFlowDao.delete(id);
    }

}
