/*
 * Serves the web screens and data requests for ParCountryRating records under /parCountryRating,
 * and hands every read and write to the injected ParCountryRatingService. Two handlers return JSP
 * view paths, for the list page and the edit page; the rest are response-body endpoints that list,
 * page, count, add, update and delete. The paged endpoints turn a 1-based page number and a page
 * size into a row offset before calling the service. Each handler catches exceptions itself and
 * falls back to errorPage, to WebResult.errorJson with the exception message, or to null or 0 for
 * reads; none rethrows.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.exceptions.BusinessException;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.pojo.ParCountryRating;
import com.jaltavik.service.ParCountryRatingService;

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
@RequestMapping("/parCountryRating")
public class ParCountryRatingController extends BaseController{
	/**
	 * Logger held per controller instance; debug lines record entry and exit with the request
	 * arguments, and error lines keep the stack trace.
	 */
	private Logger logger = Logger.getLogger(ParCountryRatingController.class);

	/**
	 * 注入服务
	 */
	@Autowired
	private ParCountryRatingService parCountryRatingService;

	/**
	 *列表页面
	 */
	@RequestMapping("/parCountryRatingList")
	public String parCountryRatingList(){
		// Only logging happens inside this try, so the same JSP path is returned whether or not
		// the catch runs.
		try {
			logger.debug("进入方法:parCountryRatingList,无参数");
			logger.info("进入列表页...");

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		logger.debug("结束方法:parCountryRatingList,无参数");
		return "/rwa/jsp/parCountryRating/parCountryRatingList.jsp";
	}
	/**
	 *编辑页面
	 */
	@RequestMapping("/parCountryRatingEdit")
	public String parCountryRatingEdit(@RequestParam(value = "id", required = false) String id,@RequestParam(value = "op", required = false) String op,
						   HttpServletRequest request,HttpSession session){
		try {
			logger.debug("进入方法:parCountryRatingEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			logger.info("进入编辑页...");
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);

			// A missing op means a new record. Any other value loads an existing record by id, and
			// the match is case-sensitive, so "ADD" counts as not-add.
			if (op == null) {
				op = "add";
			}
			boolean isAdd = "add".equals(op);
			if (!isAdd) {
				ParCountryRating parCountryRating = parCountryRatingService
				.getParCountryRatingForEidtById(id);

				// An unknown id raises a BusinessException, which the catch below turns into the
				// error page with a message that includes the id.
				if (parCountryRating == null) {
					throw new BusinessException("记录不存在,id:" + id);
				}
				request.setAttribute("parCountryRating", parCountryRating);
			}
			// The JSP reads op, the add flag, the title from getTile(op) and the current user; the
			// record itself is set only when not adding.
			request.setAttribute("op", op);
			request.setAttribute("add", isAdd);
			request.setAttribute("title", getTile(op));
			request.setAttribute("currentUser", currentUser);
			logger.debug("结束方法:parCountryRatingEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			return "/rwa/jsp/parCountryRating/parCountryRatingEdit.jsp";
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:parCountryRatingEdit,参数,id:"+id+",op:"+op+",request:"+request+",session:"+session);
			return errorPage(request, e.getMessage());
		}
	}
	/**
	 *查询集合数据
	 */
	@RequestMapping("/queryParCountryRatingList")
	@ResponseBody
	public List<ParCountryRating> queryParCountryRatingList(ParCountryRating parCountryRating,@RequestParam(value = "orderby", required = false) String orderby,int page, int limit){
		try {
			logger.debug("进入方法:queryParCountryRatingList,参数,parCountryRating:"+parCountryRating+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			logger.debug("结束方法:queryParCountryRatingList,参数,parCountryRating:"+parCountryRating+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			// Pages are numbered from 1. Page 3 with limit 20 gives offset (3-1)*20 = 40, so rows
			// 40 to 59 are requested, and page 1 starts at offset 0.
			return parCountryRatingService.queryParCountryRatingList(parCountryRating,orderby,(page - 1) * limit, limit);
		} catch (Exception e) {
			// On failure the caller gets null instead of an error body.
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParCountryRatingList,参数,parCountryRating:"+parCountryRating+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			return null;

		}
	}

	/**
	 *分页查询
	 */
	@RequestMapping("/queryParCountryRatingPage")
	@ResponseBody
	public Page<ParCountryRating> queryParCountryRatingPage(ParCountryRating parCountryRating,int page, int limit,@RequestParam(value = "orderby", required = false) String orderby,HttpSession session){
		try {
			logger.debug("进入方法:queryParCountryRatingPage,参数,parCountryRating:"+parCountryRating+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			logger.debug("结束方法:queryParCountryRatingPage,参数,parCountryRating:"+parCountryRating+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			// Uses the same offset math as the list query, but also passes the current user, and
			// the service returns a Page wrapper instead of a bare list.
			return parCountryRatingService.queryParCountryRatingPage(parCountryRating,orderby, (page - 1) * limit, limit,currentUser);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParCountryRatingPage,参数,parCountryRating:"+parCountryRating+",orderby:"+orderby+",page:"+page+",limit:"+limit);
			return null;

		}
	}

	/**
	 *查询总数
	 */
	@RequestMapping("/queryParCountryRatingListCount")
	@ResponseBody
	public int queryParCountryRatingListCount(ParCountryRating parCountryRating){
		try {
			logger.debug("进入方法:queryParCountryRatingListCount,参数,parCountryRating:"+parCountryRating);
			logger.debug("结束方法:queryParCountryRatingListCount,参数,parCountryRating:"+parCountryRating);
			return parCountryRatingService.queryParCountryRatingListCount(parCountryRating);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:queryParCountryRatingListCount,参数,parCountryRating:"+parCountryRating);
			// A failed count reports 0, which the caller cannot tell apart from an empty result.
			return 0;

		}
	}

	/**
	 *新增数据
	 */
	@RequestMapping("/addParCountryRating")
	@ResponseBody
	public String addParCountryRating(ParCountryRating parCountryRating,HttpSession session){
		try {
			logger.debug("进入方法:addParCountryRating,参数,parCountryRating:"+parCountryRating+",session:"+session);
			ISecurityUser user = WebUtil.getCurrentUser(session);
			// The save receives only the user's id, while the update below receives the whole user
			// object.
			parCountryRatingService.saveParCountryRating(parCountryRating,user.getId());
			logger.debug("结束方法:addParCountryRating,参数,parCountryRating:"+parCountryRating+",session:"+session);
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:addParCountryRating,参数,parCountryRating:"+parCountryRating+",session:"+session);
			// Any failure, including one thrown by the service, comes back as error JSON built
			// from the exception message instead of being propagated.
			return WebResult.errorJson(e.getMessage());

		}
	}

	/**
	 *修改数据
	 */
	@RequestMapping("/updateParCountryRating")
	@ResponseBody
	public String updateParCountryRating(ParCountryRating parCountryRating, HttpSession session) {
		try {
			logger.debug("进入方法:updateParCountryRating,参数,parCountryRating:"+parCountryRating
			+",session:"+session);
			logger.info("开始修改...");
			ISecurityUser user = WebUtil.getCurrentUser(session);
			parCountryRatingService.updateParCountryRating(parCountryRating, user);
			logger.debug("结束方法:updateParCountryRating,参数,parCountryRating:"+parCountryRating
			+",session:"+session);
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:updateParCountryRating,参数,parCountryRating:"+parCountryRating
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
			// The id is optional in the mapping, so a null id reaches the service unchanged.
			parCountryRatingService.delete(id);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			logger.debug("结束方法:delete,参数,id:"+id
			+",session:"+session);
			return WebResult.errorJson(e.getMessage());
		}
		logger.debug("结束方法:delete,参数,id:"+id
			+",session:"+session);
		// Success is reported only after the try block ends without an exception; the catch
		// returns the error early.
		return WebResult.successJson();
	}
}
