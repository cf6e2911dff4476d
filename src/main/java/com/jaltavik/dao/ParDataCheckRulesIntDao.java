/*
 * Persistence contract for ParDataCheckRulesInt rows: filtered, ordered listing over a start/limit
 * row window, a matching count for paging, single lookup and delete by id, and a Page query that
 * also receives the current user.
 */
package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParDataCheckRulesInt;

import java.util.List;

public interface ParDataCheckRulesIntDao extends IBaseDao{
	List<ParDataCheckRulesInt> queryParDataCheckRulesIntList(ParDataCheckRulesInt parDataCheckRulesInt, String orderby, int start, int limit);
	
	int queryParDataCheckRulesIntListCount(ParDataCheckRulesInt parDataCheckRulesInt);
	
	ParDataCheckRulesInt getParDataCheckRulesIntById(String id);
	
	void delete(String id);
	
	Page<ParDataCheckRulesInt> queryParDataCheckRulesIntPage(ParDataCheckRulesInt parDataCheckRulesInt,String orderby, int start, int limit,ISecurityUser currentUser);
}
