/*
 * Spring MVC controller under /rwaReportLocation that manages report location records. It returns
 * a list view and an edit form as JSPs. Its JSON endpoints return a plain list, a page, and a
 * count, and add, update and delete records through RwaReportLocationService. Every handler logs
 * entry and exit at debug level. Each one converts exceptions into a fallback: the edit form
 * returns errorPage, writes return WebResult.errorJson with the exception message, and queries
 * return null or 0. The list and page queries take a 1-based page and a limit and turn them into
 * an offset of (page - 1) * limit.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.RwaReportLocation;
import com.jaltavik.service.RwaReportLocationService;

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
 * 说明：报表位置
 */

@Controller
@RequestMapping("/rwaReportLocation")

public class RwaReportLocationController extends BaseController {

	/**
	 * Per-instance log4j logger, used for the entry and exit debug lines in every handler.
	 */
	private Logger logger = Logger.getLogger(RwaReportLocationController.class);
	
	@Autowired
	private RwaReportLocationService rwaReportLocationService;
	
	/**
	 * 列表
	 */
	@RequestMapping(value = "/rwaReportLocationList")
	public String rwaReportLocationList() {
		// Only logs and returns the list view; no request attributes are set, so any data on the
		// page must come from the query endpoints below.
		try {
			logger.debug("进入方法:rwaReportLocationList,无参数");
			logger.info("进入列表页...");
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:rwaReportLocationList,无参数");
		return "/rwa/jsp/rwaReportLocation/rwaReportLocationList.jsp";
	} 
	
	/**
	 * 编辑
	 */
	@RequestMapping(value = "/rwaReportLocationEdit")
	public String rwaReportLocationEdit(@RequestParam(value="id",required=false)String id, @RequestParam(value="op",required=false)String op,HttpServletRequest request,HttpSession session) {
		try {
			logger.debug("进入方法:rwaReportLocationEdit,参数"+","+"id:"+id+","+"op:"+op+","+"request:"+request+","+"session:"+session);
			logger.info("进入编辑页...");
			
			ISecurityUser currentUser= WebUtil.getCurrentUser(session);
			// A missing op defaults to "add"; any other value loads the existing record by id.
			if(op==null){
				op = "add";
			}
			boolean isAdd = "add".equals(op);
			
			if(!isAdd){
				// A null result throws BusinessException, which the catch turns into an error page
				// carrying the "record not found" message and the id.
				RwaReportLocation rwaReportLocation=rwaReportLocationService.getRwaReportLocationForEidtById(id);
				if(null == rwaReportLocation){
					throw new BusinessException("记录不存在,id:"+id);
				}
				request.setAttribute("rwaReportLocation", rwaReportLocation);
			}
			
			// These attributes drive the JSP: op and add select the form mode, and title comes
			// from the inherited getTile for that op.
			request.setAttribute("op", op);
			request.setAttribute("add", isAdd);
			request.setAttribute("title", getTile(op));
			request.setAttribute("currentUser", currentUser);
			logger.debug("结束方法:rwaReportLocationEdit,参数"+","+"id:"+id+","+"op:"+op+","+"request:"+request+","+"session:"+session);
			return "/rwa/jsp/rwaReportLocation/rwaReportLocationEdit.jsp";
		}catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:rwaReportLocationEdit,参数"+","+"id:"+id+","+"op:"+op+","+"request:"+request+","+"session:"+session);
			// Any failure, including a missing record, renders the error page instead of the edit
			// form.
			return errorPage(request,e.getMessage());
		}
	}

	/**
	 * 查询列表数据
	 */
	@RequestMapping(value = "/queryRwaReportLocationList")
	@ResponseBody
	public List<RwaReportLocation> queryRwaReportLocationList(RwaReportLocation rwaReportLocation, @RequestParam(value = "orderby", required = false)String orderby, int page, int limit){
		try {
			logger.debug("进入方法:queryRwaReportLocationList,参数" + "," + "rwaReportLocation:" + rwaReportLocation + "," + "orderby:" + orderby + "," + "page:" + page + "," + "limit:"
					+ limit);
			logger.debug("结束方法:queryRwaReportLocationList,参数" + "," + "rwaReportLocation:" + rwaReportLocation + "," + "orderby:" + orderby + "," + "page:" + page + "," + "limit:"
					+ limit);
			// Example: page 2 with limit 10 gives offset 10. Only the rows are returned, with no
			// total; queryRwaReportLocationListCount supplies the total with the same filter.
			return rwaReportLocationService.queryRwaReportLocationList(rwaReportLocation, orderby, (page-1)*limit, limit);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryRwaReportLocationList,参数" + "," + "rwaReportLocation:" + rwaReportLocation + "," + "orderby:" + orderby + "," + "page:" + page + "," + "limit:"
					+ limit);
			// On failure the client gets null rather than an empty list.
			return null;
		}
	}
	
	/**
	 * 查询分页数据
	 */
	@RequestMapping(value = "/queryRwaReportLocationPage")
	@ResponseBody
	public Page<RwaReportLocation> queryRwaReportLocationPage(RwaReportLocation rwaReportLocation, int page, int limit, @RequestParam(value = "orderby", required = false)String orderby,HttpSession session){
		try {
			logger.debug("进入方法:queryRwaReportLocationPage,参数" + "," + "rwaReportLocation:" + rwaReportLocation + "," + "orderby:" + orderby + "," + "page:" + page + "," + "limit:"
					+ limit);
			// Unlike the list query, the page query passes the current session user on to the
			// service.
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			logger.debug("结束方法:queryRwaReportLocationPage,参数" + "," + "rwaReportLocation:" + rwaReportLocation + "," + "orderby:" + orderby + "," + "page:" + page + "," + "limit:"
					+ limit);
			// Uses the same offset rule as the list query, (page - 1) * limit, so page 1 starts at
			// offset 0.
			return rwaReportLocationService.queryRwaReportLocationPage(rwaReportLocation, orderby,(page-1)*limit,limit,currentUser);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryRwaReportLocationPage,参数" + "," + "rwaReportLocation:" + rwaReportLocation + "," + "orderby:" + orderby + "," + "page:" + page + "," + "limit:"
					+ limit);
			return null;
		}
	}
	
	/**
	 * 查询表格数据返回列表长度
	 */
	@RequestMapping(value = "/queryRwaReportLocationListCount")
	@ResponseBody
	public int queryRwaReportLocationListCount(RwaReportLocation rwaReportLocation){
		try {
			logger.debug("进入方法:queryRwaReportLocationListCount,参数"+","+"rwaReportLocation:"+rwaReportLocation);
			logger.debug("结束方法:queryRwaReportLocationListCount,参数"+","+"rwaReportLocation:"+rwaReportLocation);
			// Counts with the same filter object that the list query receives; a failure returns
			// 0, which looks the same as an empty result.
			return rwaReportLocationService.queryRwaReportLocationListCount(rwaReportLocation);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryRwaReportLocationListCount,参数"+","+"rwaReportLocation:"+rwaReportLocation);
			return 0;
		}
	}
	
	/**
	 * 增加
	 */
	@RequestMapping(value = "/addRwaReportLocation")
	@ResponseBody
	public String addRwaReportLocation(RwaReportLocation rwaReportLocation,HttpSession session) {
		try {
			logger.debug("进入方法:addRwaReportLocation,参数"+","+"rwaReportLocation:"+rwaReportLocation+","+"session:"+session);
			// Saving passes only the user's id, while updateRwaReportLocation below passes the
			// whole user object.
			ISecurityUser user = WebUtil.getCurrentUser(session);
			rwaReportLocationService.saveRwaReportLocation(rwaReportLocation, user.getId());
			logger.debug("结束方法:addRwaReportLocation,参数"+","+"rwaReportLocation:"+rwaReportLocation+","+"session:"+session);
			return WebResult.successJson();
		} catch(Exception e){
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:addRwaReportLocation,参数"+","+"rwaReportLocation:"+rwaReportLocation+","+"session:"+session);
			// The exception message goes back to the caller inside the error JSON.
			return WebResult.errorJson(e.getMessage());
		}
	}
	
	/**
	 * 修改
	 */
	@RequestMapping(value = "/updateRwaReportLocation")
	@ResponseBody
	public String updateRwaReportLocation(RwaReportLocation rwaReportLocation,HttpSession session) {
		try {
			logger.debug("进入方法:updateRwaReportLocation,参数"+","+"rwaReportLocation:"+rwaReportLocation+","+"session:"+session);
			logger.info("开始修改...");
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// The service receives the bound form object together with the session user; this
			// handler does no validation of its own.
			rwaReportLocationService.updateRwaReportLocation(rwaReportLocation, user);
			logger.debug("结束方法:updateRwaReportLocation,参数"+","+"rwaReportLocation:"+rwaReportLocation+","+"session:"+session);
			return WebResult.successJson();
		} catch(Exception e){
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:updateRwaReportLocation,参数"+","+"rwaReportLocation:"+rwaReportLocation+","+"session:"+session);
			return WebResult.errorJson(e.getMessage());
		}
	}
	
	/**
	 * 删除
	 */
	@RequestMapping(value = "/delete")
	@ResponseBody
	public String delete(@RequestParam(value="id",required=false)String id, HttpSession session) {
		try {
			logger.debug("进入方法:delete,参数"+","+"id:"+id+","+"session:"+session);
			// id is optional, so a null id reaches the service unchanged.
			logger.info("开始删除,id"+":"+id);
			rwaReportLocationService.delete(id);
		} catch(Exception e){
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:delete,参数"+","+"id:"+id+","+"session:"+session);
			return WebResult.errorJson(e.getMessage());
		} 
		// The exit log and the success JSON come after the try block, so they are reached only
		// when delete throws nothing; the catch has already returned the error JSON otherwise.
		logger.debug("结束方法:delete,参数"+","+"id:"+id+","+"session:"+session);
		return WebResult.successJson();
	}
	
}
