/*
 * Spring bean named baseService implementing the empty IBaseService; its logger and main method do
 * no work.
 */
package com.common.service.impl;

import com.common.service.IBaseService;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service("baseService")
public class BaseServiceImpl implements IBaseService{

	private Logger logger = Logger.getLogger(BaseServiceImpl.class);
	
	public static void main(String[] args) throws Exception {
	}
}
