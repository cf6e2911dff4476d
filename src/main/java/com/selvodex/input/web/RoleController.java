/*
 * Spring MVC controller under /role2 that saves and deletes roles, adds and removes users on a
 * role, and returns role lists as response bodies. Role writes go to RoleService along with the
 * session. The membership endpoints split a comma-separated id list and write or delete one
 * UserRole per id through UserRoleService. After each one they ask XmlReportService to record a
 * request XML from the role, the link, a fixed code and a file path resolved from the servlet
 * context. saveOrUpdate and delete log failures and return them as error strings, while the
 * membership endpoints let exceptions propagate.
 */
package com.selvodex.input.web;

import com.bralemex.framework.privilege.model.IRole;
import com.bralemex.framework.web.util.BaseController;
import com.bralemex.logger.service.LogService;
import com.bralemex.privilege.hibernate.model.Role;
import com.bralemex.privilege.hibernate.model.UserRole;
import com.selvodex.input.service.RoleService;
import com.selvodex.input.service.UserRoleService;
import com.selvodex.input.service.XmlReportService;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Registered under the bean name role2Controller instead of the default name derived from the
 * class.
 */
@Controller("role2Controller")
@RequestMapping("/role2")
public class RoleController extends BaseController {

	private Logger log = Logger.getLogger(RoleController.class);

	@Autowired
	private RoleService roleService;

	@Autowired
	private UserRoleService userRoleService;
	@Autowired
	private XmlReportService xmlReportService;
	@Autowired
	private LogService logService;

	// ----- 角色用户管理相关方法及接口<start> ------
	@RequestMapping("saveOrUpdate")
	@ResponseBody
	public String saveOrUpdate(HttpServletRequest request, Role role, HttpSession session) {
		try {
			String operType = request.getParameter("operType");
			// A null or empty role name skips the save and still returns success; operType is
			// passed through unchanged for RoleService to interpret.
			if (role.getName() != null && !"".equals(role.getName())) {
				roleService.saveOrUpdate(operType, role, session);
			}
			return success();
		} catch (Exception e) {
			// Logs the full stack trace, then sends only the exception message back in the error
			// response.
			log.error(e.getMessage(), e);
			return this.error(e.getMessage());
		}
	}

	@RequestMapping("delete")
	@ResponseBody
	public String delete(String id, HttpSession session) {
		try {
			roleService.delete(id, session);
			return success();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return this.error(e.getMessage());
		}
	}

	@RequestMapping("add_role_users")
	@ResponseBody
	public String addRoleUsers(String roleId, String userIds, HttpSession session) throws Exception {
		System.out.println("roleId=" + roleId);
		System.out.println("userIds=" + userIds);
		// Rejects the request before any lookup if either the role id or the id list is null or
		// empty.
		if (StringUtils.isEmpty(roleId) || StringUtils.isEmpty(userIds))
			return error("传入参数缺省");
		Role role = userRoleService.findRoleById(roleId);
		// Here the report path is resolved before the role check, so it happens even when the role
		// turns out not to exist.
		String destPath = session.getServletContext().getRealPath("/Req/ESB/UUS1013T.xml");
		if (role != null) {
			// For "u1,u2" this yields two ids and two saved links; String.split drops trailing
			// empty pieces, so "u1,u2," also gives two, but "u1,,u2" gives an empty id in the
			// middle.
			String[] userId = userIds.split(",");
			for (int i = 0; i < userId.length; i++) {
				UserRole userRole = new UserRole();
				userRole.setUserId(userId[i]);
				userRole.setRoleId(roleId);
				// Each link is saved and then reported with code "1" in the same iteration; an
				// exception from either call ends the loop and propagates out of the method.
				userRoleService.saveUserRole(userRole);

				// 记录生成上报xml报文
				xmlReportService.saveRequestXml(role, userRole, "1", destPath);
			}
			return success();
		} else {
			return error("查询角色为空");
		}
	}

	@RequestMapping("remove_role_users")
	@ResponseBody
	public String removeRoleUsers(String roleId, String userIds, HttpSession session) throws Exception {
		System.out.println("roleId=" + roleId);
		System.out.println("userIds=" + userIds);
		if (StringUtils.isEmpty(roleId) || StringUtils.isEmpty(userIds))
			return error("传入参数缺省");
		Role role = userRoleService.findRoleById(roleId);
		if (role != null) {
			// Unlike the add endpoint, the report path is resolved only after the role is found.
			String destPath = session.getServletContext().getRealPath("/Req/ESB/UUS1013T.xml");
			String[] userId = userIds.split(",");
			for (int i = 0; i < userId.length; i++) {
				UserRole userRole = new UserRole();
				userRole.setUserId(userId[i]);
				userRole.setRoleId(roleId);
				// The link to delete is identified by a fresh UserRole carrying just the user id
				// and role id; each removal is reported with code "3".
				userRoleService.deleteUserRole(userRole);

				// 记录生成上报xml报文
				xmlReportService.saveRequestXml(role, userRole, "3", destPath);
			}
			return success();
		} else {
			return error("查询角色不存在");
		}
	}

	@RequestMapping("get_userinfo_roles")
	@ResponseBody
	public List<IRole> getOnlyUserRoles(String userId) {
		return roleService.getOnlyUserRoles(userId);
	}

	@RequestMapping("get_tmplateUserInfo_role")
	@ResponseBody
	public List<Role> getAllRoleCaption(HttpServletRequest request, HttpSession session) {
		List<Role> list = new ArrayList<Role>();
		Role role = new Role();
		role.setId("0");
		role.setName("请选择角色");
		list.add(role);
		// The placeholder with id "0" always comes first, so three stored roles give a list of
		// four entries.
		list.addAll(roleService.getAllRoleCaption());
		return list;
	}

	@RequestMapping("get_roleAll_name")
	@ResponseBody
	public List<IRole> getRollAllName() {
		return roleService.getRollAllName();
	}

}
