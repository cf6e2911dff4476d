/*
 * Serves the user data-permission pages under /rwaUserReport. Two handlers return JSP view paths
 * for the list and edit screens; the others answer AJAX calls with JSON or plain values. Each
 * handler logs entry and exit, turns the request into one call on RwaUserReportService, and
 * catches every exception itself. Paged queries turn a 1-based page number and a page size into a
 * row offset before calling the service. Writes report failures as WebResult error JSON carrying
 * the exception message, while queries fall back to null or 0, so callers must check for those
 * values.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.RwaRoleReport;
import com.jaltavik.service.RwaRoleReportService;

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
 * 
 * ClassName: RwaRoleReportController <br/>
 * Function: 角色数据权限表控制层. <br/>
 *
 */
@Controller
@RequestMapping("/rwaRoleReport")
public class RwaRoleReportController extends BaseController {
	/**
	 * Per-instance log4j logger: debug lines record entry and exit with their arguments, info
	 * lines mark user actions and error lines record caught exceptions.
	 */
	private Logger logger = Logger.getLogger(RwaRoleReportController.class);
	
    /**
     * Injected by Spring. Every handler except the list page hands its data work to this service,
     * and the controller keeps no state of its own between requests.
     */
    @Autowired
    private RwaRoleReportService rwaRoleReportService;
    /**
	 * rwaRoleReportList:(列表). <br/>
	 */
    @RequestMapping("/rwaRoleReportList")
    public String rwaRoleReportList(){
    	// The try wraps only logging, so the list view path below is returned whether or not
    	// logging throws.
    	try {
    		logger.debug("进入方法:rwaRoleReportList,无参数");
    		logger.info("进入列表页...");
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
		}
    	logger.debug("结束方法:rwaRoleReportList,无参数");
    	return "/rwa/jsp/rwaRoleReport/rwaRoleReportList.jsp";
    }
    /**
	 * rwaRoleReportEdit:(编辑). <br/>
	 */
	@RequestMapping("/rwaRoleReportEdit")
	public String rwaRoleReportEdit(@RequestParam(value = "id", required = false) String id,@RequestParam(value = "op", required = false) String op, HttpServletRequest request, HttpSession session) {
		// Chooses add or edit mode and sets the request attributes the edit JSP reads: the record
		// (edit only), op, the add flag, a title and the current user.
		try {
			logger.debug("进入方法:rwaRoleReportEdit,参数,id:" + id + ",op:"	+ op + ",request:" + request + ",session:" + session );
			logger.info("进入编辑页...");
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			// A missing op defaults to add, so a call with no parameters opens an empty form; any
			// other value, for example "edit", is treated as edit mode.
			if(op == null){
				op = "add";
			}
			boolean isAdd = "add".equals(op);
			//取修改的对象实例
			if(!isAdd){
				// The id is used only in edit mode. A missing record raises BusinessException,
				// which the catch below turns into the error page with the "记录不存在" message and the
				// id.
				RwaRoleReport rwaRoleReport = rwaRoleReportService.getRwaRoleReportForEidtById(id);
		        if(rwaRoleReport==null){
		        	throw new BusinessException("记录不存在,id:" + id);
		        }
		        request.setAttribute("rwaRoleReport", rwaRoleReport);
			}
	        request.setAttribute("op", op);
	        request.setAttribute("add", isAdd);
	        // The title comes from the inherited getTile, keyed by the op value after defaulting.
	        request.setAttribute("title", getTile(op));
	        request.setAttribute("currentUser", currentUser);
	        logger.debug("结束方法:rwaRoleReportEdit,参数,id:" + id	+ ",op:" + op + ",request:" + request+ ",session:" + session );
		    return "/rwa/jsp/rwaRoleReport/rwaRoleReportEdit.jsp";
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:rwaRoleReportEdit,参数,id:" + id	+ ",op:" + op + ",request:" + request + ",session:" + session );
			// Any failure, including a lookup miss, renders BaseController's error page instead of
			// the edit JSP.
			return errorPage(request, e.getMessage());
		}
	}
	 /**
	 * queryRwaRoleReportList:(列表查询). <br/>
	 */
	@RequestMapping("/queryRwaRoleReportList")
    @ResponseBody
    public List<RwaRoleReport> queryRwaRoleReportList(RwaRoleReport rwaRoleReport,@RequestParam(value = "orderby", required = false) String orderby, int page, int limit) {
    	// page is 1-based, and the offset passed on is (page - 1) * limit: page 3 with limit 20
    	// asks the service for 20 rows starting at row 40.
    	try {
    		logger.debug("进入方法:queryRwaRoleReportList,参数,rwaRoleReport:" + rwaRoleReport+ ",orderby:" + orderby + ",page:" + page+ ",limit:" + limit);
    		logger.debug("结束方法:queryRwaRoleReportList,参数,rwaRoleReport:" + rwaRoleReport+ ",orderby:" + orderby + ",page:" + page+ ",limit:" + limit);
    		return rwaRoleReportService.queryRwaRoleReportList(rwaRoleReport,orderby,(page - 1)*limit,limit);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:queryRwaRoleReportList,参数,rwaRoleReport:" + rwaRoleReport+ ",orderby:" + orderby + ",page:" + page+ ",limit:" + limit);
			// On any exception the response body is null rather than an empty list.
			return null;
		}
    }
	/**
	 * queryRwaRoleReportPage:(分页查询). <br/>
	 */
	@RequestMapping(value = {"/queryRwaRoleReportPage"})
    @ResponseBody
    public Page<RwaRoleReport> queryRwaRoleReportPage(RwaRoleReport rwaRoleReport, int page, int limit, @RequestParam(value = "orderby", required = false) String orderby, HttpSession session){
		try {
			logger.debug("进入方法:queryRwaRoleReportPage,参数,rwaRoleReport:" + rwaRoleReport+ ",orderby:" + orderby + ",page:" + page+ ",limit:" + limit);
			// Unlike the list query, this one also passes the session's current user to the
			// service, along with the same offset and limit.
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			logger.debug("结束方法:queryRwaRoleReportPage,参数,rwaRoleReport:" + rwaRoleReport+ ",orderby:" + orderby + ",page:" + page+ ",limit:" + limit);
			return rwaRoleReportService.queryRwaRoleReportPage(rwaRoleReport, orderby, (page - 1)*limit, limit, currentUser);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:queryRwaRoleReportPage,参数,rwaRoleReport:" + rwaRoleReport+ ",orderby:" + orderby + ",page:" + page+ ",limit:" + limit);
			return null;
		}
    }
	/**
	 * queryRwaRoleReportListCount:(列表查询总数). <br/>
	 */
	@RequestMapping("/queryRwaRoleReportListCount")
    @ResponseBody
    public int queryRwaRoleReportListCount(RwaRoleReport rwaRoleReport) {
		// Returns the count of rows matching the same filter object as the list query; a failure
		// also yields 0, the same value as an empty result.
		try {
			logger.debug("进入方法:queryRwaRoleReportListCount,参数,rwaRoleReport:" + rwaRoleReport);
			logger.debug("结束方法:queryRwaRoleReportListCount,参数,rwaRoleReport:" + rwaRoleReport);
			return rwaRoleReportService.queryRwaRoleReportListCount(rwaRoleReport);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:queryRwaRoleReportListCount,参数,rwaRoleReport:" + rwaRoleReport);
			return 0;
		}
    }
	/**
	 * addRwaRoleReport:(添加). <br/>
	 */
	@RequestMapping(value = {"/addRwaRoleReport"})
	@ResponseBody
	public String addRwaRoleReport(RwaRoleReport rwaRoleReport, HttpSession session) {
		try {
			logger.debug("进入方法:addRwaRoleReport,参数,rwaRoleReport:" + rwaRoleReport+ ",session:" + session);
			// The new record is saved with the session user's id. If getting that id or the save
			// throws, the catch replies with an error JSON holding the exception message.
			ISecurityUser user = WebUtil.getCurrentUser(session);
			rwaRoleReportService.saveRwaRoleReport(rwaRoleReport,user.getId());
	        logger.debug("结束方法:addRwaRoleReport,参数,rwaRoleReport:" + rwaRoleReport+ ",session:" + session);
	        return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:addRwaRoleReport,参数,rwaRoleReport:" + rwaRoleReport+ ",session:" + session);
			return WebResult.errorJson(e.getMessage());
		}
	}
	 /**
	 * updateRwaRoleReport:(更新). <br/>
	 */
	@RequestMapping("/updateRwaRoleReport")
    @ResponseBody
    public String updateRwaRoleReport(RwaRoleReport rwaRoleReport, HttpSession session) {
		try {
			logger.debug("进入方法:updateRwaRoleReport,参数,rwaRoleReport:" + rwaRoleReport+ ",session:" + session);
			logger.info("开始修改...");
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// The update hands the whole user object to the service, not just its id as the add
			// path does.
			rwaRoleReportService.updateRwaRoleReport(rwaRoleReport, user);
			logger.debug("结束方法:updateRwaRoleReport,参数,rwaRoleReport:" + rwaRoleReport+ ",session:" + session);
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:updateRwaRoleReport,参数,rwaRoleReport:" + rwaRoleReport+ ",session:" + session);
			return WebResult.errorJson(e.getMessage());
		}
    }
	/**
	 * delete:(删除). <br/>
	 */
	@RequestMapping("/delete")
    @ResponseBody
    public String delete(@RequestParam(value = "id", required = false) String id, HttpSession session) {
		try {
			logger.debug("进入方法:delete,参数,id:" + id+ ",session:" + session);
			logger.info("开始删除,id:" + id);
			// Success JSON is built only after this call returns, outside the try. The id is
			// optional, so a request without one reaches the service as null.
			rwaRoleReportService.delete(id);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:delete,参数,id:" + id+ ",session:" + session);
			return WebResult.errorJson(e.getMessage());
		}
		logger.debug("结束方法:delete,参数,id:" + id+ ",session:" + session);
		return WebResult.successJson();
    }
}
