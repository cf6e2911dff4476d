package com.jaltavik.dao;

import com.common.process.vo.ProcessResult;

/**
 * Common persistence operations inherited by every DAO interface in this package.
 */
public interface IBaseDao {
	<T> void save(T t);
	
	<T> void update(T t);
	
	/**
	 * outNum is the number of VARCHAR output parameters registered after the inputs.
	 */
	ProcessResult runProcess(String procName, Object[] params,int outNum);
	
}
