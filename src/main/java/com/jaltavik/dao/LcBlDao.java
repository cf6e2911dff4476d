/*
 * Persistence contract for LcBl records: filtered, ordered listing over a start/limit window, a
 * matching count, and lookup and delete by id. It also has a user-scoped Page query and getShList
 * and updateShStatus keyed by user id.
 */
package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.LcBl;

import java.util.List;

public interface LcBlDao extends IBaseDao{
	List<LcBl> queryLcBlList(LcBl lcBl, String orderby, int start, int limit);
	
	int queryLcBlListCount(LcBl lcBl);
	
	LcBl getLcBlById(String id);
	
	void delete(String id);
	
	Page<LcBl> queryLcBlPage(LcBl lcBl,String orderby, int start, int limit,ISecurityUser currentUser);
	
	List<LcBl> getLcBlByUser(String userId);
	
	List<LcBl> getShList(String userId);
	
	void updateShStatus(String userId,String blId,String shStatus);
}
