/*
 * Covers the basic-information form of a case. makeCase makes database T5BA linked to BASIC and
 * case T5BA1, and cleanUp removes them. The edit page reports op "add" until the case has a row.
 * After that it reports op "update" with the row, the item ID and the list of rows. A hospital
 * number is required on both add and update.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltavik.pojo.LcLungCancerBasic;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.MvcResult;

public class LcLungCancerBasicControllerTest extends LcTestBase {

	private static final String OK = "{\"rs_code\":0,\"success\":true,\"message\":\"\"}";

	@Before
	public void makeCase() {
		newDb("T5BA", BASIC);
		newBl("T5BA1", "T5BA", "admin", "0");
	}

	@After
	public void cleanUp() {
		dropBl("T5BA1");
		dropDb("T5BA");
	}

	@Test
	public void addThenEditTheNewestRow() throws Exception {
		// No basic row exists yet, so the page opens in add mode.
		assertEquals("add", edit().getRequest().getAttribute("op"));

		assertEquals(OK, call("/lcLungCancerBasic/addLcLungCancerBasic.do", "blId", "T5BA1", "hospitalNum", "ZY001", "name", "张三"));
		MvcResult page = edit();
		assertEquals("/rwa/jsp/lcLungCancerBasic/lcLungCancerBasicEdit.jsp", page.getResponse().getForwardedUrl());
		assertEquals("update", page.getRequest().getAttribute("op"));
		// itemId is BASIC, the only item linked to T5BA.
		assertEquals(BASIC, page.getRequest().getAttribute("itemId"));
		LcLungCancerBasic row = (LcLungCancerBasic) page.getRequest().getAttribute("lcLungCancerBasic");
		assertEquals("ZY001", row.getHospitalNum());
		// One add gives a basicList of one row.
		assertEquals(1, ((List<?>) page.getRequest().getAttribute("basicList")).size());

		assertEquals(OK, call("/lcLungCancerBasic/updateLcLungCancerBasic.do", "id", row.getId(), "blId", "T5BA1",
				"hospitalNum", "ZY002", "name", "张三", "sex", "男"));
		assertEquals("男", jdbc.queryForObject("select SEX from LC_LUNG_CANCER_BASIC where ID = ?", String.class, row.getId()));
		// The page query filtered by hospitalNum "ZY002" finds the row, so the filter sees the
		// updated value.
		assertTrue(call("/lcLungCancerBasic/queryLcLungCancerBasicPage.do", "page", "1", "limit", "10", "hospitalNum", "ZY002")
				.contains(row.getId()));
	}

	@Test
	public void hospitalNumberIsRequired() throws Exception {
		// Without hospitalNum, add returns success false with the message "住院号不能为空!" and inserts
		// nothing.
		String body = call("/lcLungCancerBasic/addLcLungCancerBasic.do", "blId", "T5BA1", "name", "李四");
		assertTrue(body, body.contains("\"success\":false") && body.contains("住院号不能为空!"));
		assertEquals(0, count());

		// A row is added first so that an empty number can be tried on update. The update is
		// refused with the same message, and ZY009 stays stored.
		call("/lcLungCancerBasic/addLcLungCancerBasic.do", "blId", "T5BA1", "hospitalNum", "ZY009");
		String id = jdbc.queryForObject("select ID from LC_LUNG_CANCER_BASIC where BL_ID = 'T5BA1'", String.class);
		body = call("/lcLungCancerBasic/updateLcLungCancerBasic.do", "id", id, "blId", "T5BA1", "hospitalNum", "");
		assertTrue(body, body.contains("住院号不能为空!"));
		assertEquals("ZY009", jdbc.queryForObject("select HOSPITAL_NUM from LC_LUNG_CANCER_BASIC where ID = ?", String.class, id));
	}

	private MvcResult edit() throws Exception {
		return run(session, "/lcLungCancerBasic/lcLungCancerBasicEdit.do", "blId", "T5BA1");
	}

	private int count() {
		return jdbc.queryForObject("select count(*) from LC_LUNG_CANCER_BASIC where BL_ID = 'T5BA1'", Integer.class);
	}
}
