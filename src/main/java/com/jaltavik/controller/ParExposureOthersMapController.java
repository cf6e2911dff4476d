/*
 * Provides the list page, the add/edit page and the JSON query, count, add, update and delete
 * endpoints for ParExposureOthersMap records under /parExposureOthersMap. View handlers return JSP
 * paths. The JSON handlers call ParExposureOthersMapService and turn any exception into a null
 * body, a zero count or an error JSON string. The paged query, add, update and edit handlers take
 * the current user from the session via WebUtil. Page-based queries convert a 1-based page number
 * into a row offset before delegating.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.ParExposureOthersMap;
import com.jaltavik.service.ParExposureOthersMapService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/*******************************************************
 *<br>
 * ParExposureOthersMapController<br>
 * 控制类<br>
 ******************************************************/
@Controller
@RequestMapping(value = "/parExposureOthersMap")
public class ParExposureOthersMapController extends BaseController {

    /**
     * Per-instance log4j logger. Entry and exit of every handler are logged at debug level, and
     * caught exceptions at error level with their stack trace.
     */
    private Logger logger = Logger.getLogger(ParExposureOthersMapController.class);

    /**
     * Spring-injected service that performs all lookups, queries, saves, updates and deletes for
     * this controller.
     */
    @Autowired
    private ParExposureOthersMapService parExposureOthersMapService;

    /**********************************************************************************************************
     * 列表页(必要)
     * 
     * @return
     **********************************************************************************************************/
    @RequestMapping(value = "/parExposureOthersMapList")
    public String parExposureOthersMapList() {
        // The try block here only logs, so the JSP path below is returned in every case. The table
        // data is loaded afterwards through the query endpoints.
        try {
            logger.debug("进入方法:parExposureOthersMapList,无参数");
            logger.info("进入列表页...");
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        logger.debug("结束方法:parExposureOthersMapList,无参数");
        return "/rwa/jsp/parExposureOthersMap/parExposureOthersMapList.jsp";
    }

    /**********************************************************************************************************
     * 编辑页(必要)
     * 
     * @param id
     * @param op
     * @return
     **********************************************************************************************************/
    @RequestMapping(value = "/parExposureOthersMapEdit")
    public String parExposureOthersMapEdit(@RequestParam(value = "id", required = false) String id, @RequestParam(
            value = "op", required = false) String op, HttpServletRequest request, HttpSession session) {
        try {
            logger.debug("进入方法:parExposureOthersMapEdit,参数,id:" + id + ",op:" + op + ",request:" + request + ",session:" + session);
            logger.info("进入编辑页...");

            // Fetched up front so that the user is exposed to the view as currentUser in both add
            // and edit modes.
            ISecurityUser currentUser = WebUtil.getCurrentUser(session);
            // An absent op defaults to add mode, which skips the record lookup entirely.
            if (op == null) {
                op = "add";
            }
           
            // The comparison is exact and case-sensitive: "Add" or "edit" both count as non-add
            // and trigger a lookup by id.
            boolean isAdd = "add".equals(op);
            if (!isAdd) {
                ParExposureOthersMap parExposureOthersMap = parExposureOthersMapService.getParExposureOthersMapForEidtById(id);
                // When the lookup finds nothing, a BusinessException naming the id is thrown and
                // handled by the catch below, which shows the error page.
                if (parExposureOthersMap == null) {
                    throw new BusinessException("记录不存在,id:" + id);
                }
                // Only edit-style requests carry the record to the view. In add mode the
                // parExposureOthersMap attribute is absent.
                request.setAttribute("parExposureOthersMap", parExposureOthersMap);
            }
            
            request.setAttribute("op", op);
            request.setAttribute("add", isAdd);
            // The title comes from the inherited getTile, keyed by the final op value after
            // defaulting.
            request.setAttribute("title", getTile(op));
            request.setAttribute("currentUser",currentUser);
            logger.debug("结束方法:parExposureOthersMapEdit,参数,id:" + id + ",op:" + op + ",request:" + request + ",session:" + session);
            return "/rwa/jsp/parExposureOthersMap/parExposureOthersMapEdit.jsp";
        }
        catch (Exception e) {
            // Any exception here, including the missing record, ends in the inherited errorPage
            // with the exception message rather than the edit JSP.
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:parExposureOthersMapEdit,参数,id:" + id + ",op:" + op + ",request:" + request + ",session:" + session);
            return errorPage(request, e.getMessage());
        }
    }

    /**********************************************************************************************************
     * 查询方法(可选)
     * 
     * @param parExposureOthersMap
     * @param orderby
     * @param page
     * @param limit
     * @return
     **********************************************************************************************************/
    @RequestMapping(value = "/queryParExposureOthersMapList")
    @ResponseBody
    public List<ParExposureOthersMap> queryParExposureOthersMapList(ParExposureOthersMap parExposureOthersMap,
            @RequestParam(value = "orderby", required = false) String orderby, int page, int limit) {
        try {
            logger.debug("进入方法:queryParExposureOthersMapList,参数,parExposureOthersMap:" + parExposureOthersMap + ",orderby:" + orderby
                        + ",page:" + page + ",limit:" + limit);
            
            // Written before the service call, so a query that throws leaves both this end line
            // and the one in the catch in the log.
            logger.debug("结束方法:queryParExposureOthersMapList,参数,parExposureOthersMap:" + parExposureOthersMap + ",orderby:" + orderby
                        + ",page:" + page + ",limit:" + limit);
            // Converts the 1-based page into an offset: page 4 with limit 25 gives (4 - 1) * 25 =
            // 75. Page 1 always maps to offset 0.
            return parExposureOthersMapService.queryParExposureOthersMapList(parExposureOthersMap, orderby,
                    (page - 1) * limit, limit);
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:queryParExposureOthersMapList,参数,parExposureOthersMap:" + parExposureOthersMap + ",orderby:" + orderby
                        + ",page:" + page + ",limit:" + limit);
            // A failing query answers with a null body, and the cause is visible only in the error
            // log.
            return null;
        }
    }

    /**********************************************************************************************************
     * 分页的列表页(必要)
     * 
     * @param parExposureOthersMap
     * @param page
     * @param limit
     * @param orderby
     * @return
     **********************************************************************************************************/
    @RequestMapping(value = "/queryParExposureOthersMapPage")
    @ResponseBody
    public Page<ParExposureOthersMap> queryParExposureOthersMapPage(ParExposureOthersMap parExposureOthersMap, int page,
            int limit, @RequestParam(value = "orderby", required = false) String orderby, HttpSession session) {
        try {
            logger.debug("进入方法:queryParExposureOthersMapPage,参数,parExposureOthersMap:" + parExposureOthersMap + ",orderby:" + orderby
                        + ",page:" + page + ",limit:" + limit);
            // The session user is passed to the service along with the filter, order, offset and
            // limit. The plain list query above does not pass it.
            ISecurityUser currentUser=WebUtil.getCurrentUser(session);
            logger.debug("结束方法:queryParExposureOthersMapPage,参数,parExposureOthersMap:" + parExposureOthersMap + ",orderby:" + orderby
                        + ",page:" + page + ",limit:" + limit);
            // Page 2 with limit 15 asks the service for rows from offset 15, using the same
            // arithmetic as the list query.
            return parExposureOthersMapService.queryParExposureOthersMapPage(parExposureOthersMap, orderby,
                    (page - 1) * limit, limit, currentUser);
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:queryParExposureOthersMapPage,参数,parExposureOthersMap:" + parExposureOthersMap + ",orderby:" + orderby
                        + ",page:" + page + ",limit:" + limit);
            return null;
        }
    }

    /**********************************************************************************************************
     * 查询总数(可选)
     * 
     * @param parExposureOthersMap
     * @return
     **********************************************************************************************************/
    @RequestMapping(value = "/queryParExposureOthersMapListCount")
    @ResponseBody
    public int queryParExposureOthersMapListCount(ParExposureOthersMap parExposureOthersMap) {
        try {
            logger.debug("进入方法:queryParExposureOthersMapListCount,参数,parExposureOthersMap:" + parExposureOthersMap);

            logger.debug("结束方法:queryParExposureOthersMapListCount,参数,parExposureOthersMap:" + parExposureOthersMap);
            // The filter is bound from request parameters the same way as in the queries, so a
            // count can be requested for the same criteria.
            return parExposureOthersMapService.queryParExposureOthersMapListCount(parExposureOthersMap);
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:queryParExposureOthersMapListCount,参数,parExposureOthersMap:" + parExposureOthersMap);
            // On failure the count is reported as 0, the same value a matching-nothing filter
            // would produce.
            return 0;
        }
    }

    /**********************************************************************************************************
     * 新增方法(必要)
     * 
     * @param parExposureOthersMap
     * @return
     **********************************************************************************************************/

    @RequestMapping(value = "/addParExposureOthersMap")
    @ResponseBody
    public String addParExposureOthersMap(ParExposureOthersMap parExposureOthersMap, HttpSession session) {
        try {
            logger.debug("进入方法:addParExposureOthersMap,参数,parExposureOthersMap:" + parExposureOthersMap + ",session:" + session);
            // Saving needs only the user's id, while the update handler below receives the whole
            // user object.
            ISecurityUser user = WebUtil.getCurrentUser(session);
            parExposureOthersMapService.saveParExposureOthersMap(parExposureOthersMap, user.getId());

            logger.debug("结束方法:addParExposureOthersMap,参数,parExposureOthersMap:" + parExposureOthersMap + ",session:" + session);
            // Both outcomes are JSON strings from WebResult. A failure in the user lookup or the
            // save returns an error JSON built from the exception message.
            return WebResult.successJson();
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:addParExposureOthersMap,参数,parExposureOthersMap:" + parExposureOthersMap + ",session:" + session);
            return WebResult.errorJson(e.getMessage());
        }
    }

    /**********************************************************************************************************
     * 修改方法(必要)
     * 
     * @param parExposureOthersMap
     * @return
     **********************************************************************************************************/
    @RequestMapping(value = "/updateParExposureOthersMap")
    @ResponseBody
    public String updateParExposureOthersMap(ParExposureOthersMap parExposureOthersMap, HttpSession session) {
        try {
            logger.debug("进入方法:updateParExposureOthersMap,参数,parExposureOthersMap:" + parExposureOthersMap + ",session:" + session);
            logger.info("开始修改...");

            ISecurityUser user = WebUtil.getCurrentUser(session);
            // The bound record and the full session user go to the service together. Any exception
            // is reported back as an error JSON.
            parExposureOthersMapService.updateParExposureOthersMap(parExposureOthersMap, user);

            logger.debug("结束方法:updateParExposureOthersMap,参数,parExposureOthersMap:" + parExposureOthersMap + ",session:" + session);
            return WebResult.successJson();
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:updateParExposureOthersMap,参数,parExposureOthersMap:" + parExposureOthersMap + ",session:" + session);
            return WebResult.errorJson(e.getMessage());
        }
    }

    /**********************************************************************************************************
     * 删除方法(必要)
     * 
     * @param id
     * @return
     **********************************************************************************************************/
    @RequestMapping(value = "/delete")
    @ResponseBody
    public String delete(@RequestParam(value = "id", required = false) String id, HttpSession session) {
        try {
            // The /delete mapping is the same in both controllers, but the class-level prefixes
            // keep the full paths distinct, for example /parExposureOthersMap/delete here.
            logger.debug("进入方法:delete,参数,id:" + id + ",session:" + session);
            logger.info("开始删除,id:" + id);
            // Because the id is optional at binding, a request without it still calls the service,
            // with a null id.
            parExposureOthersMapService.delete(id);
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:delete,参数,id:" + id + ",session:" + session);
            // Returning inside the catch means the success reply after the try block is reached
            // only when the delete call completed without an exception.
            return WebResult.errorJson(e.getMessage());
        }
        logger.debug("结束方法:delete,参数,id:" + id + ",session:" + session);
        return WebResult.successJson();

    }
}
