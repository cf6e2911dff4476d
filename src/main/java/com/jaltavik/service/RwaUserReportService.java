/*
 * Declares the RwaUserReport service contract on IBaseService: example-filtered, ordered and paged
 * list and Page queries with a count, uid lookups, save, update and delete.
 */
package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.RwaUserReport;

import java.util.List;

/**
 * RWA_USER_REPORT-用户报表 Service 接口类
 */
public interface RwaUserReportService extends IBaseService {

    public List<RwaUserReport> queryRwaUserReportList(RwaUserReport rwaUserReport, String orderBy, int pageNo, int pageSize);

    public Page<RwaUserReport> queryRwaUserReportPage(RwaUserReport rwaUserReport, String orderBy, int pageNo, int pageSize, ISecurityUser user);

    public int queryRwaUserReportListCount(RwaUserReport rwaUserReport);

    /**
     * There are two lookups by uid, getRwaUserReportById and getRwaUserReportForEidtById, and both
     * take the same string key.
     */
    public RwaUserReport getRwaUserReportById(String uid);

    public RwaUserReport getRwaUserReportForEidtById(String uid);

    public void saveRwaUserReport(RwaUserReport rwaUserReport, String userId);

    public void updateRwaUserReport(RwaUserReport rwaUserReport, ISecurityUser user);

    public void delete(String uid);

}
