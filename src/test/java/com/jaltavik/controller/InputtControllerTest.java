/*
 * Checks the spreadsheet built by the history export. Each test fetches the export for a case and
 * reads column B of the second sheet. makeCase builds case T5EX1 with two basic rows, one CT row
 * and one tumour-marker row, and leaves case T5EX2 with no item rows. The filled case shows which
 * row the export reads and where each field lands. The empty case shows that fields without data
 * still get an empty string cell. cleanUp drops each case's item rows and the case before the
 * database and its links.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class InputtControllerTest extends LcTestBase {

	@Before
	public void makeCase() {
		newDb("T5EX", BASIC, ZL, CT);
		newBl("T5EX1", "T5EX", "admin", "0");
		newBl("T5EX2", "T5EX", "admin", "0");
		String basic = "insert into LC_LUNG_CANCER_BASIC (ID, BL_ID, CREATE_DATE, CREATE_TIME, HOSPITAL_NUM, NAME, SEX, EXAMINE_IDEA)"
				+ " values (?, 'T5EX1', ?, '080000', ?, ?, '女', '复查')";
		// The two basic rows differ only in date, hospital number and name, so getting "ZY-NEW"
		// back shows the export takes the row with the later CREATE_DATE (20240301 over 20240101).
		jdbc.update(basic, "T5EXB1", "20240101", "ZY-OLD", "旧");
		jdbc.update(basic, "T5EXB2", "20240301", "ZY-NEW", "王五");
		jdbc.update("insert into LC_LUNG_CANCER_IMAGE_CT (ID, BL_ID, CREATE_DATE, CREATE_TIME, CHECKDATE, CTCHECKPART, REPORTCONTENT)"
				+ " values ('T5EXC1', 'T5EX1', '20240302', '090000', '2024-03-02', '左肺', '未见异常')");
		jdbc.update("insert into LC_LUNG_CANCER_CLINICAL_TUMOUR (ID, BL_ID, CREATE_DATE, CREATE_TIME, CHECKDATE, CEA, CYFRA21_1, CA199)"
				+ " values ('T5EXT1', 'T5EX1', '20240303', '090000', '2024-03-03', '5.1', '2.2', '30')");
	}

	@After
	public void cleanUp() {
		dropBl("T5EX1");
		dropBl("T5EX2");
		dropDb("T5EX");
	}

	@Test
	public void exportFillsTheTemplateFromTheNewestRows() throws Exception {
		HSSFSheet sheet = export("T5EX1");
		assertEquals("ZY-NEW", cell(sheet, 1));
		assertEquals("王五", cell(sheet, 4));
		assertEquals("女", cell(sheet, 16));
		assertEquals("复查", cell(sheet, 18));
		assertEquals("2024-03-02", cell(sheet, 20));
		assertEquals("左肺", cell(sheet, 21));
		// Row 22 sits between filled CT fields, but the CT insert leaves its source unset, so the
		// export writes an empty string rather than leaving the cell absent.
		assertEquals("", cell(sheet, 22));
		assertEquals("未见异常", cell(sheet, 23));
		assertEquals("5.1", cell(sheet, 26));
		assertEquals("2.2", cell(sheet, 29));
		assertEquals("30", cell(sheet, 33));
		// Rows 0 and 19 are not written by the export, so their column B cell stays null, unlike
		// empty fields, which hold "".
		assertNull(sheet.getRow(0).getCell(1));
		assertNull(sheet.getRow(19).getCell(1));
	}

	@Test
	public void aCaseWithoutItemRowsExportsBlankValues() throws Exception {
		HSSFSheet sheet = export("T5EX2");
		assertEquals("", cell(sheet, 1));
		assertEquals("", cell(sheet, 26));
	}

	private HSSFSheet export(String blid) throws Exception {
		MockHttpServletResponse r = mvc.perform(req(session, "/inputs/history_query_export_data.do", "blid", blid)).andReturn().getResponse();
		assertEquals("application/vnd.ms-excel", r.getContentType());
		// Sheet index 1 is the second sheet, the one the export fills; the first sheet is not
		// checked.
		return new HSSFWorkbook(new ByteArrayInputStream(r.getContentAsByteArray())).getSheetAt(1);
	}

	private String cell(HSSFSheet sheet, int row) {
		// Reads only column B as text; a row the template lacks throws a NullPointerException
		// here.
		return sheet.getRow(row).getCell(1).getStringCellValue();
	}
}
