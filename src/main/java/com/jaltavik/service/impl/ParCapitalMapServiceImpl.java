/*
 * Service for capital mapping records that passes list, page, count, lookup and delete calls
 * through to its DAO. startDt and dtTrmn are the two date fields it treats specially. Before every
 * save or update, formateDate converts them through DateUtil.toYyyyMMdd. On page results and the
 * edit lookup, formateDateForEdit converts them through DateUtil.yyyyMMddToYyyy_MM_dd. An update
 * loads the stored record, copies nine fields from the request onto it, and saves it through the
 * same format and check steps as a new record.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.ParCapitalMapDao;
import com.jaltavik.pojo.ParCapitalMap;
import com.jaltavik.service.ParCapitalMapService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * ParCapitalMap表 的服务层实现类.
 *
 *
 */
@Service("parCapitalMapService")
public class ParCapitalMapServiceImpl extends BaseServiceImpl implements ParCapitalMapService {
    /**
     * Each public method logs its arguments at debug level on entry and exit; the message strings
     * are built even when debug output is off.
     */
    private Logger logger = Logger.getLogger(ParCapitalMapServiceImpl.class);

    /**
     * Every read, count, save and delete goes to this DAO; the service adds the id, the date
     * conversions, the field copying and the null checks.
     */
    @Autowired
    private ParCapitalMapDao parCapitalMapDao;


    @Autowired
    // 用户dao
    private UserDAO userDao;

    /* (non-Javadoc)
     * @see com.jaltavik.service.ParCapitalMapService#queryParCapitalMapList(com.jaltavik.pojo.ParCapitalMap, String, int, int)
     */
    @Override
    public List<ParCapitalMap> queryParCapitalMapList(ParCapitalMap parCapitalMap, String orderby, int offset, int pageSize) {
        logger.debug("进入方法:queryParCapitalMapList,参数,parCapitalMap:" + parCapitalMap
                        + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);

        // Records in this list do not go through formateDateForEdit, so their dates stay in the
        // form the DAO returns.
        List<ParCapitalMap> list =   parCapitalMapDao.queryParCapitalMapList(parCapitalMap, orderby, offset, pageSize);

        logger.debug("结束方法:queryParCapitalMapList,参数,parCapitalMap:" + parCapitalMap
                + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);

        return list;
    }

    /* (non-Javadoc)
     * @see com.jaltavik.service.ParCapitalMapService#queryParCapitalMapPage(com.jaltavik.pojo.ParCapitalMap, String, int, int, ISecurityUser)
     */
    @Override
    public Page<ParCapitalMap> queryParCapitalMapPage(ParCapitalMap parCapitalMap, String orderby, int offset, int pageSize, ISecurityUser user) {
        logger.debug("进入方法:queryParCapitalMapPage,参数,parCapitalMap:"+ parCapitalMap +",orderby:"+orderby+",offset:"+offset+",pageSize:"+ pageSize);

        // The user is passed only to the DAO; the service itself does not read it.
        Page<ParCapitalMap> page = parCapitalMapDao.queryParCapitalMapPage(parCapitalMap, orderby, offset, pageSize,user);
        // A null page comes back as null and a page with zero records comes back unchanged, so the
        // date conversion runs only when there is data.
        if (page == null || page.getData() == null || page.getData().size() == 0) {
            return page;
        }
        // Dates are rewritten in place on each record of the returned page.
        for (ParCapitalMap dto : page.getData()) {

            formateDateForEdit(dto);
        }
        return page;
    }

    /* (non-Javadoc)
     * @see com.jaltavik.service.ParCapitalMapService#queryParCapitalMapListCount(com.jaltavik.pojo.ParCapitalMap)
     */
    @Override
    public int queryParCapitalMapListCount(ParCapitalMap parCapitalMap) {
        logger.debug("进入方法:queryParCapitalMapListCount,参数,parCapitalMap:" + parCapitalMap);

        logger.debug("结束方法:queryParCapitalMapListCount,参数,parCapitalMap:" + parCapitalMap);

        return parCapitalMapDao.queryParCapitalMapListCount(parCapitalMap);
    }

    /* (non-Javadoc)
     * @see com.jaltavik.service.ParCapitalMapService#saveParCapitalMap(com.jaltavik.pojo.ParCapitalMap,String)
     */
    @Override
    public void saveParCapitalMap(ParCapitalMap parCapitalMap,String userId) throws BusinessException
    {
        logger.debug("进入方法:saveParCapitalMap,参数,parCapitalMap:"+parCapitalMap+",userId:"+userId);

        // A null record is rejected before any setter runs on it.
        if(parCapitalMap ==  null)
        {
            throw new RuntimeException("记录为空");
        }
        // A new UUID always replaces any id the caller set, so each call stores a new record.
        // userId appears only in the log; no creation stamps are set here.
        parCapitalMap.setId(UUIDUtils.getUUID());
        // The dates are converted before the check and the save, so the DAO receives them in the
        // DateUtil.toYyyyMMdd form.
        formateDate(parCapitalMap);
        checkParCapitalMap(parCapitalMap);
        parCapitalMapDao.save(parCapitalMap);


        logger.debug("结束方法:saveParCapitalMap,参数,parCapitalMap:"+parCapitalMap+",userId:"+userId);

    }

    /**
     * 保存的时候转换一下时间参数格式
     * @param parCapitalMap
     */
    private void formateDate(ParCapitalMap parCapitalMap) {
        logger.debug("进入方法:formateDate,参数,parCapitalMap:"+parCapitalMap);

        if(parCapitalMap ==  null)
        {
            // On null the method returns early, without the exit log.
            return;
        }
        // Both dates are converted the same way; a caller adding another date field has to add it
        // here and in formateDateForEdit.
        parCapitalMap.setStartDt(DateUtil.toYyyyMMdd(parCapitalMap.getStartDt()));
        parCapitalMap.setDtTrmn(DateUtil.toYyyyMMdd(parCapitalMap.getDtTrmn()));
        logger.debug("结束方法:formateDate,参数,parCapitalMap:"+parCapitalMap);

    }

    /**
     * 页面编辑时使用的时间格式处理
     * @param parCapitalMap
     */
    private void formateDateForEdit(ParCapitalMap parCapitalMap) {
        logger.debug("进入方法:formateDateForEdit,参数,parCapitalMap:"+ parCapitalMap);

        if(parCapitalMap ==  null)
        {
            // Null is accepted because getParCapitalMapForEidtById passes on whatever the lookup
            // returned, including a miss.
            logger.debug("结束方法:formateDateForEdit,参数,parCapitalMap:"+ parCapitalMap);

            return;
        }
        // These conversions are applied only on read paths, namely the page query and the edit
        // lookup.
        parCapitalMap.setStartDt(DateUtil.yyyyMMddToYyyy_MM_dd(parCapitalMap.getStartDt()));
        parCapitalMap.setDtTrmn(DateUtil.yyyyMMddToYyyy_MM_dd(parCapitalMap.getDtTrmn()));
        logger.debug("结束方法:formateDateForEdit,参数,parCapitalMap:"+ parCapitalMap);

    }

    /**
     * 保存前检测
     * @param parCapitalMap
     */
    private void checkParCapitalMap(ParCapitalMap parCapitalMap) {
        logger.debug("进入方法:checkParCapitalMap,参数,parCapitalMap:"+ parCapitalMap);

        if (parCapitalMap == null){
            // A null record is reported as a BusinessException.
            throw new BusinessException("数据为空!");
        }

        logger.debug("结束方法:checkParCapitalMap,参数,parCapitalMap:"+ parCapitalMap);

    }

    /* (non-Javadoc)
     * @see com.jaltavik.service.ParCapitalMapService#updateParCapitalMap(com.jaltavik.pojo.ParCapitalMap, ISecurityUser)
     */
    @Override
    public void updateParCapitalMap(ParCapitalMap parCapitalMap,ISecurityUser user)
    {
        logger.debug("进入方法:updateParCapitalMap,参数,parCapitalMap:"+parCapitalMap+",user:"+user);

        if(parCapitalMap ==  null)
        {
            throw new BusinessException("记录为空" );
        }
        // Edits are applied to the stored record, so its id and any field not copied below keep
        // their stored values.
        ParCapitalMap old = getParCapitalMapById(parCapitalMap.getId());
        if(old == null )
        {
            throw new BusinessException("未找到要修改的记录,id:"+parCapitalMap.getId());
        }
        old.setItemTyp(parCapitalMap.getItemTyp());
        old.setTypCd(parCapitalMap.getTypCd());
        old.setTypNm(parCapitalMap.getTypNm());
        old.setSubjCd(parCapitalMap.getSubjCd());
        old.setSubjNm(parCapitalMap.getSubjNm());
        old.setCptlDir(parCapitalMap.getCptlDir());
        old.setRmrk(parCapitalMap.getRmrk());
        // The dates are copied as sent, possibly in the edit form, and the formateDate call below
        // converts them before the save.
        old.setStartDt(parCapitalMap.getStartDt());
        old.setDtTrmn(parCapitalMap.getDtTrmn());
        // The merged record goes through the same format and check steps as a new one.
        formateDate(old);
        checkParCapitalMap(old);
        parCapitalMapDao.save(old);
        logger.debug("结束方法:updateParCapitalMap,参数,parCapitalMap:"+parCapitalMap+",user:"+user);

    }


    /* (non-Javadoc)
     * @see com.jaltavik.service.ParCapitalMapService#getParCapitalMapById(java.lang.String)
     */
    @Override
    public ParCapitalMap getParCapitalMapById(String id) {
        logger.debug("进入方法:getParCapitalMapById,参数,id:"+id);

        logger.debug("结束方法:getParCapitalMapById,参数,id:"+id);

        return parCapitalMapDao.getParCapitalMapById(id);
    }

    /* (non-Javadoc)
     * @see com.jaltavik.service.ParCapitalMapService#getParCapitalMapForEidtById(java.lang.String)
     */
    @Override
    public ParCapitalMap getParCapitalMapForEidtById(String id) {
        logger.debug("进入方法:getParCapitalMapForEidtById,参数,id:"+id);

        // A missing id yields null here, and the method then returns null.
        ParCapitalMap d = getParCapitalMapById(id);
        formateDateForEdit(d);

        logger.debug("结束方法:getParCapitalMapForEidtById,参数,id:"+id);

        return d;
    }

    /**
     * @see ParCapitalMapService#delete(String)
     */
    @Override
    public void delete(String id) {
        logger.debug("进入方法:delete,参数,id:"+id);

        logger.debug("结束方法:delete,参数,id:"+id);

        // The exit message is logged before the delete runs.
        parCapitalMapDao.delete(id);
    }

}
