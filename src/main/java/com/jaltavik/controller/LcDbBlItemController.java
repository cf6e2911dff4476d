/*
 * Serves the LC_DB_BL_ITEM list and edit pages and the AJAX endpoints under /lcDbBlItem,
 * delegating all record work to LcDbBlItemService. The two page handlers return JSP paths, and the
 * others write their result straight into the response body. Each handler catches every exception
 * itself. Page handlers then show an error view, queries return null or 0, and add, update and
 * delete return WebResult error JSON. The session's current user is looked up through WebUtil for
 * the edit page, paging, saving and updating.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.LcDbBlItem;
import com.jaltavik.service.LcDbBlItemService;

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
 * 对象功能:LC_DB_BL_ITEM Controller
 */

@Controller
@RequestMapping("/lcDbBlItem")
public class LcDbBlItemController extends BaseController
{
	
	 /**
	  * Per-instance logger. Entry and exit debug lines repeat the handler's arguments, and errors
	  * are logged with their stack trace.
	  */
	 private  Logger logger = Logger.getLogger(LcDbBlItemController.class);
	
	/**
	 * Field-injected by Spring and shared by every handler in this controller.
	 */
	@Autowired
	private LcDbBlItemService lcDbBlItemService;

	/**
	 * 转到LC_DB_BL_ITEM 列表首页
	 */
	 @RequestMapping("/lcDbBlItemList")
	 public String lcDbBlItemList()
	 {
		// Nothing here can fail except logging, so the list JSP path is always the result.
		try
		{
			logger.debug("进入方法:lcDbBlItemList,无参数");
			
			logger.info("进入列表页...");
		} 
		catch (Exception e) 
		{
			 logger.error(e.getMessage(),e);
		} 
		logger.debug("结束方法:lcDbBlItemList,无参数");
		return "/rwa/jsp/lcDbBlItem/lcDbBlItemList.jsp";
	}

	 
	/**
	 * 转到LC_DB_BL_ITEM编辑
	 */
	@RequestMapping("/lcDbBlItemEdit")
	public String  lcDbBlItemEdit(
			@RequestParam(value = "id", required = false) String  id
			,@RequestParam(value = "op", required = false) String  op
			,HttpServletRequest request, HttpSession session)
	{
		try
		{
			logger.debug("进入方法:lcDbBlItemEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			logger.info("进入编辑页...");
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			// A null op defaults to "add", so a bare request to this URL opens a blank creation
			// form.
			if(op==null){
				op="add";
			}
			boolean add="add".equals(op);
			// For any op besides "add" the record must exist. For example, op=edit with an unknown
			// id leads to the BusinessException below, and the lcDbBlItem request attribute is set
			// only when the lookup succeeds.
			if(!add){
				LcDbBlItem lcDbBlItem = lcDbBlItemService.getLcDbBlItemForEidtById( id );
				if(lcDbBlItem==null){
					// Raised inside the try on purpose, so the catch turns it into an errorPage
					// response carrying this message.
					throw new BusinessException("记录不存在,id:"+id);
				}
				request.setAttribute("lcDbBlItem", lcDbBlItem );
			} 
			request.setAttribute("op", op );
			request.setAttribute("add", add );
			// The title is computed by the inherited getTile from the same op that decided the add
			// flag.
			request.setAttribute("title", getTile(op) );
			request.setAttribute("currentUser", currentUser);
			 
		} 
		catch (Exception e)
		{
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:lcDbBlItemEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			 // On failure the edit JSP is never returned, and the inherited errorPage picks the
			 // view from the exception message.
			 return errorPage(request,e.getMessage());
		}
		logger.debug("结束方法:lcDbBlItemEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
		return "/rwa/jsp/lcDbBlItem/lcDbBlItemEdit.jsp";
	}
	
	
	  /**
	   * 查询LC_DB_BL_ITEM集合
	   */
	  @RequestMapping("/queryLcDbBlItemList")
	  @ResponseBody
	  public  List<LcDbBlItem> queryLcDbBlItemList(LcDbBlItem lcDbBlItem, @RequestParam(value = "orderby", required = false) String  orderby,int page,int limit)
	  { 
		  try
		  {
			  logger.debug("进入方法:queryLcDbBlItemList,参数,lcDbBlItem:"+lcDbBlItem+",orderby:"+orderby+",page:"+page+",limit:"+limit );
			  
		      logger.debug("结束方法:queryLcDbBlItemList,参数,lcDbBlItem:"+lcDbBlItem+",orderby:"+orderby+",page:"+page+",limit:"+limit );
		      // Converts the 1-based page number into a row offset: page 2 with limit 10 gives
		      // (2-1)*10 = 10 rows skipped. Because page and limit are primitive ints, both must
		      // be bound from the request.
		      List<LcDbBlItem> list=lcDbBlItemService.queryLcDbBlItemList(lcDbBlItem, orderby, (page-1)*limit, limit);
		      return list ;
		  }
		  catch (Exception e)
		  {
			 logger.error(e.getMessage(),e);
			 logger.debug("结束方法:queryLcDbBlItemList,参数,lcDbBlItem:"+lcDbBlItem+",orderby:"+orderby+",page:"+page+",limit:"+limit );
		  }
		 // Returned only after an exception. The client gets an empty body, and the cause appears
		 // only in the log.
		 return null;  
	  }
	 
	  /**
	   * 查询LC_DB_BL_ITEM分页
	   */
	  @RequestMapping("/queryLcDbBlItemPage")
	  @ResponseBody
	  public  Page<LcDbBlItem> queryLcDbBlItemPage(LcDbBlItem lcDbBlItem,int page,int limit, @RequestParam(value = "orderby", required = false) String  orderby,HttpSession session)
	  { 
		  try
		  {
			  logger.debug("进入方法:queryLcDbBlItemPage,参数,lcDbBlItem:"+lcDbBlItem+",orderby:"+orderby+",page:"+page+",limit:"+limit );
			 ISecurityUser currentUser = WebUtil.getCurrentUser(session);//当前登录人 
			 
		     logger.debug("结束方法:queryLcDbBlItemPage,参数,lcDbBlItem:"+lcDbBlItem+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			 // The offset is computed as in the list query, and the session user is passed along
			 // to the paging service call.
			 Page<LcDbBlItem> pageData=lcDbBlItemService.queryLcDbBlItemPage(lcDbBlItem, orderby, (page-1)*limit, limit,currentUser);
		     return pageData;
		  }
		  catch (Exception e)
		  {
			 logger.error(e.getMessage(),e);
			 logger.debug("结束方法:queryLcDbBlItemPage,参数,lcDbBlItem:"+lcDbBlItem+",orderby:"+orderby+",page:"+page+",limit:"+limit );
		  }
		 // Returned only when the paging query or the user lookup throws.
		 return null;  
	  }
	  
	  /**
	   * 查询LC_DB_BL_ITEM集合数量
	   */
	  @RequestMapping("/queryLcDbBlItemListCount")
	  @ResponseBody
	  public  int queryLcDbBlItemListCount(LcDbBlItem lcDbBlItem )
	  { 
		  try
		  {
			  logger.debug("进入方法:queryLcDbBlItemListCount,参数,lcDbBlItem:"+lcDbBlItem );
			 
		      logger.debug("结束方法:queryLcDbBlItemListCount,参数,lcDbBlItem:"+lcDbBlItem );
		      return lcDbBlItemService.queryLcDbBlItemListCount(lcDbBlItem);
		  }
		  catch (Exception e)
		  {
			 logger.error(e.getMessage(),e);
			 logger.debug("结束方法:queryLcDbBlItemListCount,参数,lcDbBlItem:"+lcDbBlItem);
		  }
		 // A failed count returns 0, which callers cannot tell apart from a filter that matches no
		 // rows.
		 return 0;
	  }
	  
	  
	  /**
	   * 新增 LC_DB_BL_ITEM
	   */
	  @RequestMapping("/addLcDbBlItem")
	  @ResponseBody
	  public  String addLcDbBlItem(LcDbBlItem lcDbBlItem,HttpSession session)
	  {
		  try
		  {
			  logger.debug("进入方法:addLcDbBlItem,参数,lcDbBlItem:"+lcDbBlItem+",session:"+session);
			  
			  ISecurityUser user = WebUtil.getCurrentUser(session);
			  // Only the user id reaches the save call, while the update handler passes the whole
			  // user. Any exception here, including one while reading the user, is caught and sent
			  // back as error JSON.
			  lcDbBlItemService.saveLcDbBlItem(lcDbBlItem,user.getId() );
			 
			  logger.debug("结束方法:addLcDbBlItem,参数,lcDbBlItem:"+lcDbBlItem+",session:"+session);
		      return WebResult.successJson();
		  }
		  catch (Exception e)
		  {
			 logger.error(e.getMessage(),e);
			 logger.debug("结束方法:addLcDbBlItem,参数,lcDbBlItem:"+lcDbBlItem+",session:"+session);
			 return  WebResult.errorJson(e.getMessage());  
		  }
		
	  }
	
	  
	  /**
	   * 修改
	   */
	  @RequestMapping("/updateLcDbBlItem")
	  @ResponseBody
	  public  String updateLcDbBlItem(LcDbBlItem lcDbBlItem,HttpSession session)
	  { 
		  try
		  {
			 
			  logger.debug("进入方法:updateLcDbBlItem,参数,lcDbBlItem:"+lcDbBlItem+",session:"+session);
			  
			  logger.info("开始修改...");
			  ISecurityUser user = WebUtil.getCurrentUser(session);
			  // The whole ISecurityUser is handed to the service, unlike the add handler, which
			  // passes only its id.
			  lcDbBlItemService.updateLcDbBlItem(lcDbBlItem,user);
		  }
		  catch (Exception e)
		  {
			 logger.error(e.getMessage(),e);
			 logger.debug("结束方法:updateLcDbBlItem,参数,lcDbBlItem:"+lcDbBlItem+",session:"+session);
		      return  WebResult.errorJson(e.getMessage()); 
		  }
		  logger.debug("结束方法:updateLcDbBlItem,参数,lcDbBlItem:"+lcDbBlItem+",session:"+session);
	      return  WebResult.successJson();  
	  }
	
	 
	  /**
	   * 删除LC_DB_BL_ITEM
	   */
	  @RequestMapping("/delete")
	  @ResponseBody
	  public  String delete(@RequestParam(value = "id", required = false) String  id,HttpSession session)
	  {
		  try
		  {
			  logger.debug("进入方法:delete,参数,id:"+id+",session:"+session);
			  logger.info("开始删除,id:"+id);
			  // This maps to /lcDbBlItem/delete through the class-level prefix, so it does not
			  // clash with the /delete of other controllers. A missing id is passed on as null,
			  // and success JSON follows whenever the service returns without throwing.
			  lcDbBlItemService.delete(id);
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
