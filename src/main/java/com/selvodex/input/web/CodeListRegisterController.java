/*
 * Exposes code-list registration over HTTP as JSON, and each handler passes its request parameters
 * straight to CodeListRegisterService. The table handler returns one page of rows, and a separate
 * rows handler returns the total count that the client needs for paging. The update, add and
 * delete handlers turn the service's result into error(msg) or success().
 */
package com.selvodex.input.web;

import com.bralemex.framework.web.util.BaseController;
import com.selvodex.input.service.CodeListRegisterService;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
* 代码集注册相关接口
* @ClassName: CodeListRegisterController 
*
 */
@Controller
@RequestMapping("/codeListRegister")
public class CodeListRegisterController extends BaseController {
	@Autowired
	private CodeListRegisterService codeListRegister;
	/**
	* <p>Title: codeListRegister|| 代码集注册Table数据立即加载方法 ||</p> 
	 */
	@RequestMapping("codeListRegister")
	@ResponseBody
	public List<Map<String,String>> codeListRegister(int page,int limit){
		// page and limit bind to primitive ints, so a request missing either one cannot be bound
		// and never reaches the service.
		return codeListRegister.codeListRegister(page,limit);
	}
	
	
	/**
	 * 
	* <p>Title: codeListRegisterRows || 查询代码集注册的代码集总数||</p> 
	* @param data
	 */
	@RequestMapping("codeListRegisterRows")
	@ResponseBody 
	public  int codeListRegisterRows(@RequestParam(value = "data", required = false) String data){
		// data is optional and is passed on unchanged, null included.
		int rows=codeListRegister.codeListRegisterRows(data);
		return rows;
		
	}
	
	

	/**
	 * 代码集更新修改
	 */
	@RequestMapping("codeListRegisterUpdate")
	@ResponseBody
	public  String codeListRegisterUpdate(String codeWord,String fields,String sign,String filterName,String codeWordOld,String fieldsOld,String signOld,String filterNameOld) throws Exception{
	  // The old values of all four fields go to the service alongside the new ones; a non-empty
	  // returned message means the update failed.
	  String msg = codeListRegister.codeListRegisterUpdate(codeWord,fields,sign,filterName,codeWordOld,fieldsOld,signOld,filterNameOld);
		if(!StringUtils.isEmpty(msg)){
			return error(msg);
		}
		return success();
		
		
	}

	
	/**
	 *代码集新增方法
	 */
	@RequestMapping("codeListRegisterUpdateNew")
	@ResponseBody
	public  String codeListRegisterUpdateNew(String codeWord,String fields,String sign,String filterName,HttpServletRequest request,HttpSession session) throws Exception{
	  String msg = codeListRegister.codeListRegisterUpdateNew(codeWord,fields,sign,filterName,session);
		if(!StringUtils.isEmpty(msg)){
			return error(msg);
		}
		return success();
		
		
	}
	
	
	/**
	 * 代码集注册管理表删除代码集信息
	 */
	@RequestMapping("codeListRegisterDel")
	@ResponseBody
	public String codeListRegisterDel(String codeWord,String sign, HttpServletRequest request,HttpSession session) throws Exception{
		// The service call returns nothing here, so the handler answers success() unless the call
		// throws.
		codeListRegister.codeListRegisterDel(codeWord,sign,session);
		return success();
			
	}
	
	
	
}
