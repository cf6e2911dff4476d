/*
 * Persistence contract for LcLungCancerBasic records: filtered listing over a start/limit window
 * with a count, and lookup and delete by id. It also has a user-scoped Page query and two lookups
 * by blId, one returning a single record and one returning a list.
 */
package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.LcLungCancerBasic;

import java.util.List;

public interface LcLungCancerBasicDao extends IBaseDao{
	List<LcLungCancerBasic> queryLcLungCancerBasicList(LcLungCancerBasic lcLungCancerBasic, String orderby, int start, int limit);
	
	int queryLcLungCancerBasicListCount(LcLungCancerBasic lcLungCancerBasic);
	
	LcLungCancerBasic getLcLungCancerBasicById(String id);
	
	void delete(String id);
	
	Page<LcLungCancerBasic> queryLcLungCancerBasicPage(LcLungCancerBasic lcLungCancerBasic,String orderby, int start, int limit,ISecurityUser currentUser);
	
	LcLungCancerBasic getLcLungCancerBasicByBlId(String blId);
	
	List<LcLungCancerBasic> getLcLungCancerBasicListByBlId(String blId);
}
