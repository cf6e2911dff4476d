/*
 * Creates, fetches and deletes Template entities through BaseDAO. getTemplateByParam and
 * getTemplateByParams run SQL or HQL supplied by the caller, binding the parameter list
 * positionally in list order.
 */
package com.selrovan.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.selrovan.input.model.Template;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component(value="templateDAO")
public class TemplateDAO {
	@Autowired
	private BaseDAO<?> baseDAO;

	public List<Template> getAllTemplate() {
		return this.baseDAO.getAllData(Template.class);
	}

	public void addTemplate(Template template) {
		this.baseDAO.save(template);
	}

	public Template getTemplateById(String id) {
		return (Template)this.baseDAO.getObjectById(Template.class, id);
	}

	public void deleteById(String id) {
		this.baseDAO.deleteById(Template.class, id);
	}
	
	public List<Template> getTemplateByParam(String sql,List paramList) {
		// paramList must not be null, since toArray is called on it.
		return this.baseDAO.findSQLObjectClz(sql, Template.class, paramList.toArray());
	}
	
	public int findByName(String name){
		// Loads every template with this name and returns the list size, so zero means the name is
		// unused.
		String hql="from Template t where t.name=?";
		return this.baseDAO.findHQLObject(hql, new Object[] {name}).size();
	}
	public List<Template> getTemplateByParams(String hql, List paramList) {
		return this.baseDAO.findHQLObject(hql, paramList.toArray());
	}
}
