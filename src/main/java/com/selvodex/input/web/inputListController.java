/*
 * Spring MVC endpoints under /inputList for template-driven data entry: they read template
 * definitions from RealRedisService, take the current user from the session through WebUtil, and
 * pass filters and paging on to InputListService. Most handlers reach the session through the
 * injected request field instead of a method parameter. Count and list endpoints come in pairs
 * that must get the same user key: querytempdatarows and queryTempData pass the user's name, while
 * get_inputData_list_rows and get_inpuData_list pass the user's id.
 */
package com.selvodex.input.web;

import com.common.web.WebResult;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.framework.web.util.BaseController;
import com.selrovan.input.frametable.FrameTable;
import com.selrovan.input.model.Template;
import com.selrovan.input.model.TemplateField;
import com.selvodex.input.service.InputListService;
import com.selvodex.input.service.RealRedisService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/inputList")
public class inputListController extends BaseController {

	private Logger logger = Logger.getLogger(inputListController.class);
	@Autowired
	private InputListService inputListService;
	
	@Autowired
    private RealRedisService redisService;

	/**
	 * Spring injects a proxy here that resolves to the request being handled on the current
	 * thread, so handlers can call request.getSession() without taking the request as a parameter.
	 */
	@Autowired
	private HttpServletRequest request;

	@RequestMapping("get_inputListTemp_def")
	@ResponseBody
	public FrameTable getMysqlTableDefine(String templateId, Integer status, HttpServletRequest request,
			HttpSession session) throws Exception {

		// The request parameter of this method shadows the field and is not read; template id,
		// status and session are passed straight through.
		return inputListService.searchFromMysql(templateId, status, session);

	}

	@RequestMapping(value="querytempdatarows",produces = "application/json;charset=UTF-8")
	@ResponseBody
	public int querytempdatarows(@RequestParam(value = "date", required = false) String date,
			@RequestParam(value = "org", required = false) String org,String template,Integer page,Integer limit,String status){
		String userId = WebUtil.getCurrentUser(request.getSession()).getName();
		Template templ = redisService.getTemplateById(template);
		// Page and limit are accepted but play no part in the count.
		return inputListService.querytempDataRows(templ,date,org,userId,status);
	}
	/**
	 * @param template
	 * @param date
	 * @param org
	 * @param status
	 * @param page
	 * @param limit
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("queryTempData")
	@ResponseBody
	public List<Map<String, Object>> queryTempData(String template,
			@RequestParam(value = "date", required = false) String date,
			@RequestParam(value = "org", required = false) String org, Integer status, int page, int limit)
								throws Exception {
		Template templ = redisService.getTemplateById(template);
		List<TemplateField> fields = redisService.getTemplateFields(template);
		String userId = WebUtil.getCurrentUser(request.getSession()).getName();
		// Page and limit are passed as received, with no offset conversion here, unlike the list
		// handlers of the user controller.
		return inputListService.queryTempData(templ,fields,date,org, page, limit, status, userId);
	}
	
	@RequestMapping("submitexam")
	@ResponseBody
	public String submitExam(String examFlag,String templateId,String date,String org1,String hideId,String params,HttpSession session){
		try {
			// updateBathEdit runs only after submitExam returns normally, and it gets both the
			// current user's name and id.
			inputListService.submitExam(examFlag,templateId,date,org1,hideId,params,session);
			String userName = WebUtil.getCurrentUser(request.getSession()).getName();
			String userId = WebUtil.getCurrentUser(request.getSession()).getId();
			inputListService.updateBathEdit(templateId,date,org1,userName,userId);
		} catch (Exception e) {
			// Logs through the base controller's log field and returns the exception message as
			// the error text.
			this.log.error(e.getMessage(), e);
			return this.error(e.getMessage());
		}
		return success();
	}
	
	@RequestMapping("get_inputData_list_rows")
	@ResponseBody
	public int getInputDataListCount(String date,String templ) throws Exception{
		String userid = WebUtil.getCurrentUser(request.getSession()).getId();
		return inputListService.getInputDataListCount(userid,date,templ);
	}

	@RequestMapping("get_inpuData_list")
	@ResponseBody
	public List<Map<String, Object>> getInputDataList(String date, String templ, Integer page, Integer limit)
			throws Exception {
		String userid = WebUtil.getCurrentUser(request.getSession()).getId();
		return inputListService.getInputDataList(userid, date, templ, page, limit);

	}

	@RequestMapping("update_mysql_one_datas")
	@ResponseBody
	public String updateOneData2Mysql(HttpServletRequest params, HttpSession session) throws Exception {
		try {
			// The whole HttpServletRequest goes to the service; results come from WebResult JSON
			// strings instead of the base controller's success and error.
			inputListService.updateOneData2Mysql(params, session);
			return WebResult.successJson();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return WebResult.errorJson(e.getMessage());
		}
	}
	
	@RequestMapping("getrealcolumn")
	@ResponseBody
	public LinkedHashMap<String, HashMap<String, String>> getRealOneDataColumnById(String templateId, String lineId) {
		// Passes the template and line ids through unchanged and returns the service's
		// insertion-ordered map.
		return inputListService.getRealOneDataColumnById(templateId,lineId);
	}

}
