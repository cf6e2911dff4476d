/*
 * Provides the list and edit pages and the JSON endpoints for maintaining provision-ratio records
 * under the /parProvisionRatio path. The two page handlers return JSP paths and put data for the
 * edit form into request attributes. The @ResponseBody handlers bind request fields into a
 * ParProvisionRatio filter or record and pass it to the injected ParProvisionRatioService to list,
 * page, count, save, update or delete. Every handler catches Exception within its body: the edit
 * page falls back to errorPage, writes answer with WebResult error JSON, and reads return null or
 * 0.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.ParProvisionRatio;
import com.jaltavik.service.ParProvisionRatioService;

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
 * @description 拨备率维护页面控制器
 * @功能说明 包括：
 * 1、进入列表页面
 * 2、进入编辑页面
 * 3、分页查询拨备率维护
 */
@Controller
@RequestMapping("/parProvisionRatio")
public class ParProvisionRatioController extends BaseController {
	/**
	 * Per-instance log4j logger; each handler logs a debug line on entry and exit, and logs the
	 * error with its stack trace when its try block fails.
	 */
	private Logger logger = Logger.getLogger(ParProvisionRatioController.class);

	/**
	 * Spring injects the service here; every lookup and write in this controller goes through it,
	 * and the controller keeps no record state of its own.
	 */
	@Autowired
	private ParProvisionRatioService parProvisionRatioService;

	/**
	 *@description 进入列表页
	 */
	@RequestMapping("/parProvisionRatioList")
	public String parProvisionRatioList() {
		// Only logging runs inside this try, so the list JSP path below is returned whatever
		// happens in it.
		try {
			logger.debug("进入方法:parProvisionRatioList,无参数");
			logger.info("进入列表页...");
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:parProvisionRatioList,无参数");
		return "/rwa/jsp/parProvisionRatio/parProvisionRatioList.jsp";
	}

	/**
	 * @description 进入编辑页面
	 */
	@RequestMapping("/parProvisionRatioEdit")
	public String parProvisionRatioEdit(
		@RequestParam(value = "id", required = false) String id,
		@RequestParam(value = "op", required = false) String op,
		HttpServletRequest request, HttpSession session) {
		// Any exception in this block ends in the catch below, including the BusinessException for
		// a missing record; the catch logs it and returns errorPage instead of the edit JSP.
		try {
			logger.debug("进入方法:parProvisionRatioEdit,参数,id:" + id
					+ ",op:" + op + ",request:" + request + ",session:" + session);
			logger.info("进入编辑页...");
			// 获取用户
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			// A missing op parameter opens the form in add mode, so nothing is loaded.
			if (op == null) {
				op = "add";
			}
			// Only the exact, case-sensitive string "add" counts as add mode; any other op, for
			// example "edit", takes the branch that loads an existing record by id.
			boolean isAdd = "add".equals(op);
			if (!isAdd) {
				ParProvisionRatio parProvisionRatio = parProvisionRatioService
						.getParProvisionRatioForEidtById(id);// 获取编辑实体
				// The id is passed to the service as received, possibly null; when no record comes
				// back, the request is treated as an error and goes to the error page.
				if (parProvisionRatio == null) {
					throw new BusinessException("记录不存在,id:" + id);
				}
				request.setAttribute("parProvisionRatio", parProvisionRatio);// 记录
			}
			// 属性赋值
			request.setAttribute("op", op);
			// The form gets op after the null default has been applied, so getTile and the JSP
			// both see "add" when op was left out.
			request.setAttribute("add", isAdd);
			request.setAttribute("title", getTile(op));
			request.setAttribute("currentUser", currentUser);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:parProvisionRatioEdit,参数,id:" + id
					+ ",op:" + op + ",request:" + request + ",session:" + session);
			return errorPage(request, e.getMessage());
		}
		logger.debug("结束方法:parProvisionRatioEdit,参数,id:" + id
				+ ",op:" + op + ",request:" + request + ",session:" + session);
		return "/rwa/jsp/parProvisionRatio/parProvisionRatioEdit.jsp";
	}

	/**
	 *@description 查询拨备率维护列表数据
	 */
	@RequestMapping("/queryParProvisionRatioList")
	@ResponseBody
	public List<ParProvisionRatio> queryParProvisionRatioList(
		ParProvisionRatio parProvisionRatio,
		@RequestParam(value = "orderby", required = false) String orderby,
		int page, int limit) {
		// The service takes a row offset, not a page number: offset = (page - 1) * limit, so page
		// 3 with limit 20 asks for 20 rows starting at row 40, and page 1 starts at 0.
		try {
			logger.debug("进入方法:queryParProvisionRatioList,参数,parProvisionRatio:" + parProvisionRatio
					+ ",orderby:" + orderby + ",page:" + page
					+ ",limit:" + limit);

			logger.debug("结束方法:queryParProvisionRatioList,参数,parProvisionRatio:" + parProvisionRatio
					+ ",orderby:" + orderby + ",page:" + page
					+ ",limit:" + limit);

			return parProvisionRatioService.queryParProvisionRatioList(
					parProvisionRatio, orderby, (page - 1) * limit, limit);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParProvisionRatioList,参数,parProvisionRatio:" + parProvisionRatio
					+ ",orderby:" + orderby + ",page:" + page
					+ ",limit:" + limit);

		}
		// Reached only when the service call threw; the error is already logged and null is
		// returned in place of a list.
		return null;
	}

	/**
	 * 分页查询拨备率维护
	 * @param parProvisionRatio
	 * @param page
	 * @param limit
	 * @param orderby
	 * @param session
	 * @return
	 */
	@RequestMapping("/queryParProvisionRatioPage")
	@ResponseBody
	public Page<ParProvisionRatio> queryParProvisionRatioPage(
		ParProvisionRatio parProvisionRatio, int page, int limit,
		@RequestParam(value = "orderby", required = false) String orderby,
		HttpSession session) {
		// Unlike the plain list query, this paged query also passes the session user to the
		// service, with the same (page - 1) * limit offset; page 2 with limit 10 starts at row 10.
		try {
			logger.debug("进入方法:queryParProvisionRatioPage,参数,parProvisionRatio:" + parProvisionRatio
					+ ",orderby:" + orderby + ",page:" + page
					+ ",limit:" + limit);

			ISecurityUser currentUser = WebUtil.getCurrentUser(session);

			logger.debug("结束方法:queryParProvisionRatioPage,参数,parProvisionRatio:" + parProvisionRatio
					+ ",orderby:" + orderby + ",page:" + page
					+ ",limit:" + limit);

			return parProvisionRatioService.queryParProvisionRatioPage(
					parProvisionRatio, orderby, (page - 1) * limit, limit,
					currentUser);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParProvisionRatioPage,参数,parProvisionRatio:" + parProvisionRatio
					+ ",orderby:" + orderby + ",page:" + page
					+ ",limit:" + limit);
		}
		// Returned only after an exception; the caller gets null rather than a Page.
		return null;
	}

	/**
	 *@description 查询拨备率维护记录数
	 */
	@RequestMapping("/queryParProvisionRatioListCount")
	@ResponseBody
	public int queryParProvisionRatioListCount(
		ParProvisionRatio parProvisionRatio) {
		// The filter bound from the request is passed to the service unchanged and is the same
		// type the list and page queries take.
		try {
			logger.debug("进入方法:queryParProvisionRatioListCount,参数,parProvisionRatio:" + parProvisionRatio);
			logger.debug("结束方法:queryParProvisionRatioListCount,参数,parProvisionRatio:" + parProvisionRatio);
			return parProvisionRatioService
					.queryParProvisionRatioListCount(parProvisionRatio);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParProvisionRatioListCount,参数,parProvisionRatio:" + parProvisionRatio);
		}
		// A failed count also yields 0, the same value as a filter that matches no rows.
		return 0;
	}

	/**
	 *@description 新增保存拨备率维护记录
	 */
	@RequestMapping("/addParProvisionRatio")
	@ResponseBody
	public String addParProvisionRatio(ParProvisionRatio parProvisionRatio,
			HttpSession session) {
		// The save is stamped with the current user's id; if getting the user or its id throws,
		// the catch returns error JSON before the service is called.
		try {
			logger.debug("进入方法:addParProvisionRatio,参数,parProvisionRatio:" + parProvisionRatio
					+ ",session:" + session);
			// 获取用户
			ISecurityUser user = WebUtil.getCurrentUser(session);
			parProvisionRatioService.saveParProvisionRatio(parProvisionRatio,
					user.getId());// 保存数据
			logger.debug("结束方法:addParProvisionRatio,参数,parProvisionRatio:" + parProvisionRatio
					+ ",session:" + session);
			// Success JSON is sent only after saveParProvisionRatio returns without throwing;
			// otherwise the exception message becomes the error JSON text.
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:addParProvisionRatio,参数,parProvisionRatio:" + parProvisionRatio
					+ ",session:" + session);
			return WebResult.errorJson(e.getMessage());
		}
	}

	/**
	 *@description 修改拨备率维护记录
	 */
	@RequestMapping("/updateParProvisionRatio")
	@ResponseBody
	public String updateParProvisionRatio(
		ParProvisionRatio parProvisionRatio, HttpSession session) {
		try {
			logger.debug("进入方法:updateParProvisionRatio,参数,parProvisionRatio:" + parProvisionRatio
					+ ",session:" + session);
			// Unlike the add handler, the update passes the whole user object to the service
			// rather than just its id.
			logger.info("开始修改...");
			// 获取用户
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// 保存数据
			parProvisionRatioService.updateParProvisionRatio(
					parProvisionRatio, user);
			logger.debug("结束方法:updateParProvisionRatio,参数,parProvisionRatio:" + parProvisionRatio
					+ ",session:" + session);
			 return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:updateParProvisionRatio,参数,parProvisionRatio:" + parProvisionRatio
					+ ",session:" + session);
			return WebResult.errorJson(e.getMessage());
		}
	}

	/**
	 * @description 删除指定记录
	 * @param id
	 */
	@RequestMapping("/delete")
	@ResponseBody
	public String delete(@RequestParam(value = "id", required = false) String id, HttpSession session) {
		// The id is optional at binding, so a request without it reaches the service's delete with
		// null.
		try {
			logger.debug("进入方法:delete,参数,id:" + id
					+ ",session:" + session);
			logger.info("开始删除,id:" + id);
			parProvisionRatioService.delete(id);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:delete,参数,id:" + id
					+ ",session:" + session);
			// Only the error path returns inside the catch; success falls through to the closing
			// debug log and the success JSON.
			return WebResult.errorJson(e.getMessage());
		}
		logger.debug("结束方法:delete,参数,id:" + id
				+ ",session:" + session);
		return WebResult.successJson();
	}

}
