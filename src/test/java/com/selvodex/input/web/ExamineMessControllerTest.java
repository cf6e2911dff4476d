/*
 * Seeds two examine rows with status 1 and one with status 4 for a fresh template. It then picks
 * that template out of the JSON count list and checks its name and a count of 2, so the status-4
 * row must not be counted.
 */
package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** /examin_mess/test.do: pending-review counts per template. */
public class ExamineMessControllerTest extends InputServicesTestBase {

	@Test
	public void pendingCountsPerTemplate() throws Exception {
		String t = template("E待审", "LNS", "PAM_LN_PARAM", "1", "PARAM_ID:varchar");
		for (int i = 0; i < 2; i++) {
			jdbc.update("insert into t_input_examine (f_exam_id, f_tmp_id, f_status) values (?, ?, 1)", t + i, t);
		}
		jdbc.update("insert into t_input_examine (f_exam_id, f_tmp_id, f_status) values (?, ?, 4)", t + "x", t);
		List<?> counts = json(call("/examin_mess/test.do"), List.class);
		Map<?, ?> mine = null;
		for (Object o : counts) {
			if (t.equals(((Map<?, ?>) o).get("tempId")))
				mine = (Map<?, ?>) o;
		}
		assertEquals("E待审", mine.get("tempName"));
		assertEquals(2, ((Number) mine.get("counts")).intValue());
	}
}
