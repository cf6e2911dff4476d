/*
 * Reads the fields of a template through BaseDAO, either as TemplateField entities from a named
 * query or as raw column rows from SQL, and saves a batch of fields in one call.
 */
package com.selrovan.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.selrovan.input.model.TemplateField;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component(value="templateFieldDAO")
public class TemplateFieldDAO {
	@Autowired
	private BaseDAO<?> baseDAO;
	
	public List<TemplateField> getTemplateFields(String templateId) {
		return this.baseDAO.findListByNameQuery("TemplateField.getByTemplId", new Object[] { templateId });
	}

	public List<Object> getTemplateFieldsBytemplId(String templateId){
		// Each row holds name, type, width, field name and id in that order; callers read it by
		// position.
		return this.baseDAO.findSQLObject("select f_name,f_type,f_width,f_field_name,f_id from t_input_templ_field where f_tmp_id = ?", new Object[] { templateId });
	}
	public void insertTemplateField(List<TemplateField> templateField){
		this.baseDAO.saveMulti(templateField);
	}

}
