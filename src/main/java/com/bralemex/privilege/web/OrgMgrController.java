/*
 * Serves managed-organisation (OrgMgr) endpoints under /orgmgr, delegating each to OrgMgrService.
 * Most read endpoints check the id, code or parent code first: when it is null or empty they log
 * and return an empty object or list without calling the service. Inserting checks required fields
 * in a fixed order, then global code uniqueness, then sibling names, and only then assigns a
 * random UUID id. Both delete endpoints refuse while children exist under the organisation's code
 * and otherwise call updateById or updateByCode. The adlice endpoint takes its type from the first
 * template that realRedisService returns for the current user and template id.
 */
package com.bralemex.privilege.web;

import com.bralemex.framework.util.WebUtil;
import com.bralemex.framework.web.util.BaseController;
import com.bralemex.logger.service.LogService;
import com.bralemex.privilege.hibernate.model.Org;
import com.bralemex.privilege.hibernate.model.OrgMgr;
import com.bralemex.privilege.hibernate.model.Orgadlice;
import com.bralemex.privilege.hibernate.model.orgUser;
import com.bralemex.privilege.service.OrgMgrService;
import com.selrovan.input.model.Template;
import com.selvodex.input.service.RealRedisService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/orgmgr")
public class OrgMgrController extends BaseController {
	
	@Autowired
	private OrgMgrService orgMgrService;
	@Autowired
	private RealRedisService realRedisService;
	@Autowired
	private LogService logService;
	
	@RequestMapping("get_org")
	@ResponseBody
	public OrgMgr getOrg(String id) {
		// A new, empty OrgMgr is returned instead of null, so the caller gets an object whose
		// fields are unset.
		if(id == null || "".equals(id)) {
			log.error("机构id不能为空");
			return new OrgMgr();
		}
		
		return orgMgrService.getOrg(id);
	}
	
	@RequestMapping("get_org_by_code")
	@ResponseBody
	public OrgMgr getOrgByCode(String code) {
		if(code == null || "".equals(code)) {
			log.error("机构码不能为空");
			return new OrgMgr();
		}else {
			return orgMgrService.getOrgByCode(code);
		}
	}
	
	@RequestMapping("get_sub_org")
	@ResponseBody
	public List<OrgMgr> getOrgByPCode(String type, String pcode) {
		// Only pcode is checked; type may be null and is passed to the service unchanged.
		if(pcode == null || "".equals(pcode)) {
			log.error("type or pcode 不能为空");
			return new ArrayList<OrgMgr>();
		}else {
			return orgMgrService.getOrgByPCode(type, pcode);
		}
	}
	
	@RequestMapping("get_cur_org")
	@ResponseBody
	public List<OrgMgr> getOrgByCurCode(String type, String pcode) {
		if(pcode == null || "".equals(pcode)) {
			log.error("type or code 不能为空");
			return new ArrayList<OrgMgr>();
		}else {
			// Only pcode reaches the service here; type is checked nowhere and not forwarded.
			return orgMgrService.getOrgByCurCode(pcode);
		}
	}
	
	/** 根据上级机构码查找机构用户 **/
	@RequestMapping("get_sub_orgUser")
	@ResponseBody
	public List<orgUser> getOrgUserByPcode(String type, String pcode){
		if(pcode == null || "".equals(pcode)){
			log.error("type or pcode 不能为空");
			return new ArrayList<orgUser>();
		}else {
			return orgMgrService.getOrgUserByPCode(type, pcode);
		}
	}
	
	/** 保存或更新orgadlice **/
	@RequestMapping("get_adlice_orgUser")
	@ResponseBody
	public String UpdateOrgUserByPcode(Orgadlice orgadlice,HttpServletRequest request,HttpSession session){
		
		// The user key for the template lookup is the name of the user held in the session.
		String userId = WebUtil.getCurrentUser(session).getName();
		List<Template> list = realRedisService.getListTemplatesId(userId,orgadlice.getTemplateId());
		String type = "";
		// Nothing is saved unless at least one template comes back; the first template's type is
		// copied onto orgadlice before saving, and a null or empty list gives the error below.
		if(list != null && list.size() > 0 ){
			type = list.get(0).getType();
			orgadlice.setType(type);
			orgMgrService.saveOrUpdateOrgadlice(orgadlice,request,session);
			return super.success();
		}
		return super.error("查询模板失败");
	}
	
	
	@RequestMapping("save_org")
	@ResponseBody
	public String insert(OrgMgr orgMgr) {
		// Checks run in the order name, parent code, code, type, so the first missing field
		// decides the message.
		if(orgMgr.getName()==null||"".equals(orgMgr.getName())){
			return super.error("机构名不能为空！");
		}else if(orgMgr.getOrgPCode()==null||"".equals(orgMgr.getOrgPCode())){
			return super.error("上级机构不能为空！");
		}else if(orgMgr.getOrgCode()==null||"".equals(orgMgr.getOrgCode())){
			return super.error("机构码不能为空！");
		}else if(orgMgr.getType()==null||"".equals(orgMgr.getType())){
			return super.error("机构类型不能为空！");
		}else {
			OrgMgr orgCode =orgMgrService.getOrgByCode(orgMgr.getOrgCode());//根据机构code查找
			if(orgCode!=null){
				return super.error("输入的机构码已存在，请重新输入！");
			}else{
				List<OrgMgr> list =orgMgrService.getOrgByPCode(orgMgr.getType(),orgMgr.getOrgPCode());	//根据父类code查找
				// Each sibling under the same type and parent code is compared, and the first name
				// or code clash ends the request before any id is generated.
				for(int i=0;i<list.size();i++){
					if(orgMgr.getName().equals(list.get(i).getName())){
						return super.error("此父类机构+"+list.get(i).getName()+"已存在!");
					}
					if(orgMgr.getOrgCode().equals(list.get(i).getOrgCode())){
						return super.error("此父类下已存在+"+list.get(i).getOrgCode()+"机构码!");
					}
				}
				// The id is generated here, so any id sent by the client is replaced by a new
				// random 36-character UUID string.
				orgMgr.setId(UUID.randomUUID().toString());
				orgMgrService.insert(orgMgr);
				return super.success();
			}
		}
	}
	
	@RequestMapping("update_org")
	@ResponseBody
	public String update(OrgMgr orgMgr) {
		
		if(orgMgr.getName()==null||"".equals(orgMgr.getName())||orgMgr.getOrgCode()==null||"".equals(orgMgr.getOrgCode())){
			return super.error("机构名、机构码不能为空！");
		}else {
			// Any exception from the update becomes a generic error; the exception itself is not
			// logged.
			try {
				orgMgrService.update(orgMgr);
				return super.success();
			} catch (Exception e) {
				return super.error("修改机构异常");
			}
			
		}
	}
	
	@RequestMapping("del_org")
	@ResponseBody
	public String delete(String id, String type) {
		if(id == null || "".equals(id)) {
			return super.error("删除机构出错，机构id不能为空！");
		}else {
			OrgMgr org1 = orgMgrService.getOrg(id);
			// Children are found by passing this organisation's code as the parent code under the
			// given type, and any match blocks removal.
			boolean flag = orgMgrService.getOrgByPCode(type, org1.getOrgCode()).size() > 0 ? true : false;
			if(flag) {
				return super.error("该机构存在子机构，请先删除子机构！");
			}else {
				// With no children, removal goes through updateById rather than a delete call.
				orgMgrService.updateById(id);
				return super.success();
			}
			
		}
	}
	
	@RequestMapping("del_org_by_code")
	@ResponseBody
	public String deleteByCode(String code, String type) {
		try {
			// Any exception from the child lookup or from updateByCode is caught, printed and
			// reported as the generic deletion error.
			List<OrgMgr> orgtemp = orgMgrService.getOrgByPCode(type, code);
			if(orgtemp.size() < 1) {
				orgMgrService.updateByCode(code);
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
	public List<OrgMgr> getAll(@RequestParam(value="id", required=false)String id, int page, int limit){
		OrgMgr org = new OrgMgr();
		org.setId(id);
		return orgMgrService.getAll(id);
	}

	@RequestMapping("get_info_leftorg")
	@ResponseBody
	public List<Org> getOnlyUserInfoLeftOrg(String userId){
		// userId is passed through without an empty check, unlike the lookups above.
		return orgMgrService.getOnlyUserInfoLeftOrg(userId);
	}
}
