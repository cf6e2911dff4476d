-- Tables and rows of the DataService stand-in's database (dataservice.py loads this at start; safe to load again):
-- the warehouse table the input query reads, and the push-target tables of the seeded source tables
-- (t_template_config / t_service_conf in src/main/resources/sql/selvodex-data.sql).
set sql_mode='STRICT_TRANS_TABLES';

-- Oracle functions the pushed SQL uses
create function if not exists TO_NUMBER(s varchar(100)) returns decimal(38,10) deterministic
  return cast(nullif(trim(s), '') as decimal(38,10));
create function if not exists TO_DATE(s varchar(100), fmt varchar(50)) returns datetime deterministic
  return str_to_date(s, replace(replace(replace(replace(replace(replace(replace(replace(replace(fmt,
    'yyyy', '%Y'), 'YYYY', '%Y'), 'MM', '%m'), 'mm', '%m'), 'dd', '%d'), 'DD', '%d'), 'HH24', '%H'), 'mi', '%i'), 'ss', '%s'));

create table if not exists CIT_CORP_MAIN_PROMOTER_INFO (
  REP_ID varchar(32) not null,
  MAIN_PROMOTER_SEQ_NUM varchar(10) not null,
  PROMOTER_NAME varchar(100),
  PROMOTER_IDEN_TYP_CD varchar(10),
  primary key (REP_ID, MAIN_PROMOTER_SEQ_NUM)
);
insert into CIT_CORP_MAIN_PROMOTER_INFO select '239ca0270c884321a9b58741f8b03a1b', '1', '示例控股有限公司', '20'
  from dual where not exists (select 1 from CIT_CORP_MAIN_PROMOTER_INFO where REP_ID = '239ca0270c884321a9b58741f8b03a1b' and MAIN_PROMOTER_SEQ_NUM = '1');
insert into CIT_CORP_MAIN_PROMOTER_INFO select '239ca0270c884321a9b58741f8b03a1b', '2', '张三', '10'
  from dual where not exists (select 1 from CIT_CORP_MAIN_PROMOTER_INFO where REP_ID = '239ca0270c884321a9b58741f8b03a1b' and MAIN_PROMOTER_SEQ_NUM = '2');

create table if not exists PAM_LN_PARAM (
  PARAM_ID varchar(20) not null primary key,
  PARAM_NAME varchar(100) not null,
  PARAM_RATE decimal(18,6),
  EFF_DATE date
);
insert into PAM_LN_PARAM select 'LN001', '一年期贷款利率', 4.35, '2020-01-01' from dual where not exists (select 1 from PAM_LN_PARAM where PARAM_ID = 'LN001');

create table if not exists CUST_RATING_ADJ (
  CUST_ID varchar(32) not null primary key,
  CUST_NAME varchar(100) not null,
  RATING varchar(10),
  ADJ_DATE date
);
insert into CUST_RATING_ADJ select 'C0001', '示例客户', 'AA', '2020-06-30' from dual where not exists (select 1 from CUST_RATING_ADJ where CUST_ID = 'C0001');
