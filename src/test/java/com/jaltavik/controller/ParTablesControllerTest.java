/*
 * A single test walks every row of JOBS in turn. It builds each URL from the prefix and its
 * capitalised form, and each row's text value is "T3-" plus the prefix. Every assertion message
 * carries the prefix, so a failure names the table. cleanUp deletes the "T3" rows from each table
 * in the RISKDM schema by its text column.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

/** The parameter tables from /parOperationriskMap to /parSpecificProvisionRatio: each parameter table through its list page, edit page, add, update, page query and delete. */
public class ParTablesControllerTest extends LcTestBase {

	private static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";

	/** url prefix, table, text property and column checked, one numeric property and a value for it */
	private static final String[][] JOBS = {
			{ "parOperationriskMap", "PAR_OPERATIONRISK_MAP", "incmTypCd", "INCM_TYP_CD", "cptlDir", "1" },
			{ "parCapitalMap", "PAR_CAPITAL_MAP", "typCd", "TYP_CD", "cptlDir", "-1" },
			{ "parCheckacctRange", "PAR_CHECKACCT_RANGE", "acctNo", "ACCT_NO", "subjLvl", "2" },
			{ "parCountryRating", "PAR_COUNTRY_RATING", "cntyAreaCd", "CNTY_AREA_CD", "extnGrad", "3" },
			{ "parDataCheckRulesInt", "PAR_DATA_CHECK_RULES_INT", "fieldNm", "FIELD_NM", "chckRulNo", "7" },
			{ "parDataCheckRulesOrg", "PAR_DATA_CHECK_RULES_ORG", "fieldNm", "FIELD_NM", "chckRulNo", "8" },
			{ "parExposureOthersMap", "PAR_EXPOSURE_OTHERS_MAP", "expsAcctNo", "EXPS_ACCT_NO", "expsIdnt", "9" },
			{ "parExposuresourceDivide", "PAR_EXPOSURESOURCE_DIVIDE", "acctNo", "ACCT_NO", "lineDivsNo", "3" },
			{ "parLoanScope", "PAR_LOAN_SCOPE", "acctNo", "ACCT_NO", "cmputMthd", "2" },
			{ "parProvisionRatio", "PAR_PROVISION_RATIO", "fivLvlClsfCd", "FIV_LVL_CLSF_CD", "prprPlan", "0.25" },
			{ "parSpecificProvisionRatio", "PAR_SPECIFIC_PROVISION_RATIO", "fivLvlClsfCd", "FIV_LVL_CLSF_CD", "prprPlan", "0.5" } };

	@After
	public void cleanUp() {
		for (String[] j : JOBS) {
			jdbc.update("delete from RISKDM." + j[1] + " where " + j[3] + " like 'T3%'");
		}
	}

	@Test
	public void eachParameterTableJob() throws Exception {
		for (String[] j : JOBS) {
			// e capitalises the first letter of the prefix; for example, parLoanScope becomes
			// ParLoanScope, giving /parLoanScope/addParLoanScope.do.
			String p = j[0], e = Character.toUpperCase(p.charAt(0)) + p.substring(1);
			assertEquals(p, "/rwa/jsp/" + p + "/" + p + "List.jsp", run(session, "/" + p + "/" + p + "List.do").getResponse().getForwardedUrl());
			// startDt is sent only on add; the update sends just the ID, the text property and the
			// numeric property.
			assertEquals(p, OK, call("/" + p + "/add" + e + ".do", j[2], "T3-" + p, j[4], j[5], "startDt", "2024-01-01"));
			// The ID is generated, and it is found by the text value, which is unique per table
			// since it contains the prefix.
			String id = jdbc.queryForObject("select ID from RISKDM." + j[1] + " where " + j[3] + " = ?", String.class, "T3-" + p);

			MvcResult edit = run(session, "/" + p + "/" + p + "Edit.do", "id", id, "op", "update");
			assertEquals(p, "/rwa/jsp/" + p + "/" + p + "Edit.jsp", edit.getResponse().getForwardedUrl());
			// The edit page puts the row under an attribute named after the prefix.
			assertNotNull(p, edit.getRequest().getAttribute(p));

			assertEquals(p, OK, call("/" + p + "/update" + e + ".do", "id", id, j[2], "T3-" + p + "-2", j[4], j[5]));
			assertEquals(p, "T3-" + p + "-2", jdbc.queryForObject("select " + j[3] + " from RISKDM." + j[1] + " where ID = ?", String.class, id));
			String page = call("/" + p + "/query" + e + "Page.do", "page", "1", "limit", "1000");
			// Only the numeric property's JSON key is checked, not how its value is written.
			assertTrue(p, page.contains("T3-" + p + "-2") && page.contains("\"" + j[4] + "\":" ));

			assertEquals(p, OK, call("/" + p + "/delete.do", "id", id));
			// Each table must have no row left with that ID before the loop moves to the next
			// table.
			assertEquals(p, 0, (int) jdbc.queryForObject("select count(*) from RISKDM." + j[1] + " where ID = ?", Integer.class, id));
		}
	}
}
