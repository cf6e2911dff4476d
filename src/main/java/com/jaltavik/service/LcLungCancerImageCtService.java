package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.LcLungCancerImageCt;

import java.util.List;

/**
 * 肿瘤医学影像数据(CT)接口
 */
public interface LcLungCancerImageCtService extends IBaseService {
    /**
     * 肿瘤医学影像数据信息list
     * @param lcLungCancerImageCt 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @return
     */
    List<LcLungCancerImageCt> queryLcLungCancerImageCtList(LcLungCancerImageCt lcLungCancerImageCt, String orderBy, int start, int limit);

    /**
     *　肿瘤医学影像数据信息page
     * @param lcLungCancerImageCt 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @param user 当期用户
     * @return
     */
    Page<LcLungCancerImageCt> queryLcLungCancerImageCtPage(LcLungCancerImageCt lcLungCancerImageCt, String orderBy, int start, int limit, ISecurityUser user);

    /**
     * 查询满足条件的肿瘤医学影像数据信息数量
     * @param lcLungCancerImageCt 查询条件
     * @return
     */
    int queryLcLungCancerImageCtListCount(LcLungCancerImageCt lcLungCancerImageCt);

    /**
     * 查询肿瘤医学影像数据信息详细
     * @param id 肿瘤医学影像数据信息ID
     * @return
     */
    LcLungCancerImageCt getLcLungCancerImageCtById(String id);

    /**
     * 查询肿瘤医学影像数据信息详细 for edit
     * @param id 肿瘤医学影像数据信息ID
     * @return
     */
    LcLungCancerImageCt getLcLungCancerImageCtForEidtById(String id);

    /**
     * 保存肿瘤医学影像数据信息
     * @param lcLungCancerImageCt 肿瘤医学影像数据信息
     * @param userId 当前用户
     * @return
     */
    void saveLcLungCancerImageCt(LcLungCancerImageCt lcLungCancerImageCt, String userId);

    /**
     * 修改肿瘤医学影像数据信息
     * @param lcLungCancerImageCt 肿瘤医学影像数据信息
     * @param user 当期用户
     * @return
     */
    void updateLcLungCancerImageCt(LcLungCancerImageCt lcLungCancerImageCt, ISecurityUser user);

    /**
     * 删除肿瘤医学影像数据信息
     * @param id 肿瘤医学影像数据信息ID
     * @return
     */
    void delete(String id);

    /**
     * 根据借据号回去病例信息
     * @param blId
     * @return
     */
    LcLungCancerImageCt getlcLungCancerImageCtByBlId(String blId);

    /**
     * 根据借据号回去病例信息List
     * @param blId
     * @return
     */
    List<LcLungCancerImageCt> getLcLungCancerImageCtListByBlId(String blId);
}
