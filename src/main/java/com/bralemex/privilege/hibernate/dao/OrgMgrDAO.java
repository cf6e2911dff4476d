/*
 * Data access for OrgMgr records, following the same pattern as the Org DAO. It offers id and
 * named-query lookups, children by parent code, and updates through named update queries. User
 * links use the same t_user_org table and UserOrg entity, so links written here are the rows the
 * Org DAO reads, and the reverse holds too. Every method delegates to the shared BaseDAO.
 */
package com.bralemex.privilege.hibernate.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.privilege.hibernate.model.OrgMgr;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("orgMgrDAO")
public class OrgMgrDAO {

	@Autowired
	private BaseDAO<?> baseDAO;

	public OrgMgr getOrg(String id){
		return (OrgMgr) baseDAO.getObjectById(OrgMgr.class, id);
	}

	public OrgMgr getOrgByCode(String code){
		return (OrgMgr) baseDAO.findUniqueByNameQuery("OrgMgr.getByCode",new Object[] { code });
	}

	/**
	 * The two-argument form runs a named children query with type and parent code. The
	 * one-argument overload below filters on orgPCode with inline HQL and takes no type.
	 */
	public List<OrgMgr> getOrgByPCode(String type,String pcode){
		return baseDAO.findListByNameQuery("Org.getChildren",new Object[] { type,pcode });
	}
	
	public List<OrgMgr> getOrgByPCode(String pcode){
		String hql = "from OrgMgr o where  o.orgPCode=?";
		return baseDAO.findHQLObject(hql,new Object[] { pcode });
	}

	public void insert(OrgMgr orgMgr){
		baseDAO.save(orgMgr);
	}
	public void update(OrgMgr orgMgr){
		baseDAO.update(orgMgr);
	}
	/**
	 * Both update methods pass one value to a named update statement; which columns change is set
	 * by the named query, not here.
	 */
	public void updateByCode(String code){
		baseDAO.executeUpdateNameQuery("OrgMgr.updateByCode", new Object[] { code });
	}
	public void updateById(String id){
		baseDAO.executeUpdateNameQuery("OrgMgr.updateById", new Object[] { id });
	}

	public List<OrgMgr> getUserOrg(String userId,String type){
		StringBuffer sb = new StringBuffer();
		sb.append("select o from OrgMgr o, UserOrg u where o.orgCode=u.orgCode ")
			.append("and o.type=u.type and u.userId=? and u.type=?");
		return baseDAO.findHQLObject(sb.toString(),new Object[]{userId,type});
	}
	/**
	 * As in the Org DAO, any existing link for this user and type is deleted before the insert, so
	 * saving replaces the link rather than adding another.
	 */
	public void saveUserOrg(String userId,String orgCode,String type){
		removeUserOrg(userId, type);
		String sql = "insert into t_user_org (f_user_id, f_org_code, f_type) values (?,?,?)";
		baseDAO.executeUpdateSql(sql, new Object[]{userId,orgCode,type});
	}
	public void removeUserOrg(String userId,String type){
		String sql = "delete from t_user_org where f_user_id=? and f_type=?";
		baseDAO.executeUpdateSql(sql, new Object[]{userId,type});
	}

	public List<OrgMgr> getAll(String id){
		// A null id yields all OrgMgr rows; otherwise one id filter is added, with a single
		// matching parameter.
		StringBuffer hql = new StringBuffer("from OrgMgr o where 1=1");
		if (id != null) {
			hql.append(" and o.id=?");
		}
		List<OrgMgr> list = baseDAO.findHQLObject(hql.toString(), id == null ? new Object[0] : new Object[] { id });
		return list;
	}
}
