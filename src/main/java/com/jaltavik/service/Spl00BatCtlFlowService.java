/*
 * Declares the Spl00BatCtlFlow service contract extending IBaseService. List and Page queries are
 * filtered by an example object with orderBy, pageNo and pageSize, and a count runs over the same
 * filter. It also offers uid lookups, save, update and delete.
 */
package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.Spl00BatCtlFlow;

import java.util.List;

/**
 * SPL00_BAT_CTL_FLOW-批次流程控制表 Service 接口类
 */
public interface Spl00BatCtlFlowService extends IBaseService {

    public List<Spl00BatCtlFlow> querySpl00BatCtlFlowList(Spl00BatCtlFlow spl00BatCtlFlow, String orderBy, int pageNo, int pageSize);

    public Page<Spl00BatCtlFlow> querySpl00BatCtlFlowPage(Spl00BatCtlFlow spl00BatCtlFlow, String orderBy, int pageNo, int pageSize, ISecurityUser user);

    public int querySpl00BatCtlFlowListCount(Spl00BatCtlFlow spl00BatCtlFlow);

    public Spl00BatCtlFlow getSpl00BatCtlFlowById(String uid);

    public Spl00BatCtlFlow getSpl00BatCtlFlowForEidtById(String uid);

    /**
     * Save takes the user as an id string, whereas update takes an ISecurityUser.
     */
    public void saveSpl00BatCtlFlow(Spl00BatCtlFlow spl00BatCtlFlow, String userId);

    public void updateSpl00BatCtlFlow(Spl00BatCtlFlow spl00BatCtlFlow, ISecurityUser user);

    public void delete(String uid);

}
