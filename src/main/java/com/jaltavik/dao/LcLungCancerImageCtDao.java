/*
 * Persistence contract for LcLungCancerImageCt records: filtered listing over a start/limit window
 * with a count, and lookup and delete by id. It also has a user-scoped Page query and two blId
 * lookups, a single-record getlcLungCancerImageCtByBlId and a list variant.
 */
package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.LcLungCancerImageCt;

import java.util.List;

public interface LcLungCancerImageCtDao extends IBaseDao{
	List<LcLungCancerImageCt> queryLcLungCancerImageCtList(LcLungCancerImageCt lcLungCancerImageCt, String orderby, int start, int limit);
	
	int queryLcLungCancerImageCtListCount(LcLungCancerImageCt lcLungCancerImageCt);
	
	LcLungCancerImageCt getLcLungCancerImageCtById(String id);
	
	void delete(String id);
	
	Page<LcLungCancerImageCt> queryLcLungCancerImageCtPage(LcLungCancerImageCt lcLungCancerImageCt,String orderby, int start, int limit,ISecurityUser currentUser);
	
	LcLungCancerImageCt getlcLungCancerImageCtByBlId(String blId);
	
	List<LcLungCancerImageCt> getLcLungCancerImageCtListByBlId(String blId);
}
