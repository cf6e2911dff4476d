-- com.selvodex.input tables

create table if not exists t_service_conf (
  ext_trans_code varchar(64) not null primary key,
  sys_code varchar(32),
  op_code varchar(8),
  service_code varchar(64),
  src_tab_chn varchar(200),
  src_tab_eng varchar(100),
  remark varchar(500),
  flag varchar(1),
  st_date varchar(20),
  mnt_date varchar(20)
);

create table if not exists t_service_attr (
  id int not null primary key,
  sys_code varchar(32),
  service_code varchar(64),
  flag varchar(1),
  gate_addr varchar(500),
  db_type varchar(20)
);

create table if not exists t_template_config (
  id int not null primary key,
  name varchar(200),
  sys_code varchar(32),
  src_tab_eng varchar(100),
  flag varchar(1),
  field_seq int,
  field varchar(100),
  field_type varchar(20),
  field_length varchar(20),
  field_comment varchar(200),
  pri_key varchar(1),
  not_null varchar(1),
  is_edit varchar(1),
  default_value varchar(200),
  fmtpattern varchar(100),
  fmtpattern_desc varchar(200),
  method varchar(100)
);

create table if not exists t_examine_level (
  f_id varchar(8) not null primary key,
  f_name varchar(50)
);

create table if not exists t_real_redis_template (
  f_tmp_id varchar(32) not null primary key,
  f_tmp_name varchar(200)
);

create table if not exists t_template_param (
  f_id varchar(64) not null primary key,
  f_template_id varchar(64),
  f_role_id varchar(64),
  f_permission varchar(8),
  f_name varchar(100)
);

create table if not exists t_user_template_info (
  f_id varchar(64) not null primary key,
  f_user_id varchar(64),
  f_role_id varchar(64),
  f_org_code varchar(64)
);

create table if not exists t_tmpcheck_user (
  id varchar(64) not null primary key,
  f_tmp_id varchar(64),
  f_org_code varchar(64),
  f_user_id varchar(64),
  f_flow_level varchar(8),
  f_status varchar(8)
);

create table if not exists t_input_batch_edit (
  f_tmp_id varchar(64),
  f_op_date varchar(20),
  f_org_code varchar(64),
  f_user_id varchar(64),
  f_status varchar(8)
);

create table if not exists t_xml_model_config (
  f_id varchar(64) not null primary key,
  f_model_id varchar(32),
  f_key_field varchar(100),
  f_content_field varchar(2000),
  f_table_field varchar(2000)
);

create table if not exists t_xml_report_input_log (
  f_log_id varchar(64) not null primary key,
  f_deal_date varchar(30),
  f_consumer_id varchar(50),
  f_tran_code varchar(50),
  f_tran_seqno varchar(100),
  f_global_seqno varchar(100),
  f_tran_date varchar(20),
  f_acct_time varchar(20),
  f_tran_tellerno varchar(50),
  f_branch_id varchar(50),
  f_acct_date varchar(20),
  f_rsource_sysid varchar(50),
  f_terminal_code varchar(50),
  f_city_code varchar(50),
  f_authr_tellerno varchar(50),
  f_review_authrtellerno varchar(50),
  f_review_review_authrtellerno varchar(50),
  f_authr_tellerseqno varchar(50),
  f_authr_pwd varchar(100),
  f_user_id varchar(50),
  f_org_id varchar(50),
  f_extend_content varchar(500),
  f_channel varchar(50),
  f_report_content text
);

create table if not exists t_xml_report_output_log (
  f_log_id varchar(64) not null primary key,
  f_deal_date varchar(30),
  f_tran_date varchar(20),
  f_acct_date varchar(20),
  f_acct_time varchar(20),
  f_backend_seqno varchar(100),
  f_backend_sysid varchar(50),
  f_global_seqno varchar(100),
  f_return_code varchar(20),
  f_return_msg varchar(500),
  f_lang_code varchar(20),
  f_rsrv_content varchar(500),
  f_report_content text
);

create table if not exists uus_organ (
  id varchar(64) not null primary key,
  organCode varchar(64),
  funOrgan varchar(64),
  funDep varchar(64),
  zoneno varchar(20),
  legal varchar(20),
  organCnFullName varchar(200),
  organCnShortName varchar(200),
  organStateCode varchar(20),
  xzupOrganCode varchar(64),
  organStatus varchar(20),
  organType varchar(20),
  isSt varchar(8),
  isHs varchar(8),
  isYy varchar(8),
  isXz varchar(8),
  isZw varchar(8),
  organLevel varchar(20),
  country varchar(20),
  province varchar(20),
  city varchar(20),
  county varchar(20),
  financialLicNum varchar(64)
);

create table if not exists uus_user (
  domainid varchar(64) not null primary key,
  employeeId varchar(64),
  tellerNo varchar(64),
  givenName varchar(100),
  surName varchar(100),
  idType varchar(20),
  idCode varchar(64),
  sex varchar(8),
  birthDate varchar(20),
  marriage varchar(20),
  jobDate varchar(20),
  empType varchar(20),
  organCode varchar(500),
  place varchar(64),
  attachOrgan varchar(64),
  theEntryDate varchar(20),
  status varchar(8),
  sysStatus varchar(8),
  fixCountryCode varchar(20),
  companyCountryCode varchar(20),
  houseCountryCode varchar(20),
  country varchar(20),
  orderno varchar(20),
  lastName varchar(100),
  firstName varchar(100),
  email varchar(200),
  mobile varchar(50)
);
