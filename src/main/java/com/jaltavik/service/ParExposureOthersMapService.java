package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParExposureOthersMap;

import java.util.List;

/**
 * 特殊资产类型标识表 暴露映射接口
 */
public interface ParExposureOthersMapService extends IBaseService {
    /**
     * 特殊资产类型标识表 暴露映射list
     * @param parExposureOthersMap 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @return
     */
    List<ParExposureOthersMap> queryParExposureOthersMapList(ParExposureOthersMap parExposureOthersMap, String orderBy, int start, int limit);

    /**
     * 　特殊资产类型标识表 暴露映射page
     * @param parExposureOthersMap 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @param user 当期用户
     * @return
     */
    Page<ParExposureOthersMap> queryParExposureOthersMapPage(ParExposureOthersMap parExposureOthersMap, String orderBy, int start, int limit, ISecurityUser user);

    /**
     * 查询满足条件的特殊资产类型标识表 暴露映射数量
     * @param parExposureOthersMap 查询条件
     * @return
     */
    int queryParExposureOthersMapListCount(ParExposureOthersMap parExposureOthersMap);

    /**
     * 查询特殊资产类型标识表 暴露映射详细
     * @param id 特殊资产类型标识表 暴露映射ID
     * @return
     */
    ParExposureOthersMap getParExposureOthersMapById(String id);

    /**
     * 查询特殊资产类型标识表 暴露映射详细 for edit
     * @param id 特殊资产类型标识表 暴露映射ID
     * @return
     */
    ParExposureOthersMap getParExposureOthersMapForEidtById(String id);

    /**
     * 保存特殊资产类型标识表 暴露映射
     * @param parExposureOthersMap 特殊资产类型标识表 暴露映射
     * @param userId 当前用户
     * @return
     */
    void saveParExposureOthersMap(ParExposureOthersMap parExposureOthersMap, String userId);

    /**
     * 修改特殊资产类型标识表　暴露映射
     * @param parExposureOthersMap 特殊资产类型标识表 暴露映射
     * @param user 当期用户
     * @return
     */
    void updateParExposureOthersMap(ParExposureOthersMap parExposureOthersMap, ISecurityUser user);

    /**
     * 删除特殊资产类型标识表 暴露映射
     * @param id 特殊资产类型标识表 暴露映射ID
     * @return
     */
    void delete(String id);
}
