/*
 * Serves TemplateConfig entities and ExamineLevel lists through the shared BaseDAO: reads, single
 * and batch saves, raw SQL batches, HQL updates, deletes and parameterized HQL queries. Every
 * method is a direct pass-through with no state of its own.
 */
package com.selvodex.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.selvodex.input.model.ExamineLevel;
import com.selvodex.input.model.TemplateConfig;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("templateConfigDAO") public class TemplateConfigDAO {
	@Autowired private BaseDAO<?> baseDAO;

	public List<TemplateConfig> getTemplateConfigALL() {
		return baseDAO.getAllData(TemplateConfig.class);
	}

	public void addTemplateConfig(TemplateConfig TemplateConfig) {
		baseDAO.save(TemplateConfig);

	}

	/**
	 * Takes any Serializable id, so the caller must pass the type that the TemplateConfig mapping
	 * uses.
	 */
	public TemplateConfig getTemplateConfig(Serializable id) {
		return (TemplateConfig)baseDAO.getObjectById(TemplateConfig.class, id);
	}

	public void insertBathSQL(List<String> sqls) {
		baseDAO.executeUpdateSql(sqls);
	}
	public void insertTemplateConfig(List<TemplateConfig> TemplateConfig) {
		baseDAO.saveMulti(TemplateConfig);
	}

	/**
	 * The collection is bound as one parameter, not one per element.
	 */
	public int updateHql(String hql, Collection<Object> list) {
		return baseDAO.executeUpdateHql(hql, new Object[] { list });
	}
	public void updatesql(Collection<String> sqls) {
		baseDAO.executeUpdateSql(sqls);
	}
	public void deleteById(String id) {
		baseDAO.deleteById(TemplateConfig.class, id);
	}

	public List<TemplateConfig> getTemplateConfigByParam(String hql,List list){
		return  baseDAO.findHQLObject(hql,list.toArray());
	}

	/**
	 * Makes the same call as getTemplateConfigByParam; any paging must be written into the hql
	 * itself.
	 */
	public List<TemplateConfig> getTemplateConfigPageByParam(String hql,List list){
		return  baseDAO.findHQLObject(hql,list.toArray());
	}

	//根据参数查询审核级别列表
	public List<ExamineLevel> getExamineLevelByParam(String hql, List list){
		return  baseDAO.findHQLObject(hql,list.toArray());
	}


}
