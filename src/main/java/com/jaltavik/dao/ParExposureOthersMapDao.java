/*
 * Persistence contract for ParExposureOthersMap rows: filtered, ordered listing over a start/limit
 * row window, a matching count for paging, single lookup and delete by id, and a Page query that
 * also receives the current user.
 */
package com.jaltavik.dao;

import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.pojo.ParExposureOthersMap;

import java.util.List;

public interface ParExposureOthersMapDao extends IBaseDao{
	List<ParExposureOthersMap> queryParExposureOthersMapList(ParExposureOthersMap parExposureOthersMap, String orderby, int start, int limit);
	
	int queryParExposureOthersMapListCount(ParExposureOthersMap parExposureOthersMap);
	
	ParExposureOthersMap getParExposureOthersMapById(String id);
	
	void delete(String id);
	
	Page<ParExposureOthersMap> queryParExposureOthersMapPage(ParExposureOthersMap parExposureOthersMap,String orderby, int start, int limit,ISecurityUser currentUser);
}
