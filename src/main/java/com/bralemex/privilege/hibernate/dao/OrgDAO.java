/*
 * Data access for Org records and for the links between users and orgs. Each method hands its work
 * straight to the shared BaseDAO. Lookups go by id, by named queries on code or on type and parent
 * code, or by inline HQL. Links are written with plain SQL against t_user_org, and saveUserOrg
 * deletes the user's link of that type before inserting, so a link is replaced rather than added.
 */
package com.bralemex.privilege.hibernate.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.privilege.hibernate.model.Org;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("orgDAO")
public class OrgDAO {

	@Autowired
	private BaseDAO<?> baseDAO;

	public Org getOrg(String id){
		return (Org) baseDAO.getObjectById(Org.class, id);
	}

	public Org getOrgByCode(String code){
		return (Org) baseDAO.findUniqueByNameQuery("Org.getByCode",new Object[] { code });
	}

	public List<Org> getOrgByPCode(String type,String pcode){
		return baseDAO.findListByNameQuery("Org.getChildren",new Object[] { type,pcode });
	}

	public void insert(Org org){
		baseDAO.save(org);
	}
	public void update(Org org){
		baseDAO.update(org);
	}
	public void delete(String id){
		baseDAO.deleteById(Org.class, id);
	}

	/**
	 * Joins Org to UserOrg on both org code and type, so an org is returned only when its own type
	 * matches the link's type as well as the given type.
	 */
	public List<Org> getUserOrg(String userId,String type){
		StringBuffer sb = new StringBuffer();
		sb.append("select o from Org o, UserOrg u where o.orgCode=u.orgCode ")
			.append("and o.type=u.type and u.userId=? and u.type=?");
		return baseDAO.findHQLObject(sb.toString(),new Object[]{userId,type});
	}
	public void saveUserOrg(String userId,String orgCode,String type){
		// Clearing first means this path keeps at most one row per user and type: saving "B" for a
		// user already linked to "A" under the same type leaves only "B".
		removeUserOrg(userId, type);
		String sql = "insert into t_user_org (f_user_id, f_org_code, f_type) values (?,?,?)";
		baseDAO.executeUpdateSql(sql, new Object[]{userId,orgCode,type});
	}
	public void removeUserOrg(String userId,String type){
		String sql = "delete from t_user_org where f_user_id=? and f_type=?";
		baseDAO.executeUpdateSql(sql, new Object[]{userId,type});
	}

	public List<Org> getAll(String id){
		// The "1=1" lets the optional id clause always begin with "and". A null id returns every
		// Org, and the parameter array is left empty to match the missing placeholder.
		StringBuffer hql = new StringBuffer("from Org o where 1=1");
		if (id != null) {
			hql.append(" and o.id=?");
		}
		List<Org> list = baseDAO.findHQLObject(hql.toString(), id == null ? new Object[0] : new Object[] { id });
		return list;
	}
}
