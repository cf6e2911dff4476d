/*
 * Spring MVC controller that serves pages and JSON responses for LcBl records, each scoped to the
 * user taken from the session by WebUtil.getCurrentUser. Page handlers put lists or records on
 * request attributes and return a JSP path; @ResponseBody handlers return service results or
 * WebResult JSON strings. On an exception they log it and return null, 0, errorPage or error JSON
 * instead of rethrowing. List and count queries replace the filter's createUser with the current
 * user's id and turn a 1-based page number into a row offset. blEdit creates a record for a dbId
 * when blId matches none, then redirects to its first item page; itemList and the status handlers
 * tjsh, shtg and shjj act on an existing blId.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.constants.BlItemEnum;
import com.jaltavik.constants.BlShStatusEnum;
import com.jaltavik.pojo.LcBl;
import com.jaltavik.pojo.LcDb;
import com.jaltavik.pojo.LcDbBlItem;
import com.jaltavik.service.LcBlItemService;
import com.jaltavik.service.LcBlService;
import com.jaltavik.service.LcDbBlItemService;
import com.jaltavik.service.LcDbService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Every handler path below is relative to /lcBl, for example /lcBl/queryLcBlPage.
 */
@Controller
@RequestMapping("/lcBl")
public class LcBlController extends BaseController {

	private Logger logger = Logger.getLogger(LcBlController.class);

	@Autowired
	private LcBlService lcBlService;
	@Autowired
	private LcDbBlItemService lcDbBlItemService;
	@Autowired
	private LcBlItemService lcBlItemService;
	@Autowired
	private LcDbService lcDbService;

	/**
	 * Returns the list page view; the try block only wraps the log calls, so this handler always
	 * returns the same JSP path.
	 */
	@RequestMapping("/lcBlList")
	public String lcBlList() {
		try {
			logger.debug("进入方法:lcBlList,无参数");
			logger.info("进入列表页...");
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:lcBlList,无参数");
		return "/rwa/jsp/lcBl/lcBlList.jsp";
	}

	/**
	 * 数据编辑
	 * 
	 * @param id
	 *            记录主键
	 * @param op
	 *            操作
	 * @param request
	 * @return
	 */
	@RequestMapping("/lcBlEdit")
	public String lcBlEdit(@RequestParam(value = "id", required = false) String id, @RequestParam(value = "op", required = false) String op, HttpServletRequest request, HttpSession session) {
		LcBl lcBl = null;
		try {
			logger.debug(new StringBuilder("进入方法:lcBlEdit,参数,id:").append(id).append(",op:").append(op).append(",request:").append(request).append(",session:").append(session).toString());
			logger.info("进入编辑页...");
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			// A missing op means "add"; any other value, such as "edit", takes the branch that
			// loads the existing record by id.
			if (op == null) {
				op = "add";
			}
			boolean isAdd = "add".equals(op) ? true : false;
			if (!isAdd) {
				lcBl = lcBlService.getLcBlForEidtById(id);
				// A missing record raises BusinessException, which the catch below turns into
				// errorPage with this message.
				if (lcBl == null) {
					throw new BusinessException(new StringBuilder("记录不存在,id:").append(id).toString());
				}
				request.setAttribute("lcBl", lcBl);
			}
			request.setAttribute("op", op);
			request.setAttribute("add", isAdd);
			// The view receives op, the add flag, a title derived from op and the current user,
			// whether or not a record was loaded.
			request.setAttribute("title", getTile(op));
			request.setAttribute("currentUser", currentUser);
			logger.debug(new StringBuilder("结束方法:lcBlEdit,参数,id:").append(id).append(",op:").append(op).append(",request:").append(request).append(",session:").append(session).toString());
			return "/rwa/jsp/lcBl/lcBlEdit.jsp";
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug(new StringBuilder("结束方法:lcBlEdit,参数,id:").append(id).append(",op:").append(op).append(",request:").append(request).append(",session:").append(session).toString());
			return errorPage(request, e.getMessage());
		}
	}

	/**
	 * 查询数据列表
	 * 
	 * @param lcBl
	 *            LcBl 对象
	 * @param orderby
	 *            排序
	 * @param page
	 *            第几页
	 * @param limit
	 *            一页多少条
	 * @return
	 */
	@RequestMapping("/queryLcBlList")
	@ResponseBody
	public List<LcBl> queryLcBlList(LcBl lcBl, @RequestParam(value = "orderby", required = false) String orderby, int page, int limit, HttpSession session) {
		List<LcBl> lcBlList = null;
		try {
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			// Whatever createUser the client sent in the filter is overwritten with the session
			// user's id before querying.
			lcBl.setCreateUser(currentUser.getId());
			logger.debug(new StringBuilder("进入方法:queryLcBlList,参数,lcBl:").append(lcBl).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());
			logger.debug(new StringBuilder("结束方法:queryLcBlList,参数,lcBl:").append(lcBl).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());
			// Converts the 1-based page into an offset: page 3 with limit 10 gives offset 20. Page
			// 0 is not rejected and gives offset -10, which is passed on unchanged.
			lcBlList = lcBlService.queryLcBlList(lcBl, orderby, (page - 1) * limit, limit);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug(new StringBuilder("结束方法:queryLcBlList,参数,lcBl:").append(lcBl).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());
			// Any failure, including a missing session user, yields a null body rather than error
			// JSON.
			return null;
		}
		return lcBlList;
	}

	/**
	 * 分页查询数据
	 * 
	 * @param lcBl
	 *            LcBl 对象
	 * @param orderby
	 *            排序
	 * @param page
	 *            第几页
	 * @param limit
	 *            一页多少条
	 * @return
	 */
	@RequestMapping("/queryLcBlPage")
	@ResponseBody
	public Page<LcBl> queryLcBlPage(LcBl lcBl, int page, int limit, @RequestParam(value = "orderby", required = false) String orderby, HttpSession session) {
		try {
			logger.debug(new StringBuilder("进入方法:queryLcBlPage,参数,lcBl:").append(lcBl).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			lcBl.setCreateUser(currentUser.getId());
			logger.debug(new StringBuilder("结束方法:queryLcBlPage,参数,lcBl:").append(lcBl).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());
			// Same offset arithmetic as queryLcBlList; the full user object is passed on as well
			// as the id already set on the filter.
			return lcBlService.queryLcBlPage(lcBl, orderby, (page - 1) * limit, limit, currentUser);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug(new StringBuilder("结束方法:queryLcBlPage,参数,lcBl:").append(lcBl).append(",orderby:").append(orderby).append(",page:").append(page).append(",limit:").append(limit).toString());
			return null;
		}
	}

	/**
	 * 查询结果总数
	 * 
	 * @param lcBl
	 * @return
	 */
	@RequestMapping("/queryLcBlListCount")
	@ResponseBody
	public int queryLcBlListCount(LcBl lcBl, HttpSession session) {
		// Called before the try block, so a failure here propagates instead of being turned into a
		// count of 0.
		ISecurityUser currentUser = WebUtil.getCurrentUser(session);

		int count = 0;
		try {
			logger.debug(new StringBuilder("进入方法:queryLcBlListCount,参数,lcBl:").append(lcBl).toString());
			logger.debug(new StringBuilder("结束方法:queryLcBlListCount,参数,lcBl:").append(lcBl).toString());
			// The count uses the same createUser override as the list queries, so totals match the
			// rows those queries filter.
			lcBl.setCreateUser(currentUser.getId());
			count = lcBlService.queryLcBlListCount(lcBl);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug(new StringBuilder("结束方法:queryLcBlListCount,参数,lcBl:").append(lcBl).toString());
			return 0;
		}
		return count;
	}

	/**
	 * 增加
	 * 
	 * @param lcBl
	 *            LcBl对象
	 * @return json格式的响应结果
	 */
	@RequestMapping(value = "/addLcBl")
	@ResponseBody
	public String addLcBl(LcBl lcBl, HttpSession session) {
		try {
			logger.debug(new StringBuilder("进入方法:addLcBl,参数,lcBl:").append(lcBl).append(",session:").append(session).toString());
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// The record is saved with the session user's id; the exception message becomes the
			// error JSON text.
			lcBlService.saveLcBl(lcBl, user.getId());
			logger.debug(new StringBuilder("结束方法:addLcBl,参数,lcBl:").append(lcBl).append(",session:").append(session).toString());
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug(new StringBuilder("结束方法:addLcBl,参数,lcBl:").append(lcBl).append(",session:").append(session).toString());
			return WebResult.errorJson(e.getMessage());
		}
	}

	/**
	 * 修改
	 * 
	 * @param lcBl
	 *            LcBl对象
	 * @return json格式的响应结果
	 */
	@RequestMapping(value = "/updateLcBl")
	@ResponseBody
	public String updateLcBl(LcBl lcBl, HttpSession session) {
		try {
			logger.debug(new StringBuilder("进入方法:updateLcBl,参数,lcBl:").append(lcBl).append(",session:").append(session).toString());
			logger.info("开始修改...");
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// The whole user object is passed to the service, unlike addLcBl, which passes only
			// the id.
			lcBlService.updateLcBl(lcBl, user);
			logger.debug(new StringBuilder("结束方法:updateLcBl,参数,lcBl:").append(lcBl).append(",session:").append(session).toString());
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug(new StringBuilder("结束方法:updateLcBl,参数,lcBl:").append(lcBl).append(",session:").append(session).toString());
			return WebResult.errorJson(e.getMessage());
		}
	}

	/**
	 * 数据删除
	 * 
	 * @param id
	 *            记录主键
	 * @return
	 */
	@RequestMapping("/delete")
	@ResponseBody
	public String delete(@RequestParam(value = "id", required = false) String id, HttpSession session) {
		try {
			logger.debug(new StringBuilder("进入方法:delete,参数,id:").append(id).append(",session:").append(session).toString());
			logger.info(new StringBuilder("开始删除,id:").append(id).toString());
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			LcBl bl = lcBlService.getLcBlById(id);
			// Deletion is refused unless the record's createUser equals the session user's id.
			// When no record matches id, the check is skipped and delete is still called with that
			// id.
			if (bl != null && !currentUser.getId().equals(bl.getCreateUser())) {
				throw new BusinessException(new StringBuilder("无权删除该记录,id:").append(id).toString());
			}
			lcBlService.delete(id);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug(new StringBuilder("结束方法:delete,参数,id:").append(id).append(",session:").append(session).toString());
			return WebResult.errorJson(e.getMessage());
		}
		// Success is only logged and returned once the delete call has not thrown.
		logger.debug(new StringBuilder("结束方法:delete,参数,id:").append(id).append(",session:").append(session).toString());
		return WebResult.successJson();
	}

	/**
	 * Loads three lists for the hub page: records for the current user, the list from getShList
	 * for the same user, and the entries from getAvail. It also sets the islr flag from getIsLr.
	 */
	@RequestMapping("/blCenter")
	public String blCenter(HttpSession session, HttpServletRequest request) {
		try {
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			List<LcBl> blList = lcBlService.getLcBlByUser(currentUser.getId());
			List<LcBl> shList = lcBlService.getShList(currentUser.getId());
			List<LcDb> dbList = lcDbService.getAvail();
			request.setAttribute("blList", blList);
			request.setAttribute("dbList", dbList);
			request.setAttribute("shList", shList);
			request.setAttribute("islr", getIsLr(currentUser));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// On failure the handler returns null instead of a JSP path.
			return null;
		}
		return "/rwa/jsp/lcBl/blCenter.jsp";
	}

	/**
	 * 数据编辑入口：记录不存在时按 dbId 新建，然后重定向到第一个数据项页面
	 * 
	 * @param blId
	 * @param dbId
	 * @param session
	 * @return
	 */
	@RequestMapping("/blEdit")
	public String blEdit(@RequestParam(value = "blId", required = false) String blId, @RequestParam(value = "dbId", required = false) String dbId, HttpServletResponse response, HttpServletRequest request,
			HttpSession session) {
		try {
			logger.info(new StringBuilder("blEdit,blId:").append(blId).append(",dbId:").append(dbId).toString());
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);

			// An existing blId decides the dbId; otherwise the dbId parameter is used to create a
			// new record.
			LcBl bl = lcBlService.getLcBlById(blId);
			List<LcDbBlItem> dbItemList = null;
			if (bl == null) {
				dbItemList = lcDbBlItemService.getLcDbBlItemByDbId(dbId);
				// The item list is checked before saveNewBl, so no record is created for a dbId
				// that has no items.
				if (dbItemList == null || dbItemList.size() == 0) {
					return "/rwa/jsp/lcBl/empty.jsp";
				}
				// The generated id replaces blId so that the redirect below targets the new
				// record.
				bl = lcBlService.saveNewBl(dbId, currentUser);
				blId = bl.getId();
			} else {
				// For an existing record the client's dbId is ignored and the record's own dbId is
				// used.
				dbId = bl.getDbId();
				dbItemList = lcDbBlItemService.getLcDbBlItemByDbId(dbId);
				if (dbItemList == null || dbItemList.size() == 0) {
					return "/rwa/jsp/lcBl/empty.jsp";
				}
			}
			request.setAttribute("dbItemList", dbItemList);
			// The redirect goes to the first item in the returned list. With context path "/app",
			// an item URL of "/item/a.do" and blId "42", the result is "/app/item/a.do?blId=42".
			// An unknown itemId makes getById's result unusable, and the catch returns null.
			String url = new StringBuilder(request.getContextPath()).append(BlItemEnum.getById(dbItemList.get(0).getItemId()).getUrl()).append("?blId=").append(blId).toString();
			response.sendRedirect(url);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return null;
		}
		// The response was already sent by sendRedirect, so no view name is returned.
		return null;
	}

	@RequestMapping("/itemList")
	public String itemList(@RequestParam(value = "blId", required = false) String blId, @RequestParam(value = "itemId", required = false) String itemId, HttpServletResponse response, HttpServletRequest request,
			HttpSession session) {
		try {
			logger.info(new StringBuilder("itemList start,blId:").append(blId).append(",dbId:").toString());
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			LcBl bl = lcBlService.getLcBlById(blId);
			// If no record matches blId, bl.getDbId() throws, the catch logs it and the handler
			// returns null.
			List<LcDbBlItem> dbItemList = lcDbBlItemService.getLcDbBlItemByDbId(bl.getDbId());
			if (dbItemList == null || dbItemList.size() == 0) {
				return "/rwa/jsp/lcBl/empty.jsp";
			}
			// The JSP receives the item list, the blId, the itemId passed through unchanged and
			// the islr flag.
			request.setAttribute("itemList", dbItemList);
			request.setAttribute("blId", blId);
			request.setAttribute("itemId", itemId);
			request.setAttribute("islr", getIsLr(currentUser));
			logger.info(new StringBuilder("itemList end,blId:").append(blId).append(",dbId:").toString());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return null;
		}
		return "/rwa/jsp/lcBl/itemList.jsp";
	}

	/**
	 * Sets the record's status to BlShStatusEnum.UN_SH; the service receives the current user's
	 * id, the blId and the enum's value.
	 */
	@RequestMapping("/tjsh")
	@ResponseBody
	public String tjsh(@RequestParam(value = "blId", required = false) String blId, HttpSession session) {
		try {
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			lcBlService.updateShStatus(currentUser.getId(), blId, BlShStatusEnum.UN_SH.getValue());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return WebResult.errorJson(e.getMessage());
		}
		return WebResult.successJson();
	}

	/**
	 * Same call as tjsh, but with BlShStatusEnum.SHTG's value.
	 */
	@RequestMapping("/shtg")
	@ResponseBody
	public String shtg(@RequestParam(value = "blId", required = false) String blId, HttpSession session) {
		try {
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			lcBlService.updateShStatus(currentUser.getId(), blId, BlShStatusEnum.SHTG.getValue());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return WebResult.errorJson(e.getMessage());
		}
		return WebResult.successJson();
	}

	/**
	 * Same call as tjsh, but with BlShStatusEnum.SHJJ's value. Failures in all three status
	 * handlers come back as error JSON carrying the exception message.
	 */
	@RequestMapping("/shjj")
	@ResponseBody
	public String shjj(@RequestParam(value = "blId", required = false) String blId, HttpSession session) {
		try {
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			lcBlService.updateShStatus(currentUser.getId(), blId, BlShStatusEnum.SHJJ.getValue());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return WebResult.errorJson(e.getMessage());
		}
		return WebResult.successJson();
	}

}
