/*
 * Fetches TemplateField rows for a template through two named queries, and runs raw SQL reads that
 * return arrays.
 */
package com.selvodex.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.selrovan.input.model.TemplateField;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("realRedisTemplateFieldDAO") public class RealRedisTemplateFieldDAO {
	@Autowired private BaseDAO<?> baseDAO;

	/**
	 * @Description  根据id查询模板所需字段
	 * @param templateId
	 * @return
	 */
	public List<TemplateField> getTemplateFields(String templateId){
		return baseDAO.findListByNameQuery("TemplateField.getByTemplId", new Object[]{templateId});
	}

	public List<TemplateField> getTemplateFieldsByPriKey(String templateId){
		// Same as getTemplateFields, but through the getByTemplIdpriKey named query; templateId is
		// its sole parameter.
		return baseDAO.findListByNameQuery("TemplateField.getByTemplIdpriKey", new Object[]{templateId});
	}
	/**
	 * 执行查询sql，以数组形式返回结果
	 * @param sql
	 * @return
	 */
	public List<Object[]> getRealOneDataColumnById(String sql) {
		// sql is run as given, with no bound parameters.
		return baseDAO.findSQLArray(sql);
	}

}
