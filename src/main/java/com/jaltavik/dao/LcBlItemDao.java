/*
 * Persistence contract for LcBlItem rows: filtered, ordered listing over a start/limit window, a
 * matching count, lookup and delete by id, and a Page query that receives the current user.
 */
package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.LcBlItem;

import java.util.List;

public interface LcBlItemDao extends IBaseDao{
	List<LcBlItem> queryLcBlItemList(LcBlItem lcBlItem, String orderby, int start, int limit);
	
	int queryLcBlItemListCount(LcBlItem lcBlItem);
	
	LcBlItem getLcBlItemById(String id);
	
	void delete(String id);
	
	Page<LcBlItem> queryLcBlItemPage(LcBlItem lcBlItem,String orderby, int start, int limit,ISecurityUser currentUser);
}
