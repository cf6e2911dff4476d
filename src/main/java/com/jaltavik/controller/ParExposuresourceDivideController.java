/*
 * Serves web requests for risk exposure source division records (风险暴露来源划分信息) under the
 * /parExposuresourceDivide path. Two handlers return JSP view paths for the list and edit pages.
 * The rest are response-body endpoints that return query results, a count, or a JSON string built
 * by WebResult. Every data operation goes to the injected ParExposuresourceDivideService, and the
 * current user is read from the HTTP session through WebUtil where the service or view needs it.
 * Failures inside handlers are caught as Exception and logged, then turned into a null result,
 * zero, an error JSON string or an error page, depending on the handler's return type.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.ParExposuresourceDivide;
import com.jaltavik.service.ParExposuresourceDivideService;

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
* @description: 风险暴露来源划分信息表Controller
 */
@Controller
@RequestMapping("/parExposuresourceDivide")
public class ParExposuresourceDivideController  extends BaseController{
   /**
    * Log4j logger for this class; the debug entries bracket each handler with 进入方法/结束方法 messages
    * that include the bound parameters through their toString output.
    */
   private Logger logger=Logger.getLogger(ParExposuresourceDivideController.class);

   /**
    * Injected by Spring; all reads and writes in this controller go through this service.
    */
   @Autowired
   private ParExposuresourceDivideService parExposuresourceDivideService;


   /**
    * @description: 进入列表页
    */
   @RequestMapping("/parExposuresourceDivideList")
   public String parExposuresourceDivideList(){
      // Only the log calls sit inside the try, so the view path below is returned whether or not
      // logging fails.
      try{
         logger.debug("进入方法:parExposuresourceDivideList,无参数");
         logger.info("进入列表页...");
      }catch (Exception e){
         logger.error(e.getMessage(), e);
      }
      logger.debug("结束方法:parExposuresourceDivideList,无参数");
      return "/rwa/jsp/parExposuresourceDivide/parExposuresourceDivideList.jsp";
   }

   /**
    * @description: 进入编辑页
    */
   @RequestMapping("/parExposuresourceDivideEdit")
   public String parExposuresourceDivideEdit(@RequestParam(value = "id",required = false) String id, @RequestParam(value = "op",required = false) String op, HttpServletRequest request,HttpSession session){
      try{
         logger.debug("进入方法:parExposuresourceDivideEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
         logger.info("进入编辑页...");
         // The user is fetched before op is checked so that the edit JSP receives it in both add
         // and edit modes.
         ISecurityUser currentUser= WebUtil.getCurrentUser(session);
         // A missing op means add mode; the comparison below is case-sensitive, so any other
         // value, such as "edit" or "ADD", loads an existing record by id.
         if(op==null){ op="add"; }
         boolean isAdd=op.equals("add");
         if(!isAdd){
            // Runs only outside add mode; id is an optional request parameter, so a null id
            // reaches the service unchanged.
            ParExposuresourceDivide parExposuresourceDivide=parExposuresourceDivideService.getParExposuresourceDivideForEidtById(id);
            if(parExposuresourceDivide==null){
               // Thrown into the catch below, which logs it and renders the error page with this
               // message instead of the edit JSP.
               throw new BusinessException("记录不存在,id:"+id);
            }
            request.setAttribute("parExposuresourceDivide", parExposuresourceDivide);
         }
         // op, the add flag and the title are set in every mode so the JSP can choose between a
         // blank form and the loaded record; the title comes from getTile inherited from
         // BaseController.
         request.setAttribute("op", op);
         request.setAttribute("add", isAdd);
         request.setAttribute("title", getTile(op));

         request.setAttribute("currentUser",currentUser);
         logger.debug("结束方法:parExposuresourceDivideEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
         return "/rwa/jsp/parExposuresourceDivide/parExposuresourceDivideEdit.jsp";
      }catch (Exception e){
         logger.error(e.getMessage(), e);
         logger.debug("结束方法:parExposuresourceDivideEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
         // errorPage comes from BaseController, and its result is used as the view name in place
         // of the edit JSP.
         return errorPage(request,e.getMessage());
      }
   }

   /**
    * @description: 根据条件查找列表
    */
   @ResponseBody
   @RequestMapping("/queryParExposuresourceDivideList")
   public List<ParExposuresourceDivide> queryParExposuresourceDivideList(ParExposuresourceDivide parExposuresourceDivide, @RequestParam(value = "orderby",required = false) String orderby, int page, int limit){
      try{
         logger.debug("进入方法:queryParExposuresourceDivideList,参数,parExposuresourceDivide:"+parExposuresourceDivide+",orderby:"+orderby+",page:"+page+",limit:"+limit);
         // The end message is written before the service call, so it appears even when the query
         // then fails.
         logger.debug("结束方法:queryParExposuresourceDivideList,参数,parExposuresourceDivide:"+parExposuresourceDivide+",orderby:"+orderby+",page:"+page+",limit:"+limit);
         // page is 1-based and converted to a row offset: page 3 with limit 20 gives (3-1)*20 =
         // 40, and page 1 gives 0.
         return parExposuresourceDivideService.queryParExposuresourceDivideList(parExposuresourceDivide,orderby, (page-1)*limit,limit);
      }catch (Exception e){
         logger.error(e.getMessage(), e);
         logger.debug("结束方法:queryParExposuresourceDivideList,参数,parExposuresourceDivide:"+parExposuresourceDivide+",orderby:"+orderby+",page:"+page+",limit:"+limit);
         // A failed query yields a null body, unlike the add, update and delete handlers, which
         // report the exception message.
         return null;
      }
   }

   /**
    * @description: 根据条件分页查找
    */
   @ResponseBody
   @RequestMapping("/queryParExposuresourceDividePage")
   public Page<ParExposuresourceDivide> queryParExposuresourceDividePage(ParExposuresourceDivide parExposuresourceDivide, int page, int limit, @RequestParam(value = "orderby",required = false) String orderby, HttpSession session){
      try{
         logger.debug("进入方法:queryParExposuresourceDividePage,参数,parExposuresourceDivide:"+parExposuresourceDivide+",orderby:"+orderby+",page:"+page+",limit:"+limit);
         // Unlike the list query, the paged query passes the session user on to the service,
         // together with the same offset arithmetic as above.
         ISecurityUser currentUser= WebUtil.getCurrentUser(session);
         logger.debug("结束方法:queryParExposuresourceDividePage,参数,parExposuresourceDivide:"+parExposuresourceDivide+",orderby:"+orderby+",page:"+page+",limit:"+limit);
         return parExposuresourceDivideService.queryParExposuresourceDividePage(parExposuresourceDivide,orderby, (page-1)*limit,limit,currentUser);
      }catch (Exception e){
         logger.error(e.getMessage(), e);
         logger.debug("结束方法:queryParExposuresourceDividePage,参数,parExposuresourceDivide:"+parExposuresourceDivide+",orderby:"+orderby+",page:"+page+",limit:"+limit);
         return null;
      }
   }

   /**
    * @description: 根据条件查找数量
    */
   @ResponseBody
   @RequestMapping("/queryParExposuresourceDivideListCount")
   public int queryParExposuresourceDivideListCount(ParExposuresourceDivide parExposuresourceDivide){
      try{
         logger.debug("进入方法:queryParExposuresourceDivideListCount,参数,parExposuresourceDivide:"+parExposuresourceDivide);
         logger.debug("结束方法:queryParExposuresourceDivideListCount,参数,parExposuresourceDivide:"+parExposuresourceDivide);

         // Counts matching records from the bound filter fields only; there is no orderby or
         // paging here.
         return parExposuresourceDivideService.queryParExposuresourceDivideListCount(parExposuresourceDivide);
      }catch (Exception e){
         logger.error(e.getMessage(), e);
         logger.debug("结束方法:queryParExposuresourceDivideListCount,参数,parExposuresourceDivide:"+parExposuresourceDivide);
         // Any failure yields 0, which the client receives without any error text.
         return 0;
      }
   }

   /**
    * @description: 增加记录
    */
   @ResponseBody
   @RequestMapping("/addParExposuresourceDivide")
   public String addParExposuresourceDivide(ParExposuresourceDivide parExposuresourceDivide, HttpSession session) {
      try {
         logger.debug("进入方法:addParExposuresourceDivide,参数,parExposuresourceDivide:"+parExposuresourceDivide+",session:"+session);
         ISecurityUser user = WebUtil.getCurrentUser(session);
         // Only the user's id is passed to save; if WebUtil returns null, getId throws
         // NullPointerException, which the catch turns into an error JSON.
         parExposuresourceDivideService.saveParExposuresourceDivide(parExposuresourceDivide, user.getId());
         logger.debug("结束方法:addParExposuresourceDivide,参数,parExposuresourceDivide:"+parExposuresourceDivide+",session:"+session);
         return WebResult.successJson();
      } catch (Exception e) {
         logger.error(e.getMessage(), e);
         logger.debug("结束方法:addParExposuresourceDivide,参数,parExposuresourceDivide:"+parExposuresourceDivide+",session:"+session);
         // The exception message becomes the error text returned to the caller.
         return WebResult.errorJson(e.getMessage());
      }
   }

   /**
    * @description: 修改记录
    */
   @ResponseBody
   @RequestMapping("/updateParExposuresourceDivide")
   public String updateParExposuresourceDivide(ParExposuresourceDivide parExposuresourceDivide, HttpSession session){
      try {
         logger.debug("进入方法:updateParExposuresourceDivide,参数,parExposuresourceDivide:"+parExposuresourceDivide+",session:"+session);
         logger.info("开始修改...");
         ISecurityUser user = WebUtil.getCurrentUser(session);
         // Update receives the whole user object, whereas add passes only its id.
         parExposuresourceDivideService.updateParExposuresourceDivide(parExposuresourceDivide, user);
         logger.debug("结束方法:updateParExposuresourceDivide,参数,parExposuresourceDivide:"+parExposuresourceDivide+",session:"+session);
         return WebResult.successJson();
      } catch (Exception e) {
         logger.error(e.getMessage(), e);
         logger.debug("结束方法:updateParExposuresourceDivide,参数,parExposuresourceDivide:"+parExposuresourceDivide+",session:"+session);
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
         // id is optional, so a missing parameter is passed to the service as null; the
         // class-level prefix keeps this /delete distinct from the one in ParLoanScopeController.
         parExposuresourceDivideService.delete(id);
      }catch (Exception e){
         logger.error(e.getMessage(), e);
         logger.debug("结束方法:delete,参数,id:"+id+",session:"+session);
         return WebResult.errorJson(e.getMessage());
      }
      // Reached only when delete completed without an exception; the success JSON is built outside
      // the try.
      logger.debug("结束方法:delete,参数,id:"+id+",session:"+session);
      return WebResult.successJson();
   }

}
