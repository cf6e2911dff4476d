/*
 * Declares the RwaRoleReport service contract over IBaseService. List and Page queries share an
 * example filter, ordering and paging, with a count for that filter, plus lookups by uid, save,
 * update and delete.
 */
package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.RwaRoleReport;

import java.util.List;

/**
 * RWA_ROLE_REPORT-角色报表 Service 接口类
 */
public interface RwaRoleReportService extends IBaseService {

    public List<RwaRoleReport> queryRwaRoleReportList(RwaRoleReport rwaRoleReport, String orderBy, int pageNo, int pageSize);

    /**
     * Also receives the acting user and returns a Page instead of a List.
     */
    public Page<RwaRoleReport> queryRwaRoleReportPage(RwaRoleReport rwaRoleReport, String orderBy, int pageNo, int pageSize, ISecurityUser user);

    public int queryRwaRoleReportListCount(RwaRoleReport rwaRoleReport);

    public RwaRoleReport getRwaRoleReportById(String uid);

    public RwaRoleReport getRwaRoleReportForEidtById(String uid);

    public void saveRwaRoleReport(RwaRoleReport rwaRoleReport, String userId);

    public void updateRwaRoleReport(RwaRoleReport rwaRoleReport, ISecurityUser user);

    public void delete(String uid);

}
