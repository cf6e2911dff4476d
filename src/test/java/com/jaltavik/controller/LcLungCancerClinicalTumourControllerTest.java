/*
 * Covers the tumour-marker form of a case. The edit page opens in add mode for the new case. After
 * an add, it returns the stored row in update mode with the values sent, such as cyfra211 "1.1".
 * An update by the row's ID then changes CEA. makeCase and cleanUp build and remove database T5ZL
 * linked to ZL and case T5ZL1.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;

import com.jaltavik.pojo.LcLungCancerClinicalTumour;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

public class LcLungCancerClinicalTumourControllerTest extends LcTestBase {

	private static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";

	@Before
	public void makeCase() {
		newDb("T5ZL", ZL);
		newBl("T5ZL1", "T5ZL", "admin", "0");
	}

	@After
	public void cleanUp() {
		dropBl("T5ZL1");
		dropDb("T5ZL");
	}

	@Test
	public void addThenUpdateTheMarkers() throws Exception {
		assertEquals("add", edit().getRequest().getAttribute("op"));
		assertEquals(OK, call("/lcLungCancerClinicalTumour/addLcLungCancerClinicalTumour.do", "blId", "T5ZL1",
				"checkdate", "2024-03-01", "cea", "3.2", "cyfra211", "1.1"));

		MvcResult page = edit();
		assertEquals("/rwa/jsp/lcLungCancerClinicalTumour/lcLungCancerClinicalTumourEdit.jsp", page.getResponse().getForwardedUrl());
		assertEquals("update", page.getRequest().getAttribute("op"));
		LcLungCancerClinicalTumour row = (LcLungCancerClinicalTumour) page.getRequest().getAttribute("lcLungCancerClinicalTumour");
		assertEquals("1.1", row.getCyfra211());

		// The update sends id, blId, checkdate and cea only, and the CEA column is checked to hold
		// "4.0".
		assertEquals(OK, call("/lcLungCancerClinicalTumour/updateLcLungCancerClinicalTumour.do", "id", row.getId(), "blId", "T5ZL1",
				"checkdate", "2024-03-01", "cea", "4.0"));
		assertEquals("4.0", jdbc.queryForObject("select CEA from LC_LUNG_CANCER_CLINICAL_TUMOUR where ID = ?", String.class, row.getId()));
	}

	private MvcResult edit() throws Exception {
		return run(session, "/lcLungCancerClinicalTumour/lcLungCancerClinicalTumourEdit.do", "blId", "T5ZL1");
	}
}
