/*
 * Serves the /parCapitalMap web endpoints for ParCapitalMap records and hands all reads and writes
 * to the injected ParCapitalMapService. Two actions return JSP view paths: the list page and an
 * add/edit form. The other actions are @ResponseBody endpoints that query, count, add, update or
 * delete. Every handler logs its entry and exit at debug level and catches any Exception itself,
 * so a failure reaches the client as an error page, an error JSON string, null or 0 rather than as
 * a thrown exception. The list and page queries turn the page number and page size into a row
 * offset before calling the service. Handlers that need the acting user read it from the HTTP
 * session through WebUtil.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.ParCapitalMap;
import com.jaltavik.service.ParCapitalMapService;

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
 * ParCapitalMap Controller
 *
 */
@Controller
@RequestMapping("/parCapitalMap")
public class ParCapitalMapController extends BaseController {

	private Logger logger = Logger.getLogger(ParCapitalMapController.class);
 
	/**
	 * Injected by Spring; every data operation in this controller is delegated to this service,
	 * which receives the filter object and, for some calls, the current user.
	 */
	@Autowired
	private ParCapitalMapService parCapitalMapService;
	
	/**
	 * 列表页面
	 * 
	 * @return
	 */
	@RequestMapping("/parCapitalMapList")
	public String parCapitalMapList() {
		try {
			logger.debug("进入方法:parCapitalMapList,无参数");
			logger.info("进入列表页...");
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:parCapitalMapList,无参数");
		return "/rwa/jsp/parCapitalMap/parCapitalMapList.jsp";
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
	@RequestMapping("/parCapitalMapEdit")
	public String parCapitalMapEdit(@RequestParam(value = "id", required = false) String id,
			@RequestParam(value = "op", required = false) String op, HttpServletRequest request,
			HttpSession session) {
		try {
			logger.debug("进入方法:parCapitalMapEdit,参数,id:" + id + ",op:" + op + ",request:" + request + ",session:" + session);
			logger.info("进入编辑页...");
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			// A missing op means a new record: no lookup is done, isAdd becomes true and no
			// parCapitalMap attribute is set. Any other value, such as "edit", is treated as an
			// operation on an existing record.
			op = op == null ? "add" : op;
			boolean isAdd = "add".equals(op);
			if (!isAdd) {
				// For operations other than add, the record must exist; a null result raises
				// BusinessException, which the catch block below turns into errorPage with the
				// message.
				ParCapitalMap parCapitalMap = this.parCapitalMapService.getParCapitalMapForEidtById(id);
				if (parCapitalMap == null) {
					throw new BusinessException("记录不存在,id:" + id);
				}
				request.setAttribute("parCapitalMap", parCapitalMap);
			}
			request.setAttribute("op", op);      // 操作类型
			request.setAttribute("add", isAdd);  // 是否新增操作
			// The title comes from op through the inherited getTile; all four attributes are set
			// on the request before the edit view path is returned.
			request.setAttribute("title", getTile(op));
			request.setAttribute("currentUser", currentUser);
			logger.debug("结束方法:parCapitalMapEdit,参数,id:" + id + ",op:" + op + ",request:" + request + ",session:" + session);
			return "/rwa/jsp/parCapitalMap/parCapitalMapEdit.jsp";
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:parCapitalMapEdit,参数,id:" + id + ",op:" + op + ",request:" + request + ",session:" + session);
			return errorPage(request, e.getMessage());
		}
	}

	/**
	 * 查询列表数据
	 * 
	 * @param parCapitalMap
	 * @param orderby
	 * @param page
	 * @param limit
	 * @return
	 */
	@RequestMapping("/queryParCapitalMapList")
	@ResponseBody
	public List<ParCapitalMap> queryParCapitalMapList(ParCapitalMap parCapitalMap,
			@RequestParam(value = "orderby", required = false) String orderby, int page, int limit) {
		try {
			logger.debug("进入方法:queryParCapitalMapList,参数,parCapitalMap:" + parCapitalMap + ",orderby:" + orderby
					+ ",page:" + page + ",limit:" + limit);
			logger.debug("结束方法:queryParCapitalMapList,参数,parCapitalMap:" + parCapitalMap + ",orderby:" + orderby
					+ ",page:" + page + ",limit:" + limit);
			// Converts a page number to a row offset: page 3 with limit 20 gives (3 - 1) * 20 =
			// 40, so 20 rows starting at offset 40 are requested; page 1 gives offset 0. On any
			// exception the method falls through to return null.
			return this.parCapitalMapService.queryParCapitalMapList(parCapitalMap, orderby, (page - 1) * limit, limit);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:queryParCapitalMapList,参数,parCapitalMap:" + parCapitalMap + ",orderby:" + orderby + ",page:"
				+ page + ",limit:" + limit);
		return null;
	}

	/**
	 * 查询分页数据
	 * 
	 * @param parCapitalMap
	 * @param page
	 * @param limit
	 * @param orderby
	 * @param session
	 * @return
	 */
	@RequestMapping("/queryParCapitalMapPage")
	@ResponseBody
	public Page<ParCapitalMap> queryParCapitalMapPage(ParCapitalMap parCapitalMap, int page, int limit,
			@RequestParam(value = "orderby", required = false) String orderby, HttpSession session) {
		try {
			logger.debug("进入方法:queryParCapitalMapPage,参数,parCapitalMap:" + parCapitalMap + ",orderby:" + orderby
					+ ",page:" + page + ",limit:" + limit);
			// Unlike the list query, the paged query passes the session user to the service along
			// with the same offset and limit.
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			logger.debug("结束方法:queryParCapitalMapPage,参数,parCapitalMap:" + parCapitalMap + ",orderby:" + orderby + ",page:"
					+ page + ",limit:" + limit);
			return this.parCapitalMapService.queryParCapitalMapPage(parCapitalMap, orderby, (page - 1) * limit, limit,
					currentUser);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:queryParCapitalMapPage,参数,parCapitalMap:" + parCapitalMap + ",orderby:" + orderby + ",page:"
				+ page + ",limit:" + limit);
		return null;
	}

	/**
	 * Returns how many records match the filter fields bound from the request; if the service
	 * throws, the error is logged and 0 is returned, the same value as an empty match.
	 */
	@RequestMapping("/queryParCapitalMapListCount")
	@ResponseBody
	public int queryParCapitalMapListCount(ParCapitalMap parCapitalMap) {
		try {
			logger.debug("进入方法:queryParCapitalMapListCount,参数,parCapitalMap:" + parCapitalMap);
			logger.debug("结束方法:queryParCapitalMapListCount,参数,parCapitalMap:" + parCapitalMap);
			return this.parCapitalMapService.queryParCapitalMapListCount(parCapitalMap);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:queryParCapitalMapListCount,参数,parCapitalMap:" + parCapitalMap);
		return 0;
	}

	/**
	 * 添加方法
	 * 
	 * @param parCapitalMap
	 * @param session
	 * @return
	 */
	@RequestMapping("/addParCapitalMap")
	@ResponseBody
	public String addParCapitalMap(ParCapitalMap parCapitalMap, HttpSession session) {
		try {
			logger.debug("进入方法:addParCapitalMap,参数,parCapitalMap:" + parCapitalMap + ",session:" + session);
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// Only the user's id is passed to save, whereas update hands over the whole user
			// object; any exception from the user lookup or the save is reported through errorJson
			// with its message.
			this.parCapitalMapService.saveParCapitalMap(parCapitalMap, user.getId());
			logger.debug("结束方法:addParCapitalMap,参数,parCapitalMap:" + parCapitalMap + ",session:" + session);
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:addParCapitalMap,参数,parCapitalMap:" + parCapitalMap + ",session:" + session);
			return WebResult.errorJson(e.getMessage());
		}
	}

	/**
	 * 更新方法
	 * 
	 * @param parCapitalMap
	 * @param session
	 * @return
	 */
	@RequestMapping("/updateParCapitalMap")
	@ResponseBody
	public String updateParCapitalMap(ParCapitalMap parCapitalMap, HttpSession session) {
		try {
			logger.debug("进入方法:updateParCapitalMap,参数,parCapitalMap:" + parCapitalMap + ",session:" + session);
			logger.info("开始修改...");
			ISecurityUser user = WebUtil.getCurrentUser(session);
			this.parCapitalMapService.updateParCapitalMap(parCapitalMap, user);
			logger.debug("结束方法:updateParCapitalMap,参数,parCapitalMap:" + parCapitalMap + ",session:" + session);
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:updateParCapitalMap,参数,parCapitalMap:" + parCapitalMap + ",session:" + session);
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
			// The success JSON is built after the try block, so it is returned only when the
			// service delete does not throw; id is optional and is passed on as received, possibly
			// null.
			this.parCapitalMapService.delete(id);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:delete,参数,id:" + id + ",session:" + session);
			return WebResult.errorJson(e.getMessage());
		}
		logger.debug("结束方法:delete,参数,id:" + id + ",session:" + session);
		return WebResult.successJson();
	}

}
