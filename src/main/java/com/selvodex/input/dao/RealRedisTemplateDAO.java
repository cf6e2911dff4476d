/*
 * Manages RealRediTemplate entities through the shared BaseDAO: list all, save one, and delete by
 * id or by raw SQL, plus a read by id that returns the separate Template entity.
 */
package com.selvodex.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.selrovan.input.model.Template;
import com.selvodex.input.model.RealRediTemplate;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("realRedisTemplateDAO") public class RealRedisTemplateDAO {
	@Autowired private BaseDAO<?> baseDAO;

	/**
	 * 获得实时接入的模板
	 * @return List
	 */
	public List<RealRediTemplate> getAllTemplate() {
		return baseDAO.getAllData(RealRediTemplate.class);
	}
	/**
	 * @Description  模板添加到模板表
	 * @param template
	 */
	public void addTemplate(RealRediTemplate template){
		baseDAO.save(template);
	}
	/**
	 * 根据模板id查询模板
	 * @param id
	 * @return com.selrovan.input.model.Template
	 */
	public Template getTemplateById(String id) {
		// Looks the id up in the Template entity, while records saved through addTemplate belong
		// to RealRediTemplate.
		return (Template) baseDAO.getObjectById(Template.class, id);
	}

	/**
	 * 批量处理sql
	 *
	 * @param sqls
	 */
	public void insertBathSQL(List<String> sqls) {
		baseDAO.executeUpdateSql(sqls);
	}

	/**
	 * 删除sql
	 * @param sql
	 */
	public int delete(String sql) {
		// Runs one raw statement with no bound parameters and returns the int from
		// executeUpdateSql.
		return baseDAO.executeUpdateSql(sql);
	}
	public void deleteById(String id) {
		baseDAO.deleteById(RealRediTemplate.class,id);
	}

}
