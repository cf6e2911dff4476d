package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParDataCheckRulesOrg;

import java.util.List;

/**
 * 外部基础表 数据时间接口
 */
public interface ParDataCheckRulesOrgService extends IBaseService {
    /**
     * 外部基础表 数据时间list
     * @param parDataCheckRulesOrg 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @return
     */
    List<ParDataCheckRulesOrg> queryParDataCheckRulesOrgList(ParDataCheckRulesOrg parDataCheckRulesOrg, String orderBy, int start, int limit);

    /**
     * 　外部基础表 数据时间page
     * @param parDataCheckRulesOrg 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @param user 当期用户
     * @return
     */
    Page<ParDataCheckRulesOrg> queryParDataCheckRulesOrgPage(ParDataCheckRulesOrg parDataCheckRulesOrg, String orderBy, int start, int limit, ISecurityUser user);

    /**
     * 查询满足条件的外部基础表 数据时间数量
     * @param parDataCheckRulesOrg 查询条件
     * @return
     */
    int queryParDataCheckRulesOrgListCount(ParDataCheckRulesOrg parDataCheckRulesOrg);

    /**
     * 查询外部基础表 数据时间详细
     * @param id 外部基础表 数据时间ID
     * @return
     */
    ParDataCheckRulesOrg getParDataCheckRulesOrgById(String id);

    /**
     * 查询外部基础表 数据时间详细 for edit
     * @param id 外部基础表 数据时间ID
     * @return
     */
    ParDataCheckRulesOrg getParDataCheckRulesOrgForEidtById(String id);

    /**
     * 保存外部基础表 数据时间
     * @param parDataCheckRulesOrg 外部基础表 数据时间
     * @param userId 当前用户
     * @return
     */
    void saveParDataCheckRulesOrg(ParDataCheckRulesOrg parDataCheckRulesOrg, String userId);

    /**
     * 修改外部基础表 数据时间
     * @param parDataCheckRulesOrg 外部基础表 数据时间
     * @param user 当期用户
     * @return
     */
    void updateParDataCheckRulesOrg(ParDataCheckRulesOrg parDataCheckRulesOrg, ISecurityUser user);

    /**
     * 删除外部基础表 数据时间
     * @param id 外部基础表 数据时间ID
     * @return
     */
    void delete(String id);
}
