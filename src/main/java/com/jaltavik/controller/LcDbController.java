/*
 * Spring MVC controller mapped under /lcDb that serves two JSP pages and a set of JSON endpoints
 * for LcDb records. The list page preloads the first ten rows of three collections: LcDb records,
 * LcBlItem records and LcDbBlItem records. The paged query endpoints turn a 1-based page number
 * into a row offset before calling LcDbService. The add, update and delete endpoints wrap single
 * service calls and report the outcome through WebResult JSON. The commit endpoint instead answers
 * with the plain strings "success" or "error".
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.LcBlItem;
import com.jaltavik.pojo.LcDb;
import com.jaltavik.pojo.LcDbBlItem;
import com.jaltavik.service.LcBlItemService;
import com.jaltavik.service.LcDbBlItemService;
import com.jaltavik.service.LcDbService;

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
 * <p>
 * 代办 控制类
 * </p>
 */
@Controller
@RequestMapping("/lcDb")
public class LcDbController extends BaseController{
	
	/**
	 * Handlers log debug messages on entry and exit, and errors with their stack traces.
	 */
	private Logger logger=Logger.getLogger(LcDbController.class);

	/**
	 * Reads and writes the LcDb records that every endpoint in this class works on.
	 */
	@Autowired
	private LcDbService lcDbService;
		
	/**
	 * Used only by the list page to fetch the LcBlItem rows it shows.
	 */
	@Autowired
	private LcBlItemService lcBlItemService;
	/**
	 * Used only by the list page to fetch the LcDbBlItem rows stored as time_list.
	 */
	@Autowired
	private LcDbBlItemService lcDbBlItemService;
	
	/**
	 * <p>
	 * 列表页面（带多条件搜索) 
	 * </p>
	 */
	@RequestMapping(value="/lcDbList")
	public String lcDbList(HttpServletRequest request, HttpSession session){
		// Failures are only logged, so the page still renders with whatever attributes were set
		// before the exception.
		try{
			logger.debug("进入方法:lcDbList,无参数");
			logger.info("进入列表页...");
			LcDb lcDb = new LcDb();
			// An empty criteria object, an empty orderby, offset 0 and limit 10 fetch the first
			// ten rows; this call passes a raw offset, not a page number.
			List<LcDb> list = this.lcDbService.queryLcDbList(lcDb, "", 0, 10);
			
			request.setAttribute("list", list);
			// 查询病例项
			List<LcBlItem> bl_list = this.lcBlItemService.queryLcBlItemList(new LcBlItem(), "", 0, 10);
			request.setAttribute("bl_list", bl_list);
			// 查询首页已有病例项
			List<LcDbBlItem> time_list = this.lcDbBlItemService.queryLcDbBlItemList(new LcDbBlItem(), "", 0, 10);
			// The view reads three request attributes: list, bl_list and time_list.
			request.setAttribute("time_list", time_list);
		}catch(Exception e){
			logger.error(e.getMessage(),e);
		}
		logger.debug("结束方法:lcDbList,无参数");
		// This view path is returned whether or not the queries above succeeded.
		return "/rwa/jsp/lcDb/lcDbList.jsp";
	}
	
	
	/**
	 * <p>
	 * 编辑页面(新增修改）
	 * </p>
	 */
	@RequestMapping(value="/lcDbEdit")
	public String lcDbEdit(@RequestParam(value="id",required=false)String id,@RequestParam(value="op",required=false)String op,HttpServletRequest request, HttpSession session){
		try{
			logger.debug(new StringBuilder("进入方法:lcDbEdit,参数,").append("id:").append(id).append(",op:").append(op).append(",request:").append(request).append(",session:").append(session).toString());
			logger.info("进入编辑页...");
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			// A missing op becomes "add", and any other value than "add" is treated as an edit of
			// an existing record.
			if(op==null){
				op = "add";
			}
			boolean isAdd =("add".equals(op));
			if(!isAdd){
				// Only the edit path loads a record; id may be null here because the parameter is
				// optional.
				LcDb lcDb = this.lcDbService.getLcDbForEidtById(id);
				// A missing record raises a BusinessException, which the catch below turns into
				// the error page showing this message.
				if(lcDb==null)
					throw new BusinessException(new StringBuilder("记录不存在,id:").append(id).toString());
				request.setAttribute("lcDb", lcDb);
			}
			request.setAttribute("op", op);
			request.setAttribute("add", isAdd);
			// The title comes from the inherited getTile, based on the final op value.
			request.setAttribute("title", getTile(op));
			request.setAttribute("currentUser", currentUser);
			
			logger.debug(new StringBuilder("结束方法:lcDbEdit,参数,").append("id:").append(id).append(",op:").append(op).append(",request:").append(request).append(",session:").append(session).toString());
			return "/rwa/jsp/lcDb/lcDbEdit.jsp";
		}catch(Exception e){
			logger.error(e.getMessage(),e);	
			logger.debug(new StringBuilder("结束方法:lcDbEdit,参数,").append("id:").append(id).append(",op:").append(op).append(",request:").append(request).append(",session:").append(session).toString());
			// Any failure, including the not-found case, renders the inherited error page instead
			// of the edit view.
			return errorPage(request, e.getMessage());
		}
	}
	
	/**
	 * <p>
	 * 查询 list(不带分页)
	 * </p>
	 */
	@ResponseBody
	@RequestMapping(value="/queryLcDbList")
	public List<LcDb> queryLcDbList(LcDb lcDb, @RequestParam(value="orderby",required=false)String orderby,int page,int limit) {
		try{
			logger.debug(new StringBuilder("进入方法:queryLcDbList,参数,").append("lcDb:").append(lcDb).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());
			logger.debug(new StringBuilder("结束方法:queryLcDbList,参数,").append("lcDb:").append(lcDb).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());
			// page is 1-based and converted to a row offset: page 3 with limit 20 gives offset
			// (3-1)*20 = 40, and page 1 gives offset 0.
			return this.lcDbService.queryLcDbList(lcDb,orderby,(page-1)*limit,limit);
			
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			logger.debug(new StringBuilder("结束方法:queryLcDbList,参数,").append("lcDb:").append(lcDb).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());
			// On failure the client receives a null body instead of an empty list.
			return null;
		}
	}
	
	/**
	 * <p>
	 * 查询 page(带分页)
	 * </p>
	 */
	@ResponseBody
	@RequestMapping(value="/queryLcDbPage")
	public Page<LcDb> queryLcDbPage(LcDb lcDb, int page,int limit,@RequestParam(value="orderby",required=false)String orderby,HttpSession session) {
			try {
				logger.debug(new StringBuilder("进入方法:queryLcDbPage,参数,").append("lcDb:").append(lcDb).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());
				// The session user is passed to the service together with the computed offset.
				ISecurityUser user = WebUtil.getCurrentUser(session);	
				logger.debug(new StringBuilder("结束方法:queryLcDbPage,参数,").append("lcDb:").append(lcDb).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());	
				return this.lcDbService.queryLcDbPage(lcDb,orderby,(page-1)*limit,limit,user);
			}catch(Exception e) {
				logger.error(e.getMessage(),e);
				logger.debug(new StringBuilder("结束方法:queryLcDbPage,参数,").append("lcDb:").append(lcDb).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());	
				return null;
			}
	}
	
	/**
	 * <p>
	 * 查询条数
	 * </p>
	 */
	@ResponseBody
	@RequestMapping(value="/queryLcDbListCount")
	public int queryLcDbListCount(LcDb lcDb) {
		try{
			logger.debug(new StringBuilder("进入方法:queryLcDbListCount,参数,").append("lcDb:").append(lcDb).toString());
			logger.debug(new StringBuilder("结束方法:queryLcDbListCount,参数,").append("lcDb:").append(lcDb).toString());
			// A failure returns 0, which looks the same to the caller as a filter that matches
			// nothing.
			return this.lcDbService.queryLcDbListCount(lcDb);
		}catch(Exception e){
			logger.error(e.getMessage(),e);	
			logger.debug(new StringBuilder("结束方法:queryLcDbListCount,参数,").append("lcDb:").append(lcDb).toString());
			return 0;
		}
	}
	
	/**
	 * <p>
	 * 保存
	 * </p>
	 */
	@ResponseBody
	@RequestMapping(value="/addLcDb")
	public String addLcDb(LcDb lcDb, HttpSession session){
		try{
			logger.debug(new StringBuilder("进入方法:addLcDb,参数,").append("lcDb:").append(lcDb).append(",session:").append(session).toString());
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// Only the user's id is passed to saveLcDb, while updateLcDb receives the whole user
			// object.
			this.lcDbService.saveLcDb(lcDb,user.getId());
			logger.debug(new StringBuilder("结束方法:addLcDb,参数,").append("lcDb:").append(lcDb).append(",session:").append(session).toString());
			return WebResult.successJson();
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			logger.debug(new StringBuilder("结束方法:addLcDb,参数,").append("lcDb:").append(lcDb).append(",session:").append(session).toString());
			// The exception message is sent back to the client inside the error JSON.
			return WebResult.errorJson(e.getMessage());
		}
	}
	
	/**
	 * <p>
	 * 修改
	 * </p>
	 */
	@ResponseBody
	@RequestMapping(value="/updateLcDb")
	public String updateLcDb(LcDb lcDb,HttpSession session){
			try{
				logger.debug(new StringBuilder("进入方法:updateLcDb,参数,").append("lcDb:").append(lcDb).append(",session:").append(session).toString());
				logger.info("开始修改...");
				ISecurityUser user = WebUtil.getCurrentUser(session);
				// Success JSON is returned only if the update call completes without throwing.
				this.lcDbService.updateLcDb(lcDb,user);
				logger.debug(new StringBuilder("结束方法:updateLcDb,参数,").append("lcDb:").append(lcDb).append(",session:").append(session).toString());
				return WebResult.successJson();
			}catch(Exception e){
				logger.error(e.getMessage(),e);
				logger.debug(new StringBuilder("结束方法:updateLcDb,参数,").append("lcDb:").append(lcDb).append(",session:").append(session).toString());
				return WebResult.errorJson(e.getMessage());
			}
		
	}
	
	/**
	 * <p>
	 * 删除
	 * </p>
	 */
	@ResponseBody
	@RequestMapping(value="/delete")
	public String delete(@RequestParam(value="id",required=false)String id,HttpSession session){
			try{
				logger.debug(new StringBuilder("进入方法:delete,参数,").append("id:").append(id).append(",session:").append(session).toString());
				logger.info(new StringBuilder("开始删除,id:").append(id).toString());
			    // The id is passed as received, and it may be null because the parameter is
			    // optional.
			    this.lcDbService.delete(id);
			}catch(Exception e){
				logger.error(e.getMessage(),e);
				logger.debug(new StringBuilder("结束方法:delete,参数,").append("id:").append(id).append(",session:").append(session).toString());
				return WebResult.errorJson(e.getMessage());
			}
			logger.debug(new StringBuilder("结束方法:delete,参数,").append("id:").append(id).append(",session:").append(session).toString());
			// This is reached only when the delete call did not throw, because the catch returns
			// early.
			return WebResult.successJson();
	}
	
	/**
	 * 
	 * <p>
	 * 首页提交代办
	 * </p>
	 * @param dbStatus_fyz 肺原中心
	 * @param dbStatus_fa 随访中心
	 * @param dbStatus_sys 系统管理员
	 * @param blId 病例ID
	 * @return 操作状态 success 或 error
	 */
	@ResponseBody
	@RequestMapping(value="/lcDbCommit")
	public String lcDbCommit(@RequestParam(value="dbStatus_0",required=false)String dbStatus_fyz,
							@RequestParam(value="dbStatus_1",required=false)String dbStatus_fa,
							@RequestParam(value="dbStatus_2",required=false)String dbStatus_sys, String[] blId, HttpSession session) {
		// The user is read outside the try, so a failure at this point is not converted into
		// "error".
		ISecurityUser user = WebUtil.getCurrentUser(session);
		try {
			logger.debug(new StringBuilder("进入方法:lcDbCommit,参数,").append("blId:").append(blId).append(",session:").append(session).toString());
			// The three status values come from request parameters dbStatus_0, dbStatus_1 and
			// dbStatus_2, and blId binds from repeated blId parameters.
			this.lcDbService.updateLcDbMenu(dbStatus_fyz, dbStatus_fa, dbStatus_sys,blId,user);
		}catch(Exception e) {
			// The stack trace goes to standard error rather than the logger, and the client
			// receives the bare string "error", not WebResult JSON.
			e.printStackTrace();
			return "error";
		}
		logger.debug(new StringBuilder("结束方法:lcDbCommit,参数,").append("blId:").append(blId).append(",session:").append(session).toString());
		return "success";
	}
	
	
}
