/*
 * Spring MVC controller under "/tempuser" that manages templates and the records granting a
 * template to a user together with an org code. Each endpoint checks the ids it needs and answers
 * an empty list, zero or an error string when one is missing; otherwise it delegates to
 * TmpUserService. OrgService is used only to turn a stored org code into the org's code and name.
 * Several list endpoints have count counterparts that take the same filters, so a paged grid can
 * fetch rows and totals separately.
 */
package com.bralemex.privilege.web;

import com.bralemex.framework.exception.ErrorMessage;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.framework.web.util.BaseController;
import com.bralemex.privilege.hibernate.model.Org;
import com.bralemex.privilege.hibernate.model.TmpUser;
import com.bralemex.privilege.hibernate.model.TmpUserOrg;
import com.bralemex.privilege.hibernate.model.User;
import com.bralemex.privilege.service.OrgService;
import com.bralemex.privilege.service.TmpUserService;
import com.selrovan.input.model.Template;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/tempuser")
public class TmpUserController extends BaseController{
	@Autowired
	TmpUserService tmpUserService;
	/**
	 * Spring injects a proxy that resolves to the current thread's request, so this singleton
	 * controller can read the caller's session.
	 */
	@Autowired
	private HttpServletRequest request;
	@Autowired
	private OrgService orgService;
	@RequestMapping("/addTemplate")
	@ResponseBody
    public String addTemplate(Template t){
		if (t == null) {
			return error("保存异常");
		}
		// Whitespace-only names are rejected as well, since "  " trims to "".
		if (t.getName() == null || "".equals(t.getName().trim())) {
			return error("模板名不能为空");
		}
		this.tmpUserService.addTemplate(t);
		return success();
	}
    
    @RequestMapping("/get_all_tmps")
    @ResponseBody
    public List<Template> getAllTemplates(String userId,String name, Integer page, Integer limit){
    	ISecurityUser user=WebUtil.getCurrentUser(request.getSession());
    	// The client-supplied userId is overwritten with the logged-in user's id, so listings are
    	// always scoped to the session user.
    	userId=user.getId();
		return this.tmpUserService.getAllTmp(userId,name,page,limit);
    }
    
    @RequestMapping("/get_tmp_count")
    @ResponseBody
    public int getTmpCount(String userId,String name, Integer page, Integer limit){
    	ISecurityUser user=WebUtil.getCurrentUser(request.getSession());
    	userId=user.getId();
    	// Page and limit are accepted but not passed on; the count covers every template matching
    	// the user and name.
    	return this.tmpUserService.getAll(userId,name);
    }
    
    @RequestMapping("/get_users_in")
    @ResponseBody
    public List<User> getUserIn(String name, String tmpId, String caption,Integer page, Integer limit,HttpServletRequest request,HttpServletResponse rep){
    	// The id is read straight from the request parameter, replacing the bound argument.
    	tmpId = request.getParameter("tmpId");
    	if(tmpId == null || "".equals(tmpId)){
    		return new ArrayList<User>();
    	}
    	// The template-name lookup is best effort: any failure, such as an unknown id, only prints
    	// a stack trace and the user list is still returned.
    	try {
    		String templateName = tmpUserService.getTemplateById(tmpId).getName();
    		request.setAttribute("templateName", templateName);
			rep.setCharacterEncoding("UTF-8");
		} catch (Exception ue) {
			ue.printStackTrace();
		}
		return this.tmpUserService.getTmpUsers(name, tmpId, caption, page, limit);
    }
    
    @RequestMapping("/users_in_counts")
    @ResponseBody
    public int getUserInCounts(String name, String tmpId, String caption,Integer page, Integer limit,HttpServletRequest request){
    	tmpId = request.getParameter("tmpId");
    	if(tmpId == null || "".equals(tmpId)){
    		return 0;
    	}
    	return this.tmpUserService.getUserInCount(name, tmpId, caption, page, limit);
    }
    
    @RequestMapping("/users_no_in_counts")
    @ResponseBody
    public int getUserNoInCounts(String name, String tmpId, String caption,Integer page, Integer limit,HttpServletRequest request){
    	tmpId = request.getParameter("tmpId");
    	if(tmpId == null || "".equals(tmpId)){
    		return 0;
    	}
    	return this.tmpUserService.getUserNoInCount(name, tmpId, caption, page, limit);
    }
    
    @RequestMapping("/get_users")
    @ResponseBody
    public List<User> getUsers(String tmpId,String name, String caption,Integer page, Integer limit){
    	if(tmpId != null && !"".equals(tmpId)){
    		return this.tmpUserService.getUsers(tmpId, name, caption, page, limit);
    	}
    	return new ArrayList<User>();
    }
    
    @RequestMapping("/get_org_user")
    @ResponseBody
    public TmpUserOrg getAllOrgUser(String name,String userId, String tmpId){
    	// An empty TmpUserOrg is returned rather than null when any input is missing or no user
    	// matches.
    	TmpUserOrg userOrg = new TmpUserOrg();
		if(StringUtils.isEmpty(name) || StringUtils.isEmpty(userId) || StringUtils.isEmpty(tmpId)){
			return userOrg;
		}
		User user = tmpUserService.getOrgUser(name,userId);
		if(user != null){
			userOrg.setF_user_id(user.getId());
			userOrg.setF_caption(user.getCaption());
			userOrg.setF_name(user.getName());
			userOrg.setF_mobile(user.getMobile());
			// Only the first grant record for this template and user is consulted for the org.
			List<TmpUser> list = tmpUserService.getTmpUser(tmpId,user.getId());
			if(list != null && list.size() > 0){
				TmpUser tmpUser = list.get(0);
				if(tmpUser != null && !StringUtils.isEmpty(tmpUser.getOrgCode())){
					Org org = orgService.getOrgByCode(tmpUser.getOrgCode());
					// Org fields stay unset when the stored code does not resolve to an org.
					if(org != null){
						userOrg.setOrg_code(org.getOrgCode());
						userOrg.setOrg_name(org.getName());
					}
				}
			}
			
		}
		return userOrg;
    }
    
    @RequestMapping("/get_users_count")
    @ResponseBody
    public int getUsersCount(String tmpId,String name, String caption, Integer page, Integer limit){
    	if(tmpId != null && !"".equals(tmpId)){
    		return this.tmpUserService.getUsersCount(tmpId, name, caption, page, limit);
    	}
    	return 0;
    }
    
    @RequestMapping("/add")
    @ResponseBody
    public String addTmpUser(String tmpId,String userId2,String orgCode){
    	String mes = success();
    	try{
    		if(tmpId != null && !"".equals(tmpId) && userId2 != null && !"".equals(userId2) && orgCode != null && !"".equals(orgCode)){
        		// An exact match on template, user and org means the grant already exists and
        		// yields an error. For example, if user U1 holds template T1 with org A, a request
        		// with org A fails, while a request with org B falls through.
        		boolean exists = tmpUserService.findList(tmpId,userId2,orgCode).size()>0 ? true:false;
        		if(!exists){
        			// When the user already has a record for this template, its org code is
        			// replaced rather than a second record being inserted; in the example above,
        			// org A becomes B.
        			ArrayList<TmpUser> list = (ArrayList<TmpUser>) tmpUserService.getTmpUser(tmpId, userId2);
        			if(list != null && list.size() >0){
        				TmpUser tmpUser = list.get(0);
        				tmpUser.setOrgCode(orgCode);
        				tmpUserService.saveOrUpdateTmpUser(tmpUser);
        			}else{
        				tmpUserService.insertUser(tmpId, userId2,orgCode);
        			}
        			
        		}else{
        			mes = error("该用户,机构已拥有此模板的权限！！");
        		}
        	}else{
        		mes = error("模板ID或用户ID不能为空！！");
        	}
    	}catch(Exception e){
    		e.printStackTrace();
    		mes = error("用户授权失败");
    	}
    	return mes;
    }
    
    /**
     * @param tmpId 模板ID
     * @param userId 用户ID
     * @return 是否删除成功
     */
    @RequestMapping("/delete")
    @ResponseBody
    public String delete(String tmpId,String userId){
    	if(tmpId == null || "".equals(tmpId) || userId == null || "".equals(userId)){
    		return error("模板ID或用户ID不能为空！！");
    	}
    	try {
			// Removes the first record matching template and user; when none matches, get(0)
			// throws, which is logged and rethrown as ErrorMessage.
			tmpUserService.deleteByUserId(tmpUserService.findList(tmpId, userId).get(0).getId());
		} catch (Exception e) {
			log.error(e);
			throw new ErrorMessage("error_code", e);
		}
    	return success();
    	
    }
    
    @RequestMapping("/del_tmp")
    @ResponseBody
    public String delelteTemplate(String tmpId){
    	// A non-empty id is passed to the service without checking that the template exists.
    	if(tmpId !=  null && !"".equals(tmpId)){
    		tmpUserService.deleteTemplate(tmpId);
    		return success();
    	}else{
    		return error("模板不存在！");
    	}
    }
    
    @RequestMapping("/get_userorgs_in")
    @ResponseBody
    public List<TmpUserOrg> getUserOrgIn(String name, String tmpId, String caption,Integer page, Integer limit,HttpServletRequest request,HttpServletResponse rep){
    	tmpId = request.getParameter("tmpId");
    	if(tmpId == null || "".equals(tmpId)){
    		return new ArrayList<TmpUserOrg>();
    	}
    	// Same best-effort template-name lookup as in getUserIn; a failure does not stop the
    	// listing.
    	try {
    		String templateName = tmpUserService.getTemplateById(tmpId).getName();
    		request.setAttribute("templateName", templateName);
			rep.setCharacterEncoding("UTF-8");
		} catch (Exception ue) {
			ue.printStackTrace();
		}
		return this.tmpUserService.getTmpUserOrgs(tmpId, name, caption, page, limit);
    }
    
    @RequestMapping("/get_nouserorgs_in")
    @ResponseBody
    public List<TmpUserOrg> getNoUserOrgIn(String name, String tmpId, String caption,Integer page, Integer limit,HttpServletRequest request,HttpServletResponse rep){
    	tmpId = request.getParameter("tmpId");
    	if(tmpId == null || "".equals(tmpId)){
    		return new ArrayList<TmpUserOrg>();
    	}
    	try {
    		String templateName = tmpUserService.getTemplateById(tmpId).getName();
    		request.setAttribute("templateName", templateName);
			rep.setCharacterEncoding("UTF-8");
		} catch (Exception ue) {
			ue.printStackTrace();
		}
		// Takes the same filters and id handling as getUserOrgIn but delegates to
		// getNoTmpUserOrgs.
		return this.tmpUserService.getNoTmpUserOrgs(tmpId, name, caption, page, limit);
    }
}
