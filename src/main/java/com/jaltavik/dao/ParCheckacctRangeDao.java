/*
 * Persistence contract for ParCheckacctRange rows: filtered, ordered listing over a start/limit
 * row window, a matching count for paging, lookup and delete by id, and a Page query that also
 * receives the current user.
 */
package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParCheckacctRange;

import java.util.List;

public interface ParCheckacctRangeDao extends IBaseDao{
	List<ParCheckacctRange> queryParCheckacctRangeList(ParCheckacctRange parCheckacctRange, String orderby, int start, int limit);
	
	int queryParCheckacctRangeListCount(ParCheckacctRange parCheckacctRange);
	
	ParCheckacctRange getParCheckacctRangeById(String id);
	
	void delete(String id);
	
	Page<ParCheckacctRange> queryParCheckacctRangePage(ParCheckacctRange parCheckacctRange,String orderby, int start, int limit,ISecurityUser currentUser);
}
