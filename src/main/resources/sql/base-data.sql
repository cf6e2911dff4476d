-- administrator admin / admin (password as EncryptMethod stores it: md5 hex of password + user name)
insert into t_user (f_user_id, f_name, f_caption, f_desc, f_group_id, f_password, f_status)
  select 'admin', 'admin', '管理员', '000000', 'g_users', 'f6fdffe48c908deb0f4c3bd36c032e72', '1' from dual
  where not exists (select 1 from t_user where f_user_id = 'admin');
insert into t_role (f_role_id, orgCode, f_caption, f_desc, f_name)
  select 'admin', '000000', '系统管理员', '系统管理员', 'admin' from dual
  where not exists (select 1 from t_role where f_role_id = 'admin');
-- the role every user added through /user2 gets (UserRoleService.addUser)
insert into t_role (f_role_id, orgCode, f_caption, f_desc, f_name)
  select 'users', '000000', '普通用户', '普通用户', 'users' from dual
  where not exists (select 1 from t_role where f_role_id = 'users');
insert into t_org (f_id, f_org_code, f_name, f_type, f_org_pcode, f_level, f_organ_status, f_organ_state_code)
  select '000000', '000000', '总行', '1', '0', 1, 2, 1 from dual
  where not exists (select 1 from t_org where f_org_code = '000000');
insert into t_user_role (f_user_id, f_role_id)
  select 'admin', 'admin' from dual
  where not exists (select 1 from t_user_role where f_user_id = 'admin' and f_role_id = 'admin');
insert into t_user_org (f_user_id, f_org_code, f_type)
  select 'admin', '000000', '1' from dual
  where not exists (select 1 from t_user_org where f_user_id = 'admin' and f_org_code = '000000' and f_type = '1');
-- data-entry user lr001 / lr001 (the user BaseController.getIsLr checks)
insert into t_user (f_user_id, f_name, f_caption, f_desc, f_group_id, f_password, f_status)
  select 'lr001', 'lr001', '病例录入员', '000000', 'g_users', '32ebacf5cab7d60f1b8be1eacacc8c83', '1' from dual
  where not exists (select 1 from t_user where f_user_id = 'lr001');
insert into t_user_org (f_user_id, f_org_code, f_type)
  select 'lr001', '000000', '1' from dual
  where not exists (select 1 from t_user_org where f_user_id = 'lr001' and f_org_code = '000000' and f_type = '1');
