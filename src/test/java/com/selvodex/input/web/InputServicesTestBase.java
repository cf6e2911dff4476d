/*
 * Base class for the input data-service controller tests. Before each test it opens a JDBC
 * template on the `dataservice` database and logs in an admin session, which every call uses.
 * template and row build input templates with their metadata and data tables. Each created or
 * adopted template is recorded, and @After drops its table and deletes its rows from the related
 * metadata tables. Tests clean up only tables outside that list themselves.
 */
package com.selvodex.input.web;

import com.bralemex.framework.web.WebTestBase;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.mock.web.MockHttpSession;

/**
 * Input data services tests: an admin session, JDBC on the program's database and on the DataService stand-in's
 * database (`dataservice`, bin/services), and input templates with their data tables made by the test.
 */
public abstract class InputServicesTestBase extends WebTestBase {

	protected JdbcTemplate ds;
	protected MockHttpSession session;
	/**
	 * Maps each template id to its data-table name. template and adopt fill it, and only
	 * dropTemplates reads it.
	 */
	private final Map<String, String> templates = new HashMap<String, String>();

	@Before
	public void setUpInput() throws Exception {
		ds = new JdbcTemplate(new DriverManagerDataSource(
				"jdbc:mariadb://127.0.0.1:3306/dataservice?sessionVariables=sql_mode='ORACLE,STRICT_TRANS_TABLES'", "rds", "rds"));
		session = loginAdmin();
	}

	@After
	public void dropTemplates() {
		for (Map.Entry<String, String> e : templates.entrySet()) {
			String id = e.getKey();
			jdbc.execute("drop table if exists " + e.getValue());
			jdbc.update("delete from t_input_templ_field where f_tmp_id = ?", id);
			jdbc.update("delete from t_input_template where f_tmp_id = ?", id);
			jdbc.update("delete from t_input_examine where f_tmp_id = ?", id);
			jdbc.update("delete from t_scheduling where temp_id = ?", id);
			jdbc.update("delete from t_input_batch_edit where f_tmp_id = ?", id);
			jdbc.update("delete from t_template_param where f_template_id = ?", id);
		}
	}

	/** A template the program made, dropped after the test like the test's own. */
	protected void adopt(String templateId) {
		// Resolves the table name now, while the template row exists. Cleanup can then drop the
		// table even after the test or the program has deleted that row.
		templates.put(templateId, table(templateId));
	}

	protected String call(String url, String... params) throws Exception {
		return call(session, url, params);
	}

	protected <T> T json(String body, Class<T> type) throws Exception {
		// Creates a new ObjectMapper on each call. type gives only the top-level shape, Map for
		// objects or List for arrays, and nested values come back as Jackson's default maps,
		// lists, strings and numbers.
		return new ObjectMapper().readValue(body, type);
	}

	/**
	 * A template of the given system and target table with its data table (the columns InputTempService creates);
	 * fields are "NAME:type" with the first one the key. Dropped after the test.
	 */
	protected String template(String name, String type, String baseTable, String checkFlow, String... fields) {
		// The id is 32 hex characters with no dashes. The table name is t_templ_e plus the first
		// 12 of them, 21 characters in all.
		String id = UUID.randomUUID().toString().replace("-", "");
		String table = "t_templ_e" + id.substring(0, 12);
		jdbc.update("insert into t_input_template (f_tmp_id, f_tmp_name, f_table_name, f_check_flow, f_user_id, f_base_table, f_type,"
				+ " f_sheet, f_start_row, f_start_col, f_end_col) values (?, ?, ?, ?, 'admin', ?, ?, 1, 2, 1, ?)",
				id, name, table, checkFlow, baseTable, type, fields.length);
		StringBuilder ddl = new StringBuilder("create table " + table + " (F_D_DATE varchar2(100), F_D_ORG varchar2(100),");
		for (int i = 0; i < fields.length; i++) {
			// Each spec splits on ':' into column name and type. The type reaches only the field
			// metadata, because every field column is created as varchar2(100).
			String[] f = fields[i].split(":");
			// Only the first field is marked editable, primary key and not null. f_col and f_sort
			// count from 1 in spec order, and row relies on that order to match values to columns.
			jdbc.update("insert into t_input_templ_field (f_id, f_tmp_id, f_name, f_field_name, f_type, f_width, is_edit, f_col, f_sort,"
					+ " f_pri_key, f_not_null) values (?, ?, ?, ?, ?, 100, ?, ?, ?, ?, ?)", id + i, id, "列" + f[0], f[0], f[1],
					i == 0 ? "1" : "0", i + 1, String.valueOf(i + 1), i == 0 ? "1" : "0", i == 0 ? "1" : "0");
			ddl.append(f[0]).append(" varchar2(100),");
		}
		// Fixed bookkeeping columns follow the fields. F_TEMP_ID is the primary key, which is why
		// row gives each row a fresh UUID there.
		ddl.append("F_TEMP_ID varchar2(32) not null, F_EXAM_ID varchar2(100), STATUS varchar2(50), ENTER_PERSON varchar2(50),"
				+ " VERIFY_PERSON varchar2(50), CREATE_DATE varchar2(50), CHECK_DATE varchar2(50), EXT varchar2(50), TYPE varchar2(50),"
				+ " CATEGORY varchar2(50), HIDE_ID varchar2(50), F_BACK_CAUSE varchar2(500), F_DATA_FLAG varchar2(1), primary key (F_TEMP_ID))");
		jdbc.execute(ddl.toString());
		templates.put(id, table);
		return id;
	}

	protected String table(String templateId) {
		return jdbc.queryForObject("select f_table_name from t_input_template where f_tmp_id = ?", String.class, templateId);
	}

	/** A data row of the template's table; values are the field values in order. */
	protected String row(String templateId, String date, String org, String status, String ext, String dataFlag, String... values) {
		// Reads the field columns in f_col order, the order the specs were given to template.
		List<String> fields = jdbc.queryForList("select f_field_name from t_input_templ_field where f_tmp_id = ? order by f_col",
				String.class, templateId);
		String key = UUID.randomUUID().toString().replace("-", "");
		List<Object> args = new ArrayList<Object>();
		StringBuilder cols = new StringBuilder("F_TEMP_ID, HIDE_ID, F_D_DATE, F_D_ORG, STATUS, EXT, F_DATA_FLAG, CREATE_DATE");
		StringBuilder marks = new StringBuilder("?, ?, ?, ?, ?, ?, ?, ?");
		// The same key serves as F_TEMP_ID and HIDE_ID. It is returned so that tests can target
		// the row by HIDE_ID.
		args.add(key);
		args.add(key);
		args.add(date);
		args.add(org);
		args.add(status);
		args.add(ext);
		args.add(dataFlag);
		args.add("2024-01-01 10:00:00");
		// Values map to fields by position. Fewer values leave the later field columns null, while
		// more values than fields throw from fields.get.
		for (int i = 0; i < values.length; i++) {
			cols.append(", ").append(fields.get(i));
			marks.append(", ?");
			args.add(values[i]);
		}
		jdbc.update("insert into " + table(templateId) + " (" + cols + ") values (" + marks + ")", args.toArray());
		return key;
	}
}
