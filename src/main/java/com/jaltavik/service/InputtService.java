/*
 * Service contract for exporting data to an output stream and for running a SQL string that
 * returns rows as a list of maps.
 */
package com.jaltavik.service;

import com.common.service.IBaseService;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * 输入表格接口
 */
public interface InputtService extends IBaseService {
    /**
     * 历史导出 接口
     */
    void historyExportData(OutputStream os, String sqlString, Integer status, String typeflag, String userId, HttpSession session);

    /**
     * Unlike historyExportData, the caller passes the rows in data instead of a SQL string.
     */
    void exportData(InputStream excelStream, OutputStream fos, List<Map<String, Object>> data);
    /***
     * 查询数据db通用接口
     * @return
     */
    List<Map<String, Object>> queryData(String sqlString);
}
