/*
 * Declares the ParOperationriskMap service contract on top of IBaseService. List and Page queries
 * are filtered by an example object, ordered by orderBy and cut by pageNo and pageSize, with a
 * count for the same filter. It also offers uid lookups, save, update and delete.
 */
package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParOperationriskMap;

import java.util.List;

/**
 * PAR_OPERATIONRISK_MAP-PAR_OPERATIONRISK_MAP Service 接口类
 */
public interface ParOperationriskMapService extends IBaseService {

    public List<ParOperationriskMap> queryParOperationriskMapList(ParOperationriskMap parOperationriskMap, String orderBy, int pageNo, int pageSize);

    /**
     * Takes the same filter and paging arguments as the list query, but also receives the acting
     * user and returns a Page instead of a bare List.
     */
    public Page<ParOperationriskMap> queryParOperationriskMapPage(ParOperationriskMap parOperationriskMap, String orderBy, int pageNo, int pageSize, ISecurityUser user);

    public int queryParOperationriskMapListCount(ParOperationriskMap parOperationriskMap);

    public ParOperationriskMap getParOperationriskMapById(String uid);

    public ParOperationriskMap getParOperationriskMapForEidtById(String uid);

    public void saveParOperationriskMap(ParOperationriskMap parOperationriskMap, String userId);

    public void updateParOperationriskMap(ParOperationriskMap parOperationriskMap, ISecurityUser user);

    public void delete(String uid);

}
