/*
 * Persistence contract for LcLungCancerClinicalTumour records: filtered listing over a start/limit
 * window with a matching count, and lookup and delete by id. It also has a Page query that
 * receives the current user and a single-record lookup by blId.
 */
package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.LcLungCancerClinicalTumour;

import java.util.List;

public interface LcLungCancerClinicalTumourDao extends IBaseDao{
	List<LcLungCancerClinicalTumour> queryLcLungCancerClinicalTumourList(LcLungCancerClinicalTumour lcLungCancerClinicalTumour, String orderby, int start, int limit);
	
	int queryLcLungCancerClinicalTumourListCount(LcLungCancerClinicalTumour lcLungCancerClinicalTumour);
	
	LcLungCancerClinicalTumour getLcLungCancerClinicalTumourById(String id);
	
	void delete(String id);
	
	Page<LcLungCancerClinicalTumour> queryLcLungCancerClinicalTumourPage(LcLungCancerClinicalTumour lcLungCancerClinicalTumour,String orderby, int start, int limit,ISecurityUser currentUser);
	
	LcLungCancerClinicalTumour getLcLungCancerClinicalTumourByBlId(String blId);
}
