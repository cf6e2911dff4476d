package com.jaltavik.service;

import com.common.service.IBaseService;
import com.jaltavik.vo.CognosRequest;

/**
 * Cognos报表服务接口
 */
public interface CognosService extends IBaseService {
    /**
     * 登录Cognos
     * @param locationId 报表位置ID
     */
    void login(String locationId) throws Exception;

    /**
     * 获取报表Cognos请求信息
     * @param reportId 报表ID
     * @return
     */
    CognosRequest getCognosRequest(String reportId) throws Exception;
}
