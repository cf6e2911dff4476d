-- com.selrovan seed rows; each insert is skipped when its row is present

-- review-status dictionary
-- type 2: the status groups of the review grids; id = code, opration = the pair of package status codes of the group.
--   codes 1 to 3 are also the review levels (t_template_param.f_permission).
-- type 1: one row per package status code (t_input_examine.f_status); ids are not numeric so that the
--   finished grid's 'where f_id' test keeps only the type 2 rows.
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select '1', '1', '一级审核', '2', '3,4' from dual where not exists (select 1 from t_input_exam_status where f_id = '1');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select '2', '2', '二级审核', '2', '5,6' from dual where not exists (select 1 from t_input_exam_status where f_id = '2');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select '3', '3', '三级审核', '2', '7,8' from dual where not exists (select 1 from t_input_exam_status where f_id = '3');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select '4', '4', '审核通过', '2', '9,10' from dual where not exists (select 1 from t_input_exam_status where f_id = '4');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select '5', '5', '无需审核', '2', '11,12' from dual where not exists (select 1 from t_input_exam_status where f_id = '5');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select '6', '6', '已入库', '2', '13,14' from dual where not exists (select 1 from t_input_exam_status where f_id = '6');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select '7', '7', '已取消', '2', '15,16' from dual where not exists (select 1 from t_input_exam_status where f_id = '7');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S1', '1', '待提交审核', '1', '1,2' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S1');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S2', '2', '待提交审核', '1', '1,2' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S2');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S3', '3', '待一级审核', '1', '3,4' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S3');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S4', '4', '待一级审核', '1', '3,4' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S4');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S5', '5', '待二级审核', '1', '5,6' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S5');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S6', '6', '待二级审核', '1', '5,6' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S6');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S7', '7', '待三级审核', '1', '7,8' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S7');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S8', '8', '待三级审核', '1', '7,8' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S8');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S9', '9', '审核通过', '1', '9,10' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S9');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S10', '10', '审核通过', '1', '9,10' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S10');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S11', '11', '无需审核', '1', '11,12' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S11');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S12', '12', '无需审核', '1', '11,12' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S12');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S13', '13', '已入库', '1', '13,14' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S13');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S14', '14', '已入库', '1', '13,14' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S14');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S15', '15', '已取消', '1', '15,16' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S15');
insert into t_input_exam_status (f_id, f_code, f_name, f_type, f_opration) select 'S16', '16', '已取消', '1', '15,16' from dual where not exists (select 1 from t_input_exam_status where f_id = 'S16');
