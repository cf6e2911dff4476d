/*
 * Builds SQL text for a template's data table: a column list with one value tuple per row for a
 * batch insert, where-parts for deleting a batch, and a select. The constructor sorts the template
 * fields by column number. buildFields and buildValues both walk that sorted list, so the nth
 * field name lines up with the nth cell of each data row. The date and org column names given at
 * construction are reused by inserts, deletes and the query alike. Text values go into the SQL
 * with their single quotes doubled, not as bind parameters.
 */
package com.selrovan.input.imports;

import com.common.util.UUIDUtils;
import com.bralemex.framework.context.RequestContext;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.mybaits.freesql.model.BatchValue;
import com.selrovan.input.model.Template;
import com.selrovan.input.model.TemplateField;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpSession;

import org.springframework.util.StringUtils;

public class TemplateSqlBuilder {
	private Template template;
	private List<TemplateField> fields;
	/**
	 * Column names for the batch date and org; they are pasted into the SQL without quotes or
	 * escaping, so they must be plain identifiers.
	 */
	private String dDateName;
	private String dOrgName;
	
	/**
	 * 按字段排序
	 */
	class ComparatorTemplateField implements Comparator<TemplateField>{
		@Override
		public int compare(TemplateField f1, TemplateField f2) {
			// Ascending by column number; fields with equal numbers keep their order, since
			// Collections.sort is stable.
			return f1.getCol() - f2.getCol();
		}
	}
	
	public TemplateSqlBuilder(Template template, List<TemplateField> fields, String dDateName, String dOrgName){
		this.template = template;
		this.fields = fields;
		this.dDateName = dDateName;
		this.dOrgName = dOrgName;
		ComparatorTemplateField comparator = new ComparatorTemplateField();
		// Sorts the caller's own list in place, so the caller sees the new order too; the field
		// and value builders depend on this order.
		Collections.sort(this.fields, comparator);
	}
	
	/**
	 * 单引号转义,用于拼接到SQL字符串常量中
	 */
	private static String escape(String value) {
		// Doubles each quote, so O'Neil becomes O''Neil. A null stays null, and appending it to a
		// builder writes the word null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}
	
	public BatchValue buildBatchValues(
			List<List<String>> data, 
			String dDate, 
			String dOrg,
			String examId,
			String status,
			String typeFlag) {
		BatchValue value = new BatchValue();
		value.setTable(template.getTableName());
		// Both builders get the same typeFlag, which must hold, because the value 2 adds the exam
		// id column to the field list and one matching value to each tuple.
		value.setFields(buildFields(typeFlag));
		value.setValues(buildValues(data, dDate, dOrg, examId,status,typeFlag));
		return value;
	}
	
	private List<String> buildValues(List<List<String>> data, 
			String dDate, 
			String dOrg,
			String examId,
			String status,
			String typeFlag) {
		List<String> values = new ArrayList<String>();
		// One timestamp is taken before the loop, so every row of a batch gets the same creation
		// time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
		Date date = new Date();
		for (List<String> row : data) {
			// The current user's name fills both ENTER_PERSON and EXT; buildDeleteMap later
			// matches a batch on EXT.
			ISecurityUser user = RequestContext.getInstance().getCurrentUser();
			StringBuilder sb = new StringBuilder();
			// The fixed values follow the order of buildFields: a new id, data flag 0, the
			// optional exam id, date, org, status, the user name twice, time, type, category and a
			// random hidden id.
			sb.append("'").append(UUIDUtils.getUUID()).append("',");
			sb.append("'").append("0").append("',");
			if("2".equals(typeFlag)){
				sb.append("'").append(escape(examId)).append("',");
			}
			sb.append("'").append(escape(dDate)).append("',")
			.append("'").append(escape(dOrg)).append("',");
			sb.append("'").append(escape(status)).append("',");
			sb.append((StringUtils.isEmpty(user.getName())?"'',":"'"+escape(user.getName())+"',"));//录入人
			sb.append((StringUtils.isEmpty(user.getName())?"'',":"'"+escape(user.getName())+"',"));
			sb.append("'"+sdf.format(date)+"',");//创建时间
			sb.append((StringUtils.isEmpty(template.getType())?"'',":"'"+escape(template.getType())+"',"));//type类别
			sb.append((StringUtils.isEmpty(template.getCategory())?"'',":"'"+escape(template.getCategory())+"',"));//category
			sb.append("'"+UUID.randomUUID().toString().replace("-", "")+"',");
			int i = 0;
			for(String col:row){
				// Cell i goes to the ith sorted field. A row with more cells than fields throws
				// IndexOutOfBoundsException, and a shorter row yields fewer values than columns.
				TemplateField field = fields.get(i);
				// Cells that are blank or whitespace only count as missing; other cells keep their
				// surrounding spaces.
				col = (col!=null && !col.trim().equals(""))?col:null;
				if(StringUtils.isEmpty(col)){
					if(!StringUtils.isEmpty(field.getDefaultValue())){
						// The default goes in raw, without quotes, so it must already be a SQL
						// literal. A default of 0 gives 0, while a text default needs its own
						// quotes.
						sb.append(field.getDefaultValue()+",");
					}else{
						sb.append("null,");
					}
				}else{
					if(col.contains("'")){
						col = col.replaceAll("'", "''");
					}
					sb.append("'").append(col).append("',");
				}
				i++;
			}
			// Drops the trailing comma. For example, the cells a, a blank cell with no default,
			// and O'Neil end the tuple as 'a',null,'O''Neil'.
			sb.deleteCharAt(sb.lastIndexOf(","));
			values.add(sb.toString());
		}
		return values;
	}

	private String buildFields(String typeFlag) {
		StringBuilder sb = new StringBuilder();
		sb.append("F_TEMP_ID,");
		sb.append("F_DATA_FLAG,");//数据标识,正常数据为0
		if("2".equals(typeFlag)){
			sb.append("F_EXAM_ID,");
		}
		sb.append(dDateName).append(",").append(dOrgName).append(",");
		sb.append("STATUS,");
		sb.append("ENTER_PERSON,");
		sb.append("EXT,");
		sb.append("CREATE_DATE,");
		sb.append("TYPE,");
		sb.append("CATEGORY,");
		sb.append("HIDE_ID,");
		for(TemplateField field : fields){
			sb.append(field.getFieldName()).append(",");
		}
		sb.deleteCharAt(sb.lastIndexOf(","));
		return sb.toString();
	}

	public Map<String, Object> buildDeleteMap(String date, String org,HttpSession session,String status) {
		Map<String, Object> map = new HashMap<String,Object>();
		map.put("table", template.getTableName());
		StringBuffer sb = new StringBuffer();
		// Matches the rows of one date, org and status that the current user inserted, because
		// buildValues stores the user's name in EXT.
		sb.append(dDateName).append("='").append(escape(date)).append("' and ").append(dOrgName).append("='").append(escape(org)).append("'")
		  .append(" and  STATUS = '").append(escape(status)).append("' ")
		  .append(" and  EXT = ").append("'").append(escape(WebUtil.getCurrentUser(session).getName())).append("'");
		map.put("wherePart", sb.toString());	
		return map;	
	}
	
	/**
	 * 删除审核批次数据
	 * @param date
	 * @param org
	 * @param session
	 * @return
	 */
	public Map<String, Object> deleteExamePakectMap(String date, String org,HttpSession session,String status,String templateId) {
		Map<String, Object> map = new HashMap<String,Object>();
		map.put("table", "t_input_examine");
		StringBuffer sb = new StringBuffer();
		// Same kind of filter on t_input_examine, narrowed to one template and to the user name in
		// f_op_user_code.
		sb.append("f_d_date").append("='").append(escape(date)).append("' and ").append("f_d_org").append("='").append(escape(org)).append("'")
		  .append(" and  f_tmp_id").append("=")
		  .append("'").append(escape(templateId)).append("'")
		  .append(" and  f_status = '").append(escape(status)).append("' ")
		  .append(" and  f_op_user_code = ")
		  .append("'").append(escape(WebUtil.getCurrentUser(session).getName())).append("'");
		map.put("wherePart", sb.toString());	
		return map;	
	}
	
	/**
	 * 删除录入批次数据
	 * @param date
	 * @param org
	 * @param session
	 * @return
	 */
	public Map<String, Object> deleteInputPakectMap(String date, String org,HttpSession session,String status,String templateId) {
		Map<String, Object> map = new HashMap<String,Object>();
		map.put("table", "t_input_batch_edit");
		StringBuffer sb = new StringBuffer();
		// Here the user is matched by id on f_user_id, not by name, and the date column is
		// f_op_date.
		sb.append("f_op_date").append("='").append(escape(date)).append("'").append(" and ")
		  .append("f_org_code").append("='").append(escape(org)).append("'").append("  and ")
		  .append("f_tmp_id").append("='").append(escape(templateId)).append("'")
		  .append(" and  f_status = '").append(escape(status)).append("' ")
		  .append(" and  f_user_id = ")
		  .append("'").append(WebUtil.getCurrentUser(session).getId()).append("'");
		map.put("wherePart", sb.toString());	
		return map;	
	}
	
	public String buildQuerySql(String date, String org) {
		StringBuffer sb = new StringBuffer();
		boolean flag = false;
		boolean isNum = false;
		String orderBy  = null ;
		sb.append("select * ");
		sb.append(" from ").append(template.getTableName());
		// The 1=1 lets each optional filter begin with and. An empty date or org adds no filter,
		// so if both are empty the whole table is selected.
		sb.append(" where 1=1");
		if(!StringUtils.isEmpty(date)){
			sb.append(" and ").append(dDateName).append("='").append(escape(date)).append("'");
		} 
		if(!StringUtils.isEmpty(org)){
			sb.append(" and ").append(dOrgName).append("='").append(escape(org)).append("'");
		}
		if(flag && !orderBy.isEmpty()){
			if(isNum){//顺序
				sb.append(" order by ").append(orderBy);
			}else{
				sb.append(" order by ").append(orderBy).append("::numeric");
			}
			
		}
		return sb.toString();
	}


}
