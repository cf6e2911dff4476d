/*
 * Links templates to users: it lists and counts the users assigned to a template or not yet
 * assigned, lists the templates a user may see, and adds, finds or removes TmpUser rows. Queries
 * are built as HQL or native SQL with "?" marks, and each params list is filled in the same order
 * the marks are appended. Several list methods fetch every matching row and cut out the requested
 * page in memory with page. getTmpUsers stores the page size and the returned row count in the
 * session fields, and getUserInCount reads them to skip its count query, so it relies on that
 * paged call having run just before on the same session's bean.
 */
package com.bralemex.privilege.service;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.framework.privilege.model.IUser;
import com.bralemex.mybaits.freesql.dao.FreeSqlDAO;
import com.bralemex.privilege.hibernate.dao.TmpUserDAO;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.bralemex.privilege.hibernate.model.TmpUser;
import com.bralemex.privilege.hibernate.model.TmpUserOrg;
import com.bralemex.privilege.hibernate.model.User;
import com.selrovan.input.dao.TemplateDAO;
import com.selrovan.input.model.Template;
import com.selvodex.input.model.TemplateCheckFlow;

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
 * Service for linking templates to users. The count and pageCount fields are shared across the
 * calls of one session, which has its own instance, like in TmpRoleService.
 */
@Service
@Scope(value = WebApplicationContext.SCOPE_SESSION, proxyMode = ScopedProxyMode.TARGET_CLASS)
public class TmpUserService {

	@Autowired
	private TmpUserDAO tmpUserDAO;
	@Autowired
	private TemplateDAO templateDAO;
	@Autowired
    private UserDAO userDAO;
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
	

	// 查询出已分配的用户
	public List<User> getTmpUsers(String name, String tmpId, String caption,
			Integer offset, Integer pageSize) {
         // Selects users whose id appears in TmpUser for this template. tmpId fills the first
         // mark, and the shared helper then appends the name and caption filters on alias u.
         StringBuffer hql = new StringBuffer("from User u where u.id in (select t.userId from TmpUser t where t.templateId=?)");
		 List<Object> params = new ArrayList<Object>();
		 params.add(tmpId);
		 TmpRoleService.appendNameAndCaption(hql, params, name, caption);
         
		// offset is a 1-based page number, so offset 3 with pageSize 10 starts at row 20. Both
		// arguments are unboxed here, so neither may be null.
		List<User> list = (List<User>) baseDao.findHQLObjectPage(hql.toString(), (offset-1) * pageSize, pageSize, params.toArray());
        // Saves the row count and page size for getUserInCount. For example, 4 rows returned with
        // pageSize 10 marks a short page.
        setCount(list.size());
        setPageCount(pageSize); 
        if (list != null && list.size() >= 1)
			return list;
		else
			return new ArrayList<User>();
	}

	//模板总数
	public int getAll(String userId, String name) {
		// Counts the rows of a UNION used as derived table u. The first branch takes templates
		// whose id has a flow flag with status '1'. The second takes templates with f_check_flow
		// '0'. UNION drops duplicate rows, so a template matching both branches counts once. The
		// user and name filters are appended to each branch, so each value enters params twice, in
		// mark order.
		StringBuffer  sql = new StringBuffer ("select count(1) from (select t.*  from t_input_template as t where 1=1 "); 
		List<Object> params = new ArrayList<Object>();
		sql.append(" and t.f_tmp_id  in (select tf.f_tmp_id  from t_tmpcheck_flow_flag tf where tf.f_status='1') ");
		if (userId != null && !"".equals(userId)) {
			sql.append(" and t.f_user_id = ? ");
			params.add(userId);
		}
		if (name != null && !"".equals(name)) {
			sql.append(" and t.f_tmp_name like ? ");
			params.add("%" + name + "%");
		}
		//并上 f_check_flow='0' 的模板
		sql.append("  UNION SELECT t1.* FROM t_input_template AS t1 WHERE t1.f_check_flow='0' ");
		if (userId != null && !"".equals(userId)) {
			sql.append(" and t1.f_user_id = ? ");
			params.add(userId);
		}
		if (name != null && !"".equals(name)) {
			sql.append(" and t1.f_tmp_name like ? ");
			params.add("%" + name + "%");
		}
		sql.append(" )  as u ");
		List<Object> listCount = baseDao.findSQLObject(sql.toString(), params.toArray());
		// The native count comes back as one row holding one value. toString followed by
		// Integer.valueOf accepts whatever numeric type the driver returns.
		return Integer.valueOf(listCount.get(0).toString());
	}

	// 列出模板表中的数据
	public List<Template> getAllTmp(String userId, String name, Integer offset,
			Integer limit) {
		// Uses the same UNION and filters as getAll but selects only template ids, newest
		// f_create_date first.
		StringBuffer  sql = new StringBuffer ("select u.f_tmp_id from (select t.* from t_input_template as t where 1=1 "); 
		List<Object> params = new ArrayList<Object>();
		sql.append(" and t.f_tmp_id  in (select tf.f_tmp_id  from t_tmpcheck_flow_flag tf where tf.f_status='1') ");
		if (userId != null && !"".equals(userId)) {
			sql.append(" and t.f_user_id = ? ");
			params.add(userId);
		}
		if (name != null && !"".equals(name)) {
			sql.append(" and t.f_tmp_name like ? ");
			params.add("%" + name + "%");
		}
		//并上 f_check_flow='0' 的模板
		sql.append("  UNION SELECT t1.* FROM t_input_template AS t1 WHERE t1.f_check_flow='0' ");
		if (userId != null && !"".equals(userId)) {
			sql.append(" and t1.f_user_id = ? ");
			params.add(userId);
		}
		if (name != null && !"".equals(name)) {
			sql.append(" and t1.f_tmp_name like ? ");
			params.add("%" + name + "%");
		}
		sql.append(" )  as u  ORDER BY u.f_create_date DESC ");
		// A null offset becomes page 1 and a null limit becomes 10 rows.
		if (offset == null || "".equals(offset))
			offset = 1;
		if (limit == null || "".equals(limit))
			limit = 10;
		
		// Every matching id is fetched and then sliced in memory. Each id kept in the slice loads
		// its Template by primary key, one lookup per row, and null ids are skipped.
		List<Object> ids = this.baseDao.findSQLObject(sql.toString(), params.toArray());
		List<Template> templates = new ArrayList<Template>();
		for (Object id : page(ids, (offset - 1) * limit, limit)) {
			if (id != null) {
				templates.add((Template) this.baseDao.getObjectById(Template.class, id.toString()));
			}
		}
		return templates;
	}

	/**
	 * Returns a new list of at most max rows starting at index first. first is clamped into
	 * 0..size, and a max of zero or less takes the rest of the list. The long arithmetic keeps
	 * from + max from overflowing. With 25 rows, first 20 and max 10 give from 20 and to 25, so 5
	 * rows; first 30 gives an empty list. A null input also gives an empty list.
	 */
	private static <T> List<T> page(List<T> rows, int first, int max) {
		if (rows == null)
			return new ArrayList<T>();
		int from = Math.max(0, Math.min(first, rows.size()));
		int to = max <= 0 ? rows.size() : (int) Math.min((long) rows.size(), (long) from + max);
		return new ArrayList<T>(rows.subList(from, to));
	}

    //新增模板
	public void addTemplate(Template template) {
		Date date = new Date(); 
		SimpleDateFormat sd= new SimpleDateFormat("yyyyMMddHHmmssSSS");
		// The id is the current time formatted down to the millisecond, a 17-digit string. It is
		// set before the template is stored.
		String id = sd.format(date).toString();
		template.setId(id);
		templateDAO.addTemplate(template);
	}
    
	//根据id模板查询出模板名称
	public Template getTemplateById(String id) {
		// A null or blank id skips the lookup and returns a new, empty Template.
		if (id != null && !"".equals(id)) {
			Object obj = baseDao.getObjectById(Template.class, id);
			return (Template) obj;
		} else {
			return new Template();
		}
	}
	
    //获取已分配的用户信息
	public List<User> getUsers(String tmpId, String name, String caption,
			Integer offset, Integer limit) {
		// Lists users linked to the template, one page at a time. offset is a 1-based page number
		// and limit is the page size.
		StringBuffer hql = new StringBuffer("from User u where u.id in (select t.userId from TmpUser t where t.templateId =?)");
		List<Object> params = new ArrayList<Object>();
		params.add(tmpId);
		TmpRoleService.appendNameAndCaption(hql, params, name, caption);
		List<User> users = (List<User>) baseDao.findHQLObjectPage(hql.toString(),
				(offset - 1) * limit, limit, params.toArray());
		return users;
	}
	
	public User getOrgUser(String name, String userId) {
		// Loads the user by primary key userId.
		Object obj = baseDao.getObjectById(User.class, userId);
		return (User) obj;
	}
    
	//获取已分配的用户数目
	public int getUsersCount(String tmpId, String name, String caption,
			Integer offset, Integer limit) {
		// Counts users linked to the template, with the same name and caption filters as getUsers.
		StringBuffer hql = new StringBuffer(
				"from User u where u.id in (select t.userId from TmpUser t where t.templateId=?)");
		List<Object> params = new ArrayList<Object>();
		params.add(tmpId);
		TmpRoleService.appendNameAndCaption(hql, params, name, caption);
		// Counts by loading every matching user and taking the list size. This gives the unpaged
		// total for the filters getUsers applies.
		return baseDao.findHQLObject(hql.toString(), params.toArray())
				.size();
	}

	//添加新数据到模板用户表中
	public void insertUser(String tmpId, String userId,String orgCode) {
		// Stores a link only when template, user and org code are all non-blank; otherwise it does
		// nothing. The link's own id is a random UUID.
		if (tmpId != null && !"".equals(tmpId) && userId != null	&& !"".equals(userId) && orgCode != null && !"".equals(orgCode)) {
			TmpUser tmpUser = new TmpUser();
			tmpUser.setTemplateId(tmpId);
			tmpUser.setUserId(userId);
			tmpUser.setId(UUID.randomUUID().toString());
			tmpUser.setOrgCode(orgCode);
			tmpUserDAO.addTmpUser(tmpUser);
		}
		
		
	}
  //删除
	public void deleteByUserId(String id) {
		tmpUserDAO.deleteTmpUser(id);
	}
    
	//按模板和用户查询模板用户关联
	public List<TmpUser> findList(String tmpId, String userId) {
		try{
			// Any exception is printed and turned into an empty list, so callers see the same
			// result for a failure and for no match.
			String hql = "from TmpUser t where t.templateId= ? and userId =? ";
			return baseDao.findHQLObject(hql,
					new Object[] { tmpId ,userId});
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<TmpUser>();
		}
	}
	
	public List<TmpUser> findList(String tmpId, String userId,String orgId) {
		try{
			// Same lookup narrowed to one org code. It has the same catch-all that returns an
			// empty list.
			String hql = "from TmpUser t where t.templateId= ? and userId =? and orgCode=? ";
			return baseDao.findHQLObject(hql,
					new Object[] { tmpId ,userId,orgId});
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<TmpUser>();
		}
	}
	//模板管理删除
	public void deleteTemplate(String templateId) {
		// A null or blank id deletes nothing.
		if(templateId!=null&&!"".equals(templateId)){
			templateDAO.deleteById(templateId);
		}
		
	}
	//模板管理总数
	public int getCount(String name) {
		// Counts by loading every Template row and taking the list size.
		StringBuffer hql = new StringBuffer("from Template t where 1=1 ");		
		return baseDao.findHQLObject(hql.toString()).size();
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	public List<TmpUserOrg> getTmpUserOrgs(String tmpId, String name, String caption,
			Integer offset, Integer pageSize) {
      //根据模板分配用户表t_tmp_user，获取已分配的用户信息
		StringBuffer hql = new StringBuffer();      
		List <TmpUserOrg> list = new ArrayList<TmpUserOrg>();
		// The order of the selected columns fixes the array indexes read below. org_name comes
		// from a correlated lookup in t_org by the link's org code.
		hql.append("select t1.f_user_id,t1.f_caption,t1.f_desc,t1.f_email,t1.f_group_id,t1.f_mobile,t1.f_name,t1.f_password,t1.f_reg_date,t1.f_status");
		hql.append(",t2.org_code,(select t0.f_name from t_org t0 where t0.f_org_code=t2.org_code) as org_name ");
		List<Object> params = new ArrayList<Object>();
		params.add(tmpId);
		hql.append(" from t_user t1,t_tmp_user t2 ").append(" where t2.template_id= ? ")
		   .append(" and t1.f_user_id = t2.user_id ");		
		if (name != null && !"".equals(name)) {
		 	hql.append(" and t1.f_name like ?");
		 	params.add("%" + name + "%");
		}
		if (caption != null && !"".equals(caption)) {
			  hql.append(" and t1.f_caption like ?");
			  params.add("%" + caption + "%");
		}
		// Grouping by user id leaves one row per user, even when the user is linked to this
		// template under several org codes.
		hql.append(" group by t1.f_user_id ");
        List<Object> rows = this.baseDao.findSQLObject(hql.toString(), params.toArray());
        List<Object[]> array = new ArrayList<Object[]>();
        // Pages in memory. Offset 2 with pageSize 10 keeps rows 10 to 19 of the full result.
        for (Object row : page(rows, (offset-1) * pageSize, pageSize)) {
            array.add((Object[]) row);
        }
		if (array != null) {  
		    for(int i=0;i<array.size();i++){  
		    TmpUserOrg tmpUserOrg = new TmpUserOrg();
		    // Indexes 0 to 11 follow the select list. Index 8, f_reg_date, is cast to Date and the
		    // others to String.
		    tmpUserOrg.setF_user_id((String)array.get(i)[0]);
		    tmpUserOrg.setF_caption((String)array.get(i)[1]);
		    tmpUserOrg.setF_desc((String)array.get(i)[2]);
		    tmpUserOrg.setF_email((String)array.get(i)[3]);
		    tmpUserOrg.setF_group_id((String)array.get(i)[4]);
		    tmpUserOrg.setF_mobile((String)array.get(i)[5]);
		    tmpUserOrg.setF_name((String)array.get(i)[6]);
		    tmpUserOrg.setF_password((String)array.get(i)[7]);
		    tmpUserOrg.setF_reg_date((Date)array.get(i)[8]);
		    tmpUserOrg.setF_status((String)array.get(i)[9]);
		    tmpUserOrg.setOrg_code((String)array.get(i)[10]);
		    tmpUserOrg.setOrg_name((String)array.get(i)[11]);
		    list.add(tmpUserOrg);
		    }  
			return list;
		}
     return list;
    }
	
	

	//已分配的个数
	public int getUserInCount(String name, String tmpId, String caption,
			Integer page, Integer limit) {
		// Same short-page shortcut as the role service. It uses the count left by the last paged
		// call on this bean, and only when the first page is requested.
		if(page != null && page == 1 && count < pageCount)
		{
			// When the first page came back short, its row count is the total. For example, 4 rows
			// on a page of 10 returns 4 with no query.
			return count;
		}
		// Counts rows of the same join that getTmpUserOrgs uses, with no grouping, so the count is
		// one per t_tmp_user link row.
		StringBuffer hql = new StringBuffer("select  count(*)");			
		List<Object> params = new ArrayList<Object>();
		params.add(tmpId);
		hql.append("  from t_user t1,t_tmp_user t2 ").append(" where t2.template_id= ? ")
		   .append(" and t1.f_user_id = t2.user_id ");
		if (name != null && !"".equals(name)) {
			hql.append(" and t1.f_name like ?");
			params.add("%" + name + "%");
		}
		if (caption != null && !"".equals(caption)) {
			  hql.append(" and t1.f_caption like ?");
			  params.add("%" + caption + "%");
		}
		return baseDao.findIntRowCountBySql(hql.toString(), params.toArray());
	}
	
	
	//查询出未分配的用户
	public List<TmpUserOrg> getNoTmpUserOrgs(String tmpId, String name, String caption,
			Integer offset, Integer limit) {
		StringBuffer hql = new StringBuffer();      
		List <TmpUserOrg> list = new ArrayList<TmpUserOrg>();
		// IFNULL turns a null user_id into '00' in the subquery. With NOT IN, a null in the list
		// would make the test unknown for every user and exclude them all.
		hql.append(" SELECT t1.f_user_id,t1.f_caption,t1.f_desc,t1.f_email,t1.f_group_id,t1.f_mobile,t1.f_name,t1.f_password,t1.f_reg_date,t1.f_status ")
		   .append(" from t_user t1  where t1.f_user_id not in ")
		   .append(" (SELECT IFNULL(t3.user_id,'00') FROM t_tmp_user t3 WHERE t3.template_id = ?)");
		List<Object> params = new ArrayList<Object>();
		params.add(tmpId);
		if (name != null && !"".equals(name)) {
			hql.append(" and t1.f_name like ?");
			params.add("%" + name + "%");
		}
		if (caption != null && !"".equals(caption)) {
			hql.append(" and t1.f_caption like ?");
			params.add("%" + caption + "%");
		}
		// As in getTmpUserOrgs, all rows are fetched and then cut to the requested page.
		List<Object> rows = this.baseDao.findSQLObject(hql.toString(), params.toArray());
		List<Object[]> array = new ArrayList<Object[]>();
		for (Object row : page(rows, (offset-1)*limit, limit)) {
			array.add((Object[]) row);
		}
        if (array != null) {  
		    for(int i=0;i<array.size();i++){  
		    TmpUserOrg tmpUserOrg = new TmpUserOrg();
		    // Indexes 0 to 9 follow this select list. It has no org columns, so org code and name
		    // stay unset.
		    tmpUserOrg.setF_user_id((String)array.get(i)[0]);
		    tmpUserOrg.setF_caption((String)array.get(i)[1]);
		    tmpUserOrg.setF_desc((String)array.get(i)[2]);
		    tmpUserOrg.setF_email((String)array.get(i)[3]);
		    tmpUserOrg.setF_group_id((String)array.get(i)[4]);
		    tmpUserOrg.setF_mobile((String)array.get(i)[5]);
		    tmpUserOrg.setF_name((String)array.get(i)[6]);
		    tmpUserOrg.setF_password((String)array.get(i)[7]);
		    tmpUserOrg.setF_reg_date((Date)array.get(i)[8]);
		    tmpUserOrg.setF_status((String)array.get(i)[9]);
		    list.add(tmpUserOrg);
		    }  
			return list;
		}
     return list;
	}

	public int getUserNoInCount(String name, String tmpId, String caption,
			Integer page, Integer limit) {
		// Counts users with no link to the template. The name and caption filters are appended
		// after the subquery and apply to t1.
		StringBuffer hql = new StringBuffer("SELECT COUNT(*) FROM t_user t1 WHERE t1.f_user_id NOT IN ");
		List<Object> params = new ArrayList<Object>();
		params.add(tmpId);
		hql.append(" (SELECT t2.user_id FROM t_tmp_user t2 WHERE t2.template_id=?)");
		
		if (name != null && !"".equals(name)) {
			hql.append(" and t1.f_name like ?");
			params.add("%" + name + "%");
		}
		if (caption != null && !"".equals(caption)) {
			hql.append(" and t1.f_caption like ?");
			params.add("%" + caption + "%");
		}
		
		return baseDao.findIntRowCountBySql(hql.toString(), params.toArray());
	}
	
	
	public List<TmpUser> getTmpUser(String tmpId, String userId) {
		// Passes the lookup through to TmpUserDAO unchanged.
		return tmpUserDAO.getTmpUser(tmpId, userId);
	} 	
	
	public List<TemplateCheckFlow> getTmpCheckUser(String tmpId, String userId) {
		// Returns the template check-flow rows that TmpUserDAO finds for this template and user.
		return tmpUserDAO.getTmpCheckUser(tmpId, userId);
	}	

	
	public void saveOrUpdateTmpUser(TmpUser tmpUser) {
		// Hands the link to BaseDAO.saveOrUpdate, which decides whether to insert or update it.
		baseDao.saveOrUpdate(tmpUser);
	}
	
	public IUser getUserById(String userId){
		// Looks the user up through UserDAO and returns it as an IUser.
		return this.userDAO.getUserById(userId);
	}
}
