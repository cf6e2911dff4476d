/*
 * Creates a template with check flow 2 and finds it in the catalogue under the 二级审核 label. It
 * saves role permissions twice and checks both the stored and the listed permissions. It then
 * deletes the template through the endpoint and confirms its template and permission rows are
 * gone.
 */
package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralemex.framework.web.util.BaseController;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** /templateservice/querytempalate.do: the template catalogue and the roles' permissions on a template. */
public class NewTemplatesControllerTest extends InputServicesTestBase {

	@Test
	public void catalogueAndRolePermissions() throws Exception {
		String t = template("E目录模板", "LNS", "PAM_LN_PARAM", "2", "PARAM_ID:varchar");
		List<?> found = json(call("/templateservice/querytempalate.do", "name", "E目录模板", "page", "1", "limit", "10"), List.class);
		assertEquals("二级审核", ((Map<?, ?>) found.get(0)).get("checkFlowName"));

		assertEquals(BaseController.success(), call("/templateservice/saveOrUpdateTemplate.do", "roleIds", "admin", "tmpId", t, "checks", "0,1"));
		// The second save sends only "1", yet two rows remain and both 0 and 1 are listed. So this
		// save neither drops 0 nor stores 1 a second time.
		assertEquals(BaseController.success(), call("/templateservice/saveOrUpdateTemplate.do", "roleIds", "admin", "tmpId", t, "checks", "1"));
		assertEquals(2, (int) jdbc.queryForObject("select count(*) from t_template_param where f_template_id = ?", Integer.class, t));
		List<?> perms = json(call("/templateservice/getTemplateParam.do", "id", t), List.class);
		assertTrue(perms.contains("0") && perms.contains("1"));
		assertEquals("2", call("/templateservice/querytempalaterowss.do", "id", t));

		assertEquals(BaseController.success(), call("/templateservice/deletetemplate.do", "id", t));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from t_input_template where f_tmp_id = ?", Integer.class, t));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from t_template_param where f_template_id = ?", Integer.class, t));
	}
}
