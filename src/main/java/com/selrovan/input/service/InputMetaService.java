/*
 * Backs the data-entry template and review-package ("examine") workflow. It builds grid
 * definitions (FrameTable) from template field metadata and runs paged SQL over each template's
 * data table and over t_input_examine. It also moves packages through numeric status codes,
 * writing ExamineRecord audit rows, log entries and, when a package reaches status 9 or 10,
 * Scheduling rows. Queries are assembled as strings and run through baseDAO or sqlDAO. The
 * org-tree helpers getChildCode and getChildCodes fill the instance sets listOrg and listOrgs,
 * which the list and count methods clear, fill and then read while assembling SQL, so those sets
 * carry state between calls on this one bean.
 */
package com.selrovan.input.service;

import com.common.util.Base64Util;
import com.common.util.UUIDUtils;
import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.framework.context.RequestContext;
import com.bralemex.framework.exception.ErrorMessage;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.FrameUtil;
import com.bralemex.framework.util.StringUtil;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.logger.service.LogService;
import com.bralemex.mybaits.freesql.dao.FreeSqlDAO;
import com.bralemex.privilege.hibernate.dao.OrgMgrDAO;
import com.bralemex.privilege.hibernate.model.OrgMgr;
import com.selrovan.input.dao.ExamineDAO;
import com.selrovan.input.dao.ExamineRecordDAO;
import com.selrovan.input.dao.ExamineStatusDAO;
import com.selrovan.input.dao.TemplateDAO;
import com.selrovan.input.dao.TemplateFieldDAO;
import com.selrovan.input.frametable.Column;
import com.selrovan.input.frametable.FrameTable;
import com.selrovan.input.model.Examine;
import com.selrovan.input.model.ExamineRecord;
import com.selrovan.input.model.ExamineStatus;
import com.selrovan.input.model.Scheduling;
import com.selrovan.input.model.Template;
import com.selrovan.input.model.TemplateField;
import com.selrovan.input.model.TemplateTable;
import com.selvodex.input.dao.SchedulingDAO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Spring registers one shared instance under the name inputMetaService, and every DAO below is
 * field-injected into it. Because of that, the instance sets listOrg and listOrgs declared further
 * down are reused by every call that reaches this bean.
 */
@Service("inputMetaService")
public class InputMetaService {

	private Logger logger = Logger.getLogger(InputMetaService.class);

	/**
	 * getFirstStatus and getLastStatus join these pieces into session keys as prefix + type +
	 * suffix. For example, type "2" gives "session_attr_exam_status_2_last", so each session
	 * caches at most one first and one last ExamineStatus per type.
	 */
	private static final String session_attr_exam_status_prefix = "session_attr_exam_status_";
	private static final String session_attr_exam_status_first_suffix = "_first";
	private static final String session_attr_exam_status_last_suffix = "_last";
	@Autowired
	private TemplateDAO templateDAO;

	@Autowired
	private TemplateFieldDAO fieldDAO;

	@Autowired
	private ExamineDAO examineDAO;

	@Autowired
	private ExamineStatusDAO statusDAO;

	@Autowired
	private ExamineRecordDAO recordDAO;

	@Autowired
	private LogService logService;

	/**
	 * Most raw SQL and HQL in this class runs through baseDAO. findSQLObject serves single-column
	 * results, and is cast to List<Object[]> for two-column rows. findSQLArray serves multi-column
	 * rows, and executeUpdateSql serves writes.
	 */
	@Autowired
	BaseDAO<?> baseDAO;
	@Autowired
	OrgMgrDAO orgMgrDAO;

	@Autowired
	private SchedulingDAO schedulingDAO;

	/**
	 * getChildCode and getChildCodes use this DAO to walk the organisation tree, fetching the
	 * children of a code with getOrgByPCode.
	 */
	@Autowired
	private OrgMgrDAO orgMgrDao;

	/**
	 * Paged access that returns rows as column-name maps: query(sql, start, count) takes a
	 * starting row and a row count, and queryRows returns a row count for the same kind of SQL.
	 */
	@Autowired
	private FreeSqlDAO sqlDAO;

	/**
	 * Orders template fields by ascending getCol(). For example, fields at columns 3 and 1 compare
	 * as 3 - 1 = 2, so the field at column 1 sorts first.
	 */
	class ComparatorTemplateField implements Comparator<TemplateField> {

		@Override
		public int compare(TemplateField f1, TemplateField f2) {
			return (f1.getCol() - f2.getCol());
		}
	}

	/**
	 * Column names shared by the template data tables. backupsqueryData uses F_D_ORG to swap an
	 * organisation code in each returned row for the organisation's name.
	 */
	private static final String DATA_D_DATE = "F_D_DATE";
	private static final String DATA_D_ORG = "F_D_ORG";
	private static final String DATA_TEMP_ID = "F_TEMP_ID";
	private static final String DATA_EXAM_ID = "F_EXAM_ID";
	private static final String DATA_STATUS = "STATUS";
	private static final String DATA_ENTER_PERSON = "ENTER_PERSON";
	private static final String DATA_VERIFY_PERSON = "VERIFY_PERSON";
	private static final String DATA_CREATE_DATE = "CREATE_DATE";
	private static final String DATA_CHECK_DATE = "CHECK_DATE";
	private static final String DATA_EXT1 = "EXT";// ext1更换成实际录入人员

	private static final String QUERY = "Q";
	private static final String UPDATE = "U";
	private static final String DELETE = "D";
	private static final String INSERT = "I";
	private static final Object DATA_ZERO = "0";
	private static final Object DATA_QUERY = "q";

	/**
	 * Runs caller-supplied HQL, binding the list elements as positional parameters in list order.
	 */
	public List<Template> getSetCheckTemplate(String Hql, List list) {
		return baseDAO.findHQLObject(Hql, list.toArray());

	}

	// 判断用户是否有审核权限
	public int getOrgPermission(String sql) {
		// Expects the SQL to return at least one row whose first value is numeric, such as a
		// count. An empty result throws IndexOutOfBoundsException, and non-numeric text throws
		// NumberFormatException.
		List<Object> listCount = baseDAO.findSQLObject(sql.toString());
		return Integer.valueOf(listCount.get(0).toString());
	}

	/**
	 * Resolves the physical table name from a TemplateTable id, then reads the Oracle dictionary
	 * views USER_TAB_COLUMNS and USER_COL_COMMENTS. Each result row is column name, data type,
	 * data length and comment.
	 */
	public List<Object> getTemplateTableFields(String id) {

		String tableName;
		String sql = "SELECT DISTINCT T.COLUMN_NAME, T.DATA_TYPE,T.DATA_LENGTH , P.COMMENTS ";
		sql += "FROM USER_TAB_COLUMNS T,USER_COL_COMMENTS P WHERE T.TABLE_NAME=P.TABLE_NAME AND T.TABLE_NAME=?";
		tableName = getTemplateTableById(id).getName();
		return baseDAO.findSQLObject(sql, new Object[] { tableName });

	}

	public TemplateTable getTemplateTableById(String id) {
		String hql = "from TemplateTable t where t.id= ?";
		// get(0) assumes the id exists; an unknown id throws IndexOutOfBoundsException instead of
		// returning null.
		return (TemplateTable) this.baseDAO.findHQLObject(hql, new Object[] { id }).get(0);
	}

	/**
	 * Returns only the templates linked to the user through TmpUser rows, using userId as the
	 * single bound parameter.
	 */
	public List<Template> getAllTemplate(String userId) {
		String hql = "from Template t where t.id in(select t2.templateId from TmpUser t2 where t2.userId=?)";
		return baseDAO.findHQLObject(hql, new Object[] { userId });
	}

	/**
	 * Runs the same TmpUser-based lookup as getAllTemplate(String), so both return identical lists
	 * for the same user.
	 */
	public List<Template> getbackupstempl(String userId) {
		String hql = "from Template t where t.id in(select t2.templateId from TmpUser t2 where t2.userId=?)";
		return baseDAO.findHQLObject(hql, new Object[] { userId });
	}

	/**
	 * Builds a column-only grid definition for backup data. It adds one column per template field,
	 * then appends CREATE_DATE and EXT after the last field, copying that field's width and
	 * alignment. No data URLs are set, and a template with no fields yields a bare new FrameTable.
	 */
	public FrameTable savebackupsdef(String tempId) {
		FrameTable table = new FrameTable();
		List<Column> list = new ArrayList<Column>();
		table.setColumns(list);
		TemplateField f = null;
		List<TemplateField> fields = this.getTemplateFields(tempId);
		if (fields == null || fields.size() < 1)
			return new FrameTable();
		// fx counts processed fields so the two extra columns are added exactly once. With 3
		// fields, they are appended when fx reaches 3, on the last iteration.
		int fx = 0;
		for (TemplateField f2 : fields) {
			f = f2;
			Column column = new Column();
			column.setName(f.getFieldName());
			column.setText(f.getName());
			// Width is applied only when it is present and positive, and alignment only when
			// present; otherwise the Column keeps its own defaults.
			if (!StringUtil.isEmpty(f.getWidth()) && f.getWidth() > 0)
				column.setWidth(f.getWidth());
			if (!StringUtil.isEmpty(f.getAlign()))
				column.setAlign(f.getAlign());
			list.add(column);
			fx++;
			if (fields.size() == fx) {
				Column col1 = new Column();
				col1.setName("CREATE_DATE");
				col1.setText("创建时间");
				col1.setWidth(f.getWidth());
				col1.setAlign(f.getAlign());
				list.add(col1);
				Column col2 = new Column();
				col2.setName("EXT");
				col2.setText("修改人");
				col2.setWidth(f.getWidth());
				col2.setAlign(f.getAlign());
				list.add(col2);
			}
		}
		return table;
	}

	/**
	 * Grid definition for the backup view. It has one column per field, then hidden STATUS and
	 * HIDE_ID, then visible CREATE_DATE and EXT, all copying the last field's width and alignment.
	 * It also builds data and row-count URLs that carry the template, the current user's name,
	 * status, typeflag, the encoded filter and compileStatus.
	 */
	public FrameTable getFrameTablebackup(String templateId, String sqlString, String date, String org, Integer page,
			Integer limit, Integer status, String typeflag, HttpSession session, String compileStatus, String editPerson)
					throws Exception {

		FrameTable table = new FrameTable();
		int fx = 0;
		List<Column> cols = new ArrayList<Column>();
		table.setColumns(cols);
		TemplateField f = null;
		List<TemplateField> fields = this.getTemplateFields(templateId);
		if (fields == null || fields.size() < 1)
			return new FrameTable();
		for (TemplateField f2 : fields) {
			f = f2;
			Column col = new Column();
			col.setName(f.getFieldName());
			col.setText(f.getName());
			if (!StringUtil.isEmpty(f.getWidth()) && f.getWidth() > 0)
				col.setWidth(f.getWidth());
			if (!StringUtil.isEmpty(f.getAlign()))
				col.setAlign(f.getAlign());
			// Each field's hidden flag is copied only when present, so fields without one keep the
			// Column default.
			if (!StringUtil.isEmpty(f.isHidden()))
				col.setHidden(f.isHidden());
			cols.add(col);
			// 添加隐藏字段
			fx++;
			if (fields.size() == fx) {
				Column col11 = new Column();
				col11.setName(DATA_STATUS);
				col11.setText("");
				col11.setWidth(f.getWidth());
				col11.setAlign(f.getAlign());
				col11.setHidden(true);
				cols.add(col11);
				Column col2 = new Column();
				col2.setName("HIDE_ID");
				col2.setText("");
				col2.setWidth(f.getWidth());
				col2.setAlign(f.getAlign());
				col2.setHidden(true);
				cols.add(col2);
				Column col3 = new Column();
				col3.setName("CREATE_DATE");
				col3.setText("创建时间");
				col3.setWidth(f.getWidth());
				col3.setAlign(f.getAlign());
				col3.setHidden(false);
				cols.add(col3);
				Column col4 = new Column();
				col4.setName("EXT");
				col4.setText("修改人");
				col4.setWidth(f.getWidth());
				col4.setAlign(f.getAlign());
				col4.setHidden(false);
				cols.add(col4);
			}
		}

		// The filter text is Base64-encoded from its UTF-8 bytes, so the whole SQL fragment
		// travels in both URLs as a single parameter value.
		sqlString = Base64Util.encode(sqlString.getBytes("utf-8"), "utf-8");
		// The user's name, not the id, is placed in the URLs; the backup queries compare this
		// value with the EXT column.
		String userId = WebUtil.getCurrentUser(session).getName();
		table.setUrl("input/backupsquerydata.do?template=" + templateId + "&userId=" + userId + "&status=" + status
				+ "&typeflag=" + typeflag + "&sqlString=" + sqlString + "&compile=" + compileStatus);

		table.setRowsurl("input/backupsquerydatarows.do?template=" + templateId + "&userId=" + userId + "&status="
				+ status + "&typeflag=" + typeflag + "&sqlString=" + sqlString + "&compile=" + compileStatus);

		return table;
	}

	/**
	 * Pages through the template's data table. Only rows with STATUS 'b' whose EXT equals userId
	 * are kept, optionally narrowed to EXT containing editPerson and by the appended sqlString
	 * condition. Each row's organisation code is then replaced by its name, and BigDecimal cells
	 * are formatted with the field patterns. The parameters date, org1, status, typeflag and
	 * compileStatus do not enter the SQL.
	 */
	public List<Map<String, Object>> backupsqueryData(Template template, List<TemplateField> fields, String date,
			String org1, int offset, int limit, Integer status, String userId, String typeflag, String sqlString,
			String compileStatus, String editPerson) throws Exception {
		StringBuffer sql = new StringBuffer("");
		if (template != null && !"".equals(template.getTableName())) {
			sql.append("select *  from " + template.getTableName() + "  t where 1=1 ");
			// 根据实际录入人员只能查询到自己的数据
			sql.append(" and t.STATUS = 'b' " + "and t.EXT='" + userId + "' ");
			if (!StringUtils.isEmpty(editPerson)) {
				sql.append(" and t.EXT like '%" + editPerson + "%' ");
			}
			if (!StringUtils.isEmpty(sqlString)) {
				sql.append(" and " + sqlString + " ");
			}
		}

		List<Map<String, Object>> queryList = null;
		// offset is a 1-based page number here. For example, page 3 with limit 20 starts at row (3
		// - 1) * 20 = 40.
		queryList = sqlDAO.query(sql.toString(), (offset - 1) * limit, limit);
		for (Map<String, Object> qmap : queryList) {
			// Rows whose F_D_ORG is null or blank are skipped. When t_org has no match, the code
			// stays in the row; otherwise it is overwritten with the first name found.
			if (qmap.containsKey(DATA_D_ORG)) {
				String orgValue = (String) qmap.get(DATA_D_ORG);
				if (orgValue == null || "".equals(orgValue))
					continue;
				String orgSql = "SELECT f_name FROM t_org o WHERE o.f_org_code= '" + orgValue + "'";
				logger.info("orgSql:" + orgSql);
				List<String> orgName = (List<String>) baseDAO.findSQLObject(orgSql);
				if (orgName.size() > 0)
					qmap.put(DATA_D_ORG, orgName == null ? "" : orgName.get(0));
			}
		}
		// Formatting runs before the size check. An empty result is returned as a fresh
		// zero-capacity list, not the DAO's own list.
		formatData(fields, queryList);
		if (queryList.size() < 1)
			return new ArrayList<Map<String, Object>>(0);
		else
			return queryList;
	}

	/**
	 * Counts rows for the backup grid. With typeflag "query", it applies the same STATUS 'b' and
	 * EXT filters as backupsqueryData. Otherwise it filters by compileStatus, still limited to
	 * rows whose EXT equals userId. When template is null or its table name is empty, the SQL
	 * string stays empty.
	 */
	public int backupsqueryDataRows(Template template, List<TemplateField> fields, String date, String org1,
			String userId, String typeflag, String compileStatus, String sqlString, String editPerson) {
		StringBuffer sql = new StringBuffer("");
		if (template != null && !"".equals(template.getTableName())) {
			if ("query".equals(typeflag)) {
				sql.append("select *  from " + template.getTableName() + " t where 1=1 ");
				sql.append(" and t.STATUS = 'b' " + "and t.EXT='" + userId + "' ");

				if (!StringUtils.isEmpty(editPerson)) {
					sql.append(" and t.EXT like '%" + editPerson + "%' ");
				}
				if (!StringUtils.isEmpty(sqlString)) {
					// Wrapping the filter in parentheses keeps any OR inside sqlString bound
					// together with the STATUS and EXT conditions before it.
					sql.append(" and (" + sqlString + ") ");
				}
			} else {
				sql.append("select *  from " + template.getTableName() + " t where 1=1 ");

				// compileStatus "x" selects both STATUS '0' and '1'; any other value is matched
				// exactly. For example, "0" yields " and t.STATUS = '0'".
				if (!StringUtils.isEmpty(compileStatus) && compileStatus.equals("x")) {

					sql.append(" and t.STATUS in ('0','1') ");
				} else {
					sql.append(" and t.STATUS = '" + compileStatus + "'");
				}
				sql.append(" and t.EXT='" + userId + "' ");
				if (!StringUtils.isEmpty(sqlString)) {
					sql.append(" and (" + sqlString + ") ");
				}

			}

		}

		return sqlDAO.queryRows(sql.toString());
	}

	/**
	 * Maps each field name to its format pattern, then rewrites every BigDecimal cell whose column
	 * has a non-empty pattern as a formatted string. For example, pattern "#,##0.00" turns 1234.5
	 * into "1,234.50". Other cells, and BigDecimals without a pattern, are written back unchanged.
	 */
	private void formatData(List<TemplateField> fields, List<Map<String, Object>> queryList) {
		Map<String, String> fieldFmtPatterns = new HashMap<String, String>();
		for (TemplateField tmpField : fields) {
			fieldFmtPatterns.put(tmpField.getFieldName(), tmpField.getFmtPattern());
		}
		// The pattern map is built before this check, so fields must be non-null even when there
		// are no rows.
		if (queryList == null || queryList.size() <= 0)
			return;
		for (Map<String, Object> valueMap : queryList) {
			for (Map.Entry<String, Object> entry : valueMap.entrySet()) {
				Object value = entry.getValue();
				if (value instanceof BigDecimal) {
					BigDecimal b = (BigDecimal) value;
					b.setScale(4, BigDecimal.ROUND_HALF_UP);
					String pattern = fieldFmtPatterns.get(entry.getKey());
					if (!FrameUtil.isEmpty(pattern)) {
						DecimalFormat df = new DecimalFormat(pattern);
						value = df.format(b);
					}
				}
				// Entry.setValue replaces the cell in place without structurally changing the map,
				// so writing during iteration does not raise ConcurrentModificationException.
				entry.setValue(value);
			}
		}
	}

	public List<Template> getAllTemplateByParam(String Hql, List list) {
		String hql = "from Template t where t.id in(select t2.templateId from TmpUser t2 where t2.userId=?)";
		// The caller's HQL and parameter list are passed straight to
		// templateDAO.getTemplateByParams.
		return templateDAO.getTemplateByParams(Hql, list);
	}

	public List<Template> getAllTemplate(String sql, List list) {
		return templateDAO.getTemplateByParam(sql, list);
	}

	public Template getTemplateById(String id) {
		return templateDAO.getTemplateById(id);
	}

	public List<TemplateField> getTemplateFields(String templateId) {
		return fieldDAO.getTemplateFields(templateId);
	}

	public List<Examine> getExamineByTempl(String templateId) {
		return examineDAO.getExamineByTempl(templateId);
	}

	public Examine getExamineById(String id) {
		return examineDAO.getExamineById(id);
	}

	public List<Examine> getExamineByBatch(String templateId, String dDate, String dOrg) {
		return examineDAO.getExamineByBatch(templateId, dDate, dOrg);
	}

	public List<Examine> getExamineByBatch2(String templateId, String dDate, String dOrg, String userid) {
		return examineDAO.getExamineByBatch2(templateId, dDate, dOrg, userid);
	}

	/**
	 * Inserts the package, then writes its first ExamineRecord with memo "导入" and the package's
	 * status as the new status. The record reads examine.getId() after the insert. A package
	 * inserted with status "12" gets scheduling rows at once.
	 */
	public void insertExamine(Examine examine) {
		examineDAO.insert(examine);

		ExamineRecord record = new ExamineRecord();
		record.setExamineId(examine.getId());
		record.setMemo("导入");
		record.setNewStatus(examine.getStatus());
		record.setOpDate(new Date());
		record.setOpUserCode(examine.getOpUserCode());
		record.setOpUserName(examine.getOpUserName());

		recordDAO.insertRecord(record);
		if ("12".equals(examine.getStatus())) {// 无需审核的数据包直接生成入库调度任务
			// The template is loaded only to get its data-table name, so insertSchedulings can
			// find the rows tagged with this package's id.
			insertSchedulings(templateDAO.getTemplateById(examine.getTemplateId()).getTableName(),
					examine.getTemplateId(), examine.getId());
		}
	}

	public void updateExamine(Examine examine) {
		examineDAO.update(examine);
	}

	/**
	 * Lists the distinct names of templates that have at least one t_scheduling row, joined on
	 * temp_id. The SQL is fixed, so the argument does not affect the result.
	 */
	public List<Object[]> getAllScheduleTemplate(String sql) {
		StringBuilder sb = new StringBuilder();
		sb.append("select DISTINCT t.f_tmp_name from t_input_template t,t_scheduling t1 where t1.temp_id = t.f_tmp_id");
		return baseDAO.findSQLArray(sb.toString());
	}

	public List<Map<String, Object>> getExamineList(String template, String date, String org, String status,
			String orderby, int offset, int limit) {
		return examineDAO.queryExamine(template, date, org, status, orderby, offset, limit);
	}

	/**
	 * Pages through packages visible to the current user. The status id is resolved to an
	 * ExamineStatus whose opration field lists one or two comma-separated codes, such as "3,4",
	 * and those codes filter f_status. Template, date and org filters are added only when given,
	 * and every value is bound in the same order as its placeholder.
	 */
	public List<Map<String, Object>> getExamineLists(String template, String date, String org1, String status,
			int offset, int limit, HttpSession session) {
		StringBuilder sb = new StringBuilder();
		sb.append("");
		ExamineStatus examineStatus = statusDAO.getStatus(status);
		String opration = examineStatus.getOpration();
		String[] op = opration.split(",");

		List<String> list = new ArrayList<String>();
		sb.append(
				"select e.f_exam_id,e.f_d_date,o.f_name,e.f_d_org,e.f_op_date,e.f_op_user_name,e.f_memo ,e.f_op_user_code,e.f_status,t.f_tmp_name,e.f_tmp_id");
		sb.append(
				" from  t_input_template t RIGHT JOIN  t_input_examine e  on e.f_tmp_id = t.f_tmp_id LEFT JOIN t_org o on e.f_d_org = o.f_org_code ");
		sb.append(" where 1=1 ");

		String userId = WebUtil.getCurrentUser(session).getId();

		// The template restriction through t_tmp_user applies only when the session user has an
		// id; otherwise packages of every template are eligible.
		if (!StringUtils.isEmpty(userId)) {
			sb.append(" and t.f_tmp_id in(select t2.template_id from t_tmp_user t2 where t2.user_id= ?)");
			list.add(userId);
		}

		if (!StringUtils.isEmpty(template)) {
			sb.append("and e.f_tmp_id = ? ");
			list.add(template);
		}
		if (!StringUtils.isEmpty(date)) {
			sb.append(" and e.f_d_date=? ").append("");
			list.add(date);
		}
		if (!StringUtils.isEmpty(org1)) {
			sb.append(" and o.f_org_code=? ").append("");
			list.add(org1);
		}
		// Only the first two codes of opration are used. For example, "3,4" becomes (e.f_status =
		// '3' or e.f_status = '4'), and a single code "5" becomes e.f_status = '5'.
		if (op.length > 1) {
			sb.append(" and (e.f_status = ?");
			sb.append(" or e.f_status = ? )");
			list.add(op[0]);
			list.add(op[1]);
		} else {
			sb.append(" and e.f_status = ? ");
			list.add(op[0]);
		}
		// offset is a row offset here, not a page number. For example, offset 40 and limit 20
		// produce "limit 40,20".
		sb.append("limit " + offset + "," + limit);
		List<Object[]> objList = baseDAO.findSQLArray(sb.toString(), list.toArray());

		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		// Array indexes follow the select-list order. statusStr is the name of the requested
		// status for every row, not a per-row lookup of row[8].
		for (Object[] row : objList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", row[0]);
			map.put("dDate", row[1]);
			map.put("dOrgStr", row[2]);
			map.put("dOrg", row[3]);
			String d = FrameUtil.datetime2Str((Date) row[4]);
			map.put("opDateStr", d);
			map.put("opUserName", row[5]);
			map.put("memo", row[6]);
			map.put("opUserCode", row[7]);
			map.put("statusStr", examineStatus.getName());
			map.put("status", row[8]);
			map.put("tempName", row[9]);
			map.put("templateId", row[10]);

			data.add(map);
		}
		return data;
	}

	/**
	 * Applies the same filters as getExamineLists but no limit. It counts by fetching every
	 * matching row and returning the list size.
	 */
	public int queryExamineRow(String template, String date, String org1, String status, int offset, int limit,
			HttpSession session) {
		StringBuilder sb = new StringBuilder();
		sb.append("");
		ExamineStatus examineStatus = statusDAO.getStatus(status);
		String opration = examineStatus.getOpration();
		String[] op = opration.split(",");

		List<String> list = new ArrayList<String>();
		sb.append(
				"select e.f_exam_id,e.f_d_date,o.f_name,e.f_d_org,e.f_op_date,e.f_op_user_name,e.f_memo ,e.f_op_user_code,e.f_status,t.f_tmp_name");
		sb.append(
				" from  t_input_template t RIGHT JOIN  t_input_examine e  on e.f_tmp_id = t.f_tmp_id LEFT JOIN t_org o on e.f_d_org = o.f_org_code ");
		sb.append(" where 1=1 ");

		String userId = WebUtil.getCurrentUser(session).getId();

		if (!StringUtils.isEmpty(userId)) {
			sb.append(" and t.f_tmp_id in(select t2.template_id from t_tmp_user t2 where t2.user_id= ?)");
			list.add(userId);
		}

		if (!StringUtils.isEmpty(template)) {
			sb.append("and e.f_tmp_id = ? ");
			list.add(template);
		}
		if (!StringUtils.isEmpty(date)) {
			sb.append(" and e.f_d_date=? ").append("");
			list.add(date);
		}
		if (!StringUtils.isEmpty(org1)) {
			sb.append(" and o.f_org_code=? ").append("");
			list.add(org1);
		}
		if (op.length > 1) {
			sb.append(" and (e.f_status = ?");
			sb.append(" or e.f_status = ?)");
			list.add(op[0]);
			list.add(op[1]);
		} else {
			sb.append(" and e.f_status =? ");
			list.add(op[0]);
		}
		List<Object[]> objList = baseDAO.findSQLArray(sb.toString(), list.toArray());
		return objList.size();
	}

	/**
	 * Counts packages for a reviewer at flow level 1, 2 or 3, taken from the status argument. When
	 * a template is given, the match is on that template, plus the org subtree of org1 if one is
	 * given. When no template is given, the match is on every template and org in the user's
	 * active t_tmpcheck_user rows at that level, with org subtrees expanded. Date and status-code
	 * filters are bound parameters; template and org lists are inlined as quoted literals.
	 */
	public int queryNewExamineRow(String template, String date, String org1, String status, int offset, int limit,
			HttpSession session) {

		Set<String> orglist2 = new HashSet<String>();
		// listOrgs is an instance field filled by getChildCodes, so it is emptied first to drop
		// codes left by an earlier call.
		if (!listOrgs.isEmpty() || listOrgs.size() > 0) {
			listOrgs.clear();
		}
		StringBuffer sb = new StringBuffer();
		sb.append("");
		List<Object[]> tmp = new ArrayList<Object[]>();
		ExamineStatus examineStatus = statusDAO.getStatus(status);
		String opration = examineStatus.getOpration();
		String[] op = opration.split(",");
		List<String> list = new ArrayList<String>();
		String flowLevel = null;
		// Any status other than "1", "2" or "3" returns 0 before the main query runs. The status
		// lookup above it has already happened by then.
		if (status.equals("1")) {
			flowLevel = status;
		} else if (status.equals("2")) {
			flowLevel = status;
		} else if (status.equals("3")) {
			flowLevel = status;
		} else {
			return 0;
		}
		sb.append("select e.f_exam_id");
		sb.append(
				" from  t_input_template t RIGHT JOIN  t_input_examine e  on e.f_tmp_id = t.f_tmp_id LEFT JOIN t_org o on e.f_d_org = o.f_org_code ");
		sb.append(" where 1=1 ");

		String userId = WebUtil.getCurrentUser(session).getId();

		if (!StringUtils.isEmpty(template)) {
			if (!StringUtil.isEmpty(org1)) {
				sb.append("and e.f_tmp_id = ? ");
				list.add(template);
				// Adds org1 and all its descendants to listOrgs. For example, A with children B
				// and C, and D under B, yields {A, B, C, D} in HashSet order.
				this.getChildCodes(template, userId, org1, flowLevel);
				if (listOrgs.size() > 0) {
					sb.append("and e.f_d_org in (");

					for (String str : listOrgs) {
						sb.append("'" + str + "',");
					}

					// Each code is appended as 'code', and the last comma is removed, so 'A','B',
					// becomes 'A','B' before the closing parenthesis.
					sb.deleteCharAt(sb.lastIndexOf(","));
					sb.append(")");
				}
			} else {
				// Active reviewer assignments for this user, level and template, each row being
				// (template id, org code).
				tmp = this.getTmpcheckByuserId(userId, flowLevel, template);
				if (tmp.size() > 0) {
					// Every row here shares the requested template id, so the first row's id is
					// used. Each row's org is then expanded into listOrgs.
					String tmps = (String) tmp.get(0)[0];
					sb.append(" and e.f_tmp_id = '" + tmps + "' ");
					for (int i = 0; i < tmp.size(); i++) {
						this.getChildCodes(template, userId, (String) tmp.get(i)[1], flowLevel);
					}
					if (listOrgs.size() > 0) {
						sb.append("and e.f_d_org in (");
						for (String str : listOrgs) {
							sb.append("'" + str + "',");
						}
						sb.deleteCharAt(sb.lastIndexOf(","));
						sb.append(")");
						// This branch empties listOrgs after use; the other branches leave it
						// filled until the next call clears it at the start.
						listOrgs.clear();
					}

				} else {
					// With no assignment, the template filter becomes f_tmp_id = '', which
					// excludes every package that has a template id.
					sb.append(" and e.f_tmp_id = '' ");
				}
			}

		} else {
			List<Object[]> tmps = new ArrayList<Object[]>();
			// Assigned orgs go into a set first, so an org shared by several templates is expanded
			// only once.
			if (StringUtils.isEmpty(org1)) {
				tmps = this.getTmpcheckByuserId(userId, flowLevel);
				if (tmps.size() > 0) {
					sb.append(" and e.f_tmp_id in (");
					for (int i = 0; i < tmps.size(); i++) {
						sb.append("'" + (String) tmps.get(i)[0] + "',");
						orglist2.add((String) tmps.get(i)[1]);

					}
					for (String string : orglist2) {
						this.getChildCodes(template, userId, string, flowLevel);
					}
					sb.deleteCharAt(sb.lastIndexOf(","));
					sb.append(")");
					if (listOrgs.size() > 0) {
						sb.append("and e.f_d_org in (");
						for (String str : listOrgs) {
							sb.append("'" + str + "',");
						}
						sb.deleteCharAt(sb.lastIndexOf(","));
						sb.append(")");
					}
				} else {
					sb.append(" and e.f_tmp_id = '' ");
				}
			} else {
				tmps = this.getTmpcheckByuserIdorg(userId, flowLevel, org1);
				if (tmps.size() > 0) {
					sb.append(" and e.f_tmp_id in (");
					for (int i = 0; i < tmps.size(); i++) {
						sb.append("'" + (String) tmps.get(i)[0] + "',");
						orglist2.add((String) tmps.get(i)[1]);

					}
					for (String string : orglist2) {
						this.getChildCode(template, userId, string, flowLevel);
					}
					sb.deleteCharAt(sb.lastIndexOf(","));
					sb.append(")");
					if (listOrgs.size() > 0) {
						sb.append("and e.f_d_org in (");
						for (String str : listOrgs) {
							sb.append("'" + str + "',");
						}
						sb.deleteCharAt(sb.lastIndexOf(","));
						sb.append(")");
					}
				} else {
					sb.append(" and e.f_tmp_id = '' ");
				}
			}
		}
		if (!StringUtils.isEmpty(date)) {
			sb.append(" and e.f_d_date=? ").append("");
			list.add(date);
		}
		if (op.length > 1) {
			// The two-code case is bound as IN (?, ?); for example, "3,4" matches f_status '3' or
			// '4'.
			sb.append(" and e.f_status in(?,?)");

			list.add(op[0]);
			list.add(op[1]);
		} else {
			sb.append(" and e.f_status = ? ");
			list.add(op[0]);
		}
		// The count is the size of the fully fetched list; an empty result returns 0.
		List<Object[]> objList = baseDAO.findSQLArray(sb.toString(), list.toArray());
		if (objList.size() > 0) {
			return objList.size();
		}

		return 0;
	}

	public int getExamineRows(String template, String date, String org, String status) {
		return examineDAO.queryExamineRows(template, date, org, status);
	}

	/**
	 * Approves one package. The new code depends on the template's check flow. For flow "1": 3→9
	 * and 4→10, with any other status giving 0. For flow "2": 5→9, 6→10, and otherwise +2, so 4→6.
	 * For flow "3": always +2, so 5→7. The verifier name and time of the matching level are
	 * stamped on the package. At 9 or 10, scheduling rows are created. Exceptions from the final
	 * steps are logged and not rethrown.
	 */
	public void updatePassExamine(String id, String memo, String type, String tempId) {
		Examine examine = getExamineById(id);
		boolean flag = false;
		// The stored status must be numeric; otherwise parseInt throws before anything changes.
		int code = Integer.parseInt(examine.getStatus());
		ISecurityUser user = RequestContext.getInstance().getCurrentUser();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		Date da = new Date();
		String cx = sdf.format(da);
		int newCode = 0;

		Template templ = templateDAO.getTemplateById(tempId);
		String stus = templ.getCheckFlow();
		if (stus.trim().equals("1")) {
			if (examine.getStatus().trim().equals("3")) {
				newCode = 9;
			} else if (examine.getStatus().trim().equals("4")) {
				newCode = 10;
			}
			examine.setVerifyDateOne(cx);
			examine.setVerifyPersonOne(user.getName());
		} else if (stus.trim().equals("2")) {
			if (examine.getStatus().trim().equals("5")) {
				newCode = 9;
			} else if (examine.getStatus().trim().equals("6")) {
				newCode = 10;
			} else {
				newCode = code + 2;
			}
			examine.setVerifyDateTwo(cx);
			examine.setVerifyPersonTwo(user.getName());
		} else if (stus.trim().equals("3")) {
			newCode = code + 2;
			examine.setVerifyDateThree(cx);
			examine.setVerifyPersonThree(user.getName());
		} else {
			newCode = 0;
		}
		String tableName = templ.getTableName();

		StringBuffer tmpSql = new StringBuffer();
		tmpSql.append("UPDATE  ");
		tmpSql.append(tableName);
		tmpSql.append(" SET STATUS =  ");
		tmpSql.append(" '" + newCode + "', ");
		tmpSql.append(" VERIFY_PERSON = " + "'" + user.getName() + "'" + ",");
		tmpSql.append(" CHECK_DATE = " + "'" + cx + "' ");
		tmpSql.append(" WHERE F_EXAM_ID = " + "'" + id + "'");

		StringBuffer sql = new StringBuffer("select * from " + tableName + " t where 1 = 1 ");
		sql.append(" and t.F_EXAM_ID =?");
		baseDAO.findSQLArray(sql.toString(), new Object[] { id });
		ExamineStatus status = statusDAO.getStatus(type);
		status.getOpration().split(",");

		try {
			if (newCode == 9 || newCode == 10)// 审核流程结束时才生成调度任务
				insertSchedulings(tableName, tempId, id);
			// updateExamineWithLog stores its first int as the package status, so the package ends
			// at newCode.
			updateExamineWithLog(examine, newCode, code, "审核通过");

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Approves a batch. ids and Morestatus are parallel comma lists: the status at each index is
	 * the one the caller saw, and Morestatus needs at least as many entries as ids. SQL, records
	 * and schedules are only queued inside the loop and written after it, so any early return
	 * leaves the batch unwritten. It returns "" on success, otherwise a message.
	 */
	public String updatePassExamines(String ids, String Morestatus) {
		List<Scheduling> cheduling = new ArrayList<Scheduling>();
		List<ExamineRecord> listRecord = new ArrayList<ExamineRecord>();
		List<String> tempSql = new ArrayList<String>();
		String[] id = ids.split(",");
		String[] status = Morestatus.split(",");
		String message = "";
		for (int i = 0; i < id.length; i++) {
			Examine examine = getExamineById(id[i]);
			if (StringUtils.isEmpty(examine)) {
				message = "第" + (i + 1) + "数据包不存在";
				return message;
			} else {
				// A package whose current status differs from the status passed for it stops the
				// batch with a message naming its 1-based position.
				if (!examine.getStatus().equals(status[i])) {
					message = "第" + (i + 1) + "审核包状态已被修改,请重新选择数据";
					return message;
				}
			}

			int code = Integer.parseInt(examine.getStatus());
			ISecurityUser user = RequestContext.getInstance().getCurrentUser();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
			Date da = new Date();
			String cx = sdf.format(da);
			Integer newCode = 0;
			Integer oldCode = 0;
			try {
				Template templ = templateDAO.getTemplateById(examine.getTemplateId());
				if (StringUtils.isEmpty(templ)) {
					return "第" + (i + 1) + "条数据模版不存在";
				}
				if (StringUtils.isEmpty(templ.getCheckFlow())) {
					return "第" + (i + 1) + "条审核包级别不存在";
				}
				String stus = templ.getCheckFlow();
				StringBuffer examineBuffer = new StringBuffer();
				// Flow "1": 3→9 and 4→10, with the record's old status set equal to the new code.
				// Other statuses keep newCode and oldCode at 0.
				if (stus.trim().equals("1")) {
					examineBuffer.append("update t_input_examine set ");
					if (examine.getStatus().trim().equals("3")) {
						newCode = 9;
						oldCode = 9;
					} else if (examine.getStatus().trim().equals("4")) {
						newCode = 10;
						oldCode = 10;
					}

					examineBuffer.append(" f_verify_date_one =" + "'" + cx + "',");
					examineBuffer.append(" f_verify_person_one=" + "'" + user.getName() + "',");
					examineBuffer.append(" f_verify_name_one=" + "'" + user.getCaption() + "',");
				} else if (stus.trim().equals("2")) {
					examineBuffer.append("update t_input_examine set ");
					if (examine.getStatus().trim().equals("5")) {
						newCode = 9;
						oldCode = 11;
						examineBuffer.append(" f_verify_date_Two =" + "'" + cx + "',");
						examineBuffer.append(" f_verify_person_Two=" + "'" + user.getName() + "',");
						examineBuffer.append(" f_verify_name_two=" + "'" + user.getCaption() + "',");
					} else if (examine.getStatus().trim().equals("6")) {
						newCode = 10;
						oldCode = 12;
						examineBuffer.append(" f_verify_date_Two =" + "'" + cx + "',");
						examineBuffer.append(" f_verify_person_Two=" + "'" + user.getName() + "',");
						examineBuffer.append(" f_verify_name_two=" + "'" + user.getCaption() + "',");
					} else if (examine.getStatus().trim().equals("3")) {
						newCode = code + 2;
						oldCode = 9;
						examineBuffer.append(" f_verify_date_one =" + "'" + cx + "',");
						examineBuffer.append(" f_verify_person_one=" + "'" + user.getName() + "',");
						examineBuffer.append(" f_verify_name_one=" + "'" + user.getCaption() + "',");
					} else if (examine.getStatus().trim().equals("4")) {
						newCode = code + 2;
						oldCode = 10;
						examineBuffer.append(" f_verify_date_one =" + "'" + cx + "',");
						examineBuffer.append(" f_verify_person_one=" + "'" + user.getName() + "',");
						examineBuffer.append(" f_verify_name_one=" + "'" + user.getCaption() + "',");
					}
				} else if (stus.trim().equals("3")) {
					examineBuffer.append("update t_input_examine set ");
					newCode = code + 2;
					oldCode = newCode + 2;
					if (newCode == 5 || newCode == 6) {
						examineBuffer.append(" f_verify_date_one =" + "'" + cx + "',");
						examineBuffer.append(" f_verify_person_one=" + "'" + user.getName() + "',");

					} else if (newCode == 7 || newCode == 8) {
						examineBuffer.append(" f_verify_date_Two =" + "'" + cx + "',");
						examineBuffer.append(" f_verify_person_two=" + "'" + user.getName() + "',");
						examineBuffer.append(" f_verify_name_two=" + "'" + user.getCaption() + "',");

					} else {
						examineBuffer.append(" f_verify_date_three =" + "'" + cx + "',");
						examineBuffer.append(" f_verify_person_three=" + "'" + user.getName() + "',");
						examineBuffer.append(" f_verify_name_three=" + "'" + user.getCaption() + "',");
					}
				} else {
					return "数据状态异常";
				}

				// This statement updates every data-table row of the package with the new STATUS,
				// the verifier's name and the check time.
				String tableName = templ.getTableName();
				StringBuffer tmpSql = new StringBuffer();
				tmpSql.append("UPDATE  ");
				tmpSql.append(tableName);
				tmpSql.append(" SET STATUS =  ");
				tmpSql.append(" '" + newCode + "', ");
				tmpSql.append(" VERIFY_PERSON = " + "'" + user.getName() + "'" + ",");
				tmpSql.append(" CHECK_DATE = " + "'" + cx + "' ");
				tmpSql.append(" WHERE F_EXAM_ID = " + "'" + id[i] + "'");
				// Each data row's F_TEMP_ID becomes one Scheduling of type "1", but only when
				// newCode is 9 or 10.
				String sql = "select F_TEMP_ID from " + tableName + " WHERE F_EXAM_ID ='" + id[i] + "'";
				logger.info("sql:" + sql);
				List<Object> temp = baseDAO.findSQLObject(sql);
				// A package with no data rows queues no SQL and no record, so it is silently
				// skipped in the batch.
				if (temp.size() > 0 && !temp.isEmpty()) {
					for (int j = 0; j < temp.size(); j++) {
						Scheduling scheduling = new Scheduling();
						String temp_id = (String) temp.get(j);
						scheduling.setId(UUIDUtils.getUUID());
						scheduling.setTableId(temp_id.toString());
						scheduling.setType("1");
						scheduling.setTableName(tableName);
						scheduling.setTemp_id(examine.getTemplateId());
						scheduling.setExameId(id[i]);
						if (newCode == 9 || newCode == 10)// 审核流程结束时才生成调度任务
							cheduling.add(scheduling);
					}

					// The status and WHERE clause come last because each level branch above ends
					// its SET pieces with a trailing comma.
					examineBuffer.append(" f_status =" + "'" + newCode + "'" + " where f_exam_id =" + "'" + id[i] + "'");
					ExamineRecord record = new ExamineRecord();
					record.setId(UUID.randomUUID().toString().replace("-", ""));
					record.setExamineId(examine.getId());
					record.setMemo("");
					record.setNewStatus(String.valueOf(newCode));
					record.setOldStatus(String.valueOf(oldCode));
					record.setOpDate(new Date());
					record.setOpUserCode(user.getName());
					record.setOpUserName(user.getCaption());
					record.setOperate(examine.getMemo());
					listRecord.add(record);
					// The data-table update is queued before the t_input_examine update for each
					// package.
					tempSql.add(tmpSql.toString());
					tempSql.add(examineBuffer.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
				message = e.getMessage();
				tempSql.clear();
				listRecord.clear();
				cheduling.clear();
				return message;
			}
		}
		// The writes run in this order: schedules, then records, then the queued SQL. A failure is
		// logged and its message returned.
		try {
			if (cheduling.size() > 0 && !cheduling.isEmpty()) {
				schedulingDAO.insertSheduling(cheduling);
			}

			if (listRecord.size() > 0 && !listRecord.isEmpty()) {
				recordDAO.addRecord(listRecord);
			}

			if (tempSql.size() > 0 && !tempSql.isEmpty()) {
				baseDAO.executeUpdateSql(tempSql);

			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			message = e.getMessage();
		}
		return message;
	}

	/**
	 * Sends a package back. An even status becomes 2 and an odd one becomes 1; for example, 6→2
	 * and 7→1. The data rows get the new STATUS and backCause, and their F_EXAM_ID is blanked,
	 * detaching them from the package. Then the package and its record rows are deleted.
	 */
	public void updateRejectExamine(String id, String memo, String type, String backCause) {
		StringBuffer tmpSql = new StringBuffer();
		Examine examine = getExamineById(id);
		int code = Integer.parseInt(examine.getStatus());
		String tableName = templateDAO.getTemplateById(examine.getTemplateId()).getTableName();
		int newCode = 0;
		if (code % 2 == 0) {// 偶数
			newCode = 2;
		} else {// 奇数
			newCode = 1;
		}
		tmpSql.append("update ").append(tableName);
		tmpSql.append(" set STATUS= ?,");
		tmpSql.append("F_EXAM_ID= '',");
		tmpSql.append("F_BACK_CAUSE= ?");
		tmpSql.append(" where F_EXAM_ID = ?");
		// The WHERE clause matches on the package id, which the same statement overwrites with '',
		// so this is the only statement that can still find these rows by package.
		this.baseDAO.executeUpdateSql(tmpSql.toString(), new Object[] { String.valueOf(newCode), backCause, id });

		String sql = "delete  from  t_input_exam_record  where F_EXAM_ID= " + "'" + id + "'";
		List<String> sqls = new ArrayList<String>();
		sqls.add(sql);
		examineDAO.deleteExamine(id);
		recordDAO.deleteRecord(sqls);

	}

	/**
	 * The first int argument becomes both the stored status and the record's old status; the
	 * second becomes the record's new status. For example, (6, 10) stores status 6 and records
	 * 6→10. The log text carries the id, both codes and examine.getMemo().
	 */
	public void updateExamineWithLog(Examine examine, int oldCode, int newCode, String logName) {
		ISecurityUser user = RequestContext.getInstance().getCurrentUser();
		examine.setStatus(oldCode + "");
		examineDAO.update(examine);

		ExamineRecord record = new ExamineRecord();
		record.setExamineId(examine.getId());
		record.setMemo(logName);
		record.setNewStatus(String.valueOf(newCode));
		record.setOldStatus(String.valueOf(oldCode));
		record.setOpDate(new Date());
		record.setOpUserCode(user.getName());
		record.setOpUserName(user.getCaption());
		record.setOperate(examine.getMemo());
		recordDAO.insertRecord(record);

		StringBuffer log = new StringBuffer();
		log.append("审核数据Id：").append(examine.getId()).append(",状态码:");
		log.append(oldCode).append("->").append(newCode);
		log.append(",审批意见:").append(examine.getMemo());
		logService.insertLog("审核", logName, log.toString());
	}

	public List<ExamineStatus> getStatusByType(String type) {
		return statusDAO.getStatusByType(type);
	}

	public ExamineStatus getStatus(String id) {
		return statusDAO.getStatus(id);
	}

	public ExamineStatus getStatusByCode(String type, int code) {
		return statusDAO.getStatusByCode(type, code);
	}

	/**
	 * Cached per session and type. The first call queries the DAO and stores the result, and later
	 * calls in the same session reuse it. A null result is stored too, so the next call queries
	 * again.
	 */
	public ExamineStatus getLastStatus(String type) {
		String key = session_attr_exam_status_prefix + type + session_attr_exam_status_last_suffix;
		ExamineStatus status = (ExamineStatus) RequestContext.getInstance().getSessionObj(key);
		if (status == null) {
			status = statusDAO.getLastStatus(type);
			RequestContext.getInstance().setSessionObj(key, status);
		}
		return status;
	}

	public ExamineStatus getFirstStatus(String type) {
		String key = session_attr_exam_status_prefix + type + session_attr_exam_status_first_suffix;
		ExamineStatus status = (ExamineStatus) RequestContext.getInstance().getSessionObj(key);
		if (status == null) {
			status = statusDAO.getFirstStatus(type);
			RequestContext.getInstance().setSessionObj(key, status);
		}
		return status;
	}

	public ExamineStatus getOtherStatus(String type) {
		return statusDAO.getOtherStatus(type);
	}

	public ExamineStatus getNextStatus(String type, int code) {
		ExamineStatus status = getLastStatus(type);
		// Moving forward past the last code is refused. For example, if the last status code is 4,
		// code 4 throws is_last_step and code 3 asks the DAO for the next status.
		if (code >= status.getCode()) {
			throw new ErrorMessage("is_last_step");
		}
		return statusDAO.getNextStatus(type, code);
	}

	public ExamineStatus getPrevStatus(String type, int code) {
		ExamineStatus status = getFirstStatus(type);
		// Mirror of getNextStatus: a code at or below the first status code throws is_first_step.
		if (code <= status.getCode()) {
			throw new ErrorMessage("is_first_step");
		}
		return statusDAO.getPrevStatus(type, code);
	}

	/**
	 * Builds one column per template field, plus data and row-count URLs that carry only the
	 * template id and examId.
	 */
	public FrameTable getFrameTableDefine(String templateId, String date, String org, Integer page, Integer limit,
			Integer status, String examId) {
		FrameTable table = new FrameTable();
		List<Column> cols = new ArrayList<Column>();
		table.setColumns(cols);
		if (date != null && !"".equals(date))
			date = date.replace("-", "");

		List<TemplateField> fields = this.getTemplateFields(templateId);
		if (fields == null || fields.size() < 1)
			return new FrameTable();
		for (TemplateField f : fields) {
			Column col = new Column();
			col.setName(f.getFieldName());
			col.setText(f.getName());
			if (!StringUtil.isEmpty(f.getWidth()) && f.getWidth() > 0)
				col.setWidth(f.getWidth());

			if (!StringUtil.isEmpty(f.getAlign()))
				col.setAlign(f.getAlign());
			cols.add(col);
		}

		table.setUrl("input/querydata.do?template=" + templateId + "&id=" + examId);
		table.setRowsurl("input/querydatarows.do?template=" + templateId + "&id=" + examId);

		return table;
	}

	/**
	 * Replaces the numeric codes in each record with status names. For every status definition, a
	 * record whose new or old code appears in that status's opration list takes the status name.
	 * Codes "1" or "2" that match no definition become "待提交审核". Once a field holds a name, later
	 * definitions no longer match it. An empty list is returned unchanged.
	 */
	public List<ExamineRecord> getExamineRecordList(String examId, int offset, int limit) {
		List<ExamineRecord> list = new ArrayList<ExamineRecord>();
		list = recordDAO.getRecordByExamine(examId);
		if (list.size() > 0) {
			List<ExamineStatus> status = this.statusDAO.getExamineStatusAll();
			for (int i = 0; i < status.size(); i++) {
				for (int j = 0; j < list.size(); j++) {
					List<String> op = Arrays.asList(status.get(i).getOpration().split(","));
					if (op.contains(list.get(j).getNewStatus())) {
						list.get(j).setNewStatus(status.get(i).getName());
					} else if (!StringUtils.isEmpty(list.get(j).getNewStatus())
							&& (list.get(j).getNewStatus().trim().equals("1")
									|| list.get(j).getNewStatus().trim().equals("2"))) {
						list.get(j).setNewStatus("待提交审核");
					}
					if (op.contains(list.get(j).getOldStatus())) {
						list.get(j).setOldStatus(status.get(i).getName());
					} else if (!StringUtils.isEmpty(list.get(j).getOldStatus())
							&& (list.get(j).getOldStatus().trim().equals("1")
									|| list.get(j).getOldStatus().trim().equals("2"))) {
						list.get(j).setOldStatus("待提交审核");
					}

				}
			}
			return list;
		} else {

			return list;
		}
	}

	public int getExamineRecordRows(String examId) {
		return recordDAO.queryRecordRows(examId);
	}

	public List<Object[]> getTempList(String sql, Integer id) {
		// Binds the single Integer as the only positional parameter of the caller's SQL.
		List<Object[]> ob = baseDAO.findSQLObject(sql, new Object[] { id });
		return ob;
	}

	public List<Object[]> getTempList(String sql, Object[] obj) {
		List<Object[]> ob = baseDAO.findSQLObject(sql, obj);
		return ob;
	}

	public void updateTemp(String sql, List value) {
		// The list is bound as one positional value, not spread into separate parameters.
		baseDAO.executeUpdateSql(sql, new Object[] { value });
	}

	public void updateScheduling(Collection<String> sql) {
		schedulingDAO.updatesql(sql);
	}

	public FrameTable getFrameTableDefineData(String templId) {
		FrameTable table = new FrameTable();
		List<Column> cols = new ArrayList<Column>();

		List<TemplateField> fields = this.getTemplateFields(templId);
		if (fields == null || fields.size() < 1)
			return new FrameTable();
		for (TemplateField f : fields) {
			Column col = new Column();
			col.setName(f.getFieldName());
			col.setText(f.getName());
			if (!StringUtil.isEmpty(f.getWidth()) && f.getWidth() > 0)
				col.setWidth(f.getWidth());
			if (!StringUtil.isEmpty(f.getAlign()))
				col.setAlign(f.getAlign());
			cols.add(col);
		}
		table.setColumns(cols);

		table.setRowsurl("input/querydata.do?template=" + templId);
		table.setUrl("input/querydata.do?template=" + templId);

		return null;
	}

	/**
	 * Paged version of the reviewer package list. Its filters follow the same branches as
	 * queryNewExamineRow, but every branch expands org subtrees with getChildCode into listOrg.
	 * Each result row becomes a map with the same keys that the examine grid columns use. A status
	 * other than "1", "2" or "3" returns an empty list.
	 */
	public List<Map<String, Object>> getNewExamineList(String template, String date, String org1, String status,
			int offset, int limit, HttpSession session) {
		Set<String> orgl = new HashSet<String>();
		// listOrg persists on the bean between calls, so it is emptied first.
		if (!listOrg.isEmpty() || listOrg.size() > 0) {
			listOrg.clear();
		}
		StringBuffer sb = new StringBuffer();
		sb.append("");
		List<Object[]> tmp = new ArrayList<Object[]>();
		ExamineStatus examineStatus = statusDAO.getStatus(status);
		String opration = examineStatus.getOpration();
		String[] op = opration.split(",");

		List<String> list = new ArrayList<String>();
		String flowLevel = null;
		if (status.equals("1")) {
			flowLevel = status;
		} else if (status.equals("2")) {
			flowLevel = status;
		} else if (status.equals("3")) {
			flowLevel = status;
		} else {
			return new ArrayList<Map<String, Object>>();
		}
		sb.append("select e.f_exam_id,e.f_d_date,o.f_name,e.f_d_org,e.f_op_date,e.f_op_user_name,e.f_memo ,e.f_op_user_code,e.f_status,t.f_tmp_name,e.f_tmp_id");
		sb.append(
				" from  t_input_template t RIGHT JOIN  t_input_examine e  on e.f_tmp_id = t.f_tmp_id LEFT JOIN t_org o on e.f_d_org = o.f_org_code ");
		sb.append(" where 1=1 ");

		String userId = WebUtil.getCurrentUser(session).getId();

		if (!StringUtils.isEmpty(template)) {
			if (!StringUtil.isEmpty(org1)) {
				sb.append("and e.f_tmp_id = ? ");
				list.add(template);
				// Adds org1 and all its descendants to listOrg before they are inlined into the IN
				// list.
				this.getChildCode(template, userId, org1, flowLevel);
				if (listOrg.size() > 0) {
					sb.append("and e.f_d_org in (");
					for (String str : listOrg) {
						sb.append("'" + str + "',");
					}
					sb.deleteCharAt(sb.lastIndexOf(","));
					sb.append(")");
				}
			} else {
				tmp = this.getTmpcheckByuserId(userId, flowLevel, template);
				if (tmp.size() > 0) {
					String tmps = (String) tmp.get(0)[0];
					sb.append(" and e.f_tmp_id = '" + tmps + "' ");
					for (int i = 0; i < tmp.size(); i++) {
						this.getChildCode(template, userId, (String) tmp.get(i)[1], flowLevel);
					}
					if (listOrg.size() > 0) {
						sb.append("and e.f_d_org in (");
						for (String str : listOrg) {
							sb.append("'" + str + "',");
						}
						sb.deleteCharAt(sb.lastIndexOf(","));
						sb.append(")");
						// Only this branch empties listOrg right after use; the others leave it
						// for the next call to clear.
						listOrg.clear();
					}

				} else {
					sb.append(" and e.f_tmp_id = '' ");
				}
			}

		} else {
			List<Object[]> tmpobjs = new ArrayList<Object[]>();
			if (StringUtils.isEmpty(org1)) {
				tmpobjs = this.getTmpcheckByuserId(userId, flowLevel);
				if (tmpobjs.size() > 0) {
					sb.append(" and e.f_tmp_id in (");
					for (int i = 0; i < tmpobjs.size(); i++) {
						sb.append("'" + (String) tmpobjs.get(i)[0] + "',");
						orgl.add((String) tmpobjs.get(i)[1]);

					}
					for (String string : orgl) {
						this.getChildCode(template, userId, string, flowLevel);
					}
					sb.deleteCharAt(sb.lastIndexOf(","));
					sb.append(")");
					if (listOrg.size() > 0) {
						sb.append("and e.f_d_org in (");
						for (String str : listOrg) {
							sb.append("'" + str + "',");
						}
						sb.deleteCharAt(sb.lastIndexOf(","));
						sb.append(")");
					}
				} else {
					sb.append(" and e.f_tmp_id = '' ");
				}
			} else {
				tmpobjs = this.getTmpcheckByuserIdorg(userId, flowLevel, org1);
				if (tmpobjs.size() > 0) {
					sb.append(" and e.f_tmp_id in (");
					for (int i = 0; i < tmpobjs.size(); i++) {
						sb.append("'" + (String) tmpobjs.get(i)[0] + "',");
						orgl.add((String) tmpobjs.get(i)[1]);

					}
					for (String string : orgl) {
						this.getChildCode(template, userId, string, flowLevel);
					}
					sb.deleteCharAt(sb.lastIndexOf(","));
					sb.append(")");
					if (listOrg.size() > 0) {
						sb.append("and e.f_d_org in (");
						for (String str : listOrg) {
							sb.append("'" + str + "',");
						}
						sb.deleteCharAt(sb.lastIndexOf(","));
						sb.append(")");
					}
				} else {
					sb.append(" and e.f_tmp_id = '' ");
				}
			}
		}
		if (!StringUtils.isEmpty(date)) {
			sb.append(" and e.f_d_date=? ").append("");
			list.add(date);
		}
		if (op.length > 1) {
			sb.append(" and e.f_status in(?,?)");

			list.add(op[0]);
			list.add(op[1]);
		} else {
			sb.append(" and e.f_status = ? ");
			list.add(op[0]);
		}
		// offset is a row offset; for example, offset 20 and limit 10 produce "limit 20,10".
		sb.append(" limit " + offset + "," + limit);

		List<Object[]> objList = baseDAO.findSQLArray(sb.toString(), list.toArray());
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (Object[] row : objList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", row[0]);
			map.put("dDate", row[1]);
			map.put("dOrgStr", row[2]);
			map.put("dOrg", row[3]);
			String d = FrameUtil.datetime2Str((Date) row[4]);
			map.put("opDateStr", d);
			map.put("opUserName", row[5]);
			map.put("memo", row[6]);
			map.put("opUserCode", row[7]);
			map.put("statusStr", examineStatus.getName());
			map.put("status", row[8]);
			map.put("tempName", row[9]);
			map.put("templateId", row[10]);

			data.add(map);
		}
		return data;
	}

	/**
	 * Returns the user's active (f_status '1') reviewer assignments at one flow level, as rows of
	 * (template id, org code).
	 */
	List<Object[]> getTmpcheckByuserId(String userId, String flowLevel) {
		StringBuffer sb = new StringBuffer();
		sb.append(
				"select f_tmp_id,f_org_code from t_tmpcheck_user where 1=1 and f_user_id =? and f_flow_level = ? and f_status ='1' ");

		return (List<Object[]>) baseDAO.findSQLObject(sb.toString(), new Object[] { userId, flowLevel });
	}

	/**
	 * Same as the two-argument form, but limited to a single org code.
	 */
	List<Object[]> getTmpcheckByuserIdorg(String userId, String flowLevel, String org) {
		StringBuffer sb = new StringBuffer();
		sb.append(
				"select f_tmp_id,f_org_code from t_tmpcheck_user where 1=1 and f_user_id =? and f_flow_level = ? and f_status ='1' and f_org_code =? ");

		return (List<Object[]>) baseDAO.findSQLObject(sb.toString(), new Object[] { userId, flowLevel, org });
	}

	/**
	 * Same as the two-argument form, but limited to a single template.
	 */
	List<Object[]> getTmpcheckByuserId(String userId, String flowLevel, String template) {
		StringBuffer sb = new StringBuffer();
		sb.append(
				"select f_tmp_id,f_org_code from t_tmpcheck_user where 1=1 and f_user_id =? and f_flow_level = ? and f_tmp_id =? and f_status ='1'");

		return (List<Object[]>) baseDAO.findSQLObject(sb.toString(), new Object[] { userId, flowLevel, template });

	}

	/**
	 * Accumulators for getChildCode (listOrg) and getChildCodes (listOrgs). They keep their
	 * contents across calls until a caller clears them.
	 */
	Set<String> listOrg = new HashSet<String>();
	Set<String> listOrgs = new HashSet<String>();

	/**
	 * Depth-first walk: adds org, then recurses into each child found by parent code. The org tree
	 * must be acyclic, because a cycle would recurse until the stack overflows; the set only
	 * removes duplicate codes.
	 */
	void getChildCode(String tempId, String userId, String org, String type) {

		String hql = "from OrgMgr where 1=1 where orgPCode =?";
		List<OrgMgr> plist = this.orgMgrDao.getOrgByPCode(org);
		listOrg.add(org);
		for (int i = 0; i < plist.size(); i++) {
			this.getChildCode(tempId, userId, plist.get(i).getOrgCode(), type);
		}

	}

	/**
	 * Same walk as getChildCode, but it fills listOrgs instead.
	 */
	void getChildCodes(String tempId, String userId, String org, String type) {

		String hql = "from OrgMgr where 1=1 where orgPCode =?";
		List<OrgMgr> plist = this.orgMgrDao.getOrgByPCode(org);
		listOrgs.add(org);
		for (int i = 0; i < plist.size(); i++) {
			this.getChildCodes(tempId, userId, plist.get(i).getOrgCode(), type);
		}

	}

	/**
	 * Fixed grid for the examine data view. Four hidden key columns (id, templateId, dOrg, status)
	 * come before five visible ones. Their names match the map keys written by the list methods.
	 * The filter values are placed into both URLs as they are.
	 */
	public FrameTable getExamFrameTableDefine(String date, String org, String status, String userId, String userName) {
		FrameTable table = new FrameTable();
		List<Column> cols = new ArrayList<Column>();
		List<TemplateField> fields = new ArrayList<TemplateField>();

		Column col1 = new Column();
		col1.setName("id");
		col1.setText("ID");
		col1.setHidden(true);
		cols.add(col1);

		Column col2 = new Column();
		col2.setName("templateId");
		col2.setText("tempId");
		col2.setHidden(true);
		cols.add(col2);

		Column col3 = new Column();
		col3.setName("dOrg");
		col3.setText("orgId");
		col3.setHidden(true);
		cols.add(col3);

		Column col4 = new Column();
		col4.setName("status");
		col4.setText("status");
		col4.setHidden(true);
		cols.add(col4);

		Column col5 = new Column();
		col5.setName("dDate");
		col5.setText("数据日期");
		col5.setHidden(false);
		col5.setWidth(40);
		cols.add(col5);

		Column col6 = new Column();
		col6.setName("dOrgStr");
		col6.setText("数据机构");
		col6.setHidden(false);
		col6.setWidth(40);
		cols.add(col6);

		Column col7 = new Column();
		col7.setName("opDateStr");
		col7.setText("录入日期");
		col7.setHidden(false);
		col7.setWidth(40);
		cols.add(col7);

		Column col8 = new Column();
		col8.setName("opUserName");
		col8.setText("录入人");
		col8.setHidden(false);
		col8.setWidth(20);
		cols.add(col8);

		Column col9 = new Column();
		col9.setName("tempName");
		col9.setText("模版名");
		col9.setHidden(false);
		col9.setWidth(30);
		cols.add(col9);

		table.setColumns(cols);
		table.setUrl("input/query_examineData.do?date=" + date + "&" + "org=" + org + "&" + "status=" + status + "&"
				+ "userId=" + userId + "&" + "userName=" + userName);
		table.setRowsurl("input/query_examineRows.do?date=" + date + "&" + "org=" + org + "&" + "status=" + status + "&"
				+ "userId=" + userId + "&" + "userName=" + userName);

		return table;
	}

	public List<Map<String, Object>> getAllExamineById(String org, String date, String status, String dOrg,
			String dDate, int page, int limit) {
		List<Map<String, Object>> queryList = null;
		String sql = "select e.f_d_date,e.f_d_org,e.f_op_date,e.f_op_user_name,e.f_status,e.f_tmp_id,t.f_tmp_name,o.f_name from t_input_examine e LEFT JOIN t_input_template t on e.f_tmp_id=t.f_tmp_id LEFT JOIN t_org o on e.f_d_org=o.f_org_code and e.f_status = "
				+ status + " or e.f_d_date =" + date + " or e.f_d_org = " + org + "";
		// page is 1-based; for example, page 2 with limit 10 starts at row 10.
		queryList = sqlDAO.query(sql.toString(), (page - 1) * limit, limit);

		return queryList;

	}

	/**
	 * Counts packages, adding each non-empty filter as a bound condition. For example, only status
	 * "3" gives "where 1=1 and f_status = ?" with one parameter.
	 */
	public int getAllExamineRowById(String status, String dDate, String dOrg) {
		StringBuilder sql = new StringBuilder("select count(f_exam_id) from t_input_examine where 1=1");
		List<Object> params = new ArrayList<Object>();
		if (!StringUtil.isEmpty(dDate)) {
			sql.append(" and f_d_date  =?");
			params.add(dDate);
		}
		if (!StringUtil.isEmpty(dOrg)) {
			sql.append(" and f_d_org  =?");
			params.add(dOrg);
		}
		if (!StringUtil.isEmpty(status)) {
			sql.append(" and f_status = ?");
			params.add(status);
		}
		return baseDAO.findIntRowCountBySql(sql.toString(), params.toArray());

	}

	/**
	 * Review grid. A leading checkbox column's header is a select-all box that calls the page's
	 * check() function. Hidden key columns follow, then visible columns including statusStr,
	 * refuse and table-op, which getNewExamineListParam fills with the row's status name, refusal
	 * mark and button HTML.
	 */
	public FrameTable getFrameTableDefines(String template, String date, String org, String status, String userId,
			String userName) {
		FrameTable table = new FrameTable();
		List<Column> cols = new ArrayList<Column>();
		List<TemplateField> fields = new ArrayList<TemplateField>();
		Column colss = new Column();
		colss.setName("more");
		colss.setText("<input type='checkbox'  onclick = 'javascript: check()' id='check-all'/>");
		colss.setWidth(10);
		colss.setAlign("");
		colss.setCheckbox(true);
		cols.add(colss);

		Column col1 = new Column();
		col1.setName("id");
		col1.setText("ID");
		col1.setHidden(true);
		cols.add(col1);

		Column col2 = new Column();
		col2.setName("templateId");
		col2.setText("tempId");
		col2.setHidden(true);
		cols.add(col2);

		Column col3 = new Column();
		col3.setName("dOrg");
		col3.setText("orgId");
		col3.setHidden(true);
		cols.add(col3);

		Column col4 = new Column();
		col4.setName("status");
		col4.setText("status");
		col4.setHidden(true);
		cols.add(col4);

		Column col5 = new Column();
		col5.setName("dDate");
		col5.setText("数据日期");
		col5.setHidden(false);
		col5.setWidth(100);
		cols.add(col5);

		Column col6 = new Column();
		col6.setName("dOrgStr");
		col6.setText("数据机构");
		col6.setHidden(false);
		col6.setWidth(150);
		cols.add(col6);

		Column col7 = new Column();
		col7.setName("opDateStr");
		col7.setText("录入日期");
		col7.setHidden(false);
		col7.setWidth(120);
		cols.add(col7);

		Column col8 = new Column();
		col8.setName("opUserName");
		col8.setText("录入人");
		col8.setHidden(false);
		col8.setWidth(120);
		cols.add(col8);

		Column col9 = new Column();
		col9.setName("tempName");
		col9.setText("模版名");
		col9.setHidden(false);
		col9.setWidth(100);
		cols.add(col9);

		Column col10 = new Column();
		col10.setName("statusStr");
		col10.setText("状态");
		col10.setHidden(false);
		col10.setWidth(100);
		cols.add(col10);

		Column col11 = new Column();
		col11.setName("refuse");
		col11.setText("是否驳回");
		col11.setHidden(false);
		col11.setWidth(80);
		cols.add(col11);

		Column col12 = new Column();
		col12.setName("table-op");
		col12.setText("操作");
		col12.setHidden(false);
		cols.add(col12);

		table.setColumns(cols);
		table.setUrl("input/query_examine.do?template=" + template + "&" + "date=" + date + "&" + "org=" + org + "&"
				+ "status=" + status + "&" + "userId=" + userId + "&" + "userName=" + userName);
		table.setRowsurl("input/query_examine_rows.do?template=" + template + "&" + "date=" + date + "&" + "org=" + org
				+ "&" + "status=" + status + "&" + "userId=" + userId + "&" + "userName=" + userName);

		return table;
	}

	public List<Object> getObjectBysql(String sql, Object... param) {
		return this.baseDAO.findSQLObject(sql, param);
	}

	/**
	 * Approves one package. A package already marked refused ("1") is turned away. Flow "1": 3→9
	 * and 4→10. Flow "2": 3→5, 4→6, 5→9, 6→10. Flow "3": +2, so 7→9. Other statuses return the
	 * "already reviewed" message, and an unknown flow gives newCode 0. Only at 9 or 10 are the
	 * data rows updated and scheduled. It returns "" on success or the exception message.
	 */
	public String updatePassExamines(String id, String memo, String type, String tempId) {// 审核通过
		Examine examine = getExamineById(id);
		String position = "";
		if (!StringUtils.isEmpty(examine.getRefuse()) && examine.getRefuse().equals("1")) {
			return "数据已驳回状态,不能审核";
		}
		String flag = "";
		String stus;
		int code = Integer.parseInt(examine.getStatus());
		ISecurityUser user = RequestContext.getInstance().getCurrentUser();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		Date da = new Date();
		String cx = sdf.format(da);
		int newCode = 0;
		int news = 0;
		Template templ = templateDAO.getTemplateById(tempId);
		stus = templ.getCheckFlow();
		logger.info("stus:" + stus);
		// news is the second int passed to updateExamineWithLog, so it becomes the record's new
		// status; for example, flow "2" at status 4 gives status 6 with news 10.
		if (stus.trim().equals("1")) {
			if (examine.getStatus().trim().equals("3")) {
				newCode = 9;
				news = 9;
			} else if (examine.getStatus().trim().equals("4")) {
				newCode = 10;
				news = 9;
			} else {
				return "数据已审核过,请勿重复提交";
			}

			examine.setVerifyDateOne(cx);
			examine.setVerifyNameOne(user.getCaption());
			examine.setVerifyPersonOne(user.getName());
		} else if (stus.trim().equals("2")) {
			if (examine.getStatus().trim().equals("5")) {
				newCode = 9;
				news = 9;
				examine.setVerifyDateTwo(cx);
				examine.setVerifyNameTwo(user.getCaption());
				examine.setVerifyPersonTwo(user.getName());
			} else if (examine.getStatus().trim().equals("6")) {
				newCode = 10;
				news = 9;
				examine.setVerifyDateTwo(cx);
				examine.setVerifyNameTwo(user.getCaption());
				examine.setVerifyPersonTwo(user.getName());
			} else if (examine.getStatus().trim().equals("3")) {
				newCode = 5;
				news = 9;
				examine.setVerifyDateOne(cx);
				examine.setVerifyNameOne(user.getCaption());
				examine.setVerifyPersonOne(user.getName());
			} else if (examine.getStatus().trim().equals("4")) {
				newCode = 6;
				news = 10;
				examine.setVerifyDateOne(cx);
				examine.setVerifyNameOne(user.getCaption());
				examine.setVerifyPersonOne(user.getName());
			} else {
				return "数据已审核过,请勿重复提交";
			}
		} else if (stus.trim().equals("3")) {
			// Flow "3" stamps the level by current status: 3 or 4 use level one, 5 or 6 use level
			// two, and 7 or 8 use level three.
			if (examine.getStatus().trim().equals("5")) {
				examine.setVerifyDateTwo(cx);
				examine.setVerifyNameTwo(user.getCaption());
				examine.setVerifyPersonTwo(user.getName());
				news = 9;
			} else if (examine.getStatus().trim().equals("6")) {
				examine.setVerifyDateTwo(cx);
				examine.setVerifyNameTwo(user.getCaption());
				examine.setVerifyPersonTwo(user.getName());
				news = 10;
			} else if (examine.getStatus().trim().equals("3")) {
				examine.setVerifyDateOne(cx);
				examine.setVerifyNameOne(user.getCaption());
				examine.setVerifyPersonOne(user.getName());
				news = 7;
			} else if (examine.getStatus().trim().equals("4")) {
				examine.setVerifyDateOne(cx);
				examine.setVerifyNameOne(user.getCaption());
				examine.setVerifyPersonOne(user.getName());
				news = 8;
			} else if (examine.getStatus().trim().equals("7")) {
				examine.setVerifyDateThree(cx);
				examine.setVerifyNameThree(user.getCaption());
				examine.setVerifyPersonThree(user.getName());
				news = 9;
			} else if (examine.getStatus().trim().equals("8")) {
				examine.setVerifyDateThree(cx);
				examine.setVerifyNameThree(user.getCaption());
				examine.setVerifyPersonThree(user.getName());
				news = 10;
			} else {
				return "数据已审核过,请勿重复提交";
			}
			// For flow "3", the code is computed after the branch; for example, status 7 becomes
			// 9, which triggers the data-table update and scheduling below.
			newCode = code + 2;
		} else {
			newCode = 0;
		}
		String tableName = templ.getTableName();
		StringBuffer tmpSql = new StringBuffer();
		tmpSql.append("UPDATE  ");
		tmpSql.append(tableName);
		tmpSql.append(" SET STATUS =  ");
		// The data rows' STATUS is set to '10' whenever this statement runs, whether newCode is 9
		// or 10.
		tmpSql.append(" '10', ");
		tmpSql.append(" VERIFY_PERSON = ?,");
		tmpSql.append(" CHECK_DATE = ? ");
		tmpSql.append(" WHERE F_EXAM_ID = ?");
		ExamineStatus status = statusDAO.getStatus(type);
		status.getOpration().split(",");
		try {
			// 审核流程结束时才写入业务表并生成调度任务
			if (newCode == 9 || newCode == 10) {
				// The verifier name, check time and package id are bound in the order of the three
				// placeholders.
				baseDAO.executeUpdateSql(tmpSql.toString(), new Object[] { user.getName(), cx, id });
				insertSchedulings(tableName, tempId, id);
			}

			examine.setMemo("审核");
			updateExamineWithLog(examine, newCode, news, "审核通过");

		} catch (Exception e) {
			flag = e.getMessage();
			logger.error(e.getMessage(), e);
			return flag;
		}
		return "";

	}

	/** 审核包的每条数据生成一条入库调度任务 */
	private void insertSchedulings(String tableName, String tempId, String id) {
		// A null F_TEMP_ID becomes an empty tableId. Each Scheduling gets a fresh UUID and type
		// "1". The whole list is handed to one insert call, even when it is empty.
		List<Object> temp = baseDAO
				.findSQLObject("select F_TEMP_ID from " + tableName + " WHERE F_EXAM_ID =?", new Object[] { id });
		List<Scheduling> cheduling = new ArrayList<Scheduling>();
		for (int i = 0; i < temp.size(); i++) {
			Scheduling scheduling = new Scheduling();
			String temp_id = (temp.get(i) == null ? "" : temp.get(i).toString());
			scheduling.setTableId(temp_id.toString());
			scheduling.setType("1");
			scheduling.setTableName(tableName);
			scheduling.setTemp_id(tempId);
			scheduling.setExameId(id);
			scheduling.setId(UUIDUtils.getUUID());
			cheduling.add(scheduling);
		}
		this.schedulingDAO.insertSheduling(cheduling);
	}

	/**
	 * Rejects one package and moves it back. 5→3, 6→4 and 7→5, 8→6, while 3 and 4 stay at 3 and 4.
	 * The verifier and backCause are stamped on the level being reviewed, and refuse is set to
	 * "1". A package at 3 or 4 that is already refused, or one at any other status, gets a message
	 * instead. backCause doubles as the log and record memo.
	 */
	public String updateRejectExamines(String id, String memo, String type, String backCause, String templateId) {
		StringBuffer tmpSql = new StringBuffer();
		int code;
		String tableName;
		Examine examine = getExamineById(id);
		code = Integer.parseInt(examine.getStatus());
		Integer newCode = 0;
		int news = 0;
		Template templ = templateDAO.getTemplateById(templateId);
		String stus = templ.getCheckFlow();
		ISecurityUser user = RequestContext.getInstance().getCurrentUser();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		Date da = new Date();
		String cx = sdf.format(da);
		if (examine.getStatus().trim().equals("5")) {
			newCode = 3;
			news = 5;
			examine.setRefuse("1");
			examine.setVerifyDateTwo(cx);
			examine.setVerifyNameTwo(user.getCaption());
			examine.setVerifyPersonTwo(user.getName());
			examine.setVerifyAdviceTwo(backCause);
		} else if (examine.getStatus().trim().equals("6")) {
			newCode = 4;
			news = 6;
			examine.setRefuse("1");
			examine.setVerifyDateTwo(cx);
			examine.setVerifyNameTwo(user.getCaption());
			examine.setVerifyPersonTwo(user.getName());
			examine.setVerifyAdviceTwo(backCause);
		} else if (examine.getStatus().trim().equals("3")) {
			if (!StringUtils.isEmpty(examine.getRefuse()) && examine.getRefuse().equals("1")) {
				return "数据已经驳回,请勿重复操作!";
			}
			newCode = 3;
			news = 5;
			examine.setRefuse("1");
			examine.setVerifyDateOne(cx);
			examine.setVerifyNameOne(user.getCaption());
			examine.setVerifyPersonOne(user.getName());
			examine.setVerifyAdviceOne(backCause);
		} else if (examine.getStatus().trim().equals("4")) {
			if (!StringUtils.isEmpty(examine.getRefuse()) && examine.getRefuse().equals("1")) {
				return "数据已经驳回,请勿重复操作!";
			}
			newCode = 4;
			news = 6;
			examine.setRefuse("1");
			examine.setVerifyDateOne(cx);
			examine.setVerifyNameOne(user.getCaption());
			examine.setVerifyPersonOne(user.getName());
			examine.setVerifyAdviceOne(backCause);
		} else if (examine.getStatus().trim().equals("7")) {
			newCode = 5;
			news = 7;
			examine.setRefuse("1");
			examine.setVerifyDateThree(cx);
			examine.setVerifyNameThree(user.getCaption());
			examine.setVerifyPersonThree(user.getName());
			examine.setVerifyAdviceThree(backCause);
		} else if (examine.getStatus().trim().equals("8")) {
			newCode = 6;
			news = 8;
			examine.setRefuse("1");
			examine.setVerifyDateThree(cx);
			examine.setVerifyNameThree(user.getCaption());
			examine.setVerifyPersonThree(user.getName());
			examine.setVerifyAdviceThree(backCause);
		} else {
			return "数据已驳回,请勿重复驳回";
		}
		tableName = templateDAO.getTemplateById(examine.getTemplateId()).getTableName();
		tmpSql.append("update ").append(tableName);
		tmpSql.append(" set STATUS= '").append(newCode + "',");
		tmpSql.append("F_EXAM_ID= '',");
		tmpSql.append("F_BACK_CAUSE= '").append(backCause + "'");
		tmpSql.append(" where F_EXAM_ID = '").append(id + "'");

		String sql = "delete  from  t_input_exam_record  where F_EXAM_ID= " + "'" + id + "'";
		// Setting the status here matches what updateExamineWithLog stores, since newCode is
		// passed as its first int; news becomes the record's new status, for example status 5 logs
		// 3 with new status 5.
		examine.setStatus(newCode.toString());
		examine.setMemo("驳回");
		updateExamineWithLog(examine, newCode, news, backCause);

		return "";

	}

	/**
	 * Collects the status codes held in t_input_exam_status and enables pairs from them: 4 enables
	 * 9,10; 5 enables 11,12; 6 enables 13,14; 7 enables 15,16. If either of the requested status's
	 * first two codes is enabled, it pages packages with those codes, newest data date first;
	 * otherwise it returns an empty list. The status's opration must hold at least two codes.
	 */
	public List<Map<String, Object>> getExamineDataLists(String template, String date, String org1, String status,
			int offset, int limit, String userId, String userName) {
		String sql = "SELECT f_code FROM t_input_exam_status where  f_id ";
		List<Object> objl = baseDAO.findSQLObject(sql);
		List<Object> sobj = new ArrayList<Object>();
		String statustr = "";
		if (objl.size() > 0 && objl.contains("4")) {
			statustr += "9,10";
			sobj.add("9");
			sobj.add("10");
		}
		if (objl.size() > 0 && objl.contains("5")) {
			statustr += ",11,12";
			sobj.add("11");
			sobj.add("12");
		}
		if (objl.size() > 0 && objl.contains("6")) {
			statustr += ",13,14";
			sobj.add("13");
			sobj.add("14");
		}
		if (objl.size() > 0 && objl.contains("7")) {
			statustr += ",15,16";
			sobj.add("15");
			sobj.add("16");
		}

		StringBuffer sb = new StringBuffer();
		sb.append("");
		List<Object> params = new ArrayList<Object>();
		ExamineStatus estatus = statusDAO.getStatus(status);
		String[] sql2 = new String[2];
		sql2[0] = estatus.getOpration();
		String[] statuarry = sql2[0].split(",");

		sb.append(
				"select e.f_exam_id,e.f_d_date,o.f_name,e.f_d_org,e.f_op_date,e.f_op_user_name,e.f_memo ,e.f_op_user_code,e.f_status,t.f_tmp_name,e.f_tmp_id,e.f_refuse");
		sb.append(
				" from  t_input_template t RIGHT JOIN  t_input_examine e  on e.f_tmp_id = t.f_tmp_id LEFT JOIN t_org o on e.f_d_org = o.f_org_code ");
		sb.append(" where 1=1 ");
		if (!StringUtils.isEmpty(org1) && !org1.equals("null")) {
			sb.append(" and e.f_d_org = ?");
			params.add(org1);
		}
		if (!StringUtils.isEmpty(date) && !date.equals("null")) {
			sb.append(" and e.f_d_date = ?");
			params.add(date);
		}
		// For example, with "4" present and opration "9,10", sobj holds 9 and 10, so the filter is
		// f_status in ('9','10').
		if ((objl.size() > 0 && sobj.contains(statuarry[0])) || (sobj.contains(statuarry[1]))) {

			sb.append(" and e.f_status in ('").append(statuarry[0] + "','" + statuarry[1] + "')");
			sb.append("ORDER BY e.f_d_date DESC");
			sb.append(" limit " + offset + "," + limit);
			List<Object[]> objList = baseDAO.findSQLArray(sb.toString(), params.toArray());
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (Object[] row : objList) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", row[0]);
				map.put("dDate", row[1]);
				map.put("dOrgStr", row[2]);
				map.put("dOrg", row[3]);
				String d = FrameUtil.datetime2Str((Date) row[4]);
				map.put("opDateStr", d);
				map.put("opUserName", row[5]);
				map.put("memo", row[6]);
				map.put("opUserCode", row[7]);
				map.put("statusStr", estatus.getName());
				map.put("status", row[8]);
				map.put("tempName", row[9]);
				map.put("templateId", row[10]);
				data.add(map);
			}
			return data;

		} else {
			return new ArrayList<Map<String, Object>>();
		}

	}

	/**
	 * Count version of getExamineDataLists. When the requested codes are not enabled, no status
	 * filter is added, so every package that matches org and date is counted.
	 */
	public int queryExamRows(String template, String date, String org1, String status, String userId, String userName) {
		String sql = "SELECT f_code FROM t_input_exam_status where  f_id ";
		List<Object> objl = baseDAO.findSQLObject(sql);
		List<Object> sobj = new ArrayList<Object>();
		String statustr = "";
		if (objl.size() > 0 && objl.contains("4")) {
			statustr += "9,10";
			sobj.add("9");
			sobj.add("10");
		}
		if (objl.size() > 0 && objl.contains("5")) {
			statustr += ",11,12";
			sobj.add("11");
			sobj.add("12");
		}
		if (objl.size() > 0 && objl.contains("6")) {
			statustr += ",13,14";
			sobj.add("13");
			sobj.add("14");
		}
		if (objl.size() > 0 && objl.contains("7")) {
			statustr += ",15,16";
			sobj.add("15");
			sobj.add("16");
		}
		StringBuffer sb = new StringBuffer();
		sb.append("");
		List<Object> params = new ArrayList<Object>();
		ExamineStatus estatus = statusDAO.getStatus(status);
		String[] sql2 = new String[2];
		sql2[0] = estatus.getOpration();
		String[] statuarry = sql2[0].split(",");
		sb.append("select e.f_d_org,e.f_d_date,e.f_status,o.f_name");
		sb.append(" from t_input_examine e  LEFT JOIN t_org o on e.f_d_org=o.f_org_code ");
		sb.append(" where 1=1 ");
		if (!StringUtils.isEmpty(org1) && !org1.equals("null")) {
			sb.append(" and e.f_d_org = ?");
			params.add(org1);
		}
		if (!StringUtils.isEmpty(date) && !date.equals("null")) {
			sb.append(" and e.f_d_date = ?");
			params.add(date);
		}
		if ((objl.size() > 0 && sobj.contains(statuarry[0])) || (sobj.contains(statuarry[1]))) {
			sb.append(" and e.f_status in ('").append(statuarry[0] + "','" + statuarry[1] + "')");
			sb.append("ORDER BY e.f_d_date DESC");
		}
		List<Object[]> objList = baseDAO.findSQLArray(sb.toString(), params.toArray());
		return objList.size();
	}

	/**
	 * Lists a template's packages for reviewers. The user's role permissions enable status pairs:
	 * "1" enables 3,4; "2" enables 5,6; "3" enables 7,8. Packages must belong to one of the user's
	 * orgs. If the requested codes are enabled, they filter directly. With permission "0" and
	 * codes exactly 3,4, only refused packages entered by userName are shown. Otherwise, and for
	 * users with no org rows, the result is empty.
	 */
	public List<Map<String, Object>> getNewExamineLists(String template, String date, String org1, String status,
			int offset, int limit, String userId, String userName) {
		String sql = "SELECT f_permission FROM t_template_param where  f_template_id = ? "
				+ "and f_role_id IN " + "(SELECT  f_role_id from t_user_template_info where f_user_id =?)";
		List<Object> objl = baseDAO.findSQLObject(sql, new Object[] { template, userId });
		List<Object> sobj = new ArrayList<Object>();
		String statustr = "";
		if (objl.size() > 0 && objl.contains("1")) {
			statustr += "3,4";
			sobj.add("3");
			sobj.add("4");
		}
		if (objl.size() > 0 && objl.contains("2")) {
			statustr += ",5,6";
			sobj.add("5");
			sobj.add("6");
		}
		if (objl.size() > 0 && objl.contains("3")) {
			statustr += ",7,8";
			sobj.add("7");
			sobj.add("8");
		}
		StringBuffer sb = new StringBuffer();
		sb.append("");
		List<Object> params = new ArrayList<Object>();
		ExamineStatus estatus = statusDAO.getStatus(status);
		sb.append(
				"select e.f_exam_id,e.f_d_date,o.f_name,e.f_d_org,e.f_op_date,e.f_op_user_name,e.f_memo ,e.f_op_user_code,e.f_status,t.f_tmp_name,e.f_tmp_id,e.f_refuse");
		sb.append(
				" from  t_input_template t RIGHT JOIN  t_input_examine e  on e.f_tmp_id = t.f_tmp_id LEFT JOIN t_org o on e.f_d_org = o.f_org_code ");
		sb.append(" where 1=1 ");

		String userSql = "select f_org_code from t_user_template_info where f_user_id =?";
		List<Object> obju = baseDAO.findSQLObject(userSql, new Object[] { userId });
		if (obju.size() > 0) {
			String orgstr = "";
			for (int i = 0; i < obju.size(); i++) {
				orgstr += "'" + obju.get(i) + "',";
			}
			// Org codes are inlined as quoted literals, with the trailing comma cut at its last
			// index; 'A','B', becomes 'A','B'.
			sb.append(" and e.f_d_org in(").append(orgstr.substring(0, orgstr.lastIndexOf(",")) + ")");
			String[] sql2 = new String[2];
			sql2[0] = estatus.getOpration();
			String[] statuarry = sql2[0].split(",");
			sb.append(" and e.f_tmp_id = ?");
			params.add(template);
			if (!StringUtils.isEmpty(org1) && !org1.equals("null")) {
				sb.append(" and e.f_d_org = ?");
				params.add(org1);
			}
			if (!StringUtils.isEmpty(date)) {
				sb.append(" and e.f_d_date = ?");
				params.add(date);
			}
			if ((objl.size() > 0 && sobj.contains(statuarry[0])) || (sobj.contains(statuarry[1]))) {
				sb.append(" and e.f_status in ('").append(statuarry[0] + "','" + statuarry[1] + "')");
			} else if (objl.size() > 0 && objl.contains("0") && statuarry[0].equals("3") && statuarry[1].equals("4")) {
				sb.append(" and e.f_status in ('").append(statuarry[0] + "','" + statuarry[1] + "')");
				sb.append(" and e.f_op_user_code  = ?");
				params.add(userName);
				sb.append(" and e.f_refuse = '1'");
			} else {
				return new ArrayList<Map<String, Object>>();
			}
			sb.append(" limit " + offset + "," + limit);
			List<Object[]> objList = baseDAO.findSQLArray(sb.toString(), params.toArray());

			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (Object[] row : objList) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", row[0]);
				map.put("dDate", row[1]);
				map.put("dOrgStr", row[2]);
				map.put("dOrg", row[3]);
				String d = FrameUtil.datetime2Str((Date) row[4]);
				map.put("opDateStr", d);
				map.put("opUserName", row[5]);
				map.put("memo", row[6]);
				map.put("opUserCode", row[7]);
				map.put("statusStr", estatus.getName());
				map.put("status", row[8]);
				map.put("tempName", row[9]);
				map.put("templateId", row[10]);
				// Any refuse value that is non-empty and not "0" is shown as "已驳回"; anything else
				// becomes an empty string.
				if (!StringUtils.isEmpty(row[11]) && !row[11].equals("0")) {
					map.put("refuse", "已驳回");
				} else {
					map.put("refuse", "");
				}
				data.add(map);
			}
			return data;
		}
		return new ArrayList<Map<String, Object>>();
	}

	/**
	 * Count version of getNewExamineLists with the same permission, org and status rules. It
	 * returns 0 wherever the list method returns an empty list.
	 */
	public int queryExamineRows(String template, String date, String org1, String status, String userId,
			String userName) {
		String sql = "SELECT f_permission FROM t_template_param where  f_template_id = ? "
				+ "and f_role_id IN " + "(SELECT  f_role_id from t_user_template_info where f_user_id =?)";
		List<Object> objl = baseDAO.findSQLObject(sql, new Object[] { template, userId });
		List<Object> sobj = new ArrayList<Object>();
		String statustr = "";
		if (objl.size() > 0 && objl.contains("1")) {
			statustr += "3,4";
			sobj.add("3");
			sobj.add("4");
		}
		if (objl.size() > 0 && objl.contains("2")) {
			statustr += ",5,6";
			sobj.add("5");
			sobj.add("6");
		}
		if (objl.size() > 0 && objl.contains("3")) {
			statustr += ",7,8";
			sobj.add("7");
			sobj.add("8");
		}
		StringBuffer sb = new StringBuffer();
		sb.append("");
		List<Object> params = new ArrayList<Object>();
		sb.append("select e.f_exam_id");
		sb.append(
				" from  t_input_template t RIGHT JOIN  t_input_examine e  on e.f_tmp_id = t.f_tmp_id LEFT JOIN t_org o on e.f_d_org = o.f_org_code ");
		sb.append(" where 1=1 ");

		ExamineStatus estatus = statusDAO.getStatus(status);
		String[] sql2 = new String[2];
		sql2[0] = estatus.getOpration();
		String[] statuarry = sql2[0].split(",");
		String userSql = "select f_org_code from t_user_template_info where f_user_id =?";
		List<Object> obju = baseDAO.findSQLObject(userSql, new Object[] { userId });
		if (obju.size() > 0) {
			String orgstr = "";
			for (int i = 0; i < obju.size(); i++) {
				orgstr += "'" + obju.get(i) + "',";
			}
			sb.append(" and e.f_d_org in(").append(orgstr.substring(0, orgstr.lastIndexOf(",")) + ")");
			sb.append(" and e.f_tmp_id = ?");
			params.add(template);
			if (!StringUtils.isEmpty(org1) && !org1.equals("null")) {
				sb.append(" and e.f_d_org = ?");
				params.add(org1);
			}
			if (!StringUtils.isEmpty(date)) {
				sb.append(" and e.f_d_date = ?");
				params.add(date);
			}
			if ((objl.size() > 0 && sobj.contains(statuarry[0])) || sobj.contains(statuarry[1])) {
				sb.append(" and e.f_status in ('").append(statuarry[0] + "','" + statuarry[1] + "')");
			} else if (objl.size() > 0 && objl.contains("0") && statuarry[0].equals("3") && statuarry[1].equals("4")) {
				sb.append(" and e.f_status in ('").append(statuarry[0] + "','" + statuarry[1] + "')");
				sb.append(" and e.f_op_user_code  = ?");
				params.add(userName);
				sb.append(" and e.f_refuse = '1'");
			} else {
				return 0;
			}

			List<Object[]> objList = baseDAO.findSQLArray(sb.toString(), params.toArray());
			return objList.size();
		}
		return 0;
	}

	/**
	 * Grid for one package's data. It has one column per field of the package's template, with
	 * widths copied as they are, plus a hidden HIDE_ID column that carries the row key. Both URLs
	 * carry only the package id.
	 */
	public FrameTable getFrameTableDefineTempl(String examId) {
		Examine examine = getExamineById(examId);
		List<TemplateField> fieldList = new ArrayList<TemplateField>();
		FrameTable table = new FrameTable();
		fieldList = getTemplateFields(examine.getTemplateId());
		List<Column> columns = new ArrayList<Column>();
		for (TemplateField templateField : fieldList) {
			Column column = new Column();
			column.setText(templateField.getName());
			column.setName(templateField.getFieldName());
			column.setWidth(templateField.getWidth());
			columns.add(column);
		}
		Column column2 = new Column();
		column2.setText("HIDE_ID");
		column2.setName("HIDE_ID");
		column2.setHidden(true);
		columns.add(column2);

		table.setColumns(columns);
		table.setUrl("input/querydata.do?id=" + examId);
		table.setRowsurl("input/querydatarows.do?id=" + examId);
		return table;
	}

	/**
	 * Updates one data row, found by HIDE_ID equal to the request's "id". F_D_DATE and F_D_ORG are
	 * set only when present, then every template field is set from the request parameter of the
	 * same name. Missing field parameters are written as "". Values are bound in placeholder
	 * order, with id last.
	 */
	public void updateTemplData(HttpServletRequest params, HttpSession session) throws Exception {
		String types = params.getParameter("type");
		String templateId = params.getParameter("templateId");
		String id = params.getParameter("id");
		String date = params.getParameter("F_D_DATE");
		String org1 = params.getParameter("F_D_ORG");
		List<String> valList = new ArrayList<String>();
		List<TemplateField> fields = this.getTemplateFields(templateId);
		Template templ = this.templateDAO.getTemplateById(templateId);
		StringBuilder sb = new StringBuilder();
		StringBuilder sb2 = new StringBuilder();
		TemplateField field = new TemplateField();
		if (!StringUtils.isEmpty(date)) {
			sb.append("F_D_DATE").append("=").append("?,");
			valList.add(date);
		}
		if (!StringUtils.isEmpty(org1)) {
			sb.append("F_D_ORG").append("=").append("?,");
			valList.add(org1);
		}
		for (int j = 0; j < fields.size(); j++) {
			field = fields.get(j);

			sb.append(field.getFieldName()).append("=").append("?").append(" ,");
			valList.add(params.getParameter(field.getFieldName()) == null ? ""
					: params.getParameter(field.getFieldName()));

		}
		// Removes the last comma, so "A=? ,B=? ," ends as "A=? ,B=? ". With no fields and no date
		// or org, the builder is empty and deleteCharAt(-1) throws.
		sb.deleteCharAt(sb.lastIndexOf(","));
		sb2.append("update ").append(templ.getTableName()).append(" set ").append(sb.toString()).append(" where ")
				.append(" HIDE_ID=?");
		valList.add(id);
		String sql = sb2.toString();
		baseDAO.executeUpdateSql(sql, valList.toArray());
	}

	public int updateExamine(String sql) {

		// Runs the caller's SQL as written and returns the int that executeUpdateSql reports.
		return this.baseDAO.executeUpdateSql(sql);
	}

	/**
	 * For each (role, org) pair of the user, it builds a select restricted to that org and the
	 * role's permission level, then joins all the selects with UNION. The union is wrapped as a
	 * derived table c and paged by findSQLObjectPage. A status of "null", "0" or empty covers
	 * every level through getVerifyAllSql. Each row is then mapped with a per-row status name, a
	 * refusal mark and the operation buttons.
	 */
	public List<Map<String, Object>> getNewExamineListParam(String template, String date, String org1, String status,
			int offset, int limit, String userId, String userName) {
		StringBuilder sb = new StringBuilder();
		String orgName = "";

		List<ExamineStatus> examaineStatus = statusDAO.getStatusByType("2");

		StringBuilder initSql = new StringBuilder();
		initSql.append(" select f_role_id,f_org_code from t_user_template_info  where 1=1 ");
		initSql.append(" and f_user_id =?");
		List<Object[]> orgRole = baseDAO.findSQLArray(initSql.toString(), new Object[] { userId });
		sb.append(" select * from (");
		if (orgRole.size() > 0) {
			for (int i = 0; i < orgRole.size(); i++) {
				if (!status.equals("null") && !status.equals("0") && !StringUtil.isEmpty(status)) {

					if (StringUtils.isEmpty(status)) {
						return new ArrayList<Map<String, Object>>();
					} else {
						ExamineStatus estatus = statusDAO.getStatus(status);
						// A status whose code is 1 also pulls in rows visible at permission level
						// "0", added as an extra UNION piece before the level-1 piece.
						if (estatus.getCode() == 1) {
							sb.append(getVerifySql(estatus.getOpration().split(","), template, "0",
									(String) orgRole.get(i)[0], (String) orgRole.get(i)[1], org1, date));
							sb.append(" UNION ");
						}
						sb.append(getVerifySql(estatus.getOpration().split(","), template,
								Integer.valueOf(estatus.getCode()).toString(), (String) orgRole.get(i)[0],
								(String) orgRole.get(i)[1], org1, date));
						// UNION goes only between pieces, so 3 roles give three pieces joined by
						// two UNIONs. UNION also removes duplicate rows that several roles would
						// return.
						if ((i + 1) != orgRole.size() && orgRole.size() > 1) {
							sb.append(" UNION ");
						}
					}
				} else {
					sb.append(getVerifyAllSql(template, (String) orgRole.get(i)[0], (String) orgRole.get(i)[1], org1,
							date));
					if ((i + 1) != orgRole.size() && orgRole.size() > 1) {
						sb.append(" UNION ");
					}
				}
			}

			// The alias c names the derived table that the outer select and the paging read from.
			sb.append(") c");

			List<Object[]> objList = (List<Object[]>) this.baseDAO.findSQLObjectPage(sb.toString(), offset, limit);
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (Object[] row : objList) {

				Map<String, String> mapParam = new HashMap<String, String>();
				mapParam.put("templateId", template);
				mapParam.put("org", org1);
				mapParam.put("orgName", orgName);
				mapParam.put("date", date);
				mapParam.put("examId", (String) row[0]);
				mapParam.put("status", status);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", row[0]);
				map.put("dDate", row[1]);
				map.put("dOrgStr", row[2]);
				map.put("dOrg", row[3]);
				String d = FrameUtil.datetime2Str((Date) row[4]);
				map.put("opDateStr", d);
				map.put("opUserName", row[5]);
				map.put("memo", row[6]);
				map.put("opUserCode", row[7]);
				// The status value is normalised to an integer string before matching; for
				// example, "5.0" becomes "5", which is then looked up in each type-"2" status's
				// opration list.
				String stru = new BigDecimal(row[8].toString()).setScale(0).toString();
				for (ExamineStatus examStatus : examaineStatus) {
					if (Arrays.asList(examStatus.getOpration().split(",")).contains(stru)) {
						map.put("statusStr", examStatus.getName());
					}
				}
				map.put("status", row[8]);
				map.put("tempName", row[9]);
				map.put("templateId", row[10]);
				if (!StringUtils.isEmpty(row[11]) && !row[11].equals("0")) {
					map.put("refuse", "已驳回");
				} else {
					map.put("refuse", "");
				}

				// Builds the buttons for each row, which runs one permission query per row.
				// row[10] is the template, row[7] the entering user and row[11] the refusal flag.
				map.put("table-op", getExamineButton((String) row[10], userId, (String) row[7], userName, mapParam,
						(String) row[11], stru));
				data.add(map);
			}
			return data;
		}
		return new ArrayList<Map<String, Object>>();
	}

	/**
	 * Builds the operation buttons of an examine row.
	 * 
	 * @param templateId
	 * @param userId
	 * @param userName
	 * @param enterPerson
	 * @param mapParam
	 *            查看"purview",取消任务"cancel",通过"pass",驳回"reject",查看流程记录"record"
	 */
	private String getExamineButton(String templateId, String userId, String enterPerson, String userName,
			Map<String, String> mapParam, String refuse, String status) {
		// The buttons depend on the user's permission codes for the template, and no permission
		// rows means no buttons at all. View and record are always shown. Cancel needs permission
		// "0", the current user as the one who entered the package, a refusal, and status 3 or 4.
		// Pass needs permission 1, 2 or 3 and no refusal. Reject needs the same permissions, plus
		// a status other than 3 and 4, or status 3 or 4 without a refusal.
		StringBuffer sql = new StringBuffer("select p.f_permission from t_user_template_info i,t_template_param p");
		sql.append(" WHERE i.f_role_id = p.f_role_id");
		sql.append(" AND f_user_id =?");
		sql.append(" AND p.f_template_id =?");
		StringBuffer button = new StringBuffer();
		List<Object> objList = baseDAO.findSQLObject(sql.toString(), new Object[] { userId, templateId });
		if (objList.isEmpty() || objList.size() <= 0)
			return "";
		button.append(
				"<span class='grid-op btn btn-primary btn-xs' name='purview' title='查看'> <i class='undefined'></i>");
		button.append("\t查看</span>");
		if (objList.contains("0") && enterPerson.equals(userName) && (!StringUtils.isEmpty(refuse) && refuse.equals("1")
				&& !StringUtils.isEmpty(status) && (status.equals("3") || status.equals("4")))) {
			button.append(
					"<span class='grid-op btn btn-primary btn-xs' name='cancel' title='取消任务'> <i class='undefined'></i>");
			button.append("\t取消任务</span>");
		}

		if (objList.contains("1") || objList.contains("2") || objList.contains("3")) {
			if (StringUtils.isEmpty(refuse) || !refuse.equals("1")) {
				button.append(
						"<span class='grid-op btn btn-primary btn-xs' name='pass' title='通过'> <i class='undefined'></i>");
				button.append("\t通过</span>");
			}
			if (!StringUtils.isEmpty(status) && !status.equals("3") && !status.equals("4")) {
				button.append(
						"<span class='grid-op btn btn-primary btn-xs' name='reject' title='驳回'> <i class='undefined'></i>");
				button.append("\t驳回</span>");
			} else if ((status.equals("3") || status.equals("4"))
					&& (StringUtils.isEmpty(refuse) || !refuse.equals("1"))) {
				button.append(
						"<span class='grid-op btn btn-primary btn-xs' name='reject' title='驳回'> <i class='undefined'></i>");
				button.append("\t驳回</span>");
			}

		}

		button.append(
				"<span class='grid-op btn btn-primary btn-xs' name='record' title='查看流程记录'> <i class='undefined'></i>");
		button.append("\t查看流程记录</span>");

		return button.toString();
	}

	/**
	 * Count version of getNewExamineListRowsParam's list counterpart. It builds the same
	 * role-by-org UNION without paging and counts the fetched rows. Pieces built by
	 * getVerifyRowsSql select only f_exam_id, so the UNION's duplicate removal counts each package
	 * once per distinct id.
	 */
	public int getNewExamineListRowsParam(String template, String date, String org1, String status, String userId,
			String userName) {
		StringBuilder sb = new StringBuilder();
		StringBuilder initSql = new StringBuilder();
		initSql.append(" select f_role_id,f_org_code  from t_user_template_info where 1=1 ");
		initSql.append(" and f_user_id =?");
		List<Object[]> orgRole = baseDAO.findSQLArray(initSql.toString(), new Object[] { userId });
		if (orgRole.size() > 0) {
			for (int i = 0; i < orgRole.size(); i++) {

				if (!StringUtil.isEmpty(status) && !status.equals("null") && !status.equals("0")) {

					if (StringUtils.isEmpty(status)) {
						return 0;
					} else {
						ExamineStatus estatus = statusDAO.getStatus(status);
						if (estatus.getCode() == 1) {
							sb.append(getVerifyRowsSql(estatus.getOpration().split(","), template, "0",
									(String) orgRole.get(i)[0], (String) orgRole.get(i)[1], org1, date));
							sb.append(" UNION ");
						}
						sb.append(getVerifyRowsSql(estatus.getOpration().split(","), template,
								Integer.valueOf(estatus.getCode()).toString(), (String) orgRole.get(i)[0],
								(String) orgRole.get(i)[1], org1, date));

						if ((i + 1) != orgRole.size() && orgRole.size() > 1) {
							sb.append(" UNION ");
						}
					}

				} else {
					sb.append(getVerifyRowsAllSql(template, (String) orgRole.get(i)[0], (String) orgRole.get(i)[1], org1,
							date));
					if ((i + 1) != orgRole.size() && orgRole.size() > 1) {
						sb.append(" UNION ");
					}
				}
			}
			List<Object[]> objList = (List<Object[]>) baseDAO.findSQLObject(sb.toString());

			return objList.size();
		}
		return 0;
	}

	/**
	 * Covers every level for one role and org: permission levels 0 and 1 over statuses 3 and 4,
	 * level 2 over 5 and 6, and level 3 over 7 and 8.
	 */
	private StringBuilder getVerifyAllSql(String template, String roleId, String roleOrg, String org, String date) {
		StringBuilder sb = new StringBuilder();
		sb.append(getVerifySql(new String[] { "3", "4" }, template, "0", roleId, roleOrg, org, date));
		sb.append(" UNION ");
		sb.append(getVerifySql(new String[] { "3", "4" }, template, "1", roleId, roleOrg, org, date));
		sb.append(" UNION ");
		sb.append(getVerifySql(new String[] { "5", "6" }, template, "2", roleId, roleOrg, org, date));
		sb.append(" UNION ");
		sb.append(getVerifySql(new String[] { "7", "8" }, template, "3", roleId, roleOrg, org, date));
		return sb;
	}

	/**
	 * Selects the package columns that the list mappers read, by index 0 to 11. Rows are
	 * restricted to the role's org, the role id and the permission level through t_template_param.
	 * Template, org and date are optional, and the strings "null" and "undefined", and template
	 * "0", count as absent. Every value, including the status list, is inlined as a quoted
	 * literal.
	 */
	private StringBuilder getVerifySql(String[] status, String template, String level, String roleId, String roleOrg,
			String org1, String date) {
		StringBuilder sb = new StringBuilder();
		sb.append(
				" select DISTINCT e.f_exam_id,e.f_d_date,o.f_name,e.f_d_org,e.f_op_date,e.f_op_user_name,e.f_memo ,e.f_op_user_code,e.f_status,t.f_tmp_name,e.f_tmp_id,e.f_refuse");
		sb.append(
				" from t_input_template t RIGHT JOIN  t_input_examine e  on e.f_tmp_id = t.f_tmp_id LEFT JOIN t_org o on e.f_d_org = o.f_org_code ");
		sb.append(" LEFT JOIN t_template_param p on p.f_template_id = e.f_tmp_id");
		sb.append(" where 1=1 ");
		sb.append(" AND e.f_d_org ='" + roleOrg + "'");
		sb.append(" AND p.f_role_id ='" + roleId + "'");
		sb.append(" AND p.f_permission ='" + level + "'");

		if (!StringUtils.isEmpty(template) && !template.equals("0") && !template.equals("null")) {
			sb.append(" and e.f_tmp_id =" + "'" + template + "'");
		}
		if (!StringUtils.isEmpty(org1) && !org1.equals("null") && !org1.equals("undefined")) {
			sb.append(" and e.f_d_org = " + "'" + org1 + "'");
		}
		if (!StringUtils.isEmpty(date) && !date.equals("null") && !date.equals("undefined")) {
			sb.append(" and e.f_d_date = " + "'" + date + "'");
		}
		sb.append(" and e.f_status in(");
		for (int i = 0; i < status.length; i++) {
			sb.append("'" + status[i] + "',");
		}
		sb.deleteCharAt(sb.lastIndexOf(","));
		sb.append(")");
		return sb;
	}

	/**
	 * Builds the same four level pieces as getVerifyAllSql, with the full column list from
	 * getVerifySql.
	 */
	private StringBuilder getVerifyRowsAllSql(String template, String roleId, String roleOrg, String org, String date) {
		StringBuilder sb = new StringBuilder();
		sb.append(getVerifySql(new String[] { "3", "4" }, template, "0", roleId, roleOrg, org, date));
		sb.append(" UNION ");
		sb.append(getVerifySql(new String[] { "3", "4" }, template, "1", roleId, roleOrg, org, date));
		sb.append(" UNION ");
		sb.append(getVerifySql(new String[] { "5", "6" }, template, "2", roleId, roleOrg, org, date));
		sb.append(" UNION ");
		sb.append(getVerifySql(new String[] { "7", "8" }, template, "3", roleId, roleOrg, org, date));
		return sb;
	}

	/**
	 * Same filters as getVerifySql, but it selects only f_exam_id for counting.
	 */
	private StringBuilder getVerifyRowsSql(String[] status, String template, String level, String roleId,
			String roleOrg, String org1, String date) {
		StringBuilder sb = new StringBuilder();
		sb.append(" select e.f_exam_id");
		sb.append(
				" from t_input_template t RIGHT JOIN  t_input_examine e  on e.f_tmp_id = t.f_tmp_id LEFT JOIN t_org o on e.f_d_org = o.f_org_code ");
		sb.append(" LEFT JOIN t_template_param p on p.f_template_id = e.f_tmp_id");
		sb.append(" where 1=1 ");
		sb.append(" AND e.f_d_org ='" + roleOrg + "'");
		sb.append(" AND p.f_role_id ='" + roleId + "'");
		sb.append(" AND p.f_permission ='" + level + "'");

		if (!StringUtils.isEmpty(template) && !template.equals("0") && !template.equals("null")) {
			sb.append(" and e.f_tmp_id =" + "'" + template + "'");
		}
		if (!StringUtils.isEmpty(org1) && !org1.equals("null") && !org1.equals("undefined")) {
			sb.append(" and e.f_d_org = " + "'" + org1 + "'");
		}
		if (!StringUtils.isEmpty(date) && !date.equals("null") && !date.equals("undefined")) {
			sb.append(" and e.f_d_date = " + "'" + date + "'");
		}
		sb.append(" and e.f_status in(");
		for (int i = 0; i < status.length; i++) {
			sb.append("'" + status[i] + "',");
		}
		sb.deleteCharAt(sb.lastIndexOf(","));
		sb.append(")");
		return sb;
	}

	/**
	 * Saves template settings. For each field that is not a primary key (priKey other than "1"),
	 * is_edit is set from the request parameter named after the field; a missing parameter binds
	 * null. The template header row, matched by the id argument, is then updated with name, table,
	 * check flow, the session user's id and the current time. The field updates use the request's
	 * "id" as the template id.
	 */
	public void updateTemplDatas(String name, String tableName, String checkFlow, String id, HttpServletRequest params,
			HttpSession session) throws Exception {
		String userId = WebUtil.getCurrentUser(session).getId();
		String types = params.getParameter("type");
		String templateId = params.getParameter("id");
		List<TemplateField> fieldl = this.getTemplateFields(templateId);
		List<TemplateField> fields = new ArrayList<TemplateField>();
		for (TemplateField templateField : fieldl) {
			if (StringUtils.isEmpty(templateField.getPriKey()) || !templateField.getPriKey().equals("1")) {
				fields.add(templateField);
			}
		}
		Template templ = this.templateDAO.getTemplateById(templateId);
		StringBuilder sb = new StringBuilder();
		TemplateField field = new TemplateField();
		for (int j = 0; j < fields.size(); j++) {
			sb = new StringBuilder();
			field = fields.get(j);
			sb.append("update ").append("t_input_templ_field set");
			sb.append("  is_edit = ?");
			sb.append(" where f_field_name = ?");
			sb.append(" and  f_tmp_id=?");
			baseDAO.executeUpdateSql(sb.toString(),
					new Object[] { params.getParameter(field.getFieldName()), field.getFieldName(), templateId });
		}
		// The update time is stored as text in the form yyyy-MM-dd HH:mm:ss, the same format the
		// review methods use for verify dates.
		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date2 = new Date();
		String updateDate = date.format(date2);
		StringBuffer sqls = new StringBuffer();
		sqls.append("update t_input_template set f_tmp_name=?");
		sqls.append(",f_last_update_time=?");
		sqls.append(",f_table_name=?,f_update_user_id=?");
		sqls.append(",f_check_flow=? where f_tmp_id = ?");
		baseDAO.executeUpdateSql(sqls.toString(),
				new Object[] { name, updateDate, tableName, userId, checkFlow, id });
	}
}
