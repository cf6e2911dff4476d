/*
 * Spring MVC controller mapped under /lcLungCancerBasic that serves the list and edit JSP pages
 * and the JSON endpoints for LcLungCancerBasic records. Each record belongs to a case identified
 * by blId. The edit page chooses the record to show by id, or else falls back to the first record
 * of that case. It then rewrites op to "add" or "update" to match what it found. The query, count,
 * add, update and delete endpoints follow the same pattern as the other controllers: a 1-based
 * page becomes a row offset, and failures become null, 0 or error JSON.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.constants.BlItemEnum;
import com.jaltavik.pojo.LcBl;
import com.jaltavik.pojo.LcLungCancerBasic;
import com.jaltavik.service.LcBlService;
import com.jaltavik.service.LcLungCancerBasicService;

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
 * 肺癌基础情况
 * </p>
 */
@Controller
@RequestMapping("/lcLungCancerBasic")
public class LcLungCancerBasicController extends BaseController{
	
	/**
	 * Used for the debug entry/exit messages and for error stack traces.
	 */
	private Logger logger=Logger.getLogger(LcLungCancerBasicController.class);

	/**
	 * Reads and writes the LcLungCancerBasic records.
	 */
	@Autowired
	private LcLungCancerBasicService lcLungCancerBasicService;
	
	/**
	 * Used only to load the case (LcBl) shown on the edit page.
	 */
	@Autowired
	private LcBlService lcBlService;
	/**
	 * <p>
	 * 列表页面（带多条件搜索) 
	 * </p>
	 */
	@RequestMapping(value="/lcLungCancerBasicList")
	public String lcLungCancerBasicList(){
		// The list page sets no model attributes; the only work here is logging.
		try{
			logger.debug("进入方法:lcLungCancerBasicList,无参数");
			logger.info("进入列表页...");
		}catch(Exception e){
			logger.error(e.getMessage(),e);
		}
		logger.debug("结束方法:lcLungCancerBasicList,无参数");
		return "/rwa/jsp/lcLungCancerBasic/lcLungCancerBasicList.jsp";
	}
	
	
	/**
	 * <p>
	 * 编辑页面(新增修改）
	 * </p>
	 */
	@RequestMapping(value="/lcLungCancerBasicEdit")
	public String lcLungCancerBasicEdit(@RequestParam(value="blId",required=false)String blId,@RequestParam(value="id",required=false)String id,@RequestParam(value="op",required=false)String op,HttpServletRequest request, HttpSession session){
		try{
			logger.info("进入编辑页...");
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			// The case is loaded before the branch, so it is available as "bl" in both the add and
			// the edit view.
			LcBl bl = this.lcBlService.getLcBlById(blId);
			// A null op also enters this branch, which differs from LcDbController, where a null
			// op defaults to "add".
			if(!"add".equals(op)){
				LcLungCancerBasic lcLungCancerBasic = null;
				// This is a direct lookup by id; the id may be null because the parameter is
				// optional.
				lcLungCancerBasic = this.lcLungCancerBasicService.getLcLungCancerBasicById(id);
				// Every record of the case is exposed as basicList whether or not the id lookup
				// succeeded.
				List<LcLungCancerBasic> basicList = this.lcLungCancerBasicService.getLcLungCancerBasicListByBlId(blId);
				request.setAttribute("basicList", basicList);
				if(lcLungCancerBasic == null) {
					// If the id matched nothing, the first record of the case is used. For
					// example, with a null id and two records for the case, the first record is
					// shown and op becomes "update".
					if(basicList != null && basicList.size()>0) {
						lcLungCancerBasic = basicList.get(0);
					}
				}
				// op is rewritten from what was actually found: "add" when the case has no record,
				// otherwise "update", regardless of the value the caller sent.
				if(lcLungCancerBasic == null) {
					op = "add";
				}else {
					op = "update";
					request.setAttribute("lcLungCancerBasic", lcLungCancerBasic);
				}
			}
			// isAdd is computed after the rewrite above so that the add flag and the title agree
			// with the final op.
			boolean isAdd =("add".equals(op));
			request.setAttribute("op", op);
			request.setAttribute("add", isAdd);
			request.setAttribute("title", getTile(op));
			request.setAttribute("blId", blId);
			request.setAttribute("bl", bl);
			request.setAttribute("currentUser", currentUser);
			// The islr flag comes from the inherited getIsLr, evaluated for the current user.
			request.setAttribute("islr", getIsLr(currentUser));
			// The view receives the id of the BASIC item from BlItemEnum.
			request.setAttribute("itemId", BlItemEnum.BASIC.getId());
			return "/rwa/jsp/lcLungCancerBasic/lcLungCancerBasicEdit.jsp";
		}catch(Exception e){
			logger.error(e.getMessage(),e);	
			// Any failure, including one while loading the case, renders the inherited error page.
			return errorPage(request, e.getMessage());
		}
	}
	
	/**
	 * <p>
	 * 查询 list(不带分页)
	 * </p>
	 */
	@ResponseBody
	@RequestMapping(value="/queryLcLungCancerBasicList")
	public List<LcLungCancerBasic> queryLcLungCancerBasicList(LcLungCancerBasic lcLungCancerBasic, @RequestParam(value="orderby",required=false)String orderby,int page,int limit) {
		try{
			logger.debug(new StringBuilder("进入方法:queryLcLungCancerBasicList,参数,").append("lcLungCancerBasic:").append(lcLungCancerBasic).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());
			logger.debug(new StringBuilder("结束方法:queryLcLungCancerBasicList,参数,").append("lcLungCancerBasic:").append(lcLungCancerBasic).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());
			// page is 1-based: page 2 with limit 10 gives offset (2-1)*10 = 10.
			return this.lcLungCancerBasicService.queryLcLungCancerBasicList(lcLungCancerBasic,orderby,(page-1)*limit,limit);
			
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			logger.debug(new StringBuilder("结束方法:queryLcLungCancerBasicList,参数,").append("lcLungCancerBasic:").append(lcLungCancerBasic).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());
			// On failure the client receives a null body instead of a list.
			return null;
		}
	}
	
	/**
	 * <p>
	 * 查询 page(带分页)
	 * </p>
	 */
	@ResponseBody
	@RequestMapping(value="/queryLcLungCancerBasicPage")
	public Page<LcLungCancerBasic> queryLcLungCancerBasicPage(LcLungCancerBasic lcLungCancerBasic, int page,int limit,@RequestParam(value="orderby",required=false)String orderby,HttpSession session) {
			try {
				logger.debug(new StringBuilder("进入方法:queryLcLungCancerBasicPage,参数,").append("lcLungCancerBasic:").append(lcLungCancerBasic).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());
				ISecurityUser user = WebUtil.getCurrentUser(session);	
				logger.debug(new StringBuilder("结束方法:queryLcLungCancerBasicPage,参数,").append("lcLungCancerBasic:").append(lcLungCancerBasic).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());	
				// The session user is forwarded to the service together with the computed offset.
				return this.lcLungCancerBasicService.queryLcLungCancerBasicPage(lcLungCancerBasic,orderby,(page-1)*limit,limit,user);
			}catch(Exception e) {
				logger.error(e.getMessage(),e);
				logger.debug(new StringBuilder("结束方法:queryLcLungCancerBasicPage,参数,").append("lcLungCancerBasic:").append(lcLungCancerBasic).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());	
				return null;
			}
	}
	
	/**
	 * <p>
	 * 查询条数
	 * </p>
	 */
	@ResponseBody
	@RequestMapping(value="/queryLcLungCancerBasicListCount")
	public int queryLcLungCancerBasicListCount(LcLungCancerBasic lcLungCancerBasic) {
		try{
			logger.debug(new StringBuilder("进入方法:queryLcLungCancerBasicListCount,参数,").append("lcLungCancerBasic:").append(lcLungCancerBasic).toString());
			logger.debug(new StringBuilder("结束方法:queryLcLungCancerBasicListCount,参数,").append("lcLungCancerBasic:").append(lcLungCancerBasic).toString());
			// A failure returns 0, which the caller cannot tell apart from an empty result.
			return this.lcLungCancerBasicService.queryLcLungCancerBasicListCount(lcLungCancerBasic);
		}catch(Exception e){
			logger.error(e.getMessage(),e);	
			logger.debug(new StringBuilder("结束方法:queryLcLungCancerBasicListCount,参数,").append("lcLungCancerBasic:").append(lcLungCancerBasic).toString());
			return 0;
		}
	}
	
	/**
	 * <p>
	 * 保存
	 * </p>
	 */
	@ResponseBody
	@RequestMapping(value="/addLcLungCancerBasic")
	public String addLcLungCancerBasic(LcLungCancerBasic lcLungCancerBasic, HttpSession session){
		try{
			logger.debug(new StringBuilder("进入方法:addLcLungCancerBasic,参数,").append("lcLungCancerBasic:").append(lcLungCancerBasic).append(",session:").append(session).toString());
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// Only the user's id is passed on save, while the update path passes the whole user
			// object.
			this.lcLungCancerBasicService.saveLcLungCancerBasic(lcLungCancerBasic,user.getId());
			logger.debug(new StringBuilder("结束方法:addLcLungCancerBasic,参数,").append("lcLungCancerBasic:").append(lcLungCancerBasic).append(",session:").append(session).toString());
			return WebResult.successJson();
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			logger.debug(new StringBuilder("结束方法:addLcLungCancerBasic,参数,").append("lcLungCancerBasic:").append(lcLungCancerBasic).append(",session:").append(session).toString());
			return WebResult.errorJson(e.getMessage());
		}
	}
	
	/**
	 * <p>
	 * 修改
	 * </p>
	 */
	@ResponseBody
	@RequestMapping(value="/updateLcLungCancerBasic")
	public String updateLcLungCancerBasic(LcLungCancerBasic lcLungCancerBasic,HttpSession session){
			try{
				logger.debug(new StringBuilder("进入方法:updateLcLungCancerBasic,参数,").append("lcLungCancerBasic:").append(lcLungCancerBasic).append(",session:").append(session).toString());
				logger.info("开始修改...");
				ISecurityUser user = WebUtil.getCurrentUser(session);
				// The success JSON below is returned only if this call does not throw; otherwise
				// the catch returns the exception message as error JSON.
				this.lcLungCancerBasicService.updateLcLungCancerBasic(lcLungCancerBasic,user);
				logger.debug(new StringBuilder("结束方法:updateLcLungCancerBasic,参数,").append("lcLungCancerBasic:").append(lcLungCancerBasic).append(",session:").append(session).toString());
				return WebResult.successJson();
			}catch(Exception e){
				logger.error(e.getMessage(),e);
				logger.debug(new StringBuilder("结束方法:updateLcLungCancerBasic,参数,").append("lcLungCancerBasic:").append(lcLungCancerBasic).append(",session:").append(session).toString());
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
			    // The id is forwarded as received and may be null.
			    this.lcLungCancerBasicService.delete(id);
			}catch(Exception e){
				logger.error(e.getMessage(),e);
				logger.debug(new StringBuilder("结束方法:delete,参数,").append("id:").append(id).append(",session:").append(session).toString());
				return WebResult.errorJson(e.getMessage());
			}
			logger.debug(new StringBuilder("结束方法:delete,参数,").append("id:").append(id).append(",session:").append(session).toString());
			// This is reached only after a delete that did not throw, because the catch returns
			// early.
			return WebResult.successJson();
	}
	
}
