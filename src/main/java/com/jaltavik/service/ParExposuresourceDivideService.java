package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParExposuresourceDivide;

import java.util.List;

/**
 * 计算模型适用范围配置表接口
 */
public interface ParExposuresourceDivideService extends IBaseService {
    /**
     * 计算模型适用范围配置表list
     * @param parExposuresourceDivide 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @return
     */
    List<ParExposuresourceDivide> queryParExposuresourceDivideList(ParExposuresourceDivide parExposuresourceDivide, String orderBy, int start, int limit);

    /**
     * 　计算模型适用范围配置表page
     * @param parExposuresourceDivide 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @param user 当期用户
     * @return
     */
    Page<ParExposuresourceDivide> queryParExposuresourceDividePage(ParExposuresourceDivide parExposuresourceDivide, String orderBy, int start, int limit, ISecurityUser user);

    /**
     * 查询满足条件的计算模型适用范围配置表数量
     * @param parExposuresourceDivide 查询条件
     * @return
     */
    int queryParExposuresourceDivideListCount(ParExposuresourceDivide parExposuresourceDivide);

    /**
     * 查询计算模型适用范围配置表详细
     * @param id 计算模型适用范围配置表ID
     * @return
     */
    ParExposuresourceDivide getParExposuresourceDivideById(String id);

    /**
     * 查询计算模型适用范围配置表详细 for edit
     * @param id 计算模型适用范围配置表ID
     * @return
     */
    ParExposuresourceDivide getParExposuresourceDivideForEidtById(String id);

    /**
     * 保存计算模型适用范围配置表
     * @param parExposuresourceDivide 计算模型适用范围配置表
     * @param userId 当前用户
     * @return
     */
    void saveParExposuresourceDivide(ParExposuresourceDivide parExposuresourceDivide, String userId);

    /**
     * 修改计算模型适用范围配置表
     * @param parExposuresourceDivide 计算模型适用范围配置表
     * @param user 当期用户
     * @return
     */
    void updateParExposuresourceDivide(ParExposuresourceDivide parExposuresourceDivide, ISecurityUser user);

    /**
     * 删除计算模型适用范围配置表
     * @param id 计算模型适用范围配置表ID
     * @return
     */
    void delete(String id);
}
