/*
 * Exercises the /input data-entry review controller end to end through MockMvc under the /rds_web
 * context path. Before each test makeTemplate creates a scratch data table, writes an .xls
 * template file, and registers a template with two fields, admin's organisation link and three
 * role permissions, then logs admin in; dropRows removes all of it afterwards. Most tests import a
 * generated sheet through importSheet, which returns the new review package id, then drive review
 * actions and check status codes in both t_input_examine and the data table. JSON replies are
 * parsed with Jackson and read through get, ok and ids.
 */
package com.selrovan.input.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;

import com.bralemex.framework.exception.ErrorMessage;
import com.bralemex.framework.web.WebTestBase;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.util.DigestUtils;

/** The data-entry review jobs of /input, from template pick-lists to import, review, grids and export. */
public class InputControllerTest extends WebTestBase {

	/**
	 * Every MockMvc request built here puts this prefix both in the URL and as the context path.
	 */
	private static final String CTX = "/rds_web";
	private static final String TPL = "DT7TPL";
	private static final String TABLE = "t_templ_dt7test";
	private static final String ROLE = "DT7ROLE";
	private static final String ORG = "DT7ORG1";
	/**
	 * End marker text: it is stored as the template's f_end_text and written into the template
	 * file, and an import stops at the sheet row holding it.
	 */
	private static final String END = "（请于本行前插入行）";

	private MockHttpSession admin;
	private final ObjectMapper json = new ObjectMapper();

	@Before
	public void makeTemplate() throws Exception {
		// F1 and F2 receive the two template fields; the other columns are filled by import and
		// review, for example STATUS, EXT (the importing user), VERIFY_PERSON, F_EXAM_ID and
		// HIDE_ID.
		jdbc.execute("create table if not exists " + TABLE + " (F_D_DATE varchar2(100), F_D_ORG varchar2(100),"
				+ " F1 varchar2(50), F2 varchar2(20), F_TEMP_ID varchar2(32) not null primary key, F_EXAM_ID varchar2(100),"
				+ " STATUS varchar2(50), ENTER_PERSON varchar2(50), VERIFY_PERSON varchar2(50), CREATE_DATE varchar2(50),"
				+ " CHECK_DATE varchar2(50), EXT varchar2(50), TYPE varchar2(50), CATEGORY varchar2(50), HIDE_ID varchar2(50),"
				+ " F_BACK_CAUSE varchar2(500), F_DATA_FLAG varchar2(1))");
		// The file's path is stored in f_path, and download_templ.do is expected to return this
		// file's sheet.
		File xls = File.createTempFile("dt7", ".xls");
		xls.deleteOnExit();
		FileOutputStream out = new FileOutputStream(xls);
		// The template sheet has a header row and then the end marker, which the download test
		// reads back at row 1, column 0.
		out.write(sheet(new String[] { "名称", "金额" }, new String[] { END }));
		out.close();
		// f_check_flow is '2', and the review tests expect two pass steps (status 4 to 6, then 6
		// to 10); f_start_col 1 to f_end_col 2 cover the two fields.
		jdbc.update("insert into t_input_template (f_tmp_id, f_tmp_name, f_table_name, f_check_flow, f_user_id, f_type,"
				+ " f_category, f_path, f_end_text, f_sheet, f_start_row, f_start_col, f_end_col)"
				+ " values (?, 'D7模板', ?, '2', 'admin', 'DT7SYS', '', ?, ?, 1, 2, 1, 2)", TPL, TABLE, xls.getPath(), END);
		// f_col ties each field to a sheet column: F1 to column 1 and F2 to column 2.
		jdbc.update("insert into t_input_templ_field (f_id, f_tmp_id, f_name, f_field_name, f_type, f_width, f_col)"
				+ " values ('DT7F1', ?, '名称', 'F1', 'VARCHAR2', 50, 1), ('DT7F2', ?, '金额', 'F2', 'NUMBER', 20, 2)", TPL, TPL);
		// This link makes ORG the organisation that get_tmp_user.do returns for admin.
		jdbc.update("insert into t_tmp_user (id, template_id, user_id, org_code) values ('DT7TU', ?, 'admin', ?)", TPL, ORG);
		// Grants ROLE permissions 0, 1 and 2 on the template; a check for permission 3 therefore
		// answers "0".
		for (String p : new String[] { "0", "1", "2" }) {
			jdbc.update("insert into t_template_param (f_id, f_template_id, f_role_id, f_permission) values (?, ?, ?, ?)",
					"DT7P" + p, TPL, ROLE, p);
		}
		jdbc.update("insert into t_user_template_info (f_id, f_user_id, f_role_id, f_org_code) values ('DT7UI', 'admin', ?, ?)",
				ROLE, ORG);
		admin = loginAdmin();
	}

	@After
	public void dropRows() {
		// Exam records are found through their packages, so they must be deleted before
		// t_input_examine.
		jdbc.update("delete from t_input_exam_record where f_exam_id in (select f_exam_id from t_input_examine where f_tmp_id = ?)", TPL);
		jdbc.update("delete from t_input_examine where f_tmp_id = ?", TPL);
		jdbc.update("delete from t_scheduling where temp_id = ?", TPL);
		jdbc.update("delete from t_input_batch_edit where f_tmp_id = ?", TPL);
		jdbc.execute("drop table if exists " + TABLE);
		jdbc.update("delete from t_input_templ_field where f_tmp_id = ?", TPL);
		jdbc.update("delete from t_input_template where f_tmp_id = ?", TPL);
		jdbc.update("delete from t_tmp_user where template_id = ?", TPL);
		jdbc.update("delete from t_template_param where f_template_id = ?", TPL);
		// Also removes DT7UI2 from the reviewer test; the next line removes users made by user(),
		// whose names start with dt7.
		jdbc.update("delete from t_user_template_info where f_id like 'DT7%'");
		jdbc.update("delete from t_user where f_user_id like 'dt7%'");
	}

	// /input/get_all_templ.do, get_templ.do, get_org_permission.do, get_tmp_user.do: template pick-lists and permissions

	@Test
	public void templatePickListsFollowTheUsersLinks() throws Exception {
		assertTrue(ids(get(admin, "/input/get_all_templ.do")).contains(TPL));
		assertTrue(ids(get(admin, "/input/get_all_templ.do", "type", "DT7SYS")).contains(TPL));
		assertFalse(ids(get(admin, "/input/get_all_templ.do", "type", "OTHER")).contains(TPL));
		assertTrue(ids(get(admin, "/input/get_all_permission_templ.do", "permission", "1")).contains(TPL));
		assertTrue(ids(get(admin, "/input/get_setcheck_templ.do")).contains(TPL));
		assertEquals(TPL, get(admin, "/input/get_templ.do", "id", TPL).get("id").asText());
		// get_org_permission.do answers "1" when the role linked to the organisation holds the
		// asked permission and "0" otherwise.
		assertEquals("1", call(admin, "/input/get_org_permission.do", "templateId", TPL, "dOrg", ORG, "permission", "1"));
		assertEquals("0", call(admin, "/input/get_org_permission.do", "templateId", TPL, "dOrg", ORG, "permission", "3"));
		assertEquals(ORG, call(admin, "/input/get_tmp_user.do", "tmpId", TPL));
	}

	// /input/save_examine.do, get_examine.do, update_examine.do: review packages

	@Test
	public void aSavedPackageIsReadByIdTemplateAndBatch() throws Exception {
		// The package is saved with an explicit id, status 4 and refuse 0, and is then read back
		// by id, by template and by batch (template, date, organisation).
		assertTrue(ok(call(admin, "/input/save_examine.do", "id", "DT7E1", "templateId", TPL, "dDate", "20260101", "dOrg", ORG,
				"status", "4", "opUserCode", "admin", "refuse", "0")));
		assertEquals("4", get(admin, "/input/get_examine.do", "id", "DT7E1").get("status").asText());
		assertEquals(1, get(admin, "/input/get_examine_by_templ.do", "templateId", TPL).size());
		assertEquals("DT7E1", get(admin, "/input/get_examine_by_batch.do", "templateId", TPL, "dDate", "20260101", "dOrg", ORG)
				.get(0).get("id").asText());
		// Saving a package also writes one history record for it.
		assertEquals(1, get(admin, "/input/query_examine_record.do", "examId", "DT7E1", "page", "1", "limit", "10").size());
		assertTrue(ok(call(admin, "/input/update_examine.do", "id", "DT7E1", "templateId", TPL, "dDate", "20260101", "dOrg", ORG,
				"status", "6", "opUserCode", "admin", "memo", "改")));
		assertEquals("6", get(admin, "/input/get_examine.do", "id", "DT7E1").get("status").asText());
	}

	// /input/upload_data_file.do, export_data.do, download_templ.do: import, export, download

	@Test
	public void anImportedSheetBecomesAReviewPackage() throws Exception {
		// With typeFlag "2" an import creates a package at status 4 with refuse "0", tags both
		// data rows with STATUS 4 and EXT admin, and writes one history record.
		String examId = importSheet("20260101", row("甲", "12.5"), row("乙", "3"));
		Map<String, Object> exam = jdbc.queryForMap("select f_status, f_refuse, f_d_date, f_d_org, f_op_user_code from t_input_examine where f_exam_id = ?", examId);
		assertEquals(4, ((Number) exam.get("f_status")).intValue());
		assertEquals("0", exam.get("f_refuse"));
		assertEquals("20260101", exam.get("f_d_date"));
		assertEquals(ORG, exam.get("f_d_org"));
		assertEquals("admin", exam.get("f_op_user_code"));
		assertEquals(2, count("select count(*) from " + TABLE + " where F_EXAM_ID = ? and STATUS = '4' and EXT = 'admin'", examId));
		assertEquals(1, count("select count(*) from t_input_exam_record where f_exam_id = ?", examId));
	}

	@Test
	public void theImportStopsAtTheEndTextAndCutsLongRows() throws Exception {
		// Sheet rows: header, 甲, a blank row, 乙 with an extra third cell, the end marker, then 丙.
		// The reported count of 2 means the blank row is skipped and nothing after the marker is
		// read, and F2 of 乙 shows the extra cell was dropped.
		MvcResult r = upload(sheet(new String[] { "名称", "金额" }, row("甲", "1"), row("", ""), row("乙", "2", "多余"),
				new String[] { END }, row("丙", "3")), "20260102", "2");
		assertNull(r.getRequest().getAttribute("error"));
		assertEquals("2", r.getRequest().getAttribute("rows"));
		assertEquals(0, count("select count(*) from " + TABLE + " where F1 = '丙'"));
		assertEquals("2", jdbc.queryForObject("select F2 from " + TABLE + " where F1 = '乙'", String.class));
	}

	@Test
	public void anImportWithoutDateOrExcelFileIsRefused() throws Exception {
		// An empty date is refused with the error attribute empty_date before anything is written.
		MvcResult r = upload(sheet(new String[] { "名称", "金额" }, row("甲", "1")), "", "2");
		assertEquals("empty_date", r.getRequest().getAttribute("error"));
		// Built by hand because upload always sends d.xls as an Excel file; a .txt upload is
		// refused with an error starting not_excel_file.
		r = mvc.perform(fileUpload(CTX + "/input/upload_data_file.do").file(new MockMultipartFile("file1", "d.txt", "text/plain", new byte[1]))
				.contextPath(CTX).session(admin).param("date", "20260101").param("org1", ORG).param("templ", TPL)).andReturn();
		assertTrue(String.valueOf(r.getRequest().getAttribute("error")).startsWith("not_excel_file"));
		assertEquals(0, count("select count(*) from " + TABLE));
	}

	@Test
	public void aDraftImportReplacesTheUsersEarlierDraft() throws Exception {
		// typeFlag "1" saves a draft: the second import replaces admin's first one, leaves a
		// single batch-edit row with f_status '1', and creates no review package.
		upload(sheet(new String[] { "名称", "金额" }, row("旧", "1")), "20260103", "1");
		upload(sheet(new String[] { "名称", "金额" }, row("新", "2"), row("新2", "3")), "20260103", "1");
		assertEquals(2, count("select count(*) from " + TABLE + " where STATUS = '2' and F_D_DATE = '20260103'"));
		assertEquals(0, count("select count(*) from " + TABLE + " where F1 = '旧'"));
		assertEquals(1, count("select count(*) from t_input_batch_edit where f_tmp_id = ? and f_status = '1'", TPL));
		assertEquals(0, count("select count(*) from t_input_examine where f_tmp_id = ?", TPL));
	}

	@Test
	public void exportAndTemplateDownloadAreExcelFiles() throws Exception {
		String examId = importSheet("20260104", row("甲", "12.5"));
		// Export takes the date in dashed form and returns a workbook with a header row, with cell
		// values written as text, so 12.5 reads back as the string "12.5".
		HSSFSheet s = xls(run(admin, "/input/export_data.do", "templ", TPL, "date", "2026-01-04", "org1", ORG, "id", examId)
				.getResponse().getContentAsByteArray());
		assertEquals("名称", s.getRow(0).getCell(0).getStringCellValue());
		assertEquals("12.5", s.getRow(1).getCell(1).getStringCellValue());
		s = xls(run(admin, "/input/download_templ.do", "id", TPL).getResponse().getContentAsByteArray());
		assertEquals(END, s.getRow(1).getCell(0).getStringCellValue());
	}

	// /input/pass_examine1.do, pass_examines.do, reject_examines.do, cancel_task.do, compile_data.do: review actions

	@Test
	public void passGoesUpOneLevelAndTheLastPassQueuesTheRows() throws Exception {
		String examId = importSheet("20260105", row("甲", "1"), row("乙", "2"));
		// type 1 moves the package from 4 to 6 and queues nothing. Repeating the call with the old
		// status 4 is refused, so the status sent must match the stored one.
		assertTrue(ok(call(admin, "/input/pass_examine1.do", "id", examId, "status", "4", "type", "1", "templateId", TPL)));
		assertEquals("6", status(examId));
		assertEquals(0, count("select count(*) from t_scheduling where exame_id = ?", examId));
		assertFalse(ok(call(admin, "/input/pass_examine1.do", "id", examId, "status", "4", "type", "1", "templateId", TPL)));
		// The last level (type 2, from 6) sets status 10, marks both rows verified by admin, and
		// queues one t_scheduling row for each data row, two here.
		assertTrue(ok(call(admin, "/input/pass_examine1.do", "id", examId, "status", "6", "type", "2", "templateId", TPL)));
		assertEquals("10", status(examId));
		assertEquals(2, count("select count(*) from " + TABLE + " where F_EXAM_ID = ? and STATUS = '10' and VERIFY_PERSON = 'admin'", examId));
		assertEquals(2, count("select count(*) from t_scheduling where exame_id = ? and type = '1' and post_num = 0", examId));
		// A package at status 10 cannot be passed further.
		assertFalse(ok(call(admin, "/input/pass_examine1.do", "id", examId, "status", "10", "type", "4", "templateId", TPL)));
	}

	@Test
	public void theOldSinglePassMovesThePackageUpALevelAndTheLastQueuesTheRows() throws Exception {
		String examId = importSheet("20260113", row("甲", "1"));
		// The older endpoint takes no status parameter but follows the same two steps: 4 to 6 with
		// no queueing, then 6 to 10 with one row queued.
		assertTrue(ok(call(admin, "/input/pass_examine.do", "id", examId, "type", "1", "templateId", TPL)));
		assertEquals("6", status(examId));
		assertEquals(0, count("select count(*) from t_scheduling where temp_id = ?", TPL));
		assertTrue(ok(call(admin, "/input/pass_examine.do", "id", examId, "type", "2", "templateId", TPL)));
		assertEquals("10", status(examId));
		assertEquals(1, count("select count(*) from t_scheduling where exame_id = ? and type = '1'", examId));
	}

	@Test
	public void bulkPassQueuesRowsOnlyAtTheLastLevel() throws Exception {
		String e1 = importSheet("20260106", row("甲", "1"));
		String e2 = importSheet("20260107", row("乙", "2"));
		// ids and status are parallel comma lists, each status being the one currently stored for
		// the package in the same position.
		assertTrue(ok(call(admin, "/input/pass_examines.do", "ids", e1 + "," + e2, "status", "4,4")));
		assertEquals("6", status(e1));
		assertEquals("6", status(e2));
		assertEquals(0, count("select count(*) from t_scheduling where temp_id = ?", TPL));
		assertFalse(ok(call(admin, "/input/pass_examines.do", "ids", e1, "status", "4")));
		assertTrue(ok(call(admin, "/input/pass_examines.do", "ids", e1, "status", "6")));
		assertEquals("10", status(e1));
		// Only e1 reached the last level, so exactly one scheduling row exists for the template,
		// from e1's single data row.
		assertEquals(1, count("select count(*) from t_scheduling where temp_id = ?", TPL));
		assertEquals(1, count("select count(*) from t_scheduling where exame_id = ?", e1));
	}

	@Test
	public void rejectGoesBackOneLevelOnceAndResubmitReopensThePackage() throws Exception {
		String examId = importSheet("20260108", row("甲", "1"));
		call(admin, "/input/pass_examine1.do", "id", examId, "status", "4", "type", "1", "templateId", TPL);
		// A reject from status 6 returns the package to 4 and sets f_refuse to "1"; a second
		// reject and a pass are both refused while that flag is set.
		assertTrue(ok(call(admin, "/input/reject_examines.do", "id", examId, "backCause", "错了", "templateId", TPL)));
		assertEquals("4", status(examId));
		assertEquals("1", jdbc.queryForObject("select f_refuse from t_input_examine where f_exam_id = ?", String.class, examId));
		assertEquals("1", call(admin, "/input/querydatarows.do", "id", examId));
		assertFalse(ok(call(admin, "/input/reject_examines.do", "id", examId, "backCause", "再", "templateId", TPL)));
		assertFalse(ok(call(admin, "/input/pass_examine1.do", "id", examId, "status", "4", "type", "1", "templateId", TPL)));
		// While the package is refused, the query page forwards to the repair page; after
		// repeat_submit it is reopened for passing, and the page forwards to the exam page
		// instead.
		assertTrue(run(admin, "/input/condition_query_ui.do", "id", examId, "templateId", TPL).getResponse().getForwardedUrl()
				.startsWith("/selvodex/examine/repair_data.jsp?examId=" + examId));
		assertTrue(ok(call(admin, "/input/repeat_submit.do", "examId", examId)));
		assertTrue(ok(call(admin, "/input/pass_examine1.do", "id", examId, "status", "4", "type", "1", "templateId", TPL)));
		assertEquals("6", status(examId));
		assertTrue(run(admin, "/input/condition_query_ui.do", "id", examId, "templateId", TPL).getResponse().getForwardedUrl()
				.startsWith("/selvodex/examine/exam_data.jsp?examId=" + examId));
		assertEquals(4, get(admin, "/input/query_examine_record.do", "examId", examId, "page", "1", "limit", "10").size());
	}

	@Test
	public void onlyTheEnteringUserCancelsARejectedPackage() throws Exception {
		String examId = importSheet("20260109", row("甲", "1"));
		// Cancelling a package that has not been rejected is refused, and after a reject only
		// admin, who entered it, may cancel it, which sets package and rows to status 16.
		assertFalse(ok(call(admin, "/input/cancel_task.do", "id", examId, "templateId", TPL)));
		call(admin, "/input/reject_examines.do", "id", examId, "backCause", "错", "templateId", TPL);
		assertFalse(ok(call(user("dt7other"), "/input/cancel_task.do", "id", examId, "templateId", TPL)));
		assertTrue(ok(call(admin, "/input/cancel_task.do", "id", examId, "templateId", TPL)));
		assertEquals("16", status(examId));
		assertEquals(1, count("select count(*) from " + TABLE + " where F_EXAM_ID = ? and STATUS = '16'", examId));
	}

	@Test
	public void aCorrectionWritesOnlyTheNamedRow() throws Exception {
		String examId = importSheet("20260110", row("甲", "1"), row("乙", "2"));
		// HIDE_ID identifies a single data row; compile_data.do takes it as id and the new values
		// under the field names, and keeps the row's date, status and package.
		String hideId = jdbc.queryForObject("select HIDE_ID from " + TABLE + " where F1 = '甲'", String.class);
		assertTrue(ok(call(admin, "/input/compile_data.do", "templateId", TPL, "id", hideId, "F1", "甲改", "F2", "9")));
		Map<String, Object> row = jdbc.queryForMap("select F1, F2, F_D_DATE, STATUS, F_EXAM_ID from " + TABLE + " where HIDE_ID = ?", hideId);
		assertEquals("甲改", row.get("F1"));
		assertEquals("9", row.get("F2"));
		assertEquals("20260110", row.get("F_D_DATE"));
		assertEquals("4", row.get("STATUS"));
		assertEquals(examId, row.get("F_EXAM_ID"));
		assertEquals("2", jdbc.queryForObject("select F2 from " + TABLE + " where F1 = '乙'", String.class));
	}

	// /input/get_tab.do, get_exma_tab.do, query_examine.do: review grids

	@Test
	public void theReviewGridsListPendingFinishedAndHistory() throws Exception {
		String examId = importSheet("20260111", row("甲", "1"));
		JsonNode tab = get(admin, "/input/get_tab.do", "templ", TPL, "status", "1");
		// The returned url has no leading slash and already holds a query string, so "/" is
		// prepended and paging is appended with "&".
		JsonNode pending = get(admin, "/" + tab.get("url").asText() + "&page=1&limit=10");
		assertEquals(1, pending.size());
		assertEquals(examId, pending.get(0).get("id").asText());
		assertEquals("一级审核", pending.get(0).get("statusStr").asText());
		// query_examine_rows.do counts packages in a tab: one pending at the first level, none at
		// the second.
		assertEquals("1", call(admin, "/input/query_examine_rows.do", "template", TPL, "status", "1"));
		assertEquals("0", call(admin, "/input/query_examine_rows.do", "template", TPL, "status", "2"));
		call(admin, "/input/pass_examine1.do", "id", examId, "status", "4", "type", "1", "templateId", TPL);
		call(admin, "/input/pass_examine1.do", "id", examId, "status", "6", "type", "2", "templateId", TPL);
		// After both passes the package appears in the finished tab, filtered by date, and its
		// rowsurl count is 1.
		tab = get(admin, "/input/get_exma_tab.do", "status", "4", "date", "20260111");
		assertEquals(java.util.Arrays.asList(examId), ids(get(admin, "/" + tab.get("url").asText() + "&page=1&limit=10")));
		assertEquals("1", call(admin, "/" + tab.get("rowsurl").asText()));
		tab = get(admin, "/input/get_exma_tab.do", "status", "4");
		assertTrue(ids(get(admin, "/" + tab.get("url").asText() + "&page=1&limit=100")).contains(examId));
		// Three history records: one from the import and one from each of the two passes.
		assertEquals("3", call(admin, "/input/query_examine_record_rows.do", "examId", examId));
	}

	@Test
	public void aReviewerSeesOnlyPackagesOfHisLevelAndOrganisation() throws Exception {
		// The reviewer holds permission 1 through DT7R1 at ORG, so of the three packages only
		// DT7E1 (ORG, status 4) is listed; DT7E2 has another organisation and DT7E3 a later
		// status.
		MockHttpSession reviewer = user("dt7rev");
		jdbc.update("insert into t_user_template_info (f_id, f_user_id, f_role_id, f_org_code) values ('DT7UI2', 'dt7rev', 'DT7R1', ?)", ORG);
		jdbc.update("insert into t_template_param (f_id, f_template_id, f_role_id, f_permission) values ('DT7PR1', ?, 'DT7R1', '1')", TPL);
		examine("DT7E1", ORG, "4");
		examine("DT7E2", "DT7ORG2", "4");
		examine("DT7E3", ORG, "6");
		assertEquals(java.util.Arrays.asList("DT7E1"),
				ids(get(reviewer, "/input/query_examine.do", "template", TPL, "status", "0", "page", "1", "limit", "10")));
		assertEquals("1", call(reviewer, "/input/query_examine_rows.do", "template", TPL, "status", "0"));
		jdbc.update("delete from t_template_param where f_id = 'DT7PR1'");
	}

	// /input/get_status*.do, get_next_status.do, get_prev_status.do: review-status dictionary

	@Test
	public void theStatusDictionaryStepsAndRefusesPastItsEnds() throws Exception {
		// Type 2 has seven status entries. For type 1 the first code is 1 and the last is 16, and
		// code 4 steps to 6 forward and 3 back; stepping past either end throws.
		assertEquals(7, get(admin, "/input/get_status_by_type.do", "type", "2").size());
		assertEquals("9,10", get(admin, "/input/get_status.do", "id", "4").get("opration").asText());
		assertEquals(4, get(admin, "/input/get_status_by_code.do", "type", "1", "code", "4").get("code").asInt());
		assertEquals(1, get(admin, "/input/get_status_first.do", "type", "1").get("code").asInt());
		assertEquals(16, get(admin, "/input/get_status_last.do", "type", "1").get("code").asInt());
		assertEquals(4, get(admin, "/input/get_status_other.do", "type", "1").get("code").asInt());
		assertEquals(6, get(admin, "/input/get_next_status.do", "type", "1", "code", "4").get("code").asInt());
		assertEquals(3, get(admin, "/input/get_prev_status.do", "type", "1", "code", "4").get("code").asInt());
		assertRefused("is_last_step", "/input/get_next_status.do", "type", "1", "code", "16");
		assertRefused("is_first_step", "/input/get_prev_status.do", "type", "1", "code", "1");
	}

	// /input/get_table_def.do, querydata.do: package data grid

	@Test
	public void thePackageGridPagesItsRows() throws Exception {
		String examId = importSheet("20260112", row("甲", "1"), row("乙", "2"), row("丙", "3"));
		// The definition's url points at querydata.do for this package, and column 2 is HIDE_ID
		// after the two fields.
		JsonNode def = get(admin, "/input/get_table_def.do", "id", examId);
		assertEquals("input/querydata.do?id=" + examId, def.get("url").asText());
		assertEquals("F1", def.get("columns").get(0).get("name").asText());
		assertEquals("HIDE_ID", def.get("columns").get(2).get("name").asText());
		// Three rows at limit 2 leave exactly one row on page 2.
		JsonNode page = get(admin, "/input/querydata.do", "id", examId, "page", "2", "limit", "2");
		assertEquals(1, page.size());
		assertTrue(page.get(0).has("HIDE_ID"));
		assertEquals("3", call(admin, "/input/querydatarows.do", "id", examId));
	}

	// /input/get_backups_def.do, get_table_backups.do: backup data grid

	@Test
	public void theBackupGridShowsTheUsersBackupRowsThroughItsOwnUrls() throws Exception {
		// Backup rows are inserted directly with F_DATA_FLAG '2'; EXT names the owner, two rows
		// for admin and one for another user.
		for (String[] r : new String[][] { { "B1", "备份甲", "admin" }, { "B2", "备份乙", "admin" }, { "B3", "别人", "other" } }) {
			jdbc.update("insert into " + TABLE + " (F_TEMP_ID, F1, F2, STATUS, EXT, HIDE_ID, F_DATA_FLAG, F_D_ORG) values (?, ?, '1', 'b', ?, ?, '2', ?)",
					"DT7" + r[0], r[1], r[2], "DT7H" + r[0], ORG);
		}
		assertEquals("CREATE_DATE", get(admin, "/input/get_backups_def.do", "tempId", TPL).get("columns").get(2).get("name").asText());
		// sqlString is a SQL condition sent as a parameter; with it, admin's backup list holds
		// only 备份乙.
		JsonNode def = get(admin, "/input/get_table_backups.do", "templateId", TPL, "sqlString", "F1 like '%乙%'", "status", "0",
				"typeflag", "query");
		JsonNode rows = get(admin, "/" + def.get("url").asText() + "&page=1&limit=10");
		assertEquals(1, rows.size());
		assertEquals("备份乙", rows.get(0).get("F1").asText());
		assertEquals("1", call(admin, "/" + def.get("rowsurl").asText()));
		// With an empty condition the count is 2, meaning only admin's own backup rows are
		// counted.
		assertEquals("2", call(admin, "/input/backupsquerydatarows.do", "template", TPL, "userId", "admin", "typeflag", "query", "sqlString", ""));
		// The history export takes the condition URL-encoded, and the result is a header row plus
		// the one matching row.
		HSSFSheet s = xls(run(admin, "/input/history_query_export_data.do", "templ", TPL,
				"sqlString", URLEncoder.encode("F1 like '%甲%'", "UTF-8")).getResponse().getContentAsByteArray());
		assertEquals(2, s.getPhysicalNumberOfRows());
		assertEquals("备份甲", s.getRow(1).getCell(0).getStringCellValue());
	}

	// helpers

	private String importSheet(String date, String[]... rows) throws Exception {
		// Puts the header row in front of the given data rows so the sheet matches the template
		// layout.
		String[][] all = new String[rows.length + 1][];
		all[0] = new String[] { "名称", "金额" };
		System.arraycopy(rows, 0, all, 1, rows.length);
		MvcResult r = upload(sheet(all), date, "2");
		assertNull(r.getRequest().getAttribute("error"));
		// queryForObject needs exactly one package for the template and date, which is why each
		// test imports under its own date.
		return jdbc.queryForObject("select f_exam_id from t_input_examine where f_tmp_id = ? and f_d_date = ?", String.class, TPL, date);
	}

	/**
	 * Sends the sheet as multipart part file1 named d.xls, for ORG and TPL as admin; the
	 * controller reports problems through the error request attribute.
	 */
	private MvcResult upload(byte[] xls, String date, String typeFlag) throws Exception {
		return mvc.perform(fileUpload(CTX + "/input/upload_data_file.do").file(new MockMultipartFile("file1", "d.xls", "application/vnd.ms-excel", xls))
				.contextPath(CTX).session(admin).param("date", date).param("org1", ORG).param("templ", TPL).param("typeFlag", typeFlag))
				.andReturn();
	}

	/**
	 * Varargs shorthand that lets sheet rows be written inline.
	 */
	private static String[] row(String... cells) {
		return cells;
	}

	/**
	 * Builds an in-memory .xls workbook with one sheet in which every cell holds a string.
	 */
	private static byte[] sheet(String[]... rows) throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet s = wb.createSheet("Sheet1");
		for (int i = 0; i < rows.length; i++) {
			HSSFRow r = s.createRow(i);
			for (int j = 0; j < rows[i].length; j++) {
				r.createCell(j).setCellValue(rows[i][j]);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		wb.close();
		return out.toByteArray();
	}

	/**
	 * Parses downloaded bytes as an .xls workbook and returns its first sheet.
	 */
	private static HSSFSheet xls(byte[] bytes) throws Exception {
		return new HSSFWorkbook(new ByteArrayInputStream(bytes)).getSheetAt(0);
	}

	/**
	 * Inserts a review package directly, dated by the database's sysdate(), with the status stored
	 * as a number and refuse '0'.
	 */
	private void examine(String id, String org, String status) {
		jdbc.update("insert into t_input_examine (f_exam_id, f_tmp_id, f_d_date, f_d_org, f_op_date, f_op_user_code, f_op_user_name, f_status, f_refuse)"
				+ " values (?, ?, '20260201', ?, sysdate(), 'admin', '管理员', ?, '0')", id, TPL, org, Integer.valueOf(status));
	}

	/**
	 * Creates an active user whose stored password is the MD5 hex of the name written twice, then
	 * logs in with the name as both user name and password.
	 */
	private MockHttpSession user(String name) throws Exception {
		jdbc.update("insert into t_user (f_user_id, f_name, f_caption, f_password, f_status) values (?, ?, ?, ?, '1')", name, name, name,
				DigestUtils.md5DigestAsHex((name + name).getBytes("UTF-8")));
		return login(name, name);
	}

	private String status(String examId) {
		return jdbc.queryForObject("select f_status from t_input_examine where f_exam_id = ?", String.class, examId);
	}

	private int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	/**
	 * fail throws an AssertionError, which is not an Exception, so it escapes the catch; only a
	 * call that throws with an ErrorMessage cause carrying the expected code passes.
	 */
	private void assertRefused(String code, String url, String... params) throws Exception {
		try {
			run(admin, url, params);
			fail(url);
		} catch (Exception e) {
			assertTrue(e.getCause() instanceof ErrorMessage);
			assertEquals(code, e.getCause().getMessage());
		}
	}

	private JsonNode get(MockHttpSession s, String url, String... params) throws Exception {
		return json.readTree(call(s, url, params));
	}

	/**
	 * Reads the success flag that action endpoints put in their JSON reply.
	 */
	private boolean ok(String result) throws Exception {
		return json.readTree(result).get("success").asBoolean();
	}

	/**
	 * Collects the id field of each element in reply order, so comparisons against a list also
	 * check the order.
	 */
	private static List<String> ids(JsonNode list) {
		List<String> ids = new ArrayList<String>();
		for (JsonNode n : list) {
			ids.add(n.get("id").asText());
		}
		return ids;
	}
}
