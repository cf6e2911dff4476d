package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.LcDbBlItem;

import java.util.List;

/**
 * 网贷对象接口
 */
public interface LcDbBlItemService extends IBaseService {
    /**
     * 网贷对象list
     * @param lcDbBlItem 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @return
     */
    List<LcDbBlItem> queryLcDbBlItemList(LcDbBlItem lcDbBlItem, String orderBy, int start, int limit);

    /**
     *　网贷对象page
     * @param lcDbBlItem 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @param user 当期用户
     * @return
     */
    Page<LcDbBlItem> queryLcDbBlItemPage(LcDbBlItem lcDbBlItem, String orderBy, int start, int limit, ISecurityUser user);

    /**
     * 查询满足条件的网贷对象数量
     * @param lcDbBlItem 查询条件
     * @return
     */
    int queryLcDbBlItemListCount(LcDbBlItem lcDbBlItem);

    /**
     * 查询网贷对象详细
     * @param id 网贷对象ID
     * @return
     */
    LcDbBlItem getLcDbBlItemById(String id);

    /**
     * 查询网贷对象详细 for edit
     * @param id 网贷对象ID
     * @return
     */
    LcDbBlItem getLcDbBlItemForEidtById(String id);

    /**
     * 保存网贷对象
     * @param lcDbBlItem 网贷对象
     * @param userId 当前用户
     * @return
     */
    void saveLcDbBlItem(LcDbBlItem lcDbBlItem, String userId);

    /**
     * 修改网贷对象
     * @param lcDbBlItem 网贷对象
     * @param user 当期用户
     * @return
     */
    void updateLcDbBlItem(LcDbBlItem lcDbBlItem, ISecurityUser user);

    /**
     * 删除网贷对象
     * @param id 网贷对象ID
     * @return
     */
    void delete(String id);

    /**
     * 查询网贷对象根据菜单ID
     * @param dbId 权限ID
     * @return
     */
    List<LcDbBlItem> getLcDbBlItemByDbId(String dbId);

    /**
     * 删除网贷对象（删除所有）
     * @return
     */
    void deleteAll();
}
