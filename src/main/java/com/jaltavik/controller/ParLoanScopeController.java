/*
 * Handles web requests for loan-classification scope records of risk exposure (风险暴露贷款分类适用范围) under
 * the /parLoanScope path, with the same layout as ParExposuresourceDivideController. Page handlers
 * return JSP paths under /rwa/jsp/parLoanScope. The data handlers return records, a Page, a count
 * or WebResult JSON. ParLoanScopeService performs every lookup and change. The session user from
 * WebUtil is passed along for the edit page, the paged query, add and update. Failures are logged
 * and converted to null, 0, error JSON or the inherited error page.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.ParLoanScope;
import com.jaltavik.service.ParLoanScopeService;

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
* @description: 风险暴露贷款分类适用范围表Controller
 */
@Controller
@RequestMapping("/parLoanScope")
public class ParLoanScopeController  extends BaseController{
   /**
    * Per-class log4j logger; parameter values are concatenated into the debug messages, so those
    * strings are built even when debug output is off.
    */
   private Logger logger=Logger.getLogger(ParLoanScopeController.class);

   /**
    * Spring field injection; this service is the only collaborator besides the helpers inherited
    * from BaseController.
    */
   @Autowired
   private ParLoanScopeService parLoanScopeService;


   /**
    * @description: 进入列表页
    */
   @RequestMapping("/parLoanScopeList")
   public String parLoanScopeList(){
      // The try guards only the logging; the list view path is returned in every case.
      try{
         logger.debug("进入方法:parLoanScopeList,无参数");
         logger.info("进入列表页...");
      }catch (Exception e){
         logger.error(e.getMessage(), e);
      }
      logger.debug("结束方法:parLoanScopeList,无参数");
      return "/rwa/jsp/parLoanScope/parLoanScopeList.jsp";
   }

   /**
    * @description: 进入编辑页
    */
   @RequestMapping("/parLoanScopeEdit")
   public String parLoanScopeEdit(@RequestParam(value = "id",required = false) String id, @RequestParam(value = "op",required = false) String op, HttpServletRequest request,HttpSession session){
      try{
         logger.debug("进入方法:parLoanScopeEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
         logger.info("进入编辑页...");
         // Read first so both add and edit renders can give the JSP the current user.
         ISecurityUser currentUser= WebUtil.getCurrentUser(session);
         // A null op defaults to add; op.equals is exact, so only the literal "add" skips the
         // record lookup.
         if(op==null){ op="add"; }
         boolean isAdd=op.equals("add");
         if(!isAdd){
            // id comes from an optional parameter, and the lookup result decides whether the edit
            // form can be shown.
            ParLoanScope parLoanScope=parLoanScopeService.getParLoanScopeForEidtById(id);
            if(parLoanScope==null){
               // Caught below and rendered through errorPage, so an id with no matching record
               // shows an error page carrying this message.
               throw new BusinessException("记录不存在,id:"+id);
            }
            request.setAttribute("parLoanScope", parLoanScope);
         }
         request.setAttribute("op", op);
         request.setAttribute("add", isAdd);
         // getTile is inherited from BaseController and receives the resolved op, which is never
         // null at this point.
         request.setAttribute("title", getTile(op));

         request.setAttribute("currentUser",currentUser);
         logger.debug("结束方法:parLoanScopeEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
         return "/rwa/jsp/parLoanScope/parLoanScopeEdit.jsp";
      }catch (Exception e){
         logger.error(e.getMessage(), e);
         logger.debug("结束方法:parLoanScopeEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
         // The view name returned by the inherited errorPage replaces the edit JSP path.
         return errorPage(request,e.getMessage());
      }
   }

   /**
    * @description: 根据条件查找列表
    */
   @ResponseBody
   @RequestMapping("/queryParLoanScopeList")
   public List<ParLoanScope> queryParLoanScopeList(ParLoanScope parLoanScope, @RequestParam(value = "orderby",required = false) String orderby, int page, int limit){
      try{
         logger.debug("进入方法:queryParLoanScopeList,参数,parLoanScope:"+parLoanScope+",orderby:"+orderby+",page:"+page+",limit:"+limit);
         logger.debug("结束方法:queryParLoanScopeList,参数,parLoanScope:"+parLoanScope+",orderby:"+orderby+",page:"+page+",limit:"+limit);
         // Offset arithmetic: page 2 with limit 10 sends offset 10 and limit 10, and page 1 sends
         // offset 0.
         return parLoanScopeService.queryParLoanScopeList(parLoanScope,orderby, (page-1)*limit,limit);
      }catch (Exception e){
         logger.error(e.getMessage(), e);
         logger.debug("结束方法:queryParLoanScopeList,参数,parLoanScope:"+parLoanScope+",orderby:"+orderby+",page:"+page+",limit:"+limit);
         // Errors give a null body, and no message reaches the client.
         return null;
      }
   }

   /**
    * @description: 根据条件分页查找
    */
   @ResponseBody
   @RequestMapping("/queryParLoanScopePage")
   public Page<ParLoanScope> queryParLoanScopePage(ParLoanScope parLoanScope, int page, int limit, @RequestParam(value = "orderby",required = false) String orderby, HttpSession session){
      try{
         logger.debug("进入方法:queryParLoanScopePage,参数,parLoanScope:"+parLoanScope+",orderby:"+orderby+",page:"+page+",limit:"+limit);
         // The session user goes to the service only for the paged query, not for the plain list.
         ISecurityUser currentUser= WebUtil.getCurrentUser(session);
         logger.debug("结束方法:queryParLoanScopePage,参数,parLoanScope:"+parLoanScope+",orderby:"+orderby+",page:"+page+",limit:"+limit);
         return parLoanScopeService.queryParLoanScopePage(parLoanScope,orderby, (page-1)*limit,limit,currentUser);
      }catch (Exception e){
         logger.error(e.getMessage(), e);
         logger.debug("结束方法:queryParLoanScopePage,参数,parLoanScope:"+parLoanScope+",orderby:"+orderby+",page:"+page+",limit:"+limit);
         return null;
      }
   }

   /**
    * @description: 根据条件查找数量
    */
   @ResponseBody
   @RequestMapping("/queryParLoanScopeListCount")
   public int queryParLoanScopeListCount(ParLoanScope parLoanScope){
      try{
         logger.debug("进入方法:queryParLoanScopeListCount,参数,parLoanScope:"+parLoanScope);
         logger.debug("结束方法:queryParLoanScopeListCount,参数,parLoanScope:"+parLoanScope);

         // Counts with the bound filter alone; there is no ordering or offset.
         return parLoanScopeService.queryParLoanScopeListCount(parLoanScope);
      }catch (Exception e){
         logger.error(e.getMessage(), e);
         logger.debug("结束方法:queryParLoanScopeListCount,参数,parLoanScope:"+parLoanScope);
         // On failure the client receives 0 with no error text.
         return 0;
      }
   }

   /**
    * @description: 增加记录
    */
   @ResponseBody
   @RequestMapping("/addParLoanScope")
   public String addParLoanScope(ParLoanScope parLoanScope, HttpSession session) {
      try {
         logger.debug("进入方法:addParLoanScope,参数,parLoanScope:"+parLoanScope+",session:"+session);
         ISecurityUser user = WebUtil.getCurrentUser(session);
         // Save needs only the user id; a null user would fail at getId and be reported through
         // errorJson.
         parLoanScopeService.saveParLoanScope(parLoanScope, user.getId());
         logger.debug("结束方法:addParLoanScope,参数,parLoanScope:"+parLoanScope+",session:"+session);
         return WebResult.successJson();
      } catch (Exception e) {
         logger.error(e.getMessage(), e);
         logger.debug("结束方法:addParLoanScope,参数,parLoanScope:"+parLoanScope+",session:"+session);
         return WebResult.errorJson(e.getMessage());
      }
   }

   /**
    * @description: 修改记录
    */
   @ResponseBody
   @RequestMapping("/updateParLoanScope")
   public String updateParLoanScope(ParLoanScope parLoanScope, HttpSession session){
      try {
         logger.debug("进入方法:updateParLoanScope,参数,parLoanScope:"+parLoanScope+",session:"+session);
         logger.info("开始修改...");
         ISecurityUser user = WebUtil.getCurrentUser(session);
         // The full ISecurityUser goes to update, unlike save above.
         parLoanScopeService.updateParLoanScope(parLoanScope, user);
         logger.debug("结束方法:updateParLoanScope,参数,parLoanScope:"+parLoanScope+",session:"+session);
         return WebResult.successJson();
      } catch (Exception e) {
         logger.error(e.getMessage(), e);
         logger.debug("结束方法:updateParLoanScope,参数,parLoanScope:"+parLoanScope+",session:"+session);
         return WebResult.errorJson(e.getMessage());
      }
   }

   /**
    * @description: 删除记录
    */
   @ResponseBody
   @RequestMapping("/delete")
   public String delete(@RequestParam(value = "id",required = false)String id,HttpSession session) {
      try {
         logger.debug("进入方法:delete,参数,id:"+id+",session:"+session);
         logger.info("开始删除,id:"+id);
         // A missing id is passed as null; the URL is /parLoanScope/delete because of the
         // class-level mapping.
         parLoanScopeService.delete(id);
      }catch (Exception e){
         logger.error(e.getMessage(), e);
         logger.debug("结束方法:delete,参数,id:"+id+",session:"+session);
         return WebResult.errorJson(e.getMessage());
      }
      logger.debug("结束方法:delete,参数,id:"+id+",session:"+session);
      // Success is reported only after the try finishes without an exception.
      return WebResult.successJson();
   }

}
