/*
 * Fetches Template entities through BaseDAO, either all of them or those matching one id through
 * HQL.
 */
package com.selrovan.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.selrovan.input.model.Template;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("templateUserDAO")
public class TemplateUserDAO {

	@Autowired
	private BaseDAO baseDAO;
	
	@Autowired
	private UserDAO userDAO;
	
	/**
	 * 获取所有的填报模板
	 * @return
	 */
	public List<Template> getTemplates()
	{
		return this.baseDAO.getAllData(Template.class);
	}
	
	/**
	 * 获取单个填报对象
	 * @return
	 */
	public List<Template> getTemplate(String id){
		String hql="from Template t where t.id=?";
		// A null or empty id returns null rather than an empty list, so callers must check for
		// null.
		if(id!=null&&!"".equals(id)){
			return this.baseDAO.findHQLObject(hql, new Object[]{id});
		}
		return null;

	}


	
}
