-- users, roles, organisations and their links (com.bralemex.privilege.hibernate.model), the operation log
create table if not exists t_user (
  f_user_id varchar2(64) not null primary key,
  f_name varchar2(64),
  f_caption varchar2(128),
  f_desc varchar2(64),
  f_email varchar2(128),
  f_group_id varchar2(64),
  f_mobile varchar2(32),
  f_password varchar2(128),
  f_reg_date datetime default current_timestamp,
  f_status varchar2(8)
);
-- five columns in this order: RoleService inserts "values(?,?,?,?,?)"
create table if not exists t_role (
  f_role_id varchar2(64) not null primary key,
  orgCode varchar2(64),
  f_caption varchar2(128),
  f_desc varchar2(256),
  f_name varchar2(64)
);
create table if not exists t_user_role (
  f_user_id varchar2(64) not null,
  f_role_id varchar2(64) not null,
  primary key (f_user_id, f_role_id)
);
create table if not exists t_user_org (
  f_user_id varchar2(64) not null,
  f_org_code varchar2(64) not null,
  f_type varchar2(8) not null,
  primary key (f_user_id, f_org_code, f_type)
);
-- f_type 0 managing, 1 data organisation; f_org_pcode '0' for a root; f_organ_status 2 = live
create table if not exists t_org (
  f_id varchar2(64) not null primary key,
  f_org_code varchar2(64),
  f_name varchar2(128),
  f_type varchar2(8),
  f_org_pcode varchar2(64),
  f_level int,
  f_organ_status int default 2,
  f_organ_state_code int
);
create table if not exists t_operate_log (
  f_id varchar2(64) not null primary key,
  f_op varchar2(32),
  f_name varchar2(128),
  f_memo varchar2(4000),
  f_time datetime,
  f_user_name varchar2(64),
  f_user_caption varchar2(128)
);
-- template privileges and check flow
create table if not exists t_tmp_user (
  id varchar2(64) not null primary key,
  template_id varchar2(64),
  user_id varchar2(64),
  org_code varchar2(64)
);
create table if not exists t_tmp_role (
  id varchar2(64) not null primary key,
  template_id varchar2(64),
  role_id varchar2(64)
);
create table if not exists t_org_adlice (
  f_id varchar2(64) not null primary key,
  f_template_id varchar2(64),
  f_org_code varchar2(64),
  f_type varchar2(32)
);
-- the check flow's approvers are in t_tmpcheck_user (selvodex-schema.sql)
create table if not exists t_tmpcheck_flow_flag (
  f_tmp_id varchar2(64) not null primary key,
  f_status varchar2(8)
);
-- organisation-user tree: live organisations under their parent, users under each organisation
create or replace view v_org_user as
  select o.f_id, o.f_org_code, o.f_org_pcode, o.f_name, 'org' f_type from t_org o where o.f_organ_status = 2
  union all
  select concat(u.f_user_id, '@', uo.f_org_code), u.f_user_id, uo.f_org_code, u.f_caption, 'user'
  from t_user u, t_user_org uo where uo.f_user_id = u.f_user_id;
