package com.jaltavik.dao;

import com.common.process.vo.ProcessResult;

/**
 * Common persistence operations inherited by every DAO interface in this package.
 */
public interface IBaseDao {
	<T> void save(T t);
	
	<T> void update(T t);
	
	/**
	 * cursorStartIndex marks where cursor output parameters begin within params.
	 */
	ProcessResult runProcess(String procName, Object[] params,int cursorStartIndex);
	
}
