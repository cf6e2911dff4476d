/*
 * Covers the input-query endpoints on a four-field promoter template: fetching table rows through
 * the DataService, the error path when that service can't be reached, the check-user, history and
 * schedule lists, and the package data grid. Each test builds its own template and rows with the
 * base-class helpers. It asserts both on the JSON the endpoints return and on the data table read
 * back over JDBC.
 */
package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.selvodex.common.context.ApplicationContext;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** /inputQuery/get_table_def.do and the /inputQuery lists: rows fetched through the DataService into the template table, reviewer, history and schedule lists. */
public class InputQueryControllerTest extends InputServicesTestBase {

	private static final String REP = "239ca0270c884321a9b58741f8b03a1b";

	/**
	 * REP_ID is the key column, and the values passed to row follow this field order.
	 */
	private String promoterTemplate() {
		return template("E出资人", "RDW", "CIT_CORP_MAIN_PROMOTER_INFO", "1", "REP_ID:varchar", "MAIN_PROMOTER_SEQ_NUM:varchar",
				"PROMOTER_NAME:varchar", "PROMOTER_IDEN_TYP_CD:varchar");
	}

	@Test
	public void tableDefFetchesTheWarehouseRowsAsTheUsersUnsubmittedRows() throws Exception {
		String t = promoterTemplate();
		// Adds two admin rows with empty date and org, one in status 0 and one in status 2. The
		// assertions below expect the fetched rows among the status-0 rows and the status-2 KEEP
		// row left alone.
		row(t, "", "", "0", "admin", "0", "OLD", "9", "旧数据", "10");
		row(t, "", "", "2", "admin", "0", "KEEP", "9", "草稿", "10");

		Map<?, ?> def = json(call("/inputQuery/get_table_def.do", "templateId", t, "page", "1", "limit", "10"), Map.class);
		// One column per template field.
		assertEquals(4, ((List<?>) def.get("columns")).size());

		List<Map<String, Object>> rows = jdbc.queryForList("select REP_ID, PROMOTER_NAME from " + table(t)
				+ " where STATUS = '0' and EXT = 'admin' order by MAIN_PROMOTER_SEQ_NUM");
		assertEquals(2, rows.size());
		assertEquals(REP, rows.get(0).get("REP_ID"));
		assertEquals("张三", rows.get(1).get("PROMOTER_NAME"));
		// KEEP must appear exactly once, so the fetch neither deletes nor duplicates the status-2
		// row.
		assertEquals(1, (int) jdbc.queryForObject("select count(*) from " + table(t) + " where REP_ID = 'KEEP'", Integer.class));
	}

	@Test
	public void aRefusedDataServiceCallGivesTheErrorAndWritesNothing() throws Exception {
		String t = promoterTemplate();
		row(t, "", "", "0", "admin", "0", "OLD", "9", "旧数据", "10");
		String url = ApplicationContext.getInstance().param.getString("dataservice.http");
		// Points dataservice.http at a local port with no listener to force a connection failure.
		// The finally block puts the saved value back so later tests reach the configured service.
		ApplicationContext.getInstance().param.put("dataservice.http", "http://127.0.0.1:1/rds_rdw/dataservice");
		try {
			call("/inputQuery/get_table_def.do", "templateId", t);
			fail("no error");
		} catch (Exception e) {
			// The expected message sits on the cause of what the call throws.
			assertEquals("调用DataService服务器错误。", e.getCause().getMessage());
		} finally {
			ApplicationContext.getInstance().param.put("dataservice.http", url);
		}
		// queryForObject fails unless exactly one row matches, so this also proves the failed
		// fetch added no rows.
		assertEquals("OLD", jdbc.queryForObject("select REP_ID from " + table(t), String.class));
	}

	@Test
	public void reviewerHistoryAndScheduleLists() throws Exception {
		String t = promoterTemplate();
		// dropTemplates does not clean t_tmpcheck_user, so it is cleared here before the insert
		// and again in finally.
		jdbc.update("delete from t_tmpcheck_user where f_tmp_id = ?", t);
		jdbc.update("insert into t_tmpcheck_user (id, f_tmp_id, f_org_code, f_user_id, f_flow_level, f_status) values (?, ?, '000000', 'admin', '1', '1')",
				t, t);
		jdbc.update("insert into t_input_examine (f_exam_id, f_tmp_id, f_d_date, f_d_org, f_op_date, f_op_user_name, f_status)"
				+ " values (?, ?, '2024-05-31', '000000', now(), '管理员', 14)", t, t);
		jdbc.update("insert into t_scheduling (id, type, post_num, temp_id, exame_id) values (?, '2', 1, ?, ?)", t, t, t);
		try {
			List<?> checks = json(call("/inputQuery/get_tmpcheck_list.do", "templ", t, "page", "1", "limit", "10"), List.class);
			assertEquals(1, checks.size());
			assertEquals("一级审核", ((Map<?, ?>) checks.get(0)).get("checkLevel"));
			assertEquals("1", call("/inputQuery/get_tmpcheck_list_rows.do", "templ", t));

			// The status filter goes in as a parenthesized list, and status 14 is expected under
			// the 已入库 label.
			List<?> history = json(call("/inputQuery/get_examine_history_list.do", "status", "(14)", "date", "2024-05-31"), List.class);
			assertEquals(1, history.size());
			assertEquals("已入库", ((Map<?, ?>) history.get(0)).get("status"));
			assertEquals("E出资人", ((Map<?, ?>) history.get(0)).get("templateName"));
			jdbc.update("insert into t_input_examine (f_exam_id, f_tmp_id, f_d_date, f_d_org, f_op_date, f_op_user_name, f_status)"
					+ " values (?, ?, '2024-05-31', '000000', now(), '管理员', 14)", t + "2", t);
			// With a second matching examine row, page 2 at limit 1 holds exactly one row.
			assertEquals(1, json(call("/inputQuery/get_examine_history_list.do", "status", "(14)", "date", "2024-05-31", "page", "2",
					"limit", "1"), List.class).size());

			List<?> schedule = json(call("/inputQuery/get_schedule_list.do", "templ", "E出资人", "date", "2024-05-31", "page", "1",
					"limit", "10"), List.class);
			assertEquals(1, schedule.size());
			assertEquals("已入库", ((Map<?, ?>) schedule.get(0)).get("scheStatus"));
		} finally {
			jdbc.update("delete from t_tmpcheck_user where f_tmp_id = ?", t);
		}
	}

	@Test
	public void packageDataGrid() throws Exception {
		String t = promoterTemplate();
		jdbc.update("insert into t_input_examine (f_exam_id, f_tmp_id, f_status) values (?, ?, 10)", t, t);
		String key = row(t, "2024-05-31", "000000", "10", "admin", "0", REP, "1", "出资人", "20");
		// Only this row is tied to the examine record through F_EXAM_ID. The OTHER row shares its
		// status and date but not the link, so querydatarows must return 1.
		jdbc.update("update " + table(t) + " set F_EXAM_ID = ? where HIDE_ID = ?", t, key);
		row(t, "2024-05-31", "000000", "10", "admin", "0", "OTHER", "1", "别的包", "20");

		Map<?, ?> def = json(call("/inputQuery/get_table_def_exam.do", "id", t), Map.class);
		// Six columns, which is two more than the four template fields.
		assertEquals(6, ((List<?>) def.get("columns")).size());
		assertEquals("1", call("/inputQuery/querydatarows.do", "id", t));
		Map<?, ?> r = (Map<?, ?>) json(call("/inputQuery/querydata.do", "id", t, "page", "1", "limit", "10"), List.class).get(0);
		assertEquals("出资人", r.get("PROMOTER_NAME"));
		// Stored codes come back as labels: status 10 as 审核通过 and data flag 0 as 导入.
		assertEquals("审核通过", r.get("STATUS"));
		assertEquals("导入", r.get("F_DATA_FLAG"));
	}
}
