/*
 * Service for organization records that mostly passes calls straight to OrgMgrDAO and builds one
 * tree level at a time itself through BaseDAO queries. The tree methods fetch the rows under a
 * parent code, then run one more query per row to set its children flag to "1" if any row names it
 * as parent, or "0" if none does. It also reads, saves and removes a user's org links, and lists
 * the orgs tied to a user through a native SQL join.
 */
package com.bralemex.privilege.service;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.privilege.hibernate.dao.OrgMgrDAO;
import com.bralemex.privilege.hibernate.model.Org;
import com.bralemex.privilege.hibernate.model.OrgMgr;
import com.bralemex.privilege.hibernate.model.Orgadlice;
import com.bralemex.privilege.hibernate.model.orgUser;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service("orgMgrService")
public class OrgMgrService {

	@Autowired
	private BaseDAO<?> baseDAO;
	@Autowired
	private OrgMgrDAO  orgMgrDao;

	public static final String MANAGER_ORG = "0";
	public static final String DATA_ORG = "1";

	public OrgMgr getOrg(String id){
		return orgMgrDao.getOrg(id);
	}

	public OrgMgr getOrgByCode(String code){
		return orgMgrDao.getOrgByCode(code);
	}
	/**
	 * 根据部门父编码里面所有的部门
	 * @param type
	 * @param pcode
	 * @return
	 */
	public List<OrgMgr> getOrgByPCode(String type,String pcode){
		String hql = " from OrgMgr o where o.organStatus=2 and o.orgPCode=?";
		// A null or empty parent code becomes "0", so the call returns the rows whose parent code
		// is "0".
		if(pcode == null || "".equals(pcode)){
			pcode = "0";
		}
		// Both branches below return this list, so a null or empty result is passed back
		// unchanged.
		List<OrgMgr> list = baseDAO.findHQLObject(hql.toString(), new Object[] { pcode});
		if(list!=null && list.size()>0){
			
			for(int i=0;i<list.size();i++){
				// Reuses the same query with this row's code as the parent, so an N-row level
				// costs N+1 queries; for example, 5 rows need 6 queries.
				boolean isFather = baseDAO.findHQLObject(hql, new Object[]{list.get(i).getOrgCode()}).size()>0;
				if(isFather){
					list.get(i).setChildren("1");
				}else{
					list.get(i).setChildren("0");
				}
			}
			
			return list;
		}
		return list;
	}
	/**
	 * 根据部门编码获取部门信息
	 * @param code
	 * @return
	 */
	public List<OrgMgr> getOrgByCurCode(String code){
		// A null or empty code returns null, not an empty list.
		if(StringUtils.isEmpty(code)){
			return null;
		}
		StringBuffer hql = new StringBuffer(" from OrgMgr o where o.organStatus=2 and o.orgCode=?");
		List<OrgMgr> list = baseDAO.findHQLObject(hql.toString(), new Object[] { code});
		if(list!=null && list.size()>0){
			
			for(int i=0;i<list.size();i++){
				// Same child check as in getOrgByPCode, with the organStatus=2 filter applied to
				// the children as well.
				boolean isFather = baseDAO.findHQLObject(" from OrgMgr o where o.organStatus=2 and o.orgPCode=?", new Object[]{list.get(i).getOrgCode()}).size()>0;
				if(isFather){
					list.get(i).setChildren("1");
				}else{
					list.get(i).setChildren("0");
				}
			}
			
			return list;
		}
		return list;
	}
	/**
	 * 根据部门父编码里面所有的部门
	 * @param type
	 * @param pcode
	 * @return
	 */
	public List<orgUser> getOrgUserByPCode(String type,String pcode){
		String hql = " from orgUser o where o.orgPCode=?";
		if(pcode == null || "".equals(pcode)){
			pcode = "0";
		}
		List<orgUser> list = baseDAO.findHQLObject(hql.toString(), new Object[] { pcode});
		if(list!=null && list.size()>0){
			
			for(int i=0;i<list.size();i++){
				// The child check runs against orgUser rows with no status filter, unlike the
				// OrgMgr methods.
				boolean isFather = baseDAO.findHQLObject(hql, new Object[]{list.get(i).getOrgCode()}).size()>0;
				if(isFather){
					list.get(i).setChildren("1");
				}else{
					list.get(i).setChildren("0");
				}
			}
			
			return list;
		}
		return list;
	}
	/**
	 * 保存或更新单个部门对象
	 * @param orgadlice
	 * @param request
	 * @param session
	 */
	public void saveOrUpdateOrgadlice(Orgadlice orgadlice,HttpServletRequest request,HttpSession session){
		baseDAO.saveOrUpdate(orgadlice);
	}
	
	public void insert(OrgMgr orgMgr){
		orgMgrDao.insert(orgMgr);
	}


	public void update(OrgMgr orgMgr){
		orgMgrDao.update(orgMgr);
	}
	public void updateById(String id){
		orgMgrDao.updateById(id);
	}
	public void updateByCode(String code){
		orgMgrDao.updateByCode(code);
	}	
	public List<OrgMgr> getUserOrg(String userId,String type){
		return orgMgrDao.getUserOrg(userId, type);
	}

	public void saveUserOrg(String userId,String orgCode,String type){
		orgMgrDao.saveUserOrg(userId, orgCode, type);
	}

	public void removeUserOrg(String userId,String type){
		orgMgrDao.removeUserOrg(userId, type);
	}

	public List<OrgMgr> getAll(String id){
		return orgMgrDao.getAll(id);
	}

	public List<Org> getOnlyUserInfoLeftOrg(String userId){
		return getUserInfoLeftOrg(userId, -1, -1);
	}

	public List<Org> getUserInfoLeftOrg(String userId,int offset,int limit){
		StringBuffer sql = new StringBuffer();
		// There is no DISTINCT, so an org appears once for each matching t_user_template_info row
		// of the user.
		sql.append("select r.* from t_org r,t_user_template_info u where r.f_org_code=u.f_org_code ");
		sql.append("and u.f_user_id=?");
		return switchTo(baseDAO.findSQLObjectPage(sql.toString(), Org.class, offset, limit, userId));
	}

	private List<Org> switchTo(List<Org> list){
		// Copies the DAO result into a new ArrayList; if the DAO returned null, the for loop would
		// throw NullPointerException.
		List<Org> result = new ArrayList<Org>();
		for(Org org : list){
			result.add(org);
		}
		return result;
	}
}
