/*
 * Serves organisation lookups, creation, update and deletion under /org by delegating each request
 * to OrgService and writing the result as the response body. Write endpoints return the strings
 * built by BaseController's success or error. Creation runs its checks in order: name and code
 * must be present, then the code must not already exist, then no sibling under the same type and
 * parent code may share the name. Deletion by code first asks for children by passing the code as
 * the parent code, and deletes only when none come back.
 */
package com.bralemex.privilege.web;

import com.bralemex.framework.web.util.BaseController;
import com.bralemex.privilege.hibernate.model.Org;
import com.bralemex.privilege.service.OrgService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/org")
public class OrgController extends BaseController {
	
	@Autowired
	private OrgService orgService;
	
	@RequestMapping("get_org")
	@ResponseBody
	public Org getOrg(String id) {
		return orgService.getOrg(id);
	}
	
	@RequestMapping("get_org_by_code")
	@ResponseBody
	public Org getOrgByCode(String code) {
		return orgService.getOrgByCode(code);
	}
	
	@RequestMapping("get_sub_org")
	@ResponseBody
	public List<Org> getOrgByPCode(String type, String pcode) {
		return orgService.getOrgByPCode(type, pcode);
	}
	
	@RequestMapping("save_org")
	@ResponseBody
	public String insert(Org org) {
		// Both name and code must be non-null and non-empty; nothing is trimmed, so a value of
		// only spaces passes.
		if(org.getName()==null||"".equals(org.getName())||org.getOrgCode()==null||"".equals(org.getOrgCode())){
			return super.error("机构名、机构码不能为空！");
		}
		// Any existing organisation with this code rejects the request before the siblings are
		// read.
		Org orgCode =orgService.getOrgByCode(org.getOrgCode());//根据机构code查找
		if(orgCode!=null){
			return super.error("输入的机构码已存在，请重新输入！");
		}else{
			List<Org> list =orgService.getOrgByPCode(org.getType(),org.getOrgPCode());	//根据父类code查找
			// Siblings are compared one by one, and the first clash ends the request, so the
			// insert runs only if no sibling matched.
			for(int i=0;i<list.size();i++){
				if(org.getName().equals(list.get(i).getName())){
					return super.error("此父类机构+"+list.get(i).getName()+"已存在!");
				}
				if(org.getOrgCode().equals(list.get(i).getOrgCode())){
					return super.error("此父类下已存在+"+list.get(i).getOrgCode()+"机构码!");
				}
			}
			orgService.insert(org);
			return super.success();
		}
	}
	
	@RequestMapping("update_org")
	@ResponseBody
	public String update(Org org) {
		if(org.getName()==null||"".equals(org.getName())||org.getOrgCode()==null||"".equals(org.getOrgCode())){
			return super.error("机构名、机构码不能为空！");
		}else {
			orgService.update(org);
			return super.success();
		}
	}
	
	@RequestMapping("del_org")
	@ResponseBody
	public void delete(String id) {
		orgService.delete(id);
	}
	
	@RequestMapping("del_org_by_code")
	@ResponseBody
	public String deleteByCode(String code, String type) {
		try {
			// The code is used as a parent code here, so a non-empty list means this organisation
			// still has children.
			List<Org> orgtemp = orgService.getOrgByPCode(type, code);
			// Deletion is refused while any child exists under this code; with no children the
			// organisation is deleted.
			if(orgtemp.size() < 1) {
				// The id to delete comes from a second lookup by code; any exception from it or
				// from the delete is caught below and turned into the generic deletion error.
				orgService.delete(orgService.getOrgByCode(code).getId());
				return super.success();
			}else {
				return super.error("该机构下有子机构，请先删除其子机构！！");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return super.error("删除异常！");
		}
		
	}
	
	@RequestMapping("get_all")
	@ResponseBody
	public List<Org> getAll(@RequestParam(value="id", required=false)String id, int page, int limit){
		Org org = new Org();
		org.setId(id);
		// Only id reaches the service; it may be null because the parameter is optional, while
		// page and limit must still be present to bind as ints.
		return orgService.getAll(id);
	}
	
	
}
