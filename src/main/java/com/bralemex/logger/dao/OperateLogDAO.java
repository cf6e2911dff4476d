package com.bralemex.logger.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.logger.model.OperateLog;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("operateLogDAO")
public class OperateLogDAO {

	@Autowired
	private BaseDAO<?> baseDAO;

	public void insertLog(OperateLog log) {
		log.setId(UUID.randomUUID().toString().replace("-", ""));
		baseDAO.save(log);
	}
}
