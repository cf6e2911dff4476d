package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParCapitalMap;

import java.util.List;

/**
 * 投资风格映射 新表1接口
 */
public interface ParCapitalMapService extends IBaseService {
    /**
     * 投资风格映射 新表1list
     * @param parCapitalMap 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @return
     */
    List<ParCapitalMap> queryParCapitalMapList(ParCapitalMap parCapitalMap, String orderBy, int start, int limit);

    /**
     *　投资风格映射 新表1page
     * @param parCapitalMap 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @param user 当期用户
     * @return
     */
    Page<ParCapitalMap> queryParCapitalMapPage(ParCapitalMap parCapitalMap, String orderBy, int start, int limit, ISecurityUser user);

    /**
     * 查询满足条件的投资风格映射 新表1数量
     * @param parCapitalMap 查询条件
     * @return
     */
    int queryParCapitalMapListCount(ParCapitalMap parCapitalMap);

    /**
     * 查询投资风格映射 新表1详细
     * @param id 投资风格映射 新表1ID
     * @return
     */
    ParCapitalMap getParCapitalMapById(String id);

    /**
     * 查询投资风格映射 新表1详细 for edit
     * @param id 投资风格映射 新表1ID
     * @return
     */
    ParCapitalMap getParCapitalMapForEidtById(String id);

    /**
     * 保存投资风格映射 新表1
     * @param parCapitalMap 投资风格映射 新表1
     * @param userId 当前用户
     * @return
     */
    void saveParCapitalMap(ParCapitalMap parCapitalMap, String userId);

    /**
     * 修改投资风格映射 新表1
     * @param parCapitalMap 投资风格映射 新表1
     * @param user 当期用户
     * @return
     */
    void updateParCapitalMap(ParCapitalMap parCapitalMap, ISecurityUser user);

    /**
     * 删除投资风格映射 新表1
     * @param id 投资风格映射 新表1ID
     * @return
     */
    void delete(String id);
}
