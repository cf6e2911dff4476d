package com.bralemex.privilege.service;

import com.bralemex.dao.hibernate.BaseDAO;
import com.common.util.UUIDUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * The check flow of a template: its level (t_input_template.f_check_flow), the approver of each
 * level 1..3 with the organisation checked (t_tmpcheck_user) and the flag that the flow is set
 * (t_tmpcheck_flow_flag).
 */
@Service("templateCheckService")
public class TemplateCheckService {

	@Autowired
	private BaseDAO<?> baseDAO;

	/** the template's check level, 0 when it has none */
	public int getCheckFlowVal(String tempId) {
		List<?> rows = baseDAO.findSQLObject("select f_check_flow from t_input_template where f_tmp_id=?", tempId);
		return rows.isEmpty() || StringUtils.isEmpty(rows.get(0)) ? 0 : Integer.parseInt(rows.get(0).toString().trim());
	}

	/**
	 * Saves the approvers of levels 1..flow and sets the template's level and flag; false, with
	 * nothing saved, when the template id or a level's user or organisation is missing.
	 */
	public boolean saveCheckData(int flow, String tempId, String firUser, String secUser, String thiUser,
			String firOrg, String secOrg, String thiOrg) {
		String[] users = { firUser, secUser, thiUser };
		String[] orgs = { firOrg, secOrg, thiOrg };
		if (!complete(flow, tempId, users, orgs)) {
			return false;
		}
		for (int i = 0; i < flow; i++) {
			baseDAO.executeUpdateSql("insert into t_tmpcheck_user (id, f_tmp_id, f_user_id, f_org_code, f_flow_level, f_status) values (?,?,?,?,?,'1')",
					UUIDUtils.getUUID(), tempId, users[i], orgs[i], String.valueOf(i + 1));
		}
		baseDAO.executeUpdateSql("delete from t_tmpcheck_flow_flag where f_tmp_id=?", tempId);
		baseDAO.executeUpdateSql("insert into t_tmpcheck_flow_flag (f_tmp_id, f_status) values (?,'1')", tempId);
		baseDAO.executeUpdateSql("update t_input_template set f_check_flow=? where f_tmp_id=?", String.valueOf(flow), tempId);
		return true;
	}

	private static boolean complete(int flow, String tempId, String[] users, String[] orgs) {
		if (StringUtils.isEmpty(tempId) || flow < 0 || flow > 3) {
			return false;
		}
		for (int i = 0; i < flow; i++) {
			if (StringUtils.isEmpty(users[i]) || StringUtils.isEmpty(orgs[i])) {
				return false;
			}
		}
		return true;
	}

	/** the number of valid approvers of the template */
	public int checkFlowCount(String tempId) {
		return baseDAO.findIntRowCountBySql("select count(*) from t_tmpcheck_user where f_tmp_id=? and f_status='1'", tempId);
	}

	/** 1 when the template's check flow is set, else 0 */
	public int checkFileExist(String tempId) {
		return baseDAO.findIntRowCountBySql("select count(*) from t_tmpcheck_flow_flag where f_tmp_id=? and f_status='1'", tempId) > 0 ? 1 : 0;
	}

	/**
	 * Saves the approvers with first as the level, replacing those the template has: 1 when they
	 * were replaced, 0 when saved anew, -1 when refused as saveCheckData refuses.
	 */
	public int saveOrUpdate(String first, String tempId, String firUser, String secUser, String thiUser,
			String firOrg, String secOrg, String thiOrg) {
		int flow = Integer.parseInt(first);
		if (!complete(flow, tempId, new String[] { firUser, secUser, thiUser }, new String[] { firOrg, secOrg, thiOrg })) {
			return -1;
		}
		int existed = checkFlowCount(tempId) > 0 ? 1 : 0;
		baseDAO.executeUpdateSql("delete from t_tmpcheck_user where f_tmp_id=?", tempId);
		saveCheckData(flow, tempId, firUser, secUser, thiUser, firOrg, secOrg, thiOrg);
		return existed;
	}
}
