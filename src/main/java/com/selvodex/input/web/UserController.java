/*
 * Spring MVC endpoints under /user2 for user accounts, role grants and per-user template
 * assignments, mostly thin calls into UserRoleService or UserService that answer with the string
 * results of the base controller's success() and error(). The role-saving handler is the involved
 * one: it compares the submitted comma-separated role ids with the stored UserRole rows, deletes
 * or saves rows, and asks XmlReportService to write one request XML per change into a file under
 * the web application's /Req/ESB folder. Create, update and template-edit handlers write an
 * operation log through LogService once the service call has returned. List and row-count handlers
 * come in pairs taking the same filters, so a grid can page with one and size itself with the
 * other.
 */
package com.selvodex.input.web;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.framework.web.util.BaseController;
import com.bralemex.logger.dao.OperateLogDAO;
import com.bralemex.logger.service.LogService;
import com.bralemex.privilege.hibernate.model.Role;
import com.bralemex.privilege.hibernate.model.User;
import com.bralemex.privilege.hibernate.model.UserRole;
import com.bralemex.privilege.service.UserService;
import com.selvodex.input.service.UserRoleService;
import com.selvodex.input.service.XmlReportService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("user2Controller")
@RequestMapping("/user2")
public class UserController extends BaseController {
	private Logger logger = Logger.getLogger(UserController.class);

	@Autowired
	private BaseDAO<?> baseDAO;

	@Autowired
	private OperateLogDAO logDAO;

	@Autowired
	private UserRoleService userRoleService;

	@Autowired
	private XmlReportService xmlReportService;
	
	@Autowired
	private LogService logService;
	@Autowired
	private UserService userService;

	/**
	 * Updates the roles of a user and writes a request XML for every role
	 * that is granted or revoked.
	 * 
	 * @param session
	 * @param roleIds comma-separated role ids
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("saveOrUpdateRole")
	@ResponseBody
	public String saveOrUpdateRole(HttpSession session, String roleIds, String userId) throws Exception {
		
		// Called first, with the raw parameters and before the emptiness check; its return value
		// is not used, and the stored assignments read below are fetched only after it has run.
		userRoleService.saveOrUpdate(session, roleIds, userId);
		try {
			if (StringUtils.isEmpty(roleIds) || StringUtils.isEmpty(userId)) {
				return error("\u8bf7\u9009\u62e9\u89d2\u8272\u8fdb\u884c\u6388\u6743!");
			}
			Role role = new Role();
			List<UserRole> userRoleList = userRoleService.findUserRoleByUserId(userId);
			// Resolved to a filesystem path through the servlet context; the same path is handed
			// to every saveRequestXml call made during this request.
			String destPath = session.getServletContext().getRealPath("/Req/ESB/UUS1013T.xml");
			String[] roleId = roleIds.split(",");
			String operType = "";
			// Two branches: with stored assignments the selection is reconciled against them, and
			// with none every submitted id is saved and reported as an add.
			if(userRoleList != null && userRoleList.size()>0){
				String dbRoleIds ="";
				for(int j=0;j<userRoleList.size();j++){
					// Builds a string that starts with a comma, e.g. stored roles A and B give
					// ",A,B"; the trailing comma added below lets indexOf match whole ids only, so
					// "1" is not found inside ",12,".
					dbRoleIds = dbRoleIds + "," + userRoleList.get(j).getRoleId();
				}
				for(int j=0;j<userRoleList.size();j++){
					for(int i=0; i<roleId.length;i++){
						UserRole userRole = new UserRole();
						userRole.setUserId(userId);
						userRole.setRoleId(roleId[i]);
						// stored role no longer selected: revoke it
						if(i == 0 && ("," + roleIds + ",").indexOf("," + userRoleList.get(j).getRoleId().toString() + ",") == -1){
							role = userRoleService.findRoleById(userRoleList.get(j).getRoleId());
							userRoleService.deleteUserRole(userRoleList.get(j));
							operType = "3";
							xmlReportService.saveRequestXml(role, userRole, operType, destPath);
						}
						// selected role not stored yet: grant it
						if((dbRoleIds + ",").indexOf("," + roleId[i].toString() + ",") == -1){
							role = userRoleService.findRoleById(roleId[i]);
							List<UserRole> list = userRoleService.findUserRoles(userId, roleId[i]);
							if(j == 0){
								// Rows for this user and role are looked up again: if one already
								// exists it is deleted and reported with type 3, otherwise the new
								// row is saved and reported with type 1.
								if(list!=null && list.size()>0){
									userRoleService.deleteUserRole(userRole);
									operType = "3";
									xmlReportService.saveRequestXml(role, userRole, operType, destPath);
								}else{
									userRoleService.saveUserRole(userRole);
									// operation type: 1 = add, 3 = delete
									operType = "1";
									xmlReportService.saveRequestXml(role, userRole, operType, destPath);
								}
							}
						}
					}
				}
			}else{
				// With no stored rows, each submitted id, duplicates included, gets its own save
				// and its own request XML with operation type 1.
				for(int i=0; i<roleId.length;i++){
					UserRole userRole = new UserRole();
					userRole.setUserId(userId);
					userRole.setRoleId(roleId[i]);
					userRoleService.saveUserRole(userRole);
					role = userRoleService.findRoleById(roleId[i]);
					xmlReportService.saveRequestXml(role, userRole, "1", destPath);
				}
			}
		} catch (Exception e) {
			// Any failure after the first service call, including one from XML writing, is logged
			// and turned into an error string; rows changed in earlier iterations are not rolled
			// back in this method.
			logger.error(e.getMessage(), e);
			return error("\u6388\u6743\u5931\u8d25");
		}
		return success();
	}

	@RequestMapping("getAllUser")
	@ResponseBody
	public List<Object[]> savegetAllUser(HttpServletRequest request, HttpSession session) {
		// Returns the service's rows unchanged; the request and session parameters are not read.
		List<Object[]> list = userRoleService.getAllSelectUserId();
		return list;
	}

	@RequestMapping("insertuser")
	@ResponseBody
	public String insertUser(User user) {
		try {
			// The memo below is built after addUser returns, so user.getId() shows whatever id the
			// object holds at that point.
			userRoleService.addUser(user);

			// write the operation log
			String f_memo = "\u57df\u7528\u6237\uff1a'" + user.getName() + "'," + "\u7528\u6237ID\uff1a'" + user.getId() + "'  ";
					
			logService.insertLog("\u65b0\u589e","\u65b0\u589e\u7528\u6237",f_memo);
			
		} catch (Exception e) {
			// Unlike the role handlers, failures are rethrown as a RuntimeException instead of
			// being returned as an error string, and no log entry is written.
			throw new RuntimeException(e.getMessage(), e);
		}
		return success();
	}

	// checks whether the user already exists
	@RequestMapping("/checkuser")
    @ResponseBody
    public String checkUser(User user) {
        // Starts as success and is replaced by an error string when a user with the same name is
        // found, when no user object is bound, or when the lookup throws.
        String mes = super.success();
        try {
        	if(user!=null && !"".equals(user)){
        		// Only the name field of the bound user takes part in the lookup.
        		User user1 = (User) userService.getUserByName(user.getName());
    			if (user1 != null) {
                	mes = super.error("\u8be5\u7528\u6237\u5df2\u5b58\u5728");
                } 
        	}else{
        		mes = super.error("\u7528\u6237\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a");
        	}
        } catch (final Exception e) {
            this.logger.error(e.getMessage(), e);
            mes = super.error("\u7528\u6237\u4fdd\u5b58\u5931\u8d25");
        }
        return mes;
	}
	
	@RequestMapping("queryuser")
	@ResponseBody
	public List<Map<String, Object>> queryUsers(@RequestParam(value = "name", required = false) String name,
			@RequestParam(value = "caption", required = false) String caption,
			@RequestParam(value = "orderby", required = false) String orderby, int page, int limit,HttpSession session) {
		User user = new User();
		user.setName(name);
		user.setCaption(caption);
		// Converts the one-based page number to a row offset: page 3 with limit 20 starts at row
		// 40. The current session user is passed along with the filters.
		return userRoleService.getUserList(user, orderby, (page - 1) * limit, limit,WebUtil.getCurrentUser(session));
	}

	@RequestMapping(value = "queryuserrows", produces = "application/json;charset=UTF-8")
	@ResponseBody
	public int queryUserCount(@RequestParam(value = "name", required = false) String name,
			@RequestParam(value = "caption", required = false) String caption,HttpSession session) {
		User user = new User();
		user.setName(name);
		user.setCaption(caption);
		// Counts with the same name and caption filters and the same session user as queryuser, so
		// the total matches the pages that handler returns.
		return userRoleService.getUserListCount(user,WebUtil.getCurrentUser(session));
	}

	@RequestMapping("updateuser")
	@ResponseBody
	public String updateUser(User user) {
		try {
			// Exceptions are handled as in insertUser: rethrown, with no log entry written.
			userRoleService.updateUser(user);
			// write the operation log
			String f_memo = "\u57df\u7528\u6237\uff1a'" + user.getName() + "'," + "\u7528\u6237ID\uff1a'" + user.getId() + "'  ";
					
			logService.insertLog("\u4fee\u6539","\u4fee\u6539\u7528\u6237",f_memo);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		return success();
	}

	/**
	 * 
	 * @param userId
	 * @param roleId comma-separated role ids
	 * @param orgId comma-separated organization ids
	 * @return
	 */
	@RequestMapping("updateUserInfo")
	@ResponseBody
	public String updateUserInfo(String userId, String roleId, String orgId) {
		try {
			String[] orgIdList = null;
			String[] roleIdList = null;
			// Both id lists must be non-empty; userId itself is not checked here.
			if (StringUtils.isEmpty(roleId) || StringUtils.isEmpty(orgId)) {
				return error("\u8bf7\u9009\u62e9\u89d2\u8272\u6216\u8005\u673a\u6784!");
			}
			// Splits on commas, e.g. "1,2" gives ["1","2"]; the log below rejoins the arrays with
			// arrayToCommaDelimitedString, giving "1,2" again.
			roleIdList = roleId.split(",");
			orgIdList = orgId.split(",");
			
			userRoleService.updateTemplateUserInfo(userId, roleIdList,orgIdList);
			
			// write the operation log
			StringBuffer sb = new StringBuffer();
			sb.append("userId=").append(userId).append(",roleId=").append(StringUtils.arrayToCommaDelimitedString(roleIdList));
			sb.append(",orgId=").append(StringUtils.arrayToCommaDelimitedString(orgIdList));
			// Logged only after the service update returns; if that call throws, the catch returns
			// the error string and nothing is logged.
			logService.insertLog("\u4fee\u6539","\u4ece\u7528\u6237\u7ec4\u4e2d\u6279\u91cf\u79fb\u9664\u7528\u6237",sb.toString());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return error("\u6388\u6743\u5931\u8d25");
		}
		return success();
	}
	@RequestMapping("get_template_user")
	@ResponseBody
	public List<User> getAllUserTemplate(HttpServletRequest request, HttpSession session) {
		List<User> list = new ArrayList<User>();
		// placeholder entry shown first in the selection list
		User user = new User();

		// The placeholder uses id "0" and is always the first element, ahead of the users the
		// service returns.
		user.setId("0");
		user.setName("\u8bf7\u9009\u62e9\u7528\u6237");
		list.add(user);
		list.addAll(userRoleService.getAllUserTemplate());
		return list;
	}

	/**
	 * @param userId
	 * @param org
	 * @param role
	 * @param page
	 * @param limit
	 * @return
	 */
	@RequestMapping("querytemplateUserInfo")
	@ResponseBody
	public List<Map<String, Object>> queryTemplateUserInfo(String userId, String org, String role,
			int page, int limit) {

		// Turns the one-based page into an offset as queryUsers does; page 1 with limit 10 starts
		// at row 0.
		List<Map<String, Object>> list = userRoleService.getTemplateUserInfo(userId, org, role, (page - 1) * limit, limit);
		return list;
	}

	@RequestMapping(value = "queryTemplateUserInfoRow", produces = "application/json;charset=UTF-8")
	@ResponseBody
	public int queryTemplateUserInfoRow(String userId, String org, String role) {
		// Takes the same three filters as querytemplateUserInfo and gives the total for its pages.
		return userRoleService.getTemplateUserInfoRow(userId, org, role);
	}

	/**
	 * @param id
	 * @param session
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("deleteUserTemplateInfo")
	@ResponseBody
	public String deleteUserTemplateInfo(String id, HttpSession session) throws Exception {

		// No try block: any exception from the delete propagates out of the handler.
		userRoleService.deleteUserTemplateInfo(id);
		return success();
	}

	/**
	 * @param tmpUserInfoId
	 * @return
	 */
	@RequestMapping("update_tmpuserInfo")
	@ResponseBody
	public LinkedHashMap<String, HashMap<String, Object>> updateTmpUserInfo(String tmpUserInfoId) {
		LinkedHashMap<String, HashMap<String, Object>> list = userRoleService.updateTmpUserInfoDs(tmpUserInfoId);
		return list;
	}

	/**
	 * @param request
	 * @param session
	 * @param tmpUserInfoId
	 * @param roleName
	 * @param orgText
	 * @return
	 */
	@RequestMapping("update_user_templateInfo")
	@ResponseBody
	public String updateUserTemplateInfo(HttpServletRequest request, HttpSession session, String tmpUserInfoId,
			String roleName, String orgText) {
		// Runs before the log entry; if it throws, the exception propagates and no log is written.
		userRoleService.updateUserTemplateInfo(tmpUserInfoId, roleName, orgText);

		// write the operation log
		String f_memo = "UserTmplateInfoId: '" + tmpUserInfoId + "',\u7528\u6237\u89d2\u8272\uff1a'" + roleName + "',\u7528\u6237\u673a\u6784\uff1a'" + orgText + "'  ";
				
		logService.insertLog("\u4fee\u6539","\u4fee\u6539\u7528\u6237\u89d2\u8272\u548c\u673a\u6784",f_memo);
		
		return success();
	}
	
	// checks whether the user already exists
	@RequestMapping("/check")
    @ResponseBody
    public String check(String name) {
        String mes = super.success();
        try {
        	// Same duplicate-name test as checkUser, but the name comes in directly, so a missing
        	// name reaches the lookup as null.
        	User user1 = (User) userService.getUserByName(name);
			if (user1 != null) {
            	mes = super.error("\u8be5\u7528\u6237\u5df2\u5b58\u5728");
            } 
        } catch (final Exception e) {
            this.logger.error(e.getMessage(), e);
            mes = super.error("\u7528\u6237\u4fdd\u5b58\u5931\u8d25");
        }
        return mes;
    }

}
