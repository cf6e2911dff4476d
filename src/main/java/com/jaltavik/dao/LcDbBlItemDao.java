/*
 * Persistence contract for LcDbBlItem rows: filtered listing over a start/limit window with a
 * count, and lookup and delete by id. It also offers deleteAll to drop every row and
 * getLcDbBlItemByDbId to fetch all items tied to one dbId.
 */
package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.LcDbBlItem;

import java.util.List;

public interface LcDbBlItemDao extends IBaseDao{
	List<LcDbBlItem> queryLcDbBlItemList(LcDbBlItem lcDbBlItem, String orderby, int start, int limit);
	
	int queryLcDbBlItemListCount(LcDbBlItem lcDbBlItem);
	
	LcDbBlItem getLcDbBlItemById(String id);
	
	void delete(String id);
	
	void deleteAll();
	
	Page<LcDbBlItem> queryLcDbBlItemPage(LcDbBlItem lcDbBlItem,String orderby, int start, int limit,ISecurityUser currentUser);
	
	List<LcDbBlItem> getLcDbBlItemByDbId(String dbId);
}
