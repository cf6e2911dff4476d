/*
 * Reads template records of two entity types, RealRediTemplate and Template, writes them through
 * raw SQL and deletes them by id, all via the shared BaseDAO. Lookups by id go to Template, while
 * the delete by id goes to RealRediTemplate, so the two are handled separately.
 */
package com.selvodex.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.selrovan.input.model.Template;
import com.selvodex.input.model.NewTemplateParam;
import com.selvodex.input.model.RealRediTemplate;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("newTemplatesDAO") public class NewTemplatesDAO {
	@Autowired private BaseDAO<?> baseDAO;
	/**
	 * 获得实时接入的模板
	 * @return List
	 */
	public List<RealRediTemplate> getAllTemplate() {
		return baseDAO.getAllData(RealRediTemplate.class);
	}

	/**
	 *
	 * @Description 查询所有模板
	 * @return java.util.List<com.selrovan.input.model.Template>
	 */
	public List<Template> getAllTemplates(){
		return baseDAO.getAllData(Template.class);
	}
	/**
	 * @Description  模板添加到模板表
	 * @param sql
	 * @return
	 */
	public int addTemplate(String sql){
		// The caller builds the insert text, which runs without bound parameters; the int from
		// executeUpdateSql is returned unchanged.
		int i = baseDAO.executeUpdateSql(sql);
		return i;
	}

	/**
	 * 根据模板id查询模板
	 * @param id
	 * @return com.selrovan.input.model.Template
	 */
	public Template getTemplateById(String id) {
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
		return baseDAO.executeUpdateSql(sql);
	}
	public void deleteById(String id) {
		baseDAO.deleteById(RealRediTemplate.class,id);
	}
	/**
	 *@Descrition 获取模板参数
	 *@param sql
	 * @param id
	 *@return java.util.List<com.selvodex.input.model.NewTemplateParam>
	*/
	public List<NewTemplateParam> getTemplateParamByID(String sql,String id){
		// id is the only bound value, so sql must hold exactly one placeholder.
		return baseDAO.findSQLObject(sql,new Object[] { id });
	}
}
