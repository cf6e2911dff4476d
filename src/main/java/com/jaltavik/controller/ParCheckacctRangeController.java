/*
 * Exposes the /parCheckacctRange endpoints for ParCheckacctRange records and delegates all reads
 * and writes to ParCheckacctRangeService. Two handlers resolve JSP views: the list page and an
 * add/edit form. The @ResponseBody handlers return a list, a Page, a count or a success/error JSON
 * string. Each handler wraps its work in a try/catch that logs the exception, so callers receive
 * an error view, errorJson, null or 0 instead of an exception. Paging arrives as a page number and
 * page size and is turned into a zero-based row offset. Where the service needs the current user,
 * it is taken from the HTTP session.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.ParCheckacctRange;
import com.jaltavik.service.ParCheckacctRangeService;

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
 * ParCheckacctRange Controller
 *
 */
@Controller
@RequestMapping("/parCheckacctRange")
public class ParCheckacctRangeController extends BaseController {

	/**
	 * One logger per controller instance; entry and exit messages go at debug level, and page and
	 * operation markers go at info.
	 */
	private Logger logger = Logger.getLogger(ParCheckacctRangeController.class);
 
	@Autowired
	private ParCheckacctRangeService parCheckacctRangeService;
	
	/**
	 * 列表页面
	 * 
	 * @return
	 */
	@RequestMapping("/parCheckacctRangeList")
	public String parCheckacctRangeList() {
		try {
			logger.debug("进入方法:parCheckacctRangeList,无参数");
			logger.info("进入列表页...");
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:parCheckacctRangeList,无参数");
		// Returns the view path unconditionally; this method loads no data itself.
		return "/rwa/jsp/parCheckacctRange/parCheckacctRangeList.jsp";
	}

	/**
	 * 编辑页面
	 * 
	 * @param id
	 * @param op
	 * @param request
	 * @param session
	 * @return
	 */
	@RequestMapping("/parCheckacctRangeEdit")
	public String parCheckacctRangeEdit(@RequestParam(value = "id", required = false) String id,
			@RequestParam(value = "op", required = false) String op, HttpServletRequest request,
			HttpSession session) {
		try {
			logger.debug("进入方法:parCheckacctRangeEdit,参数,id:" + id + ",op:" + op + ",request:" + request + ",session:" + session);
			logger.info("进入编辑页...");
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			// op defaults to "add" when absent; only the exact string "add" counts as adding, so
			// values such as "update" or "view" take the lookup branch.
			op = op == null ? "add" : op;
			boolean isAdd = "add".equals(op);
			if (!isAdd) {
				// For operations other than add, the id must name an existing record; a null
				// result is thrown as BusinessException, and the catch block turns it into
				// errorPage carrying the message and the id.
				ParCheckacctRange parCheckacctRange = this.parCheckacctRangeService.getParCheckacctRangeForEidtById(id);
				if (parCheckacctRange == null) {
					throw new BusinessException("记录不存在,id:" + id);
				}
				request.setAttribute("parCheckacctRange", parCheckacctRange);
			}
			// op is stored after defaulting, so when no op was sent the request holds "add" rather
			// than null.
			request.setAttribute("op", op);      // 操作类型
			request.setAttribute("add", isAdd);  // 是否新增操作
			request.setAttribute("title", getTile(op));
			request.setAttribute("currentUser", currentUser);
			logger.debug("结束方法:parCheckacctRangeEdit,参数,id:" + id + ",op:" + op + ",request:" + request + ",session:" + session);
			return "/rwa/jsp/parCheckacctRange/parCheckacctRangeEdit.jsp";
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:parCheckacctRangeEdit,参数,id:" + id + ",op:" + op + ",request:" + request + ",session:" + session);
			return errorPage(request, e.getMessage());
		}
	}

	/**
	 * 查询列表数据
	 * 
	 * @param parCheckacctRange
	 * @param orderby
	 * @param page
	 * @param limit
	 * @return
	 */
	@RequestMapping("/queryParCheckacctRangeList")
	@ResponseBody
	public List<ParCheckacctRange> queryParCheckacctRangeList(ParCheckacctRange parCheckacctRange,
			@RequestParam(value = "orderby", required = false) String orderby, int page, int limit) {
		try {
			logger.debug("进入方法:queryParCheckacctRangeList,参数,parCheckacctRange:" + parCheckacctRange + ",orderby:" + orderby
					+ ",page:" + page + ",limit:" + limit);
			logger.debug("结束方法:queryParCheckacctRangeList,参数,parCheckacctRange:" + parCheckacctRange + ",orderby:" + orderby
					+ ",page:" + page + ",limit:" + limit);
			// The offset is (page - 1) * limit; for example, page 2 with limit 15 starts at row
			// 15. page and limit are bound as primitive ints, while orderby is optional and passed
			// through as given.
			return this.parCheckacctRangeService.queryParCheckacctRangeList(parCheckacctRange, orderby, (page - 1) * limit, limit);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:queryParCheckacctRangeList,参数,parCheckacctRange:" + parCheckacctRange + ",orderby:" + orderby + ",page:"
				+ page + ",limit:" + limit);
		return null;
	}

	/**
	 * 查询分页数据
	 * 
	 * @param parCheckacctRange
	 * @param page
	 * @param limit
	 * @param orderby
	 * @param session
	 * @return
	 */
	@RequestMapping("/queryParCheckacctRangePage")
	@ResponseBody
	public Page<ParCheckacctRange> queryParCheckacctRangePage(ParCheckacctRange parCheckacctRange, int page, int limit,
			@RequestParam(value = "orderby", required = false) String orderby, HttpSession session) {
		try {
			logger.debug("进入方法:queryParCheckacctRangePage,参数,parCheckacctRange:" + parCheckacctRange + ",orderby:" + orderby
					+ ",page:" + page + ",limit:" + limit);
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			logger.debug("结束方法:queryParCheckacctRangePage,参数,parCheckacctRange:" + parCheckacctRange + ",orderby:" + orderby + ",page:"
					+ page + ",limit:" + limit);
			// Uses the same offset rule as the list query, but the session user is also passed and
			// the result is a Page; an exception yields null.
			return this.parCheckacctRangeService.queryParCheckacctRangePage(parCheckacctRange, orderby, (page - 1) * limit, limit,
					currentUser);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:queryParCheckacctRangePage,参数,parCheckacctRange:" + parCheckacctRange + ",orderby:" + orderby + ",page:"
				+ page + ",limit:" + limit);
		return null;
	}

	/**
	 * Counts the records matching the filter fields bound from the request; on a service exception
	 * the error is logged and 0 is returned, the same value as no matches.
	 */
	@RequestMapping("/queryParCheckacctRangeListCount")
	@ResponseBody
	public int queryParCheckacctRangeListCount(ParCheckacctRange parCheckacctRange) {
		try {
			logger.debug("进入方法:queryParCheckacctRangeListCount,参数,parCheckacctRange:" + parCheckacctRange);
			logger.debug("结束方法:queryParCheckacctRangeListCount,参数,parCheckacctRange:" + parCheckacctRange);
			return this.parCheckacctRangeService.queryParCheckacctRangeListCount(parCheckacctRange);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:queryParCheckacctRangeListCount,参数,parCheckacctRange:" + parCheckacctRange);
		return 0;
	}

	/**
	 * 添加方法
	 * 
	 * @param parCheckacctRange
	 * @param session
	 * @return
	 */
	@RequestMapping("/addParCheckacctRange")
	@ResponseBody
	public String addParCheckacctRange(ParCheckacctRange parCheckacctRange, HttpSession session) {
		try {
			logger.debug("进入方法:addParCheckacctRange,参数,parCheckacctRange:" + parCheckacctRange + ",session:" + session);
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// save receives the record and the current user's id; an exception from either the
			// user lookup or the save is returned as errorJson with the exception message.
			this.parCheckacctRangeService.saveParCheckacctRange(parCheckacctRange, user.getId());
			logger.debug("结束方法:addParCheckacctRange,参数,parCheckacctRange:" + parCheckacctRange + ",session:" + session);
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:addParCheckacctRange,参数,parCheckacctRange:" + parCheckacctRange + ",session:" + session);
			return WebResult.errorJson(e.getMessage());
		}
	}

	/**
	 * 更新方法
	 * 
	 * @param parCheckacctRange
	 * @param session
	 * @return
	 */
	@RequestMapping("/updateParCheckacctRange")
	@ResponseBody
	public String updateParCheckacctRange(ParCheckacctRange parCheckacctRange, HttpSession session) {
		try {
			logger.debug("进入方法:updateParCheckacctRange,参数,parCheckacctRange:" + parCheckacctRange + ",session:" + session);
			logger.info("开始修改...");
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// The full ISecurityUser object is handed to the update, while add passes only its id;
			// exceptions produce errorJson carrying the exception message.
			this.parCheckacctRangeService.updateParCheckacctRange(parCheckacctRange, user);
			logger.debug("结束方法:updateParCheckacctRange,参数,parCheckacctRange:" + parCheckacctRange + ",session:" + session);
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:updateParCheckacctRange,参数,parCheckacctRange:" + parCheckacctRange + ",session:" + session);
			return WebResult.errorJson(e.getMessage());
		}
	}

	/**
	 * 删除方法
	 * 
	 * @param id
	 * @param session
	 * @return
	 */
	@RequestMapping("/delete")
	@ResponseBody
	public String delete(@RequestParam(value = "id", required = false) String id, HttpSession session) {
		try {
			logger.debug("进入方法:delete,参数,id:" + id + ",session:" + session);
			logger.info("开始删除,id:" + id);
			// Success JSON is returned after the try block only when this call completes without
			// throwing; a failing delete returns errorJson from inside the catch instead.
			this.parCheckacctRangeService.delete(id);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:delete,参数,id:" + id + ",session:" + session);
			return WebResult.errorJson(e.getMessage());
		}
		logger.debug("结束方法:delete,参数,id:" + id + ",session:" + session);
		return WebResult.successJson();
	}

}
