/*
 * Manages templates and the roles linked to them under /temprole through TmpRoleService. Listing
 * endpoints come in pairs, a paged list and a matching count, and both give an empty list or zero
 * when tmpId is missing. A template-role link is added only after findList shows no existing link
 * for the pair. Deleting a link removes the first link found for the pair. Deleting a template
 * needs only a non-empty tmpId.
 */
package com.bralemex.privilege.web;

import com.bralemex.framework.exception.ErrorMessage;
import com.bralemex.framework.web.util.BaseController;
import com.bralemex.privilege.hibernate.model.Role;
import com.bralemex.privilege.hibernate.model.TmpRole;
import com.bralemex.privilege.service.TmpRoleService;
import com.selrovan.input.model.Template;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/temprole")
public class TmpRoleController extends BaseController{
	
	@Autowired
	TmpRoleService tmpRoleService;
	/**
	 * Spring injects a proxy that resolves to the request of the current thread; the handlers
	 * below that declare their own request parameter use that one instead.
	 */
	@Autowired
	private HttpServletRequest request;

	/**
	 * 增加模板
	 */
	@RequestMapping("/addTemplate")
	@ResponseBody
	public String addTemplate(Template template) {
		if(template != null){
			// The name is trimmed before the test, so a name of only spaces is rejected.
			if(template.getName() == null || "".equals(template.getName().trim())) {
				return super.error("模板名不能为空");
			}
			tmpRoleService.addTemplate(template);
			return  super.success();
		}
		return super.error("保存异常");
	}
	
	/**
	 *查询模板
	 */
	@RequestMapping("/getalltmps")
	@ResponseBody
	public List<Template> getAllTemplates(String name,Integer page,Integer limit){
		return tmpRoleService.getAllTmp(name,page,limit);
	}
	/**
	 *查询模板  统计
	 */
	@RequestMapping("/get_tmp_count")
	@ResponseBody
	public int getTmpCount(String name,Integer page,Integer limit){
		// Only name is passed, so the count covers all matching templates regardless of page and
		// limit.
		return tmpRoleService.getAll(name);
	}
	/**
	 *模板已拥有的角色  查询
	 */
	@RequestMapping("/get_roles_in")
	@ResponseBody
	public List<Role> getRoleIn(String name,String tmpId,String caption,Integer page,Integer limit,HttpServletRequest request, HttpServletResponse rep){
		// tmpId is read again from the raw request parameter, replacing whatever value was bound
		// to the argument.
		tmpId = request.getParameter("tmpId");
		if(tmpId == null || "".equals(tmpId)) {
			return new ArrayList<Role>();
		}
		
		// Failing to load the template name is printed and ignored, so the role list below is
		// still returned.
		try{
			String templateName = tmpRoleService.getTemplateById(tmpId).getName();
			request.setAttribute("templateName",templateName);
			rep.setCharacterEncoding("UTF-8");
		}catch (Exception ue){
			ue.printStackTrace();
		}
		
		return tmpRoleService.getTmpRoles(name,tmpId,caption,page,limit);
	}
	/**
	 *模板已拥有的角色  统计
	 */
	@RequestMapping("/roles_in_counts")
	@ResponseBody
	public int getRoleInCounts(String name,String tmpId,String caption,Integer page,Integer limit,HttpServletRequest request){
		// As in get_roles_in, tmpId is taken from the raw request parameter.
		tmpId = request.getParameter("tmpId");
		if(tmpId == null || "".equals(tmpId)) {
			return 0;
		}
		return tmpRoleService.getRoleInCount(name,tmpId,caption,page,limit);
	}
	/**查询角色*/
	@RequestMapping("/get_roles")
	@ResponseBody
	public List<Role> getRoles(String tmpId,String name,String caption,Integer page,Integer limit){
		if(tmpId != null && !"".equals(tmpId)) {
			return tmpRoleService.getRoles(tmpId,name,caption,page,limit);
		}else {
			return new ArrayList<Role>();
		}
	}
	/**查询角色  统计*/
	@RequestMapping("/get_roles_count")
	@ResponseBody
	public int getRolesCount(String tmpId,String name,String caption,Integer page,Integer limit){
		if(tmpId != null && !"".equals(tmpId)) {
			return tmpRoleService.getRolesCount(tmpId,name,caption,page,limit);
		}else {
			return 0;
		}
		
	}
	/**增加TmpRole*/
	@RequestMapping("/add")
	@ResponseBody
	public String addTmpRole(String tmpId,String roleId){
		/**角色ID和模板ID全得有！！！*/
		if(tmpId != null && !"".equals(tmpId) && roleId != null && !"".equals(roleId)) {
			// Any existing link for this template and role rejects the request, so the same pair
			// is never inserted twice by this endpoint.
			List<TmpRole> list = tmpRoleService.findList(tmpId, roleId);
			boolean isexist= list.size()>0?true:false;
			if(isexist){
				return super.error("该已拥有此模板的权限！！");
			}else {
				tmpRoleService.insertRole(tmpId,roleId);
				return super.success();
			}
		}else {
			return super.error("模板ID或ID不能为空！！");
		}
		
	}
	@RequestMapping("/delete")
	@ResponseBody
	public String delete(String tmpId, String roleId){
		/**角色ID和模板ID全得有！！！*/
		if(tmpId != null && !"".equals(tmpId) && roleId != null && !"".equals(roleId)) {
			try {
				List<TmpRole> list = tmpRoleService.findList(tmpId, roleId);
				// Only the first matching link is deleted; when none exists, list.get(0) throws
				// IndexOutOfBoundsException, which is logged and rethrown as an ErrorMessage with
				// code "error_code".
				tmpRoleService.deleteByRoleId(list.get(0).getId());
			} catch (Exception e) {
				log.error(e);
				throw new ErrorMessage("error_code",e);
			}
			
			return super.success();
		}else {
			return super.error("模板ID或ID不能为空！！");
		}
		
	}
	
	
	@RequestMapping("/del_tmp")
	@ResponseBody
	public String delelteTemplate(String tmpId){
		if(tmpId != null && !"".equals(tmpId)) {
			// The template is not looked up first; the "template does not exist" error below is
			// returned only when tmpId is null or empty.
			tmpRoleService.deleteTemplate(tmpId);
			return super.success();
		}
		return super.error("模板不存在！");
	}
	
}
