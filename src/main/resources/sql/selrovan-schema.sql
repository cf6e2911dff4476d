-- com.selrovan: templates, their fields, review packages, review-status dictionary, review records, scheduling queue

create table if not exists t_input_template (
  f_tmp_id varchar2(64) not null primary key,
  f_tmp_name varchar2(200),
  f_table_name varchar2(100),
  f_check_flow varchar2(10) default '0' not null,
  f_user_id varchar2(64),
  f_base_table varchar2(100),
  f_create_date varchar2(50),
  f_type varchar2(50),
  f_category varchar2(50),
  f_path varchar2(500),
  f_end_text varchar2(200),
  f_sheet number(10),
  f_start_row number(10),
  f_start_col number(10),
  f_end_col number(10),
  f_schema varchar2(50),
  f_method varchar2(100),
  f_last_update_time varchar2(50),
  f_update_user_id varchar2(64)
);

create table if not exists t_input_templ_field (
  f_id varchar2(64) not null primary key,
  f_tmp_id varchar2(64),
  f_name varchar2(200),
  f_field_name varchar2(100),
  f_type varchar2(50),
  f_width number(10),
  is_edit varchar2(10),
  f_col number(10),
  f_sort varchar2(10),
  f_align varchar2(20),
  f_fmt_pattern varchar2(100),
  f_fmt_pattern_desc varchar2(200),
  f_not_null varchar2(10),
  f_pri_key varchar2(10),
  f_default_value varchar2(200),
  f_field_length varchar2(20),
  f_hidden number(1)
);

create table if not exists t_input_examine (
  f_exam_id varchar2(64) not null primary key,
  f_tmp_id varchar2(64),
  f_name varchar2(200),
  f_d_date varchar2(100),
  f_d_org varchar2(100),
  f_op_date date,
  f_op_user_code varchar2(100),
  f_op_user_name varchar2(100),
  f_status int,
  f_memo varchar2(500),
  f_refuse varchar2(10),
  f_verify_person_one varchar2(100),
  f_verify_date_one varchar2(50),
  f_verify_name_one varchar2(100),
  f_verify_advice_one varchar2(500),
  f_verify_person_two varchar2(100),
  f_verify_date_two varchar2(50),
  f_verify_name_two varchar2(100),
  f_verify_advice_two varchar2(500),
  f_verify_person_three varchar2(100),
  f_verify_date_three varchar2(50),
  f_verify_name_three varchar2(100),
  f_verify_advice_three varchar2(500)
);

-- f_code holds digits as text: the review grids compare the raw values with strings
create table if not exists t_input_exam_status (
  f_id varchar2(32) not null primary key,
  f_code varchar2(10) not null,
  f_name varchar2(100),
  f_type varchar2(10) not null,
  f_opration varchar2(50) not null
);

create table if not exists t_input_exam_record (
  f_id varchar2(64) not null primary key,
  f_exam_id varchar2(64),
  f_op_date date,
  f_op_user_code varchar2(100),
  f_op_user_name varchar2(100),
  f_memo varchar2(500),
  f_new_status varchar2(50),
  f_old_status varchar2(50),
  f_operate varchar2(500)
);

create table if not exists t_scheduling (
  id varchar2(64) not null primary key,
  type varchar2(10),
  post_num number(10) default 0,
  temp_id varchar2(64),
  exame_id varchar2(64),
  table_id varchar2(64),
  table_name varchar2(100)
);
