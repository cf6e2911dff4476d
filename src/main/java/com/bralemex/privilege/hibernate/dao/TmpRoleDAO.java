/*
 * Reads, adds and deletes the role entries attached to a template, using HQL on templateId through
 * the shared BaseDAO.
 */
package com.bralemex.privilege.hibernate.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.privilege.hibernate.model.TmpRole;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("tmpRoleDAO")
public class TmpRoleDAO {
	@Autowired
	private BaseDAO<?> baseDAO;
	/**
	 * 获取模板下的角色信息
	 * @param tmpId
	 * @return
	 */
	public List<TmpRole> getTmpRole(String tmpId){
		// A null or empty template id returns null, not an empty list, so callers must check for
		// null before iterating.
		if(tmpId == null || "".equals(tmpId)){
			return null;
		}
		String hql = "from TmpRole  t where t.templateId =?";
		return baseDAO.findHQLObject(hql,new Object[]{tmpId});
	}

	public void addTmpRole(TmpRole tmpRole){
		baseDAO.save(tmpRole);
	}
	public void deleteTmpRole(String id){
		baseDAO.deleteById(TmpRole.class,id);
	}
}
