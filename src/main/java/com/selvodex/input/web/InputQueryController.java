/*
 * Serves the input-query pages. Most handlers build SQL text from request parameters, hand it to
 * InputQueryService and return rows or a count as JSON. List and count endpoints come in pairs
 * (check users, examine history, schedules, examine data) built from the same filters, so a grid
 * can fetch a page with one call and size its pager with the other. Free-text values pass through
 * escapeSql before being quoted, while status lists and order-by clauses are accepted only if they
 * match the patterns in checkStatusList and checkOrderBy. get_table_def first copies DataService
 * rows into the template's table for the current user, then returns the template definition.
 */
package com.selvodex.input.web;

import com.common.util.UUIDUtils;
import com.bralemex.framework.util.FrameUtil;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.framework.web.util.BaseController;
import com.selrovan.input.frametable.FrameTable;
import com.selrovan.input.model.Examine;
import com.selrovan.input.model.Template;
import com.selrovan.input.model.TemplateField;
import com.selrovan.input.service.InputMetaService;
import com.selvodex.common.context.ApplicationContext;
import com.selvodex.input.service.InputQueryService;
import com.selvodex.util.ConnectDataServiceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/inputQuery")
public class InputQueryController extends BaseController {
	private Logger logger = Logger.getLogger(InputQueryController.class);
	@Autowired
	private InputMetaService metaService;
	/**
	 * Same type as metaService; the handlers below use the two fields interchangeably for template
	 * and examine lookups.
	 */
	@Autowired
	private InputMetaService inputMetaService;
	@Autowired
	private InputQueryService inputQueryService;
	/**
	 * Spring injects a proxy here that resolves to the request being handled, so the check-user
	 * handlers can read the session user without taking a request parameter.
	 */
	@Autowired
	private HttpServletRequest request;

	/**
	 * 获取填报模板定义,先从DataService取数并写入模板表
	 * 
	 * @param templateId
	 * @param date
	 * @param org1
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "get_table_def")
	@ResponseBody
	public FrameTable getFrameTableDefine(String templateId, String date, String org1, Integer page,
			Integer limit, Integer status, HttpServletRequest request,
			HttpSession session) throws Exception {
		
		// The org1 argument is always replaced by the request parameter named org, so a null or
		// missing org reaches getFrameTableDefine as null.
		org1 = request.getParameter("org");
		
		String sqlstr = "SELECT REP_ID,MAIN_PROMOTER_SEQ_NUM,PROMOTER_NAME,PROMOTER_IDEN_TYP_CD FROM CIT_CORP_MAIN_PROMOTER_INFO WHERE 1=1 AND REP_ID='239ca0270c884321a9b58741f8b03a1b'";
		List<Map<String, Object>> result;
		try {
			String serverUrl = ApplicationContext.getInstance().param.getString("dataservice.http");
			logger.info("sqlstr:" + sqlstr);
			result = ConnectDataServiceUtil.connectDataserveciReturn("ad0f7031-bbec-49f3-b310-4bade08ef025",
					"MsgId=570593d9-7198-4cba-b944-3def938b3b50,SourceSysId=CMS,TranCode=RDS0017T,ConsumerId=00001,OrgBranchId=01,ExtendContent=test,TranSeqNo=100003,Mac=000001,ServiceAdr=test,ReplyAdr=test,SYS_HEAD=,BODY=,OrgTellerId=0101,TranTime=20150929103926253,ServiceAction=test,MacOrgId=01",
					"RDS_Q_000", sqlstr, "B_FLAG:N", serverUrl);
		} catch (Exception e) {
			// Any failure of the remote call is rethrown as a plain Exception with a fixed
			// message, without the original cause attached.
			throw new Exception("调用DataService服务器错误。");
		}

		Template template = inputMetaService.getTemplateById(templateId);
		String userId = WebUtil.getCurrentUser(session).getName();
		// 先删除当前用户未提交的数据
		String delSql = "delete  from  " + template.getTableName() + "  where  STATUS='0' and EXT='" + userId + "' ";
		this.inputQueryService.delete(delSql);

		StringBuffer sb = new StringBuffer();
		List<String> sqls = new ArrayList<>();
		if (result != null) {
			for (int i = 0; i < result.size(); i++) {
				sb.append("INSERT  into " + template.getTableName() + " (");
				Map<String, Object> maps = result.get(i);
				List<Object> valList = new ArrayList<>();
				// Column names come from the map keys and values are collected in the same
				// iteration, so the n-th value always lines up with the n-th column.
				for (Map.Entry<String, Object> entry : maps.entrySet()) {
					sb.append(entry.getKey()).append(",");
					valList.add(entry.getValue());
				}
				sb.append("STATUS,EXT,F_TEMP_ID");
				sb.append(" ) ").append(" VALUES (");
				for (Object val : valList) {
					// Null becomes an unquoted NULL; other values are quoted after escapeSql, so
					// O'Brien is written as 'O''Brien'.
					if (val == null) {
						sb.append("NULL,");
						continue;
					}
					sb.append("'");
					sb.append(escapeSql(String.valueOf(val))).append("'").append(",");
				}
				// Every row also gets STATUS 0, EXT set to the user name (the same value the
				// delete above matches on) and a fresh UUID in F_TEMP_ID.
				sb.append("'0',").append("'").append(userId).append("'");
				sb.append(",'").append(UUIDUtils.getUUID()).append("'");
				sb.append(") ");
				sqls.add(sb.toString());
				// The buffer is emptied after each row so the next INSERT starts from scratch.
				sb.delete(0, sb.length());
			}
		}
		logger.info("sqls:" + sqls);
		// When result is null, sqls is empty and the batch receives no statements.
		this.inputQueryService.insertBathSQL(sqls);
		// Passes a page size of 100, status 0 and an empty string, regardless of the limit and
		// status arguments.
		return metaService.getFrameTableDefine(templateId, date, org1, page, 100, 0, "");
	}
	
	/**
	 * 获取审批用户列表
	 * 
	 * @param templ
	 * @param userName
	 * @param orgName
	 * @param page
	 * @param limit
	 * @return List<Map<String,Object>>
	 */
	@RequestMapping(value = "get_tmpcheck_list")
	@ResponseBody
	public List<Map<String, Object>> getTemplateCheckUserList(String templ, String userName, String orgName,
			Integer page, Integer limit) throws Exception {
		// Only check-user rows for templates owned by the session user are returned (t4.f_user_id
		// must equal this id).
		String userid = WebUtil.getCurrentUser(request.getSession()).getId();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT a.id id, a.f_tmp_id templateID,a.f_caption userName,a.f_name orgName, "
				+ "CASE WHEN a.f_flow_level = '1' THEN '一级审核' " + "WHEN a.f_flow_level = '2' THEN '二级审核'    "
				+ "WHEN a.f_flow_level = '3' THEN '三级审核'  END checkLevel, "
				+ "CASE WHEN  a.f_status = '1' THEN '有效'   WHEN a.f_status = '0' THEN '失效' END status, "
				+ "a.f_tmp_name templateName FROM  ");
		sql.append(" (").append("SELECT t1.id,t1.f_tmp_id,t1.f_org_code,t3.f_name,t1.f_flow_level,t1.f_status,"
				+ "t2.f_caption,t2.f_user_id,t4.f_tmp_name  FROM t_tmpcheck_user t1, t_user t2,t_org t3,t_input_template t4 WHERE  t1.f_user_id = t2.f_user_id  "
				+ "and t1.f_org_code = t3.f_org_code AND  t1.f_tmp_id=t4.f_tmp_id AND t4.f_user_id='" + userid + "' ")
						.append(" )").append("as a  where 1=1 ");
		// A templ of 0 means all templates, so no template filter is added.
		if (templ != null && !"0".equals(templ)) {
			sql.append(" and a.f_tmp_id = '" + escapeSql(templ) + "' ");
		}
		if (userName != null && !"".equals(userName)) {
			sql.append(" and a.f_caption like '%" + escapeSql(userName) + "%' ");
		}
		if (orgName != null && !"".equals(orgName)) {
			sql.append(" and a.f_name like '%" + escapeSql(orgName) + "%' ");
		}
		// MySQL-style offset, count: page 3 with limit 10 gives limit 20,10. page and limit are
		// unboxed here, so both must be present.
		sql.append(" limit  ").append((page - 1) * limit).append(",").append(limit);

		List<Map<String, Object>> list = inputQueryService.getTemplateCheckUserList(sql.toString());
		return list;
	}

	/**
	 * 审批用户列表条数
	 * 
	 * 
	 * @param templ
	 * @param userName
	 * @param orgName
	 * @return int
	 */
	@RequestMapping(value = "get_tmpcheck_list_rows")
	@ResponseBody
	public int getTemplateCheckUserCount(String templ, String userName, String orgName) throws Exception {
		String userid = WebUtil.getCurrentUser(request.getSession()).getId();
		StringBuilder sql = new StringBuilder();
		// Same join and filters as get_tmpcheck_list but with no limit, so the count covers every
		// matching row.
		sql.append("SELECT  count(1)  FROM  ");
		sql.append(" (")
				.append("SELECT t1.id,t1.f_tmp_id,t1.f_org_code,t3.f_name,t1.f_flow_level,t1.f_status,"
						+ "t2.f_caption,t2.f_user_id,t4.f_tmp_name  FROM t_tmpcheck_user t1, t_user t2,t_org t3,t_input_template t4 WHERE  t1.f_user_id = t2.f_user_id  "
						+ "and t1.f_org_code = t3.f_org_code AND  t1.f_tmp_id=t4.f_tmp_id AND t4.f_user_id='" + userid + "' ")
				.append(" )").append("as a where 1=1 ");
		if (templ != null && !"0".equals(templ)) {
			sql.append(" and a.f_tmp_id = '" + escapeSql(templ) + "' ");
		}
		if (userName != null && !"".equals(userName)) {
			sql.append(" and a.f_caption like '%" + escapeSql(userName) + "%' ");
		}
		if (orgName != null && !"".equals(orgName)) {
			sql.append(" and a.f_name like '%" + escapeSql(orgName) + "%' ");
		}
		return inputQueryService.getTemplateCheckUserCount(sql.toString());
	}

	/**
	 * 获取审核历史数据
	 * 
	 * @param status
	 * @param date
	 * @param org1
	 * @param page
	 * @param limit
	 * @param orderby
	 * @return List<Map<String,Object>>
	 */
	@RequestMapping(value = "get_examine_history_list")
	@ResponseBody
	public List<Map<String, Object>> getInputExamineHistoryList(String status, String date, String org1, Integer page,
			Integer limit, String orderby) throws Exception {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT tie.f_exam_id examineId,tie.f_d_date,to1.f_name orgName,tie.f_op_date operateDate,"
				+ "tie.f_op_user_name operator,tit.f_tmp_name templateName,CASE  WHEN  tie.f_status='9' OR tie.f_status='10' "
				+ " THEN '审核通过'  WHEN  tie.f_status='11' OR tie.f_status='12' THEN '无需审核'  WHEN  tie.f_status='13' OR tie.f_status='14' THEN '已入库'   "
				+ "WHEN  tie.f_status='15' OR tie.f_status='16' THEN '已取消'  END  AS status,tie.f_verify_name_one,tie.f_verify_name_two,"
				+ "tie.f_verify_name_three,tie.f_verify_date_one,tie.f_verify_date_two,tie.f_verify_date_three FROM ");
		sql.append(" t_input_examine tie,t_org to1,t_input_template tit ");
		sql.append(" WHERE tie.f_tmp_id = tit.f_tmp_id AND tie.F_D_ORG = to1.f_org_code ");
		// Only statuses 9 to 16 are shown; the CASE above maps each pair (9/10, 11/12, 13/14,
		// 15/16) to one label.
		sql.append(" and 1=1  and  tie.f_status  BETWEEN  9 AND 16  ");
		if (status != null && !"".equals(status)) {
			// The status text goes into the SQL as given once checkStatusList accepts it, for
			// example ('10','12').
			sql.append(" and tie.f_status in  " + checkStatusList(status) + "  ");
		}
		if (date != null && !"".equals(date)) {
			sql.append(" and tie.f_d_date = '" + escapeSql(date) + "' ");
		}
		if (org1 != null && !"".equals(org1)) {
			sql.append(" and tie.f_d_org = '" + escapeSql(org1) + "' ");
		}
		if (!FrameUtil.isEmpty(orderby)) {
			sql.append("order by ").append(checkOrderBy(orderby));
		}
		// Paging here is optional: if page or limit is missing, all matching rows are returned.
		if (page != null && limit != null) {
			sql.append(" limit  ").append((page - 1) * limit).append(",").append(limit);
		}
		logger.info("sql:" + sql);
		List<Map<String, Object>> list = inputQueryService.getInputExamineHistoryList(sql.toString());
		return list;
	}

	/**
	 * 审核历史数据条数
	 * 
	 * @param status
	 * @param date
	 * @param org
	 * @return int
	 */
	@RequestMapping(value = "get_examine_history_rows")
	@ResponseBody
	public int getInputExamineHistoryCount(String status, String date, String org) throws Exception {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT  count(1)  FROM  ");
		sql.append(" t_input_examine tie,t_org to1,t_input_template tit ");
		sql.append(" WHERE tie.f_tmp_id = tit.f_tmp_id AND tie.F_D_ORG = to1.f_org_code ");
		sql.append(" and 1=1  and  tie.f_status  BETWEEN  9 AND 16  ");
		if (status != null && !"".equals(status)) {
			sql.append(" and tie.f_status in " + checkStatusList(status) + "  ");
		}
		if (date != null && !"".equals(date)) {
			sql.append(" and tie.f_d_date = '" + escapeSql(date) + "' ");
		}
		if (org != null && !"".equals(org)) {
			sql.append(" and tie.f_d_org = '" + escapeSql(org) + "' ");
		}
		// Runs the count statement through getTemplateCheckUserCount, the same service method the
		// check-user count uses.
		return inputQueryService.getTemplateCheckUserCount(sql.toString());
	}

	/**
	 * @Description: 获取调度列表
	 * @param templ
	 * @param date
	 * @param org
	 * @param page
	 * @param limit
	 * @return List<Map<String,Object>>
	 * @throws Exception
	 */
	@RequestMapping(value = "get_schedule_list")
	@ResponseBody
	public List<Map<String, Object>> getScheduleList(String templ, String date, String org, Integer page,
			Integer limit) throws Exception {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT tie.f_exam_id examineId,tie.f_d_date date,to1.f_name orgName,tit.f_tmp_name templateName,"
				+ "case when ts.type=2 then '已入库' when ts.type=1 then '未入库' end scheStatus,ts.post_num scheNum ");
		// The inner join on t_scheduling leaves out examines that have no scheduling row; ts.type
		// 2 is shown as stored and 1 as not stored.
		sql.append(
				" FROM t_input_examine tie,t_org to1,t_input_template tit," + "t_scheduling ts" + " WHERE tie.f_tmp_id = tit.f_tmp_id AND "
						+ "tie.F_D_ORG = to1.f_org_code and tie.f_exam_id = ts.exame_id");
		if (templ != null && !"".equals(templ)) {
			// Here templ is matched against the template name, unlike get_tmpcheck_list, where it
			// is a template id.
			sql.append(" and tit.f_tmp_name = '"+escapeSql(templ)+"'");
		}
		if (date != null && !"".equals(date)) {
			sql.append(" and tie.f_d_date = '" + escapeSql(date) + "' ");
		}
		if (org != null && !"".equals(org)) {
			sql.append(" and tie.F_D_ORG = '" + escapeSql(org) + "' ");
		}
		sql.append(" limit  ").append((page - 1) * limit).append(",").append(limit);
		List<Map<String, Object>> list = inputQueryService.getScheduleList(sql.toString());
		return list;
	}

	/**
	 * 
	 * @Description: 获取调度列表条数
	 * @param templ
	 * @param date
	 * @param org
	 * @return int
	 * @throws Exception
	 */
	@RequestMapping(value = "get_schedule_list_rows")
	@ResponseBody
	public int getScheduleCount(String templ, String date, String org) throws Exception {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT count(1)  FROM  ");
		sql.append(" t_input_examine tie,t_org to1,t_input_template tit,"
				+ "t_scheduling ts " + " WHERE tie.f_tmp_id = tit.f_tmp_id"
				+ " AND tie.F_D_ORG = to1.f_org_code " + "and tie.f_exam_id = ts.exame_id ");
		if (templ != null && !"".equals(templ)) {
			sql.append(" and tit.f_tmp_name = '"+escapeSql(templ)+"'");
		}
		if (date != null && !"".equals(date)) {
			sql.append(" and tie.f_d_date = '" + escapeSql(date) + "' ");
		}
		if (org != null && !"".equals(org)) {
			sql.append(" and tie.F_D_ORG = '" + escapeSql(org) + "' ");
		}
		return inputQueryService.getScheduleCount(sql.toString());
	}

	@RequestMapping(value = "querydata")
	@ResponseBody
	public List<Map<String, Object>> queryData(String id, int page, int limit) {
		Examine examine = metaService.getExamineById(id);
		Template template = metaService.getTemplateById(examine.getTemplateId());
		List<TemplateField> fields = metaService.getTemplateFields(template.getId());
		// Looks up examine, then template, then fields, and converts the page into an offset, so
		// page 2 with limit 20 starts at row 20.
		return inputQueryService.queryData(template.getTableName(), fields, id, (page - 1) * limit, limit);
	}

	@RequestMapping(value = "querydatarows", produces = "application/json;charset=UTF-8")
	@ResponseBody
	public int queryDataRows(String id) {
		Examine examine = metaService.getExamineById(id);
		Template template = metaService.getTemplateById(examine.getTemplateId());
		List<TemplateField> fields = metaService.getTemplateFields(template.getId());
		// With no template fields there are no columns to query, so error() is called and 0 is
		// returned instead of querying the table.
		if (fields.size() < 1) {
			error("未找到对应模板数据，请联系开发人员！");
			return 0;
		}
		return inputQueryService.queryDataRowss(template.getTableName(), fields, id);
	}

	/**
	 * @Description: 根据ID，获取填报模板定义
	 * @param id
	 * @param request
	 * @return FrameTable
	 */
	@RequestMapping(value = "get_table_def_exam")
	@ResponseBody
	public FrameTable getFrameTableDefineExam(String id, HttpServletRequest request) {
		return inputQueryService.getFrameTableDefineTempl(id);
	}

	private static String escapeSql(String value) {
		// Doubles backslashes and single quotes, so a\b'c becomes a\\b''c. The value must not be
		// null; every caller checks for null or empty first.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	private static String checkStatusList(String status) {
		// Accepts only a parenthesised, comma-separated list of numbers, each optionally in single
		// quotes: ('10', '12') and (9,13) pass, but 10,12 without parentheses throws.
		if (!status.matches("\\(\\s*'?\\d+'?(\\s*,\\s*'?\\d+'?)*\\s*\\)")) {
			throw new IllegalArgumentException("status");
		}
		return status;
	}

	private static String checkOrderBy(String orderby) {
		// Accepts comma-separated column names (letters, digits, underscores, dots), each
		// optionally followed by asc or desc in any case: tie.f_d_date desc, f_op_date passes,
		// while a trailing semicolon throws.
		if (!orderby.matches("[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*")) {
			throw new IllegalArgumentException("orderby");
		}
		return orderby;
	}
	
}
