/*
 * Runs one stored procedure, RISKDM.PRC_SPL00_BAT_CTL, after checking that processKey is known to
 * ProcessKey. The key is only checked: the procedure name is the same for every key that passes.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.process.contants.ProcessKey;
import com.common.process.vo.ProcessResult;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.StringUtils;
import com.common.vo.BufferedMap;
import com.jaltavik.dao.ProcessDao;
import com.jaltavik.service.ProcessService;

import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * <p>Title:ProcessServiceImpl.java</p>
 * <p>Description:存储过程JavaBean对象接口实现</p>
 *
 */
@Service("processService")
public class ProcessServiceImpl extends BaseServiceImpl implements ProcessService{

	private Logger logger=Logger.getLogger(ProcessServiceImpl.class);
	//存储过程JavaBean操作DAO接口
	@Autowired
	private ProcessDao processDao;
	


	/** 执行存储过程
	 * @param processKey 存储过程标识
	 * @param param 存储过程参数
	 */
	@Override
	public void runProcess(String processKey, Map<String, Object> param) {
		// An unknown key stops the call with BusinessException before any parameter is read.
		ProcessKey pk=ProcessKey.getByKey(processKey);
		if(pk==null){
			throw new BusinessException(new StringBuilder("不正确的processKey:").append(processKey).toString());
		}
		// Three inputs in fixed order: the values under I_TX_DATE, I_VERS_NO and I_PROMOTER.
		String[] inParam=new String[3];
		BufferedMap bmap=new BufferedMap(param);
		// Only the I_TX_DATE value goes through DateUtil.toYyyyMMdd; the other two are passed on
		// as read.
		inParam[0]=DateUtil.toYyyyMMdd(bmap.getString("I_TX_DATE"));
		inParam[1]=bmap.getString("I_VERS_NO");
		inParam[2]=bmap.getString("I_PROMOTER");
		logger.info(new StringBuilder("开始执行存储过程,inParam:").append(StringUtils.arrToString(inParam)).toString());
		// The ProcessResult is only logged, not returned, so callers learn of failure only through
		// exceptions thrown out of the DAO.
		ProcessResult r=processDao.runProcess("RISKDM.PRC_SPL00_BAT_CTL", inParam, 1);
		logger.info(new StringBuilder("结束执行存储过程,r:").append(r).toString());
	}
}
