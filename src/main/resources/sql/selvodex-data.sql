-- com.selvodex.input seed rows

-- XML message models: header fields logged per message, and the SvcBody fields of the user-directory replies
insert into t_xml_model_config (f_id, f_model_id, f_key_field, f_content_field, f_table_field)
select '1', 'INPUT_HEAD', null, 'consumerId,tranCode,tranSeqNo,globalSeqNo,tranDate,tranTime,tranTellerNo,branchId,acctDate,sourceSysId,terminalCode,cityCode,authrTellerNo,reviewAuthrTellerNo,authrTellerSeqNo,authrPwd,userId,orgId,extendContent,channel', 'f_log_id,f_deal_date,f_consumer_id,f_tran_code,f_tran_seqno,f_global_seqno,f_tran_date,f_acct_time,f_tran_tellerno,f_branch_id,f_acct_date,f_rsource_sysid,f_terminal_code,f_city_code,f_authr_tellerno,f_review_authrtellerno,f_authr_tellerseqno,f_authr_pwd,f_user_id,f_org_id,f_extend_content,f_channel,f_report_content' from dual where not exists (select 1 from t_xml_model_config where f_model_id = 'INPUT_HEAD');

insert into t_xml_model_config (f_id, f_model_id, f_key_field, f_content_field, f_table_field)
select '2', 'OUTPUT_HEAD', null, 'tranDate,acctDate,tranTime,backendSeqNo,backendSysId,globalSeqNo,returnCode,returnMsg,langCode,rsrvContent', 'f_log_id,f_deal_date,f_tran_date,f_acct_date,f_acct_time,f_backend_seqno,f_backend_sysid,f_global_seqno,f_return_code,f_return_msg,f_lang_code,f_rsrv_content,f_report_content' from dual where not exists (select 1 from t_xml_model_config where f_model_id = 'OUTPUT_HEAD');

insert into t_xml_model_config (f_id, f_model_id, f_key_field, f_content_field, f_table_field)
select '3', 'UUS1015T', 'organCodeKey', 'organCodeKey,organCode,funOrgan,funDep,zoneno,legal,organCnFullName,organCnShortName,organStateCode,xzupOrganCode,organStatus,organType,isSt,isHs,isYy,isXz,isZw,organLevel,country,province,city,county,financialLicNum', null from dual where not exists (select 1 from t_xml_model_config where f_model_id = 'UUS1015T');

insert into t_xml_model_config (f_id, f_model_id, f_key_field, f_content_field, f_table_field)
select '4', 'UUS1016T', 'domainId', 'employeeId,domainId,tellerNo,givenName,surName,idType,idCode,sex,birthDate,marriage,jobDate,empType,organCode,place,attachOrgan,theEntryDate,status,sysStatus,fixCountryCode,companyCountryCode,houseCountryCode,country,orderno,lastName,firstName,email,mobile', null from dual where not exists (select 1 from t_xml_model_config where f_model_id = 'UUS1016T');

-- review levels (t_input_template.f_check_flow)
insert into t_examine_level (f_id, f_name) select '0', '无需审核' from dual where not exists (select 1 from t_examine_level where f_id = '0');
insert into t_examine_level (f_id, f_name) select '1', '一级审核' from dual where not exists (select 1 from t_examine_level where f_id = '1');
insert into t_examine_level (f_id, f_name) select '2', '二级审核' from dual where not exists (select 1 from t_examine_level where f_id = '2');
insert into t_examine_level (f_id, f_name) select '3', '三级审核' from dual where not exists (select 1 from t_examine_level where f_id = '3');

-- source-field dictionary for new input templates: a few source tables
insert into t_template_config (id, name, sys_code, src_tab_eng, flag, field_seq, field, field_type, field_length, field_comment, pri_key, not_null, is_edit, default_value, fmtpattern, fmtpattern_desc, method)
select 1, '贷款参数表', 'LNS', 'PAM_LN_PARAM', '1', 1, 'PARAM_ID', 'varchar', '20', '参数编号', '1', '1', '1', null, null, null, null from dual where not exists (select 1 from t_template_config where id = 1);
insert into t_template_config (id, name, sys_code, src_tab_eng, flag, field_seq, field, field_type, field_length, field_comment, pri_key, not_null, is_edit, default_value, fmtpattern, fmtpattern_desc, method)
select 2, '贷款参数表', 'LNS', 'PAM_LN_PARAM', '1', 2, 'PARAM_NAME', 'varchar', '100', '参数名称', '0', '1', '0', null, null, null, null from dual where not exists (select 1 from t_template_config where id = 2);
insert into t_template_config (id, name, sys_code, src_tab_eng, flag, field_seq, field, field_type, field_length, field_comment, pri_key, not_null, is_edit, default_value, fmtpattern, fmtpattern_desc, method)
select 3, '贷款参数表', 'LNS', 'PAM_LN_PARAM', '1', 3, 'PARAM_RATE', 'number', '18,6', '利率', '0', '0', '0', null, null, null, null from dual where not exists (select 1 from t_template_config where id = 3);
insert into t_template_config (id, name, sys_code, src_tab_eng, flag, field_seq, field, field_type, field_length, field_comment, pri_key, not_null, is_edit, default_value, fmtpattern, fmtpattern_desc, method)
select 4, '贷款参数表', 'LNS', 'PAM_LN_PARAM', '1', 4, 'EFF_DATE', 'date', '10', '生效日期', '0', '0', '0', null, null, null, null from dual where not exists (select 1 from t_template_config where id = 4);
insert into t_template_config (id, name, sys_code, src_tab_eng, flag, field_seq, field, field_type, field_length, field_comment, pri_key, not_null, is_edit, default_value, fmtpattern, fmtpattern_desc, method)
select 5, '客户评级调整表', 'CRM', 'CUST_RATING_ADJ', '1', 1, 'CUST_ID', 'varchar', '32', '客户编号', '1', '1', '1', null, null, null, null from dual where not exists (select 1 from t_template_config where id = 5);
insert into t_template_config (id, name, sys_code, src_tab_eng, flag, field_seq, field, field_type, field_length, field_comment, pri_key, not_null, is_edit, default_value, fmtpattern, fmtpattern_desc, method)
select 6, '客户评级调整表', 'CRM', 'CUST_RATING_ADJ', '1', 2, 'CUST_NAME', 'varchar', '100', '客户名称', '0', '1', '0', null, null, null, null from dual where not exists (select 1 from t_template_config where id = 6);
insert into t_template_config (id, name, sys_code, src_tab_eng, flag, field_seq, field, field_type, field_length, field_comment, pri_key, not_null, is_edit, default_value, fmtpattern, fmtpattern_desc, method)
select 7, '客户评级调整表', 'CRM', 'CUST_RATING_ADJ', '1', 3, 'RATING', 'varchar', '10', '评级', '0', '0', '0', null, null, null, null from dual where not exists (select 1 from t_template_config where id = 7);
insert into t_template_config (id, name, sys_code, src_tab_eng, flag, field_seq, field, field_type, field_length, field_comment, pri_key, not_null, is_edit, default_value, fmtpattern, fmtpattern_desc, method)
select 8, '客户评级调整表', 'CRM', 'CUST_RATING_ADJ', '1', 4, 'ADJ_DATE', 'date', '10', '调整日期', '0', '0', '0', null, null, null, null from dual where not exists (select 1 from t_template_config where id = 8);

-- warehouse table read by the input query (/inputQuery/get_table_def)
insert into t_template_config (id, name, sys_code, src_tab_eng, flag, field_seq, field, field_type, field_length, field_comment, pri_key, not_null, is_edit, default_value, fmtpattern, fmtpattern_desc, method)
select 9, '企业主要出资人信息', 'RDW', 'CIT_CORP_MAIN_PROMOTER_INFO', '1', 1, 'REP_ID', 'varchar', '32', '报告编号', '1', '1', '1', null, null, null, null from dual where not exists (select 1 from t_template_config where id = 9);
insert into t_template_config (id, name, sys_code, src_tab_eng, flag, field_seq, field, field_type, field_length, field_comment, pri_key, not_null, is_edit, default_value, fmtpattern, fmtpattern_desc, method)
select 10, '企业主要出资人信息', 'RDW', 'CIT_CORP_MAIN_PROMOTER_INFO', '1', 2, 'MAIN_PROMOTER_SEQ_NUM', 'varchar', '10', '主要出资人序号', '1', '1', '1', null, null, null, null from dual where not exists (select 1 from t_template_config where id = 10);
insert into t_template_config (id, name, sys_code, src_tab_eng, flag, field_seq, field, field_type, field_length, field_comment, pri_key, not_null, is_edit, default_value, fmtpattern, fmtpattern_desc, method)
select 11, '企业主要出资人信息', 'RDW', 'CIT_CORP_MAIN_PROMOTER_INFO', '1', 3, 'PROMOTER_NAME', 'varchar', '100', '出资人名称', '0', '0', '0', null, null, null, null from dual where not exists (select 1 from t_template_config where id = 11);
insert into t_template_config (id, name, sys_code, src_tab_eng, flag, field_seq, field, field_type, field_length, field_comment, pri_key, not_null, is_edit, default_value, fmtpattern, fmtpattern_desc, method)
select 12, '企业主要出资人信息', 'RDW', 'CIT_CORP_MAIN_PROMOTER_INFO', '1', 4, 'PROMOTER_IDEN_TYP_CD', 'varchar', '10', '出资人证件类型', '0', '0', '0', null, null, null, null from dual where not exists (select 1 from t_template_config where id = 12);

-- push targets of the seeded source tables: the service per (system, table, operation) and the DataService of each service
insert into t_service_conf (ext_trans_code, sys_code, op_code, service_code, src_tab_chn, src_tab_eng, remark, flag, st_date, mnt_date)
select 'LNS_PAM_LN_PARAM_I', 'LNS', 'I', 'LNS_SVC', '贷款参数表', 'PAM_LN_PARAM', null, '1', null, null from dual where not exists (select 1 from t_service_conf where ext_trans_code = 'LNS_PAM_LN_PARAM_I');
insert into t_service_conf (ext_trans_code, sys_code, op_code, service_code, src_tab_chn, src_tab_eng, remark, flag, st_date, mnt_date)
select 'LNS_PAM_LN_PARAM_Q', 'LNS', 'Q', 'LNS_SVC', '贷款参数表', 'PAM_LN_PARAM', null, '1', null, null from dual where not exists (select 1 from t_service_conf where ext_trans_code = 'LNS_PAM_LN_PARAM_Q');
insert into t_service_conf (ext_trans_code, sys_code, op_code, service_code, src_tab_chn, src_tab_eng, remark, flag, st_date, mnt_date)
select 'LNS_PAM_LN_PARAM_U', 'LNS', 'U', 'LNS_SVC', '贷款参数表', 'PAM_LN_PARAM', null, '1', null, null from dual where not exists (select 1 from t_service_conf where ext_trans_code = 'LNS_PAM_LN_PARAM_U');
insert into t_service_conf (ext_trans_code, sys_code, op_code, service_code, src_tab_chn, src_tab_eng, remark, flag, st_date, mnt_date)
select 'CRM_CUST_RATING_ADJ_I', 'CRM', 'I', 'CRM_SVC', '客户评级调整表', 'CUST_RATING_ADJ', null, '1', null, null from dual where not exists (select 1 from t_service_conf where ext_trans_code = 'CRM_CUST_RATING_ADJ_I');
insert into t_service_conf (ext_trans_code, sys_code, op_code, service_code, src_tab_chn, src_tab_eng, remark, flag, st_date, mnt_date)
select 'CRM_CUST_RATING_ADJ_Q', 'CRM', 'Q', 'CRM_SVC', '客户评级调整表', 'CUST_RATING_ADJ', null, '1', null, null from dual where not exists (select 1 from t_service_conf where ext_trans_code = 'CRM_CUST_RATING_ADJ_Q');
insert into t_service_conf (ext_trans_code, sys_code, op_code, service_code, src_tab_chn, src_tab_eng, remark, flag, st_date, mnt_date)
select 'CRM_CUST_RATING_ADJ_U', 'CRM', 'U', 'CRM_SVC', '客户评级调整表', 'CUST_RATING_ADJ', null, '1', null, null from dual where not exists (select 1 from t_service_conf where ext_trans_code = 'CRM_CUST_RATING_ADJ_U');
insert into t_service_attr (id, sys_code, service_code, flag, gate_addr, db_type)
select 1, 'LNS', 'LNS_SVC', '1', 'http://127.0.0.1:9200/rds_rdw/dataservice', 'mysql' from dual where not exists (select 1 from t_service_attr where id = 1);
insert into t_service_attr (id, sys_code, service_code, flag, gate_addr, db_type)
select 2, 'CRM', 'CRM_SVC', '1', 'http://127.0.0.1:9200/rds_rdw/dataservice', 'mysql' from dual where not exists (select 1 from t_service_attr where id = 2);
