/*
 * Covers the data-entry side: the grid of a user's template rows, submitting a date's rows for
 * review, the batch list, and the single-row update. Rows come from the base class's row helper,
 * whose fourth and fifth arguments are the status and the owning user. The tests check that only
 * admin's rows at status 2 are picked up, that someone else's rows are left untouched, and that a
 * submit with nothing to send writes nothing.
 */
package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralemex.framework.web.util.BaseController;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** /inputList/get_inpuData_list.do: the data-entry grid of the user's rows, submit for review, the single-row update. */
public class inputListControllerTest extends InputServicesTestBase {

	@Test
	public void gridSubmitAndDataEntryList() throws Exception {
		String t = template("E录入列表", "LNS", "PAM_LN_PARAM", "1", "PARAM_ID:varchar", "PARAM_NAME:varchar");
		String mine = row(t, "2024-01-31", "0001", "2", "admin", "0", "P1", "名称1");
		row(t, "2024-01-31", "0001", "2", "admin", "0", "P2", "名称2");
		String other = row(t, "2024-01-31", "0001", "2", "someone", "0", "P3", "他人");

		Map<?, ?> def = json(call("/inputList/get_inputListTemp_def.do", "templateId", t, "status", "2"), Map.class);
		// Six columns for a two-field template, so the definition adds four columns beyond the
		// template's fields.
		assertEquals(6, ((List<?>) def.get("columns")).size());
		assertTrue(((String) def.get("url")).startsWith("inputList/queryTempData.do?template=" + t));

		// The count is 2 though three rows exist: the row owned by someone is not counted, and
		// paging does not limit it.
		assertEquals("2", call("/inputList/querytempdatarows.do", "template", t, "status", "2", "date", "2024-01-31"));
		List<?> rows = json(call("/inputList/queryTempData.do", "template", t, "status", "2", "page", "1", "limit", "1"), List.class);
		assertEquals(1, rows.size());
		assertEquals("P1", ((Map<?, ?>) rows.get(0)).get("PARAM_ID"));

		assertEquals(BaseController.success(), call("/inputList/submitexam.do", "templateId", t, "date", "2024-01-31", "org1", "0001"));
		// Submitting puts one exam id on admin's two status-2 rows and moves them to 4, and the
		// examine row to 4; someone's row keeps status 2.
		String exam = jdbc.queryForObject("select F_EXAM_ID from " + table(t) + " where HIDE_ID = ?", String.class, mine);
		assertEquals("4", jdbc.queryForObject("select STATUS from " + table(t) + " where HIDE_ID = ?", String.class, mine));
		assertEquals(4, (int) jdbc.queryForObject("select f_status from t_input_examine where f_exam_id = ?", Integer.class, exam));
		assertEquals(2, (int) jdbc.queryForObject("select count(*) from " + table(t) + " where F_EXAM_ID = ?", Integer.class, exam));
		assertEquals("2", jdbc.queryForObject("select STATUS from " + table(t) + " where HIDE_ID = ?", String.class, other));

		assertEquals("1", call("/inputList/get_inputData_list_rows.do", "templ", t));
		Map<?, ?> batch = (Map<?, ?>) json(call("/inputList/get_inpuData_list.do", "templ", t, "page", "1", "limit", "10"), List.class).get(0);
		assertEquals("2024-01-31", batch.get("date"));
		assertEquals("E录入列表", batch.get("templateName"));
		assertEquals("2", batch.get("status"));
	}

	@Test
	public void submitWithNothingToSubmitIsRefused() throws Exception {
		String t = template("E空提交", "LNS", "PAM_LN_PARAM", "0", "PARAM_ID:varchar");
		// The only row is already at status 4, so there is nothing left to submit.
		row(t, "2024-02-29", "0001", "4", "admin", "0", "P1");
		String body = call("/inputList/submitexam.do", "templateId", t, "date", "2024-02-29", "org1", "0001");
		assertEquals(BaseController.error("没有可提交的数据！"), body);
		// The refusal writes neither an examine row nor a batch-edit row.
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from t_input_examine where f_tmp_id = ?", Integer.class, t));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from t_input_batch_edit where f_tmp_id = ?", Integer.class, t));
	}

	@Test
	public void oneRowUpdateChangesOnlyEditableFieldsOfOwnRow() throws Exception {
		String t = template("E单行修改", "LNS", "PAM_LN_PARAM", "1", "PARAM_ID:varchar", "PARAM_NAME:varchar");
		String mine = row(t, "2024-03-31", "0001", "2", "admin", "0", "P1", "旧名");
		String other = row(t, "2024-03-31", "0001", "2", "someone", "0", "P2", "他人");

		// PARAM_ID is sent as X but expected to stay P1 while PARAM_NAME changes; the reply is
		// checked only for 'true'.
		String ok = call("/inputList/update_mysql_one_datas.do", "templateId", t, "id", mine, "PARAM_ID", "X", "PARAM_NAME", "新名");
		assertTrue(ok, ok.contains("true"));
		Map<String, Object> r = jdbc.queryForMap("select PARAM_ID, PARAM_NAME from " + table(t) + " where HIDE_ID = ?", mine);
		assertEquals("P1", r.get("PARAM_ID"));
		assertEquals("新名", r.get("PARAM_NAME"));

		// Editing a row owned by someone else is refused and leaves its values unchanged.
		String refused = call("/inputList/update_mysql_one_datas.do", "templateId", t, "id", other, "PARAM_NAME", "改他人");
		assertTrue(refused, refused.contains("无权修改"));
		assertEquals("他人", jdbc.queryForObject("select PARAM_NAME from " + table(t) + " where HIDE_ID = ?", String.class, other));

		// getrealcolumn returns each column keyed by name, carrying its stored value and its
		// isEdit flag.
		Map<?, ?> cols = json(call("/inputList/getrealcolumn.do", "templateId", t, "lineId", mine), Map.class);
		assertEquals("新名", ((Map<?, ?>) cols.get("PARAM_NAME")).get("value"));
		assertEquals("1", ((Map<?, ?>) cols.get("PARAM_ID")).get("isEdit"));
	}
}
