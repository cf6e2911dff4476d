/*
 * Service layer for Org records that mostly forwards to the Org DAO. The exception is
 * getOrgByPCode, which runs its own HQL through BaseDAO. Spring injects both DAOs.
 */
package com.bralemex.privilege.service;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.privilege.hibernate.dao.OrgDAO;
import com.bralemex.privilege.hibernate.model.Org;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("orgService")
public class OrgService {

	@Autowired
	private BaseDAO<?> baseDAO;
	@Autowired
	private OrgDAO  orgDao;

	public static final String MANAGER_ORG = "0";
	public static final String DATA_ORG = "1";

	public Org getOrg(String id){
		return orgDao.getOrg(id);
	}

	public Org getOrgByCode(String code){
		return orgDao.getOrgByCode(code);
	}
	/**
	 * 根据部门父编码里面所有的部门
	 * @param type
	 * @param pcode
	 * @return
	 */
	public List<Org> getOrgByPCode(String type,String pcode){
		StringBuffer  hql = new StringBuffer(" from Org o where o.orgPCode=?");
		// A null or empty parent code is replaced by "0", so the query returns the orgs whose
		// orgPCode is "0" instead of matching nothing.
		if(pcode == null || "".equals(pcode)){
			pcode = "0";
		}
		List<Org> list = baseDAO.findHQLObject(hql.toString(), new Object[] { pcode});
		return list;
	}


	public void insert(Org org){
		orgDao.insert(org);
	}


	public void update(Org org){
		orgDao.update(org);
	}

	public void delete(String id){
		orgDao.delete(id);
	}


	public List<Org> getUserOrg(String userId,String type){
		return orgDao.getUserOrg(userId, type);
	}

	/**
	 * This replaces the user's existing link of this type, since the DAO deletes before it
	 * inserts.
	 */
	public void saveUserOrg(String userId,String orgCode,String type){
		orgDao.saveUserOrg(userId, orgCode, type);
	}

	public void removeUserOrg(String userId,String type){
		orgDao.removeUserOrg(userId, type);
	}

	public List<Org> getAll(String id){
		return orgDao.getAll(id);
	}
}
