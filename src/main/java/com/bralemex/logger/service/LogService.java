/*
 * Builds an OperateLog from the operation details, stamps it with the current time and the session
 * user, and hands it to OperateLogDAO, which sets the id.
 */
package com.bralemex.logger.service;

import com.bralemex.framework.context.RequestContext;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.logger.dao.OperateLogDAO;
import com.bralemex.logger.model.OperateLog;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Writes an operation log line for the user of the current request.
 */
@Service("logService")
public class LogService {

	@Autowired
	private OperateLogDAO operateLogDAO;

	public void insertLog(String op, String name, String memo) {
		OperateLog log = new OperateLog();
		log.setOp(op);
		log.setName(name);
		log.setMemo(memo);
		log.setTime(new Date());
		// This is null outside a request or before login; the entry is then still written, without
		// user fields.
		ISecurityUser user = RequestContext.getInstance().getCurrentUser();
		if (user != null) {
			log.setUserName(user.getName());
			log.setUserCaption(user.getCaption());
		}
		operateLogDAO.insertLog(log);
	}
}
