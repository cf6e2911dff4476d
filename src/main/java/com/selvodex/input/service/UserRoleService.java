/*
 * Manages users, their role links and the user template table that pairs a user with roles and
 * organisation codes, all through the injected DAOs and plain SQL or HQL. New users go through
 * addUser, which checks the name, hands off to insertUser for password encryption and the insert,
 * then attaches the default role, group and org row. The list and count methods build matching
 * filter clauses so a page of rows and its total can be fetched together. The template methods
 * insert, page, count, read, update and delete rows of t_user_template_info keyed by f_id.
 */
package com.selvodex.input.service;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.framework.exception.DatabaseException;
import com.bralemex.framework.privilege.dao.IUserDAO;
import com.bralemex.framework.privilege.model.IUser;
import com.bralemex.framework.security.encrypt.EncryptMethod;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.FrameUtil;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.logger.dao.OperateLogDAO;
import com.bralemex.logger.model.OperateLog;
import com.bralemex.mybaits.freesql.dao.FreeSqlDAO;
import com.bralemex.privilege.hibernate.model.OrgMgr;
import com.bralemex.privilege.hibernate.model.Role;
import com.bralemex.privilege.hibernate.model.User;
import com.bralemex.privilege.hibernate.model.UserRole;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service("UserRole2Service")
public class UserRoleService {

	public static Logger logger = Logger.getLogger(UserRoleService.class);

	@Autowired
	private BaseDAO<UserRole> baseDAO;

	@Autowired
	private OperateLogDAO logDAO;
	@Autowired
	private IUserDAO userDAO;

	@Autowired
	private FreeSqlDAO sqlDAO;
	
	@Autowired
	private EncryptMethod encrypt;
	
	/**
	 * Expects roleIds as a comma-separated list; each id is looked up against userId, and
	 * afterwards one operation log entry records the call with both raw inputs in its memo.
	 */
	public void saveOrUpdate(HttpSession session, String roleIds, String userId){
		String[] roleId = roleIds.split(",");
		if(roleId.length>0){
			List<UserRole> ur;
			for(int i=0; i<roleId.length; i++){
				String hql = "select u from UserRole u where u.roleId=? and u.userId=?";
				ur = baseDAO.findHQLObject(hql, new Object[]{roleId[i], userId});
			}
		}
		// The current user is read from the session, so the session must hold a logged-in user
		// before this is called.
		ISecurityUser user = WebUtil.getCurrentUser(session);
		OperateLog log = new OperateLog();
		String memo = "userId="+userId+","+"roleIds="+roleIds;
		log.setMemo(memo);
		log.setName("修改用户角色");
		log.setOp("修改");// 操作
		log.setTime(new Date());// 操作时间
		log.setUserCaption(user.getCaption());// 操作用户
		log.setUserName(user.getName());// 操作用户名
		logDAO.insertLog(log);
	}
	
	
	//删除某个角色下的用户角色
		public int deleteUserRole(String roleId) {
			// Removes every user link of the role in one statement and returns the affected row
			// count from the DAO.
			String sql="delete from t_user_role where f_role_id =?";
			return baseDAO.executeUpdateSql(sql,new Object[]{roleId});
		}
		//获得所有用户
		public List<Object[]> getAllSelectUserId() {
			String hql="select f_user_id,f_caption from t_user ";
			return baseDAO.findSQLArray(hql);
		}
		//保存某个角色下的某些用户
		public void saveUserRoles(ArrayList<UserRole> list) {
			baseDAO.saveMulti(list);
		}
	
	public void saveUserRole(UserRole userRole) {
		baseDAO.save(userRole);
	}

	public void deleteUserRole(UserRole userRole) {
		baseDAO.delete(userRole);
	}

	public Role findRoleById(String id) {
		return (Role) baseDAO.getObjectById(Role.class, id);
	}

	/**
	 * The three finders below filter UserRole by role, by user, or by both; an empty list means no
	 * link matched.
	 */
	public List<UserRole> findUserRoleByRoleId(String roleId) {
		return baseDAO.findHQLObject(" from UserRole where roleId=?", new Object[]{roleId});
	}

	public List<UserRole> findUserRoleByUserId(String userId) {
		return baseDAO.findHQLObject(" from UserRole where userId=?", new Object[]{userId});
	}

	public List<UserRole> findUserRoles(String userId, String roleId) {
		return baseDAO.findHQLObject(" from UserRole where userId=? and roleId=?", new Object[]{userId, roleId});
	}

	/**
	 * Adding is ordered: the name check comes first, then insertUser assigns the id, and only then
	 * can the role, group and org rows use user.getId().
	 */
	public void addUser(User user) throws DatabaseException, IllegalAccessException, InvocationTargetException,
			InstantiationException {
		user.setStatus("1"); // 默认启用
		User existingUser = new User();

		// A user already stored under the same name stops the add with a DatabaseException
		// carrying user_exists, before anything is written.
		existingUser = (User) userDAO.getUserByName(user.getName());

		if (existingUser != null) {
			System.out.println("user_exists");
			throw new DatabaseException("user_exists");
		}
		
		insertUser(user);
		// Every new user gets the role users and the group g_users.
		userDAO.addUserRole(user.getId(), "users");
		userDAO.updateUserGroup(user.getId(), "g_users");
		
		
		StringBuffer sql = new StringBuffer();
		sql.append("insert into t_user_org (f_user_id, f_org_code,f_type) ");
		sql.append("values(?,?,?)");
		
		// The org code for the new t_user_org row is taken from the user's desc field, with type
		// 1.
		baseDAO.executeUpdateSql(sql.toString(), new Object[]{user.getId(), user.getDesc(), "1"});
		
	}
	
	/**
	 * Counts t_user rows whose f_user_id equals the user's name, which matches insertUser, where
	 * the id is set to the name; the result is 0 or more.
	 */
	public int checkFlowCount(User user) {
		String sql = "";
		Object[] params = new Object[]{};
		if (user != null) {
			String userName = user.getName();
			sql = "SELECT count(1) FROM t_user WHERE f_user_id=?";
			params = new Object[]{userName};
		}
		List<Object> listCount=baseDAO.findSQLObject(sql.toString(), params);
		return Integer.valueOf(listCount.get(0).toString());
	}
	
	/**
	 * A non-empty password is replaced by its encrypted form salted with the user name, so the
	 * same password under two names gives different stored values.
	 */
	public void insertUser(IUser user) throws DatabaseException {
		
		if(!FrameUtil.isEmpty(user.getPassword())){
			user.setPassword(this.encryptPassword(user.getPassword(), user.getName()));			
		}

		user.setStatus("1"); // 默认启用, 正常的用户全部都是启用状态

		// The id is copied from the name, which keeps later lookups by name and id in step.
		user.setId(user.getName());
		userDAO.insertUser(user);
	}
	
	/**
	 * Delegates to the injected EncryptMethod with the given salt; addUser, insertUser and
	 * updateUser all salt with the user name.
	 */
	public String encryptPassword(String ordPwd,String salt){
			return encrypt.encrypt(ordPwd, salt);
	}
	
	/**
	 * Encrypts a non-empty password the same way insertUser does, then updates the user and may
	 * adjust its org row.
	 */
	public void updateUser(  IUser user) {
		if(!FrameUtil.isEmpty(user.getPassword())){
			user.setPassword(this.encryptPassword(user.getPassword(), user.getName()));
		}
		userDAO.updateUser(user);
		/*验证该人员存不存在单位、公司中*/
		String countSQL = new StringBuilder("select  count(1) ")
			.append("FROM ").append("uus_user ")
			.append("WHERE domainid=? ").toString();
		// The count of uus_user rows whose domainid equals the user name decides the next step:
		// only at 0 is the t_user_org org code rewritten from desc.
		int count = Integer.valueOf(baseDAO.findSQLObject(countSQL.toString(), new Object[]{user.getName()}).get(0).toString());
		/*如果是单位人员，需要修改用户中组织代码字段*/
		if (count == 0) {
			String updateSQL = " update t_user_org set f_org_code=? where f_user_id=? ";
			baseDAO.executeUpdateSql(updateSQL, new Object[]{user.getDesc(), user.getId()});
		}
		
	}
	
	/**
	 * Builds a paged query over users left-joined to their org, adding one like clause per
	 * non-empty filter field, then maps each row to a map keyed by column alias.
	 */
	public List<Map<String, Object>> getUserList(IUser user,String orderby,int offset, int limit,ISecurityUser currentUser) {

		StringBuffer sql = new StringBuffer();
		sql.append("SELECT tu.f_user_id AS id,tu.f_name AS domainID,tu.f_caption AS userName,tu.f_mobile AS mobile,to1.f_name AS orgName,tu.f_group_id AS groupId,tu.f_email AS email");
		sql.append(" FROM   t_user tu ");
		sql.append(" left join t_org to1 on (tu.f_desc=to1.f_org_code)");
		sql.append(" where 1 = 1");
		List<Object> params = new ArrayList<Object>();
		
		// Unless the caller's id is admin, including when no caller is given, the admin account is
		// left out of the results.
		if(currentUser==null||!("admin").equals(currentUser.getId()))// 如果不是admin,不允许管理admin用户
			sql.append(" and tu.f_user_id <> 'admin'");		
		// Each non-empty filter is wrapped in percent signs for a substring match, e.g. name li
		// becomes %li%, and its value is added in the same order as its placeholder.
		if(!FrameUtil.isEmpty(user.getName())) {
			sql.append(" and tu.f_name like ? ");
			params.add("%" + user.getName() + "%");
		}
		if(!FrameUtil.isEmpty(user.getCaption())) {
			sql.append(" and tu.f_caption like ? ");
			params.add("%" + user.getCaption() + "%");
		}
		if(!FrameUtil.isEmpty(user.getMobile())) {
			sql.append(" and tu.f_mobile like ? ");
			params.add("%" + user.getMobile() + "%");
		}
		if(!FrameUtil.isEmpty(user.getEmail())) {
			sql.append(" and tu.f_email like ? ");
			params.add("%" + user.getEmail() + "%");
		}
		
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = null;
		logger.info(new StringBuilder("查询用户,sql:").append(sql.toString()).toString());
		// offset and limit are passed straight to the DAO page query, along with the parameters
		// collected above.
		List<Object[]> objList = baseDAO.findSQLObjectPage(sql.toString(),offset, limit, params.toArray());
		for(Object[] row : objList){
			map = new HashMap<String, Object>();
			map.put("id", row[0]);
			map.put("domainID", row[1]);
			map.put("userName", row[2]);
			map.put("mobile", row[3]);
			map.put("orgName", row[4]);
			map.put("groupId",row[5]);
			data.add(map);
		}
			
		return data;
	}
	/**
	 * Counts users with the same admin and like filters as getUserList, applied to the outer alias
	 * a of a union of two user selections.
	 */
	public int getUserListCount(IUser user,ISecurityUser currentUser) {

		StringBuffer sql = new StringBuffer();
		sql.append("SELECT count(*) FROM  ( ")
		.append(" SELECT tu.f_user_id AS id,tu.f_name AS domainID,tu.f_caption AS userName,tu.f_mobile AS mobile,to1.f_name AS orgName,tu.f_group_id AS groupId,tu.f_email AS email FROM   t_user tu,t_org to1 WHERE tu.f_desc=to1.f_org_code  ")
		.append(" UNION  SELECT u.f_user_id AS id,u.f_name AS domainid,u.f_caption AS userName,u.f_mobile AS mobile,''  AS orgName,u.f_group_id AS groupId,u.f_email AS email  FROM t_user u, t_org t WHERE u.f_desc IS  NULL OR u.f_desc = '' ")
		.append(" )  a  where 1=1  ");
		List<Object> params = new ArrayList<Object>();
		
		// The filters here refer to the union's aliases (id, domainID, userName, mobile, email)
		// rather than the table columns.
		if(currentUser==null||!("admin").equals(currentUser.getId()))// 如果不是admin,不允许管理admin用户
			sql.append(" and a.id <> 'admin'");		
		if(!FrameUtil.isEmpty(user.getName())) {
			sql.append("and a.domainID like ? ");
			params.add("%" + user.getName() + "%");
		}
		if(!FrameUtil.isEmpty(user.getCaption())) {
			sql.append("and a.userName like ? ");
			params.add("%" + user.getCaption() + "%");
		}
		if(!FrameUtil.isEmpty(user.getMobile())) {
			sql.append("and a.mobile like ? ");
			params.add("%" + user.getMobile() + "%");
		}
		if(!FrameUtil.isEmpty(user.getEmail())) {
			sql.append("and a.email like ? ");
			params.add("%" + user.getEmail() + "%");
		}
		List<Object> listCount=baseDAO.findSQLObject(sql.toString(), params.toArray());
		return Integer.valueOf(listCount.get(0).toString());
	}
	public boolean userExists(IUser user) {
		return userDAO.userExists(user);
	}

	/**
	 * Inserts one template row for each pair of role and org, e.g. 2 roles and 3 orgs give 6
	 * pairs, skipping any pair already stored for the user.
	 */
	public void updateTemplateUserInfo(String userId, String[] roleIds, String[] orgIds) {
		for(int i=0; i<roleIds.length; i++){
			for(int j=0; j<orgIds.length; j++){
				// Each pair gets a new random UUID with its hyphens removed, used as f_id only if
				// an insert happens.
				String uuid=UUID.randomUUID().toString().replace("-", "");
				//查询是否有重复数据
				String sql=" select * from t_user_template_info where f_user_id = ? "
						+" and f_role_id = ? and f_org_code = ? ";
				logger.info(new StringBuilder("sql:").append(sql).toString());
				// Any existing row for the same user, role and org makes countRows positive, so
				// duplicates are not inserted twice.
				int countRows=baseDAO.findSQLObject(sql, new Object[]{userId, roleIds[i], orgIds[j]}).size();
				if(countRows <= 0){//不存在，则向t_user_template_info插入值
					String insertsql=" insert into t_user_template_info (f_id,f_user_id,f_role_id,f_org_code)"
							+" values (?,?,?,?)";
					logger.info(new StringBuilder("insertsql:").append(insertsql).toString());
					baseDAO.executeUpdateSql(insertsql, new Object[]{uuid, userId, roleIds[i], orgIds[j]});
				}
			}
		}
	}
	
	/**
	 * 默认模板人员信息
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List<User> getAllUserTemplate(){
		// Returns users whose desc differs from the empty string, the set treated as default
		// template users.
		return baseDAO.findHQLObject(" from User u where u.desc <> '' ");
	}
	
	/**
	 * 根据条件查询模板用户
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getTemplateUserInfo(String userId, final String org1, final String role, int page, int limit) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		final String tmpUserId = userId;
		StringBuffer sql1 = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		// Filters apply only when a user id is given; org is skipped when empty, and role is
		// skipped when it is the string 0, which stands for no role filter.
		if((tmpUserId != null) && !"".equals(tmpUserId)){
			sql1.append("SELECT t.f_id AS id,u.f_name AS userName,u.f_caption as userCaption,r.f_caption as roleCaption,r.f_name AS roleName, o.f_name ");
			sql1.append(" FROM t_user_template_info t,t_user u,t_role r,t_org o ");
			sql1.append(" WHERE t.f_user_id = u.f_user_id AND t.f_role_id = r.f_role_id AND t.f_org_code = o.f_org_code ");
			if((org1 != null) && !"".equals(org1)){
				sql1.append(" AND t.f_org_code=? ");
				params.add(org1);
			}
			if((role != null) && !"0".equals(role)){
				sql1.append(" AND t.f_role_id=? ");
				params.add(role);
			}
			
			sql1.append(" AND t.f_user_id= ?");
			params.add(tmpUserId);
		}
		
		logger.info(new StringBuilder("sql1:").append(sql1).toString());
		// page and limit go to the DAO page query; each result row is turned into a map whose
		// sixth entry holds the org's f_name under the key orgCode.
		List<Object[]> objList = baseDAO.findSQLObjectPage(sql1.toString(),page, limit, params.toArray());
		Map<String, Object> map = null;
		for(Object[] row : objList){
			//遍历对象保存到map中，然后将map保存到data中
			map = new HashMap<String, Object>();
			map.put("id", row[0]);
			map.put("userName", row[1]);
			map.put("userCaption", row[2]);
			map.put("roleCaption", row[3]);
			map.put("roleName", row[4]);
			map.put("orgCode", row[5]);
			data.add(map);
		}
		
		return data;
	}

	/**
	 * Counts the same joined template rows as getTemplateUserInfo with the same user, org and role
	 * filters, so the two can back one paged view.
	 */
	public int getTemplateUserInfoRow(String userId, final String org, final String role) {
		final String tmpUserId = userId;
		StringBuffer sql1 = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		if((tmpUserId != null) && !"".equals(tmpUserId)){
			sql1.append("SELECT count(*) ");
			sql1.append(" FROM t_user_template_info t,t_user u,t_role r,t_org o ");
			sql1.append(" WHERE t.f_user_id = u.f_user_id AND t.f_role_id = r.f_role_id AND ");
			sql1.append(" t.f_org_code = o.f_org_code AND t.f_user_id= ? ");
			params.add(tmpUserId);
			if((org != null) && !"".equals(org)){
				sql1.append(" AND t.f_org_code=? ");
				params.add(org);
			}
			if((role != null) && !"0".equals(role)){
				sql1.append(" AND t.f_role_id=? ");
				params.add(role);
			}
		}
		List<Object> listCount=baseDAO.findSQLObject(sql1.toString(), params.toArray());
		return Integer.valueOf(listCount.get(0).toString());
	}
	
	/**
	 * 删除默认模板用户信息
	 */
	public void deleteUserTemplateInfo(final String id) {
		//根据传入的id进行删除操作
		String sql = "delete from t_user_template_info where f_id = ? ";
		baseDAO.executeUpdateSql(sql, new Object[]{id});
	}
	
	public LinkedHashMap<String, HashMap<String, Object>> updateTmpUserInfoDs(
			String tmpUserInfoId) {
		// Reads the template row with the given f_id joined to its user, role and org and returns
		// it under the single key userMess.
		final String tmpInfoId = tmpUserInfoId;
		LinkedHashMap<String, HashMap<String, Object>> data = new LinkedHashMap<String, HashMap<String, Object>>();
		//根据t_user_template_info的主键id取值
		String sql = "SELECT t.f_id AS id,u.f_name AS userName,u.f_caption as userCaption,r.f_caption as roleCaption,"
				+ "r.f_name AS roleName, o.f_name FROM t_user_template_info t,t_user u,t_role r,t_org o "
				+ "WHERE t.f_user_id = u.f_user_id AND t.f_role_id = r.f_role_id AND t.f_org_code = o.f_org_code "
				+ "AND t.f_id= ? ";
		List<Object[]> objList = baseDAO.findSQLArray(sql, tmpInfoId);
		Map<String, Object> map = null;
		for(Object[] row : objList){
			map = new HashMap<String, Object>();
			map.put("id", row[0]);
			map.put("userName", row[1]);
			map.put("userCaption", row[2]);
			map.put("roleCaption", row[3]);
			map.put("roleName", row[4]);
			map.put("orgCode", row[5]);
			// Every row is written under the same key, so when several rows come back only the
			// last one remains in the result.
			data.put("userMess", (HashMap<String, Object>)map);
		}
		return data;
	}
	
	public void updateUserTemplateInfo(String tmpUserInfoId, String roleName,
			String orgText) {
		// Any empty argument makes the update a no-op, so partial input never overwrites a
		// template row.
		if(StringUtils.isEmpty(tmpUserInfoId) || StringUtils.isEmpty(roleName) || StringUtils.isEmpty(orgText)){
			return;
		}else{
			String orgCode = "";
			//根据org的name去org中取orgcode值
			String hql = " from OrgMgr where name = ? ";
			// The org code is found by matching the org name; when several orgs share the name the
			// last one's code wins, and when none match the code stays empty.
			List<OrgMgr> listOrg = baseDAO.findHQLObject(hql, new Object[]{orgText});
			for(int i=0; i<listOrg.size(); i++){
				orgCode = listOrg.get(i).getOrgCode();
			}
			
			// The value passed as roleName is stored in f_role_id, together with the resolved org
			// code, on the row with the given f_id.
			String sql = "update t_user_template_info set f_role_id=?,f_org_code=? "
					+ "WHERE f_id = ? ";
					baseDAO.executeUpdateSql(sql, new Object[]{roleName, orgCode, tmpUserInfoId});
		}
	}
}
