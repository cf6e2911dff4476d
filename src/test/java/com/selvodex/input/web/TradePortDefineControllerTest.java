/*
 * Tests the trade message-definition endpoints, which keep their data in Redis: the Excel import
 * of request and response tags with its error paths, the template import, and saving trade
 * attributes. Uploads go through MockMvc under the /rds_web context path. The import endpoint
 * answers by forwarding to portDefine.jsp with successMsg or errorMsg as request attributes, while
 * intoTemplate.do answers in the body. The @After step clears the hash fields and keys named after
 * T8TRADE, T8SYS and T8GW.
 */
package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.hamcrest.CoreMatchers;
import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class TradePortDefineControllerTest extends RedisJobsTestBase {

	private static final String TRADE = "T8TRADE";

	@After
	public void removeKeys() {
		jedis.hdel("IDX:TRANS_CODE", TRADE);
		jedis.hdel("RDS_TRANS_ATTR", "T8SYS_" + TRADE);
		jedis.hdel("RDS_SOURCE_SYS_MSG", "T8SYS01");
		jedis.del("APP_TRANS_ELEMET_MAPPING:" + TRADE + ":REQ", "APP_TRANS_ELEMET_MAPPING:" + TRADE + ":RSP",
				"APP_PACKET_TAG_TO_DATA_CONF:" + TRADE, "APP_TRANS_CODE_ATTR:" + TRADE, "APP_ADAPTER_URL:" + TRADE + ":T8GW");
	}

	/** A sheet as the import reads it: a header row, then per row seven cells with req/rsp in the second. */
	private static byte[] sheet(String[]... rows) throws Exception {
		// Builds an .xls workbook (HSSF, the OLE2 format) in memory; cells are written as strings
		// in column order, and a row given fewer than seven values leaves its later cells absent.
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet();
		// Row 0 holds the header and data start at row 1, so the import is expected to skip the
		// first row.
		HSSFRow header = sheet.createRow(0);
		String[] names = {"无交易码", "类型", "标签名", "标签类型", "上级标识", "属性", "报文标识"};
		for (int i = 0; i < names.length; i++) {
			header.createCell(i).setCellValue(names[i]);
		}
		for (int r = 0; r < rows.length; r++) {
			HSSFRow row = sheet.createRow(r + 1);
			for (int i = 0; i < rows[r].length; i++) {
				row.createCell(i).setCellValue(rows[r][i]);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		wb.close();
		return out.toByteArray();
	}

	@Test
	public void importOfRequestAndResponseRows() throws Exception {
		// Two req rows and one rsp row; the first req row's last cell is noheader, the others
		// body.
		byte[] xls = sheet(new String[] {"N", "req", "custNo", "string", "ROOT", "M", "noheader"},
				new String[] {"N", "req", "custName", "string", "ROOT", "O", "body"},
				new String[] {"N", "rsp", "retCode", "string", "ROOT", "M", "body"});
		// The URI starts with /rds_web, which contextPath strips off, so the controller sees
		// /tradePortDefine/...; the file part must be named file1.
		mvc.perform(fileUpload("/rds_web/tradePortDefine/tradePortDefineUpdateNews.do")
				.file(new MockMultipartFile("file1", "t8.xls", "application/vnd.ms-excel", xls))
				.param("trade", "t8trade").param("tradeName", "测试交易").contextPath("/rds_web").session(session))
				.andExpect(forwardedUrl("/ordweb/portDefine.jsp?trade=t8trade"))
				.andExpect(request().attribute("successMsg", "导入成功！"))
				.andExpect(request().attribute("errorMsg", CoreMatchers.nullValue()));

		// messageType takes REQ or RSP for the paged lists, while the count call below sends '0'
		// and is expected to count all three rows.
		List<Map<String, Object>> req = rows("/tradePortDefine/querymessage.do", "messageType", "REQ", "trade", "t8trade",
				"page", "1", "limit", "10");
		assertEquals(2, req.size());
		assertEquals("custNo", req.get(0).get("tagName"));
		assertEquals("noheader", req.get(0).get("messageIdentifying"));
		assertEquals("custName", req.get(1).get("tagName"));
		List<Map<String, Object>> rsp = rows("/tradePortDefine/querymessage.do", "messageType", "RSP", "trade", "t8trade",
				"page", "1", "limit", "10");
		assertEquals(1, rsp.size());
		assertEquals("retCode", rsp.get(0).get("tagName"));
		assertEquals("3", call("/tradePortDefine/querymessagerows.do", "messageType", "0", "trade", "t8trade"));

		List<Map<String, Object>> tags = rows("/tradePortDefine/queryRegister.do", "trade", "t8trade", "page", "1", "limit", "10");
		assertEquals(1, tags.size());
		assertEquals("custNo", tags.get(0).get("messageTagName"));
		// The trade name comes back as a one-field JSON object.
		assertEquals("{\"tradeName\":\"测试交易\"}", call("/tradePortDefine/get_tradeName.do", "trade", "t8trade"));
	}

	@Test
	public void importWithoutFileOrOfAnotherFileTypeGivesErrorMsgAndWritesNothing() throws Exception {
		// No file part at all: the forward is expected without the trade query parameter a
		// successful import adds.
		mvc.perform(fileUpload("/rds_web/tradePortDefine/tradePortDefineUpdateNews.do").param("trade", TRADE).contextPath("/rds_web").session(session))
				.andExpect(forwardedUrl("/ordweb/portDefine.jsp"))
				.andExpect(request().attribute("errorMsg", "请选择要导入的文件"));
		// A text file is refused with its own message.
		mvc.perform(fileUpload("/rds_web/tradePortDefine/tradePortDefineUpdateNews.do")
				.file(new MockMultipartFile("file1", "t8.txt", "text/plain", "a,b".getBytes()))
				.param("trade", TRADE).contextPath("/rds_web").session(session))
				.andExpect(forwardedUrl("/ordweb/portDefine.jsp"))
				.andExpect(request().attribute("errorMsg", "请选择excel文件"));
		// An .xls name over bytes that are not a workbook passes the type check and fails in POI,
		// whose message mentions OLE2; that message is expected as errorMsg, with no successMsg.
		mvc.perform(fileUpload("/rds_web/tradePortDefine/tradePortDefineUpdateNews.do")
				.file(new MockMultipartFile("file1", "t8.xls", "application/vnd.ms-excel", "a,b".getBytes()))
				.param("trade", TRADE).param("tradeName", "测试交易").contextPath("/rds_web").session(session))
				.andExpect(forwardedUrl("/ordweb/portDefine.jsp"))
				.andExpect(request().attribute("errorMsg", CoreMatchers.containsString("OLE2")))
				.andExpect(request().attribute("successMsg", CoreMatchers.nullValue()));
		// None of the three attempts may have registered the trade.
		assertFalse(jedis.hexists("IDX:TRANS_CODE", TRADE));
	}

	@Test
	public void templateImportTakesARequestRowWithoutItsLastCell() throws Exception {
		// Only six cells: the seventh column is missing, and the template import must still take
		// the row.
		byte[] xls = sheet(new String[] {"N", "req", "custNo", "string", "ROOT", "M"});
		// intoTemplate.do takes its file as part filePath and answers in the response body.
		String body = mvc.perform(fileUpload("/rds_web/tradePortDefine/intoTemplate.do")
				.file(new MockMultipartFile("filePath", "t8.xls", "application/vnd.ms-excel", xls))
				.param("trade", TRADE).contextPath("/rds_web").session(session)).andReturn().getResponse().getContentAsString();
		assertEquals(OK, body);
		// The request mapping is a Redis sorted set, one member per imported row.
		assertEquals(1, (long) jedis.zcard("APP_TRANS_ELEMET_MAPPING:" + TRADE + ":REQ"));
	}

	@Test
	public void templateImportOfAnUnreadableFileAnswersTheError() throws Exception {
		String body = mvc.perform(fileUpload("/rds_web/tradePortDefine/intoTemplate.do")
				.file(new MockMultipartFile("filePath", "t8.xls", "application/vnd.ms-excel", "a,b".getBytes()))
				.param("trade", TRADE).contextPath("/rds_web").session(session)).andReturn().getResponse().getContentAsString();
		// Only a non-OK body is required; the body is the assertion message, so a failure shows
		// the error text.
		assertFalse(body, body.equals(OK));
	}

	@Test
	public void tradeAttributesAreSavedAndReadBack() throws Exception {
		assertEquals(OK, call("/tradePortDefine/saveTradePortDefine.do", "trade", "t8trade", "system", "T8SYS",
				"systemHis", "T8SYS", "tradeName", "测试交易", "tradeTypeName", "01", "galleryPriorityName", "P1",
				"dataGatewayName", "T8GW", "adapterName", "T8ADP", "isCodeMapping", "Y", "isDataFilter", "N"));
		String attrs = call("/tradePortDefine/get_tradePropertyName.do", "trade", "t8trade");
		// Each saved attribute comes back wrapped in an object keyed by its own name; the trade,
		// its name and systemHis are not in the reply.
		assertEquals("{\"system\":{\"system\":\"T8SYS\"},\"tradeTypeName\":{\"tradeTypeName\":\"01\"},"
				+ "\"galleryPriorityName\":{\"galleryPriorityName\":\"P1\"},\"dataGatewayName\":{\"dataGatewayName\":\"T8GW\"},"
				+ "\"adapterName\":{\"adapterName\":\"T8ADP\"},\"isCodeMapping\":{\"isCodeMapping\":\"Y\"},"
				+ "\"isDataFilter\":{\"isDataFilter\":\"N\"}}", attrs);
	}
}
