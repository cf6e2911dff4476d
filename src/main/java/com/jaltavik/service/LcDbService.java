package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.LcDb;

import java.util.List;

/**
 * 网贷权限接口
 */
public interface LcDbService extends IBaseService {
    /**
     * 网贷权限list
     * @param lcDb 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @return
     */
    List<LcDb> queryLcDbList(LcDb lcDb, String orderBy, int start, int limit);

    /**
     *　网贷权限　page
     * @param lcDb 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @param user 当期用户
     * @return
     */
    Page<LcDb> queryLcDbPage(LcDb lcDb, String orderBy, int start, int limit, ISecurityUser user);

    /**
     * 查询满足条件的网贷权限数量
     * @param lcDb 查询条件
     * @return
     */
    int queryLcDbListCount(LcDb lcDb);

    /**
     * 查询网贷权限详细
     * @param id 网贷ID
     * @return
     */
    LcDb getLcDbById(String id);

    /**
     * 查询网贷权限详细 for edit
     * @param id 网贷ID
     * @return
     */
    LcDb getLcDbForEidtById(String id);

    /**
     * 保存网贷权限
     * @param lcDb 网贷权限
     * @param userId 当前用户
     * @return
     */
    void saveLcDb(LcDb lcDb, String userId);

    /**
     * 修改网贷权限
     * @param lcDb 网贷权限
     * @param user 当期用户
     * @return
     */
    void updateLcDb(LcDb lcDb, ISecurityUser user);

    /**
     * 删除网贷权限
     * @param id 网贷ID
     * @return
     */
    void delete(String id);

    /**
     * 查询可用网贷权限
     * @return
     */
    List<LcDb> getAvail();

    /**
     * 更新用户对应可操作网贷权限
     * @param dbStatus_fyz 肺原中心
     * @param dbStatus_fa 随访中心
     * @param dbStatus_sys 系统管理员
     * @param blId 权限
     * @param user 当前用户
     * @return
     */
    void updateLcDbMenu(String dbStatus_fyz, String dbStatus_fa, String dbStatus_sys, String[] blId, ISecurityUser user) throws Exception;
}
