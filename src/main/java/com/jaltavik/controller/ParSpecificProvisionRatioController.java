/*
 * Provides the list and edit pages and the JSON endpoints for specific-asset provision-ratio
 * records under the /parSpecificProvisionRatio path, in the same shape as the provision-ratio
 * controller. Page handlers return JSP paths; the edit handler first normalises the op parameter
 * and, unless it is "add", loads the record by id into a request attribute. The @ResponseBody
 * handlers bind request fields into a ParSpecificProvisionRatio and delegate listing, paging,
 * counting, saving, updating and deleting to ParSpecificProvisionRatioService. Each handler
 * catches Exception itself and turns it into an error page, error JSON, null or 0. Its /delete
 * mapping does not collide with the other controller's because the class-level path differs.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.ParSpecificProvisionRatio;
import com.jaltavik.service.ParSpecificProvisionRatioService;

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
 * @description 特定类资产拨备率控制器
 * @功能说明 包括：
 * 1、进入列表页面
 * 2、进入编辑页面
 * 3、分页查询特定类资产拨备率
 */
@Controller
@RequestMapping("/parSpecificProvisionRatio")
public class ParSpecificProvisionRatioController extends BaseController {
	/**
	 * Logger scoped to this controller, used for entry and exit debug lines and for errors with
	 * stack traces.
	 */
	private Logger logger = Logger.getLogger(ParSpecificProvisionRatioController.class);

	/**
	 * Injected by Spring; all record access in this controller goes through this service, and the
	 * controller keeps no record state of its own.
	 */
	@Autowired
	private ParSpecificProvisionRatioService parSpecificProvisionRatioService;

	/**
	 *@description 进入列表页
	 */
	@RequestMapping("/parSpecificProvisionRatioList")
	public String parSpecificProvisionRatioList() {
		// Only logging sits in this try, so the list JSP path is returned in every case.
		try {
			logger.debug("进入方法:parSpecificProvisionRatioList,无参数");
			logger.info("进入列表页...");
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:parSpecificProvisionRatioList,无参数");
		return "/rwa/jsp/parSpecificProvisionRatio/parSpecificProvisionRatioList.jsp";
	}

	/**
	 * @description 进入编辑页面
	 */
	@RequestMapping("/parSpecificProvisionRatioEdit")
	public String parSpecificProvisionRatioEdit(
		@RequestParam(value = "id", required = false) String id,
		@RequestParam(value = "op", required = false) String op,
		HttpServletRequest request, HttpSession session) {
		// The catch below handles any exception from this block, including the BusinessException
		// raised when no record is found, and sends the user to errorPage instead of the edit JSP.
		try {
			logger.debug("进入方法:parSpecificProvisionRatioEdit,参数,id:" + id
					+ ",op:" + op + ",request:" + request + ",session:" + session);
			logger.info("进入编辑页...");
			// 获取用户
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			// With no op in the request the handler defaults to add mode and skips the lookup.
			if (op == null) {
				op = "add";
			}
			// isAdd is true only for the exact string "add"; "Add" or "edit" both take the loading
			// branch, which needs an id that the service can resolve.
			boolean isAdd = "add".equals(op);
			if (!isAdd) {
				ParSpecificProvisionRatio parSpecificProvisionRatio = parSpecificProvisionRatioService
						.getParSpecificProvisionRatioForEidtById(id);// 获取编辑实体
				// A null result from the service, whether from an unknown id or an id left out of
				// the request, is turned into an error, so the edit JSP is never rendered without
				// its record outside add mode.
				if (parSpecificProvisionRatio == null) {
					throw new BusinessException("记录不存在,id:" + id);
				}
				request.setAttribute("parSpecificProvisionRatio", parSpecificProvisionRatio);// 记录
			}
			// 属性赋值
			request.setAttribute("op", op);
			// These attributes are set after the record is loaded, so a failed lookup leaves the
			// request without op, add, title or currentUser.
			request.setAttribute("add", isAdd);
			request.setAttribute("title", getTile(op));
			request.setAttribute("currentUser", currentUser);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:parSpecificProvisionRatioEdit,参数,id:" + id
					+ ",op:" + op + ",request:" + request + ",session:" + session);
			return errorPage(request, e.getMessage());
		}
		logger.debug("结束方法:parSpecificProvisionRatioEdit,参数,id:" + id
				+ ",op:" + op + ",request:" + request + ",session:" + session);
		return "/rwa/jsp/parSpecificProvisionRatio/parSpecificProvisionRatioEdit.jsp";
	}

	/**
	 *@description 查询特定类资产拨备率列表数据
	 */
	@RequestMapping("/queryParSpecificProvisionRatioList")
	@ResponseBody
	public List<ParSpecificProvisionRatio> queryParSpecificProvisionRatioList(
		ParSpecificProvisionRatio parSpecificProvisionRatio,
		@RequestParam(value = "orderby", required = false) String orderby,
		int page, int limit) {
		// The 1-based page number becomes a row offset for the service: with page 4 and limit 25
		// the offset is (4 - 1) * 25 = 75, and page 1 gives offset 0.
		try {
			logger.debug("进入方法:queryParSpecificProvisionRatioList,参数,parSpecificProvisionRatio:" + parSpecificProvisionRatio
					+ ",orderby:" + orderby + ",page:" + page
					+ ",limit:" + limit);

			logger.debug("结束方法:queryParSpecificProvisionRatioList,参数,parSpecificProvisionRatio:" + parSpecificProvisionRatio
					+ ",orderby:" + orderby + ",page:" + page
					+ ",limit:" + limit);

			return parSpecificProvisionRatioService.queryParSpecificProvisionRatioList(
					parSpecificProvisionRatio, orderby, (page - 1) * limit, limit);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParSpecificProvisionRatioList,参数,parSpecificProvisionRatio:" + parSpecificProvisionRatio
					+ ",orderby:" + orderby + ",page:" + page
					+ ",limit:" + limit);

		}
		// Reached only when the service threw; the error was logged and null is returned in place
		// of a list.
		return null;
	}

	/**
	 * 分页查询特定类资产拨备率
	 * @param parSpecificProvisionRatio
	 * @param page
	 * @param limit
	 * @param orderby
	 * @param session
	 * @return
	 */
	@RequestMapping("/queryParSpecificProvisionRatioPage")
	@ResponseBody
	public Page<ParSpecificProvisionRatio> queryParSpecificProvisionRatioPage(
		ParSpecificProvisionRatio parSpecificProvisionRatio, int page, int limit,
		@RequestParam(value = "orderby", required = false) String orderby,
		HttpSession session) {
		try {
			logger.debug("进入方法:queryParSpecificProvisionRatioPage,参数,parSpecificProvisionRatio:" + parSpecificProvisionRatio
					+ ",orderby:" + orderby + ",page:" + page
					+ ",limit:" + limit);

			// Only the paged query reads the session user and hands it to the service; the plain
			// list query does not.
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);

			logger.debug("结束方法:queryParSpecificProvisionRatioPage,参数,parSpecificProvisionRatio:" + parSpecificProvisionRatio
					+ ",orderby:" + orderby + ",page:" + page
					+ ",limit:" + limit);

			return parSpecificProvisionRatioService.queryParSpecificProvisionRatioPage(
					parSpecificProvisionRatio, orderby, (page - 1) * limit, limit,
					currentUser);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParSpecificProvisionRatioPage,参数,parSpecificProvisionRatio:" + parSpecificProvisionRatio
					+ ",orderby:" + orderby + ",page:" + page
					+ ",limit:" + limit);
		}
		// Returned only after an exception, so the caller receives null instead of a Page.
		return null;
	}

	/**
	 *@description 查询特定类资产拨备率记录数
	 */
	@RequestMapping("/queryParSpecificProvisionRatioListCount")
	@ResponseBody
	public int queryParSpecificProvisionRatioListCount(
		ParSpecificProvisionRatio parSpecificProvisionRatio) {
		// The filter is passed unchanged; it is the same type the list and page endpoints accept.
		try {
			logger.debug("进入方法:queryParSpecificProvisionRatioListCount,参数,parSpecificProvisionRatio:" + parSpecificProvisionRatio);
			logger.debug("结束方法:queryParSpecificProvisionRatioListCount,参数,parSpecificProvisionRatio:" + parSpecificProvisionRatio);
			return parSpecificProvisionRatioService
					.queryParSpecificProvisionRatioListCount(parSpecificProvisionRatio);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParSpecificProvisionRatioListCount,参数,parSpecificProvisionRatio:" + parSpecificProvisionRatio);
		}
		// A failed count returns 0, the same value a filter with no matches would give.
		return 0;
	}

	/**
	 *@description 新增保存特定类资产拨备率记录
	 */
	@RequestMapping("/addParSpecificProvisionRatio")
	@ResponseBody
	public String addParSpecificProvisionRatio(ParSpecificProvisionRatio parSpecificProvisionRatio,
			HttpSession session) {
		// The save is stamped with the current user's id; an exception while getting the user or
		// its id is caught and answered with error JSON before the service is called.
		try {
			logger.debug("进入方法:addParSpecificProvisionRatio,参数,parSpecificProvisionRatio:" + parSpecificProvisionRatio
					+ ",session:" + session);
			// 获取用户
			ISecurityUser user = WebUtil.getCurrentUser(session);
			parSpecificProvisionRatioService.saveParSpecificProvisionRatio(parSpecificProvisionRatio,
					user.getId());// 保存数据
			logger.debug("结束方法:addParSpecificProvisionRatio,参数,parSpecificProvisionRatio:" + parSpecificProvisionRatio
					+ ",session:" + session);
			// Success JSON is returned only once saveParSpecificProvisionRatio completes; any
			// exception returns its message as error JSON instead.
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:addParSpecificProvisionRatio,参数,parSpecificProvisionRatio:" + parSpecificProvisionRatio
					+ ",session:" + session);
			return WebResult.errorJson(e.getMessage());
		}
	}

	/**
	 *@description 修改特定类资产拨备率记录
	 */
	@RequestMapping("/updateParSpecificProvisionRatio")
	@ResponseBody
	public String updateParSpecificProvisionRatio(
		ParSpecificProvisionRatio parSpecificProvisionRatio, HttpSession session) {
		try {
			logger.debug("进入方法:updateParSpecificProvisionRatio,参数,parSpecificProvisionRatio:" + parSpecificProvisionRatio
					+ ",session:" + session);
			// The update hands the service the full user object, whereas the add handler passes
			// only the user's id.
			logger.info("开始修改...");
			// 获取用户
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// 保存数据
			parSpecificProvisionRatioService.updateParSpecificProvisionRatio(
					parSpecificProvisionRatio, user);
			logger.debug("结束方法:updateParSpecificProvisionRatio,参数,parSpecificProvisionRatio:" + parSpecificProvisionRatio
					+ ",session:" + session);
			 return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:updateParSpecificProvisionRatio,参数,parSpecificProvisionRatio:" + parSpecificProvisionRatio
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
		// The optional id is forwarded as received, so a request without it calls the service's
		// delete with null.
		try {
			logger.debug("进入方法:delete,参数,id:" + id
					+ ",session:" + session);
			logger.info("开始删除,id:" + id);
			parSpecificProvisionRatioService.delete(id);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:delete,参数,id:" + id
					+ ",session:" + session);
			// The error path returns from inside the catch; a successful delete falls through to
			// the closing debug log and the success JSON.
			return WebResult.errorJson(e.getMessage());
		}
		logger.debug("结束方法:delete,参数,id:" + id
				+ ",session:" + session);
		return WebResult.successJson();
	}

}
