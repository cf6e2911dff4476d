/*
 * Pushes staged rows from each scheduled temp table into the template's base table through a
 * configured data service. excute loads the scheduling rows and, for each one, reads its template
 * fields in sorted order to build one column list. It then reads the temp rows flagged "0", which
 * become INSERTs, and the rows flagged "1", which become UPDATEs. Each UPDATE is preceded by
 * reading the current base-table row by primary key and writing it back into the temp table as a
 * backup row. Bookkeeping statements that update scheduling state and temp-table status collect in
 * updateData and run through queryService.insertBathSQL.
 */
package com.selvodex.input.web;

import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.selrovan.input.model.Scheduling;
import com.selrovan.input.model.Template;
import com.selrovan.input.model.TemplateField;
import com.selrovan.input.service.InputMetaService;
import com.selvodex.common.context.ApplicationContext;
import com.selvodex.input.model.BusServiceAttribute;
import com.selvodex.input.model.BusServiceConfig;
import com.selvodex.input.service.InputQueryService;
import com.selvodex.input.service.InputTempService;
import com.selvodex.util.ConnectDataServiceUtil;
import com.selvodex.util.ProcessResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class SchedulingController {
	private Logger logger = Logger.getLogger(SchedulingController.class);

	@Autowired
	private InputTempService inputTempService;

	@Autowired
	private InputMetaService inputMetaService;

	@Autowired
	private InputQueryService queryService;
	/**
	 * Flush threshold for updateData: once the list holds this many statements (one), they are run
	 * as a batch and the list is cleared.
	 */
	private final static Integer RowMax = 1;
	/**
	 * Operation codes bound as the opCode parameter of the BusServiceConfig lookups, which pick
	 * the service configured for query, update or insert on a base table.
	 */
	private final static String QUERY = "Q";
	private final static String UPDATE = "U";
	private final static String DELETE = "D";
	private final static String INSERT = "I";
	List<String> numType = Arrays.asList("int", "integer");

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. O'Brien
	 * becomes O''Brien; null passes through as null.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * For every scheduling row, inserts new temp rows and updates changed ones in the base table,
	 * backing up each row before it is overwritten. It queues status statements after each send.
	 * Rows whose template is missing, or that lack service config, attributes or primary-key
	 * fields, are skipped, and only the missing-config cases are logged.
	 */
	@SuppressWarnings("unchecked")
	public void excute() {

		List<Scheduling> list = new ArrayList<Scheduling>();
		// Read from the schedule.post.num parameter, defaulting to 1, and handed to the service
		// that selects which scheduling rows to process.
		int postNum = ApplicationContext.getInstance().param.getInt("schedule.post.num", 1);
		list = inputTempService.getAllSchedulingByExcute(postNum);
		List<String> updateData = new ArrayList<String>();
		List<String> fieldList = null;
		// With no scheduling rows, nothing is timed, logged or sent.
		if (!list.isEmpty() && list.size() > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss sss");
			long startTime = System.currentTimeMillis();

			logger.info("--计时开始--" + sdf.format(new Date(startTime)));
			for (int i = 0; i < list.size(); i++) {
				List<TemplateField> templateFields = inputMetaService.getTemplateFields(list.get(i).getTemp_id());
				ComparatorTemplateField comparator = new ComparatorTemplateField();
				// Sorting once with ComparatorTemplateField fixes a single column order shared by
				// fieldList, fieldTypeMap, the select list and the insert column list, so array
				// positions from the queries below map back to the right field names.
				Collections.sort(templateFields, comparator);
				// LinkedHashMap keeps the sorted order, so the backup select built from this map
				// lists columns in the same order as field.
				Map<String, String> fieldTypeMap = new LinkedHashMap<String, String>();
				StringBuffer sb = new StringBuffer();
				fieldList = new ArrayList<String>();
				// Fields whose priKey is "1"; they form the WHERE clause shared by the backup read
				// and the UPDATE.
				List<String> priKeyFieldList = new ArrayList<String>();
				for (int j = 0; j < templateFields.size(); j++) {
					String key = templateFields.get(j).getFieldName();
					sb.append(key + ",");
					// 主建字段
					if ("1".equals(templateFields.get(j).getPriKey())) {
						priKeyFieldList.add(key);
					}
					fieldList.add(key);
					fieldTypeMap.put(key, templateFields.get(j).getFieldType());
				}
				// Drops the trailing comma: fields A and B give "A,B," and then "A,B". At least
				// one template field is needed, because with none lastIndexOf returns -1 and
				// substring throws.
				String field = sb.substring(0, sb.lastIndexOf(","));
				String sql = "select " + field + "   FROM  " + list.get(i).getTableName()
						+ " where F_TEMP_ID = ? and F_DATA_FLAG = ? ";
				// Reads only the four extra columns that are copied into each backup row, using
				// the same filter as the update read.
				String backUpQuerySQL = "select  F_D_DATE,F_D_ORG,TYPE,EXT from " + list.get(i).getTableName()
						+ " where F_TEMP_ID = ? and F_DATA_FLAG = ? ";
				// Flag "0" rows go to the insert path and flag "1" rows to the update path; the
				// temp table's F_TEMP_ID is matched against the scheduling row's tableId.
				List<Object[]> objList = inputMetaService.getTempList(sql, new Object[] { list.get(i).getTableId(), "0" });
				List<Object[]> updateValList = inputMetaService.getTempList(sql, new Object[] { list.get(i).getTableId(), "1" });
				List<Object[]> backUpQueryValList = inputMetaService.getTempList(backUpQuerySQL, new Object[] { list.get(i).getTableId(), "1" });
				// When no template is found, both loops below do nothing for this scheduling row.
				Template template = inputMetaService.getTemplateById(list.get(i).getTemp_id());
				// 新增
				for (int j = 0; j < objList.size(); j++) {

					Map<String, Object> maps = new LinkedHashMap<String, Object>();
					for (int x = 0; x < objList.get(j).length; x++) {

						// Column x of the result belongs to fieldList.get(x) because the select
						// listed the fields in fieldList order.
						maps.put(fieldList.get(x), objList.get(j)[x]);
					}
					List<ProcessResult> processList = new ArrayList<ProcessResult>();
					List<String> conditionList = new ArrayList<String>();
					if (template != null) {

						conditionList.add(template.getType());
						conditionList.add(INSERT);
						conditionList.add(template.getBaseTable());
						// Binds template type as sysCode, INSERT as opCode and the base table as
						// srcTabEng; only active rows (flag '1') match, and the first match is
						// used.
						String ConfigHql = "from BusServiceConfig where sysCode = ? and opCode = ? and srcTabEng = ? and flag ='1'";
						List<BusServiceConfig> busConfList = inputTempService.getBusServiceConfigByParam(ConfigHql, conditionList);
						if (busConfList.size() >= 1 && !busConfList.isEmpty()) {

							// The attribute row gives the gateway address and the dbType that
							// selects the SQL dialect for dates.
							String AttrConfHql = "from BusServiceAttribute where  flag ='1' and sysCode = ? and serviceCode = ?";
							conditionList.clear();
							conditionList.add(template.getType());
							conditionList.add(busConfList.get(0).getServiceCode());
							List<BusServiceAttribute> busAttrList = inputTempService.getBusBusServiceAttributeByParam(AttrConfHql, conditionList);
							// 数据库信息
							if (busAttrList.size() >= 1 && !busAttrList.isEmpty()) {
								conditionList.clear();
								// Five send parameters in a fixed order: exam id, external
								// transaction code, service code, "N" and gateway address,
								// consumed by getProcessResult.
								conditionList.add(list.get(i).getExameId());
								conditionList.add(busConfList.get(0).getExtTransCode());
								conditionList.add(busConfList.get(0).getServiceCode());
								conditionList.add("N");
								conditionList.add(busAttrList.get(0).getGateAddr());
								StringBuffer inSql = new StringBuffer();

								inSql.append("insert into ").append(template.getBaseTable());
								inSql.append(" (").append(field).append(") ");

								inSql.append(" values (");

								for (Map.Entry<String, Object> entry : maps.entrySet()) {
									String objValue = "";
									// Null values and the text "null" both become an empty string
									// before quoting.
									objValue = ((entry.getValue() != null) && !"null".equals(entry.getValue().toString())) ? entry.getValue()
											.toString() : "";

									if ("date".equals(fieldTypeMap.get(entry.getKey()).toLowerCase())) {

										// Date values become str_to_date with '%Y-%m-%d' on MySQL,
										// or to_date after DateUtil.toYyyyMMdd on Oracle, matching
										// the 'yyyyMMdd' mask. Any other dbType gets a plain
										// quoted string.
										if ("mysql".equals(busAttrList.get(0).getDbType().toLowerCase())) {
											inSql.append(" str_to_date('").append(quoteLiteral(objValue)).append("','%Y-%m-%d')");
										} else if ("oracle".equals(busAttrList.get(0).getDbType().toLowerCase())) {
											objValue = DateUtil.toYyyyMMdd(objValue);
											inSql.append(" to_date('").append(quoteLiteral(objValue)).append("','yyyyMMdd')");
										} else {

											if (objValue.contains("'")) {
												objValue = objValue.replaceAll("'", "''");
											}
											inSql.append(" '").append(objValue).append("' ");
										}
									} else if ("number".equals(fieldTypeMap.get(entry.getKey()).toLowerCase())) {
										// Number fields are wrapped in TO_NUMBER whatever the
										// dbType.
										inSql.append(" TO_NUMBER('").append(quoteLiteral(objValue)).append("') ");
									} else {

										if (objValue.contains("'")) {
											objValue = objValue.replaceAll("'", "''");
										}
										inSql.append(" '").append(objValue).append("' ");

									}

									inSql.append(",");
								}
								// Removes the comma after the last value before closing the list,
								// so "'a' ,'b' ," ends as "'a' ,'b' ".
								inSql.deleteCharAt(inSql.length() - 1);
								inSql.append(") ");
								logger.info("inSql: " + inSql);
								// The INSERT is not run locally; it goes through getProcessResult
								// with the send parameters.
								processList = inputTempService.getProcessResult(inSql.toString(), conditionList);
								// A single result whose code contains "000000" counts as success.
								// The scheduling row is then set to type '2' with post_num raised,
								// and every temp row with this F_TEMP_ID gets STATUS '14'. On
								// failure only post_num is raised.
								if (processList.size() == 1 && processList.get(0).getCode().indexOf("000000") >= 0) {
									StringBuffer updateSql = new StringBuffer();
									updateSql.append("UPDATE t_scheduling");
									updateSql.append(" SET type ='2',post_num = post_num+1 ");
									updateSql.append(" where id = ");
									updateSql.append("'").append(list.get(i).getId()).append("'");
									updateData.add(updateSql.toString());

									StringBuffer updateStutasSQL = new StringBuffer();
									updateStutasSQL.append("UPDATE ").append(" ").append(list.get(i).getTableName()).append(" ");
									updateStutasSQL.append(" SET STATUS ='14' ");
									updateStutasSQL.append(" where F_TEMP_ID  = ");
									updateStutasSQL.append("'").append(list.get(i).getTableId()).append("'");
									updateData.add(updateStutasSQL.toString());
								} else {
									updateData.add(" UPDATE t_scheduling set post_num = post_num+1 WHERE id = '"
											+ list.get(i).getId() + "'");
								}
								// With RowMax at 1, the queued statements run right after each
								// record instead of waiting for the end.
								if (updateData.size() >= RowMax) {
									logger.info("updateData:" + updateData);
									queryService.insertBathSQL(updateData);
									updateData.clear();
								}
							} else {
								logger.info("t_service_attr没有配置: " + template.getType() + ","
										+ busConfList.get(0).getServiceCode());
							}
						} else {
							logger.info("t_service_conf没有配置: " + template.getType() + "," + template.getBaseTable());
						}

					}
				}
				// 修改
				if (updateValList != null && updateValList.size() > 0) {
					for (int x = 0; x < updateValList.size(); x++) {

						Map<String, Object> maps = new LinkedHashMap<String, Object>();
						for (int j = 0; j < updateValList.get(x).length; j++) {

							maps.put(fieldList.get(j), updateValList.get(x)[j]);
						}
						// 备份操作参数

						List<Map<String, Object>> backupQueryList = null;
						List<ProcessResult> processList = new ArrayList<ProcessResult>();
						List<String> conditionList = new ArrayList<String>();

						if (template != null) {
							// The backup read uses the QUERY service config; the UPDATE later
							// looks up its own UPDATE config separately.
							String ConfigHql2 = "from BusServiceConfig where sysCode = ? and opCode = ? and srcTabEng = ? and flag ='1'";

							conditionList.add(template.getType());
							conditionList.add(QUERY);
							conditionList.add(template.getBaseTable());
							List<BusServiceConfig> busConfList2 = inputTempService.getBusServiceConfigByParam(ConfigHql2, conditionList);
							if (busConfList2.size() >= 1 && !busConfList2.isEmpty()) {
								String serviceCode = busConfList2.get(0).getServiceCode();

								String ext_trans_code = busConfList2.get(0).getExtTransCode();
								String AttrConfHql2 = "from BusServiceAttribute where  flag ='1' and sysCode = ? and serviceCode = ?";
								conditionList.clear();
								conditionList.add(template.getType());
								conditionList.add(serviceCode);
								List<BusServiceAttribute> busAttrList2 = inputTempService.getBusBusServiceAttributeByParam(AttrConfHql2,
										conditionList);
								// 数据库信息
								if (busAttrList2.size() >= 1 && !busAttrList2.isEmpty()) {
									String bflag = "N";
									String addr = busAttrList2.get(0).getGateAddr();
									StringBuilder sbuilder = new StringBuilder();
									// Fixed header of comma-separated key=value pairs sent with
									// the backup query; only TranCode varies, taken from the QUERY
									// config's external transaction code.
									sbuilder.append("MsgId=570593d9-7198-4cba-b944-3def938b3b50,SourceSysId=CMS,TranCode=").append(ext_trans_code)
											.append(",");
									sbuilder.append(
											"ConsumerId=00001,OrgBranchId=01,ExtendContent=test,TranSeqNo=100003,Mac=000001,")
											.append("ServiceAdr=test,ReplyAdr=test,SYS_HEAD=,BODY=,")
											.append("OrgTellerId=0101,TranTime=20160929103926253,ServiceAction=test,MacOrgId=01");
									// Random id with the dashes removed (32 hex characters),
									// passed as the first argument of the data-service call.
									String uuid = UUID.randomUUID().toString().replace("-", "");

									String queryBackupSQL = "";
									StringBuilder selectSQL = new StringBuilder();
									StringBuilder selectFiledSb = new StringBuilder();
									boolean includeSelectFlag = false;
									// Oracle dates are read as to_char 'yyyyMMdd', MySQL dates as
									// date_format '%Y-%m-%d', and Oracle numbers as TO_CHAR with a
									// two-decimal mask. Any such wrap sets includeSelectFlag.
									// Other columns are selected as they are.
									for (Map.Entry<String, String> entry : fieldTypeMap.entrySet()) {
										if ("date".equals(entry.getValue().toLowerCase())) {
											if ("oracle".equals(busAttrList2.get(0).getDbType().toLowerCase())) {

												selectFiledSb.append("to_char(").append(entry.getKey()).append(",'yyyyMMdd')  as  ")
														.append(entry.getKey()).append(" ").append(",");
												includeSelectFlag = true;
											} else if ("mysql".equals(busAttrList2.get(0).getDbType().toLowerCase())) {

												selectFiledSb.append("date_format(").append(entry.getKey()).append(",'%Y-%m-%d')  as  ")
														.append(entry.getKey()).append("  ").append(",");
												includeSelectFlag = true;
											}
										} else if ("number".equals(entry.getValue().toLowerCase()) && "oracle".equals(busAttrList2.get(0).getDbType().toLowerCase())) {
											selectFiledSb.append("TO_CHAR(").append(entry.getKey())
													.append(",'FM99999999999999999990.00')  as  ").append(entry.getKey()).append("  ").append(",");
											includeSelectFlag = true;
										} else {

											selectFiledSb.append(entry.getKey()).append(",");
										}

									}
									selectFiledSb.deleteCharAt(selectFiledSb.length() - 1);
									// 需要进行特殊处理的字段
									selectSQL.append("SELECT ").append(selectFiledSb.toString());
									selectSQL.append("  FROM  ").append(template.getBaseTable());

									StringBuffer whereSQL = new StringBuffer();
									// The WHERE clause matches every primary-key field of the
									// current row, with each value written as a dialect-specific
									// literal like the insert values.
									if (priKeyFieldList.size() > 0) {
										whereSQL.append("  where  ");
										for (String key : priKeyFieldList) {
											whereSQL.append(key).append(" = ");
											String objVal = "";
											objVal = (maps.get(key) != null) && !"null".equals(maps.get(key).toString()) ? maps
													.get(key).toString() : "";
											if ("date".equals(fieldTypeMap.get(key).toLowerCase())) {
												if ("mysql".equals(busAttrList2.get(0).getDbType().toLowerCase())) {
													whereSQL.append(" str_to_date('").append(quoteLiteral(objVal)).append("','%Y-%m-%d')");
												} else if ("oracle".equals(busAttrList2.get(0).getDbType().toLowerCase())) {
													objVal = DateUtil.toYyyyMMdd(objVal);
													whereSQL.append(" to_date('").append(quoteLiteral(objVal)).append("','yyyymmdd')");
												} else {
													whereSQL.append(" '").append(quoteLiteral(objVal)).append("' ");
												}
											} else if ("number".equals(fieldTypeMap.get(key).toLowerCase())) {
												whereSQL.append(" TO_NUMBER('").append(quoteLiteral(objVal)).append("')");
											} else {
												if (objVal.contains("'")) {
													objVal = objVal.replaceAll("'", "''");
												}
												whereSQL.append(" '").append(objVal).append("' ");
											}
											whereSQL.append(" and ");
										}
										// Removes the final "and" but keeps the last space: keys
										// K1 and K2 give " where K1 = 'a' and K2 = 'b' and " and
										// then " where K1 = 'a' and K2 = 'b'  ".
										whereSQL.delete(whereSQL.lastIndexOf("and"), whereSQL.length() - 1);
									} else {
										// A template without primary-key fields cannot address one
										// base row, so this row gets no backup and no update.
										continue;
									}

									selectSQL.append(whereSQL);
									if (includeSelectFlag) {

										// Wrapping the select in an outer query over alias t
										// re-lists the plain field names, so aliased expressions
										// come back under the same column names and order as
										// field.
										queryBackupSQL = "select  " + field.toString() + " from  ( " + selectSQL.toString() + " ) t ";
									} else {
										queryBackupSQL = selectSQL.toString();
									}
									logger.info("queryBackupSQL:" + queryBackupSQL);

									// Any exception during the backup read or write is logged and
									// skips this row's UPDATE, so a row is only overwritten after
									// its backup step succeeded.
									try {
										backupQueryList = ConnectDataServiceUtil.connectDataserveciReturn(uuid, sbuilder.toString(),
												serviceCode, queryBackupSQL.toString(), "B_FLAG:" + bflag, addr);

										// With several results, rows that contain any null key or
										// value are removed. The t-- after a removal keeps the
										// next row from being skipped: for rows [A, B with a null,
										// C], B is removed at t=1 and C is checked next at the
										// same index.
										if (backupQueryList.size() != 0) {
											if (backupQueryList.size() != 1) {
												// 去掉含有空键或空值的记录
												for (int t = 0; t < backupQueryList.size(); t++) {
													Map<String, Object> map = backupQueryList.get(t);
													Set<Map.Entry<String, Object>> set = map.entrySet();
													for (Map.Entry<String, Object> entry : set) {
														String key = entry.getKey();
														Object value = entry.getValue();
														if (key == null || value == null) {
															backupQueryList.remove(t);
															t--;
															break;
														}
													}
												}
											} else {
												// A single empty result means the base row was not
												// found, so the update for this temp row is skipped.
												Map<String, Object> map = backupQueryList.get(0);
												if (map.size() == 0) {
													continue;
												}
											}
										}

										StringBuffer insertBackupSql = new StringBuffer();
										List<String> batchSqls = new ArrayList<String>();
										if (backupQueryList != null && !backupQueryList.isEmpty() && !backupQueryList.get(0).isEmpty()) {

											for (int t = 0; t < backupQueryList.size(); t++) {
												if (!backupQueryList.get(t).entrySet().isEmpty()
														&& !backupQueryList.get(t).entrySet().equals("null")) {
													// Each backup row gets a fresh F_TEMP_ID, then the
													// returned columns, then STATUS 'b', F_DATA_FLAG
													// '2', CREATE_DATE from DateUtil, and the four extra
													// columns.
													Map<String, Object> objMaps = backupQueryList.get(t);
													List<Object> valList = new ArrayList<Object>();
													// 生产 insertdatabase 语句
													insertBackupSql.append("INSERT  INTO ")
															.append(list.get(i).getTableName()).append(" (");
													insertBackupSql.append("F_TEMP_ID,");
													valList.add(UUIDUtils.getUUID());

													for (Map.Entry<String, Object> entry : objMaps.entrySet()) {

														insertBackupSql.append(entry.getKey()).append(",");

														if (entry.getValue() != null && !(entry.getValue().toString().equals("null"))) {

															valList.add(entry.getValue());
														} else {

															valList.add("");
														}

													}
													insertBackupSql.append("STATUS").append(",").append("F_DATA_FLAG").append(",")
															.append("CREATE_DATE").append(",");
													insertBackupSql.append("F_D_DATE").append(",").append("F_D_ORG").append(",")
															.append("TYPE").append(",").append("EXT");
													insertBackupSql.append(" ) ").append(" VALUES (");
													for (Object val : valList) {
														String valStr = (val == null) ? "" : val.toString();
														if (valStr.contains("'")) {
															valStr = valStr.replaceAll("'", "''");
														}
														insertBackupSql.append("'").append(valStr).append("'").append(",");
													}

													// 2 表示为备份数据
													insertBackupSql.append("'b'").append(",").append("'2'").append(",")
															.append("'" + DateUtil.getSystemDate('t') + "'").append(",");

													// Runs at most once: it appends the four extra
													// values from row x of backUpQueryValList, pairing
													// the x-th update row with the x-th row read by the
													// same filter.
													for (int j = x; j <= x && j < backUpQueryValList.size(); j++) {

														for (int x1 = 0; x1 < backUpQueryValList.get(j).length; x1++) {

															insertBackupSql.append("'" + quoteLiteral(String.valueOf(backUpQueryValList.get(j)[x1])) + "'")
																	.append(",");
														}

													}
													// Drops the comma after the last value before
													// closing the VALUES list.
													insertBackupSql.deleteCharAt(insertBackupSql.length() - 1);
													insertBackupSql.append(" )");
													batchSqls.add(insertBackupSql.toString());
													logger.info("insertBackupSql:" + insertBackupSql);
													// The buffer is reused for the next backup row, so
													// it is emptied after each statement is queued.
													insertBackupSql.delete(0, insertBackupSql.length());
												}
											}
										}

										// All backup INSERTs for this update row run as one batch
										// before the UPDATE is sent.
										if (batchSqls.size() > 0) {
											queryService.insertBathSQL(batchSqls);
										}

									} catch (Exception e) {
										logger.error(e.getMessage(), e);
										continue;
									}

									// 修改操作

									conditionList.clear();
									conditionList.add(template.getType());
									conditionList.add(UPDATE);
									conditionList.add(template.getBaseTable());
									String ConfigHql = "from BusServiceConfig where sysCode = ? and opCode = ? and srcTabEng = ? and flag ='1'";
									List<BusServiceConfig> busConfList = inputTempService.getBusServiceConfigByParam(ConfigHql, conditionList);
									if (busConfList.size() >= 1 && !busConfList.isEmpty()) {
										String AttrConfHql = "from BusServiceAttribute where  flag ='1' and sysCode = ? and serviceCode = ?";
										conditionList.clear();
										conditionList.add(template.getType());
										conditionList.add(busConfList.get(0).getServiceCode());
										List<BusServiceAttribute> busAttrList = inputTempService.getBusBusServiceAttributeByParam(AttrConfHql,
												conditionList);
										// 数据库信息
										if (busAttrList.size() >= 1 && !busAttrList.isEmpty()) {
											conditionList.clear();
											// Unlike the insert path, the first send parameter
											// here is a new dashed UUID rather than the exam id.
											conditionList.add(UUID.randomUUID().toString());
											conditionList.add(busConfList.get(0).getExtTransCode());
											conditionList.add(busConfList.get(0).getServiceCode());
											conditionList.add("N");
											conditionList.add(busAttrList.get(0).getGateAddr());
											StringBuffer realUpdateSQL = new StringBuffer();

											realUpdateSQL.append(" update ").append(template.getBaseTable());
											realUpdateSQL.append(" set ");

											// Every field, primary keys included, is set from the
											// temp row, using the same date, number and quoting
											// rules as the insert.
											for (Map.Entry<String, Object> entry : maps.entrySet()) {
												realUpdateSQL.append(entry.getKey()).append("=");
												String objValue = "";
												objValue = ((entry.getValue() != null) && !"null".equals(entry.getValue().toString())) ? entry
														.getValue().toString() : "";
												if ("date".equals(fieldTypeMap.get(entry.getKey()).toLowerCase())) {

													if ("mysql".equals(busAttrList.get(0).getDbType().toLowerCase())) {
														realUpdateSQL.append(" str_to_date('").append(quoteLiteral(objValue))
																.append("','%Y-%m-%d')");
													} else if ("oracle".equals(busAttrList.get(0).getDbType().toLowerCase())) {
														objValue = DateUtil.toYyyyMMdd(objValue);
														realUpdateSQL.append(" to_date('").append(quoteLiteral(objValue)).append("','yyyyMMdd')");
													} else {

														realUpdateSQL.append(" '").append(quoteLiteral(objValue)).append("' ");
													}
												} else if ("number".equals(fieldTypeMap.get(entry.getKey()).toLowerCase())) {
													realUpdateSQL.append(" TO_NUMBER('").append(quoteLiteral(objValue)).append("')");
												} else {

													if (objValue.contains("'")) {
														objValue = objValue.replaceAll("'", "''");
													}
													realUpdateSQL.append("'").append(objValue).append("'");
												}
												realUpdateSQL.append(",");
											}

											realUpdateSQL.deleteCharAt(realUpdateSQL.length() - 1);

											// Reuses the backup query's WHERE clause, so the
											// UPDATE targets exactly the row that was just backed
											// up.
											realUpdateSQL.append(whereSQL);

											logger.info("realUpdateSQL: " + realUpdateSQL);
											processList = inputTempService.getProcessResult(realUpdateSQL.toString(), conditionList);
											// Same success rule and bookkeeping as the insert
											// path: a single "000000" result sets type '2' and
											// STATUS '14'; otherwise only post_num is raised.
											if (processList.size() == 1 && processList.get(0).getCode().indexOf("000000") >= 0) {
												StringBuffer updateSql = new StringBuffer();
												updateSql.append("UPDATE t_scheduling");
												updateSql.append(" SET type ='2',post_num = post_num+1 ");
												updateSql.append(" where id = ");
												updateSql.append("'").append(list.get(i).getId()).append("'");
												updateData.add(updateSql.toString());

												StringBuffer updateStutasSQL = new StringBuffer();
												updateStutasSQL.append("UPDATE ").append(" ").append(list.get(i).getTableName())
														.append(" ");
												updateStutasSQL.append(" SET STATUS ='14' ");
												updateStutasSQL.append(" where F_TEMP_ID  = ");
												updateStutasSQL.append("'").append(list.get(i).getTableId()).append("'");
												updateData.add(updateStutasSQL.toString());
											} else {

												updateData
														.add(" UPDATE t_scheduling set post_num = post_num+1 WHERE id = '"
																+ list.get(i).getId() + "'");
											}
											if (updateData.size() >= RowMax) {
												logger.info("updateData:" + updateData);
												queryService.insertBathSQL(updateData);
												updateData.clear();
											}
										} else {
											logger.info("t_service_attr没有配置: " + template.getType() + ","
													+ busConfList.get(0).getServiceCode());
										}
									} else {
										logger.info("t_service_conf没有配置: " + template.getType() + "," + template.getBaseTable());
									}

								} else {
									logger.info("t_service_attr没有配置: " + template.getType() + ","
											+ busConfList2.get(0).getServiceCode());
								}
							} else {
								logger.info("t_service_conf没有配置: " + template.getType() + "," + template.getBaseTable());
							}

						}
					}

				}

			}
			// Runs any statements still queued after all scheduling rows, but only when more than
			// one remain.
			if (updateData.size() > 1) {

				queryService.insertBathSQL(updateData);
				updateData.clear();
			}
			logger.info("--结束--" + sdf.format(new Date()) + "\n\r 耗时：" + (System.currentTimeMillis() - startTime) + "毫秒");

		}

	}
}
