/*
 * Declares the RwaReportLocation service contract extending IBaseService: example-filtered list,
 * Page and count queries, uid lookups, save, update and delete. The same records, read through
 * RwaReportLocationDao, supply the URL and credentials for CognosServiceImpl's login.
 */
package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.RwaReportLocation;

import java.util.List;

/**
 * RWA_REPORT_LOCATION-报表路径 Service 接口类
 */
public interface RwaReportLocationService extends IBaseService {

    public List<RwaReportLocation> queryRwaReportLocationList(RwaReportLocation rwaReportLocation, String orderBy,
                                                              int pageNo, int pageSize);

    public Page<RwaReportLocation> queryRwaReportLocationPage(RwaReportLocation rwaReportLocation, String orderBy,
                                                              int pageNo, int pageSize, ISecurityUser user);

    public int queryRwaReportLocationListCount(RwaReportLocation rwaReportLocation);

    public RwaReportLocation getRwaReportLocationById(String uid);

    public RwaReportLocation getRwaReportLocationForEidtById(String uid);

    public void saveRwaReportLocation(RwaReportLocation rwaReportLocation, String userId);

    public void updateRwaReportLocation(RwaReportLocation rwaReportLocation, ISecurityUser user);

    public void delete(String uid);

    /**
     * Takes no filter, ordering or paging arguments, unlike queryRwaReportLocationList.
     */
    List<RwaReportLocation> getAll();
}
