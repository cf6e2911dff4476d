/*
 * Declares the service contract for RwaReportCatalog records on top of IBaseService. It covers
 * list, Page and count queries filtered by an example object, uid lookups, save, update and
 * delete.
 */
package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.RwaReportCatalog;

import java.util.List;

/**
 * RWA_REPORT_CATALOG-数据集目录 Service 接口类
 */
public interface RwaReportCatalogService extends IBaseService {

    public List<RwaReportCatalog> queryRwaReportCatalogList(RwaReportCatalog rwaReportCatalog, String orderBy, int pageNo, int pageSize);

    public Page<RwaReportCatalog> queryRwaReportCatalogPage(RwaReportCatalog rwaReportCatalog, String orderBy, int pageNo,
                                                            int pageSize, ISecurityUser user);

    public int queryRwaReportCatalogListCount(RwaReportCatalog rwaReportCatalog);

    public RwaReportCatalog getRwaReportCatalogById(String uid);

    public RwaReportCatalog getRwaReportCatalogForEidtById(String uid);

    public void saveRwaReportCatalog(RwaReportCatalog rwaReportCatalog, String userId);

    public void updateRwaReportCatalog(RwaReportCatalog rwaReportCatalog, ISecurityUser user);

    public void delete(String uid);

    /**
     * Selects catalog entries by a bare parentId string, unlike the other queries, which take an
     * example object plus ordering and paging.
     */
    List<RwaReportCatalog> getParentList(String parentId);
}
