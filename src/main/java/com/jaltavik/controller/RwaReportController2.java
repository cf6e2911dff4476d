/*
 * Spring MVC controller under /rwaReport2 that prepares JSP pages for browsing and editing reports
 * and serves one JSON page query. The four catalog handlers (jgbb, lbglbb, hzbb, sjzljcbb) each
 * call rwaReportListForView with a fixed catalog root id as parentId. The edit handler loads the
 * record only when op is not "add". queryRwaReportPage turns the 1-based page and rows parameters
 * into an offset for the service and wraps the result in a Pager. Failures are logged and then
 * absorbed: the view handlers still return a view or an error page, and the query returns null.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.bralemex.framework.privilege.model.IUser;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.privilege.service.TmpUserService;
import com.jaltavik.pojo.RwaReport;
import com.jaltavik.pojo.RwaReportCatalog;
import com.jaltavik.pojo.RwaReportLocation;
import com.jaltavik.service.RwaReportLocationService;
import com.jaltavik.service.RwaReportService;
import com.jaltavik.vo.easyui.Pager;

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
@RequestMapping("/rwaReport2")
public class RwaReportController2 extends BaseController {

	/**
	 * Per-instance log4j logger; every handler writes a debug line on entry and on exit.
	 */
	private Logger logger = Logger.getLogger(RwaReportController2.class);

	@Autowired
	private RwaReportService rwaReportService;

	@Autowired
	private RwaReportLocationService rwaReportLocationService;

	@Autowired
	private TmpUserService tmpUserService;

	/**
	 * 报表树列表
	 */
	@RequestMapping(value = "/rwaReportList")
	public String rwaReportList(HttpServletRequest request) {
		// If the session user cannot be read, the exception is logged and the list JSP is still
		// returned, just without the userId attribute.
		try {
			logger.debug("进入方法:rwaReportList,无参数");
			logger.info("进入报表树列表页...");
			ISecurityUser user = this.getCurrentUser(request.getSession());
			request.setAttribute("userId", user.getId());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:rwaReportList,无参数");
		return "/rwa/jsp/rwaReport2/rwaReportList.jsp";
	}

	/**
	 * 报表查看列表
	 */
	@RequestMapping(value = "/rwaReportListForView")
	public String rwaReportListForView(HttpServletRequest request, String parentId) {
		// Shared by the four catalog handlers below, which pass their own root id as parentId; a
		// direct request supplies parentId as a request parameter instead.
		try {
			logger.debug("进入方法:rwaReportListForView,无参数");
			logger.info("进入报表查看页面...");
			ISecurityUser user = this.getCurrentUser(request.getSession());
			// realUser can be null, and organId then falls back to an empty string rather than the
			// user's desc value.
			IUser realUser=tmpUserService.getUserById(user.getId());
			// The full location list is loaded for the view page, with no filter applied.
			List<RwaReportLocation> locationList = rwaReportLocationService.getAll();
			request.setAttribute("parentId", parentId);
			request.setAttribute("locationList", locationList);
			request.setAttribute("userId", user.getId());
			request.setAttribute("organId", realUser==null?"":realUser.getDesc());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:rwaReportListForView,无参数");
		return "/rwa/jsp/rwaReport2/rwaReportListForView.jsp";
	}

	/**
	 * 进入机构报表查看列表
	 */
	@RequestMapping(value = "/jgbb")
	public String jgbb(HttpServletRequest request) {
		try {
			logger.debug("进入方法:jgbb");
			// Opens the view list on this catalog's root by passing its constant as parentId; the
			// same pattern repeats in lbglbb, hzbb and sjzljcbb.
			String r = rwaReportListForView(request, RwaReportCatalog.CATA_ROOT_JGBB_ID);
			logger.debug("结束方法:jgbb");
			return r;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:jgbb");
			return null;
		}
	}

	/**
	 * 进入lbglbb报表查看列表
	 */
	@RequestMapping(value = "/lbglbb")
	public String lbglbb(HttpServletRequest request) {
		try {
			logger.debug("进入方法:lbglbb");
			String r = rwaReportListForView(request, RwaReportCatalog.CATA_ROOT_LBGLBB_ID);
			logger.debug("结束方法:lbglbb");
			return r;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:lbglbb");
			return null;
		}
	}

	/**
	 * 进入汇总报表查看列表
	 */
	@RequestMapping(value = "/hzbb")
	public String hzbb(HttpServletRequest request) {
		try {
			logger.debug("进入方法:hzbb");
			String r = rwaReportListForView(request, RwaReportCatalog.CATA_ROOT_HZBB_ID);
			logger.debug("结束方法:hzbb");
			return r;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:hzbb");
			return null;
		}
	}

	/**
	 * 进入数据质量检测报表查看列表
	 */
	@RequestMapping(value = "/sjzljcbb")
	public String sjzljcbb(HttpServletRequest request) {
		try {
			logger.debug("进入方法:sjzljcbb");
			String r = rwaReportListForView(request, RwaReportCatalog.CATA_ROOT_SJZLJCBB_ID);
			logger.debug("结束方法:sjzljcbb");
			return r;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:sjzljcbb");
			return null;
		}
	}

	/**
	 * 编辑
	 */
	@RequestMapping(value = "/rwaReportEdit")
	public String rwaReportEdit(@RequestParam(value = "id", required = false) String id,
			@RequestParam(value = "op", required = false) String op,
			@RequestParam(value = "cataId", required = false) String cataId, HttpServletRequest request,
			HttpSession session) {
		try {
			logger.debug("进入方法:rwaReportEdit,参数" + "," + "id:" + id + "," + "op:" + op + "," + "request:" + request + ","
					+ "session:" + session);
			logger.info("进入编辑页...");

			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			// A missing op defaults to "add"; any other value, such as "edit", counts as not-add
			// and needs a valid id.
			if (op == null) {
				op = "add";
			}
			boolean isAdd = "add".equals(op);

			if (!isAdd) {
				// A null result raises BusinessException, and the catch block below sends its
				// message to errorPage.
				RwaReport rwaReport = rwaReportService.getRwaReportForEidtById(id);
				if (null == rwaReport) {
					throw new BusinessException("记录不存在,id:" + id);
				}
				request.setAttribute("rwaReport", rwaReport);
			}

			// Locations are loaded for both add and edit, so the form always has the full list.
			List<RwaReportLocation> locationList = rwaReportLocationService.getAll();

			request.setAttribute("op", op);
			request.setAttribute("add", isAdd);
			request.setAttribute("title", getTile(op));
			request.setAttribute("currentUser", currentUser);
			request.setAttribute("locationList", locationList);
			// cataId is passed through unchanged and may be null, since the parameter is optional.
			request.setAttribute("cataId", cataId);
			logger.debug("结束方法:rwaReportEdit,参数" + "," + "id:" + id + "," + "op:" + op + "," + "request:" + request + ","
					+ "session:" + session);
			return "/rwa/jsp/rwaReport2/rwaReportEdit.jsp";
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:rwaReportEdit,参数" + "," + "id:" + id + "," + "op:" + op + "," + "request:" + request + ","
					+ "session:" + session);
			return errorPage(request, e.getMessage());
		}
	}

	/**
	 * 查询表格数据
	 */
	@RequestMapping(value = "/queryRwaReportPage")
	@ResponseBody
	public Pager<RwaReport> queryRwaReportPage(RwaReport rwaReport, int page, int rows,
			@RequestParam(value = "orderby", required = false) String orderby, HttpSession session) {
		try {
			logger.debug("进入方法:queryRwaReportPage,参数" + "," + "rwaReport:" + rwaReport + "," + "orderby:" + orderby + ","
					+ "page:" + page + "," + "rows:" + rows);
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			logger.debug("结束方法:queryRwaReportPage,参数" + "," + "rwaReport:" + rwaReport + "," + "orderby:" + orderby + ","
					+ "page:" + page + "," + "rows:" + rows);
			// The offset is (page - 1) * rows, so page 3 with rows 20 gives offset 40 and page 1
			// gives 0; page counts from 1.
			Page<RwaReport> r = rwaReportService.queryRwaReportPage(rwaReport, orderby, (page - 1) * rows, rows,
					currentUser);
			return Pager.fromPage(r);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryRwaReportPage,参数" + "," + "rwaReport:" + rwaReport + "," + "orderby:" + orderby + ","
					+ "page:" + page + "," + "rows:" + rows);
			// On failure null is returned instead of an empty Pager.
			return null;
		}
	}

}
