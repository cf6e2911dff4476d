package com.jaltavik.service;

import com.common.service.IBaseService;
import com.jaltavik.vo.CognosRequest;

/**
 * Cognos报表服务接口
 */
public interface CognosService extends IBaseService {
    /**
     * 登录Cognos
     * @param filePath 源文件路径
     */
    void login(String filePath) throws Exception;

    /**
     * 获取报表Cognos请求信息
     * @param rptFullId 模型ID、目录ID、报表ID全路径
     * @return
     */
    CognosRequest getCognosRequest(String rptFullId) throws Exception;
}
