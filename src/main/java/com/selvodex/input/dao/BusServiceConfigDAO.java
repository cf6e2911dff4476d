/*
 * Wraps the shared BaseDAO for BusServiceConfig entities: lookups, single and batch saves, raw SQL
 * batches, HQL updates and deletes, each a direct pass-through.
 */
package com.selvodex.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.selvodex.input.model.BusServiceConfig;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("busServiceConfigDAO") public class BusServiceConfigDAO {

	@Autowired
	private BaseDAO<?> baseDAO;

	public List<BusServiceConfig> getBusServiceConfigALL(){
		return  baseDAO.getAllData(BusServiceConfig.class);
	}

	public void addBusServiceConfig(BusServiceConfig TemplateConfig){
		baseDAO.save(TemplateConfig);
	}

	public BusServiceConfig getBusServiceConfig(int id){
		return (BusServiceConfig) baseDAO.getObjectById(BusServiceConfig.class, id);
	}
	/**
	 * Runs the given raw SQL statements through executeUpdateSql, the same call that updatesql
	 * makes.
	 */
	public void insertBathSQL(List<String> sqls){
		baseDAO.executeUpdateSql(sqls);
	}
	public void insertBusServiceConfig(List<BusServiceConfig> TemplateConfig){
		baseDAO.saveMulti(TemplateConfig);
	}

	/**
	 * The collection is wrapped in a one-element array, so the hql sees it as a single parameter.
	 */
	public int updateHql(String hql,Collection<Object> list){
		return baseDAO.executeUpdateHql(hql,new Object[]{list});
	}
	public void updatesql(Collection<String> sqls){
		baseDAO.executeUpdateSql(sqls);
	}
	public void deleteById(String id){
		baseDAO.deleteById(BusServiceConfig.class,id);
	}

	/**
	 * Binds list.toArray() to the hql placeholders in order, so list must match them in count and
	 * order.
	 */
	public List<BusServiceConfig> getBusServiceConfigByParam(String hql,List list){
		return  baseDAO.findHQLObject(hql,list.toArray());
	}

}
