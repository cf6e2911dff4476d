/*
 * Drives the three timer jobs by calling them directly: each test seeds t_scheduling or
 * t_input_examine rows through jdbc, calls excute or sendXmlReport once, then reads the job rows,
 * the template's data table and, through ds, the target tables. A job row starts at type '1' with
 * post_num 0; after one run a pushed row's job is expected at type '2', and post_num counts the
 * attempt whether it worked or not. Target keys written by these tests start with E_T, which the
 * @After step relies on to remove them.
 */
package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;

import com.bralemex.framework.web.util.BaseController;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** The timer jobs (scheduled in the Spring XML) pushing approved rows through the DataService, and the ESB resend. */
public class SchedulingControllerTest extends InputServicesTestBase {

	@Autowired
	private SchedulingController scheduling;
	@Autowired
	private ExameSchedulingController exameScheduling;
	@Autowired
	private XmlSchedulingController xmlScheduling;

	/**
	 * Deletes by the E_T prefix used for the target keys here, so rows pushed in one test do not
	 * carry over into the next; JUnit runs it even when an assertion failed.
	 */
	@After
	public void dropPushed() {
		ds.update("delete from PAM_LN_PARAM where PARAM_ID like 'E_T%'");
		ds.update("delete from CUST_RATING_ADJ where CUST_ID like 'E_T%'");
	}

	/**
	 * Adds a pending job for one data row: the id is the row key plus 's', type '1' with post_num
	 * 0, table_id holds the row key and temp_id and table_name tie it to the template and its data
	 * table.
	 */
	private String schedule(String templateId, String exam, String rowKey) {
		String id = rowKey + "s";
		jdbc.update("insert into t_scheduling (id, type, post_num, temp_id, exame_id, table_id, table_name) values (?, '1', 0, ?, ?, ?, ?)",
				id, templateId, exam, rowKey, table(templateId));
		return id;
	}

	@Test
	public void pushMarksThePushedRowDoneAndCountsTheFailedOne() throws Exception {
		String t = template("E入库", "LNS", "PAM_LN_PARAM", "1", "PARAM_ID:varchar", "PARAM_NAME:varchar", "PARAM_RATE:number",
				"EFF_DATE:date");
		String good = row(t, "2024-06-30", "000000", "10", "admin", "0", "E_T1", "测试利率", "3.5", "2024-06-30");
		// This row's push is expected to fail: its job stays at type '1' and its row at status
		// '10', yet post_num still goes to 1.
		String bad = row(t, "2024-06-30", "000000", "10", "admin", "0", "E_T2_LONGER_THAN_THE_TARGET", "超长", "1", "2024-06-30");
		String goodJob = schedule(t, "x", good);
		String badJob = schedule(t, "x", bad);

		// One run handles both pending jobs.
		scheduling.excute();

		Map<String, Object> done = jdbc.queryForMap("select type, post_num from t_scheduling where id = ?", goodJob);
		assertEquals("2", done.get("type"));
		assertEquals(1, ((Number) done.get("post_num")).intValue());
		// The pushed data row moves from status '10', given to row(), to '14'.
		assertEquals("14", jdbc.queryForObject("select STATUS from " + table(t) + " where HIDE_ID = ?", String.class, good));
		Map<String, Object> pushed = ds.queryForMap("select PARAM_NAME, PARAM_RATE, EFF_DATE from PAM_LN_PARAM where PARAM_ID = 'E_T1'");
		assertEquals("测试利率", pushed.get("PARAM_NAME"));
		// compareTo rather than equals, because BigDecimal.equals also compares scale, so 3.5 and
		// 3.50 would differ.
		assertEquals(0, new java.math.BigDecimal("3.5").compareTo((java.math.BigDecimal) pushed.get("PARAM_RATE")));
		assertEquals("2024-06-30", pushed.get("EFF_DATE").toString());

		Map<String, Object> failed = jdbc.queryForMap("select type, post_num from t_scheduling where id = ?", badJob);
		assertEquals("1", failed.get("type"));
		assertEquals(1, ((Number) failed.get("post_num")).intValue());
		assertEquals("10", jdbc.queryForObject("select STATUS from " + table(t) + " where HIDE_ID = ?", String.class, bad));
	}

	@Test
	public void supplementaryRowUpdatesTheTargetAfterKeepingABackup() throws Exception {
		// Seeds the existing target row that the supplementary push must overwrite.
		ds.update("insert into PAM_LN_PARAM (PARAM_ID, PARAM_NAME, PARAM_RATE, EFF_DATE) values ('E_T3', '旧利率', 1.25, '2020-01-01')");
		String t = template("E补录", "LNS", "PAM_LN_PARAM", "1", "PARAM_ID:varchar", "PARAM_NAME:varchar", "PARAM_RATE:number",
				"EFF_DATE:date");
		// The sixth row() argument is '1' here against '0' in the first test; with it the run is
		// expected to update E_T3 in place.
		String job = schedule(t, "x", row(t, "2024-06-30", "000000", "10", "admin", "1", "E_T3", "新利率", "2.5", "2024-06-30"));

		scheduling.excute();

		assertEquals("2", jdbc.queryForObject("select type from t_scheduling where id = ?", String.class, job));
		Map<String, Object> pushed = ds.queryForMap("select PARAM_NAME, PARAM_RATE from PAM_LN_PARAM where PARAM_ID = 'E_T3'");
		assertEquals("新利率", pushed.get("PARAM_NAME"));
		assertEquals(0, new java.math.BigDecimal("2.5").compareTo((java.math.BigDecimal) pushed.get("PARAM_RATE")));
		// The old target values are expected back in the template's own data table, as a row with
		// STATUS 'b' and F_DATA_FLAG '2', not in PAM_LN_PARAM.
		Map<String, Object> backup = jdbc.queryForMap("select PARAM_NAME, F_DATA_FLAG from " + table(t) + " where STATUS = 'b'");
		assertEquals("旧利率", backup.get("PARAM_NAME"));
		assertEquals("2", backup.get("F_DATA_FLAG"));
	}

	@Test
	public void supplementaryRowWithoutAKeyLeavesTheOtherTargetRowsAlone() throws Exception {
		ds.update("insert into PAM_LN_PARAM (PARAM_ID, PARAM_NAME, PARAM_RATE, EFF_DATE) values ('E_T5', '其他利率', 1.25, '2020-01-01')");
		String t = template("E无键补录", "LNS", "PAM_LN_PARAM", "1", "PARAM_NAME:varchar", "PARAM_RATE:number");
		// Clears the primary-key flag on every field of this template, so the pushed row has no
		// column to match target rows on.
		jdbc.update("update t_input_templ_field set f_pri_key = '0' where f_tmp_id = ?", t);
		schedule(t, "x", row(t, "2024-06-30", "000000", "10", "admin", "1", "新利率", "2.5"));

		scheduling.excute();

		// With no key to match on, the update must not touch other target rows, so E_T5 keeps its
		// old name.
		assertEquals("其他利率", ds.queryForObject("select PARAM_NAME from PAM_LN_PARAM where PARAM_ID = 'E_T5'", String.class));
	}

	@Test
	public void approvedPackageWithNothingLeftToPushIsStored() throws Exception {
		String t = template("E审核入库", "CRM", "CUST_RATING_ADJ", "1", "CUST_ID:varchar");
		jdbc.update("insert into t_input_examine (f_exam_id, f_tmp_id, f_status) values (?, ?, 10)", t, t);
		jdbc.update("insert into t_input_examine (f_exam_id, f_tmp_id, f_status) values (?, ?, 10)", t + "w", t);
		// A pending job whose exame_id is t+'w', not t; the assertions below expect package t to
		// reach 14 while t+'w' stays at 10.
		jdbc.update("insert into t_scheduling (id, type, post_num, temp_id, exame_id) values (?, '1', 0, ?, ?)", t, t, t + "w");

		exameScheduling.excute();

		assertEquals(14, (int) jdbc.queryForObject("select f_status from t_input_examine where f_exam_id = ?", Integer.class, t));
		assertEquals(10, (int) jdbc.queryForObject("select f_status from t_input_examine where f_exam_id = ?", Integer.class, t + "w"));
	}

	@Test
	public void packageWithoutReviewIsPushedThenStored() throws Exception {
		// Fourth argument '0' here; the package submitted from it is expected at status 12, where
		// inputListControllerTest, with '1', expects 4.
		String t = template("E无需审核", "CRM", "CUST_RATING_ADJ", "0", "CUST_ID:varchar", "CUST_NAME:varchar");
		row(t, "2024-07-31", "0001", "2", "admin", "0", "E_T4", "免审");
		assertEquals(BaseController.success(), call("/inputList/submitexam.do", "templateId", t, "date", "2024-07-31", "org1", "0001"));
		String exam = jdbc.queryForObject("select f_exam_id from t_input_examine where f_tmp_id = ?", String.class, t);
		assertEquals(12, (int) jdbc.queryForObject("select f_status from t_input_examine where f_exam_id = ?", Integer.class, exam));

		// The row push runs first and writes E_T4 into CUST_RATING_ADJ; the package job then is
		// expected to move the package from 12 to 14.
		scheduling.excute();
		exameScheduling.excute();

		assertEquals("免审", ds.queryForObject("select CUST_NAME from CUST_RATING_ADJ where CUST_ID = 'E_T4'", String.class));
		assertEquals(14, (int) jdbc.queryForObject("select f_status from t_input_examine where f_exam_id = ?", Integer.class, exam));
	}

	@Test
	public void failedEsbMessageIsResentAndItsReplyLogged() throws Exception {
		// nanoTime keeps the log id distinct between runs, since both log tables are keyed by it.
		String id = "e_resend_" + System.nanoTime();
		String req = "<?xml version=\"1.0\" encoding=\"GBK\"?><ROOT><esbServiceName>UUS1013T</esbServiceName><ReqSvcHeader>"
				+ "<tranCode>001013</tranCode></ReqSvcHeader><SvcBody><domainId>e_resend</domainId><operType>1</operType></SvcBody></ROOT>";
		jdbc.update("insert into t_xml_report_input_log (f_log_id, f_tran_code, f_report_content) values (?, '001013', ?)", id, req);
		// The output log holds a failing return code for the stored request; sendXmlReport is
		// expected to resend it and overwrite the code with the reply's, 000000000000.
		jdbc.update("insert into t_xml_report_output_log (f_log_id, f_return_code) values (?, '000000000001')", id);
		try {
			xmlScheduling.sendXmlReport();
			assertEquals("000000000000", jdbc.queryForObject("select f_return_code from t_xml_report_output_log where f_log_id = ?",
					String.class, id));
		} finally {
			// Done in finally because the @After step only clears the target tables, so these log
			// rows would otherwise stay behind after a failure.
			jdbc.update("delete from t_xml_report_output_log where f_log_id = ?", id);
			jdbc.update("delete from t_xml_report_input_log where f_log_id = ?", id);
		}
	}
}
