/*
 * Reads and writes Examine rows through the injected BaseDAO, using named queries for single
 * lookups and a hand-built SQL string for the paged listing. queryExamine and queryExamineRows
 * both build on buildQuerySql, so a page and its total count apply the same filters. The select
 * keeps only the latest operation for each date, org and template. Filter values are written into
 * the SQL as literals after escapeSql doubles single quotes, and an order clause is used only when
 * it matches ORDER_BY_PATTERN.
 */
package com.selrovan.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.framework.util.FrameUtil;
import com.selrovan.input.model.Examine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component("examineDAO")
public class ExamineDAO {
	/**
	 * Matches one or more comma-separated column names, each optionally followed by asc or desc in
	 * any case; a name is letters, digits, underscores and dots but cannot start with a digit, so
	 * "f_op_date desc, e.f_d_org" matches and "1 desc" does not.
	 */
	private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
			"[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?)*");

	@Autowired
	private BaseDAO<?> baseDAO;
	
	public List<Examine> getExamineByTempl(String templateId) {
		return this.baseDAO.findListByNameQuery("Examine.getByTemplId", new Object[] { templateId });
	}
	
	public Examine getExamineById(String id) {
		return (Examine)this.baseDAO.getObjectById( Examine.class, id);
	}
	
	public List<Examine> getExamineByBatch(String templateId, String dDate, String dOrg) {
		return this.baseDAO.findListByNameQuery("Examine.getByBatch", new Object[] { templateId, dDate, dOrg });
	}
	public List<Examine> getExamineByBatch2(String templateId, String dDate, String dOrg, String userid) {
		return this.baseDAO.findListByNameQuery("Examine.getByBatch2", new Object[] { templateId, dDate, dOrg, userid });
	}
	
	public void insert(Examine examine) {
		this.baseDAO.save(examine);
	}
	
	public void update(Examine examine) {
		this.baseDAO.update(examine);
	}
	
	public void updateStatus(Examine examine) {
		// Only the status and id of the passed object are used; other changed properties are not
		// written.
		this.baseDAO.executeUpdateNameQuery("Examine.updateStatus", new Object[] { examine.getStatus(), examine.getId() });
	}
	
	public List<Map<String, Object>> queryExamine(String template, String date, String org1, String status, String orderby, int offset, int limit)
	{
		StringBuffer sb = buildQuerySql(template, date, org1, status);
		
		// The order text is trimmed before both the check and the append; empty or non-matching
		// text falls back to newest operation first.
		if(!StringUtils.isEmpty(orderby) && ORDER_BY_PATTERN.matcher(orderby.trim()).matches()){
			sb.append(" order by ").append(orderby.trim());
		} else {
			sb.append(" order by f_op_date desc");
		}
		List data = new ArrayList();
		// Each row is an Object[] in the column order of buildQuerySql's select, so the indexes
		// below must change with that select.
		List<Object[]> list = this.baseDAO.findSQLObjectPage(sb.toString(), offset, limit);
		for (Object[] row : list) {
			// Raw codes (dOrg, status) are kept next to their joined display names (dOrgStr,
			// statusStr) under the keys the caller reads.
			Map map = new HashMap();
			map.put("id", row[0]);
			map.put("dDate", row[1]);
			map.put("dOrgStr", row[2]);
			// row[3] is e.f_op_date, cast to Date and turned into text by FrameUtil.
			String d = FrameUtil.datetime2Str((Date)row[3]);
			map.put("opDateStr", d);
			map.put("opUserName", row[4]);
			map.put("statusStr", row[5]);
			map.put("memo", row[6]);
			map.put("opUserCode", row[7]);
			map.put("templateId", row[8]);
			map.put("dOrg", row[9]);
			map.put("status",row[10]);
			data.add(map);
		}
		return data;
	}
	/**
	 * 查看页面的sql
	 * 
	 * @param template
	 * @param date
	 * @param org1
	 * @param status
	 * @return
	 */
	private StringBuffer buildQuerySql(String template, String date, String org1, String status) {
		StringBuffer sb = new StringBuffer();
		sb.append("select e.f_exam_id, e.f_d_date, o.f_name as dOrgStr, e.f_op_date, e.f_op_user_name, s.f_name as statusStr ");
		sb.append(" ,e.f_memo, e.f_op_user_code, e.f_tmp_id, e.f_d_org, e.f_status");
		sb.append("\tfrom t_input_examine e ");
		sb.append(" inner join ( ");
		// Groups by date, org and template and takes the latest op date; the inner join then keeps
		// only rows at that time, so two rows sharing the same latest time both appear.
		sb.append("select e1.f_d_date,e1.f_d_org,e1.f_tmp_id,max(e1.f_op_date) as f_op_date  from t_input_examine e1 ");
		sb.append("group by e1.f_d_date,e1.f_d_org,e1.f_tmp_id ");
		sb.append(") e1 ");
		sb.append("on e.f_d_date=e1.f_d_date and e.f_d_org=e1.f_d_org and e.f_tmp_id = e1.f_tmp_id and e.f_op_date=e1.f_op_date ");
		// Left joins keep examine rows with no matching org or status row; the name columns are
		// then null.
		sb.append(" left join t_org o on(e.f_d_org=o.f_org_code and o.f_type='1') ");
		sb.append("\t\tleft join t_input_exam_status s on (e.f_status = s.f_code and s.f_type='1')");
		// The template filter is always added; a null template goes through escapeSql unchanged
		// and StringBuffer writes it as the text null.
		sb.append(" where e.f_tmp_id = '").append(escapeSql(template)).append("' ");

		// Date and org filters are added only when non-empty.
		if(!StringUtils.isEmpty(date)){
			sb.append(" and e.f_d_date='").append(escapeSql(date)).append("' ");
		}
		if(!StringUtils.isEmpty(org1)){
			sb.append(" and e.f_d_org='").append(escapeSql(org1)).append("' ");
		}
		if(!StringUtils.isEmpty(status)){
			// Status is parsed to an int and written unquoted; non-numeric text throws
			// NumberFormatException before any query runs.
			sb.append(" and e.f_status=").append(Integer.parseInt(status.trim())).append(" ");
		}
		return sb;
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// For example a'b becomes a''b, which SQL reads back as the single-quoted text a'b.
		return value == null ? null : value.replace("'", "''");
	}
	
	public int queryExamineRows(String template, String date, String org, String status)
	{
		StringBuffer sb = new StringBuffer();
		// Wraps the same select as a subquery with no order clause, so the count covers exactly
		// the rows the listing filters.
		sb.append("select count(*) from (").append(buildQuerySql(template, date, org, status)).append( ") a");
		// No parameters are bound because every value is already inlined.
		return this.baseDAO.findIntRowCountBySql(sb.toString(), new Object[0]);
	}

	public void deleteExamine(Serializable id) {
		this.baseDAO.deleteById( Examine.class, id);
		
	}
}
