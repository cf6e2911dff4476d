/*
 * Fills an .xls template with one record fetched by free-form SQL and writes the workbook to an
 * output stream. historyExportData opens the template, calls queryData and then exportData, and
 * closes the template afterwards. exportData writes values into the template's second sheet
 * through setcell, using only the first result row.
 */
package com.jaltavik.service.impl;

import com.common.service.impl.BaseServiceImpl;
import com.common.util.StreamToolsUtil;
import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.logger.service.LogService;
import com.bralemex.mybaits.freesql.dao.FreeSqlDAO;
import com.jaltavik.service.InputtService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("inputtService")
public class InputtServiceImpl extends BaseServiceImpl implements InputtService {

	@Autowired
	private LogService logService;

	@Autowired
	private FreeSqlDAO sqlDAO;

	@Autowired
	BaseDAO<?> baseDAO;


	/**
	 * Resolves the template through the servlet context's real path, so it reads the deployed file
	 * /tempexcel/excel1.xls.
	 */
	private InputStream getExcelTemplateInputStream(HttpSession session) {
		String path = session.getServletContext().getRealPath("/tempexcel/excel1.xls");
		return StreamToolsUtil.getResourceAsStream(path);
	}

	@Override
	public void historyExportData(OutputStream os, String sqlString, Integer status, String typeflag,  String userId, HttpSession session) {
		 // The stream is opened outside the try, so the finally block closes it after both the
		 // query and the export, even if either one throws.
		 InputStream is = getExcelTemplateInputStream(session);
		try {
			List<Map<String, Object>> data = queryData(sqlString); // 插入EXCEL并输出EXCEL
			exportData(is, os, data);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}




	/**
	 * Parses the template with POI's HSSF classes and sends the whole workbook to os afterwards.
	 * os is flushed but not closed, so the caller keeps ownership of it.
	 */
	@Override
	public void exportData(InputStream is, OutputStream os, List<Map<String, Object>> data) {
		HSSFWorkbook wb = null;
		try {
			POIFSFileSystem fs = new POIFSFileSystem(is);
			wb = new HSSFWorkbook(fs);
		} catch (IOException e) {
			e.printStackTrace();
		}

		data.size();
		HSSFSheet sheet = wb.getSheetAt(1);
		HSSFCellStyle[] styles = new HSSFCellStyle[1];
		sheet.getRow(0);
		int startRow = 0;
		// Sheet index 1 is zero-based and means the second sheet. With endCol at 1 the inner loop
		// runs once, so every value lands in column index 1, the second column.
		int endCol = 1;

		// rows 19 and 24 of the template are left untouched
		for (int i = 1; i < 35; i++) {
			if(i!=19 && i!=24){
				for (int j = 1; j <= endCol; j++) {

					// Each row index maps to one key of the first result row. For example, i=5
					// reads key JBSFZ and writes it into row index 5, column index 1, which is
					// cell B6. Row 34 matches no branch and gets no value.
					if(i==1 && j==1){
						setcell(data,i, "JBZYH", j,sheet);
					}
					if(i==2 && j==1){
						setcell(data,i, "JBZLKH", j,sheet);
					}
					if(i==3 && j==1){
						setcell(data,i, "JBZZYS", j,sheet);
					}
					if(i==4 && j==1){
						setcell(data,i, "JBXM", j,sheet);
					}
					if(i==5 && j==1){
						setcell(data,i, "JBSFZ", j,sheet);
					}
					if(i==6 && j==1){
						setcell(data,i, "JBHYZT", j,sheet);
					}
					if(i==7 && j==1){
						setcell(data,i, "JBCSRQ", j,sheet);
					}
					if(i==8 && j==1){
						setcell(data,i, "JBCSD", j,sheet);
					}
					if(i==9 && j==1){
						setcell(data,i, "JBMZ", j,sheet);
					}
					if(i==10 && j==1){
						setcell(data,i, "JBWYZLLS", j,sheet);
					}
					if(i==11 && j==1){
						setcell(data,i, "JBSCQZRQ", j,sheet);
					}
					if(i==12 && j==1){
						setcell(data,i, "JBSCQZNL", j,sheet);
					}
					if(i==13 && j==1){
						setcell(data,i, "JBBYSCQZRI", j,sheet);
					}
					if(i==14 && j==1){
						setcell(data,i, "JBBRDH", j,sheet);
					}
					if(i==15 && j==1){
						setcell(data,i, "JBDZ", j,sheet);
					}
					if(i==16 && j==1){
						setcell(data,i, "JBXB", j,sheet);
					}
					if(i==17 && j==1){
						setcell(data,i, "JBXYS", j,sheet);
					}
					if(i==18 && j==1){
						setcell(data,i, "JBSHYJ", j,sheet);
					}
					if(i==20 && j==1){
						setcell(data,i, "CTJCRQ", j,sheet);
					}
					if(i==21 && j==1){
						setcell(data,i, "CTJCBFDX", j,sheet);
					}
					if(i==22 && j==1){
						setcell(data,i, "CTJCBFBZ", j,sheet);
					}
					if(i==23 && j==1){
						setcell(data,i, "CTBGNR", j,sheet);
					}
					if(i==25 && j==1){
						setcell(data,i, "ZLJCSJ", j,sheet);
					}
					if(i==26 && j==1){
						setcell(data,i, "ZLCEA", j,sheet);
					}
					if(i==27 && j==1){
						setcell(data,i, "ZLNSE", j,sheet);
					}
					if(i==28 && j==1){
						setcell(data,i, "ZLSCC", j,sheet);
					}
					if(i==29 && j==1){
						setcell(data,i, "ZLCYFRA21_1", j,sheet);
					}
					if(i==30 && j==1){
						setcell(data,i, "ZLCA125", j,sheet);
					}
					if(i==31 && j==1){
						setcell(data,i, "ZLCA242", j,sheet);
					}
					if(i==32 && j==1){
						setcell(data,i, "ZLVEGF", j,sheet);
					}
					if(i==33 && j==1){
						setcell(data,i, "ZLCA199", j,sheet);
					}
				}
			}

		}


		try {
			wb.write(os);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			os.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Copies one value from the first result map into a string cell. The template must already
	 * define the row at index, since getRow returns null for a row that was never created.
	 */
	public void setcell(List<Map<String,Object>> data,int index,String name,int cellindex,HSSFSheet sheet){


		HSSFRow row = sheet.getRow(index);
		// createCell replaces any cell already at cellindex, so template content in that cell is
		// discarded.
		HSSFCell cell = row.createCell(cellindex);
		Object o =  null;
		// Only data.get(0) is read; a null or empty list, a missing key and a null value all end
		// as an empty string.
		if(data!=null&&data.size() > 0) {
			o=data.get(0).get(name);
		} else {
			o ="";
		}
		if(o==null || o.equals("")) {
			o = "";
		}

		// Non-string values become text through String.valueOf; for example, Integer 42 is written
		// as the string "42", not as a numeric cell.
		String value = String.valueOf(o);
		cell.setCellValue(value);
	}


	/**
	 * Runs the given SQL text through FreeSqlDAO with the arguments 0 and 2000. An empty result is
	 * replaced by a new empty ArrayList.
	 */
	@Override
	public List<Map<String, Object>> queryData(String sqlString) {
		List<Map<String, Object>> queryList = null;
		queryList = sqlDAO.query(sqlString,0,2000);
		if(queryList.size()<1){
			return new ArrayList<>(0);
		}
		return queryList;

	}

}
