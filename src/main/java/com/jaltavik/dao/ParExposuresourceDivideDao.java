/*
 * Persistence contract for ParExposuresourceDivide rows: filtered, ordered listing over a
 * start/limit row window, a matching count used for paging, single lookup and delete by id, and a
 * Page query that also receives the current user.
 */
package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParExposuresourceDivide;

import java.util.List;

public interface ParExposuresourceDivideDao extends IBaseDao{
	List<ParExposuresourceDivide> queryParExposuresourceDivideList(ParExposuresourceDivide parExposuresourceDivide, String orderby, int start, int limit);
	
	int queryParExposuresourceDivideListCount(ParExposuresourceDivide parExposuresourceDivide);
	
	ParExposuresourceDivide getParExposuresourceDivideById(String id);
	
	void delete(String id);
	
	Page<ParExposuresourceDivide> queryParExposuresourceDividePage(ParExposuresourceDivide parExposuresourceDivide,String orderby, int start, int limit,ISecurityUser currentUser);
}
