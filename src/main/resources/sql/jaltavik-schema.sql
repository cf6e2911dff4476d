-- com.jaltavik: report catalogue, case records (default schema) and parameter tables (RISKDM)

create table if not exists RWA_REPORT_CATALOG (
  ID varchar2(64) not null primary key,
  CATA_NAME varchar2(200),
  PARENT_ID varchar2(64),
  CATA_TYPE varchar2(32)
);

create table if not exists RWA_REPORT (
  ID varchar2(64) not null primary key,
  REPORT_NAME varchar2(200),
  LOCATION_ID varchar2(64),
  URI varchar2(1000),
  CATA_ID varchar2(64),
  SORT_ID number(10),
  CREATE_DATE varchar2(8),
  CREATE_TIME varchar2(6),
  CREATE_USER varchar2(64)
);

create table if not exists RWA_REPORT_LOCATION (
  ID varchar2(64) not null primary key,
  LOCATION_NAME varchar2(200),
  URL varchar2(500),
  USER_NAME varchar2(100),
  PASSWORD varchar2(100),
  SORT_ID number(10),
  CREATE_DATE varchar2(8),
  CREATE_TIME varchar2(6),
  CREATE_USER varchar2(64)
);

create table if not exists RWA_ROLE_REPORT (
  ID varchar2(64) not null primary key,
  ROLE_ID varchar2(64),
  REPORT_ID varchar2(64),
  PERMISSION varchar2(32)
);

create table if not exists RWA_USER_REPORT (
  ID varchar2(64) not null primary key,
  USER_ID varchar2(64),
  REPORT_ID varchar2(64),
  PERMISSION varchar2(32)
);

create table if not exists LC_DB (
  ID varchar2(64) not null primary key,
  DB_NAME varchar2(200),
  DB_STATUS varchar2(2)
);

create table if not exists LC_BL_ITEM (
  ID varchar2(64) not null primary key,
  ITEM_NAME varchar2(200)
);

create table if not exists LC_DB_BL_ITEM (
  ID varchar2(64) not null primary key,
  DB_ID varchar2(64),
  ITEM_ID varchar2(64)
);

create table if not exists LC_BL (
  ID varchar2(64) not null primary key,
  DB_ID varchar2(64),
  BL_CODE varchar2(64),
  BL_NAME varchar2(200),
  CREATE_DATE varchar2(8),
  CREATE_TIME varchar2(6),
  CREATE_USER varchar2(64),
  SH_STATUS varchar2(2),
  SH_USER varchar2(64),
  SH_DATE varchar2(8),
  SH_TIME varchar2(6)
);

create table if not exists LC_LUNG_CANCER_BASIC (
  ID varchar2(64) not null primary key,
  CREATE_DATE varchar2(8),
  CREATE_TIME varchar2(6),
  CREATE_USER varchar2(64),
  BL_ID varchar2(64),
  HOSPITAL_NUM varchar2(100),
  DIAGNOSIS_ID varchar2(100),
  DIAGNOSIS_ORGANIZATION varchar2(200),
  DIAGNOSIS_DOCTOR varchar2(100),
  NAME varchar2(100),
  IDENTITY_CARD varchar2(32),
  MARITAL_STATUS varchar2(32),
  BIRTH_DATE varchar2(20),
  BIRTH_LAND varchar2(200),
  NATION varchar2(64),
  OUTERHOSPITAL_EXPERIENCE varchar2(1000),
  FIRST_DIAGNOSISDATE varchar2(20),
  FIRST_DIAGNOSISAGE varchar2(20),
  THIS_HOSPITALDATE varchar2(20),
  THIS_PERSONPHONE varchar2(32),
  ADDRESS varchar2(500),
  SEX varchar2(8),
  SMOKE_HISTORY varchar2(500),
  EXAMINE_IDEA varchar2(1000)
);

create table if not exists LC_LUNG_CANCER_CLINICAL_TUMOUR (
  ID varchar2(64) not null primary key,
  CREATE_DATE varchar2(8),
  CREATE_TIME varchar2(6),
  CREATE_USER varchar2(64),
  BL_ID varchar2(64),
  CHECKDATE varchar2(20),
  CEA varchar2(64),
  NSE varchar2(64),
  SCC varchar2(64),
  CYFRA21_1 varchar2(64),
  CA125 varchar2(64),
  CA242 varchar2(64),
  VEGF varchar2(64),
  CA199 varchar2(64)
);

create table if not exists LC_LUNG_CANCER_IMAGE_CT (
  ID varchar2(64) not null primary key,
  CREATE_DATE varchar2(8),
  CREATE_TIME varchar2(6),
  CREATE_USER varchar2(64),
  BL_ID varchar2(64),
  CHECKDATE varchar2(20),
  CTCHECKPART varchar2(200),
  CTCHECKPARTM varchar2(500),
  REPORTCONTENT clob,
  REPORTPICTURE varchar2(200)
);

create table if not exists RISKDM.PAR_MAP (
  ID varchar2(64) not null primary key,
  SRC_SYS_ID varchar2(64),
  COL_NM varchar2(100),
  EDW_CD varchar2(100),
  ACM_CD varchar2(100),
  RMRK varchar2(500),
  ST_DT varchar2(8),
  END_DT varchar2(8)
);

create table if not exists RISKDM.PAR_OPERATIONRISK_MAP (
  ID varchar2(64) not null primary key,
  INCM_TYP_CD varchar2(64),
  INCM_TYP_NM varchar2(200),
  G04_BAR_CD varchar2(64),
  G04_BAR_NM varchar2(200),
  SUBJ_CD varchar2(64),
  SUBJ_NM varchar2(200),
  CPTL_DIR number(10),
  START_DT varchar2(8),
  DT_TRMN varchar2(8)
);

create table if not exists RISKDM.PAR_CAPITAL_MAP (
  ID varchar2(64) not null primary key,
  ITEM_TYP varchar2(64),
  TYP_CD varchar2(64),
  TYP_NM varchar2(200),
  SUBJ_CD varchar2(64),
  SUBJ_NM varchar2(200),
  CPTL_DIR number(10),
  RMRK varchar2(500),
  START_DT varchar2(8),
  DT_TRMN varchar2(8)
);

create table if not exists RISKDM.PAR_CHECKACCT_RANGE (
  ID varchar2(64) not null primary key,
  ACCT_NO varchar2(64),
  SUBJ_NM varchar2(200),
  SUBJ_LVL varchar2(32),
  OUT_MARK varchar2(32),
  RMRK varchar2(500),
  START_DT varchar2(8),
  DT_TRMN varchar2(8)
);

create table if not exists RISKDM.PAR_COUNTRY_RATING (
  ID varchar2(64) not null primary key,
  CNTY_AREA_CD varchar2(64),
  CNTY_AREA_NM varchar2(200),
  EXTN_GRAD varchar2(32),
  START_DT varchar2(8),
  DT_TRMN varchar2(8)
);

create table if not exists RISKDM.PAR_DATA_CHECK_RULES_INT (
  ID varchar2(64) not null primary key,
  CHCK_RUL_NO number(19),
  TAB_NM_ENG varchar2(100),
  TAB_NM_CHN varchar2(200),
  FIELD_NM varchar2(100),
  FIELD_DESC varchar2(200),
  CHCK_RUL_DESC varchar2(1000),
  CHCK_RNG varchar2(500),
  INSP_LVL varchar2(32),
  WHTH_EABL varchar2(8)
);

create table if not exists RISKDM.PAR_DATA_CHECK_RULES_ORG (
  ID varchar2(64) not null primary key,
  CHCK_RUL_NO number(19),
  TAB_NM_ENG varchar2(100),
  TAB_NM_CHN varchar2(200),
  FIELD_NM varchar2(100),
  FIELD_DESC varchar2(200),
  CHCK_RUL_DESC varchar2(1000),
  CHCK_RNG varchar2(500),
  INSP_LVL varchar2(32),
  WHTH_EABL varchar2(8)
);

create table if not exists RISKDM.PAR_EXPOSURE_OTHERS_MAP (
  ID varchar2(64) not null primary key,
  EXPS_IDNT number(19),
  EXPS_ACCT_NO varchar2(64),
  DCRS_SUBJ_NO varchar2(64),
  SUBJ_NO_IMPR varchar2(64),
  INTRN_TRAD_MARK varchar2(32),
  RMRK varchar2(500),
  START_DT varchar2(8),
  DT_TRMN varchar2(8)
);

create table if not exists RISKDM.PAR_EXPOSURESOURCE_DIVIDE (
  ID varchar2(64) not null primary key,
  LINE_DIVS_NO number(10),
  LINE_DIVS_NM varchar2(200),
  ACCT_NO varchar2(64),
  SUBJ_NM varchar2(200),
  PRD_CD varchar2(64),
  PRD_NM varchar2(200),
  CRDT_PRJC_KIND varchar2(100),
  OTHR_RULE varchar2(500),
  START_DT varchar2(8),
  DT_TRMN varchar2(8)
);

create table if not exists RISKDM.PAR_LOAN_SCOPE (
  ID varchar2(64) not null primary key,
  ACCT_NO varchar2(64),
  SUBJ_NM varchar2(200),
  CMPUT_MTHD number(10),
  START_DT varchar2(8),
  DT_TRMN varchar2(8)
);

create table if not exists RISKDM.PAR_PROVISION_RATIO (
  ID varchar2(64) not null primary key,
  FIV_LVL_CLSF_CD varchar2(32),
  FIV_LVL_CLSF_DESC varchar2(200),
  PRPR_PLAN number(18,6),
  START_DT varchar2(8),
  DT_TRMN varchar2(8)
);

create table if not exists RISKDM.PAR_SPECIFIC_PROVISION_RATIO (
  ID varchar2(64) not null primary key,
  FIV_LVL_CLSF_CD varchar2(32),
  FIV_LVL_CLSF_DESC varchar2(200),
  PRPR_PLAN number(18,6),
  START_DT varchar2(8),
  DT_TRMN varchar2(8)
);

create table if not exists RISKDM.SPL00_BAT_CTL_FLOW (
  SERL_NO varchar2(64) not null primary key,
  BAT_DT varchar2(8),
  VERS_NO varchar2(32),
  PROMOTER varchar2(64),
  BAT_STAT varchar2(8),
  LAST_UPD_TIME varchar2(20),
  RMRK varchar2(500)
);
