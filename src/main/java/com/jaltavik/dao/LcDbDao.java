/*
 * Persistence contract for LcDb records: filtered, ordered listing over a start/limit window, a
 * count, and lookup and delete by id. It also has a user-scoped Page query and getAvail, which
 * takes no filter.
 */
package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.LcDb;

import java.util.List;

public interface LcDbDao extends IBaseDao{
	List<LcDb> queryLcDbList(LcDb lcDb, String orderby, int start, int limit);
	
	int queryLcDbListCount(LcDb lcDb);
	
	LcDb getLcDbById(String id);
	
	void delete(String id);
	
	Page<LcDb> queryLcDbPage(LcDb lcDb,String orderby, int start, int limit,ISecurityUser currentUser);
	
	List<LcDb> getAvail();
}
