/*
 * Creates an input template from the field dictionary and checks what creation leaves behind: the
 * t_input_template row, its four field rows, a data table with no rows, an Excel file on disk that
 * the download endpoint serves, and the refusal of a second template of the same name. A second
 * test checks that get_templ.do lists a template the user reaches through a role and leaves out
 * one without a role assignment.
 */
package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralemex.framework.web.util.BaseController;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** /template/find_templ.do and /template/new_templates.do: a new input template from the source-field dictionary, with its data table and Excel file. */
public class TemplateControllerTest extends InputServicesTestBase {

	@Test
	public void newTemplateFromTheDictionary() throws Exception {
		List<?> tables = json(call("/template/find_templ.do", "type", "x"), List.class);
		assertTrue(tables.toString(), tables.toString().contains("贷款参数表"));
		assertEquals(4, json(call("/template/find_examine_level.do", "type", "x"), List.class).size());
		List<?> fields = json(call("/template/get_templ_table_field.do", "id", "1"), List.class);
		assertEquals("不可编辑", ((Map<?, ?>) fields.get(0)).get("isEdit"));

		String name = "E新模板" + System.nanoTime();
		// Field ids are joined with ',/@'; dictionary table 1 is expected to yield a template of
		// type LNS on PAM_LN_PARAM.
		assertEquals(BaseController.success(), call("/template/new_templates.do", "fieldIds", "1,/@2,/@3,/@4", "newTemplateName", name,
				"tableId", "1", "type", "x", "examineLevel", "1"));
		Map<String, Object> t = jdbc.queryForMap("select f_tmp_id, f_table_name, f_type, f_base_table, f_check_flow, f_path"
				+ " from t_input_template where f_tmp_name = ?", name);
		adopt((String) t.get("f_tmp_id"));
		assertEquals("LNS", t.get("f_type"));
		assertEquals("PAM_LN_PARAM", t.get("f_base_table"));
		assertEquals("1", t.get("f_check_flow"));
		assertEquals(4, (int) jdbc.queryForObject("select count(*) from t_input_templ_field where f_tmp_id = ?", Integer.class, t.get("f_tmp_id")));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from " + t.get("f_table_name") + " where PARAM_ID is not null", Integer.class));
		File xls = new File((String) t.get("f_path"));
		assertTrue(xls.getPath(), xls.length() > 0);
		assertTrue(call("/input/download_templ.do", "id", (String) t.get("f_tmp_id")).length() > 0);
		// The Excel file is deleted here by hand.
		xls.delete();

		// Same name with other fields and level: the name alone causes the refusal, and no second
		// template row is written.
		String again = call("/template/new_templates.do", "fieldIds", "1", "newTemplateName", name, "tableId", "1", "type", "x",
				"examineLevel", "0");
		assertEquals(BaseController.error("该模板名已存在，请重新输入！"), again);
		assertEquals(1, (int) jdbc.queryForObject("select count(*) from t_input_template where f_tmp_name = ?", Integer.class, name));
	}

	@Test
	public void templatesOfTheUsersRoles() throws Exception {
		String mine = template("E我的模板", "LNS", "PAM_LN_PARAM", "0", "PARAM_ID:varchar");
		String other = template("E他人模板", "LNS", "PAM_LN_PARAM", "0", "PARAM_ID:varchar");
		// Only mine gets a permission row for e_role, and admin is linked to that role at org
		// 000000.
		jdbc.update("insert into t_template_param (f_id, f_template_id, f_role_id, f_permission, f_name) values (?, ?, 'e_role', '0', 'e_role')", mine, mine);
		jdbc.update("insert into t_user_template_info (f_id, f_user_id, f_role_id, f_org_code) values (?, 'admin', 'e_role', '000000')", mine);
		try {
			String body = call("/template/get_templ.do");
			assertTrue(body.contains(mine));
			assertTrue(!body.contains(other));
		} finally {
			// Only the user link is removed here; the t_template_param row stays.
			jdbc.update("delete from t_user_template_info where f_id = ?", mine);
		}
	}
}
