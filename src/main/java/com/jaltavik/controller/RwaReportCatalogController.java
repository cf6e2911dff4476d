/*
 * Serves the screens and AJAX endpoints for report catalog entries. The list page loads the child
 * entries of a parentId into request attributes, and the edit page picks add or edit mode from op.
 * The query endpoints turn a 1-based page number into a row offset before calling
 * RwaReportCatalogService. Saves and updates record the session user, while adding an entry
 * without a parent and deleting any of the four root catalog ids are refused. Failures in view
 * methods lead to an error page or a partly filled view. JSON methods return an error JSON, null
 * or 0 instead.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.constants.ReportCatalogTypeEnum;
import com.jaltavik.pojo.RwaReportCatalog;
import com.jaltavik.service.RwaReportCatalogService;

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
@RequestMapping("/rwaReportCatalog")
public class RwaReportCatalogController extends BaseController {
	private Logger logger = Logger.getLogger(RwaReportCatalogController.class);

	@Autowired
	private RwaReportCatalogService rwaReportCatalogService;

	/**
	 * 功能描述: 查询列表界面,只有父节点
	 * @param parentId
	 * @return String
	 */
	@RequestMapping(value = "/rwaReportCatalogList")
	public String rwaReportCatalogList(@RequestParam(value = "parentId", required = false) String parentId,HttpServletRequest request) {

		try {
			logger.debug("进入方法:rwaReportCatalogList,无参数");
			logger.info("进入列表页...");

			// parentId is passed through unchanged, including null when the request omits it.
			List<RwaReportCatalog> parentList = rwaReportCatalogService.getParentList(parentId);
			request.setAttribute("parentId", parentId);
			request.setAttribute("parentList", parentList);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
		}
		logger.debug("结束方法:rwaReportCatalogList,无参数");
		return "/rwa/jsp/rwaReportCatalog/rwaReportCatalogList.jsp";
	}

	/**
	 * 功能描述: 添加 、编辑界面
	 * @param id
	 * @param op
	 * @param parentId
	 * @param request
	 * @param session
	 * @return String
	 */
	@RequestMapping("/rwaReportCatalogEdit")
	public String rwaReportCatalogEdit(@RequestParam(value = "id", required = false) String id, @RequestParam(value = "op", required = false) String op,
	                            @RequestParam(value = "parentId", required = false) String parentId, HttpServletRequest request, HttpSession session) {
		try {
			logger.debug("进入方法:rwaReportCatalogEdit,参数,id:" + id + ",op:" + op + ",request:" + request + ",session:" + session);
			logger.info("进入编辑页...");
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			// A request without op is treated as adding a new entry.
			if (op == null) {
				op = "add";
			}
			// Only the exact value "add" means add mode, so any other op (for example "edit" or
			// "view") loads an existing record by id.
			boolean isAdd = "add".equals(op);
			if (!isAdd) {
				RwaReportCatalog rwaReportCatalog = rwaReportCatalogService.getRwaReportCatalogForEidtById(id);
				if (rwaReportCatalog == null) {
					// The thrown exception is caught below, and the user sees an error page with
					// this message instead of the edit form.
					throw new BusinessException("记录不存在,id:" + id);
				}
				request.setAttribute("rwaReportCatalog", rwaReportCatalog);
			}
			request.setAttribute("op", op);
			request.setAttribute("add", isAdd);
			request.setAttribute("parentId", parentId);
			// The page title is derived from op through getTile, so it follows the add/edit
			// decision above.
			request.setAttribute("title", getTile(op));
			request.setAttribute("currentUser", currentUser);
			// The form offers every constant of ReportCatalogTypeEnum as a type choice.
			request.setAttribute("typeList", ReportCatalogTypeEnum.values());

			logger.debug("结束方法:rwaReportCatalogEdit,参数,id:" + id + ",op:" + op + ",request:" + request + ",session:" + session);
			return "/rwa/jsp/rwaReportCatalog/rwaReportCatalogEdit.jsp";
		} catch(Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:rwaReportCatalogEdit,参数,id:" + id + ",op:" + op + ",request:" + request + ",session:" + session);
			// Every failure in this method, including a missing record, ends on the shared error
			// page.
			return errorPage(request,e.getMessage());
		}

	}

	/**
	 * 功能描述: 查询报表目录列表
	 * @param rwaReportCatalog
	 * @param orderby
	 * @param page
	 * @param limit
	 * @return List<RwaReportCatalog>
	 */
	@RequestMapping(value = "/queryRwaReportCatalogList")
	@ResponseBody
	public List<RwaReportCatalog> queryRwaReportCatalogList(RwaReportCatalog rwaReportCatalog, @RequestParam(value = "orderby", required = false)
	String orderby, int page, int limit) {
		try {
			logger.debug("进入方法:queryRwaReportCatalogList,参数,rwaReportCatalog:" + rwaReportCatalog + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);

			logger.debug("结束方法:queryRwaReportCatalogList,参数,rwaReportCatalog:" + rwaReportCatalog + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			// page is 1-based and becomes a row offset; for example, page=3 and limit=20 give
			// offset 40. The end-of-method debug line above is written before this call runs, so
			// it also appears when the query fails.
			return rwaReportCatalogService.queryRwaReportCatalogList(rwaReportCatalog, orderby, (page - 1) * limit, limit);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);

			logger.debug("结束方法:queryRwaReportCatalogList,参数,rwaReportCatalog:" + rwaReportCatalog + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			// On failure the response body carries null rather than an error JSON, so callers must
			// expect an empty result.
			return null;
		}
	}

	/**
	 * 功能描述: 分页查询报表目录
	 * @param rwaReportCatalog
	 * @param page
	 * @param limit
	 * @param orderby
	 * @param session
	 * @return Page<RwaReportCatalog>
	 */
	@RequestMapping(value = "/queryRwaReportCatalogPage")
	@ResponseBody
	public Page<RwaReportCatalog> queryRwaReportCatalogPage(RwaReportCatalog rwaReportCatalog, int page, int limit, @RequestParam(value = "orderby", required = false)
	String orderby, HttpSession session) {
		try {
			logger.debug("进入方法:queryRwaReportCatalogPage,参数,rwaReportCatalog:" + rwaReportCatalog + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			// The session user is passed to the service along with the filter, so the same filter
			// may return different pages for different users.
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);

			logger.debug("结束方法:queryRwaReportCatalogPage,参数,rwaReportCatalog:" + rwaReportCatalog + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			// The offset is computed the same way as in the list query: (page - 1) * limit.
			return rwaReportCatalogService.queryRwaReportCatalogPage(rwaReportCatalog, orderby, (page - 1) * limit, limit, currentUser);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:queryRwaReportCatalogPage,参数,rwaReportCatalog:" + rwaReportCatalog + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			return null;
		}
	}

	/**
	 * 功能描述:获得行条数
	 * @param rwaReportCatalog
	 * @return int
	 */
	@RequestMapping(value = "/queryRwaReportCatalogListCount")
	@ResponseBody
	public int queryRwaReportCatalogListCount(RwaReportCatalog rwaReportCatalog) {
		try {
			logger.debug("进入方法:queryRwaReportCatalogListCount,参数,rwaReportCatalog:" + rwaReportCatalog);

			logger.debug("结束方法:queryRwaReportCatalogListCount,参数,rwaReportCatalog:" + rwaReportCatalog);
			return rwaReportCatalogService.queryRwaReportCatalogListCount(rwaReportCatalog);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:queryRwaReportCatalogListCount,参数,rwaReportCatalog:" + rwaReportCatalog);
			// A failed count returns 0, which the client cannot tell apart from an empty result.
			return 0;
		}
	}

	/**
	 * Saves a new entry under an existing parent and records the session user's id. A null, empty
	 * or whitespace-only parentId is rejected, so top-level entries cannot be created here.
	 */
	@RequestMapping("/addRwaReportCatalog")
	@ResponseBody
	public String addRwaReportCatalog(RwaReportCatalog rwaReportCatalog, HttpSession session) {
		try {
			logger.debug("进入方法:addRwaReportCatalog,参数,rwaReportCatalog:" + rwaReportCatalog + ",session:" + session);
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// The value is trimmed first, so a parentId of "  " counts as blank and is rejected.
			if(rwaReportCatalog.getParentId() == null || "".equals(rwaReportCatalog.getParentId().trim())) {
				logger.debug("一级目录不允许新增！");
				logger.info("一级目录不允许新增！");
				// This exception is caught by this method's own catch and returned as an error
				// JSON with the same message.
				throw new BusinessException("一级目录不允许新增！");
			}
			rwaReportCatalogService.saveRwaReportCatalog(rwaReportCatalog, user.getId());

			logger.debug("结束方法:addRwaReportCatalog,参数,rwaReportCatalog:" + rwaReportCatalog + ",session:" + session);
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(),e);

			logger.debug("结束方法:addRwaReportCatalog,参数,rwaReportCatalog:" + rwaReportCatalog + ",session:" +session);
			return WebResult.errorJson(e.getMessage());
		}
	}

	/**
	 * Passes the entry and the full session user object to the service. Unlike add, it does not
	 * check parentId here.
	 */
	@RequestMapping("/updateRwaReportCatalog")
	@ResponseBody
	public String updateRwaReportCatalog(RwaReportCatalog rwaReportCatalog, HttpSession session) {
		try {
			logger.debug("进入方法:updateRwaReportCatalog,参数,rwaReportCatalog:" + rwaReportCatalog + ",session:" + session);
			logger.info("开始修改...");

			ISecurityUser user = WebUtil.getCurrentUser(session);
			rwaReportCatalogService.updateRwaReportCatalog(rwaReportCatalog, user);

			logger.debug("结束方法:updateRwaReportCatalog,参数,rwaReportCatalog:" + rwaReportCatalog + ",session:" + session);
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			logger.debug("结束方法:updateRwaReportCatalog,参数,rwaReportCatalog:" + rwaReportCatalog + ",session:" + session);
			return WebResult.errorJson(e.getMessage());
		}
	}

	/**
	 * 删除
	 * @param id
	 * @param session
	 * @return String
	 */
	@RequestMapping("/delete")
	@ResponseBody
	public String delete(@RequestParam(value = "id", required = false) String id, HttpSession session) {
		try {
			logger.debug("进入方法:delete,参数,id:" + id + ",session:" + session);
			logger.info("开始删除,id:" + id);

			// Any of the four root catalog ids is refused, so only non-root entries reach the
			// service delete.
			if(RwaReportCatalog.CATA_ROOT_JGBB_ID.equals(id) || RwaReportCatalog.CATA_ROOT_LBGLBB_ID.equals(id)
					|| RwaReportCatalog.CATA_ROOT_HZBB_ID.equals(id) || RwaReportCatalog.CATA_ROOT_SJZLJCBB_ID.equals(id)) {
				logger.debug("一级目录不允许删除！");
				logger.info("一级目录不允许删除！");
				// The refusal goes through the catch below and comes back to the client as an
				// error JSON.
				throw new BusinessException("一级目录不允许删除！");
			}
			rwaReportCatalogService.delete(id);
		} catch (Exception e) {
			logger.error(e.getMessage(),e);

			logger.debug("结束方法:delete,参数,id:" + id + ",session:" + session);
			return WebResult.errorJson(e.getMessage());
		}
		logger.debug("结束方法:delete,参数,id:" + id + ",session:" + session);
		// Success is returned only when neither the root check nor the service delete threw an
		// exception.
		return WebResult.successJson();
	}
}
