package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParLoanScope;

import java.util.List;

/**
 *贷款适用范围信息表接口
 */
public interface ParLoanScopeService extends IBaseService {
    /**
     * 贷款适用范围信息表list
     * @param parLoanScope 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @return
     */
    List<ParLoanScope> queryParLoanScopeList(ParLoanScope parLoanScope, String orderBy, int start, int limit);

    /**
     *　贷款适用范围信息表page
     * @param parLoanScope 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @param user 当期用户
     * @return
     */
    Page<ParLoanScope> queryParLoanScopePage(ParLoanScope parLoanScope, String orderBy, int start, int limit, ISecurityUser user);

    /**
     * 查询满足条件的贷款适用范围信息表数量
     * @param parLoanScope 查询条件
     * @return
     */
    int queryParLoanScopeListCount(ParLoanScope parLoanScope);

    /**
     * 查询贷款适用范围信息表详细
     * @param id 贷款适用范围信息表ID
     * @return
     */
    ParLoanScope getParLoanScopeById(String id);

    /**
     * 查询贷款适用范围信息表详细 for edit
     * @param id 贷款适用范围信息表ID
     * @return
     */
    ParLoanScope getParLoanScopeForEidtById(String id);

    /**
     * 保存贷款适用范围信息表
     * @param parLoanScope 贷款适用范围信息表
     * @param userId 当前用户
     * @return
     */
    void saveParLoanScope(ParLoanScope parLoanScope, String userId);

    /**
     * 修改贷款适用范围信息表
     * @param parLoanScope 贷款适用范围信息表
     * @param user 当期用户
     * @return
     */
    void updateParLoanScope(ParLoanScope parLoanScope, ISecurityUser user);

    /**
     * 删除贷款适用范围信息表
     * @param id 贷款适用范围信息表ID
     * @return
     */
    void delete(String id);
}
