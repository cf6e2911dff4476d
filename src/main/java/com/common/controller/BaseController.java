/*
 * Extends the framework base controller with helpers for subclass controllers: building the error
 * view, a generic table view, page titles from operation codes, current-user lookup and the upload
 * path. The view helpers put their values into request attributes and return a JSP path for the
 * caller to forward to.
 */
package com.common.controller;

import com.common.constants.AppConstants;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class BaseController extends com.bralemex.framework.web.util.BaseController{
	
	/**
	 * 显示错误消息
	 * @param request
	 * @param errorMessage
	 * @return
	 */
	protected String errorPage(HttpServletRequest request,String errorMessage)
	{
		return errorPage(request,errorMessage,null);
	}
	
	/**
	 * 显示错误消息
	 * @param request
	 * @param t
	 * @return
	 */
	protected String errorPage(HttpServletRequest request,Throwable t)
	{
		return errorPage(request,null,t);
	}
	
	/**
	 * 显示错误消息
	 * @param request
	 * @param errorMessage
	 * @param t
	 * @return
	 */
	protected String errorPage(HttpServletRequest request,String errorMessage,Throwable t)
	{
		// When a throwable is given, its message fills in errorMessage only if that is null, and
		// each stack frame becomes one string in messageArr. With no throwable, only error is set,
		// and it may be null.
		if(t!=null)
		{
			if(errorMessage==null)
			{
				errorMessage=t.getMessage();
			}
			
			StackTraceElement[] stArr=t.getStackTrace();
			if(stArr!=null&&stArr.length>0)
			{
				String[] messageArr=new String[stArr.length];
				for(int i=0;i<messageArr.length;i++)
				{
					messageArr[i]=stArr[i].toString();
				}
				request.setAttribute("messageArr", messageArr);
			}
		}
		
		request.setAttribute("error", errorMessage);
		return "/error.jsp";
	}

	/**
	 * @param request
	 * @param headerArr 表格头数组
	 * @param dataKeyArr 表格内容的key
	 * @param data List<Map<key(与dataKeyArr对应),content>> 对应dataKeyArr的内容
	 * @return
	 */
	protected String commonList(HttpServletRequest request,String[] headerArr,String[] dataKeyArr,List<Map<String,Object>> data){
		
		// Per the parameter docs, each map in data holds its values under the keys listed in
		// dataKeyArr.
		request.setAttribute("headerArr", headerArr);
		request.setAttribute("dataKeyArr", dataKeyArr);
		request.setAttribute("data", data);
		return "/fundtrade/common/list.jsp";
	}
	
	/**
	 * 页面的标题
	 * @param op
	 * @return
	 */
	protected String getTile(String op)
	{
		// Maps an operation code to a title. Any other code, or null, gives an empty string; for
		// example, "viewList" gives the same title as "view".
		if(AppConstants.OP_ADD.equals(op))
		{
			return "新增";
		}
		else if(AppConstants.OP_UPDATE.equals(op))
		{
			return "修改";
		}
		else if(AppConstants.OP_VIEW.equals(op))
		{
			return "查看";
		}
		else if(AppConstants.OP_VIEW_LIST.equals(op))
		{
			return "查看";
		}
		else if(AppConstants.OP_VIEW_LIST.equals(op))
		{
			return "查看";
		}
		return "";
	}
	
	/**
	 * Prints every public no-argument method whose name starts with get, including inherited ones
	 * such as getClass, with its return value to standard output. An exception thrown inside a
	 * getter propagates out wrapped in InvocationTargetException.
	 */
	protected  void printClass(Object o) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException{
		  for (Method m : o.getClass().getMethods())
		  {
		     if (m.getName().startsWith("get"))
		     {
		        Class[] types = m.getParameterTypes();
		        if (types == null || types.length <= 0)
		        {
		           System.out.println(m.getName() + ":" + m.invoke(o));
		        }
		     }
		  }
	} 
	
	/**
	 * 获取当前登录的用户
	 * @param session
	 * @return
	 */
	protected ISecurityUser getCurrentUser(HttpSession session){
		return WebUtil.getCurrentUser(session);
	}
	
	protected boolean getIsLr(ISecurityUser currentUser) {
		// Compares the user id with the literal lr001; a null currentUser throws
		// NullPointerException.
		return "lr001".equals(currentUser.getId());
	}
	
	/**
	 * The request is ignored; the value is AppConstants.UPLOAD_PATH, read once from the
	 * application config.
	 */
	protected String getUploadPath(HttpServletRequest request){
		return AppConstants.UPLOAD_PATH ;
	}
}
