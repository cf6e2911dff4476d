package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParDataCheckRulesInt;

import java.util.List;

/**
 * 内部基础表 数据时间接口
 */
public interface ParDataCheckRulesIntService extends IBaseService {
    /**
     * 内部基础表 数据时间list
     * @param parDataCheckRulesInt 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @return
     */
    List<ParDataCheckRulesInt> queryParDataCheckRulesIntList(ParDataCheckRulesInt parDataCheckRulesInt, String orderBy, int start, int limit);

    /**
     * 　内部基础表 数据时间page
     * @param parDataCheckRulesInt 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @param user 当期用户
     * @return
     */
    Page<ParDataCheckRulesInt> queryParDataCheckRulesIntPage(ParDataCheckRulesInt parDataCheckRulesInt, String orderBy, int start, int limit, ISecurityUser user);

    /**
     * 查询满足条件的内部基础表 数据时间数量
     * @param parDataCheckRulesInt 查询条件
     * @return
     */
    int queryParDataCheckRulesIntListCount(ParDataCheckRulesInt parDataCheckRulesInt);

    /**
     * 查询内部基础表 数据时间详细
     * @param id 内部基础表 数据时间ID
     * @return
     */
    ParDataCheckRulesInt getParDataCheckRulesIntById(String id);

    /**
     * 查询内部基础表 数据时间详细 for edit
     * @param id 内部基础表 数据时间ID
     * @return
     */
    ParDataCheckRulesInt getParDataCheckRulesIntForEidtById(String id);

    /**
     * 保存内部基础表 数据时间
     * @param parDataCheckRulesInt 内部基础表 数据时间
     * @param userId 当前用户
     * @return
     */
    void saveParDataCheckRulesInt(ParDataCheckRulesInt parDataCheckRulesInt, String userId);

    /**
     * 修改内部基础表 数据时间
     * @param parDataCheckRulesInt 内部基础表 数据时间
     * @param user 当期用户
     * @return
     */
    void updateParDataCheckRulesInt(ParDataCheckRulesInt parDataCheckRulesInt, ISecurityUser user);

    /**
     * 删除内部基础表 数据时间
     * @param id 内部基础表 数据时间ID
     * @return
     */
    void delete(String id);
}
