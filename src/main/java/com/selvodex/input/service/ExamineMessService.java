package com.selvodex.input.service;

import com.selvodex.input.dao.ExamineMessDAO;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 消息审核标签列表
 *
 */
@Service("examineMessService")
public class ExamineMessService {

	@Autowired
	private ExamineMessDAO examineMessDAO;
	
	/**
	 * 按模板统计待审核消息数量
	 */
	public List<Map<String,Object>> getExamineCounts() {
		// Joins examine rows with status 1 to their templates, then counts them per template id, name
		// and type.
		String sqlstr = "SELECT s.f_tmp_id, s.f_tmp_name,s.f_type, COUNT(*) AS f_count FROM ";
		sqlstr += "(SELECT t1.f_tmp_name, t1.f_tmp_id, t1.f_type FROM t_input_examine t2 INNER JOIN t_input_template t1 ON t2.f_tmp_id=t1.f_tmp_id AND t2.f_status=1) s ";
		// The literal 'null' type string is filtered out, which is separate from SQL NULL.
		sqlstr += "WHERE s.f_type!='null'  GROUP BY s.f_tmp_id, s.f_tmp_name, s.f_type ORDER BY f_type";
		return this.examineMessDAO.queryExamineCounts(sqlstr);
	}
}
