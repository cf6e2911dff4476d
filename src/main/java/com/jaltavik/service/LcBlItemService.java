package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.LcBlItem;

import java.util.List;

/**
 * 网贷借据接口
 */
public interface LcBlItemService extends IBaseService {
    /**
     * 网贷借据list
     * @param lcBlItem 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @return
     */
    List<LcBlItem> queryLcBlItemList(LcBlItem lcBlItem, String orderBy, int start, int limit);

    /**
     *　网贷借据page
     * @param lcBlItem 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @param user 当期用户
     * @return
     */
    Page<LcBlItem> queryLcBlItemPage(LcBlItem lcBlItem, String orderBy, int start, int limit, ISecurityUser user);

    /**
     * 查询满足条件的网贷借据数量
     * @param lcBlItem 查询条件
     * @return
     */
    int queryLcBlItemListCount(LcBlItem lcBlItem);

    /**
     * 查询网贷借据详细
     * @param id 网贷借据ID
     * @return
     */
    LcBlItem getLcBlItemById(String id);

    /**
     * 查询网贷借据详细 for edit
     * @param id 网贷借据ID
     * @return
     */
    LcBlItem getLcBlItemForEidtById(String id);

    /**
     * 保存网贷借据
     * @param lcBlItem 网贷借据
     * @param userId 当前用户
     * @return
     */
    void saveLcBlItem(LcBlItem lcBlItem, String userId);

    /**
     * 修改网贷借据
     * @param lcBlItem 网贷借据
     * @param user 当期用户
     * @return
     */
    void updateLcBlItem(LcBlItem lcBlItem, ISecurityUser user);

    /**
     * 删除网贷借据
     * @param id 网贷借据ID
     * @return
     */
    void delete(String id);
}
