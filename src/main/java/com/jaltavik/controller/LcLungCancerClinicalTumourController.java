/*
 * Serves the web pages and JSON endpoints that read and change LcLungCancerClinicalTumour records,
 * each linked to an LcBl record through a blId. The list and edit endpoints return JSP view paths.
 * The edit endpoint first looks up any existing record for the blId and marks the page as an "add"
 * or "update" operation. The query endpoints turn a 1-based page number into a row offset before
 * calling the service. The add, update and delete endpoints wrap the service call and report the
 * outcome as success or error JSON from WebResult. The two injected services are the only state
 * shared between requests.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.constants.BlItemEnum;
import com.jaltavik.pojo.LcBl;
import com.jaltavik.pojo.LcLungCancerClinicalTumour;
import com.jaltavik.service.LcBlService;
import com.jaltavik.service.LcLungCancerClinicalTumourService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Package com.jaltavik.controller
 * @Description: 肺癌临床肿瘤控制类
 */
@Controller
@RequestMapping("/lcLungCancerClinicalTumour")
public class LcLungCancerClinicalTumourController extends
        BaseController {

    /**日志记录器  */
    private Logger logger = Logger.getLogger(LcLungCancerClinicalTumourController.class);

    /**
     * Backs every data endpoint here: lookups, list, page and count queries, save, update and
     * delete.
     */
    @Autowired
    private LcLungCancerClinicalTumourService lcLungCancerClinicalTumourService;

    /**
     * Used only by the edit page, to load the LcBl record named by blId so the page can show it
     * beside the tumour data.
     */
    @Autowired
    private LcBlService lcBlService;

    /**
     * Returns the list view path and sets no request attributes, so the page gets its rows from
     * separate requests.
     */
    @RequestMapping("/lcLungCancerClinicalTumourList")
    public String lcLungCancerClinicalTumourList() {
        // Only logging runs inside the try, so the same view path is returned whether or not it
        // fails.
        try {
            logger.debug("进入方法:lcLungCancerClinicalTumourList,无参数");
            logger.info("进入列表页...");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        logger.debug("结束方法:lcLungCancerClinicalTumourList,无参数");
        return "/rwa/jsp/lcLungCancerClinicalTumour/lcLungCancerClinicalTumourList.jsp";
    }

    @RequestMapping("/lcLungCancerClinicalTumourEdit")
    public String lcLungCancerClinicalTumourEdit(@RequestParam(value = "blId", required = false) String blId,
            HttpServletRequest request, HttpSession session) {
        try {
            logger.info("进入编辑页...");
            ISecurityUser currentUser = WebUtil.getCurrentUser(session);
            // The LcBl record is loaded whether or not a tumour record exists yet, so both add and
            // update pages receive it.
            LcBl bl = lcBlService.getLcBlById(blId);
            LcLungCancerClinicalTumour lcLungCancerClinicalTumour = lcLungCancerClinicalTumourService
                    .getLcLungCancerClinicalTumourByBlId(blId);
            String op = null;
            // A missing record means this blId has no tumour data yet. For example, a blId with no
            // record gives op "add" and no record attribute, while an existing one gives op
            // "update" and exposes the record for pre-filling the form.
            if (lcLungCancerClinicalTumour == null) {
                // 新增操作
                op = "add";
            } else {
                // 修改操作
                op = "update";
                request.setAttribute("lcLungCancerClinicalTumour", lcLungCancerClinicalTumour);
            }
            // Gives the page a ready boolean so it can test for add mode without comparing op as a
            // string.
            boolean isAdd = "add".equals(op);
            // 设置成属性，在页面使用el表达式可以获取
            request.setAttribute("op", op);
            request.setAttribute("add", isAdd);// 用于新增操作
            request.setAttribute("blId", blId);
            // The title comes from the helper inherited from BaseController and is chosen by op,
            // so add and update pages can carry different headings.
            request.setAttribute("title", getTile(op));
            request.setAttribute("currentUser", currentUser);
            // The islr flag is computed by the inherited helper from the current session user.
            request.setAttribute("islr", getIsLr(currentUser));
            request.setAttribute("bl", bl);
            // The item id is always the ZL entry of BlItemEnum, whichever operation is chosen.
            request.setAttribute("itemId", BlItemEnum.ZL.getId());
            return "/rwa/jsp/lcLungCancerClinicalTumour/lcLungCancerClinicalTumourEdit.jsp";
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return errorPage(request, e.getMessage());
        }
    }

    /**
     * @Description : TODO(根据条件,返回LcLungCancerClinicalTumour列表)
     * @method : queryLcLungCancerClinicalTumourList
     * @param lcLungCancerClinicalTumour
     *            : LcLungCancerClinicalTumour 对象
     * @param orderby:排序字段
     * @param page:当前页
     * @param limit:分页大小
     * @return: List<LcLungCancerClinicalTumour> 返回类型
     */
    @RequestMapping("/queryLcLungCancerClinicalTumourList")
    @ResponseBody
    public List<LcLungCancerClinicalTumour> queryLcLungCancerClinicalTumourList(
            LcLungCancerClinicalTumour lcLungCancerClinicalTumour,
            @RequestParam(value = "orderby", required = false) String orderby,
            int page,
            int limit) {
        // Both the start and the "end" debug messages are written before the service call, so a
        // logged "end" does not mean the query finished.
        try {
            logger.debug(new StringBuilder("进入方法:queryLcLungCancerClinicalTumourList,参数,lcLungCancerClinicalTumour:")
                    .append(lcLungCancerClinicalTumour)
                    .append(",orderby:")
                    .append(orderby)
                    .append(",page:")
                    .append(page)
                    .append(",limit:")
                    .append(limit)
                    .toString());

            logger.debug(new StringBuilder("结束方法:queryLcLungCancerClinicalTumourList,参数,lcLungCancerClinicalTumour:")
                    .append(lcLungCancerClinicalTumour)
                    .append(",orderby:")
                    .append(orderby)
                    .append(",page:")
                    .append(page)
                    .append(",limit:")
                    .append(limit)
                    .toString());
            // The page parameter is 1-based and becomes a row offset: page 3 with limit 20 gives
            // offset (3 - 1) * 20 = 40. Page 0 would give offset -20, which is passed on without
            // any check. Because page and limit are primitive ints, the request must carry both
            // values for Spring to bind them.
            return lcLungCancerClinicalTumourService.queryLcLungCancerClinicalTumourList(
                    lcLungCancerClinicalTumour,
                    orderby,
                    (page - 1) * limit,
                    limit);
        } catch (Exception e) {
            // After a failure the exception is logged and control falls through to the final debug
            // message, and the method returns null instead of a WebResult error body.
            logger.error(e.getMessage(), e);
        }
        logger.debug(new StringBuilder("结束方法:queryLcLungCancerClinicalTumourList,参数,lcLungCancerClinicalTumour:")
                .append(lcLungCancerClinicalTumour)
                .append(",orderby:")
                .append(orderby)
                .append(",page:")
                .append(page)
                .append(",limit:")
                .append(limit)
                .toString());
        return null;
    }

    /**
     * @Description : TODO(肺癌临床肿瘤分页列表)
     * @method : queryLcLungCancerClinicalTumourPage
     * @param lcLungCancerClinicalTumour
     *            : LcLungCancerClinicalTumour 对象
     * @param orderby
     *            :排序字段
     * @param page
     *            :当前页
     * @param limit
     *            :分页大小
     * @return: Page<LcLungCancerClinicalTumour> 返回类型
     */
    @RequestMapping("/queryLcLungCancerClinicalTumourPage")
    @ResponseBody
    public Page<LcLungCancerClinicalTumour> queryLcLungCancerClinicalTumourPage(
            LcLungCancerClinicalTumour lcLungCancerClinicalTumour,
            int page,
            int limit,
            @RequestParam(value = "orderby", required = false) String orderby,
            HttpSession session) {
        try {

            logger.debug(new StringBuilder(
                    "进入方法:queryLcLungCancerClinicalTumourPage,参数,lcLungCancerClinicalTumour:")
                    .append(lcLungCancerClinicalTumour)
                    .append(",orderby:")
                    .append(orderby)
                    .append(",page:")
                    .append(page)
                    .append(",limit:")
                    .append(limit)
                    .toString());
            // Unlike the list query, the paged query also receives the session user, so the
            // service can take the caller into account.
            ISecurityUser currentUser = WebUtil.getCurrentUser(session);
            logger.debug(new StringBuilder(
                    "结束方法:queryLcLungCancerClinicalTumourPage,参数,lcLungCancerClinicalTumour:")
                    .append(lcLungCancerClinicalTumour)
                    .append(",orderby:")
                    .append(orderby)
                    .append(",page:")
                    .append(page)
                    .append(",limit:")
                    .append(limit)
                    .toString());

            // Uses the same offset rule as the list query: page 1 with limit 10 starts at row 0.
            return lcLungCancerClinicalTumourService.queryLcLungCancerClinicalTumourPage(
                    lcLungCancerClinicalTumour,
                    orderby,
                    (page - 1) * limit,
                    limit,
                    currentUser);
        } catch (Exception e) {
            // A failure here also ends in a null response, not error JSON, so the client cannot
            // tell it apart from an empty reply by the body alone.
            logger.error(e.getMessage(), e);
        }
        logger.debug(new StringBuilder(
                "结束方法:queryLcLungCancerClinicalTumourPage,参数,lcLungCancerClinicalTumour:")
                .append(lcLungCancerClinicalTumour)
                .append(",orderby:")
                .append(orderby)
                .append(",page:")
                .append(page)
                .append(",limit:")
                .append(limit)
                .toString());
        return null;
    }

    /**
     * @Description : TODO(根据条件,返回LcLungCancerClinicalTumour列表的总条数)
     * @method : queryLcLungCancerClinicalTumourListCount
     * @param lcLungCancerClinicalTumour
     *            : LcLungCancerClinicalTumour 对象
     * @return: int 返回类型
     */
    @RequestMapping("/queryLcLungCancerClinicalTumourListCount")
    @ResponseBody
    public int queryLcLungCancerClinicalTumourListCount(
            LcLungCancerClinicalTumour lcLungCancerClinicalTumour) {
        // The count is taken with the same filter object the list query uses, so the two can be
        // paired to build paging.
        try {
            logger.debug(new StringBuilder("进入方法:queryLcLungCancerClinicalTumourListCount,参数,lcLungCancerClinicalTumour:")
                    .append(lcLungCancerClinicalTumour)
                    .toString());

            logger.debug(new StringBuilder("结束方法:queryLcLungCancerClinicalTumourListCount,参数,lcLungCancerClinicalTumour:")
                    .append(lcLungCancerClinicalTumour)
                    .toString());
            return lcLungCancerClinicalTumourService.queryLcLungCancerClinicalTumourListCount(lcLungCancerClinicalTumour);
        } catch (Exception e) {
            // On failure the method returns 0, which looks the same to the caller as a filter that
            // matched nothing.
            logger.error(e.getMessage(), e);
        }
        logger.debug(new StringBuilder("结束方法:queryLcLungCancerClinicalTumourListCount,参数,lcLungCancerClinicalTumour:")
                .append(lcLungCancerClinicalTumour)
                .toString());
        return 0;
    }

    /**
     * @Description : TODO(添加LcLungCancerClinicalTumour)
     * @method : addLcLungCancerClinicalTumour
     * @param lcLungCancerClinicalTumour
     *            : LcLungCancerClinicalTumour 对象
     * @return: String 返回类型
     */
    @RequestMapping("/addLcLungCancerClinicalTumour")
    @ResponseBody
    public String addLcLungCancerClinicalTumour(LcLungCancerClinicalTumour lcLungCancerClinicalTumour,
            HttpSession session) {
        try {
            logger.debug(new StringBuilder("进入方法:addLcLungCancerClinicalTumour,参数,lcLungCancerClinicalTumour:")
                    .append(lcLungCancerClinicalTumour)
                    .append(",session:")
                    .append(session)
                    .toString());
            // Only the user's id is handed to the save call. If no user is found and getId throws,
            // the catch turns that into error JSON.
            ISecurityUser user = WebUtil.getCurrentUser(session);
            lcLungCancerClinicalTumourService.saveLcLungCancerClinicalTumour(lcLungCancerClinicalTumour,
                    user.getId());
            logger.debug(new StringBuilder("结束方法:addLcLungCancerClinicalTumour,参数,lcLungCancerClinicalTumour:")
                    .append(lcLungCancerClinicalTumour)
                    .append(",session:")
                    .append(session)
                    .toString());
            return WebResult.successJson();
        } catch (Exception e) {
            // The end debug message is repeated in the catch because this branch returns early and
            // never reaches the success-path logging.
            logger.error(e.getMessage(), e);
            logger.debug(new StringBuilder("结束方法:addLcLungCancerClinicalTumour,参数,lcLungCancerClinicalTumour:")
                    .append(lcLungCancerClinicalTumour)
                    .append(",session:")
                    .append(session)
                    .toString());
            return WebResult.errorJson(e.getMessage());
        }
    }

    /**
     * @Description : TODO(更新LcLungCancerClinicalTumour)
     * @method : updateLcLungCancerClinicalTumour
     * @param lcLungCancerClinicalTumour
     *            : LcLungCancerClinicalTumour 对象
     * @return: String 返回类型
     */
    @RequestMapping("/updateLcLungCancerClinicalTumour")
    @ResponseBody
    public String updateLcLungCancerClinicalTumour(LcLungCancerClinicalTumour lcLungCancerClinicalTumour,
            HttpSession session) {
        try {
            logger.debug(new StringBuilder("进入方法:updateLcLungCancerClinicalTumour,参数,lcLungCancerClinicalTumour:")
                    .append(lcLungCancerClinicalTumour)
                    .append(",session:")
                    .append(session)
                    .toString());
            logger.info("开始修改...");
            ISecurityUser user = WebUtil.getCurrentUser(session);
            // Update receives the whole user object, whereas add receives only the user id.
            lcLungCancerClinicalTumourService.updateLcLungCancerClinicalTumour(lcLungCancerClinicalTumour,
                    user);
            logger.debug(new StringBuilder("结束方法:updateLcLungCancerClinicalTumour,参数,lcLungCancerClinicalTumour:")
                    .append(lcLungCancerClinicalTumour)
                    .append(",session:")
                    .append(session)
                    .toString());
            return WebResult.successJson();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug(new StringBuilder("结束方法:updateLcLungCancerClinicalTumour,参数,lcLungCancerClinicalTumour:")
                    .append(lcLungCancerClinicalTumour)
                    .append(",session:")
                    .append(session)
                    .toString());
            return WebResult.errorJson(e.getMessage());
        }
    }

    /**
     * @Description : TODO(删除LcLungCancerClinicalTumour by id)
     * @method : delete
     * @param id:主键id
     * @return: String 返回类型
     */
    @RequestMapping("/delete")
    @ResponseBody
    public String delete(@RequestParam(value = "id", required = false) String id,
            HttpSession session) {
        // The id is optional and is passed to the service unchanged, even when it is absent.
        try {
            logger.debug(new StringBuilder("进入方法:delete,参数,id:")
                    .append(id)
                    .append(",session:")
                    .append(session)
                    .toString());
            logger.info(new StringBuilder("开始删除,id:").append(id).toString());
            lcLungCancerClinicalTumourService.delete(id);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug(new StringBuilder("结束方法:delete,参数,id:")
                    .append(id)
                    .append(",session:")
                    .append(session)
                    .toString());
            return WebResult.errorJson(e.getMessage());
        }
        logger.debug(new StringBuilder("结束方法:delete,参数,id:")
                .append(id)
                .append(",session:")
                .append(session)
                .toString());
        // Success JSON is reached only when the service call completed without throwing.
        return WebResult.successJson();
    }

}
