package com.common.util;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 导出Excel模板：第一行为表头，第二行为结束行文字（数据插在其前）
 */
public class ExportExcel {

	public void exportExcels(String sheetTitle, String[] headers, String endText, OutputStream out,
			String datePattern) throws IOException {
		HSSFWorkbook workbook = new HSSFWorkbook();
		try {
			HSSFSheet sheet = workbook.createSheet(sheetTitle);
			HSSFRow row = sheet.createRow(0);
			for (int i = 0; i < headers.length; i++) {
				row.createCell(i).setCellValue(headers[i]);
				sheet.setColumnWidth(i, 20 * 256);
			}
			sheet.createRow(1).createCell(0).setCellValue(endText);
			workbook.write(out);
		} finally {
			workbook.close();
			out.close();
		}
	}
}
