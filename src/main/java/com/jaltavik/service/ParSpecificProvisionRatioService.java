/*
 * Declares the ParSpecificProvisionRatio service contract extending IBaseService. List and Page
 * queries share an example filter, orderBy, pageNo and pageSize, and a count runs over the same
 * filter. It also has getById and getForEidtById lookups by uid, save, update and delete by uid.
 */
package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParSpecificProvisionRatio;

import java.util.List;

/**
 * PAR_SPECIFIC_PROVISION_RATIO-PAR_SPECIFIC_PROVISION_RATIO Service 接口类
 */
public interface ParSpecificProvisionRatioService extends IBaseService {

    public List<ParSpecificProvisionRatio> queryParSpecificProvisionRatioList(ParSpecificProvisionRatio parSpecificProvisionRatio, String orderBy, int pageNo, int pageSize);

    /**
     * Adds the acting ISecurityUser to the list query's arguments and wraps the results in a Page.
     */
    public Page<ParSpecificProvisionRatio> queryParSpecificProvisionRatioPage(ParSpecificProvisionRatio parSpecificProvisionRatio, String orderBy, int pageNo, int pageSize, ISecurityUser user);

    public int queryParSpecificProvisionRatioListCount(ParSpecificProvisionRatio parSpecificProvisionRatio);

    public ParSpecificProvisionRatio getParSpecificProvisionRatioById(String uid);

    public ParSpecificProvisionRatio getParSpecificProvisionRatioForEidtById(String uid);

    public void saveParSpecificProvisionRatio(ParSpecificProvisionRatio parSpecificProvisionRatio, String userId);

    public void updateParSpecificProvisionRatio(ParSpecificProvisionRatio parSpecificProvisionRatio, ISecurityUser user);

    public void delete(String uid);

}
