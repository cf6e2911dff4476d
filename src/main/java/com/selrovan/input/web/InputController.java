/*
 * Serves the data-entry (fill-in) import and review screens under /input: template dropdown lists,
 * review batch (Examine) lookups and state changes, status lookups, Excel template download,
 * upload and export, and history queries. Most handlers take the logged-in user from the session
 * through WebUtil and delegate to InputMetaService or ImportService. The controller keeps no state
 * of its own beyond its injected services and two config key constants. Template list endpoints
 * put a placeholder Template with id "0" first. Paged endpoints turn a 1-based page into the row
 * offset (page - 1) * limit.
 */
package com.selrovan.input.web;

import com.common.util.Base64Util;
import com.bralemex.framework.context.ApplicationContext;
import com.bralemex.framework.exception.ErrorMessage;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.framework.web.util.BaseController;
import com.bralemex.logger.service.LogService;
import com.bralemex.privilege.hibernate.model.TmpUser;
import com.bralemex.privilege.service.TmpUserService;
import com.selrovan.input.frametable.FrameTable;
import com.selrovan.input.imports.TemplateSqlBuilder;
import com.selrovan.input.model.Examine;
import com.selrovan.input.model.ExamineRecord;
import com.selrovan.input.model.ExamineStatus;
import com.selrovan.input.model.Template;
import com.selrovan.input.model.TemplateField;
import com.selrovan.input.service.ImportService;
import com.selrovan.input.service.InputMetaService;
import com.selvodex.input.model.TemplateCheckFlow;
import com.selvodex.input.service.InputQueryService;
import com.selvodex.input.service.InputTempService;
import com.selvodex.input.service.RealRedisService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 填报导入功能的控制器
 */
@Controller
@RequestMapping("/input")
public class InputController extends BaseController {
	/**
	 * Only passExamine1 writes to this logger, for its start and end trace lines; the other
	 * handlers write through the log field from BaseController.
	 */
	private Logger logger = Logger.getLogger(InputController.class);
	/**
	 * buildSqlBuilder looks this key up in the ApplicationContext config to get the name of the
	 * data-date column; a missing or empty value stops the upload with ErrorMessage "no_property".
	 */
	public final static String data_date_field_name = "data.date.field.name";// 数据日期
	/**
	 * Config key for the name of the data-organisation column, read the same way as the date key
	 * and failing the same way.
	 */
	public final static String data_org_field_name = "data.org.field.name";// 数据机构

	/**
	 * Backs most endpoints: templates, template fields, Examine records, examine statuses and the
	 * review grids.
	 */
	@Autowired
	private InputMetaService metaService;

	@Autowired
	private ImportService importService;

	@Autowired
	private TmpUserService tmpUserService;
	@Autowired
	private LogService logService;
	/**
	 * Used only by the two backupsquerydata endpoints, which read the template and its fields
	 * through this service instead of metaService.
	 */
	@Autowired
	private RealRedisService redisService;

	/**
	 * Used only by CancelTask, to load the template and to run the status update on its data
	 * table.
	 */
	@Autowired
	private InputTempService inputTempService;
	/**
	 * Used only by uploadDataFile, to run the delete maps built before an overwrite import.
	 */
	@Autowired
	private InputQueryService inputQueryService;

	/**
	 * 获取当前用户需要审核的模板（checkFlow不为0）
	 * 
	 * @return
	 */
	@RequestMapping("get_setcheck_templ")
	@ResponseBody
	public List<Template> getSetCheckTemplate(HttpServletRequest request, HttpSession session) {
		// The two positional parameters are bound from plist in order, so plist must hold "0"
		// first and then the user id.
		String Hql = "from Template where 1=1 and checkFlow <> ? and userId = ? ";
		List<String> plist = new ArrayList<String>();
		List<Template> list = new ArrayList<Template>();
		// Placeholder entry with id "0", added before any real rows, so the real templates begin
		// at index 1 of the returned list.
		Template templ = new Template();
		templ.setId("0");
		templ.setName("请选择模板！");
		list.add(templ);
		plist.add("0");
		String userId = WebUtil.getCurrentUser(session).getId();
		plist.add(userId);
		List<Template> lists = metaService.getSetCheckTemplate(Hql, plist);
		list.addAll(lists);
		return list;
	}

	@RequestMapping("get_org_permission")
	@ResponseBody
	public int getOrgPermission(HttpSession session, String templateId, String dOrg, String permission) {
		String userId = WebUtil.getCurrentUser(session).getId();
		// Counts the rows where one of the user's roles holds the given permission on the template
		// for organisation dOrg; a result above zero means permission. templateId, permission and
		// dOrg pass through escapeSqlValue, so an org value of O'K becomes O''K inside the quotes.
		// userId comes from the session.
		String sql = new StringBuilder("SELECT  COUNT(*)  FROM t_template_param p, t_user_template_info f ")
				.append("WHERE p.f_role_id = f.f_role_id AND p.f_template_id = '").append(escapeSqlValue(templateId))
				.append("' AND p.f_permission = '").append(escapeSqlValue(permission)).append("' AND f.f_org_code = '")
				.append(escapeSqlValue(dOrg)).append("' AND f.f_user_id = '").append(userId).append("' ").toString();
		return metaService.getOrgPermission(sql);
	}

	/**
	 * 获取所有模板或获取指定类型的模板
	 * 
	 * @param session
	 * @param type
	 *            模板类型，即填报或查询，具体查看Template类
	 * @return
	 */
	@RequestMapping("get_all_templ")
	@ResponseBody
	public List<Template> getAllTemplate(HttpServletRequest request, HttpSession session, String type) {

		// Matches templates of the given type that the current user is linked to through TmpUser;
		// the two placeholders take type and then userId from plist.
		String Hql = "from Template where 1=1 and type = ? and f_tmp_id in (select t2.templateId from TmpUser t2 where t2.userId=?)";
		List<String> plist = new ArrayList<String>();
		List<Template> list = new ArrayList<Template>();

		Template templ = new Template();
		templ.setId("0");
		templ.setName("请选择模板！");
		list.add(templ);
		String userId = WebUtil.getCurrentUser(session).getId();
		plist.add(type);
		plist.add(userId);
		// StringUtils.isEmpty is true for both null and "". With no type, the HQL and plist are
		// not used and getAllTemplate(userId) returns every template for the user.
		if (!StringUtils.isEmpty(type) && !type.equals("")) {
			list.addAll(metaService.getAllTemplateByParam(Hql, plist));
		} else {
			list.addAll(metaService.getAllTemplate(userId));
		}

		return list;
	}

	/**
	 * 获取当前用户的备份模板列表
	 * 
	 * @param session
	 * @return
	 */
	@RequestMapping("get_backups_all")
	@ResponseBody
	public List<Template> getbackupstempl(HttpSession session) {

		String userId = WebUtil.getCurrentUser(session).getId();
		List<Template> list = new ArrayList<Template>();

		Template templ = new Template();
		templ.setId("0");
		templ.setName("请选择模板!");
		list.add(templ);
		// With an empty user id, only the placeholder entry is returned.
		if (!StringUtils.isEmpty(userId) && !userId.equals("")) {

			list.addAll(metaService.getbackupstempl(userId));

		}
		return list;
	}

	/*
	 * 获取任务管理模板
	 */
	@RequestMapping("get_schedule_templ")
	@ResponseBody
	public List<Object> getScheduleTempl(HttpServletRequest request, HttpSession session) {

		// Selects each template id that has at least one t_scheduling row; DISTINCT removes
		// repeats when a template has several schedules.
		String sql = "select DISTINCT t.f_tmp_id from t_input_template t,t_scheduling t1 where t1.temp_id = t.f_tmp_id";

		// Typed as List<Object> so it can hold the placeholder Template together with whatever
		// getAllScheduleTemplate returns.
		List<Object> list = new ArrayList<Object>();
		Template templ = new Template();
		templ.setId("0");
		templ.setName("请选择模板！");
		list.add(templ);
		list.addAll(metaService.getAllScheduleTemplate(sql));

		return list;
	}

	/***
	 * 获取当前用户拥有指定权限的模板，未指定权限时返回用户的全部模板
	 * 
	 * @param session
	 * @param permission
	 *            权限编码
	 * 
	 * @return
	 */
	@RequestMapping("get_all_permission_templ")
	@ResponseBody
	public List<Template> getAllPermissionTemplate(HttpServletRequest request, HttpSession session, String permission) {
		String sql = "";
		List<String> plist = new ArrayList<String>();
		List<Template> list = new ArrayList<Template>();
		String userId = WebUtil.getCurrentUser(session).getId();
		plist.add(userId);
		// The number of entries in plist must match the number of placeholders in the chosen SQL.
		// The branch with a permission binds two values (userId, permission); the other binds only
		// userId.
		if (!StringUtils.isEmpty(permission) && !permission.equals("")) {
			plist.add(permission);
			// DISTINCT keeps a template to one row when several of the user's roles grant the same
			// permission on it.
			sql = "SELECT DISTINCT t.* FROM t_input_template t,t_template_param p,t_user_template_info f WHERE t.f_tmp_id = p.f_template_id AND p.f_role_id = f.f_role_id AND f.f_user_id = ?  AND p.f_permission = ? ";
		} else {
			sql = "SELECT DISTINCT t.* FROM t_input_template t,t_template_param p,t_user_template_info f WHERE t.f_tmp_id = p.f_template_id AND p.f_role_id = f.f_role_id AND f.f_user_id = ?  ";
		}
		Template templ = new Template();
		templ.setId("0");
		templ.setName("请选择模板！");
		list.add(templ);
		list.addAll(metaService.getAllTemplate(sql, plist));
		return list;
	}

	/**
	 * 获取角色模板，当前只返回“请选择模板”占位项
	 * 
	 * @param session
	 * @param type
	 *            模板类型，即填报或查询，具体查看Template类
	 * @return
	 */
	@RequestMapping("get_all_rtempl")
	@ResponseBody
	public List<Template> getAllRoleTemplate(HttpServletRequest request, HttpSession session, String type) {
		String Hql = "from Template where 1=1 and type = ? and f_tmp_id in (select t2.templateId from TmpRole t2 where t2.roleId "
				+ "in (select t2.roleId from TmpUser u where u.userId = ? ))";
		List<String> plist = new ArrayList<String>();
		List<Template> list = new ArrayList<Template>();
		Template templ = new Template();
		templ.setId("0");
		templ.setName("请选择模板！");
		list.add(templ);
		String userId = WebUtil.getCurrentUser(session).getId();
		plist.add(type);
		plist.add(userId);
		if (!StringUtils.isEmpty(type) && !type.equals("")) {

		}
		return list;
	}

	/**
	 * 根据模板ID获取模板信息
	 * 
	 * @param id
	 * @return
	 */
	@RequestMapping("get_templ")
	@ResponseBody
	public Template getTemplateById(String id) {
		return metaService.getTemplateById(id);
	}

	/**
	 * 根据模板ID返回审核数据结果
	 * 
	 * @param templateId
	 * @return
	 */
	@RequestMapping("get_examine_by_templ")
	@ResponseBody
	public List<Examine> getExamineByTempl(String templateId) {
		return metaService.getExamineByTempl(templateId);
	}

	/**
	 * 根据数据包ID返回审核对象
	 * 
	 * @param id
	 * @return
	 */
	@RequestMapping("get_examine")
	@ResponseBody
	public Examine getExamineById(String id) {
		return metaService.getExamineById(id);
	}

	/**
	 * 根据模板ID、数据日期、机构，查询审核数据列表
	 * 
	 * @param templateId
	 * @param dDate
	 * @param dOrg
	 * @return
	 */
	@RequestMapping("get_examine_by_batch")
	@ResponseBody
	public List<Examine> getExamineByBatch(HttpSession session, String templateId, String dDate, String dOrg) {
		// 日志记录
		String f_memo = new StringBuilder("导入机构：'").append(dOrg).append("',模板ID：'").append(templateId).append("'  ")
				.toString();
		// Each call writes an import log entry that names the organisation and template before the
		// query runs.
		logService.insertLog("导入", "导入模板", f_memo);
		// The user's name, not the id, is passed on as the domain id.
		String domainId = WebUtil.getCurrentUser(session).getName();

		return metaService.getExamineByBatch2(templateId, dDate, dOrg, domainId);
	}

	/**
	 * 插入审核数据对象
	 * 
	 * @param examine
	 * @return
	 */
	@RequestMapping("save_examine")
	@ResponseBody
	public String insertExamine(Examine examine) {
		metaService.insertExamine(examine);
		return success();
	}

	/**
	 * 更新审核数据对象
	 * 
	 * @param examine
	 * @return
	 */
	@RequestMapping("update_examine")
	@ResponseBody
	public String updateExamine(Examine examine) {
		metaService.updateExamine(examine);
		return success();
	}

	/**
	 * 审核通过，修改审核状态
	 *
	 * */
	@RequestMapping("pass_examine")
	@ResponseBody
	public String passExamine(String id, String memo, String type, String tempId, String templateId) {
		System.out.println(tempId);
		metaService.updatePassExamine(id, memo, type, templateId);
		return success();
	}

	@RequestMapping("pass_examines")
	@ResponseBody
	public String passExamines(String ids, String status, String memo, String type, String tempId, String templateId) {
		System.out.println(tempId);
		String meaage = "";
		// A null or blank id list is refused before the service is called.
		if (ids == null || "".equals(ids.trim())) {
			return error("审核失败，请选择需要审核的数据！");
		} else {
			try {
				// The service returns a message when the batch cannot be passed; an empty or null
				// result means success.
				meaage = metaService.updatePassExamines(ids, status);
				if (!StringUtils.isEmpty(meaage)) {
					return error(meaage);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return error(meaage);
			}
		}
		return success();
	}

	/**
	 * 审核数据回退至指定步骤
	 * 
	 * @param id
	 * @param memo
	 * @param type
	 * @param status
	 * @param backCause
	 * @return
	 */
	@RequestMapping("reject_examine")
	@ResponseBody
	public String rejectExamine(String id, String memo, String type, String status, String backCause) {
		try {
			metaService.updateRejectExamine(id, memo, status, backCause);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			// Any failure from the service is logged with its stack trace and reported to the
			// client with one fixed message.
			return error("驳回失败！");
		}
		return success();
	}

	/**
	 * 分页查询审核主报表所需数据
	 * 
	 * @param template
	 * @param date
	 * @param org
	 * @param userId
	 * @param status
	 * @param userName
	 * @param page
	 * @param limit
	 * @param request
	 * @return
	 */
	@RequestMapping("query_examineData")
	@ResponseBody
	public List<Map<String, Object>> query_examineData(String template, String date, String org, String userId,
			String status, String userName, int page, int limit, HttpServletRequest request) {
		request.getParameter("status");
		// Replaces the bound date with the raw request parameter.
		date = request.getParameter("date");
		// status must be present. When it holds a comma, the second part is used, otherwise the
		// whole value; for example "4,5" gives "5" and "4" gives "4".
		String[] str = status.split(",");
		String s = "";
		if (str.length > 1) {
			s = str[1];
		} else {
			s = str[0];
		}
		// Converts the 1-based page to a row offset; page 3 with limit 20 gives offset 40.
		List<Map<String, Object>> list = metaService.getExamineDataLists(template, date, org, s, (page - 1) * limit,
				limit, userId, userName);
		return list;
	}

	/**
	 * 查询审核页面主报表总数据行数
	 * 
	 * @param template
	 * @param date
	 * @param org
	 * @param status
	 * @param userId
	 * @param request
	 * @return
	 */
	@RequestMapping("query_examineRows")
	@ResponseBody
	public int queryExamRows(String template, String date, String org, String userId, String status, String userName,
			HttpServletRequest request) {
		date = request.getParameter("date");
		String dstatus = request.getParameter("status");
		// Picks the status part with the same comma rule as query_examineData, so the row count
		// matches the page query.
		String[] str = status.split(",");
		String s = "";
		if (str.length > 1) {
			s = str[1];
		} else {
			s = str[0];
		}
		int page = 0;
		int limit = 0;
		return metaService.queryExamRows(template, date, org, s, userId, userName);
	}

	@RequestMapping("query_examine")
	@ResponseBody
	public List<Map<String, Object>> queryExamine(HttpSession session, String template, String date, String org,
			String userId, String status, String templ, String userName, int page, int limit,
			HttpServletRequest request) {
		// Same status rule as query_examineData: for input "a,b" the value "b" is used.
		String[] str = status.split(",");
		String s = "";
		if (str.length > 1) {
			s = str[1];
		} else {
			s = str[0];
		}
		// userId and userName from the request are replaced by the session user, so the list is
		// always scoped to whoever is logged in.
		ISecurityUser user = WebUtil.getCurrentUser(session);
		userId = user.getId();
		userName = user.getName();

		// The offset is (page - 1) * limit; page 1 starts at row 0.
		List<Map<String, Object>> list = metaService.getNewExamineListParam(template, date, org, s, (page - 1) * limit,
				limit, userId, userName);

		return list;
	}

	@RequestMapping("query_examine_rows")
	@ResponseBody
	public int queryExamineRows(HttpSession session, String template, String date, String org, String userId,
			String status, String templ, String userName, HttpServletRequest request) {
		// As in queryExamine, identity comes from the session and not from the parameters, so the
		// count agrees with the list.
		ISecurityUser user = WebUtil.getCurrentUser(session);
		userId = user.getId();
		userName = user.getName();
		int page = 0;
		int limit = 0;
		String[] str = status.split(",");
		String s = "";
		if (str.length > 1) {
			s = str[1];
		} else {
			s = str[0];
		}
		System.out.println(templ);
		return metaService.getNewExamineListRowsParam(template, date, org, s, userId, userName);
	}

	/**
	 * 分页查询审核历史记录列表
	 * 
	 * @param examId
	 * @param page
	 * @param limit
	 * @return
	 */
	@RequestMapping("query_examine_record")
	@ResponseBody
	public List<ExamineRecord> queryExamineRecord(String examId, int page, int limit) {
		// Offset for the record page; page 2 with limit 10 starts at row 10.
		return metaService.getExamineRecordList(examId, (page - 1) * limit, limit);
	}

	/**
	 * 查询审核历史记录的总行数
	 * 
	 * @param examId
	 * @return
	 */
	@RequestMapping(value = "query_examine_record_rows", produces = "application/json;charset=UTF-8")
	@ResponseBody
	public int queryExamineRecordRows(String examId) {
		return metaService.getExamineRecordRows(examId);
	}

	/**
	 * 根据类型获取或有进行中的审核状态
	 * 
	 * @param type
	 * @return
	 */
	@RequestMapping("get_status_by_type")
	@ResponseBody
	public List<ExamineStatus> getStatusByType(String type) {
		return metaService.getStatusByType(type);
	}

	/**
	 * 根据状态ID，获取指定审核状态对象
	 * 
	 * @param id
	 * @return
	 */
	@RequestMapping("get_status")
	@ResponseBody
	public ExamineStatus getStatus(String id) {
		return metaService.getStatus(id);
	}

	/**
	 * 根据编号获取状态
	 * 
	 * @param type
	 * @param code
	 * @return
	 */
	@RequestMapping("get_status_by_code")
	@ResponseBody
	public ExamineStatus getStatusByCode(String type, int code) {
		return metaService.getStatusByCode(type, code);
	}

	/**
	 * 根据类型获取或有进行中的审核最后一个状态
	 * 
	 * @param type
	 * @return
	 */
	@RequestMapping("get_status_last")
	@ResponseBody
	public ExamineStatus getLastStatus(String type) {
		return metaService.getLastStatus(type);
	}

	/**
	 * 根据类型获取或有进行中的审核首个状态
	 * 
	 * @param type
	 * @return
	 */
	@RequestMapping("get_status_first")
	@ResponseBody
	public ExamineStatus getFirstStatus(String type) {
		return metaService.getFirstStatus(type);
	}

	/**
	 * 根据类型获取或有进行中的审核“未审核”状态
	 * 
	 * @param type
	 * @return
	 */
	@RequestMapping("get_status_other")
	@ResponseBody
	public ExamineStatus getOtherStatus(String type) {
		return metaService.getOtherStatus(type);
	}

	/**
	 * 根据编号获取下一个状态
	 * 
	 * @param type
	 * @param code
	 * @return
	 */
	@RequestMapping("get_next_status")
	@ResponseBody
	public ExamineStatus getNextStatus(String type, int code) {
		return metaService.getNextStatus(type, code);
	}

	/**
	 * 根据编号获取上一个状态
	 * 
	 * @param type
	 * @param code
	 * @return
	 */
	@RequestMapping("get_prev_status")
	@ResponseBody
	public ExamineStatus getPrevStatus(String type, int code) {
		return metaService.getPrevStatus(type, code);
	}

	/**
	 * 下载模板文件
	 * 
	 * @param id
	 * @param response
	 * @return
	 */
	@RequestMapping("download_templ")
	public String downloadTemplate(String id, HttpServletResponse response) {
		// The template's stored path is a server file path. It supplies both the bytes to send and
		// the download name.
		Template templ = metaService.getTemplateById(id);
		String name = templ.getPath();
		// Keeps the part after the last '/'; "/files/t/a.xls" gives "a.xls". With no '/',
		// lastIndexOf returns -1 and the whole path is kept.
		int index = name.lastIndexOf("/");
		name = name.substring(index + 1);
		response.setContentType("application/vnd.ms-excel");
		try {
			// The file name is URL-encoded as UTF-8 so the header stays ASCII even for non-ASCII
			// names.
			response.setHeader("Content-Disposition",
					new StringBuilder("attachment;filename=").append(URLEncoder.encode(name, "UTF-8")).toString());
			// Streams the file from disk straight into the response body.
			java.nio.file.Files.copy(java.nio.file.Paths.get(templ.getPath()), response.getOutputStream());
		} catch (IOException e) {
			// A read or write failure is only logged; part of the body may already have been sent.
			log.warn(e);
		}
		// Returning null after writing to the HttpServletResponse tells Spring MVC the response is
		// already handled, so no view is rendered.
		return null;
	}

	/**
	 * 上传数据文件，并完成数据导入到模板表中
	 * 
	 * @param file1
	 * @param date
	 * @param org1
	 * @param templ
	 * @param request
	 * @param response
	 * @param session
	 * @return
	 */
	@RequestMapping("upload_data_file")
	public String uploadDataFile(MultipartFile file1, String date, String org1, String templ,
			HttpServletRequest request, HttpServletResponse response, HttpSession session) {
		// The same page is returned on every outcome; the result reaches the JSP through the
		// "rows" or "error" request attribute.
		String url = "/indicator/input/pages/importdata.jsp";
		// 解决导入数据重复提交问题
		String flag = request.getParameter("flag");
		// 增量/覆盖标志
		String typeFlag = request.getParameter("typeFlag");
		// Sets "1" on every call. A request that arrives with a non-empty flag parameter is
		// refused further down as a repeat submission.
		request.setAttribute("flag", "1");
		try {
			String fileName = file1.getOriginalFilename();
			// Checks run in this order: date, organisation, Excel file name, repeat flag. Each
			// ErrorMessage thrown here reaches the outer catch, which copies its message into
			// "error".
			if (StringUtils.isEmpty(date)) {
				throw new ErrorMessage("empty_date");
			}
			if (StringUtils.isEmpty(org1)) {
				throw new ErrorMessage("empty_org");
			}
			if (!importService.isExcelFile(fileName)) {
				throw new ErrorMessage("not_excel_file", fileName);
			}
			if (!StringUtils.isEmpty(flag)) {
				request.setAttribute("error", "数据已经提交过，不要重复提交！");

				return url;
			}
			// templ carries the template id.
			Template template = metaService.getTemplateById(templ);
			List<TemplateField> fields = metaService.getTemplateFields(template.getId());
			// A template without field definitions has no table layout, so the upload stops before
			// any data is deleted or inserted.
			if (fields.size() < 1) {
				request.setAttribute("error", "该模板数据表格不存在，请联系开发人员！");

				return url;
			}

			InputStream is = null;
			try {
				is = file1.getInputStream();
				// 生成审核对象的ID：去掉“-”的32位UUID字符串
				String examId = UUID.randomUUID().toString();
				// A 36-character UUID minus its four hyphens gives a 32-character id; insertData
				// and insertExameData both receive it to tie the rows to one review batch.
				examId = examId.replace("-", "");
				// Built before any delete, so a missing date or org column name in config aborts
				// the upload with nothing removed.
				TemplateSqlBuilder sqlBuilder = buildSqlBuilder(template, fields);
				String status = "";
				// typeFlag为1时先删除之前的数据
				if ("1".equals(typeFlag)) {
					// Overwrite mode: existing rows for this date and organisation, and their
					// review batch entries, are deleted before insertData runs, so the import
					// replaces them.
					status = "2";
					Map<String, Object> delMap = sqlBuilder.buildDeleteMap(date, org1, session, status);
					inputQueryService.deleteMap(delMap);
					// 删除审核批次表中的数据
					Map<String, Object> delInputBatchMap = sqlBuilder.deleteInputPakectMap(date, org1, session, "1",
							template.getId());
					inputQueryService.deleteMap(delInputBatchMap);
				} else {
					if ("0".equals(template.getCheckFlow())) {
						status = "12";
					} else {
						status = "4";
					}
				}

				// Returns the imported row count as text, shown on the page through the "rows"
				// attribute.
				String rows = importService.insertData(fileName, is, template, fields, date, org1, session, typeFlag,
						examId);
				// typeFlag为2时插入审核数据
				if ("2".equals(typeFlag)) {
					// Only typeFlag "2" creates the review (examine) data for the new examId.
					importService.insertExameData(template, examId);
				}

				request.setAttribute("rows", rows);
				// No-cache headers keep the browser from showing a stored copy of the result page.
				response.setHeader("Pragma", "No-cache");
				response.setHeader("Cache-Control", "no-cache");
				response.setDateHeader("Expires", 0);
			} catch (IOException e) {
				log.error(e.getMessage(), e);
				// IOExceptions are wrapped with the exception itself and other failures with their
				// message; both end in the outer catch and become the "error" attribute.
				throw new ErrorMessage("upload_file_error", e);
			} catch (Exception e) {
				log.error(e.getMessage(), e);
				throw new ErrorMessage("upload_file_error", e.getMessage());
			} finally {
				if (is != null) {
					// The stream is closed on every path. An IOException from close also ends in
					// the outer catch.
					is.close();
				}
			}
		} catch (Exception e) {
			request.setAttribute("error", e.getMessage());
		}
		return url;
	}

	/**
	 * 根据数据模板及其字段的定义，创建用于SQL生成器
	 * 
	 * @param template
	 *            数据模板定义
	 * @param fields
	 *            数据字段列表定义
	 * @return SQL生成器
	 *         <p>
	 *         1. 从配置中读取数据日期字段名；<br>
	 *         2. 从配置中读取数据机构字段名 <br>
	 */
	private TemplateSqlBuilder buildSqlBuilder(Template template, List<TemplateField> fields) {
		String dDateName = "";
		try {
			// Any failure in the lookup or the cast, or an empty value, is turned into
			// ErrorMessage("no_property", key). The empty-value throw exists so that its own catch
			// produces that error.
			dDateName = (String) ApplicationContext.getInstance().config.get(data_date_field_name);
			if (StringUtils.isEmpty(dDateName)) {
				throw new Exception("");
			}
		} catch (Exception e1) {
			throw new ErrorMessage("no_property", data_date_field_name);
		}

		String dOrgName = "";
		try {
			dOrgName = (String) ApplicationContext.getInstance().config.get(data_org_field_name);
			if (StringUtils.isEmpty(dOrgName)) {
				throw new Exception("");
			}
		} catch (Exception e1) {
			throw new ErrorMessage("no_property", data_org_field_name);
		}
		// The builder receives the template, its fields and the two configured column names;
		// uploadDataFile uses it to build the delete maps.
		TemplateSqlBuilder sqlBuilder = new TemplateSqlBuilder(template, fields, dDateName, dOrgName);
		return sqlBuilder;
	}

	/**
	 * 转义SQL字符串字面量中的反斜杠和单引号
	 * 
	 * @param value
	 * @return
	 */
	private static String escapeSqlValue(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled, then single quotes are doubled, so a\b'c becomes a\\b''c. A
		// null input returns null, which StringBuilder.append writes as the text "null".
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 获取模板的表格定义（与Excel表格对应）
	 * 
	 * @param id
	 * @param request
	 * @return
	 */
	@RequestMapping("get_table_def")
	@ResponseBody
	public FrameTable getFrameTableDefine(String id, HttpServletRequest request) {
		return metaService.getFrameTableDefineTempl(id);
	}

	/**
	 * 获取指定模板保存信息
	 * 
	 * @param tempId
	 * @return
	 */
	@RequestMapping("get_backups_def")
	@ResponseBody
	public FrameTable savebackupsdef(String tempId) {
		// A null or empty id returns null instead of calling the service.
		if (tempId != null && !"".equals(tempId)) {
			return metaService.savebackupsdef(tempId);
		} else {
			return null;
		}
	}

	/**
	 * 动态获取所有可用历史库
	 * 
	 * @param templateId
	 * @param sqlString
	 * @param date
	 * @param org
	 * @param page
	 * @param limit
	 * @param session
	 * @param editPerson
	 * @param compileStatus
	 * @return
	 */
	@RequestMapping("get_table_backups")
	@ResponseBody
	public FrameTable getFrameTablebackups(String templateId, String sqlString, String date, String org, Integer page,
			Integer limit, Integer status, String typeflag, HttpSession session, String compileStatus,
			String editPerson) throws Exception {

		return metaService.getFrameTablebackup(templateId, sqlString, date, org, page, limit, status, typeflag, session,
				compileStatus, editPerson);
	}

	/**
	 * 历史数据查询
	 * 
	 * @param template
	 * @param date
	 * @param org
	 * @param status
	 * @return
	 */
	@RequestMapping("backupsquerydata")
	@ResponseBody
	public List<Map<String, Object>> queryData(String template, @RequestParam(value = "date", required = false) String date,
			@RequestParam(value = "org", required = false) String org, Integer status, String typeflag,
			String sqlString, String compile, String editPerson, String userId, int page, int limit) throws Exception {
		// The client sends the filter SQL Base64-encoded; it is decoded as UTF-8 text before use,
		// and a decoding failure ends the request with an exception.
		sqlString = new String(Base64Util.decode(sqlString, "utf-8"), "utf-8");
		// The template and fields come from redisService, while the querydata endpoints below read
		// them from metaService.
		Template templ = redisService.getTemplateById(template);
		List<TemplateField> fields = redisService.getTemplateFields(template);

		return metaService.backupsqueryData(templ, fields, date, org, page, limit, status, userId, typeflag, sqlString,
				compile, editPerson);
	}

	/**
	 * 查询历史数据总行数
	 * 
	 * @param date
	 * @param org
	 * @param template
	 * @param status
	 * @param typeflag
	 * @param compile
	 * @param editPerson
	 * @return
	 */
	@RequestMapping(value = "backupsquerydatarows", produces = "application/json;charset=UTF-8")
	@ResponseBody
	public int queryDataRows(@RequestParam(value = "date", required = false) String date,
			@RequestParam(value = "org", required = false) String org, String template, String sqlString, Integer page,
			Integer limit, String userId, String status, String typeflag, String compile, String editPerson) {
		try {
			// Unlike the list endpoint, an encoding failure here is only printed, and sqlString
			// keeps its encoded value.
			sqlString = new String(Base64Util.decode(sqlString, "utf-8"), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Template templ = redisService.getTemplateById(template);
		List<TemplateField> fields = redisService.getTemplateFields(template);
		// A template without fields returns a count of 0.
		if (fields.size() < 1) {
			BaseController.error("未找到对应模板数据，请联系开发人员！");
			return 0;
		}
		return metaService.backupsqueryDataRows(templ, fields, date, org, userId, typeflag, compile, sqlString,
				editPerson);
	}

	@RequestMapping("querydata")
	@ResponseBody
	public List<Map<String, Object>> queryData(String id, int page, int limit) {
		// Goes from batch to template to fields, then reads the template's data table rows that
		// carry this exam id, at offset (page - 1) * limit.
		Examine examine = metaService.getExamineById(id);
		Template template = metaService.getTemplateById(examine.getTemplateId());
		List<TemplateField> fields = metaService.getTemplateFields(template.getId());
		return importService.queryDatas(template.getTableName(), fields, id, (page - 1) * limit, limit);
	}

	/**
	 * 根据审核ID查询导入数据的总行数
	 * 
	 * @param id
	 * @return
	 */
	@RequestMapping(value = "querydatarows", produces = "application/json;charset=UTF-8")
	@ResponseBody
	public int queryDataRows(String id) {
		Examine examine = metaService.getExamineById(id);
		Template template = metaService.getTemplateById(examine.getTemplateId());
		List<TemplateField> fields = metaService.getTemplateFields(template.getId());
		// Returns 0 rows when the batch's template has no field definitions.
		if (fields.size() < 1) {
			BaseController.error("未找到对应模板数据，请联系开发人员！");
			return 0;
		}
		return importService.queryDataRowss(template.getTableName(), fields, id);
	}

	/**
	 * 填报导入数据，导出为Excel数据文件
	 * 
	 * @param templ
	 * @param date
	 * @param org1
	 * @param id
	 * @param response
	 */
	@RequestMapping("export_data")
	public void exportData(String templ, String date, String org1, String id, HttpServletResponse response) {
		Template template = metaService.getTemplateById(templ);
		List<TemplateField> fields = metaService.getTemplateFields(templ);
		// Hyphens are removed, so a yyyy-MM-dd value is passed to the export as yyyyMMdd.
		if (!StringUtils.isEmpty(date)) {
			date = date.replace("-", "");
		}
		response.setContentType("application/vnd.ms-excel");
		try {
			// The download name is the template name plus ".xls", URL-encoded; String.valueOf
			// turns a null name into "null.xls".
			response.setHeader("Content-Disposition", new StringBuilder("attachment;filename=")
					.append(URLEncoder.encode(new StringBuilder(String.valueOf(template.getName())).append(".xls").toString(), "UTF-8"))
					.toString());
			response.setHeader("Pragma", "No-cache");
			response.setHeader("Cache-Control", "no-cache");
			response.setDateHeader("Expires", 0);

			// exportData writes the workbook straight into the servlet output stream, which is
			// closed once it returns.
			OutputStream os = response.getOutputStream();
			importService.exportData(template, fields, os, date, org1, id);

			os.close();
		} catch (IOException e) {
			log.error(e);
			// Any IOException, from the headers or the export, is rethrown as ErrorMessage
			// "data_export_error".
			throw new ErrorMessage("data_export_error", e);
		}

	}

	/**
	 * 历史导出
	 * 
	 * @param templ
	 * @param sqlString
	 * @param status
	 * @param typeflag
	 * @param response
	 * @param session
	 */

	@RequestMapping(value = "history_query_export_data", produces = "application/json;charset=UTF-8")
	public void historyQueryExportData(String templ, String sqlString, Integer status, String typeflag,
			HttpServletResponse response, HttpSession session) {
		Template template = metaService.getTemplateById(templ);
		List<TemplateField> fields = metaService.getTemplateFields(templ);
		// The user's name, not the id, is what historyExportData receives as userId.
		String userId = WebUtil.getCurrentUser(session).getName();
		response.setContentType("application/vnd.ms-excel");
		try {
			response.setHeader("Content-Disposition", new StringBuilder("attachment;filename=")
					.append(URLEncoder.encode(new StringBuilder(String.valueOf(template.getName())).append(".xls").toString(), "UTF-8"))
					.toString());

			response.setHeader("Pragma", "No-cache");
			response.setHeader("Cache-Control", "no-cache");
			response.setDateHeader("Expires", 0);

			OutputStream os = response.getOutputStream();
			if (!StringUtils.isEmpty(sqlString)) {
				// Here the filter SQL arrives URL-encoded, while the backupsquery endpoints expect
				// Base64.
				sqlString = URLDecoder.decode(sqlString, "UTF-8");
			}
			importService.historyExportData(template, fields, os, sqlString, status, typeflag, userId);

			os.close();

		} catch (IOException e) {
			log.error(e);
			throw new ErrorMessage("data_export_error", e);
		}

	}

	/**
	 * 根据模板ID和当前用户获取模板机构编码
	 * 
	 * @param tmpId
	 * @param session
	 * @return
	 */
	@RequestMapping("get_tmp_user")
	@ResponseBody
	public String getTmpUser(String tmpId, HttpSession session) {

		// Stays empty when the user has no TmpUser row for the template; the client then gets "".
		String orgCode = "";
		try {
			ISecurityUser user = WebUtil.getCurrentUser(session);
			String userId = user.getId();// 获取当前登陆用户ID
			if (StringUtils.isEmpty(tmpId) || StringUtils.isEmpty(userId)) {
				throw new Exception("获取模板机构信息参数传送丢失");
			}
			ArrayList<TmpUser> tmpUserList = (ArrayList<TmpUser>) tmpUserService.getTmpUser(tmpId, userId);
			if (tmpUserList != null && tmpUserList.size() > 0) {
				// Only the first match is used. A first match without an org code is treated as an
				// error, not as an empty result.
				TmpUser tmpUser = tmpUserList.get(0);
				if (tmpUser == null || StringUtils.isEmpty(tmpUser.getOrgCode())) {
					throw new Exception("模板机构编码不存在");
				}
				orgCode = tmpUser.getOrgCode();
			}
			return orgCode;
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure, including missing parameters, is returned through error() with the
			// exception message.
			return error(e.getMessage());
		}
	}

	/**
	 * 根据模板ID和当前用户获取审核流程中的模板机构编码
	 * 
	 * @param tmpId
	 * @param session
	 * @return
	 */
	@RequestMapping("get_tmpcheck_user")
	@ResponseBody
	public String getTmpCheckUser(String tmpId, HttpSession session) {

		String orgCode = "";
		try {

			ISecurityUser user = WebUtil.getCurrentUser(session);
			String userId = user.getId();// 获取当前登陆用户ID
			if (StringUtils.isEmpty(tmpId) || StringUtils.isEmpty(userId)) {
				throw new Exception("获取模板机构信息参数传送丢失");
			}
			ArrayList<TemplateCheckFlow> tmpUserList = (ArrayList<TemplateCheckFlow>) tmpUserService
					.getTmpCheckUser(tmpId, userId);
			// Same rule as getTmpUser, applied to the review-flow assignments: first match, empty
			// string when there is none, error when it has no org code.
			if (tmpUserList != null && tmpUserList.size() > 0) {
				TemplateCheckFlow tmpUser = tmpUserList.get(0);
				if (tmpUser == null || StringUtils.isEmpty(tmpUser.getOrgCode())) {
					throw new Exception("模板机构编码不存在");
				}
				orgCode = tmpUser.getOrgCode();
			}
			return orgCode;
		} catch (Exception e) {
			e.printStackTrace();
			return error(e.getMessage());
		}
	}

	/**
	 * 动态获取表格列
	 * 
	 * @param org
	 * @param date
	 * @param status
	 * @param request
	 * @param session
	 * @return
	 */
	@RequestMapping("get_exma_tab")
	@ResponseBody
	public FrameTable getExmaTab(String org, String date, String status, HttpServletRequest request,
			HttpSession session) {
		// User id and name are taken from the session, so the grid columns depend on who is logged
		// in.
		ISecurityUser user = WebUtil.getCurrentUser(session);
		String userId = user.getId();
		String userName = user.getName();

		return metaService.getExamFrameTableDefine(date, org, status, userId, userName);
	}

	/***
	 * 动态获取审核表格列
	 * 
	 * @param org
	 * @param date
	 * @param templ
	 * @param status
	 * @param session
	 *            获取登陆用户信息
	 * @return
	 */
	@RequestMapping("get_tab")
	@ResponseBody
	public FrameTable getTab(String org, String date, String templ, String status, HttpServletRequest request,
			HttpSession session) {
		// Same session scoping as getExmaTab, with the template id passed as well.
		ISecurityUser user = WebUtil.getCurrentUser(session);
		String userId = user.getId();
		String userName = user.getName();

		return metaService.getFrameTableDefines(templ, date, org, status, userId, userName);
	}

	/**
	 * 审核通过，修改审核状态
	 *
	 * */
	@RequestMapping("pass_examine1")
	@ResponseBody
	public String passExamine1(String id, String status, String memo, String type, String tempId, String templateId,
			HttpServletRequest request, HttpSession session) {
		// Logs every argument at the start and, on success, again at the end; early returns skip
		// the end line.
		logger.info(new StringBuilder("开始审核通过,id:").append(id).append(",status:").append(status).append(",memo:")
				.append(memo).append(",type:").append(type).append(",tempId:").append(tempId).append(",templateId:")
				.append(templateId).toString());
		if (StringUtils.isEmpty(id)) {
			return error("审核数据不能为空！");
		}
		if (StringUtils.isEmpty(templateId)) {
			return error("模版不能为空！");
		}
		ISecurityUser user = WebUtil.getCurrentUser(session);
		String userId = user.getId();
		// The user must have at least one row in t_user_template_info, otherwise the pass is
		// refused.
		String sql = new StringBuilder("select f_org_code from t_user_template_info where f_user_id ='").append(userId)
				.append("'").toString();
		List<Object> objList = metaService.getObjectBysql(sql);
		if (objList.size() < 1) {
			return error("数据审核错误。");
		}
		Examine ex = metaService.getExamineById(id);
		// StringUtils.isEmpty(Object) is true for null, so a missing batch is refused here.
		if (StringUtils.isEmpty(ex)) {
			return error("审核数据不存在，请联系管理员");
		}
		// The status the client saw must equal the stored status. A batch moved on by someone else
		// since the list loaded is refused instead of being passed twice.
		if (!(ex.getStatus().equals(status))) {
			return error("该数据包状态已被修改，请重新选择");
		}
		// A batch whose refuse flag is "1" (rejected) cannot be passed until repeatSubmit resets
		// the flag.
		if (!StringUtils.isEmpty(ex.getRefuse()) && ex.getRefuse().equals("1")) {
			return error("该数据已驳回，不能审核");
		}
		System.out.println(tempId);
		// This overload returns a failure message; an empty result means the pass succeeded.
		String str = metaService.updatePassExamines(id, memo, type, templateId);
		if (!StringUtils.isEmpty(str)) {
			return error(new StringBuilder("审核失败,").append(str).toString());
		}
		logger.info(new StringBuilder("结束审核通过,id:").append(id).append(",status:").append(status).append(",memo:")
				.append(memo).append(",type:").append(type).append(",tempId:").append(tempId).append(",templateId:")
				.append(templateId).toString());
		return success();
	}

	@RequestMapping("reject_examines")
	@ResponseBody
	public String rejectExamines(String id, String memo, String type, String status, String backCause,
			String templateId) {
		try {
			// The service reports a business failure as a message; exceptions get one fixed reply.
			String str = metaService.updateRejectExamines(id, memo, status, backCause, templateId);
			if (!StringUtils.isEmpty(str)) {
				return error(str);
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return error("驳回失败！");
		}
		return success();
	}

	/***
	 * 取消任务
	 * 
	 * @param session
	 * @param id
	 * @param memo
	 * @param status
	 * @param templateId
	 * @return
	 */
	@RequestMapping("cancel_task")
	@ResponseBody
	public String CancelTask(HttpSession session, String id, String memo, String status, String templateId) {
		Examine examine = metaService.getExamineById(id);
		if (StringUtils.isEmpty(examine)) {
			return error("数据包不存在,请联系管理员!");
		}
		ISecurityUser user = WebUtil.getCurrentUser(session);
		// Only the user whose name matches the batch's opUserCode may cancel it.
		if (!user.getName().equals(examine.getOpUserCode())) {
			return error("当前操作人员和数据录入人员必须一致");
		}
		// 数据包状态 4.未审核 ，3.一级审核驳回
		// 必须是一级审核驳回状态才能取消任务
		if (!StringUtils.isEmpty(examine.getRefuse()) && examine.getRefuse().equals("1")
				&& (examine.getStatus().trim().equals("3") || examine.getStatus().trim().equals("4"))) {
			// The original status is kept in status before the change; updateExamineWithLog
			// receives it as the previous state, so status "3" is logged as a move from 3 to 15.
			status = examine.getStatus().trim();
			if (examine.getStatus().trim().equals("3")) {
				examine.setStatus("15");
			} else if (examine.getStatus().trim().equals("4")) {
				examine.setStatus("16");
			}
			examine.setMemo("取消任务");
			// 获取模版信息
			Template template = inputTempService.getTempById(templateId);
			// Every row for this exam id in the template's data table gets STATUS '16', whether
			// the batch moved to 15 or to 16.
			String updateSQL = new StringBuilder(" update  ").append(template.getTableName())
					.append("  set  STATUS='16'  WHERE F_EXAM_ID = '").append(escapeSqlValue(id)).append("' ").toString();
			inputTempService.updateTemplateStatusSql(updateSQL);
			// 更新
			metaService.updateExamineWithLog(examine, Integer.parseInt(examine.getStatus()), Integer.parseInt(status),
					"");
			return success();
		} else if (!StringUtils.isEmpty(examine.getRefuse()) && examine.getRefuse().equals("1")) {
			return error("必须是一级审核驳回状态才能取消任务!");
		} else {
			return error("该数据不是已驳回状态，不可以取消任务!");
		}
	}

	/**
	 * 条件查询 跳转 数据修正 页面
	 */
	@RequestMapping("condition_query_ui")
	public String conditionQueryUI(HttpSession session, HttpServletResponse response, HttpServletRequest request,
			String id, String templateId, String org1, String date, String falg, String status, String template) {
		String URL = "";
		Examine examine = metaService.getExamineById(id);
		String ID = request.getParameter("templateId");

		ISecurityUser user = WebUtil.getCurrentUser(session);

		// Three outcomes: the rejected batch's own entry user, in status 3 or 4, goes to the
		// repair page; other rejected cases go to the review page with the template parameter;
		// batches that are not rejected go to the review page without it.
		if (!StringUtils.isEmpty(examine.getRefuse()) && examine.getRefuse().trim().equals("1")) {
			if (user.getName().equals(examine.getOpUserCode())
					&& (examine.getStatus().trim().equals("3") || examine.getStatus().trim().equals("4"))) {
				// Parameter values are appended to the URL without encoding.
				URL = new StringBuilder("/selvodex/examine/repair_data.jsp?examId=").append(id).append("&templateId=")
						.append(templateId).append("&org=").append(org1).append("&date=").append(date).append("&falg=")
						.append(falg).append("&status=").append(status).toString();
			} else {
				URL = new StringBuilder("/selvodex/examine/exam_data.jsp?examId=").append(id).append("&templateId=")
						.append(templateId).append("&org=").append(org1).append("&date=").append(date).append("&falg=")
						.append(falg).append("&status=").append(status).append("&template=").append(template).toString();
			}
			return URL;
		} else {
			URL = new StringBuilder("/selvodex/examine/exam_data.jsp?examId=").append(id).append("&templateId=")
					.append(templateId).append("&org=").append(org1).append("&date=").append(date).append("&falg=")
					.append(falg).append("&status=").append(status).toString();
			return URL;
		}
	}

	/* 条件 查询 */
	@RequestMapping("condition_query")
	@ResponseBody
	public String conditionQuery(HttpSession session, String id, String templateId) {
		String URL = "../../indicator/input/pages/exam_data.jsp";
		return null;
	}

	/* 保存修改 数据修正*/
	@RequestMapping("compile_data")
	@ResponseBody
	public String compileData(HttpServletRequest params, HttpSession session, String examId, String templateId) {
		try {
			// The service reads the edited values from the whole request and the user from the
			// session.
			metaService.updateTemplData(params, session);
		} catch (Exception e) {
			e.printStackTrace();
			return error(e.getMessage());
		}
		return success();
	}

	/* 重新提交 数据  */
	@RequestMapping("repeat_submit")
	@ResponseBody
	public String repeatSubmit(HttpServletRequest request, HttpSession session, String examId, String templateId) {
		// Clears the rejected flag ('1' becomes '0') that passExamine1 and CancelTask check, so
		// the batch can be reviewed again; if no row matches, the submit is reported as failed.
		String sql = new StringBuilder("update  t_input_examine set f_refuse ='0'  where f_exam_id ='")
				.append(escapeSqlValue(examId)).append("'").toString();
		int row = metaService.updateExamine(sql);
		if (row < 1) {
			return error("提交审核失败");
		}
		return success();
	}
}
