/*
 * Handles the ParOperationriskMap records mounted at /parOperationriskMap: it forwards to the list
 * and edit JSPs and answers AJAX list, page, count, add, update and delete requests through
 * ParOperationriskMapService. The edit page loads the record only when op is not "add" and puts
 * the record, op, an add flag, a title and the session user into request attributes for the JSP.
 * Query endpoints turn the 1-based page number into a row offset. Every JSON endpoint converts any
 * exception into a logged fallback (null, 0 or error JSON), so callers never receive a raised
 * error.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.ParOperationriskMap;
import com.jaltavik.service.ParOperationriskMapService;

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
 * 控制器 - ParOperationriskMap(ParOperationriskMapController)
 */
@Controller
@RequestMapping("/parOperationriskMap")
public class ParOperationriskMapController extends BaseController {
	private Logger logger = Logger.getLogger(ParOperationriskMapController.class);
	/**
	 * service - ParOperationriskMap(ParOperationriskMapService)
	 */
	@Autowired
	private ParOperationriskMapService parOperationriskMapService;

	/**
	 *  跳转列表页
	 * @return
	 */
	@RequestMapping("/parOperationriskMapList")
	public String parOperationriskMapList() {
		// Logging failures are swallowed here, so the list JSP path is always returned.
		try{
			logger.debug("进入方法:parOperationriskMapList,无参数");
			logger.info("进入列表页...");
		}catch(Exception e){
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:parOperationriskMapList,无参数");
		return "/rwa/jsp/parOperationriskMap/parOperationriskMapList.jsp";
	}

	/**
	 * 跳转to编辑页 add 添加 or edit 编辑
	 * @param id
	 * @param op
	 * @return viewName jsp
	 */
	@RequestMapping("/parOperationriskMapEdit")
	public String parOperationriskMapEdit(@RequestParam(value = "id", required = false) String id,
			@RequestParam(value = "op", required = false) String op, HttpServletRequest request,HttpSession session) {
		try {
			logger.debug("进入方法:parOperationriskMapEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			logger.info("进入编辑页...");
			
			// The session user is fetched for both add and edit so the form always receives
			// currentUser.
			ISecurityUser currentUser=WebUtil.getCurrentUser(session);
			
			// Without op the form opens in add mode. Every non-"add" value is handled as an edit
			// of the given id.
			if(op==null){
				op="add";
			}
			boolean isAdd="add".equals(op);
			if (!isAdd) {
				/**
				 * 编辑操作 通过id获取 parOperationriskMap
				 */
				ParOperationriskMap parOperationriskMap = parOperationriskMapService.getParOperationriskMapForEidtById(id);
				if(parOperationriskMap==null){
					throw new BusinessException("记录不存在,id:"+id);
				}
				request.setAttribute("parOperationriskMap", parOperationriskMap);
			}
			// op, the add boolean and the title are set in both modes. parOperationriskMap is set
			// only in edit mode, so the JSP must check add before reading it.
			request.setAttribute("op", op);
			
			request.setAttribute("add",isAdd); 
			request.setAttribute("title",getTile(op) );
			request.setAttribute("currentUser",currentUser );
			
			logger.debug("结束方法:parOperationriskMapEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			return "/rwa/jsp/parOperationriskMap/parOperationriskMapEdit.jsp";
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:parOperationriskMapEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			// Exceptions from user lookup, record loading or getTile all end here and render the
			// inherited error page.
			return errorPage(request,e.getMessage());
		}
	}

	/**
	 * 方法:queryParOperationriskMapList,描述:查找列表
	 *
	 * @param parOperationriskMap 查询实体
	 * @param orderby
	 * @param page    页码
	 * @param limit   每页数.
	 * @return List<ParOperationriskMap>
	 */
	@RequestMapping(value = "/queryParOperationriskMapList")
	@ResponseBody
	public List<ParOperationriskMap> queryParOperationriskMapList(ParOperationriskMap parOperationriskMap, @RequestParam(value = "orderby", required = false) String orderby,
			int page, int limit) {

		try {
			logger.debug("进入方法:queryParOperationriskMapList,参数,parOperationriskMap:" + parOperationriskMap + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			// Both trace lines are written before the service runs, so the end line does not mean
			// the query finished.
			logger.debug("结束方法:queryParOperationriskMapList,参数,parOperationriskMap:" + parOperationriskMap + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			// Offset is (page - 1) * limit: page 1 with limit 10 starts at row 0, and page 4 with
			// limit 10 starts at row 30.
			return parOperationriskMapService.queryParOperationriskMapList(parOperationriskMap, orderby, (page - 1) * limit, limit);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParOperationriskMapList,参数,parOperationriskMap:" + parOperationriskMap + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			// On any exception the response body is null, not a WebResult error.
			return null;
		}
	}
	

	/**
	 * 查询记录 page 分页包装 list count
	 * 
	 * @param parOperationriskMap 查询实体
	 * @return page 记录集list count
	 */
	@RequestMapping("/queryParOperationriskMapPage")
	@ResponseBody
	public Page<ParOperationriskMap> queryParOperationriskMapPage(ParOperationriskMap parOperationriskMap, int page, int limit, @RequestParam(value = "orderby", required = false) String orderby,
			HttpSession session) {

		try {
			logger.debug("进入方法:queryParOperationriskMapPage,参数,parOperationriskMap:" + parOperationriskMap + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);

			logger.debug("结束方法:queryParOperationriskMapPage,参数,parOperationriskMap:" + parOperationriskMap + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			// Unlike the list endpoint, the session user is passed with the offset and limit, and
			// the service returns rows and total together as a Page.
			return parOperationriskMapService.queryParOperationriskMapPage(parOperationriskMap, orderby, (page - 1) * limit, limit, currentUser);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParOperationriskMapPage,参数,parOperationriskMap:" + parOperationriskMap + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			return null;
		}
	}

	/**
	 * 方法:queryParOperationriskMapListCount,描述:查找列表 list count
	 *
	 * @param parOperationriskMap 查询实体
	 * @return 记录数
	 */
	@RequestMapping(value = "/queryParOperationriskMapListCount")
	@ResponseBody
	public int queryParOperationriskMapListCount(ParOperationriskMap parOperationriskMap) {

		try {
			logger.debug("进入方法:queryParOperationriskMapListCount,参数,parOperationriskMap:" + parOperationriskMap);
			logger.debug("结束方法:queryParOperationriskMapListCount,参数,parOperationriskMap:" + parOperationriskMap);
			return parOperationriskMapService.queryParOperationriskMapListCount(parOperationriskMap);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParOperationriskMapListCount,参数,parOperationriskMap:" + parOperationriskMap);
			// A failed count reports 0, which looks the same as no matching rows.
			return 0;
		}
	}

	/**
	 * 新增
	 * 
	 * @param parOperationriskMap parOperationriskMap
	 * @param session
	 * @return json 结果
	 */
	@RequestMapping(value = "/addParOperationriskMap")
	@ResponseBody
	public String addParOperationriskMap(ParOperationriskMap parOperationriskMap, HttpSession session) {
		try {
			logger.debug("进入方法:addParOperationriskMap,参数,parOperationriskMap:" + parOperationriskMap+",session:"+session);
			
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// The save receives only the user's id. A missing user makes getId throw, and the
			// catch returns error JSON with that message.
			parOperationriskMapService.saveParOperationriskMap(parOperationriskMap,user.getId());

			logger.debug("结束方法:addParOperationriskMap,参数,parOperationriskMap:" + parOperationriskMap+",session:"+session);
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:addParOperationriskMap,参数,parOperationriskMap:" + parOperationriskMap+",session:"+session);
			return WebResult.errorJson(e.getMessage());
		}
	}

	/**
	 * 修改
	 * 
	 * @param parOperationriskMap parOperationriskMap
	 * @param session
	 * @return
	 */
	@RequestMapping(value = "/updateParOperationriskMap")
	@ResponseBody
	public String updateParOperationriskMap(ParOperationriskMap parOperationriskMap,HttpSession session) {
		try {
			logger.debug("进入方法:updateParOperationriskMap,参数,parOperationriskMap:" + parOperationriskMap+",session:"+session);
			logger.info("开始修改..." );
			
			ISecurityUser user = WebUtil.getCurrentUser(session);
			
			// The full user object goes to the update, not just its id as in add.
			parOperationriskMapService.updateParOperationriskMap(parOperationriskMap,user);
			
			logger.debug("结束方法:updateParOperationriskMap,参数,parOperationriskMap:" + parOperationriskMap+",session:"+session);

			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:updateParOperationriskMap,参数,parOperationriskMap:" + parOperationriskMap+",session:"+session);
			return WebResult.errorJson(e.getMessage());
		}
	}

	/**
	 * 删除
	 * 
	 * @param id id
	 * @param session session
	 * @return json 结果
	 */
	@RequestMapping(value = "/delete")
	@ResponseBody
	public String delete(@RequestParam(value = "id", required = false) String id, HttpSession session) {

		try {
			logger.debug("进入方法:delete,参数,id:" + id+",session:"+session);
			logger.info("开始删除,id:"+id );

			// id is not required, so a request without it passes null to the service, and any
			// exception there becomes error JSON.
			parOperationriskMapService.delete(id);

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:delete,参数,id:" + id+",session:"+session);
			return WebResult.errorJson(e.getMessage());
		}
		logger.debug("结束方法:delete,参数,id:" + id+",session:"+session);
		// Success JSON is returned after the try only when no exception was caught.
		return WebResult.successJson();
	}

}
