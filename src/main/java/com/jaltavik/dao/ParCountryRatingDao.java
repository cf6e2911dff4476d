/*
 * Persistence contract for ParCountryRating rows: filtered, ordered listing over a start/limit row
 * window, a matching count for paging, lookup and delete by id, and a Page query that also
 * receives the current user.
 */
package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParCountryRating;

import java.util.List;

public interface ParCountryRatingDao extends IBaseDao{
	List<ParCountryRating> queryParCountryRatingList(ParCountryRating parCountryRating, String orderby, int start, int limit);
	
	int queryParCountryRatingListCount(ParCountryRating parCountryRating);
	
	ParCountryRating getParCountryRatingById(String id);
	
	void delete(String id);
	
	Page<ParCountryRating> queryParCountryRatingPage(ParCountryRating parCountryRating,String orderby, int start, int limit,ISecurityUser currentUser);
}
