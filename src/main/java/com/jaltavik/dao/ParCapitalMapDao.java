/*
 * Persistence contract for ParCapitalMap rows: filtered, ordered listing over a start/limit
 * window, a matching count for paging, lookup and delete by id, and a Page query that also
 * receives the current user.
 */
package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParCapitalMap;

import java.util.List;

public interface ParCapitalMapDao extends IBaseDao{
	List<ParCapitalMap> queryParCapitalMapList(ParCapitalMap parCapitalMap, String orderby, int start, int limit);
	
	int queryParCapitalMapListCount(ParCapitalMap parCapitalMap);
	
	ParCapitalMap getParCapitalMapById(String id);
	
	void delete(String id);
	
	Page<ParCapitalMap> queryParCapitalMapPage(ParCapitalMap parCapitalMap,String orderby, int start, int limit,ISecurityUser currentUser);
}
