/*
 * Spring MVC controller for Spl00BatCtlFlow records. Two handlers return JSP view paths, one for
 * the list page and one for the edit page. The other handlers answer AJAX calls with JSON bodies
 * and pass the work to Spl00BatCtlFlowService. Query handlers turn a 1-based page number into a
 * row offset before calling the service, and write handlers read the current user from the session
 * through WebUtil. Each handler catches Exception and logs it; the data handlers then return a
 * fallback instead of throwing: an error page, null, 0 or an error JSON string.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.Spl00BatCtlFlow;
import com.jaltavik.service.Spl00BatCtlFlowService;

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
 * Mapped under /spl00BatCtlFlow, so each handler path below is relative to it, e.g.
 * /spl00BatCtlFlow/delete.
 */
@Controller
@RequestMapping("/spl00BatCtlFlow")
public class Spl00BatCtlFlowController extends BaseController {
	private Logger logger=Logger.getLogger(Spl00BatCtlFlowController.class);
	
	@Autowired
	private Spl00BatCtlFlowService spl00BatCtlFlowService;
	
	/**
	 * Loads no data; it only logs and returns the list view path.
	 */
	@RequestMapping("/spl00BatCtlFlowList")
	public String spl00BatCtlFlowList() {
		try{
			logger.debug("进入方法:spl00BatCtlFlowList,无参数");
			logger.info("进入列表页...");
		}catch(Exception e){
			logger.error(e.getMessage(),e);
		}
		logger.debug("结束方法:spl00BatCtlFlowList,无参数");
		return "/rwa/jsp/spl00BatCtlFlow/spl00BatCtlFlowList.jsp";
	}
	
	@RequestMapping("/spl00BatCtlFlowEdit")
	public String spl00BatCtlFlowEdit(@RequestParam(value="id",required=false)String id,
			@RequestParam(value="op",required=false)String op,HttpServletRequest request,HttpSession session){
		try{
			logger.debug("进入方法:spl00BatCtlFlowEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			logger.info("进入编辑页...");
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			// A missing op is treated as add, so a bare request opens an empty form and never
			// reads id.
			if(op==null){
				op="add";
			}
			boolean isAdd="add".equals(op);
			// Any op other than exactly "add" (a case-sensitive equals) loads the record, so id
			// must then name an existing row.
			if(!isAdd){
				Spl00BatCtlFlow spl00BatCtlFlow=spl00BatCtlFlowService.getSpl00BatCtlFlowForEidtById(id);
				if(spl00BatCtlFlow==null){
					// Thrown inside the try, so the catch below sends its message to errorPage
					// instead of returning the edit view.
					throw new BusinessException("记录不存在,id:"+id);
				}
				request.setAttribute("spl00BatCtlFlow", spl00BatCtlFlow);
			}
			request.setAttribute("op", op);
			request.setAttribute("add",isAdd);
			request.setAttribute("title",getTile(op));
			request.setAttribute("currentUser",currentUser);
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:spl00BatCtlFlowEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			return  errorPage(request,e.getMessage());
		}
		logger.debug("结束方法:spl00BatCtlFlowEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
		return "/rwa/jsp/spl00BatCtlFlow/spl00BatCtlFlowEdit.jsp";
	}
	
	@RequestMapping("/querySpl00BatCtlFlowList")
	public @ResponseBody List<Spl00BatCtlFlow> querySpl00BatCtlFlowList(Spl00BatCtlFlow spl00BatCtlFlow,@RequestParam(value="orderby",required=false)String orderby,int page,int limit){
		try{
			logger.debug("进入方法:querySpl00BatCtlFlowList,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			logger.debug("结束方法:querySpl00BatCtlFlowList,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			// start is a zero-based row offset with page taken as 1-based: page 3 with limit 20
			// gives (3-1)*20 = 40, so the window starts at row 40 and holds up to 20 rows.
			return spl00BatCtlFlowService.querySpl00BatCtlFlowList(spl00BatCtlFlow,orderby,(page-1)*limit,limit);
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:querySpl00BatCtlFlowList,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			// On any failure the JSON client gets null rather than an empty list.
			return null;
		}
	}
	
	@RequestMapping("/querySpl00BatCtlFlowPage")
	public @ResponseBody Page<Spl00BatCtlFlow> querySpl00BatCtlFlowPage(Spl00BatCtlFlow spl00BatCtlFlow,int page,int limit,@RequestParam(value="orderby",required=false)String orderby,HttpSession session){
		try{
			logger.debug("进入方法:querySpl00BatCtlFlowPage,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			logger.debug("结束方法:querySpl00BatCtlFlowPage,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			// Same offset arithmetic as the list query; this query also hands the session user to
			// the service along with the window.
			return spl00BatCtlFlowService.querySpl00BatCtlFlowPage(spl00BatCtlFlow,orderby,(page-1)*limit,limit,currentUser);
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:querySpl00BatCtlFlowPage,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			return null;
		}
	}
	
	@RequestMapping("/querySpl00BatCtlFlowListCount")
	public @ResponseBody int querySpl00BatCtlFlowListCount(Spl00BatCtlFlow spl00BatCtlFlow){
		try{
			logger.debug("进入方法:querySpl00BatCtlFlowListCount,参数,spl00BatCtlFlow:"+spl00BatCtlFlow);
			logger.debug("结束方法:querySpl00BatCtlFlowListCount,参数,spl00BatCtlFlow:"+spl00BatCtlFlow);
			return spl00BatCtlFlowService.querySpl00BatCtlFlowListCount(spl00BatCtlFlow);
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:querySpl00BatCtlFlowListCount,参数,spl00BatCtlFlow:"+spl00BatCtlFlow);
		}
		// Reached only after an exception, so a failed count looks the same as an empty result.
		return 0;
	}
	
	@RequestMapping("/addSpl00BatCtlFlow")
	public @ResponseBody String addSpl00BatCtlFlow(Spl00BatCtlFlow spl00BatCtlFlow,HttpSession session){
		try{
			logger.debug("进入方法:addSpl00BatCtlFlow,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",session:"+session);
			ISecurityUser user=WebUtil.getCurrentUser(session);
			// Only the user's id goes to the service; if getCurrentUser yields null, the getId
			// call throws and the catch returns error JSON.
			spl00BatCtlFlowService.saveSpl00BatCtlFlow(spl00BatCtlFlow,user.getId());
			logger.debug("结束方法:addSpl00BatCtlFlow,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",session:"+session);
			return WebResult.successJson();
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:addSpl00BatCtlFlow,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",session:"+session);
			return WebResult.errorJson(e.getMessage());
		}
	}
	
	@RequestMapping("/updateSpl00BatCtlFlow")
	public @ResponseBody String updateSpl00BatCtlFlow(Spl00BatCtlFlow spl00BatCtlFlow,HttpSession session){
		try{
			logger.debug("进入方法:updateSpl00BatCtlFlow,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",session:"+session);
			logger.info("开始修改...");
			ISecurityUser user=WebUtil.getCurrentUser(session);
			// Unlike add, the whole user object is handed to the service, not just its id.
			spl00BatCtlFlowService.updateSpl00BatCtlFlow(spl00BatCtlFlow, user);
			logger.debug("结束方法:updateSpl00BatCtlFlow,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",session:"+session);
			return WebResult.successJson();
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:updateSpl00BatCtlFlow,参数,spl00BatCtlFlow:"+spl00BatCtlFlow+",session:"+session);
			return WebResult.errorJson(e.getMessage());
		}
	}
	
	@RequestMapping("/delete")
	public @ResponseBody String delete(@RequestParam(value="id",required=false)String id,HttpSession session){
		try{
			logger.debug("进入方法:delete,参数,id:"+id+",session:"+session);
			logger.info("开始删除,id:"+id);	
			// id is optional, so a request without it passes null straight to the service.
			spl00BatCtlFlowService.delete(id);
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:delete,参数,id:"+id+",session:"+session);
			return WebResult.errorJson(e.getMessage());
		}
		logger.debug("结束方法:delete,参数,id:"+id+",session:"+session);
		// Success JSON is returned only when the service delete returns without throwing.
		return WebResult.successJson();
	}
}
