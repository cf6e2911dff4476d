/*
 * Serves the list page, the add/edit form and the JSON query, count, add, update and delete
 * endpoints for ParMap records under /parMap, handing every data operation to ParMapService. Page
 * endpoints return JSP paths, and a failure in the edit page goes to the inherited errorPage. JSON
 * endpoints catch every exception, log it and return a fallback instead of rethrowing: error JSON
 * for writes, null for queries and 0 for the count. The current user is read from the session by
 * WebUtil and passed to the service for paged queries and writes.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.ParMap;
import com.jaltavik.service.ParMapService;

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
 * 控制器 - ParMap(ParMapController)
 */
@Controller
@RequestMapping("/parMap")
public class ParMapController extends BaseController {
	private Logger logger = Logger.getLogger(ParMapController.class);
	/**
	 * service - ParMap(ParMapService)
	 */
	@Autowired
	private ParMapService parMapService;

	/**
	 *  跳转列表页
	 * @return
	 */
	@RequestMapping("/parMapList")
	public String parMapList() {
		// The try only guards the logging calls, so the list view path is returned whether or not
		// logging fails.
		try{
			logger.debug("进入方法:parMapList,无参数");
			logger.info("进入列表页...");
		}catch(Exception e){
			logger.error(e.getMessage(), e);
		}
		logger.debug("结束方法:parMapList,无参数");
		return "/rwa/jsp/parMap/parMapList.jsp";
	}

	/**
	 * 跳转to编辑页 add 添加 or edit 编辑
	 * @param id
	 * @param op
	 * @return viewName jsp
	 */
	@RequestMapping("/parMapEdit")
	public String parMapEdit(@RequestParam(value = "id", required = false) String id,
			@RequestParam(value = "op", required = false) String op, HttpServletRequest request,HttpSession session) {
		try {
			logger.debug("进入方法:parMapEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			logger.info("进入编辑页...");
			
			// The user is read before the add/edit decision so both branches expose it to the JSP
			// as currentUser.
			ISecurityUser currentUser=WebUtil.getCurrentUser(session);
			
			// A missing op defaults to add. Any other value, not only "edit", takes the edit
			// branch and needs a loadable id.
			if(op==null){
				op="add";
			}
			boolean isAdd="add".equals(op);
			if (!isAdd) {
				/**
				 * 编辑操作 通过id获取 parMap
				 */
				ParMap parMap = parMapService.getParMapForEidtById(id);
				// A missing record raises BusinessException, which the catch below turns into an
				// error page, so the edit JSP never renders without parMap.
				if(parMap==null){
					throw new BusinessException("记录不存在,id:"+id);
				}
				request.setAttribute("parMap", parMap);
			}
			request.setAttribute("op", op);
			
			request.setAttribute("add",isAdd); 
			// The title comes from the inherited getTile and depends only on op.
			request.setAttribute("title",getTile(op) );
			request.setAttribute("currentUser",currentUser );
			
			logger.debug("结束方法:parMapEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			return "/rwa/jsp/parMap/parMapEdit.jsp";
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:parMapEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			// Every failure in this method, including the missing-record case, renders through the
			// inherited errorPage with the exception message.
			return errorPage(request,e.getMessage());
		}
	}

	/**
	 * 方法:queryParMapList,描述:查找列表
	 *
	 * @param parMap  查询实体
	 * @param orderby
	 * @param page    页码
	 * @param limit   每页数.
	 * @return List<ParMap>
	 */
	@RequestMapping(value = "/queryParMapList")
	@ResponseBody
	public List<ParMap> queryParMapList(ParMap parMap, @RequestParam(value = "orderby", required = false) String orderby,
			int page, int limit) {

		try {
			logger.debug("进入方法:queryParMapList,参数,parMap:" + parMap + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			// The end message is logged before the service call runs, so it appears even when that
			// call throws.
			logger.debug("结束方法:queryParMapList,参数,parMap:" + parMap + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			// The page number counts from 1 and becomes a row offset: page 3 with limit 20 gives
			// offset 40 and fetches up to 20 rows.
			return parMapService.queryParMapList(parMap, orderby, (page - 1) * limit, limit);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParMapList,参数,parMap:" + parMap + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			// Any exception is logged and the client receives a null body rather than error JSON.
			return null;
		}
	}
	

	/**
	 * 查询记录 page 分页包装 list count
	 * 
	 * @param parMap 查询实体
	 * @return page 记录集list count
	 */
	@RequestMapping("/queryParMapPage")
	@ResponseBody
	public Page<ParMap> queryParMapPage(ParMap parMap, int page, int limit, @RequestParam(value = "orderby", required = false) String orderby,
			HttpSession session) {

		try {
			logger.debug("进入方法:queryParMapPage,参数,parMap:" + parMap + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);

			logger.debug("结束方法:queryParMapPage,参数,parMap:" + parMap + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			// Uses the same offset arithmetic as the list endpoint but also passes the session
			// user, so the service can filter by that user.
			return parMapService.queryParMapPage(parMap, orderby, (page - 1) * limit, limit, currentUser);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParMapPage,参数,parMap:" + parMap + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			return null;
		}
	}

	/**
	 * 方法:queryParMapListCount,描述:查找列表 list count
	 *
	 * @param parMap 查询实体
	 * @return 记录数
	 */
	@RequestMapping(value = "/queryParMapListCount")
	@ResponseBody
	public int queryParMapListCount(ParMap parMap) {

		try {
			logger.debug("进入方法:queryParMapListCount,参数,parMap:" + parMap);
			logger.debug("结束方法:queryParMapListCount,参数,parMap:" + parMap);
			return parMapService.queryParMapListCount(parMap);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParMapListCount,参数,parMap:" + parMap);
			// On failure the count is 0, which the caller cannot tell apart from an empty result.
			return 0;
		}
	}

	/**
	 * 新增
	 * 
	 * @param parMap parMap
	 * @param session
	 * @return json 结果
	 */
	@RequestMapping(value = "/addParMap")
	@ResponseBody
	public String addParMap(ParMap parMap, HttpSession session) {
		try {
			logger.debug("进入方法:addParMap,参数,parMap:" + parMap+",session:"+session);
			
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// Only the user's id reaches the save. If the session yields no user, getId throws and
			// the catch returns error JSON.
			parMapService.saveParMap(parMap,user.getId());

			logger.debug("结束方法:addParMap,参数,parMap:" + parMap+",session:"+session);
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:addParMap,参数,parMap:" + parMap+",session:"+session);
			return WebResult.errorJson(e.getMessage());
		}
	}

	/**
	 * 修改
	 * 
	 * @param parMap parMap
	 * @param session
	 * @return
	 */
	@RequestMapping(value = "/updateParMap")
	@ResponseBody
	public String updateParMap(ParMap parMap,HttpSession session) {
		try {
			logger.debug("进入方法:updateParMap,参数,parMap:" + parMap+",session:"+session);
			logger.info("开始修改..." );
			
			ISecurityUser user = WebUtil.getCurrentUser(session);
			
			// Unlike add, update receives the whole user object.
			parMapService.updateParMap(parMap,user);
			
			logger.debug("结束方法:updateParMap,参数,parMap:" + parMap+",session:"+session);

			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:updateParMap,参数,parMap:" + parMap+",session:"+session);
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

			// The id is optional, so a null id is passed to the service unchanged and the service
			// decides how to handle it.
			parMapService.delete(id);

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:delete,参数,id:" + id+",session:"+session);
			return WebResult.errorJson(e.getMessage());
		}
		logger.debug("结束方法:delete,参数,id:" + id+",session:"+session);
		// Success JSON is only reached when the delete returned without throwing.
		return WebResult.successJson();
	}

}
