/*
 * Handles the user data-permission screens under /rwaUserReport. The list and edit handlers return
 * JSP paths, and the query, count, add, update and delete handlers answer with response bodies.
 * Every handler logs its arguments, delegates to RwaUserReportService and catches every exception
 * locally. Query endpoints convert a 1-based page and a limit into a starting row. Failed writes
 * return a WebResult error JSON with the exception message, while failed queries return null or 0.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.RwaUserReport;
import com.jaltavik.service.RwaUserReportService;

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
 * ClassName: RwaUserReportController <br/>
 * Function: 用户数据权限表控制层. <br/>
 *
 */
@Controller
@RequestMapping("/rwaUserReport")
public class RwaUserReportController extends BaseController {
	/**
	 * Per-instance log4j logger, used for debug entry and exit traces, info action notes and error
	 * stack traces from each catch block.
	 */
	private Logger logger = Logger.getLogger(RwaUserReportController.class);
	
    /**
     * Spring-injected service. It is the only data source the handlers use, and no request state
     * is stored on the controller.
     */
    @Autowired
    private RwaUserReportService rwaUserReportService;
    /**
	 * rwaUserReportList:(列表). <br/>
	 */
    @RequestMapping("/rwaUserReportList")
    public String rwaUserReportList(){
    	// Only the logging sits in the try, so the list view path is returned even if logging
    	// fails.
    	try {
    		logger.debug("进入方法:rwaUserReportList,无参数");
    		logger.info("进入列表页...");
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
		}
    	logger.debug("结束方法:rwaUserReportList,无参数");
    	return "/rwa/jsp/rwaUserReport/rwaUserReportList.jsp";
    }
    /**
	 * rwaUserReportEdit:(编辑). <br/>
	 */
	@RequestMapping("/rwaUserReportEdit")
	public String rwaUserReportEdit(@RequestParam(value = "id", required = false) String id,@RequestParam(value = "op", required = false) String op, HttpServletRequest request, HttpSession session) {
		// Fills the request for the edit JSP: the loaded record in edit mode, plus op, the add
		// flag, a title and the current user in both modes.
		try {
			logger.debug("进入方法:rwaUserReportEdit,参数,id:" + id + ",op:"	+ op + ",request:" + request + ",session:" + session );
			logger.info("进入编辑页...");
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			// A null op becomes "add", so the bare URL shows a blank form; every other value, for
			// example "edit", loads an existing record.
			if(op == null){
				op = "add";
			}
			boolean isAdd = "add".equals(op);
			//取修改的对象实例
			if(!isAdd){
				// A null result throws BusinessException, caught below and shown as the error page
				// with the "记录不存在" text and the id.
				RwaUserReport rwaUserReport = rwaUserReportService.getRwaUserReportForEidtById(id);
		        if(rwaUserReport==null){
		        	throw new BusinessException("记录不存在,id:" + id);
		        }
		        request.setAttribute("rwaUserReport", rwaUserReport);
			}
	        request.setAttribute("op", op);
	        request.setAttribute("add", isAdd);
	        // The title is taken from the inherited getTile for the op in effect after defaulting.
	        request.setAttribute("title", getTile(op));
	        request.setAttribute("currentUser", currentUser);
	        logger.debug("结束方法:rwaUserReportEdit,参数,id:" + id	+ ",op:" + op + ",request:" + request+ ",session:" + session );
		    return "/rwa/jsp/rwaUserReport/rwaUserReportEdit.jsp";
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:rwaUserReportEdit,参数,id:" + id	+ ",op:" + op + ",request:" + request + ",session:" + session );
			// Lookup misses and any other exceptions send the user to BaseController's error page
			// instead of the edit view.
			return errorPage(request, e.getMessage());
		}
	}
	 /**
	 * queryRwaUserReportList:(列表查询). <br/>
	 */
	@RequestMapping("/queryRwaUserReportList")
    @ResponseBody
    public List<RwaUserReport> queryRwaUserReportList(RwaUserReport rwaUserReport,@RequestParam(value = "orderby", required = false) String orderby, int page, int limit) {
    	// The starting row is (page - 1) * limit, so page 1 with limit 10 starts at row 0 and page
    	// 4 starts at row 30.
    	try {
    		logger.debug("进入方法:queryRwaUserReportList,参数,rwaUserReport:" + rwaUserReport+ ",orderby:" + orderby + ",page:" + page+ ",limit:" + limit);
    		logger.debug("结束方法:queryRwaUserReportList,参数,rwaUserReport:" + rwaUserReport+ ",orderby:" + orderby + ",page:" + page+ ",limit:" + limit);
    		return rwaUserReportService.queryRwaUserReportList(rwaUserReport,orderby,(page - 1)*limit,limit);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:queryRwaUserReportList,参数,rwaUserReport:" + rwaUserReport+ ",orderby:" + orderby + ",page:" + page+ ",limit:" + limit);
			// The JSON body is null when the service throws.
			return null;
		}
    }
	/**
	 * queryRwaUserReportPage:(分页查询). <br/>
	 */
	@RequestMapping(value = {"/queryRwaUserReportPage"})
    @ResponseBody
    public Page<RwaUserReport> queryRwaUserReportPage(RwaUserReport rwaUserReport, int page, int limit, @RequestParam(value = "orderby", required = false) String orderby, HttpSession session){
		try {
			logger.debug("进入方法:queryRwaUserReportPage,参数,rwaUserReport:" + rwaUserReport+ ",orderby:" + orderby + ",page:" + page+ ",limit:" + limit);
			// The page query passes the current session user to the service, in addition to the
			// filter, order, offset and limit used by the list query.
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			logger.debug("结束方法:queryRwaUserReportPage,参数,rwaUserReport:" + rwaUserReport+ ",orderby:" + orderby + ",page:" + page+ ",limit:" + limit);
			return rwaUserReportService.queryRwaUserReportPage(rwaUserReport, orderby, (page - 1)*limit, limit, currentUser);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:queryRwaUserReportPage,参数,rwaUserReport:" + rwaUserReport+ ",orderby:" + orderby + ",page:" + page+ ",limit:" + limit);
			return null;
		}
    }
	/**
	 * queryRwaUserReportListCount:(列表查询总数). <br/>
	 */
	@RequestMapping("/queryRwaUserReportListCount")
    @ResponseBody
    public int queryRwaUserReportListCount(RwaUserReport rwaUserReport) {
		// Counts rows for the same filter as the list query; on an exception it returns 0, the
		// same value as no matches.
		try {
			logger.debug("进入方法:queryRwaUserReportListCount,参数,rwaUserReport:" + rwaUserReport);
			logger.debug("结束方法:queryRwaUserReportListCount,参数,rwaUserReport:" + rwaUserReport);
			return rwaUserReportService.queryRwaUserReportListCount(rwaUserReport);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:queryRwaUserReportListCount,参数,rwaUserReport:" + rwaUserReport);
			return 0;
		}
    }
	/**
	 * addRwaUserReport:(添加). <br/>
	 */
	@RequestMapping(value = {"/addRwaUserReport"})
	@ResponseBody
	public String addRwaUserReport(RwaUserReport rwaUserReport, HttpSession session) {
		try {
			logger.debug("进入方法:addRwaUserReport,参数,rwaUserReport:" + rwaUserReport+ ",session:" + session);
			// The creator id comes from the session user. Any exception from that lookup or from
			// the save becomes an error JSON with its message.
			ISecurityUser user = WebUtil.getCurrentUser(session);
			rwaUserReportService.saveRwaUserReport(rwaUserReport,user.getId());
	        logger.debug("结束方法:addRwaUserReport,参数,rwaUserReport:" + rwaUserReport+ ",session:" + session);
	        return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:addRwaUserReport,参数,rwaUserReport:" + rwaUserReport+ ",session:" + session);
			return WebResult.errorJson(e.getMessage());
		}
	}
	 /**
	 * updateRwaUserReport:(更新). <br/>
	 */
	@RequestMapping("/updateRwaUserReport")
    @ResponseBody
    public String updateRwaUserReport(RwaUserReport rwaUserReport, HttpSession session) {
		try {
			logger.debug("进入方法:updateRwaUserReport,参数,rwaUserReport:" + rwaUserReport+ ",session:" + session);
			logger.info("开始修改...");
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// The full user object is passed to the update, while the add path passes only the
			// user's id.
			rwaUserReportService.updateRwaUserReport(rwaUserReport, user);
			logger.debug("结束方法:updateRwaUserReport,参数,rwaUserReport:" + rwaUserReport+ ",session:" + session);
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:updateRwaUserReport,参数,rwaUserReport:" + rwaUserReport+ ",session:" + session);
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
			// The success reply is only reached if this call returns normally. A missing id
			// parameter is passed to the service as null.
			rwaUserReportService.delete(id);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:delete,参数,id:" + id+ ",session:" + session);
			return WebResult.errorJson(e.getMessage());
		}
		logger.debug("结束方法:delete,参数,id:" + id+ ",session:" + session);
		return WebResult.successJson();
    }
}
