/*
 * Finds examines whose status is 10 or 12 and, for each one with no type-1 row in t_scheduling,
 * moves it to status 14. When a template's base table is in TRUNCATE_TABLE_NAME, the code first
 * needs an active service configuration row and service attribute row. Their values, with the
 * examine id, go to InputTempService.getProcessResult together with a TRUNCATE TABLE statement,
 * and only a successful result advances the status. Other base tables are advanced at once, and
 * examines whose template is not found are skipped. excute keeps no state between calls, so each
 * call reprocesses whatever still matches.
 */
package com.selvodex.input.web;

import com.selrovan.input.model.Examine;
import com.selrovan.input.model.Template;
import com.selrovan.input.service.InputMetaService;
import com.selvodex.input.model.BusServiceAttribute;
import com.selvodex.input.model.BusServiceConfig;
import com.selvodex.input.service.InputTempService;
import com.selvodex.util.ProcessResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 审核通过和无需审核入库,检查定时任务状态任务
 *
 */
public class ExameSchedulingController {
	private Logger logger = Logger.getLogger(ExameSchedulingController.class);
	@Autowired
	private InputTempService inputTempService;
	@Autowired
	private InputMetaService inputMetaService;
	private static final String INSERT = "I";
	/**
	 * Base tables that take the stored-procedure path; a template whose base table is not listed
	 * here is set to status 14 without calling getProcessResult.
	 */
	List<String> TRUNCATE_TABLE_NAME = Arrays.asList("LOAD_IFM_PRO_ZY",
			"PAM_LN_PARAM", "PARAM_PM_PRO_RATE", "PM_NDP_BASEPRICE_RATE");

	public void excute() {
		try {
			logger.debug("检查定时任务状态任务开始...");
			// 1、查找审核通过或无需审核的任务
			String HQL1 = "from Examine WHERE status IN ('10','12')";
			List<Examine> examines = inputTempService
					.getAllExamineByStatus(HQL1);
			if (examines != null && !examines.isEmpty()) {
				logger.debug("审核通过和无需审核入库,examines.size:" + examines.size());
				for (Examine examine : examines) {
					// 2、检查该任务在t_scheduling中是否存在type为1的记录
					String sql = "SELECT COUNT(1) FROM t_scheduling ts WHERE ts.type='1' AND  ts.exame_id = '"
							+ examine.getId() + "' ";
					// A type-1 row for this examine in t_scheduling means it is already there, so
					// only a count of zero goes on to the template lookup.
					int count = inputTempService
							.getCountSchedulingByExamineId(sql);
					if (count == 0) {
						Template template = inputMetaService
								.getTemplateById(examine.getTemplateId());
						if (template != null) {
							// 如果是TRUNCATE_TABLE_NAME中的表,采用TRUNCATE TABLE方式
							if (TRUNCATE_TABLE_NAME.contains(template
									.getBaseTable())) {
								// 3、调用存储过程
								List<ProcessResult> processList = new ArrayList<>();
								String tunckSql = "TRUNCATE TABLE "+ template.getBaseTable();
								// conditionList is reused for three positional parameter lists in
								// turn: (type, I, baseTable) for the service config, then (type,
								// serviceCode) for the attributes, then the five procedure
								// arguments. Each clear() must come before refilling, or leftover
								// values would shift every later position.
								List<String> conditionList = new ArrayList<>();
								conditionList.add(template.getType());
								conditionList.add(INSERT);
								conditionList.add(template.getBaseTable());
								// 查询t_service_conf表,确定ext_trans_code/service_code的值
								String ConfigHql = "from BusServiceConfig where sysCode = ? and opCode = ? and srcTabEng = ? and flag ='1'";
								List<BusServiceConfig> busConfList = inputTempService
										.getBusServiceConfigByParam(ConfigHql,
												conditionList);
								if(busConfList.size() >= 1 && !busConfList.isEmpty()){
								String AttrConfHql = "from BusServiceAttribute where  flag ='1' and sysCode = ? and serviceCode = ?";
									conditionList.clear();
									conditionList.add(template.getType());
									conditionList.add(busConfList.get(0)
											.getServiceCode());
									List<BusServiceAttribute> busAttrList = inputTempService
											.getBusBusServiceAttributeByParam(
													AttrConfHql, conditionList);
								if(busAttrList.size() >= 1 && !busAttrList.isEmpty()){
								conditionList.clear();// clear these params
								// Procedure argument order: examine id, ext trans code, service
								// code, the flag N, then the gateway address from the first
								// attribute row.
								conditionList.add(examine.getId());
								conditionList.add(busConfList.get(0)
										.getExtTransCode());
								conditionList.add(busConfList.get(0)
										.getServiceCode());
								conditionList.add("N");
								conditionList.add(busAttrList.get(0)
										.getGateAddr());
								// 调存储过程
								processList = inputTempService
										.getProcessResult(tunckSql,
												conditionList);
								// Only exactly one result whose code contains 000000 moves the
								// examine to 14. Any other outcome leaves it at 10 or 12, so the
								// first query matches it again on the next call.
								if (processList.size() == 1
										&& processList.get(0).getCode()
												.indexOf("000000") >= 0) {
									// 4、将t_input_examine中的状态status修改为14
									examine.setStatus("14");
									inputMetaService.updateExamine(examine);
								}
								}else{
								logger.info("t_service_attr没有配置: "+template.getType()+","+busConfList.get(0)
									.getServiceCode());
								}
								}else{
								logger.info("t_service_conf没有配置: "+template.getType()+","+template.getBaseTable());
								}
							} else {
								// 4、将t_input_examine中的状态status修改为14
								examine.setStatus("14");
								inputMetaService.updateExamine(examine);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// The try wraps the whole loop, so one exception ends the pass and the examines after
			// the failing one wait for the next call.
			logger.error(e.getMessage(), e);
		}
		logger.debug("检查定时任务状态任务结束...");
	}

}
