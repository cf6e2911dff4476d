package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.LcBl;

import java.util.List;

/**
 * 网贷基础接口
 */
public interface LcBlService extends IBaseService {
    /**
     * 网贷基础信息list
     * @param lcLcBl 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @return
     */
    List<LcBl> queryLcBlList(LcBl lcLcBl, String orderBy, int start, int limit);

    /**
     *　网贷基础信息page
     * @param lcLcBl 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @param user 当期用户
     * @return
     */
    Page<LcBl> queryLcBlPage(LcBl lcLcBl, String orderBy, int start, int limit, ISecurityUser user);

    /**
     * 查询满足条件的网贷基础信息数量
     * @param lcLcBl 查询条件
     * @return
     */
    int queryLcBlListCount(LcBl lcLcBl);

    /**
     * 查询网贷基础信息详细
     * @param id 网贷基础信息ID
     * @return
     */
    LcBl getLcBlById(String id);

    /**
     * 查询网贷基础信息详细 for edit
     * @param id 网贷基础信息ID
     * @return
     */
    LcBl getLcBlForEidtById(String id);

    /**
     * 保存网贷基础信息
     * @param lcLcBl 网贷基础信息
     * @param userId 当前用户
     * @return
     */
    void saveLcBl(LcBl lcLcBl, String userId);

    /**
     * 修改网贷基础信息
     * @param lcLcBl 网贷基础信息
     * @param user 当期用户
     * @return
     */
    void updateLcBl(LcBl lcLcBl, ISecurityUser user);

    /**
     * 删除网贷基础信息
     * @param id 网贷基础信息ID
     * @return
     */
    void delete(String id);

    /**
     * 根据当前用户读取对应的网贷基础信息数据
     * @param userId 当前用户ID
     * @return
     */
    List<LcBl> getLcBlByUser(String userId);

    /**
     * 网贷新维护数据保存
     * @param id 数据库表ID
     * @param user 当前用户
     * @return
     */
    LcBl saveNewBl(String id, ISecurityUser user);

    /**
     * 查询审核列表
     * @param userId 审核人
     * @return
     */
    List<LcBl> getShList(String userId);

    /**
     * 审查
     * @param userId 审核人
     * @param blId 病例
     * @param shStatus 审查状态 0:未通过  1：待审核  2：已审核
     * @return
     */
    void updateShStatus(String userId, String blId, String shStatus);
}
