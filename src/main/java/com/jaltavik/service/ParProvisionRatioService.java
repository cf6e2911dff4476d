/*
 * Declares the ParProvisionRatio service contract extending IBaseService: example-based list, Page
 * and count queries, two kinds of lookup by uid, save, update and delete.
 */
package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParProvisionRatio;

import java.util.List;

/**
 * PAR_PROVISION_RATIO-PAR_PROVISION_RATIO Service 接口类
 */
public interface ParProvisionRatioService extends IBaseService {

    public List<ParProvisionRatio> queryParProvisionRatioList(ParProvisionRatio parProvisionRatio, String orderBy, int pageNo, int pageSize);

    public Page<ParProvisionRatio> queryParProvisionRatioPage(ParProvisionRatio parProvisionRatio, String orderBy, int pageNo, int pageSize, ISecurityUser user);

    /**
     * Takes only the filter object, with no ordering or paging arguments.
     */
    public int queryParProvisionRatioListCount(ParProvisionRatio parProvisionRatio);

    public ParProvisionRatio getParProvisionRatioById(String uid);

    public ParProvisionRatio getParProvisionRatioForEidtById(String uid);

    /**
     * Save identifies the user by an id string; update receives an ISecurityUser instead.
     */
    public void saveParProvisionRatio(ParProvisionRatio parProvisionRatio, String userId);

    public void updateParProvisionRatio(ParProvisionRatio parProvisionRatio, ISecurityUser user);

    public void delete(String uid);

}
