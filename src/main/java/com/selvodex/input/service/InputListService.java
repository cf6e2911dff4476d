/*
 * Serves the data-entry screens, working on each template's own table and on the batch table
 * t_input_batch_edit. Template and field definitions come from RealRedisService. searchFromMysql
 * builds a grid definition whose columns match the select list of queryTempData, and
 * querytempDataRows gives the matching total. dataWhere restricts every row query and update to
 * rows whose EXT equals the user name. submitExam stamps the selected rows with a new exam id and
 * records an Examine through InputMetaService. Batch lists use batchWhere the same way, and the
 * single-row methods read or update by HIDE_ID.
 */
package com.selvodex.input.service;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.common.util.UUIDUtils;
import com.selrovan.input.frametable.Column;
import com.selrovan.input.frametable.FrameTable;
import com.selrovan.input.model.Examine;
import com.selrovan.input.model.Template;
import com.selrovan.input.model.TemplateField;
import com.selrovan.input.service.InputMetaService;
import com.selvodex.input.model.TempField;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 数据录入列表：录入批次（t_input_batch_edit，f_status 1 录入中、2 已提交）、批次数据的查询、修改和提交审核
 */
@Service("inputListService")
public class InputListService {

	/**
	 * Batch f_status values. DATA_DRAFT is the row STATUS that submitExam selects when examFlag is
	 * empty; ImportService.insertData also gives rows status "2" when typeFlag is "1".
	 */
	private static final String BATCH_EDITING = "1";
	private static final String BATCH_SUBMITTED = "2";
	private static final String DATA_DRAFT = "2";

	@Autowired
	private BaseDAO<?> baseDAO;
	@Autowired
	private RealRedisService redisService;
	@Autowired
	private InputMetaService metaService;

	/**
	 * 录入数据表格定义：数据日期、机构、模板字段，隐藏状态和行ID
	 */
	public FrameTable searchFromMysql(String templateId, Integer status, HttpSession session) {
		// An empty field list yields an empty FrameTable with no columns or URLs.
		List<TemplateField> fields = redisService.getTemplateFields(templateId);
		if (fields.size() < 1)
			return new FrameTable();
		FrameTable table = new FrameTable();
		List<Column> cols = new ArrayList<Column>();
		// Column order must match the select list of queryTempData: date, org, template fields,
		// STATUS, HIDE_ID.
		cols.add(column(TempField.F_D_DATE, "数据日期", false));
		cols.add(column(TempField.F_D_ORG, "机构", false));
		for (TemplateField f : fields) {
			Column col = column(f.getFieldName(), f.getName(), false);
			// Only positive widths are applied; null or 0 keeps the Column default.
			if (f.getWidth() != null && f.getWidth() > 0)
				col.setWidth(f.getWidth());
			cols.add(col);
		}
		// Hidden, but still present so each grid row carries its status and row id for editing and
		// submitting.
		cols.add(column(TempField.STATUS, "", true));
		cols.add(column(TempField.HIDE_ID, "", true));
		table.setColumns(cols);
		// A null status becomes an empty parameter; e.g. template T1 gives "?template=T1&status=".
		String query = "?template=" + templateId + "&status=" + (status == null ? "" : status);
		table.setUrl("inputList/queryTempData.do" + query);
		table.setRowsurl("inputList/querytempdatarows.do" + query);
		return table;
	}

	private Column column(String name, String text, boolean hidden) {
		Column col = new Column();
		col.setName(name);
		col.setText(text);
		col.setHidden(hidden);
		return col;
	}

	/** 当前用户录入的数据条件：EXT=录入人 [STATUS] [日期] [机构] */
	private String dataWhere(String date, String org, String userName, String status, List<Object> values) {
		// values receives parameters in placeholder order, starting with userName, so callers add
		// their own parameters after it, such as those for limit ?,?. Empty or null status, date
		// and org are left out, so blank filters match all of the user's rows.
		StringBuilder sb = new StringBuilder(" where ").append(TempField.EXT).append("=?");
		values.add(userName);
		if (!StringUtils.isEmpty(status)) {
			sb.append(" and ").append(TempField.STATUS).append("=?");
			values.add(status);
		}
		if (!StringUtils.isEmpty(date)) {
			sb.append(" and ").append(TempField.F_D_DATE).append("=?");
			values.add(date);
		}
		if (!StringUtils.isEmpty(org)) {
			sb.append(" and ").append(TempField.F_D_ORG).append("=?");
			values.add(org);
		}
		return sb.toString();
	}

	public int querytempDataRows(Template templ, String date, String org, String userName, String status) {
		// A null template gives 0, matching the empty list queryTempData returns in that case.
		if (templ == null)
			return 0;
		List<Object> values = new ArrayList<Object>();
		String sql = "select count(*) from " + templ.getTableName() + dataWhere(date, org, userName, status, values);
		return baseDAO.findIntRowCountBySql(sql, values.toArray());
	}

	public List<Map<String, Object>> queryTempData(Template templ, List<TemplateField> fields, String date, String org,
			int page, int limit, Integer status, String userName) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (templ == null)
			return list;
		// One list serves as both the select list and the map keys, so row[i] belongs to names[i].
		List<String> names = new ArrayList<String>();
		names.add(TempField.F_D_DATE);
		names.add(TempField.F_D_ORG);
		for (TemplateField f : fields)
			names.add(f.getFieldName());
		names.add(TempField.STATUS);
		names.add(TempField.HIDE_ID);
		List<Object> values = new ArrayList<Object>();
		// subList(2, size - 1) drops date, org and HIDE_ID from the sort keys; e.g. names [date,
		// org, A, B, STATUS, HIDE_ID] give "order by CREATE_DATE, A, B, STATUS".
		String sql = "select " + StringUtils.collectionToCommaDelimitedString(names) + " from " + templ.getTableName()
				+ dataWhere(date, org, userName, status == null ? null : status.toString(), values) + " order by "
				+ TempField.CREATE_DATE + ", " + StringUtils.collectionToCommaDelimitedString(names.subList(2, names.size() - 1))
				+ " limit ?,?";
		// page is one-based: page 3 with limit 20 skips 40 rows, and page 0 or below acts as page
		// 1.
		values.add(Math.max(page - 1, 0) * limit);
		values.add(limit);
		List<Object[]> rows = baseDAO.findSQLArray(sql, values.toArray());
		for (Object[] row : rows) {
			// LinkedHashMap keeps the names order for the grid.
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			for (int i = 0; i < names.size(); i++)
				map.put(names.get(i), row[i]);
			list.add(map);
		}
		return list;
	}

	/**
	 * 提交审核：把当前用户该批次（模板、日期、机构）中状态为examFlag（默认草稿2）的数据，
	 * 或hideId（逗号分隔）选中的数据，打成一个审核包
	 */
	public void submitExam(String examFlag, String templateId, String date, String org1, String hideId,
			String params, HttpSession session) throws Exception {
		// Both date and org are required; if either is empty, the method throws before anything is
		// read.
		if (StringUtils.isEmpty(date) || StringUtils.isEmpty(org1))
			throw new Exception("请选择数据日期和机构！");
		Template templ = redisService.getTemplateById(templateId);
		if (templ == null)
			throw new Exception("模板不存在！");
		ISecurityUser user = WebUtil.getCurrentUser(session);
		List<Object> values = new ArrayList<Object>();
		// Selects the user's rows for that date and org whose status is examFlag, or DATA_DRAFT
		// "2" when examFlag is empty.
		StringBuilder where = new StringBuilder(
				dataWhere(date, org1, user.getName(), StringUtils.isEmpty(examFlag) ? DATA_DRAFT : examFlag, values));
		// hideId only narrows the status filter, so a listed row in another status is not
		// submitted. "a, b" binds "a" and "b" after trimming.
		if (!StringUtils.isEmpty(hideId)) {
			String[] ids = hideId.split(",");
			where.append(" and ").append(TempField.HIDE_ID).append(" in (");
			for (int i = 0; i < ids.length; i++) {
				where.append(i == 0 ? "?" : ",?");
				values.add(ids[i].trim());
			}
			where.append(")");
		}
		String examId = UUIDUtils.getUUID();
		// Same level-to-status rule as ImportService: "12" for review level "0", otherwise "4".
		String status = "0".equals(templ.getCheckFlow()) ? "12" : "4";
		// SET parameters come first, to follow placeholder order: status, exam id, then the WHERE
		// values.
		List<Object> updValues = new ArrayList<Object>();
		updValues.add(status);
		updValues.add(examId);
		updValues.addAll(values);
		int n = baseDAO.executeUpdateSql("update " + templ.getTableName() + " set " + TempField.STATUS + "=?, "
				+ TempField.F_EXAM_ID + "=?" + where, updValues.toArray());
		// No matching row means no Examine is written and the new id is dropped.
		if (n < 1)
			throw new Exception("没有可提交的数据！");
		Examine examine = new Examine();
		examine.setId(examId);
		examine.setTemplateId(templateId);
		examine.setdDate(date);
		examine.setdOrg(org1);
		examine.setOpDate(new Date());
		examine.setOpUserCode(user.getName());
		examine.setOpUserName(user.getCaption());
		examine.setStatus(status);
		examine.setRefuse("0");
		examine.setMemo("录入");
		metaService.insertExamine(examine);
	}

	/** 录入批次标记为已提交（没有批次记录时补一条） */
	public void updateBathEdit(String templateId, String date, String org1, String userName, String userId) {
		// One key array serves both statements, in the same order: template, date, org, user id.
		Object[] key = new Object[] { templateId, date, org1, userId };
		int n = baseDAO.executeUpdateSql("update t_input_batch_edit set f_status='" + BATCH_SUBMITTED
				+ "' where f_tmp_id=? and f_op_date=? and f_org_code=? and f_user_id=?", key);
		// Update first; zero affected rows means no batch existed, so one is inserted already
		// marked as submitted.
		if (n < 1)
			baseDAO.executeUpdateSql("insert into t_input_batch_edit(f_tmp_id,f_op_date,f_org_code,f_user_id,f_status) values(?,?,?,?,'"
					+ BATCH_SUBMITTED + "')", key);
	}

	/**
	 * userId is always a filter. A templ that is empty or "0" adds no template condition, so "0"
	 * lists all templates.
	 */
	private String batchWhere(String userId, String date, String templ, List<Object> values) {
		StringBuilder sb = new StringBuilder(" where b.f_user_id=?");
		values.add(userId);
		if (!StringUtils.isEmpty(date)) {
			sb.append(" and b.f_op_date=?");
			values.add(date);
		}
		if (!StringUtils.isEmpty(templ) && !"0".equals(templ)) {
			sb.append(" and b.f_tmp_id=?");
			values.add(templ);
		}
		return sb.toString();
	}

	public int getInputDataListCount(String userId, String date, String templ) {
		List<Object> values = new ArrayList<Object>();
		return baseDAO.findIntRowCountBySql("select count(*) from t_input_batch_edit b" + batchWhere(userId, date, templ, values),
				values.toArray());
	}

	public List<Map<String, Object>> getInputDataList(String userId, String date, String templ, Integer page,
			Integer limit) {
		// Left joins keep batches whose org or template row is missing, with null names. Paging
		// applies only when both page and limit are given; otherwise every matching batch is
		// returned.
		List<Object> values = new ArrayList<Object>();
		String sql = "select b.f_op_date, b.f_org_code, o.f_name, b.f_tmp_id, t.f_tmp_name, b.f_status"
				+ " from t_input_batch_edit b left join t_input_template t on t.f_tmp_id=b.f_tmp_id"
				+ " left join t_org o on o.f_org_code=b.f_org_code" + batchWhere(userId, date, templ, values)
				+ " order by b.f_op_date desc, b.f_tmp_id, b.f_org_code";
		if (page != null && limit != null) {
			sql += " limit ?,?";
			values.add(Math.max(page - 1, 0) * limit);
			values.add(limit);
		}
		List<Object[]> rows = baseDAO.findSQLArray(sql, values.toArray());
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Object[] row : rows) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("date", row[0]);
			map.put("org", row[1]);
			map.put("orgName", row[2]);
			map.put("templateId", row[3]);
			map.put("templateName", row[4]);
			map.put("status", row[5]);
			// "2" gives "已提交" and "1" gives "录入中"; any other value, null included, gives an empty
			// name.
			map.put("statusName", BATCH_SUBMITTED.equals(row[5]) ? "已提交" : BATCH_EDITING.equals(row[5]) ? "录入中" : "");
			list.add(map);
		}
		return list;
	}

	/**
	 * 修改当前用户的一行录入数据（HIDE_ID=id），只改请求中带的可编辑字段
	 */
	public void updateOneData2Mysql(HttpServletRequest params, HttpSession session) throws Exception {
		// Date and org are set only when non-empty. Template fields are set whenever the parameter
		// is present, so an empty string is written as is. The WHERE matches HIDE_ID and the
		// current user name, so only the user's own row changes.
		String templateId = params.getParameter("templateId");
		Template templ = redisService.getTemplateById(templateId);
		if (templ == null)
			throw new Exception("模板不存在！");
		List<Object> values = new ArrayList<Object>();
		StringBuilder set = new StringBuilder();
		for (String name : new String[] { TempField.F_D_DATE, TempField.F_D_ORG }) {
			if (!StringUtils.isEmpty(params.getParameter(name))) {
				set.append(name).append("=?,");
				values.add(params.getParameter(name));
			}
		}
		// Fields marked isEdit "1" are ignored even when posted.
		for (TemplateField f : redisService.getTemplateFields(templateId)) {
			if (params.getParameter(f.getFieldName()) != null && !"1".equals(f.getIsEdit())) {
				set.append(f.getFieldName()).append("=?,");
				values.add(params.getParameter(f.getFieldName()));
			}
		}
		// An empty SET throws instead of issuing an invalid UPDATE.
		if (set.length() == 0)
			throw new Exception("没有要修改的字段！");
		set.deleteCharAt(set.length() - 1);
		// id and user name go last because the WHERE placeholders follow all SET placeholders.
		values.add(params.getParameter("id"));
		values.add(WebUtil.getCurrentUser(session).getName());
		int n = baseDAO.executeUpdateSql("update " + templ.getTableName() + " set " + set + " where "
				+ TempField.HIDE_ID + "=? and " + TempField.EXT + "=?", values.toArray());
		if (n < 1)
			throw new Exception("数据不存在或无权修改！");
	}

	/**
	 * 一行数据按字段列出：字段名 -> {name 字段中文名, value 值, isEdit 是否可编辑(1不可编辑), fieldType 类型}
	 */
	public LinkedHashMap<String, HashMap<String, String>> getRealOneDataColumnById(String templateId, String lineId) {
		// An unknown template, an empty field list or no row with that HIDE_ID each return an
		// empty map. Otherwise the map keeps field order, with each value as text.
		LinkedHashMap<String, HashMap<String, String>> result = new LinkedHashMap<String, HashMap<String, String>>();
		Template templ = redisService.getTemplateById(templateId);
		List<TemplateField> fields = redisService.getTemplateFields(templateId);
		if (templ == null || fields.size() < 1)
			return result;
		StringBuilder sql = new StringBuilder("select ");
		for (TemplateField f : fields)
			sql.append(f.getFieldName()).append(",");
		sql.append(TempField.HIDE_ID).append(" from ").append(templ.getTableName()).append(" where ")
				.append(TempField.HIDE_ID).append("=?");
		List<Object[]> rows = baseDAO.findSQLArray(sql.toString(), new Object[] { lineId });
		if (rows.isEmpty())
			return result;
		// Only the first matching row is used.
		Object[] row = rows.get(0);
		for (int i = 0; i < fields.size(); i++) {
			TemplateField f = fields.get(i);
			HashMap<String, String> col = new HashMap<String, String>();
			col.put("name", f.getName());
			// Null becomes an empty string, so the caller always gets text.
			col.put("value", row[i] == null ? "" : row[i].toString());
			col.put("isEdit", f.getIsEdit());
			col.put("fieldType", f.getFieldType());
			result.put(f.getFieldName(), col);
		}
		return result;
	}
}
