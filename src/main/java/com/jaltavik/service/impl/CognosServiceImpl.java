/*
 * Logs into a report server with credentials stored on a RwaReportLocation and prepares report
 * requests. getCognosRequest resolves a report to its location, logs in first, and then returns
 * the location URL together with a parameter map naming the report's uri.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.HttpClientUtils;
import com.jaltavik.constants.ReportParamEnum;
import com.jaltavik.dao.RwaReportDao;
import com.jaltavik.dao.RwaReportLocationDao;
import com.jaltavik.pojo.RwaReport;
import com.jaltavik.pojo.RwaReportLocation;
import com.jaltavik.service.CognosService;
import com.jaltavik.vo.CognosRequest;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("cognosService")
public class CognosServiceImpl extends BaseServiceImpl implements CognosService {
	public static Logger logger = Logger.getLogger(CognosServiceImpl.class);

	@Autowired
	private RwaReportLocationDao rwaReportLocationDao;
	@Autowired
	private RwaReportDao rwaReportDao;

	/**
	 * Throws BusinessException when no location has this id; otherwise it hands the record to the
	 * private login.
	 */
	@Override
	public void login(String loactionId) throws Exception {
		logger.info("开始登录cognos,loactionId:" + loactionId);
		RwaReportLocation loc = rwaReportLocationDao.getRwaReportLocationById(loactionId);
		if (loc == null) {
			throw new BusinessException("未打到报表地址,loactionId:" + loactionId);
		}
		login(loc);

	}

	/**
	 * Logs in with two HTTP calls in order: first a POST of the logon form carrying the location's
	 * user name and password, then a GET of the portal path on the same URL. Each response body is
	 * only logged.
	 */
	private void login(RwaReportLocation loc) throws Exception {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("encoding", "UTF-8");
		paramMap.put("b_action", "xts.run");
		paramMap.put("startwel", "yes");
		paramMap.put("m", "portal/main.xts");
		paramMap.put("CAMNamespace", "NTLM");
		paramMap.put("CAMUsername", loc.getUserName());
		paramMap.put("CAMPassword", loc.getPassword());
		paramMap.put("h_CAM_action", "logonAs");
		String res = HttpClientUtils.post(loc.getUrl(), paramMap);
		logger.info("登录第一步完成,返回结果:\n" + res);
		String url2 = loc.getUrl() + "?b_action=xts.run&m=portal/cc.xts&gohome=";
		res = HttpClientUtils.get(url2, null);
		logger.info("登录第二步完成,返回结果:\n" + res);
	}

	@Override
	public CognosRequest getCognosRequest(String reportId) throws Exception {
		RwaReport report = rwaReportDao.getRwaReportById(reportId);
		if (report == null) {
			throw new BusinessException("未打到报表,reportId:" + reportId);
		}
		RwaReportLocation loc = rwaReportLocationDao.getRwaReportLocationById(report.getLocationId());
		if (loc == null) {
			throw new BusinessException("未打到报表地址,loactionId:" + report.getLocationId());
		}
		// login(String) fetches this same location again by id. Because the login runs before the
		// request is built, a login exception means no request is returned.
		login(report.getLocationId());
		Map<String, String> paramMap = ReportParamEnum.getParamMap();
		// Sets the report's uri under the M_OBJ key, alongside whatever entries
		// ReportParamEnum.getParamMap supplies.
		paramMap.put(ReportParamEnum.M_OBJ.getKey(), report.getUri());
		CognosRequest req = new CognosRequest();
		req.setParamMap(paramMap);
		req.setUrl(loc.getUrl());
		return req;
	}

}
