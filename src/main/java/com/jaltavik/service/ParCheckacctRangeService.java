package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParCheckacctRange;

import java.util.List;

/**
 * 投资风格基础表2 校验范围接口
 */
public interface ParCheckacctRangeService extends IBaseService {
    /**
     * 投资风格基础表2 校验范围list
     * @param parCheckacctRange 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @return
     */
    List<ParCheckacctRange> queryParCheckacctRangeList(ParCheckacctRange parCheckacctRange, String orderBy, int start, int limit);

    /**
     *　投资风格基础表2 校验范围page
     * @param parCheckacctRange 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @param user 当期用户
     * @return
     */
    Page<ParCheckacctRange> queryParCheckacctRangePage(ParCheckacctRange parCheckacctRange, String orderBy, int start, int limit, ISecurityUser user);

    /**
     * 查询满足条件的投资风格基础表2 校验范围数量
     * @param parCheckacctRange 查询条件
     * @return
     */
    int queryParCheckacctRangeListCount(ParCheckacctRange parCheckacctRange);

    /**
     * 查询投资风格基础表2 校验范围详细
     * @param id 投资风格基础表2 校验范围ID
     * @return
     */
    ParCheckacctRange getParCheckacctRangeById(String id);

    /**
     * 查询投资风格基础表2 校验范围详细 for edit
     * @param id 投资风格基础表2 校验范围ID
     * @return
     */
    ParCheckacctRange getParCheckacctRangeForEidtById(String id);

    /**
     * 保存投资风格基础表2 校验范围
     * @param parCheckacctRange 投资风格基础表2 校验范围
     * @param userId 当前用户
     * @return
     */
    void saveParCheckacctRange(ParCheckacctRange parCheckacctRange, String userId);

    /**
     * 修改投资风格基础表2 校验范围
     * @param parCheckacctRange 投资风格基础表2 校验范围
     * @param user 当期用户
     * @return
     */
    void updateParCheckacctRange(ParCheckacctRange parCheckacctRange, ISecurityUser user);

    /**
     * 删除投资风格基础表2 校验范围
     * @param id 投资风格基础表2 校验范围ID
     * @return
     */
    void delete(String id);
}
