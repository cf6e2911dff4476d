/*
 * Serves the web screens and JSON endpoints for ParExposureOthersMap records under the
 * /parExposureOthersMap path. Two handlers return JSP view paths: the list page and the shared
 * add/edit page. The rest answer with JSON: a plain list query, a paged query, a count, and add,
 * update and delete calls. Each handler passes the data work to the injected
 * ParDataCheckRulesOrgService and catches every exception, so a failure comes back as a null body,
 * a zero count, an error JSON string or an error page. The edit page, paged query, add and update
 * handlers read the current user from the HTTP session through WebUtil before calling the service.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.ParDataCheckRulesOrg;
import com.jaltavik.service.ParDataCheckRulesOrgService;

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
 * ParDataCheckRulesOrgController<br>
 * 控制类<br>
 ******************************************************/
@Controller
@RequestMapping(value = "/parDataCheckRulesOrg")
public class ParDataCheckRulesOrgController extends BaseController {

    /**
     * Per-instance log4j logger. Each handler writes a debug line on entry and on exit, and logs
     * any caught exception at error level with its stack trace.
     */
    private Logger logger = Logger.getLogger(ParDataCheckRulesOrgController.class);

    /**
     * Injected by Spring. Every read and write in this controller goes through this service, so
     * the controller keeps no record state between requests.
     */
    @Autowired
    private ParDataCheckRulesOrgService parDataCheckRulesOrgService;

    /**********************************************************************************************************
     * 列表页(必要)
     * 
     * @return
     **********************************************************************************************************/
    @RequestMapping(value = "/parDataCheckRulesOrgList")
    public String parDataCheckRulesOrgList() {
        // Only logging happens in this try block, so the view path below is returned either way.
        // The rows shown on the list page come from the separate JSON query endpoints.
        try {
            logger.debug("进入方法:parDataCheckRulesOrgList,无参数");
            logger.info("进入列表页...");
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        logger.debug("结束方法:parDataCheckRulesOrgList,无参数");
        return "/rwa/jsp/parDataCheckRulesOrg/parDataCheckRulesOrgList.jsp";
    }

    /**********************************************************************************************************
     * 编辑页(必要)
     * 
     * @param id
     * @param op
     * @return
     **********************************************************************************************************/
    @RequestMapping(value = "/parDataCheckRulesOrgEdit")
    public String parDataCheckRulesOrgEdit(@RequestParam(value = "id", required = false) String id, @RequestParam(
            value = "op", required = false) String op, HttpServletRequest request, HttpSession session) {
        try {
            logger.debug("进入方法:parDataCheckRulesOrgEdit,参数,id:" + id + ",op:" + op + ",request:" + request + ",session:" + session);
            logger.info("进入编辑页...");

            // The session user is fetched before the op check so that both add and edit modes can
            // expose it to the view as currentUser.
            ISecurityUser currentUser = WebUtil.getCurrentUser(session);
            // A request without an op parameter opens the form in add mode.
            if (op == null) {
                op = "add";
            }

            // Any op other than exactly "add", such as "edit" or "view", is handled as a request
            // for an existing record and must carry an id that resolves to one.
            boolean isAdd = "add".equals(op);
            if (!isAdd) {
                ParDataCheckRulesOrg parDataCheckRulesOrg = parDataCheckRulesOrgService
                        .getParDataCheckRulesOrgForEidtById(id);
                // An id that finds no record raises a BusinessException whose message includes the
                // id. The catch below turns it into the error page.
                if (parDataCheckRulesOrg == null) {
                    throw new BusinessException("记录不存在,id:" + id);
                }
                // The record goes into the request only outside add mode, so an add form sees no
                // parDataCheckRulesOrg attribute.
                request.setAttribute("parDataCheckRulesOrg", parDataCheckRulesOrg);
            }

            request.setAttribute("op", op);
            request.setAttribute("add", isAdd);
            // The heading comes from the inherited getTile applied to op, so it follows whatever
            // op was passed or defaulted to.
            request.setAttribute("title", getTile(op));
            request.setAttribute("currentUser",currentUser);
            logger.debug("结束方法:parDataCheckRulesOrgEdit,参数,id:" + id + ",op:" + op + ",request:" + request + ",session:" + session);
            return "/rwa/jsp/parDataCheckRulesOrg/parDataCheckRulesOrgEdit.jsp";
        }
        catch (Exception e) {
            // Every failure, including the missing-record case above, is logged and then rendered
            // by the inherited errorPage with the exception message.
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:parDataCheckRulesOrgEdit,参数,id:" + id + ",op:" + op + ",request:" + request + ",session:" + session);
            return errorPage(request, e.getMessage());
        }
    }

    /**********************************************************************************************************
     * 查询方法(可选)
     * 
     * @param parDataCheckRulesOrg
     * @param orderby
     * @param page
     * @param limit
     * @return
     **********************************************************************************************************/
    @RequestMapping(value = "/queryParDataCheckRulesOrgList")
    @ResponseBody
    public List<ParDataCheckRulesOrg> queryParDataCheckRulesOrgList(ParDataCheckRulesOrg parDataCheckRulesOrg,
            @RequestParam(value = "orderby", required = false) String orderby, int page, int limit) {
        try {
            logger.debug("进入方法:queryParDataCheckRulesOrgList,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg + ",orderby:" + orderby
                        + ",page:" + page + ",limit:" + limit);

            // This end-of-method line is written before the service call runs. It therefore
            // appears even when the query then throws, and the catch logs it a second time.
            logger.debug("结束方法:queryParDataCheckRulesOrgList,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg + ",orderby:" + orderby
                        + ",page:" + page + ",limit:" + limit);
            // The 1-based page number becomes a row offset. Page 1 with limit 20 gives offset 0,
            // and page 3 gives (3 - 1) * 20 = 40. Page 0 passes offset -20 through unchanged.
            return parDataCheckRulesOrgService.queryParDataCheckRulesOrgList(parDataCheckRulesOrg, orderby,
                    (page - 1) * limit, limit);
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:queryParDataCheckRulesOrgList,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg + ",orderby:" + orderby
                        + ",page:" + page + ",limit:" + limit);
            // On any exception the response body is null, and the cause appears only in the log.
            return null;
        }
    }

    /**********************************************************************************************************
     * 分页的列表页(必要)
     * 
     * @param parDataCheckRulesOrg
     * @param page
     * @param limit
     * @param orderby
     * @return
     **********************************************************************************************************/
    @RequestMapping(value = "/queryParDataCheckRulesOrgPage")
    @ResponseBody
    public Page<ParDataCheckRulesOrg> queryParDataCheckRulesOrgPage(ParDataCheckRulesOrg parDataCheckRulesOrg,
            int page, int limit, @RequestParam(value = "orderby", required = false) String orderby, HttpSession session) {
        try {
            logger.debug("进入方法:queryParDataCheckRulesOrgPage,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg + ",orderby:" + orderby
                        + ",page:" + page + ",limit:" + limit);
            // Unlike the plain list query, the paged query also hands the session user to the
            // service along with the filter, order and offset.
            ISecurityUser currentUser=WebUtil.getCurrentUser(session);
            logger.debug("结束方法:queryParDataCheckRulesOrgPage,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg + ",orderby:" + orderby
                        + ",page:" + page + ",limit:" + limit);
            // Uses the same offset arithmetic as the list query: page 2 with limit 10 starts at
            // offset 10.
            return parDataCheckRulesOrgService.queryParDataCheckRulesOrgPage(parDataCheckRulesOrg, orderby,
                    (page - 1) * limit, limit, currentUser);
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:queryParDataCheckRulesOrgPage,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg + ",orderby:" + orderby
                        + ",page:" + page + ",limit:" + limit);
            return null;
        }
    }

    /**********************************************************************************************************
     * 查询总数(可选)
     * 
     * @param parDataCheckRulesOrg
     * @return
     **********************************************************************************************************/
    @RequestMapping(value = "/queryParDataCheckRulesOrgListCount")
    @ResponseBody
    public int queryParDataCheckRulesOrgListCount(ParDataCheckRulesOrg parDataCheckRulesOrg) {
        try {
            logger.debug("进入方法:queryParDataCheckRulesOrgListCount,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg);

            logger.debug("结束方法:queryParDataCheckRulesOrgListCount,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg);
            // Spring binds the filter object from request parameters, as in the list and page
            // queries, so the same filters can be counted.
            return parDataCheckRulesOrgService.queryParDataCheckRulesOrgListCount(parDataCheckRulesOrg);
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:queryParDataCheckRulesOrgListCount,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg);
            // A failed count returns 0, which the client receives exactly as it would receive a
            // filter that matches nothing.
            return 0;
        }
    }

    /**********************************************************************************************************
     * 新增方法(必要)
     * 
     * @param parDataCheckRulesOrg
     * @return
     **********************************************************************************************************/

    @RequestMapping(value = "/addParDataCheckRulesOrg")
    @ResponseBody
    public String addParDataCheckRulesOrg(ParDataCheckRulesOrg parDataCheckRulesOrg, HttpSession session) {
        try {
            logger.debug("进入方法:addParDataCheckRulesOrg,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg + ",session:" + session);
            // The save receives only the user's id, whereas the update handler below passes the
            // whole user object.
            ISecurityUser user = WebUtil.getCurrentUser(session);
            parDataCheckRulesOrgService.saveParDataCheckRulesOrg(parDataCheckRulesOrg, user.getId());

            logger.debug("结束方法:addParDataCheckRulesOrg,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg + ",session:" + session);
            // Success and failure both reply with a WebResult JSON string. An exception from the
            // user lookup or the save becomes an error JSON carrying its message.
            return WebResult.successJson();
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:addParDataCheckRulesOrg,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg + ",session:" + session);
            return WebResult.errorJson(e.getMessage());
        }
    }

    /**********************************************************************************************************
     * 修改方法(必要)
     * 
     * @param parDataCheckRulesOrg
     * @return
     **********************************************************************************************************/
    @RequestMapping(value = "/updateParDataCheckRulesOrg")
    @ResponseBody
    public String updateParDataCheckRulesOrg(ParDataCheckRulesOrg parDataCheckRulesOrg, HttpSession session) {
        try {
            logger.debug("进入方法:updateParDataCheckRulesOrg,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg + ",session:" + session);
            logger.info("开始修改...");

            ISecurityUser user = WebUtil.getCurrentUser(session);
            // The service receives the bound record together with the full session user. Any
            // exception becomes an error JSON with the exception message.
            parDataCheckRulesOrgService.updateParDataCheckRulesOrg(parDataCheckRulesOrg, user);

            logger.debug("结束方法:updateParDataCheckRulesOrg,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg + ",session:" + session);
            return WebResult.successJson();
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:updateParDataCheckRulesOrg,参数,parDataCheckRulesOrg:" + parDataCheckRulesOrg + ",session:" + session);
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
            logger.debug("进入方法:delete,参数,id:" + id + ",session:" + session);
            logger.info("开始删除,id:" + id);
            // The id parameter is optional at binding time, so a request without it still reaches
            // the service, with a null id.
            parDataCheckRulesOrgService.delete(id);
        }
        catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:delete,参数,id:" + id + ",session:" + session);
            // The error JSON is returned from inside the catch, so the success reply below is
            // reached only when the delete call did not throw.
            return WebResult.errorJson(e.getMessage());
        }
        logger.debug("结束方法:delete,参数,id:" + id + ",session:" + session);
        return WebResult.successJson();

    }
}
