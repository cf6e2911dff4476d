package com.selvodex.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Runs a caller-built SQL count query and turns each result row into a map keyed by name.
 */
@Component("examineMessDAO") public class ExamineMessDAO {
	@Autowired private BaseDAO<?> baseDAO;
	/**
	 * 动态审核提醒统计功能
	 *@param sqlstr 查询sql
	 */
	public List<Map<String,Object>> queryExamineCounts(String sqlstr){
		List<Map<String,Object>> data=new ArrayList<Map<String,Object>>();
		List<Object[]> list = baseDAO.findSQLObject(sqlstr, new Object[] { });
		// Each row must hold at least four columns in the order template id, template name, type,
		// count; fewer throws ArrayIndexOutOfBoundsException, and no rows give an empty list.
		for(Object[] mess:list){
			Map<String,Object> map=new HashMap<String,Object>();
			map.put("tempId",mess[0]);
			map.put("tempName",mess[1]);
			map.put("type",mess[2]);
			map.put("counts",mess[3]);
			data.add(map);
		}
		return data;
	}
}
