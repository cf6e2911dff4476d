/*
 * Gives service code one Spring bean for reading and writing BusServiceAttribute rows, with each
 * method passing its arguments straight to the shared BaseDAO and keeping no state or checks of
 * its own.
 */
package com.selvodex.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.selvodex.input.model.BusServiceAttribute;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("busServiceAttributeDAO") public class BusServiceAttributeDAO {
	@Autowired private BaseDAO<?> baseDAO;

	public List<BusServiceAttribute> getBusServiceAttributeALL() {
		return baseDAO.getAllData(BusServiceAttribute.class);
	}

	public void addBusServiceAttribute(BusServiceAttribute TemplateConfig) {
		baseDAO.save(TemplateConfig);

	}

	/**
	 * The int id is boxed to Integer before the lookup.
	 */
	public BusServiceAttribute getBusServiceAttribute(int id) {
		return (BusServiceAttribute)baseDAO.getObjectById(BusServiceAttribute.class, id);
	}

	public void insertBathSQL(List<String> sqls) {
		baseDAO.executeUpdateSql(sqls);
	}
	public void insertBusServiceAttribute(List<BusServiceAttribute> TemplateConfig) {
		baseDAO.saveMulti(TemplateConfig);
	}

	/**
	 * The whole collection goes in as one positional parameter, not spread over several
	 * placeholders.
	 */
	public int updateHql(String hql, Collection<Object> list) {
		return baseDAO.executeUpdateHql(hql, new Object[] { list });
	}
	public void updatesql(Collection<String> sqls) {
		baseDAO.executeUpdateSql(sqls);
	}
	public void deleteById(String id) {
		baseDAO.deleteById(BusServiceAttribute.class, id);
	}

	/**
	 * Elements of list bind to the hql placeholders in list order; a null list throws
	 * NullPointerException at toArray.
	 */
	public List<BusServiceAttribute> getBusBusServiceAttributeByParam(String hql,List list){
		return  baseDAO.findHQLObject(hql,list.toArray());
	}

}
