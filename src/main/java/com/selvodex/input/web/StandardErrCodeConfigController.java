/*
 * Spring MVC controller under /standardErrCodeConfig for the table that maps an error system and
 * its internal error code to ESB standard error info. It lists a page of entries, counts them,
 * edits, adds and deletes them, each through StandardErrCodeConfigService. Edit and add turn a
 * non-empty message from the service into an error response and otherwise report success. Delete
 * reports success whenever the service call returns without throwing.
 */
package com.selvodex.input.web;

import com.bralemex.framework.web.util.BaseController;
import com.selvodex.input.service.StandardErrCodeConfigService;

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
 * ESB标准错误码+系统内部错误码对照配置表
 * ClassName: StandardErrCodeConfigController
 */
@Controller
@RequestMapping("/standardErrCodeConfig")
public class StandardErrCodeConfigController extends BaseController {
	
	/**
	 * The field has the same name as the listing endpoint method below, but it holds the service.
	 */
	@Autowired
	private StandardErrCodeConfigService standardErrCodeConfig;
	
	//显示
	@RequestMapping("standardErrCodeConfig")
	@ResponseBody
	public List<Map<String, String>> standardErrCodeConfig(int page,int limit){
		// page and limit are primitive ints, so a request missing either one fails in binding
		// before the service is called.
		return standardErrCodeConfig.standardErrCodeConfig(page,limit);
	}
	//显示条数
	@RequestMapping("standardErrCodeConfigRows")
	@ResponseBody
	public int standardErrCodeConfigRows(@RequestParam(value="data",required=false) String data){
		// data is optional and is passed to the service as null when absent.
		int str = standardErrCodeConfig.standardErrCodeConfigRows(data);
		return str;
	}
	
	//编辑
	@RequestMapping("standardErrCodeConfigUpdate")
	@ResponseBody
	public String standardErrCodeConfigUpdate(String errSys,String errSysName,String sysInsideErr,String ESBStanErrInfo,String errSysOld,String errSysNameOld,String sysInsideErrOld,String ESBStanErrInfoOld) throws Exception {
			// The four new values come first, then the four values from before the edit, in the
			// same field order.
			String msg = standardErrCodeConfig.standardErrCodeConfigUpdate(errSys,errSysName,sysInsideErr,ESBStanErrInfo,errSysOld,errSysNameOld,sysInsideErrOld,ESBStanErrInfoOld);
			// A null or empty message means the update went through; any other text is returned as
			// the error.
			if (!StringUtils.isEmpty(msg)) {
				return this.error(msg);
			} else {
				return this.success();
			}
		
	}
	//增加
	@RequestMapping("standardErrCodeConfigUpdateNew")
	@ResponseBody
	public String standardErrCodeConfigUpdateNew(String errSys,String errSysName,String sysInsideErr,String ESBStanErrInfo, HttpServletRequest request, HttpSession session) throws Exception {
			// Unlike the edit, the add passes the session to the service as well.
			String msg = standardErrCodeConfig.standardErrCodeConfigUpdateNew(errSys,errSysName,sysInsideErr,ESBStanErrInfo,session);
			if (!StringUtils.isEmpty(msg)) {
				return this.error(msg);
			} else {
				return this.success();
			}
	}
	//删除
	@RequestMapping("standardErrCodeConfigDel")
	@ResponseBody
	public String standardErrCodeConfigDel(String errSys,String sysInsideErr) throws Exception {
			// Deletion is keyed only by the error system and the internal error code; the result
			// is not checked, and only an exception stops the success response.
			standardErrCodeConfig.standardErrCodeConfigDel(errSys,sysInsideErr);
			return this.success();
	}
}
