package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.LcLungCancerBasic;

import java.util.List;

/**
 * 肺癌基础（照片）信息接口
 */
public interface LcLungCancerBasicService extends IBaseService {
    /**
     * 肺癌基础（照片）信息list
     * @param lcLungCancerBasic 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @return
     */
    List<LcLungCancerBasic> queryLcLungCancerBasicList(LcLungCancerBasic lcLungCancerBasic, String orderBy, int start, int limit);

    /**
     *　肺癌基础（照片）信息page
     * @param lcLungCancerBasic 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @param user 当期用户
     * @return
     */
    Page<LcLungCancerBasic> queryLcLungCancerBasicPage(LcLungCancerBasic lcLungCancerBasic, String orderBy, int start, int limit, ISecurityUser user);

    /**
     * 查询满足条件的肺癌基础（照片）信息数量
     * @param lcLungCancerBasic 查询条件
     * @return
     */
    int queryLcLungCancerBasicListCount(LcLungCancerBasic lcLungCancerBasic);

    /**
     * 查询肺癌基础（照片）信息详细
     * @param id 肺癌基础（照片）信息ID
     * @return
     */
    LcLungCancerBasic getLcLungCancerBasicById(String id);

    /**
     * 查询肺癌基础（照片）信息详细 for edit
     * @param id 肺癌基础（照片）信息ID
     * @return
     */
    LcLungCancerBasic getLcLungCancerBasicForEidtById(String id);

    /**
     * 保存肺癌基础（照片）信息
     * @param lcLungCancerBasic 肺癌基础（照片）信息
     * @param userId 当前用户
     * @return
     */
    void saveLcLungCancerBasic(LcLungCancerBasic lcLungCancerBasic, String userId);

    /**
     * 修改肺癌基础（照片）信息
     * @param lcLungCancerBasic 肺癌基础（照片）信息
     * @param user 当期用户
     * @return
     */
    void updateLcLungCancerBasic(LcLungCancerBasic lcLungCancerBasic, ISecurityUser user);

    /**
     * 删除肺癌基础（照片）信息
     * @param id 肺癌基础（照片）信息ID
     * @return
     */
    void delete(String id);

    /**
     * 根据借据号回去病例信息
     * @param blId
     * @return
     */
    LcLungCancerBasic getLcLungCancerBasicByBlId(String blId);

    /**
     * 根据借据号回去病例信息List
     * @param blId
     * @return
     */
    List<LcLungCancerBasic> getLcLungCancerBasicListByBlId(String blId);
}
