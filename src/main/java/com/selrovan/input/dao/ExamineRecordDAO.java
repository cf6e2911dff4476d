/*
 * Reads and writes ExamineRecord rows, the history entries of an examine, through BaseDAO. Lookups
 * by exam id come from a named query, paged or whole, or from queryRecord's SQL, which joins the
 * status table twice to give names for the new and old status codes. queryRecordRows counts the
 * same exam id with a bound parameter. deleteRecord and updateRecord run statements built entirely
 * by the caller.
 */
package com.selrovan.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.selrovan.input.model.ExamineRecord;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("examineRecordDAO")
public class ExamineRecordDAO {
	@Autowired
	private BaseDAO<?> baseDAO;
	
	public List<ExamineRecord> getRecordByExamine(String examId, int offset, int limit) {
		return this.baseDAO.findListByNameQueryPage("ExamineRecord.getByExamineId", offset, limit, new Object[] { examId });
	}
	
	public List<ExamineRecord> getRecordByExamine(String examId) {
		return this.baseDAO.findListByNameQuery("ExamineRecord.getByExamineId", new Object[] { examId });
	}
	
	public void insertRecord(ExamineRecord record) {
		this.baseDAO.save(record);
	}
	
	public void deleteRecord(List<String> sqls) {
		this.baseDAO.executeUpdateSql(sqls);
	}

	public List<ExamineRecord> queryRecord(String examId, int offset, int limit) {
		StringBuffer sb = new StringBuffer();
		// Unqualified columns come from the record table; the two aliased name columns take the
		// place of the status codes in the result.
		sb.append("select e.f_id,f_op_date,f_op_user_name,f_memo,s1.f_name f_new_status, s2.f_name f_old_status, f_op_user_code, f_exam_id");
		sb.append(" from t_input_exam_record e left join t_input_exam_status s1 on (e.f_new_status=s1.f_code)");
		sb.append("        left join  t_input_exam_status s2 on (e.f_old_status=s2.f_code)");
		// The exam id is inlined after quote doubling, while queryRecordRows binds it with ?; both
		// filter on f_exam_id, so the count matches the listing.
		sb.append(" where e.f_exam_id = '").append(escapeSql(examId)).append("' ");
		// ExamineRecord.class is passed as the result type of the paged SQL query.
		return this.baseDAO.findSQLObjectPage(sb.toString(), ExamineRecord.class, offset, limit);
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Same rule as in ExamineDAO: each single quote is doubled and null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
	
	public int queryRecordRows(String examId)
	{
		return this.baseDAO.findIntRowCountBySql("select count(*) from t_input_exam_record where f_exam_id=?", new Object[] { examId });
	}
	
	public void updateRecord(String hql){
		this.baseDAO.executeUpdateHql(hql);
	}
	
	public void addRecord(List<ExamineRecord> recordList){
		this.baseDAO.saveMulti(recordList);
	}
}
