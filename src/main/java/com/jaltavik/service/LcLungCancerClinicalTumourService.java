package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.LcLungCancerClinicalTumour;

import java.util.List;

/**
 * 临床肿瘤学接口
 */
public interface LcLungCancerClinicalTumourService extends IBaseService {
    /**
     * 临床肿瘤学信息list
     * @param lcLungCancerClinicalTumour 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @return
     */
    List<LcLungCancerClinicalTumour> queryLcLungCancerClinicalTumourList(LcLungCancerClinicalTumour lcLungCancerClinicalTumour, String orderBy, int start, int limit);

    /**
     *　临床肿瘤学信息page
     * @param lcLungCancerClinicalTumour 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @param user 当期用户
     * @return
     */
    Page<LcLungCancerClinicalTumour> queryLcLungCancerClinicalTumourPage(LcLungCancerClinicalTumour lcLungCancerClinicalTumour, String orderBy, int start, int limit, ISecurityUser user);

    /**
     * 查询满足条件的临床肿瘤学信息数量
     * @param lcLungCancerClinicalTumour 查询条件
     * @return
     */
    int queryLcLungCancerClinicalTumourListCount(LcLungCancerClinicalTumour lcLungCancerClinicalTumour);

    /**
     * 查询临床肿瘤学信息详细
     * @param id 临床肿瘤学信息ID
     * @return
     */
    LcLungCancerClinicalTumour getLcLungCancerClinicalTumourById(String id);

    /**
     * 查询临床肿瘤学信息详细 for edit
     * @param id 临床肿瘤学信息ID
     * @return
     */
    LcLungCancerClinicalTumour getLcLungCancerClinicalTumourForEidtById(String id);

    /**
     * 保存临床肿瘤学信息
     * @param lcLungCancerClinicalTumour 临床肿瘤学信息
     * @param userId 当前用户
     * @return
     */
    void saveLcLungCancerClinicalTumour(LcLungCancerClinicalTumour lcLungCancerClinicalTumour, String userId);

    /**
     * 修改临床肿瘤学信息
     * @param lcLungCancerClinicalTumour 临床肿瘤学信息
     * @param user 当期用户
     * @return
     */
    void updateLcLungCancerClinicalTumour(LcLungCancerClinicalTumour lcLungCancerClinicalTumour, ISecurityUser user);

    /**
     * 删除临床肿瘤学信息
     * @param id 临床肿瘤学信息ID
     * @return
     */
    void delete(String id);

    /**
     * 根据病例blId查询临床肿瘤学信息
     * @param blId 病例blId
     * @return
     */
    LcLungCancerClinicalTumour getLcLungCancerClinicalTumourByBlId(String blId);
}
