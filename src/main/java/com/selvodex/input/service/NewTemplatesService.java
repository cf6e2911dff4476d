/*
 * Serves template configuration records and the per-role permission rows tied to them. It lists
 * templates with creator and last-updater names, counts them, and fetches, updates and deletes a
 * template. Query text either binds values to "?" placeholders or splices them in through
 * escapeLiteral. Statements run through three injected DAOs: baseDAO for most reads and writes,
 * newTemplatesDAO for the template update, and sqlDAO for row counts. getAllTemplates and
 * queryDataRows share the same join and name filter, so a page and its total agree.
 */
package com.selvodex.input.service;

import com.common.util.UUIDUtils;
import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.mybaits.freesql.dao.FreeSqlDAO;
import com.bralemex.privilege.hibernate.model.Role;
import com.selrovan.input.model.Template;
import com.selvodex.input.dao.NewTemplatesDAO;
import com.selvodex.input.model.NewTemplateParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 模板配置
 */
@Service
public class NewTemplatesService {

	private Logger logger = Logger.getLogger(NewTemplatesService.class);

	@Autowired
	private NewTemplatesDAO newTemplatesDAO;

	@Autowired
	private BaseDAO<?> baseDAO;
	
	@Autowired
	private FreeSqlDAO sqlDAO;

	/**
	 * 将字符串转义为SQL字符串字面量的内容
	 * 
	 * @param value
	 * @return
	 */
	private static String escapeLiteral(String value) {
		// A null value stays null, and string concatenation then writes it into the SQL as the
		// four letters null.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled and single quotes doubled, so O'Brien\x becomes O''Brien\\x
		// inside a quoted literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 查询所有模板配置信息
	 * 
	 * @param name
	 * @param page
	 * @param limit
	 * @return
	 */
	public List<Map<String, Object>> getAllTemplates(String name, Integer page, Integer limit) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		// The inner join keeps only templates whose creator exists in t_user, while the outer left
		// join keeps templates with no updater and leaves updateUserName null for them.
		StringBuffer sql = new StringBuffer(
				"SELECT a.f_tmp_id AS id,a.f_check_flow AS checkFlow, a.f_tmp_name AS tableName,a.f_caption AS userName,"
						+ "a.f_base_table AS baseTable, a.f_create_date AS createDate,a.f_user_id AS userid,a.f_last_update_time AS updateTime, "
						+ "a.f_update_user_id AS updateUserId,b.f_caption as updateUserName " + " FROM "
						+ "(SELECT t.f_tmp_id,t.f_check_flow,t.f_tmp_name,u.f_caption,t.f_base_table, "
						+ "t.f_create_date,t.f_user_id,t.f_last_update_time,t.f_update_user_id "
						+ "FROM t_input_template t, t_user u " + "WHERE t.f_user_id=u.f_user_id) a "
						+ "LEFT JOIN  t_user b ON a.f_update_user_id=b.f_user_id ");

		if (name != null && !"".equals(name)) {
			// The filter is a substring match on the template name, wrapped in % on both sides.
			sql.append(" where a.f_tmp_name like " + "'%" + escapeLiteral(name) + "%' ");
		}
		sql.append(" order by a.f_create_date DESC");
		// A null page becomes 1 and a null limit becomes 10.
		if (page == null || "".equals(page)) {
			page = 1;
		}
		if (limit == null || "".equals(limit)) {
			limit = 10;
		}
		// The offset is (page - 1) * limit, so page 3 with limit 10 starts at row 20.
		List<Object[]> list = baseDAO.findSQLObjectPage(sql.toString(), (page - 1) * limit, limit);
		for (Object[] row : list) {
			Map<String, Object> map = new HashMap<String, Object>();
			// Row indexes follow the column order of the SELECT, and the map keys repeat its
			// aliases.
			map.put("id", row[0]);
			map.put("checkFlow", row[1]);
			map.put("tableName", row[2]);
			map.put("userName", row[3]);
			map.put("baseTable", row[4]);
			map.put("createDate", row[5]);
			map.put("userid", row[6]);
			map.put("updateTime", row[7]);
			map.put("updateUserId", row[8]);
			map.put("updateUserName", row[9]);

			// 审核流程的中文字符转换
			String level = (String) row[1];
			// Only the codes "0" to "3" get a checkFlowName label; a null or other code leaves
			// that key out of the map.
			if (level != null && !level.isEmpty() && level.length() > 0) {
				if (level.equals("0")) {
					map.put("checkFlowName", "无需审核");
				} else if (level.equals("1")) {
					map.put("checkFlowName", "一级审核");
				} else if (level.equals("2")) {
					map.put("checkFlowName", "二级审核");
				} else if (level.equals("3")) {
					map.put("checkFlowName", "三级审核");
				}
			}
			data.add(map);

		}
		return data;

	}

	/**
	 * 查询总行数
	 * 
	 * @param name
	 * @return
	 */
	public int queryDataRows(String name) {
		// This uses the same join as getAllTemplates, so the count matches the rows that method
		// can page through.
		StringBuffer sb = new StringBuffer(
				"SELECT count(*) FROM " + " (SELECT t.f_tmp_id,t.f_check_flow,t.f_tmp_name,u.f_caption,t.f_base_table, "
						+ " t.f_create_date,t.f_user_id,t.f_last_update_time,t.f_update_user_id "
						+ "FROM t_input_template t,  t_user u WHERE t.f_user_id=u.f_user_id) a "
						+ "LEFT JOIN  t_user b ON a.f_update_user_id=b.f_user_id ");
		Object[] params = new Object[0];
		if (name != null && !"".equals(name)) {
			sb.append(" where a.f_tmp_name like ? ");
			// The wildcards are added to the bound value rather than to the SQL text.
			params = new Object[] {"%" + name + "%"};
		}
		List<Object> listCount = baseDAO.findSQLObject(sb.toString(), params);
		// The count is read from the first result row through toString, so any numeric type the
		// driver returns can be parsed.
		return Integer.valueOf(listCount.get(0).toString());
	}

	/**
	 * 根据模板配置的ID来查询其数据
	 * 
	 * @param id
	 * @return
	 */
	public List<Template> getTemplateById(String id) {

		String hql = "";
		Object[] params = new Object[0];
		if (id != null && !id.equals("")) {
			hql = "from Template t where  id = ?";
			params = new Object[] {id};
		}

		return baseDAO.findHQLObject(hql, params);

	}

	/**
	 * 修改模板配置
	 * 
	 * @param name
	 * @param tableName
	 * @param checkFlow
	 * @return
	 */
	public int updateTemplate(String name, String tableName, String checkFlow, String id, String userId) {

		// 设置修改的日期
		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date2 = new Date();
		// The update time is stored as text in the pattern yyyy-MM-dd HH:mm:ss.
		String updateDate = date.format(date2);

		StringBuffer sb = new StringBuffer();
		// One statement sets the name, update time, table name, updater and check flow of the row
		// whose f_tmp_id equals id.
		sb.append("update t_input_template set f_tmp_name='"
				+ escapeLiteral(name) + "',f_last_update_time='" + updateDate +"'");
		sb.append(",f_table_name='" + escapeLiteral(tableName) + "',f_update_user_id='"+escapeLiteral(userId)+"'");
		sb.append(",f_check_flow='" + escapeLiteral(checkFlow) + "' ").append("where f_tmp_id = '" + escapeLiteral(id) + "'");

		// The finished update goes through newTemplatesDAO.addTemplate, and this method returns
		// whatever that call returns.
		return newTemplatesDAO.addTemplate(sb.toString());

	}

	/**
	 * 删除模板配置信息以及该模板赋权信息
	 * 
	 * @param id
	 */
	public void deleteTemplateAndParams(String id) {
		// Both deletes go to baseDAO in one executeUpdateSql call: the template row first, then
		// its permission rows.
		List<String> sqls = new ArrayList<String>();
		String sql = "delete from t_input_template where f_tmp_id = '" + escapeLiteral(id) + "'";
		String sql1 = "delete from t_template_param where f_template_id = '" + escapeLiteral(id) + "'";
		sqls.add(sql);
		sqls.add(sql1);
		baseDAO.executeUpdateSql(sqls);
	}

	/**
	 * 修改或插入模板角色赋权信息
	 * 
	 * @param tmpId
	 *            模板赋权的ID
	 * @param listRole
	 *            选择的角色ID列表
	 * @param listCheck
	 *            选择的赋权信息
	 */
	public void updateOrInsertTempParam(String tmpId, List<String> listRole, List<String> listCheck) {

		List<String> listRoles = new ArrayList<String>();
		// The first pass looks up each role id's f_name. An unknown id adds "", which keeps
		// listRoles index-aligned with listRole.
		if (listRole.size() > 0) {

			for (int i = 0; i < listRole.size(); i++) {
				StringBuffer sb = new StringBuffer();
				sb.append("select f_name from t_role where f_role_id = ?");
				List<String> list = baseDAO.findSQLObject(sb.toString(),
						new Object[] {listRole.get(i)});
				String name = "";
				if (list != null && list.size() > 0) {
					name = list.get(0);
				}
				listRoles.add(name);
			}
		}
		// The second pass tries every role with every permission, so 2 roles and 3 permissions
		// give up to 6 inserts, each with a fresh UUID.
		if (listRoles.size() > 0) {
			for (int i = 0; i < listRoles.size(); i++) {
				
				for(int j=0; j<listCheck.size(); j++) {
					
					StringBuffer sb = new StringBuffer();
					StringBuffer sb1 = new StringBuffer();
					sb.append("insert into t_template_param (f_id ,f_template_id, f_role_id, f_permission, f_name) values ('"
							+ UUIDUtils.getUUID() + "','" + escapeLiteral(tmpId) + "', '" +escapeLiteral(listRole.get(i)) +"', '" +escapeLiteral(listCheck.get(j)) +"', '" +escapeLiteral(listRoles.get(i))+"') ") ;
					
					// A row counts as existing when template id, role name and permission all
					// match, and only then is the insert skipped.
					sb1.append("from NewTemplateParam where tempID = ? AND name= ? and permission= ?");
					
					List<NewTemplateParam> list = baseDAO.findHQLObject(sb1.toString(),
							new Object[] {tmpId, listRoles.get(i), listCheck.get(j)});
					if(list==null || list.size()<=0) {
						
						logger.info("sb:"+sb);
						baseDAO.executeUpdateSql(sb.toString());
						
					}
					
				}
				
			}
		}
	}

	/**
	 * 根据模板配置ID获取对应的权限信息
	 * 
	 * @param id
	 * @return
	 */
	public List<String> getTemplateParamByID(String id) {
		// Only the permission text of each returned row is kept.
		String hql = "from NewTemplateParam where tempID = ? GROUP BY f_permission";

		List<NewTemplateParam> list = baseDAO.findHQLObject(hql, new Object[] {id});
		List<String> li = new ArrayList<String>();
		if (list.size() > 0 && list != null) {
			for (int i = 0; i < list.size(); i++) {
				NewTemplateParam temp = list.get(i);
				String per = temp.getPermission();
				li.add(per);
			}
			return li;

		} else {
			return li;
		}

	}

	/**
	 * 查询配置模板对应的赋权以及赋权对象
	 * 
	 * @param id
	 * @return
	 */
	public List<NewTemplateParam> getTemplateParamByIDs(String id) {
		// Grouping by f_role_id returns one row per role, and -1, -1 are passed as the paging
		// arguments.
		String sql = "SELECT * FROM  t_template_param WHERE f_template_id = '" + escapeLiteral(id)
				+ "' GROUP BY f_role_id";
		List<NewTemplateParam> list = baseDAO.findSQLObjectPage(sql, NewTemplateParam.class, -1, -1);
		return list;

	}

	/**
	 * 查询所有角色，除去id表示的模板已授权未的角色
	 * 
	 * @param id
	 *            模板ID
	 * @return
	 */
	public List<Role> getRolesExceptsLeft(String id) {
		// The result holds roles that are linked to at least one user and have no permission row
		// for this template, one per role name.
		String sql = "SELECT r.* FROM t_role r,t_user_role u WHERE "
				+ " r.f_role_id=u.f_role_id AND r.f_role_id NOT IN (SELECT f_role_id FROM "
				+ " t_template_param WHERE f_template_id = '" + escapeLiteral(id)
				+ "' GROUP BY f_role_id) GROUP BY r.f_name";

		List<Role> list = baseDAO.findSQLObjectPage(sql, Role.class, -1, -1);
		return list;

	}

	// 查询模板对应时间维度、赋权对象列表、赋权内容 只赋过列表
	public List<NewTemplateParam> getAllTemplatess_old(String name, Integer page, Integer limit) {

		// name - templateID
		StringBuffer hqlRole = new StringBuffer("select t.name from NewTemplateParam t  where 1=1 ");// 时间维度-权限对象List（去掉重复）
		// This subquery gives the template's role names; the page limits are applied to it.
		hqlRole.append("and t.tempID = '" + escapeLiteral(name) + "' group by t.name");

		StringBuffer hql = new StringBuffer("from NewTemplateParam t where 1=1 ");
		hql.append("and tempID = '" + escapeLiteral(name) + "' and t.name in (" + hqlRole + ")");

		if (page == null || "".equals(page)) {
			page = 1;
		}
		if (limit == null || "".equals(limit)) {
			limit = 50;
		}

		logger.info("hqlRole:" + hqlRole);
		// Paging applies to role names, with a default limit of 50.
		List<String> listRole = baseDAO.findHQLObjectPage(hqlRole.toString(), (page - 1) * limit, limit);
		if (listRole != null && listRole.size() != 0) {

			logger.info("hql:" + hql);
			// All permission rows for the template are loaded unpaged, then grouped by role name
			// into one item each, whose ids and name are both set to that role name.
			List<NewTemplateParam> list = baseDAO.findHQLObject(hql.toString());
			List<NewTemplateParam> result = new ArrayList<NewTemplateParam>();

			for (String roleName : listRole) {

				NewTemplateParam item = new NewTemplateParam();

				List<NewTemplateParam> listOfOne = NewTemplateParam.getNewTemplateParamFromListByName(list,
						roleName);
				String permission = NewTemplateParam.getPermissionText(listOfOne);

				item.setIds(roleName);
				item.setName(roleName);
				item.setPermission(permission);
				item.setTempID(name);

				result.add(item);

			}

			return result;
		} else {

			return new ArrayList<NewTemplateParam>();
		}

	}

	// 查询模板对应时间维度、赋权对象列表、赋权内容
	public List<NewTemplateParam> getAllTemplatess(String name, Integer page, Integer limit) {

		// name - templateID

		StringBuffer hql = new StringBuffer("from NewTemplateParam t where 1=1 ");
		// The template id is bound, and ordering by name and then id gives a stable row order
		// across pages.
		hql.append("and tempID = ?");
		hql.append(" order by t.name,t.id");

		if (page == null || "".equals(page)) {
			page = 1;
		}
		if (limit == null || "".equals(limit)) {
			limit = 50;
		}

		logger.info("hql:" + hql);
		List<NewTemplateParam> list = baseDAO.findHQLObject(hql.toString(), new Object[] {name});
		if (list != null && list.size() != 0) {

			// Paging is done in memory and clamped. With 120 rows and limit 50, page 3 gives rows
			// 100 to 119 and page 4 gives an empty list.
			int from = Math.max(0, Math.min((page - 1) * limit, list.size()));
			// The slice is copied into a new ArrayList, so the result is not a view of the full
			// list.
			list = new ArrayList<NewTemplateParam>(list.subList(from, Math.max(from, Math.min(from + limit, list.size()))));

			for (NewTemplateParam t : list) {
				// Each row's stored permission is replaced by the text from getPermissionText.
				t.setPermission(t.getPermissionText());
			}

			return list;
		} else {

			// The DAO's own result is returned here, whether null or empty.
			return list;
		}

	}

	// 用于分页获取数据
	public int queryDataRowss(String name) {

		// This selects one id per permission row of the template, the total that getAllTemplatess
		// pages through; sqlDAO.queryRows turns it into a count.
		StringBuffer sb = new StringBuffer("select f_id from t_template_param t where 1=1 ");

		sb.append("and f_template_id = '" + escapeLiteral(name) + "'");

		String sql = sb.toString();
		logger.info("sql:" + sql);
		return sqlDAO.queryRows(sql);
	}

	// 用于分页获取数据
	public int queryDataRowss_old(String name) {

		StringBuffer sb = new StringBuffer("select count(1) from t_template_param t where 1=1 ");
		// name - templateID

		sb.append("and f_template_id = '" + escapeLiteral(name) + "' GROUP BY f_role_id");

		String sql = sb.toString();
		logger.info("sql:" + sql);
		return sqlDAO.queryRows(sql);
	}

	public int deleteTemplatesRole(String id) {

		// Only the single permission row with this f_id is removed, and the affected count is
		// returned.
		String sql = "delete from t_template_param where f_id = '" + escapeLiteral(id) + "'";
		int result = baseDAO.executeUpdateSql(sql);

		return result;
	}

	
}
