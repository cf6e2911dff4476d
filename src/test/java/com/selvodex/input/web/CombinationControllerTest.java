/*
 * Drives the combination controller's service-composition, message-parameter and key-rule
 * endpoints, then reads Redis directly to confirm what they stored. Each test uses T8-prefixed
 * codes. The @After hook deletes every key and index field those calls create, so runs stay
 * independent of each other.
 */
package com.selvodex.input.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.bralemex.privilege.service.Env;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class CombinationControllerTest extends RedisJobsTestBase {

	@After
	public void removeKeys() {
		jedis.del("APP_SERVICE_ATTR_CONF:T8COMP", "SERVICE_CODE:T8COMP", "SERVICE_CODE:T8ATOM",
				"APP_DATA_TAG_TO_PACKET_CONF:T8ATOM", "KEY_RULE_SERVICE:T8RULE");
		jedis.hdel("IDX:SERVICE_CODE", "T8COMP");
		jedis.hdel("IDX:KEY_RULE", "T8RULE");
	}

	@Test
	public void atomServiceJoinsACompositeService() throws Exception {
		// Codes go in lower case here but are asserted in upper case below, so the stored codes
		// are expected in upper case while the lookup by the lower-case form still matches.
		assertEquals(OK, call("/combinationController/add_atom_service.do", "insideServeCode", "t8comp", "atomServeCode", "t8atom",
				"isReturnParam", "Y", "isReturnParamType", "L", "isReturnData", "N", "groupMark", "G1", "arrangementIdent", "B1",
				"deleteField", "", "dealNum", "1", "adapterType", "HTTP"));
		assertEquals(OK, call("/combinationController/get_go_down.do", "insideServeCode", "T8COMP", "serveProperty", "4:组合服务",
				"adapterType", "GROUP", "insideServeName", "测试组合服务"));

		List<Map<String, Object>> rows = rows("/combinationController/query_group_service.do", "insideServeCode", "t8comp",
				"page", "1", "limit", "10");
		assertEquals(1, rows.size());
		Map<String, Object> row = rows.get(0);
		assertEquals("1", row.get("dealNum"));
		assertEquals("T8ATOM", row.get("atomServeCode"));
		assertEquals("HTTP", row.get("adapterType"));
		assertEquals("Y", row.get("isReturnParam"));
		assertEquals("B1", row.get("arrangementIdent"));
		assertEquals("1", call("/combinationController/query_group_service_rows.do", "insideServeCode", "t8comp"));
		assertEquals("测试组合服务", jedis.hget("IDX:SERVICE_CODE", "T8COMP"));
		// The first member of the service's sorted set is expected to be GROUP, the adapter type
		// sent to get_go_down.
		assertEquals("GROUP", jedis.zrange("SERVICE_CODE:T8COMP", 0, 0).iterator().next());
	}

	@Test
	public void pagesOverAHash() throws Exception {
		// Five entries, DATA1 to DATA5, go into one hash. At a limit of 2, page 3 covers entries 5
		// and 6, of which only 5 exists, so it holds 1 entry. Page 4 starts past the end, and its
		// list body comes back as null.
		for (int i = 1; i <= 5; i++) {
			call("/combinationController/add_message_param_registor.do", "insideAtomServeCode", "t8atom",
					"dataLabel", "DATA" + i, "messageLabel", "msg" + i, "oldDataLabel", "");
		}
		assertEquals("5", call("/combinationController/get_message_param_registor_row.do", "atomServeCode", "t8atom"));
		assertEquals(2, rows("/combinationController/get_message_param_registor.do", "atomServeCode", "t8atom",
				"page", "1", "limit", "2").size());
		assertEquals(2, rows("/combinationController/get_message_param_registor.do", "atomServeCode", "t8atom",
				"page", "2", "limit", "2").size());
		List<Map<String, Object>> last = rows("/combinationController/get_message_param_registor.do", "atomServeCode", "t8atom",
				"page", "3", "limit", "2");
		assertEquals(1, last.size());
		assertNull(rows("/combinationController/get_message_param_registor.do", "atomServeCode", "t8atom",
				"page", "4", "limit", "2"));
	}

	@Test
	public void deletesGiveTheirConnectionBack() throws Exception {
		// The loop runs redis.pool.size + 1 rounds, so for a size of 8, i goes from 0 to 8, which
		// is nine rounds. If any add or delete kept its pooled connection, the pool would run dry
		// before the last round.
		int poolSize = Integer.parseInt(Env.getInstance().getProperty("redis.pool.size"));
		for (int i = 0; i <= poolSize; i++) {
			call("/combinationController/add_keyrule_service_config.do", "keyRule", "T8RULE", "oldKeyRule", "",
					"keyRuleName", "测试规则", "callMeans", "HASH");
			assertEquals(OK, call("/combinationController/delete_keyrule_service_config.do", "keyRule", "T8RULE"));
			assertFalse(jedis.hexists("IDX:KEY_RULE", "T8RULE"));
			assertFalse(jedis.exists("KEY_RULE_SERVICE:T8RULE"));
		}
	}
}
