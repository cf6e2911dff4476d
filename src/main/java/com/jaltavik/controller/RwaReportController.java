/*
 * Serves the web endpoints under /rwaReport for report records, their locations and the roles
 * linked to them. Page handlers put data into request attributes and return a JSP path: the
 * ReportParamEnum values, the location list, the current user or the record being edited. JSON
 * handlers take filters or ids bound from request parameters, resolve the logged-in user from the
 * session and delegate to RwaReportService. Each handler catches Exception itself and logs it.
 * After a failure, page handlers either still render their page or switch to the inherited error
 * page, queries return null, and write operations return WebResult error JSON carrying the
 * exception message.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.privilege.hibernate.model.Role;
import com.jaltavik.constants.ReportParamEnum;
import com.jaltavik.pojo.RwaReport;
import com.jaltavik.pojo.RwaReportLocation;
import com.jaltavik.service.RwaReportLocationService;
import com.jaltavik.service.RwaReportService;
import com.jaltavik.vo.easyui.ReportTreeNode;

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
 * Every handler is mapped beneath the /rwaReport prefix, including those declared without a
 * leading slash such as getReportRoles.
 */
@Controller
@RequestMapping(value="/rwaReport")
public class RwaReportController extends BaseController {
    // 日志
    private Logger logger = Logger.getLogger(RwaReportController.class);

    /**
     * All report lookups and writes go through this service: paging, trees, save, update, delete
     * and role linking.
     */
    @Autowired
    private RwaReportService rwaReportService;

    /**
     * Supplies the full location list shown on both list pages and the edit page.
     */
    @Autowired
    private RwaReportLocationService rwaReportLocationService;






    /** 进入列表页
     * @param request
     * @return
     */
    @RequestMapping(value = "/rwaReportList")
    public String rwaReportList(HttpServletRequest request){
        // This path is returned even when loading the page data fails, because the catch block
        // below only logs.
        String url = "/rwa/jsp/rwaReport/rwaReportList.jsp";
        String msg = "进入列表页...";

        try {
            logger.debug("进入方法:rwaReportList,无参数");
            logger.info(msg);
            // The user comes from the inherited getCurrentUser, while the JSON handlers use
            // WebUtil.getCurrentUser instead.
            ISecurityUser user = getCurrentUser(request.getSession());

            // Locations are fetched before any attribute is set, so a failure here leaves the page
            // with no attributes at all.
            List<RwaReportLocation> locationList = rwaReportLocationService.getAll();

            // values() yields every ReportParamEnum constant in declaration order for the page to
            // offer as choices.
            request.setAttribute("paramList", ReportParamEnum.values());
            request.setAttribute("locationList", locationList);
            request.setAttribute("userId", user.getId());


        } catch (Exception e) {
            // Only logged: the JSP still renders with whatever attributes were set before the
            // exception, so userId may be missing while paramList and locationList are present.
            logger.error(e.getMessage(), e);
        }
        logger.debug("结束方法:rwaReportList,无参数");
        return url;
    }
    /** 进入列表页
     * @param request
     * @return
     */
    @RequestMapping(value = "/rwaReportListForView")
    public String rwaReportListForView(HttpServletRequest request){
        // Same loading steps as rwaReportList, but for the read-only view page.
        String url = "/rwa/jsp/rwaReport/rwaReportListForView.jsp";
        String msg = "进入列表页...";

        try {
            logger.debug("进入方法:rwaReportListForView,无参数");
            ISecurityUser user = getCurrentUser(request.getSession());

            List<RwaReportLocation> locationList = rwaReportLocationService.getAll();


            request.setAttribute("paramList", ReportParamEnum.values());
            request.setAttribute("locationList", locationList);
            request.setAttribute("userId", user.getId());


            // The info message is logged only after all attributes are set, so it is skipped when
            // loading fails.
            logger.info(msg);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        logger.debug("结束方法:rwaReportListForView,无参数");
        return url;
    }

    /** 进入编辑页
     * @param id 要修改的RwaReport的id
     * @param op 执行的操作
     * @param request
     * @param session
     * @return
     */
    @RequestMapping(value="/rwaReportEdit")
    public String rwaReportEdit(@RequestParam(value="id", required=false) String id,
                                @RequestParam(value="op", required=false) String op,
                                HttpServletRequest request, HttpSession session){
        // Returned only on success; any failure below switches to the error page instead.
        String url = "/rwa/jsp/rwaReport/rwaReportEdit.jsp";
        String msg = "进入编辑页...";

        try {
            logger.debug(new StringBuilder("进入方法:rwaReportEdit,参数,id:")
                    .append(id).append(",op:").append(op)
                    .append(",request:").append(request)
                    .append(",session:").append(session).toString());
            logger.info(msg);

            // The session user is exposed to the JSP as currentUser.
            ISecurityUser currentUser = WebUtil.getCurrentUser(session);

            // A request without op opens a blank add form and loads no record.
            if (null == op) {
                op = "add";
            }

            // Any op other than the exact string "add", for example "edit", is treated as changing
            // an existing record, so id must identify one.
            boolean isAdd = "add".equals(op);

            if (!isAdd) {		//该操作是修改操作
                RwaReport rwaReport = rwaReportService.getRwaReportForEidtById(id);
                // A missing record raises BusinessException with the id in its message, and the
                // catch block turns it into the error page.
                if (null == rwaReport) {
                    throw new BusinessException(new StringBuilder("记录不存在,id:").append(id).toString());
                }
                request.setAttribute("rwaReport", rwaReport);
            }

            List<RwaReportLocation> locationList = rwaReportLocationService.getAll();

            request.setAttribute("op", op);
            request.setAttribute("add" ,isAdd);
            // The heading text is chosen by the inherited getTile from the op value.
            request.setAttribute("title", getTile(op));
            request.setAttribute("currentUser", currentUser);
            request.setAttribute("locationList", locationList);

            logger.debug(new StringBuilder("结束方法:rwaReportEdit,参数,id:")
                    .append(id).append(",op:").append(op)
                    .append(",request:").append(request)
                    .append(",session:").append(session).toString());
            return url;
        } catch (Exception e) {
            // Errors from the record lookup, the location lookup or the session user all land
            // here.
            logger.error(e.getMessage(), e);

            logger.debug(new StringBuilder("结束方法:rwaReportEdit,参数,id:")
                    .append(id).append(",op:").append(op)
                    .append(",request:").append(request)
                    .append(",session:").append(session).toString());
            // Shows the exception message on the inherited error page instead of the edit form.
            return errorPage(request, e.getMessage());

        }


    }
    /** 分页查询RwaReport
     * @param rwaReport RwaReport对象
     * @param orderby 排序字段
     * @param page 当前页码
     * @param limit 每页条数
     * @return Page<RwaReport>
     **/
    @ResponseBody
    @RequestMapping(value = "/queryRwaReportPage")
    public Page<RwaReport> queryRwaReportPage(RwaReport rwaReport,
                                             int page, int limit,
                                             @RequestParam(value="orderby", required=false)String orderby,
                                             HttpSession session){

        // Stays null when the service call fails.
        Page<RwaReport> result = null;

        try {
            logger.debug(new StringBuilder("进入方法:queryRwaReportPage,参数,rwaReport:")
                    .append(rwaReport).append(",orderby:").append(orderby)
                    .append(",page:").append(page).append(",limit:").append(limit).toString());

            // The current user is passed to the service together with the filter built from the
            // request.
            ISecurityUser currentUser = WebUtil.getCurrentUser(session);

            logger.debug(new StringBuilder("结束方法:queryRwaReportPage,参数,rwaReport:")
                    .append(rwaReport).append(",orderby:").append(orderby)
                    .append(",page:").append(page).append(",limit:").append(limit).toString());
            // The 1-based page number becomes a row offset: page 3 with limit 20 gives offset 40,
            // meaning rows 41 to 60, and page 1 gives offset 0.
            result = rwaReportService.queryRwaReportPage(rwaReport,orderby,(page-1)*limit, limit,currentUser);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);

            logger.debug(new StringBuilder("结束方法:queryRwaReportPage,参数,rwaReport:")
                    .append(rwaReport).append(",orderby:").append(orderby)
                    .append(",page:").append(page).append(",limit:").append(limit).toString());
        }
        // Null when an exception was caught, so the client receives no Page object.
        return result;
    }

    /**获取左侧树
     * @param session
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/getReportTree")
    public List<ReportTreeNode> getReportTree(HttpSession session,String parentId){
        List<ReportTreeNode> result = null;
        try {
            logger.debug("进入方法:getReportTree");
            ISecurityUser currentUser = WebUtil.getCurrentUser(session);
            logger.debug("结束方法:getReportTree");
            // Gets the child nodes under parentId for the current user's id; parentId is bound by
            // name from the request and is null when absent.
            result = rwaReportService.getReportTree(currentUser.getId(), parentId);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:getReportTree");

        }
        // Null when the session user or the service call fails.
        return result;

    }

    /**
     * Returns the nodes that RwaReportService.getCataTree builds for the optional id, which is
     * null when the parameter is absent; returns null on failure.
     */
    @ResponseBody
    @RequestMapping(value="/getCataTree")
    public List<ReportTreeNode> getCataTree(@RequestParam(value="id", required=false)String id,
                                            HttpSession session) {

        List<ReportTreeNode> result = null;
        try {
            logger.debug(new StringBuilder("进入方法:getCataTree,参数,id:").append(id).toString());

            logger.debug(new StringBuilder("结束方法:getCataTree,参数,id:").append(id).toString());
            result = rwaReportService.getCataTree(id);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug(new StringBuilder("结束方法:getCataTree,参数,id:").append(id).toString());
        }
        return result;
    }

    /** 分页查询RwaReport
     * @param rwaReport RwaReport对象
     * @param orderby 排序字段
     * @param page 当前页码
     * @param limit 每页条数
     * @return Page<RwaReport>
     **/
    @ResponseBody
    @RequestMapping(value = "/queryRwaReportPageForView")
    public Page<RwaReport> queryRwaReportPageForView(RwaReport rwaReport,
                                             int page, int limit,
                                             @RequestParam(value="orderby", required=false)String orderby,
                                             HttpSession session){

        // Stays null when the service call fails.
        Page<RwaReport> result = null;

        try {
            logger.debug(new StringBuilder("进入方法:queryRwaReportPageForView,参数,rwaReport:")
                    .append(rwaReport).append(",orderby:").append(orderby)
                    .append(",page:").append(page).append(",limit:").append(limit).toString());

            ISecurityUser currentUser = WebUtil.getCurrentUser(session);

            logger.debug(new StringBuilder("结束方法:queryRwaReportPageForView,参数,rwaReport:")
                    .append(rwaReport).append(",orderby:").append(orderby)
                    .append(",page:").append(page).append(",limit:").append(limit).toString());
            // Same offset arithmetic as queryRwaReportPage, but calls the service's view variant
            // of the paged query.
            result = rwaReportService.queryRwaReportPageForView(rwaReport,orderby,(page-1)*limit, limit,currentUser);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);

            logger.debug(new StringBuilder("结束方法:queryRwaReportPageForView,参数,rwaReport:")
                    .append(rwaReport).append(",orderby:").append(orderby)
                    .append(",page:").append(page).append(",limit:").append(limit).toString());
        }
        // Null when an exception was caught.
        return result;
    }



    /** 新增RwaReport
     * @param rwaReport 要新增的RwaReport数据
     * @return String 处理结果
     */
    @ResponseBody
    @RequestMapping(value = "/addRwaReport")
    public String addRwaReport(RwaReport rwaReport,HttpSession session) {
        // Assigned on both paths: success JSON after a save, or error JSON with the exception
        // message.
        String result;
        try {

            logger.debug(new StringBuilder("进入方法:addRwaReport,参数,rwaReport:")
                    .append(rwaReport).append(",session:").append(session).toString());

            ISecurityUser user = WebUtil.getCurrentUser(session);

            // The new record is saved with only the current user's id, taken from the session.
            rwaReportService.saveRwaReport(rwaReport,user.getId());

            logger.debug(new StringBuilder("结束方法:addRwaReport,参数,rwaReport:")
                    .append(rwaReport).append(",session:").append(session).toString());

            // Reached only if the save did not throw.
            result = WebResult.successJson();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug(new StringBuilder("结束方法:addRwaReport,参数,rwaReport:")
                    .append(rwaReport).append(",session:").append(session).toString());
            // Whatever message the service or the session lookup threw is passed straight to the
            // client.
            result = WebResult.errorJson(e.getMessage());
        }
        return result;
    }

    /** 修改RwaReport
     * @param rwaReport 要修改的RwaReport
     * @return String 处理结果
     */
    @ResponseBody
    @RequestMapping(value = "/updateRwaReport")
    public String updateRwaReport(RwaReport rwaReport,HttpSession session){
        // Receives success JSON only if the service update returns without throwing.
        String result = null;
        try {
            logger.debug(new StringBuilder("进入方法:updateRwaReport,参数,rwaReport:")
                    .append(rwaReport).append(",session:").append(session).toString());

            logger.info("开始修改...");
            ISecurityUser user = WebUtil.getCurrentUser(session);

            // Unlike add, the whole user object is handed to the service, not just its id.
            rwaReportService.updateRwaReport(rwaReport,user);
            logger.debug(new StringBuilder("结束方法:updateRwaReport,参数,rwaReport:")
                    .append(rwaReport).append(",session:").append(session).toString());

            result = WebResult.successJson();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug(new StringBuilder("结束方法:updateRwaReport,参数,rwaReport:")
                    .append(rwaReport).append(",session:").append(session).toString());
            result = WebResult.errorJson(e.getMessage());
        }
        return result;
    }

    /** 根据id删除RwaReport
     * @param id 要删除的RwaReport id
     * @return String 处理结果
     */
    @ResponseBody
    @RequestMapping(value = "/delete")
    public String delete(@RequestParam(value="id", required=false)String id,
                         HttpSession session){

        // Set either in the catch block or after a successful delete.
        String result = null;
        try {
            logger.debug(new StringBuilder("进入方法:delete,参数,id:").append(id).append(",session:").append(session).toString());
            logger.info(new StringBuilder("开始删除,id:").append(id).toString());
            // id is optional, so the service may receive null here.
            rwaReportService.delete(id);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug(new StringBuilder("结束方法:delete,参数,id:").append(id).append(",session:").append(session).toString());
            // The response carries the exception message as error JSON.
            result = WebResult.errorJson(e.getMessage());
            // Early return so the success response below is produced only when the delete
            // completed.
            return result;
        }
        logger.debug(new StringBuilder("结束方法:delete,参数,id:").append(id).append(",session:").append(session).toString());
        // Built only after the delete returned normally.
        result = WebResult.successJson();
        return result;
    }


    /**
     * Renders the page for linking roles to one report; reportId is bound by name from the request
     * and passed to the JSP unchanged, along with the session user.
     */
    @RequestMapping(value = "/reportRoleEdit")
    public String reportRoleEdit(HttpServletRequest request,HttpSession session,String reportId){
        String url = "/rwa/jsp/rwaReport/reportRoleEdit.jsp";

        try {
            logger.debug("进入方法:reportRoleEidt");

            ISecurityUser currentUser = WebUtil.getCurrentUser(session);

            logger.debug("结束方法:reportRoleEidt");
            // The page attributes are set only after the session user was read without error.
            request.setAttribute("user", currentUser);
            request.setAttribute("reportId", reportId);
            return url;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug("结束方法:reportRoleEidt");
            // Failures show the inherited error page with the exception message.
            return errorPage(request, e.getMessage());
        }
    }


    /**
     * Returns the roles the service reports as linked to reportId, or null if the lookup throws.
     */
    @RequestMapping(value ="getReportRoles")
    @ResponseBody
    public List<Role> getReportRoles(String reportId){
        try {
            logger.info(new StringBuilder("查询报表所有角色,reportId:").append(reportId).toString());
            List<Role> roles = rwaReportService.getReportRoles(reportId);
            return roles;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            // On failure the client gets null instead of error JSON.
            return null;
        }

    }

    /**
     * Counterpart of getReportRoles: returns the roles the service reports as not linked to
     * reportId, or null on failure.
     */
    @RequestMapping(value ="getReportNotRoles")
    @ResponseBody
    public List<Role> getReportNotRoles(String reportId){
        try {
            logger.info(new StringBuilder("查询报表没有的角色,reportId:").append(reportId).toString());
            List<Role> roles = rwaReportService.getReportNotRoles(reportId);
            return roles;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            // As in getReportRoles, failure yields null, not error JSON.
            return null;
        }

    }

    /**
     * Links roleId to reportId through the service and answers with WebResult success or error
     * JSON.
     */
    @ResponseBody
    @RequestMapping("/addReportRole")
    public String addReportRole(String reportId,String roleId,HttpSession session){
        try {

            logger.debug(new StringBuilder("开始方法:addReportRole,参数,reportId:").append(reportId).append(",roleId:").append(roleId).toString());
            logger.info(new StringBuilder("给报表添加角色,reportId:").append(reportId).append(",roleId:").append(roleId).toString());

            // Both ids are passed exactly as bound from the request; the service handles any
            // checks on them.
            rwaReportService.addReportRole(reportId,roleId);

            logger.debug(new StringBuilder("结束方法:addReportRole,参数,reportId:").append(reportId).append(",roleId:").append(roleId).toString());
            return WebResult.successJson();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            logger.debug(new StringBuilder("结束方法:addReportRole,参数,reportId:").append(reportId).append(",roleId:").append(roleId).toString());
            // The exception message goes back to the caller as error JSON.
            return WebResult.errorJson(e.getMessage());
        }

    }


}
