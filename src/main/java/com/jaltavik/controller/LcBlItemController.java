/*
 * Serves the LC_BL_ITEM list and edit pages and the AJAX endpoints under /lcBlItem. Two handlers
 * return JSP view paths, and the rest return response-body data built from LcBlItemService
 * results. Every handler catches its own exceptions, so none leaves the controller. Depending on
 * the endpoint, a failure becomes an error view, a null or 0 body, or WebResult error JSON. The
 * current user is read from the HTTP session through WebUtil and passed to the service for paging,
 * saving and updating.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.LcBlItem;
import com.jaltavik.service.LcBlItemService;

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
 * 对象功能:LC_BL_ITEM Controller
 */

@Controller
@RequestMapping("/lcBlItem")
public class LcBlItemController extends BaseController
{
	
	 /**
	  * Per-instance log4j logger. Debug entries record method entry and exit with their arguments,
	  * and error entries carry the full stack trace.
	  */
	 private  Logger logger = Logger.getLogger(LcBlItemController.class);
	
	/**
	 * Injected by Spring. All record access in this controller goes through this service.
	 */
	@Autowired
	private LcBlItemService lcBlItemService;

	/**
	 * 转到LC_BL_ITEM 列表首页
	 */
	 @RequestMapping("/lcBlItemList")
	 public String lcBlItemList()
	 {
		// Only logger calls run inside this try, and the list view path is returned whether or not
		// they throw.
		try
		{
			logger.debug("进入方法:lcBlItemList,无参数");
			
			logger.info("进入列表页...");
		} 
		catch (Exception e) 
		{
			 logger.error(e.getMessage(),e);
		} 
		logger.debug("结束方法:lcBlItemList,无参数");
		return "/rwa/jsp/lcBlItem/lcBlItemList.jsp";
	}

	 
	/**
	 * 转到LC_BL_ITEM编辑
	 */
	@RequestMapping("/lcBlItemEdit")
	public String  lcBlItemEdit(
			@RequestParam(value = "id", required = false) String  id
			,@RequestParam(value = "op", required = false) String  op
			,HttpServletRequest request, HttpSession session)
	{
		try
		{
			logger.debug("进入方法:lcBlItemEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			logger.info("进入编辑页...");
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			// A missing op means create mode, so opening the page with no parameters yields an
			// empty add form.
			if(op==null){
				op="add";
			}
			boolean add="add".equals(op);
			// Any op other than "add", for example "edit", loads the record by id. In add mode id
			// is ignored and no lcBlItem attribute is set, so the JSP sees it as absent.
			if(!add){
				LcBlItem lcBlItem = lcBlItemService.getLcBlItemForEidtById( id );
				if(lcBlItem==null){
					// Thrown inside the try so it reaches the catch below, which shows the message
					// through errorPage instead of rendering an empty edit form.
					throw new BusinessException("记录不存在,id:"+id);
				}
				request.setAttribute("lcBlItem", lcBlItem );
			} 
			request.setAttribute("op", op );
			request.setAttribute("add", add );
			// The title comes from op through the inherited getTile, so it follows the same op
			// value as the add flag.
			request.setAttribute("title", getTile(op) );
			request.setAttribute("currentUser", currentUser);
			 
		} 
		catch (Exception e)
		{
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:lcBlItemEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			 // On any failure the edit JSP is skipped, and the inherited errorPage builds the
			 // returned view from the exception message.
			 return errorPage(request,e.getMessage());
		}
		logger.debug("结束方法:lcBlItemEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
		return "/rwa/jsp/lcBlItem/lcBlItemEdit.jsp";
	}
	
	
	  /**
	   * 查询LC_BL_ITEM集合
	   */
	  @RequestMapping("/queryLcBlItemList")
	  @ResponseBody
	  public  List<LcBlItem> queryLcBlItemList(LcBlItem lcBlItem, @RequestParam(value = "orderby", required = false) String  orderby,int page,int limit)
	  { 
		  try
		  {
			  logger.debug("进入方法:queryLcBlItemList,参数,lcBlItem:"+lcBlItem+",orderby:"+orderby+",page:"+page+",limit:"+limit );
			  
		      logger.debug("结束方法:queryLcBlItemList,参数,lcBlItem:"+lcBlItem+",orderby:"+orderby+",page:"+page+",limit:"+limit );
		      // The service takes a row offset, not a page number. For example, page 3 with limit
		      // 20 gives (3-1)*20 = 40, and page 1 gives 0. page and limit are primitive ints
		      // bound from the request.
		      List<LcBlItem> list=lcBlItemService.queryLcBlItemList(lcBlItem, orderby, (page-1)*limit, limit);
		      return list ;
		  }
		  catch (Exception e)
		  {
			 logger.error(e.getMessage(),e);
			 logger.debug("结束方法:queryLcBlItemList,参数,lcBlItem:"+lcBlItem+",orderby:"+orderby+",page:"+page+",limit:"+limit );
		  }
		 // Reached only after an exception, so the client receives an empty body rather than an
		 // error message.
		 return null;  
	  }
	 
	  /**
	   * 查询LC_BL_ITEM分页
	   */
	  @RequestMapping("/queryLcBlItemPage")
	  @ResponseBody
	  public  Page<LcBlItem> queryLcBlItemPage(LcBlItem lcBlItem,int page,int limit, @RequestParam(value = "orderby", required = false) String  orderby,HttpSession session)
	  { 
		  try
		  {
			  logger.debug("进入方法:queryLcBlItemPage,参数,lcBlItem:"+lcBlItem+",orderby:"+orderby+",page:"+page+",limit:"+limit );
			 ISecurityUser currentUser = WebUtil.getCurrentUser(session);//当前登录人 
			 
		     logger.debug("结束方法:queryLcBlItemPage,参数,lcBlItem:"+lcBlItem+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			 // Uses the same page-to-offset conversion as the list query, but here the session
			 // user is also passed to the service.
			 Page<LcBlItem> pageData=lcBlItemService.queryLcBlItemPage(lcBlItem, orderby, (page-1)*limit, limit,currentUser);
		     return pageData;
		  }
		  catch (Exception e)
		  {
			 logger.error(e.getMessage(),e);
			 logger.debug("结束方法:queryLcBlItemPage,参数,lcBlItem:"+lcBlItem+",orderby:"+orderby+",page:"+page+",limit:"+limit );
		  }
		 // Reached only after an exception. The caller gets no Page object and no error text.
		 return null;  
	  }
	  
	  /**
	   * 查询LC_BL_ITEM集合数量
	   */
	  @RequestMapping("/queryLcBlItemListCount")
	  @ResponseBody
	  public  int queryLcBlItemListCount(LcBlItem lcBlItem )
	  { 
		  try
		  {
			  logger.debug("进入方法:queryLcBlItemListCount,参数,lcBlItem:"+lcBlItem );
			 
		      logger.debug("结束方法:queryLcBlItemListCount,参数,lcBlItem:"+lcBlItem );
		      return lcBlItemService.queryLcBlItemListCount(lcBlItem);
		  }
		  catch (Exception e)
		  {
			 logger.error(e.getMessage(),e);
			 logger.debug("结束方法:queryLcBlItemListCount,参数,lcBlItem:"+lcBlItem);
		  }
		 // On failure the count reads as 0, which looks the same as an empty result.
		 return 0;
	  }
	  
	  
	  /**
	   * 新增 LC_BL_ITEM
	   */
	  @RequestMapping("/addLcBlItem")
	  @ResponseBody
	  public  String addLcBlItem(LcBlItem lcBlItem,HttpSession session)
	  {
		  try
		  {
			  logger.debug("进入方法:addLcBlItem,参数,lcBlItem:"+lcBlItem+",session:"+session);
			  
			  ISecurityUser user = WebUtil.getCurrentUser(session);
			  // Only the user's id goes to the save call, whereas the update call below passes the
			  // whole user object. Any exception raised here, including while reading the user, is
			  // returned as error JSON by the catch.
			  lcBlItemService.saveLcBlItem(lcBlItem,user.getId() );
			 
			  logger.debug("结束方法:addLcBlItem,参数,lcBlItem:"+lcBlItem+",session:"+session);
		      return WebResult.successJson();
		  }
		  catch (Exception e)
		  {
			 logger.error(e.getMessage(),e);
			 logger.debug("结束方法:addLcBlItem,参数,lcBlItem:"+lcBlItem+",session:"+session);
			 return  WebResult.errorJson(e.getMessage());  
		  }
		
	  }
	
	  
	  /**
	   * 修改
	   */
	  @RequestMapping("/updateLcBlItem")
	  @ResponseBody
	  public  String updateLcBlItem(LcBlItem lcBlItem,HttpSession session)
	  { 
		  try
		  {
			 
			  logger.debug("进入方法:updateLcBlItem,参数,lcBlItem:"+lcBlItem+",session:"+session);
			  
			  logger.info("开始修改...");
			  ISecurityUser user = WebUtil.getCurrentUser(session);
			  // Unlike the add endpoint, this passes the full ISecurityUser to the service.
			  lcBlItemService.updateLcBlItem(lcBlItem,user);
		  }
		  catch (Exception e)
		  {
			 logger.error(e.getMessage(),e);
			 logger.debug("结束方法:updateLcBlItem,参数,lcBlItem:"+lcBlItem+",session:"+session);
		      return  WebResult.errorJson(e.getMessage()); 
		  }
		  logger.debug("结束方法:updateLcBlItem,参数,lcBlItem:"+lcBlItem+",session:"+session);
	      return  WebResult.successJson();  
	  }
	
	 
	  /**
	   * 删除LC_BL_ITEM
	   */
	  @RequestMapping("/delete")
	  @ResponseBody
	  public  String delete(@RequestParam(value = "id", required = false) String  id,HttpSession session)
	  {
		  try
		  {
			  logger.debug("进入方法:delete,参数,id:"+id+",session:"+session);
			  logger.info("开始删除,id:"+id);
			  // id is optional in the request, so a null id reaches the service unchanged. Success
			  // JSON is returned whenever the service call does not throw.
			  lcBlItemService.delete(id);
		  }
		  catch (Exception e)
		  {
			 logger.error(e.getMessage(),e);
			 logger.debug("结束方法:delete,参数,id:"+id+",session:"+session);
			 return  WebResult.errorJson(e.getMessage());  
		  }
		  logger.debug("结束方法:delete,参数,id:"+id+",session:"+session);
	      return  WebResult.successJson();  
	  }
 
	
}
