/*
 * Stores operation log rows through the shared BaseDAO and gives each one a fresh UUID id first.
 */
package com.bralemex.logger.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.logger.model.OperateLog;
import com.common.util.UUIDUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("operateLogDAO")
public class OperateLogDAO {

	@Autowired
	private BaseDAO<?> baseDAO;

	public void insertLog(OperateLog log) {
		// Any id the caller set is overwritten, so a caller's id never survives into the stored
		// row.
		log.setId(UUIDUtils.getUUID());
		baseDAO.save(log);
	}
}
