/*
 * Manages role records: it creates, updates and deletes rows in t_role and writes an operation log
 * entry for each change, and it reads roles for one user or for all users, optionally paged by
 * offset and limit. saveOrUpdate takes the current user from the session and hands off to
 * saveRole, which picks the SQL by operType and then inserts one OperateLog stamped with that
 * user. delete removes the role entity and its user-role links before logging. getRequestXml fills
 * an XML template with role data, and questCenterXml sends such a message over TCP and stores the
 * request and the response under one shared id.
 */
package com.selvodex.input.service;

import com.common.util.DateUtil;
import com.common.util.TCPUtil;
import com.common.util.UUIDUtils;
import com.common.util.XmlPlaceholderReplace;
import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.framework.privilege.model.IRole;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.logger.dao.OperateLogDAO;
import com.bralemex.logger.model.OperateLog;
import com.bralemex.privilege.hibernate.dao.RoleDAO;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.bralemex.privilege.hibernate.model.Role;
import com.bralemex.privilege.hibernate.model.UserRole;
import com.selvodex.util.CommonUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 角色管理模块
 */
@Service("role2Service")
public class RoleService {

	private Logger logger = Logger.getLogger(RoleService.class);

	@Autowired
	private RoleDAO roleDAO;

	@Autowired
	private OperateLogDAO logDAO;

	@Autowired
	private UserDAO userDAO;

	@Autowired
	private BaseDAO<?> baseDAO;

	@Autowired
	private XmlReportService xmlReportService;

	@Autowired
	private UserRoleService userRoleService;


	/**
	 * operType=1 新增，operType=2 修改
	 */
	public void saveOrUpdate(String operType, Role role,
			HttpSession session) {
		String eerorCode = "0000";
		ISecurityUser user = WebUtil.getCurrentUser(session);
		String roleId = role.getId();
		Role new_role = new Role();
		// The current user's id becomes regionId, which saveRole writes into the second column of
		// a new t_role row.
		String regionId = WebUtil.getCurrentUser(session).getId();
		if ("2".equals(operType)) {
			new_role = roleDAO.getRoleById(roleId);
		}
		if ("0000".equals(eerorCode)) {
			saveRole(role, user, operType,
					regionId);
		}
	}

	/**
	 * operType "1" inserts a row with a fresh 32-character id (a UUID with its four hyphens
	 * removed). "2" updates caption, desc and name by f_role_id, and "3" deletes by id. For any
	 * other value no SQL runs, but a log entry with only time and user is still inserted.
	 */
	public void saveRole(Role role, ISecurityUser user,
			String operType, String regionId) {
		String uuid = UUID.randomUUID().toString().replace("-", "");
		OperateLog log = new OperateLog();
		if ("1".equals(operType)) {
			String memo="{\"id\":"+role.getId()+"\"name\":"+role.getName()+",\"caption\":"+role.getCaption()+",\"desc\":"+role.getDesc()+"}";
			
			log.setMemo(memo);
			log.setName("新增角色");
			log.setOp("新增");
			String sql="insert into t_role values(?,?,?,?,?)";

			// The parameters are positional, so they must follow t_role's column order: generated
			// id, regionId, caption, desc, name.
			baseDAO.executeUpdateSql(sql, new Object[] {uuid,regionId,role.getCaption(),role.getDesc(),role.getName()});

		} else if ("2".equals(operType)) {
			
			String memo="{\"id\":"+role.getId()+"\"name\":"+role.getName()+",\"caption\":"+role.getCaption()+",\"desc\":"+role.getDesc()+"}";
			
			log.setMemo(memo);
			log.setName("修改角色");
			log.setOp("修改");
			baseDAO.executeUpdateSql(" update t_role set f_caption=?,f_desc=?,f_name=? where f_role_id=?", new Object[]{role.getCaption(),role.getDesc(),role.getName(),role.getId()});
		}
		else if ("3".equals(operType)) {
			String memo = "roleId=" + role.getId();
			log.setMemo(memo);
			log.setName("删除角色");
			log.setOp("删除");
			roleDAO.deleteRoleById(role.getId());
		}

		// These fields are set after the branch so that every operType logs who acted and when.
		log.setTime(new Date());
		log.setUserCaption(user.getCaption());
		log.setUserName(user.getName());
		logDAO.insertLog(log);
	}

	/**
	 * Deletes the role, then its user-role links through userRoleService, and logs last. If either
	 * removal throws, no log entry is written.
	 */
	public void delete(String id, HttpSession session)
			throws Exception {
		String eerorCode = "0000";
		ISecurityUser user = WebUtil.getCurrentUser(session);
		IRole role = (IRole) baseDAO.getObjectById(Role.class, id);
		if ("0000".equals(eerorCode)) {
			OperateLog log = new OperateLog();
			String memo = "roleId=" + role.getId();
			log.setMemo(memo);
			log.setName("删除角色");
			log.setOp("删除");
			log.setTime(new Date());
			log.setUserCaption(user.getCaption());
			log.setUserName(user.getName());
			baseDAO.delete(role);
			userRoleService.deleteUserRole(role.getId());
			logDAO.insertLog(log);
		}
	}

	/**
	 * Reads /Req/ESB/<xmlName>.xml from the web application's real path and replaces its
	 * placeholders with the map built here. Both sequence numbers are xmlName plus
	 * DateUtil.getSystemDate('s'), so within one call they are equal.
	 */
	public String getRequestXml(UserRole userRole,
			Role role, Role odlRole, String operType,
			String xmlName, HttpSession session) throws Exception {
		String destPath = session.getServletContext().getRealPath(
				"/Req/ESB/" + xmlName + ".xml");

		InputStream inputStream = new FileInputStream(destPath);

		Map<String, String> params = new HashMap<String, String>();
		// 获取日期
		String tranDate = DateUtil.getSystemDate('d');
		params.put("tranDate", tranDate);
		// 获取时间
		String tranTime = DateUtil.getSystemDate('h');
		params.put("tranTime", tranTime);
		// 生成全局化流水号
		String globalSeqNo = xmlName + DateUtil.getSystemDate('s');
		params.put("globalSeqNo", globalSeqNo);
		// 生成交易流水号
		String tranSeqNo = xmlName + DateUtil.getSystemDate('s');
		params.put("tranSeqNo", tranSeqNo);

		String userId = "01241";
		params.put("userId", userId);

		params.put("roleCode", role.getName());
		params.put("roleName", role.getCaption());

		// domainId and oldRoleCode are added only when userRole or odlRole is non-null. When null
		// is passed, the map has no entry for that key.
		if (userRole != null) {
			params.put("domainId", userRole.getUserId());
		}
		if (odlRole != null) {
			params.put("oldRoleCode", odlRole.getName());
		}
		params.put("operType", operType);
		return XmlPlaceholderReplace.readXmlPlaceholderFile(inputStream,
				params);
	}

	/**
	 * The request is saved before sending and the response after, both under one baseId with the
	 * headers ReqSvcHeader and RspSvcHeader, so the pair can be matched. Only the response data
	 * after its first eight characters is stored and searched. The result is the text of its
	 * errorCode element.
	 */
	public String questCenterXml(String reqXml, String IP,
			String port, String charset) {
		String baseId = UUIDUtils.getUUID();


		xmlReportService.saveXmlReportSql(reqXml, baseId, "ReqSvcHeader");


		Map<String, String> map = TCPUtil.sendTCPRequest(IP, port, reqXml,
				charset);
		System.out.println(map.get("respData"));

		// 去掉响应报文的前8个字符
		String resXml = map.get("respData").substring(8);

		xmlReportService.saveXmlReportSql(resXml, baseId, "RspSvcHeader");
		System.out.println(resXml);
		return CommonUtil.findXmlElement(resXml, "errorCode");
	}

	/**
	 * Sets orgCode on the row whose f_role_id matches. An unknown roleId updates no row.
	 */
	public void saveOrg(String orgCode, String roleId) {
		String sql = "update t_role set orgCode = ? where f_role_id=?";
		baseDAO.executeUpdateSql(sql, new Object[] {orgCode, roleId});
	}

	/**
	 * Delegates with -1 for both offset and limit.
	 */
	public List<IRole> getOnlyUserRoles(String userId) {
		return this.getOnlyUserRoles(userId, -1, -1);
	}

	/**
	 * Joins t_role to t_user_template_info on f_role_id and keeps the rows whose f_user_id equals
	 * userId. The rows are mapped to Role, then switchTo copies them into a List<IRole>.
	 */
	public List<IRole> getOnlyUserRoles(String userId, int offset, int limit) {
		StringBuffer sql = new StringBuffer();
		sql.append("select r.* from t_role r,t_user_template_info u "
				+ "where r.f_role_id=u.f_role_id ");
		sql.append("and u.f_user_id=?");
		return this.switchTo(this.baseDAO.findSQLObjectPage(sql.toString(),
				Role.class, offset, limit, String.valueOf(userId)));
	}

	/**
	 * Copies each element into a new list in the same order, because a List<Role> cannot be
	 * returned as a List<IRole> directly.
	 */
	private List<IRole> switchTo(List<Role> list) {
		List<IRole> result = new ArrayList<IRole>();
		for (Role role : list) {
			result.add(role);
		}
		return result;
	}


	/**
	 * Loads every Role entity through HQL, with no filter or paging.
	 */
	public List<Role> getAllRoleCaption() {
		List<Role> objs = baseDAO.findHQLObject("from Role");
		return objs;
	}

	public List<IRole> getRollAllName() {
		return this.getRollAllNames(-1, -1);
	}

	/**
	 * Selects the roles whose f_role_id is absent from the t_user_role rows that match the
	 * subquery's f_user_id condition, paged by offset and limit.
	 */
	public List<IRole> getRollAllNames(int offset, int limit) {
		StringBuffer sql = new StringBuffer();
		sql.append("select r.* from t_role r");
		sql.append(" where r.f_role_id not in (");
		sql.append("select f_role_id from t_user_role where ");
		sql.append("f_user_id='')");
		return this.switchTol(this.baseDAO.findSQLObjectPage(sql.toString(),
				Role.class, offset, limit));
	}

	private List<IRole> switchTol(List<Role> list) {
		List<IRole> result = new ArrayList<IRole>();
		for (Role role : list) {
			result.add(role);
		}
		return result;
	}

}
