package com.jaltavik.service;

import com.common.service.IBaseService;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParCountryRating;

import java.util.List;

/**
 * 国别风险评级表接口
 */
public interface ParCountryRatingService extends IBaseService {
    /**
     * 国别风险评级表list
     * @param parCountryRating 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @return
     */
    List<ParCountryRating> queryParCountryRatingList(ParCountryRating parCountryRating, String orderBy, int start, int limit);

    /**
     * 国别风险评级表page
     * @param parCountryRating 查询条件
     * @param orderBy 排序1:Asc,2:Desc
     * @param start 分页开始,
     * @param limit 每页条数
     * @param user 当期用户
     * @return
     */
    Page<ParCountryRating> queryParCountryRatingPage(ParCountryRating parCountryRating, String orderBy, int start, int limit, ISecurityUser user);

    /**
     * 查询满足条件的国别风险评级表数量
     * @param parCountryRating 查询条件
     * @return
     */
    int queryParCountryRatingListCount(ParCountryRating parCountryRating);

    /**
     * 查询国别风险评级表详细
     * @param id 国别风险评级表ID
     * @return
     */
    ParCountryRating getParCountryRatingById(String id);

    /**
     * 查询国别风险评级表详细 for edit
     * @param id 国别风险评级表ID
     * @return
     */
    ParCountryRating getParCountryRatingForEidtById(String id);

    /**
     * 保存国别风险评级表
     * @param parCountryRating 国别风险评级表
     * @param userId 当前用户
     * @return
     */
    void saveParCountryRating(ParCountryRating parCountryRating, String userId);

    /**
     * 修改国别风险评级表
     * @param parCountryRating 国别风险评级表
     * @param user 当期用户
     * @return
     */
    void updateParCountryRating(ParCountryRating parCountryRating, ISecurityUser user);

    /**
     * 删除国别风险评级表
     * @param id 国别风险评级表ID
     * @return
     */
    void delete(String id);
}
