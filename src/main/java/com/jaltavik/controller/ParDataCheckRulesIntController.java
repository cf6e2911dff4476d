/*
 * Exposes create, read, update and delete endpoints for ParDataCheckRulesInt records under
 * /parDataCheckRulesInt, and delegates all data work to ParDataCheckRulesIntService. The list and
 * edit handlers resolve to JSP pages, and the edit handler fills request attributes that the page
 * renders. The query handlers turn page and limit into an offset and pass an optional orderby
 * through unchanged; the page query also carries the logged-in user. Each handler logs its errors
 * and turns them into an error page, an error JSON string, null or 0, so callers receive a value
 * instead of an exception.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.ParDataCheckRulesInt;
import com.jaltavik.service.ParDataCheckRulesIntService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/parDataCheckRulesInt")
public class ParDataCheckRulesIntController extends BaseController{
	/**
	 * Logger for this controller; every handler writes debug lines on entry and exit and an error
	 * line with the stack trace on failure.
	 */
	private Logger logger = Logger.getLogger(ParDataCheckRulesIntController.class);

	/**
	 * 注入服务
	 */
	@Autowired
	private ParDataCheckRulesIntService parDataCheckRulesIntService;

	/**
	 *列表页面
	 */
	@RequestMapping("/parDataCheckRulesIntList")
	public String parDataCheckRulesIntList(){
		// This try contains only log calls, so the method always returns the list JSP path.
		try {
			logger.debug("进入方法:parDataCheckRulesIntList,无参数");
			logger.info("进入列表页...");

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		logger.debug("结束方法:parDataCheckRulesIntList,无参数");
		return "/rwa/jsp/parDataCheckRulesInt/parDataCheckRulesIntList.jsp";
	}
	/**
	 *编辑页面
	 */
	@RequestMapping("/parDataCheckRulesIntEdit")
	public String parDataCheckRulesIntEdit(@RequestParam(value = "id", required = false) String id,@RequestParam(value = "op", required = false) String op,
						   HttpServletRequest request,HttpSession session){
		try {
			logger.debug("进入方法:parDataCheckRulesIntEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			logger.info("进入编辑页...");
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);

			// Without op the page opens in add mode. Every other op, for example "edit", needs a
			// stored record found by id, and the comparison with "add" is exact and
			// case-sensitive.
			if (op == null) {
				op = "add";
			}
			boolean isAdd = "add".equals(op);
			if (!isAdd) {
				ParDataCheckRulesInt parDataCheckRulesInt = parDataCheckRulesIntService
				.getParDataCheckRulesIntForEidtById(id);

				// A null lookup result is turned into a BusinessException so that the catch shows
				// the error page with the missing id instead of rendering an empty form.
				if (parDataCheckRulesInt == null) {
					throw new BusinessException("记录不存在,id:" + id);
				}
				request.setAttribute("parDataCheckRulesInt", parDataCheckRulesInt);
			}
			// These attributes are set in both modes; parDataCheckRulesInt is present only for
			// non-add requests, so the JSP has to handle its absence when add is true.
			request.setAttribute("op", op);
			request.setAttribute("add", isAdd);
			request.setAttribute("title", getTile(op));
			request.setAttribute("currentUser", currentUser);
			logger.debug("结束方法:parDataCheckRulesIntEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			return "/rwa/jsp/parDataCheckRulesInt/parDataCheckRulesIntEdit.jsp";
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:parDataCheckRulesIntEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			return errorPage(request, e.getMessage());
		}
	}
	/**
	 *查询集合数据
	 */
	@RequestMapping("/queryParDataCheckRulesIntList")
	@ResponseBody
	public List<ParDataCheckRulesInt> queryParDataCheckRulesIntList(ParDataCheckRulesInt parDataCheckRulesInt,@RequestParam(value = "orderby", required = false) String orderby,int page, int limit){
		try {
			logger.debug("进入方法:queryParDataCheckRulesIntList,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			logger.debug("结束方法:queryParDataCheckRulesIntList,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			// Converts the 1-based page into a starting row: page 2 with limit 10 gives (2-1)*10 =
			// 10, the eleventh row; limit passes through as the row count.
			return parDataCheckRulesIntService.queryParDataCheckRulesIntList(parDataCheckRulesInt,orderby,(page - 1) * limit, limit);
		} catch (Exception e) {
			// A failed list query responds with null, not an error message.
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParDataCheckRulesIntList,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			return null;

		}
	}

	/**
	 *分页查询
	 */
	@RequestMapping("/queryParDataCheckRulesIntPage")
	@ResponseBody
	public Page<ParDataCheckRulesInt> queryParDataCheckRulesIntPage(ParDataCheckRulesInt parDataCheckRulesInt,int page, int limit,@RequestParam(value = "orderby", required = false) String orderby,HttpSession session){
		try {
			logger.debug("进入方法:queryParDataCheckRulesIntPage,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			logger.debug("结束方法:queryParDataCheckRulesIntPage,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			// Same offset as the list query, plus the current user from the session; the service
			// returns a Page instead of a plain list.
			return parDataCheckRulesIntService.queryParDataCheckRulesIntPage(parDataCheckRulesInt,orderby, (page - 1) * limit, limit,currentUser);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParDataCheckRulesIntPage,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			return null;

		}
	}

	/**
	 *查询总数
	 */
	@RequestMapping("/queryParDataCheckRulesIntListCount")
	@ResponseBody
	public int queryParDataCheckRulesIntListCount(ParDataCheckRulesInt parDataCheckRulesInt){
		try {
			logger.debug("进入方法:queryParDataCheckRulesIntListCount,参数,parDataCheckRulesInt:"+parDataCheckRulesInt);
			logger.debug("结束方法:queryParDataCheckRulesIntListCount,参数,parDataCheckRulesInt:"+parDataCheckRulesInt);
			return parDataCheckRulesIntService.queryParDataCheckRulesIntListCount(parDataCheckRulesInt);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParDataCheckRulesIntListCount,参数,parDataCheckRulesInt:"+parDataCheckRulesInt);
			// When counting fails the endpoint answers 0, the same as a filter that matches
			// nothing.
			return 0;

		}
	}

	/**
	 *新增数据
	 */
	@RequestMapping("/addParDataCheckRulesInt")
	@ResponseBody
	public String addParDataCheckRulesInt(ParDataCheckRulesInt parDataCheckRulesInt,HttpSession session){
		try {
			logger.debug("进入方法:addParDataCheckRulesInt,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",session:"+session);
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// The new record and the id of the current session user go to the service together; a
			// failure there skips successJson and lands in the catch.
			parDataCheckRulesIntService.saveParDataCheckRulesInt(parDataCheckRulesInt,user.getId());
			logger.debug("结束方法:addParDataCheckRulesInt,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",session:"+session);
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:addParDataCheckRulesInt,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",session:"+session);
			return WebResult.errorJson(e.getMessage());

		}
	}

	/**
	 *修改数据
	 */
	@RequestMapping("/updateParDataCheckRulesInt")
	@ResponseBody
	public String updateParDataCheckRulesInt(ParDataCheckRulesInt parDataCheckRulesInt, HttpSession session) {
		try {
			logger.debug("进入方法:updateParDataCheckRulesInt,参数,parDataCheckRulesInt:"+parDataCheckRulesInt
			+",session:"+session);
			logger.info("开始修改...");
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// The update passes the full user object to the service, unlike the add path, which
			// passes only the id.
			parDataCheckRulesIntService.updateParDataCheckRulesInt(parDataCheckRulesInt, user);
			logger.debug("结束方法:updateParDataCheckRulesInt,参数,parDataCheckRulesInt:"+parDataCheckRulesInt
			+",session:"+session);
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:updateParDataCheckRulesInt,参数,parDataCheckRulesInt:"+parDataCheckRulesInt
			+",session:"+session);
			return WebResult.errorJson(e.getMessage());
		}
	}

	/**
	 *删除数据
	 */
	@RequestMapping("/delete")
	@ResponseBody
	public String delete(@RequestParam(value = "id", required = false) String id,HttpSession session) {
		try {
			logger.debug("进入方法:delete,参数,id:"+id
			+",session:"+session);
			logger.info("开始删除,id:" + id);
			// The id may be null because the request parameter is not required, and it is
			// forwarded to the service as is.
			parDataCheckRulesIntService.delete(id);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:delete,参数,id:"+id
			+",session:"+session);
			return WebResult.errorJson(e.getMessage());
		}
		logger.debug("结束方法:delete,参数,id:"+id
			+",session:"+session);
		// Reached only when the delete call returns normally; any exception has already produced
		// the error JSON.
		return WebResult.successJson();
	}
}
