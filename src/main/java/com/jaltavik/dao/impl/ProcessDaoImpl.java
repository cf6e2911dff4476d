/*
 * Spring component registered as processDao that adds only its own logger to the inherited
 * BaseDaoImpl operations.
 */
package com.jaltavik.dao.impl;

import com.jaltavik.dao.ProcessDao;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**     
 * @desc  :    流程 数据库交互层面实现类
 */
@Component("processDao")
public class ProcessDaoImpl<T> extends BaseDaoImpl<T> implements ProcessDao{
	private Logger logger = Logger.getLogger(ProcessDaoImpl.class);
	
}
