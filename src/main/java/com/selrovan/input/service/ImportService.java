/*
 * Moves template data between Excel workbooks and each template's own table. insertData cuts the
 * configured cell block out of a sheet with readRows and cellText, turns the rows into INSERT
 * statements via TemplateSqlBuilder, and for typeFlag "1" records an editing batch;
 * insertExameData then creates the Examine record for an exam id from rows already stored.
 * queryDatas and queryDataRowss page through one exam package. exportData and historyExportData
 * build WHERE clauses that writeExcel turns into a single-sheet .xls stream, and all date and org
 * column names come from application config through getConfig.
 */
package com.selrovan.input.service;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.framework.context.ApplicationContext;
import com.bralemex.framework.context.RequestContext;
import com.bralemex.framework.exception.ErrorMessage;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.mybaits.freesql.model.BatchValue;
import com.selrovan.input.imports.TemplateSqlBuilder;
import com.selrovan.input.model.Examine;
import com.selrovan.input.model.Template;
import com.selrovan.input.model.TemplateField;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 填报数据导入：读取Excel数据写入模板数据表，生成审核数据包，分页查询及导出
 */
@Service("importService")
public class ImportService {

	@Autowired
	private BaseDAO<?> baseDAO;

	@Autowired
	private InputMetaService metaService;

	/**
	 * Checks only the extension, case-insensitively, so "Report.XLSX" passes. Null or empty
	 * returns false, and the content is not inspected.
	 */
	public boolean isExcelFile(String fileName) {
		if (StringUtils.isEmpty(fileName)) {
			return false;
		}
		String name = fileName.toLowerCase();
		return name.endsWith(".xls") || name.endsWith(".xlsx");
	}

	/**
	 * 读取模板指定sheet中开始行至结束标识行之间的数据，插入模板数据表
	 * 
	 * @return 导入的行数
	 */
	public String insertData(String fileName, InputStream is, Template t, List<TemplateField> fields, String date,
			String org, HttpSession session, String typeFlag, String examId) throws IOException {
		// The whole block is read before any SQL is built, so a workbook that cannot be opened
		// fails with nothing written.
		List<List<String>> rows = readRows(is, t, fields.size());
		// An empty block writes nothing, not even the batch record.
		if (rows.isEmpty()) {
			return "0";
		}
		// Row status: "2" when typeFlag is "1"; otherwise "12" for review level "0" and "4" for
		// any other level.
		String status;
		if ("1".equals(typeFlag)) {
			status = "2";
		} else if ("0".equals(t.getCheckFlow())) {
			status = "12";
		} else {
			status = "4";
		}
		// getConfig throws if either column-name key is missing, so a configuration gap surfaces
		// before any insert.
		TemplateSqlBuilder builder = new TemplateSqlBuilder(t, fields, getConfig("data.date.field.name"),
				getConfig("data.org.field.name"));
		BatchValue batch = builder.buildBatchValues(rows, date, org, examId, status, typeFlag);
		// One INSERT per value tuple. The tuple text is spliced in as given, so the builder must
		// already have rendered each value as a valid SQL literal.
		List<String> sqls = new ArrayList<String>();
		for (String value : batch.getValues()) {
			sqls.add("insert into " + batch.getTable() + " (" + batch.getFields() + ") values (" + value + ")");
		}
		baseDAO.executeUpdateSql(sqls);
		// The batch row gets f_status '1' and the session user's id; an exception from the inserts
		// above means it is never written.
		if ("1".equals(typeFlag)) {
			// 录入中的批次，覆盖导入时先删除（见TemplateSqlBuilder.deleteInputPakectMap）
			baseDAO.executeUpdateSql("insert into t_input_batch_edit (f_tmp_id,f_op_date,f_org_code,f_user_id,f_status) values (?,?,?,?,'1')",
					new Object[] { t.getId(), date, org, WebUtil.getCurrentUser(session).getId() });
		}
		// Returns the number of rows read, not rows affected, as text, e.g. "37".
		return String.valueOf(rows.size());
	}

	/**
	 * Returns exactly size cells per kept row, so positions line up with the field list. Absent
	 * rows and rows whose cells in the block are all blank are skipped. The workbook is closed in
	 * finally even when reading fails.
	 */
	private List<List<String>> readRows(InputStream is, Template t, int size) throws IOException {
		Workbook wb = WorkbookFactory.create(is);
		try {
			// Template sheet numbers are one-based, so 1 maps to POI index 0.
			Sheet sheet = wb.getSheetAt(t.getSheet() == null ? 0 : t.getSheet() - 1);
			int startCol = t.getStartCol() == null ? 0 : t.getStartCol() - 1;
			// Example: startCol null and 4 fields gives startCol 0 and endCol 3, i.e. columns A to
			// D.
			int endCol = t.getEndCol() == null ? startCol + size - 1 : t.getEndCol() - 1;
			// Trimmed once so the comparison with trimmed cell text ignores surrounding spaces.
			String endText = t.getEndText() == null ? null : t.getEndText().trim();
			List<List<String>> rows = new ArrayList<List<String>>();
			// A null startRow starts at index 1, skipping the first sheet row; getLastRowNum is
			// zero-based and inclusive.
			for (int r = t.getStartRow() == null ? 1 : t.getStartRow() - 1; r <= sheet.getLastRowNum(); r++) {
				Row row = sheet.getRow(r);
				if (row == null) {
					continue;
				}
				List<String> cells = new ArrayList<String>();
				boolean end = false;
				boolean blank = true;
				// Every column of the block is scanned even past size, so a marker in a column
				// beyond the fields still ends reading.
				for (int c = startCol; c <= endCol; c++) {
					String text = cellText(row.getCell(c));
					if (text != null && !text.trim().isEmpty()) {
						blank = false;
						// equals(null) is false, so without endText no row stops the loop.
						end = end || text.trim().equals(endText);
					}
					// Caps the row at size cells when the block is wider than the field list; e.g.
					// columns A to F with 4 fields keep A to D.
					if (cells.size() < size) {
						cells.add(text);
					}
				}
				// The end check comes before the blank check, so the marker row itself is never
				// imported.
				if (end) {
					break;
				}
				if (blank) {
					continue;
				}
				// Pads when the block is narrower than the field list; e.g. 3 columns for 5 fields
				// add two nulls.
				while (cells.size() < size) {
					cells.add(null);
				}
				rows.add(cells);
			}
			return rows;
		} finally {
			wb.close();
		}
	}

	/**
	 * Converts a cell to text or null. Date-formatted numbers become yyyy-MM-dd, and other numbers
	 * lose trailing zeros without an exponent (3.50 gives "3.5", 1000.0 gives "1000"). Booleans
	 * give "true" or "false", and blank and error cells give null.
	 */
	private String cellText(Cell cell) {
		if (cell == null) {
			return null;
		}
		CellType type = cell.getCellType();
		// Formulas are not evaluated; the result type and value last saved in the file are used.
		if (type == CellType.FORMULA) {
			type = cell.getCachedFormulaResultType();
		}
		switch (type) {
		case STRING:
			return cell.getStringCellValue();
		case NUMERIC:
			if (org.apache.poi.ss.usermodel.DateUtil.isCellDateFormatted(cell)) {
				// A formatter is created on each call, so no SimpleDateFormat state is shared
				// between threads.
				return new SimpleDateFormat("yyyy-MM-dd").format(cell.getDateCellValue());
			}
			return BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
		case BOOLEAN:
			return String.valueOf(cell.getBooleanCellValue());
		default:
			return null;
		}
	}

	/**
	 * 为导入的数据生成审核数据包，数据日期和机构取自该包已导入的数据
	 */
	public void insertExameData(Template t, String examId) {
		// Only the first returned row supplies the date and org, and there is no ORDER BY to
		// decide which row that is. If the exam id has no rows, no Examine is created.
		List<Object[]> rows = baseDAO.findSQLArray("select " + getConfig("data.date.field.name") + ","
				+ getConfig("data.org.field.name") + " from " + t.getTableName() + " where F_EXAM_ID=?",
				new Object[] { examId });
		if (rows.isEmpty()) {
			return;
		}
		// The operator code and name come from the request context's current user, not from a
		// session argument.
		ISecurityUser user = RequestContext.getInstance().getCurrentUser();
		Examine examine = new Examine();
		examine.setId(examId);
		examine.setTemplateId(t.getId());
		examine.setName(t.getName());
		examine.setdDate((String) rows.get(0)[0]);
		examine.setdOrg((String) rows.get(0)[1]);
		examine.setOpDate(new java.util.Date());
		examine.setOpUserCode(user.getName());
		examine.setOpUserName(user.getCaption());
		// Same level-to-status rule that insertData uses when typeFlag is not "1".
		examine.setStatus("0".equals(t.getCheckFlow()) ? "12" : "4");
		examine.setRefuse("0");
		examine.setMemo("导入");
		metaService.insertExamine(examine);
	}

	/**
	 * Selects the fields in list order plus HIDE_ID, ordered by F_TEMP_ID. offset and limit feed
	 * limit ?,?, so offset 20 with limit 10 returns the 21st to 30th rows.
	 */
	public List<Map<String, Object>> queryDatas(String tableName, List<TemplateField> fields, String examId,
			int offset, int limit) {
		StringBuilder sql = new StringBuilder("select ");
		for (TemplateField field : fields) {
			sql.append(field.getFieldName()).append(",");
		}
		sql.append("HIDE_ID from ").append(tableName).append(" where F_EXAM_ID=? order by F_TEMP_ID limit ?,?");
		List<Object[]> rows = baseDAO.findSQLArray(sql.toString(), new Object[] { examId, offset, limit });
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Object[] row : rows) {
			Map<String, Object> map = new HashMap<String, Object>();
			// Relies on result columns following the SELECT list built above; the extra last
			// column is HIDE_ID.
			for (int i = 0; i < fields.size(); i++) {
				map.put(fields.get(i).getFieldName(), row[i]);
			}
			map.put("HIDE_ID", row[fields.size()]);
			list.add(map);
		}
		return list;
	}

	/**
	 * Total for paging queryDatas: counts every row carrying the given F_EXAM_ID.
	 */
	public int queryDataRowss(String tableName, List<TemplateField> fields, String examId) {
		return baseDAO.findIntRowCountBySql("select count(*) from " + tableName + " where F_EXAM_ID=?",
				new Object[] { examId });
	}

	/**
	 * 按数据日期、机构（及数据包）导出模板数据
	 */
	public void exportData(Template t, List<TemplateField> fields, OutputStream os, String date, String org,
			String id) throws IOException {
		// Starting with 1=1 lets each optional filter be appended with " and ". With date, org and
		// id all empty, the whole table is exported.
		StringBuilder where = new StringBuilder(" where 1=1");
		List<Object> params = new ArrayList<Object>();
		if (!StringUtils.isEmpty(date)) {
			where.append(" and ").append(getConfig("data.date.field.name")).append("=?");
			params.add(date);
		}
		if (!StringUtils.isEmpty(org)) {
			where.append(" and ").append(getConfig("data.org.field.name")).append("=?");
			params.add(org);
		}
		if (!StringUtils.isEmpty(id)) {
			where.append(" and F_EXAM_ID=?");
			params.add(id);
		}
		writeExcel(t, fields, os, where.toString(), params);
	}

	/**
	 * 导出当前用户的历史（备份）数据，条件同历史数据查询
	 */
	public void historyExportData(Template t, List<TemplateField> fields, OutputStream os, String sqlString,
			Integer status, String typeflag, String userName) throws IOException {
		// userName is the only bound parameter and matches EXT=?. sqlString is appended in
		// parentheses as raw SQL, so it must not contain ? placeholders.
		List<Object> params = new ArrayList<Object>();
		params.add(userName);
		String where = " where STATUS='b' and EXT=?" + (StringUtils.isEmpty(sqlString) ? "" : " and (" + sqlString + ")");
		writeExcel(t, fields, os, where, params);
	}

	/**
	 * Runs one query and writes a header row of field captions, then one row per result with every
	 * value as text and null as an empty string. The output is always .xls (HSSF), which caps a
	 * sheet at 65,536 rows, so at most 65,535 data rows fit.
	 */
	private void writeExcel(Template t, List<TemplateField> fields, OutputStream os, String where,
			List<Object> params) throws IOException {
		StringBuilder sql = new StringBuilder("select ");
		for (TemplateField field : fields) {
			sql.append(field.getFieldName()).append(",");
		}
		// Removes the comma after the last field; fields must be non-empty for the statement to be
		// valid.
		sql.deleteCharAt(sql.length() - 1);
		sql.append(" from ").append(t.getTableName()).append(where).append(" order by F_TEMP_ID");
		List<Object[]> rows = baseDAO.findSQLArray(sql.toString(), params.toArray());
		HSSFWorkbook wb = new HSSFWorkbook();
		Sheet sheet = wb.createSheet("Sheet1");
		Row head = sheet.createRow(0);
		for (int i = 0; i < fields.size(); i++) {
			head.createCell(i).setCellValue(fields.get(i).getName());
		}
		// Data rows start at index 1, below the header.
		int r = 1;
		for (Object[] values : rows) {
			Row row = sheet.createRow(r++);
			for (int i = 0; i < values.length; i++) {
				row.createCell(i).setCellValue(values[i] == null ? "" : values[i].toString());
			}
		}
		wb.write(os);
		wb.close();
	}

	/**
	 * A missing or empty config value throws ErrorMessage("no_property", key) instead of
	 * returning, so callers never splice null into SQL as a column name.
	 */
	private String getConfig(String key) {
		String value = (String) ApplicationContext.getInstance().config.get(key);
		if (StringUtils.isEmpty(value)) {
			throw new ErrorMessage("no_property", key);
		}
		return value;
	}
}
