package com.selvodex.http.servlet;

import static org.junit.Assert.assertEquals;

import com.bralemex.framework.web.WebTestBase;
import com.selvodex.common.context.ApplicationContext;
import com.selvodex.common.context.Context;
import com.selvodex.util.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

/** BIP push: user/organisation change notices, answered from the ESB stand-in's own lists. */
public class MonitorServletTest extends WebTestBase {

	private MonitorServlet servlet;

	@Before
	public void setUp() throws Exception {
		servlet = new MonitorServlet();
		// The servlet is initialised with the web application's context, as the container would
		// before calling service.
		servlet.init(new MockServletConfig(wac.getServletContext()));
		// Link rows go before the user row, and the uus_user row keyed by domainid is cleared too.
		jdbc.update("delete from t_user_org where f_user_id = ?", "esbuser");
		jdbc.update("delete from t_user_role where f_user_id = ?", "esbuser");
		jdbc.update("delete from t_user where f_user_id = ?", "esbuser");
		jdbc.update("delete from uus_user where domainid = ?", "esbuser");
	}

	private MockHttpServletResponse push(String tranCode, String type, String serNo) throws Exception {
		String xml = "<?xml version=\"1.0\" encoding=\"GBK\"?><service><esbServiceName>RWA0000T</esbServiceName>"
				+ "<ReqSvcHeader><consumerId>BIP</consumerId><tranCode>" + tranCode + "</tranCode>"
				+ "<tranSeqNo>BIP0001</tranSeqNo></ReqSvcHeader><SvcBody><operType>1</operType><type>" + type
				+ "</type><serNo>" + serNo + "</serNo><operDate>20160119</operDate></SvcBody></service>";
		MockHttpServletRequest request = new MockHttpServletRequest(wac.getServletContext(), "POST", "/rds_web/monitorServlet");
		request.setContextPath("/rds_web");
		// The bytes are encoded in GBK to match the encoding declared in the XML prolog.
		request.setContent(xml.getBytes("GBK"));
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response;
	}

	private String body(MockHttpServletResponse response) throws Exception {
		// The reply is decoded as GBK, the same encoding as the request.
		return new String(response.getContentAsByteArray(), "GBK");
	}

	@Test
	public void userPushCreatesTheUser() throws Exception {
		// The log count is taken first, so the check below holds on a database that already has
		// log rows.
		int logs = jdbc.queryForObject("select count(*) from t_xml_report_output_log", Integer.class);

		MockHttpServletResponse r = push("RWA0000T", "USR", "000001409833");
		assertEquals("S", r.getHeader("state"));
		assertEquals("000000000000", CommonUtil.findXmlElement(body(r), "returnCode"));
		assertEquals("推送成功", CommonUtil.findXmlElement(body(r), "returnMsg"));

		assertEquals("张测试", jdbc.queryForObject("select f_caption from t_user where f_user_id = 'esbuser'", String.class));
		assertEquals(1, (int) jdbc.queryForObject(
				"select count(*) from t_user_org where f_user_id = 'esbuser' and f_org_code = '99009'", Integer.class));
		assertEquals(logs + 1, (int) jdbc.queryForObject("select count(*) from t_xml_report_output_log", Integer.class));
	}

	@Test
	public void unknownTranCodeIsRefused() throws Exception {
		MockHttpServletResponse r = push("RDS1000T", "USR", "000001409833");
		// The state header is still S, so the refusal shows only in returnCode and returnMsg, and
		// no user is written.
		assertEquals("S", r.getHeader("state"));
		assertEquals("000000000003", CommonUtil.findXmlElement(body(r), "returnCode"));
		assertEquals("交易码错误", CommonUtil.findXmlElement(body(r), "returnMsg"));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from t_user where f_user_id = 'esbuser'", Integer.class));
	}

	@Test
	public void unreachableEsbAnswersF() throws Exception {
		Context<Object> param = ApplicationContext.getInstance().param;
		Object port = param.get("esb.xml.port");
		param.put("esb.xml.port", "1");
		try {
			MockHttpServletResponse r = push("RWA0000T", "USR", "000001409833");
			assertEquals("F", r.getHeader("state"));
			// An unreachable ESB yields state F and an empty body.
			assertEquals(0, r.getContentAsByteArray().length);
		} finally {
			param.put("esb.xml.port", port);
		}
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from t_user where f_user_id = 'esbuser'", Integer.class));
	}

	@Test
	public void userPushKeepsThePasswordAndLeavingServiceDeletesTheUser() throws Exception {
		push("RWA0000T", "USR", "000001409833");
		jdbc.update("update t_user set f_password = 'kept' where f_user_id = 'esbuser'");
		// A repeated push for the same user must not overwrite the password set between the two
		// pushes.
		push("RWA0000T", "USR", "000001409833");
		assertEquals("kept", jdbc.queryForObject("select f_password from t_user where f_user_id = 'esbuser'", String.class));

		assertEquals("S", push("RWA0000T", "USR", "000001409834").getHeader("state"));
		assertEquals(0, (int) jdbc.queryForObject("select count(*) from t_user where f_user_id = 'esbuser'", Integer.class));
	}
}
