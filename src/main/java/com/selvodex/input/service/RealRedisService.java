/*
 * Looks up a template and its fields through the two template DAOs, and uses an HQL query on the
 * shared DAO to check whether a user, found by login name, may use a given template through one of
 * their roles. Both list methods turn a null DAO result into an empty list, so callers can iterate
 * without a null check.
 */
package com.selvodex.input.service;

import com.bralemex.dao.hibernate.BaseDAO;
import com.selrovan.input.model.Template;
import com.selrovan.input.model.TemplateField;
import com.selvodex.input.dao.RealRedisTemplateDAO;
import com.selvodex.input.dao.RealRedisTemplateFieldDAO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 模板及模板字段查询
 */
@Service
public class RealRedisService {

	@Autowired
	private BaseDAO<?> baseDAO;
	@Autowired
	private RealRedisTemplateDAO templateDAO;
	@Autowired
	private RealRedisTemplateFieldDAO fieldDAO;

	public Template getTemplateById(String templateId) {
		return templateDAO.getTemplateById(templateId);
	}

	public List<TemplateField> getTemplateFields(String templateId) {
		List<TemplateField> fields = fieldDAO.getTemplateFields(templateId);
		return fields == null ? new ArrayList<TemplateField>() : fields;
	}

	/**
	 * 用户（按登录名）通过角色有权使用的指定模板
	 */
	public List<Template> getListTemplatesId(String userName, String templateId) {
		// A template matches only if its id is among the template ids granted to a role held by
		// the user whose name matches; the two ? bind in array order, templateId first and then
		// userName.
		String hql = "from Template t where t.id = ? and t.id in (select p.tempID from TemplateParamW p, UserTemplateInfo u, User s"
				+ " where u.roleId = p.roleID and u.userId = s.id and s.name = ?)";
		List<Template> list = baseDAO.findHQLObject(hql, new Object[] { templateId, userName });
		return list == null ? new ArrayList<Template>() : list;
	}
}
