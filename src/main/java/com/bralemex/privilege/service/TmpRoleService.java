package com.bralemex.privilege.service;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.mybaits.freesql.dao.FreeSqlDAO;
import com.bralemex.privilege.hibernate.dao.RoleDAO;
import com.bralemex.privilege.hibernate.dao.TmpRoleDAO;
import com.bralemex.privilege.hibernate.model.Role;
import com.bralemex.privilege.hibernate.model.TmpRole;
import com.selrovan.input.dao.TemplateDAO;
import com.selrovan.input.model.Template;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Service;
import org.springframework.web.context.WebApplicationContext;

/**
 * Service for linking templates to roles. It keeps page state (count, pageCount) in fields, so
 * each session has its own instance and that state is shared only across its own calls.
 */
@Service
@Scope(value = WebApplicationContext.SCOPE_SESSION, proxyMode = ScopedProxyMode.TARGET_CLASS)
public class TmpRoleService {

	@Autowired
	private TmpRoleDAO tmpRoleDAO;
	@Autowired
	private TemplateDAO templateDAO;
	@Autowired
    private RoleDAO roleDAO;
	@Autowired
	private BaseDAO<?> baseDao;
	
	@Autowired
	FreeSqlDAO	sqlDAO;
	/** 上次分页查询返回的记录数 */
	private int count;
	/** 缓存的当前每页显示的记录数 */
	private int pageCount;

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	

	// 查询出已分配的角色
	public List<Role> getTmpRoles(String name, String tmpId, String caption,
			Integer offset, Integer pageSize) {
		 // Lists roles linked to the template. The subquery takes only tmpId, and the name
		 // and caption filters are appended after it, so the params order must match the order of
		 // the "?" marks.
		 StringBuffer hql = new StringBuffer("from Role u where u.id in (select t.roleId from TmpRole t where t.templateId=?)");
		 List<Object> params = new ArrayList<Object>();
		 params.add(tmpId);
		 appendNameAndCaption(hql, params, name, caption);
         
		// Page numbers start at 1, so page 3 with pageSize 10 skips 20 rows. A null offset or
		// pageSize throws on unboxing here.
		List<Role> list = (List<Role>) baseDao.findHQLObjectPage(hql.toString(), (offset-1) * pageSize, pageSize, params.toArray());
        // Records the size of this page for getRoleInCount. A page shorter than pageSize means
        // this was the last page.
        setCount(list.size());
        setPageCount(pageSize); 
        if (list != null && list.size() >= 1)
			return list;
		else
			return new ArrayList<Role>();
	}

//已分配的角色
	public int getRoleInCount(String name, String tmpId, String caption,
			Integer page, Integer limit) {
		// Shortcut: if the last page came back short, the rows before it plus its size give the
		// total. This depends on getTmpRoles having been called just before on this same bean.
		if(page != null && count > 0 && count < pageCount)
		{
			return (page - 1) * pageCount + count;
		}
		// This counts roles linked to the template, applying the name and caption filters.
		StringBuffer hql = new StringBuffer("select count(*) from Role u where u.id in (select t.roleId from TmpRole t where t.templateId=?)");
		List<Object> params = new ArrayList<Object>();
		params.add(tmpId);
		appendNameAndCaption(hql, params, name, caption);
		return baseDao.findIntRowCountByhql(hql.toString(), params.toArray());
	}

	public int getAll(String name) {
		StringBuffer hql = new StringBuffer(
				"from Template t where 1=1");
		List<Object> params = new ArrayList<Object>();
		if (name != null && !"".equals(name)) {
			hql.append(" and t.name like ?");
			params.add("%" + name + "%");
		}
		return baseDao.findHQLObject(hql.toString(), params.toArray()).size();
	}

	// 列出模版表中的数据
	public List<Template> getAllTmp(String name, Integer offset,
			Integer limit) {
		StringBuffer hql = new StringBuffer(
				"from Template t where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if (name != null && !"".equals(name)) {
			hql.append(" and t.name like ? ");
			params.add("%" + name + "%");
		}
		// The "".equals check on an Integer is never true, so only null falls back to page 1 and
		// size 10.
		if (offset == null || "".equals(offset))
			offset = 1;
		if (limit == null || "".equals(limit))
			limit = 10;
		return (List<Template>) baseDao.findHQLObjectPage(
				hql.toString(), (offset - 1) * limit, limit, params.toArray());
	}

    //新增模板
	public void addTemplate(Template template) {
		Date date = new Date(); 
		// The id is the current time down to milliseconds, so two templates added in the same
		// millisecond get the same id.
		SimpleDateFormat sd= new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String id = sd.format(date).toString();
		template.setId(id);
		templateDAO.addTemplate(template);
	}
    
	//根据id模板查询出模板名称
	public Template getTemplateById(String id) {
		if (id != null && !"".equals(id)) {
			Object obj = baseDao.getObjectById(Template.class, id);
			return (Template) obj;
		} else {
			// A blank id gives an empty Template rather than null.
			return new Template();
		}
	}
	
    //获取角色
	public List<Role> getRoles(String tmpId, String name, String caption,
			Integer offset, Integer limit) {
		StringBuffer hql = new StringBuffer("from Role u where u.id not in (select t.roleId from TmpRole t where t.templateId =?)");
		List<Object> params = new ArrayList<Object>();
		params.add(tmpId);
		appendNameAndCaption(hql, params, name, caption);
		List<Role> roles = (List<Role>) baseDao.findHQLObjectPage(hql.toString(),
				(offset - 1) * limit, limit, params.toArray());
		return roles;
	}
    //获取角色数目
	public int getRolesCount(String tmpId, String name, String caption,
			Integer offset, Integer limit) {
		StringBuffer hql = new StringBuffer(
				"from Role u where u.id not in (select t.roleId from TmpRole t where t.templateId=?)");
		// Filters by template, name and caption, like getRoles.
		List<Object> params = new ArrayList<Object>();
		params.add(tmpId);
		appendNameAndCaption(hql, params, name, caption);
		return baseDao.findHQLObject(hql.toString(), params.toArray())
				.size();
	}

	//添加新数据到模板角色表中
	public void insertRole(String tmpId, String roleId) {
		// Silently does nothing when either id is null or empty.
		if (tmpId != null && !"".equals(tmpId) && roleId != null	&& !"".equals(roleId)) {
			TmpRole tmpRole = new TmpRole();
			tmpRole.setTemplateId(tmpId);
			tmpRole.setRoleId(roleId);
			tmpRole.setId(UUID.randomUUID().toString());
			tmpRoleDAO.addTmpRole(tmpRole);
		}
		
		
	}
  //删除
	public void deleteByRoleId(String id) {
		tmpRoleDAO.deleteTmpRole(id);
	}
    
	//按模板和角色查询模板角色关联
	public List<TmpRole> findList(String tmpId, String roleId) {
		try{
			String hql = "from TmpRole t where t.templateId= ? and t.roleId =? ";
			return baseDao.findHQLObject(hql,
					new Object[] { tmpId ,roleId});
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<TmpRole>();
		}
	}
	//模板管理删除
	public void deleteTemplate(String templateId) {
		if(templateId!=null&&!"".equals(templateId)){
			templateDAO.deleteById(templateId);
		}
		
	}
	//模板管理总数
	public int getCount(String name) {
		// Counts templates whose name matches, or all when name is blank, as getAll does.
		return getAll(name);
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Appends the name and caption filters on alias u that the template's role and user lists
	 * share with their counts; blank values add nothing.
	 */
	static void appendNameAndCaption(StringBuffer hql, List<Object> params, String name, String caption) {
		if (name != null && !"".equals(name)) {
			hql.append(" and u.name like ?");
			params.add("%" + name + "%");
		}
		if (caption != null && !"".equals(caption)) {
			hql.append(" and u.caption like ?");
			params.add("%" + caption + "%");
		}
	}
}
