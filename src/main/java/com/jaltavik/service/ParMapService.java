/*
 * Declares the ParMap service contract on top of IBaseService. It offers list and Page queries
 * filtered by an example object, ordered and paged, with a matching count, lookups by uid, save,
 * update and delete.
 */
package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParMap;

import java.util.List;

/**
 * PAR_MAP-PAR_MAP Service 接口类
 */
public interface ParMapService extends IBaseService {

    public List<ParMap> queryParMapList(ParMap parMap, String orderBy, int pageNo, int pageSize);

    public Page<ParMap> queryParMapPage(ParMap parMap, String orderBy, int pageNo, int pageSize, ISecurityUser user);

    public int queryParMapListCount(ParMap parMap);

    public ParMap getParMapById(String uid);

    public ParMap getParMapForEidtById(String uid);

    /**
     * Save takes a plain user id string, while update takes the full ISecurityUser.
     */
    public void saveParMap(ParMap parMap, String userId);

    public void updateParMap(ParMap parMap, ISecurityUser user);

    public void delete(String uid);

}
