/*
 * Persistence contract for ParDataCheckRulesOrg rows: filtered, ordered listing over a start/limit
 * row window, a matching count for paging, single lookup and delete by id, and a Page query that
 * also receives the current user.
 */
package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParDataCheckRulesOrg;

import java.util.List;

public interface ParDataCheckRulesOrgDao extends IBaseDao{
	List<ParDataCheckRulesOrg> queryParDataCheckRulesOrgList(ParDataCheckRulesOrg parDataCheckRulesOrg, String orderby, int start, int limit);
	
	int queryParDataCheckRulesOrgListCount(ParDataCheckRulesOrg parDataCheckRulesOrg);
	
	ParDataCheckRulesOrg getParDataCheckRulesOrgById(String id);
	
	void delete(String id);
	
	Page<ParDataCheckRulesOrg> queryParDataCheckRulesOrgPage(ParDataCheckRulesOrg parDataCheckRulesOrg,String orderby, int start, int limit,ISecurityUser currentUser);
}
