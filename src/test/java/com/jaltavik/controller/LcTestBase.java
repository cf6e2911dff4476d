package com.jaltavik.controller;

import com.bralemex.framework.web.WebTestBase;

import org.junit.Before;
import org.springframework.mock.web.MockHttpSession;

/** Case-record tests: an admin session, the program's own URLs under /rds_web, and JDBC for making and checking rows. */
public abstract class LcTestBase extends WebTestBase {

	/**
	 * Redirects carry this context path; the forwarded JSP URLs checked in the tests do not.
	 */
	protected static final String CTX = "/rds_web";
	protected static final String BASIC = "4A345CADA55A4957A5268EF69EF1316D";
	protected static final String ZL = "D41E93CDBF944F678F9D0F37A541B962";
	protected static final String CT = "A6AC55B7B6FA4619A8ACCAE1AA31AB74";
	protected static final String LR_PASSWORD = "lr001";

	protected MockHttpSession session;

	@Before
	public void setUpCase() throws Exception {
		// JUnit runs this before any subclass @Before, so setup and requests share one logged-in
		// admin session.
		session = loginAdmin();
	}

	protected String call(String url, String... params) throws Exception {
		return call(session, url, params);
	}

	/** A case database of the test's own with links to the given items. */
	protected String newDb(String id, String... itemIds) {
		jdbc.update("insert into LC_DB (ID, DB_NAME, DB_STATUS) values (?, ?, '0')", id, "测试库" + id);
		for (int i = 0; i < itemIds.length; i++) {
			// Link ids are the database id plus the item's index, e.g. "T5BA_0". They are unique
			// per database, and dropDb removes them by DB_ID.
			jdbc.update("insert into LC_DB_BL_ITEM (ID, DB_ID, ITEM_ID) values (?, ?, ?)", id + "_" + i, id, itemIds[i]);
		}
		return id;
	}

	protected void dropDb(String id) {
		// Links go before the database row they point at.
		jdbc.update("delete from LC_DB_BL_ITEM where DB_ID = ?", id);
		jdbc.update("delete from LC_DB where ID = ?", id);
	}

	/** A case of the given user in the given database and review status. */
	protected String newBl(String id, String dbId, String user, String status) {
		// Create date and time are fixed, and BL_CODE is "C" plus the id, so every test case row
		// is predictable.
		jdbc.update("insert into LC_BL (ID, DB_ID, BL_CODE, BL_NAME, CREATE_DATE, CREATE_TIME, CREATE_USER, SH_STATUS)"
				+ " values (?, ?, ?, ?, '20240101', '101010', ?, ?)", id, dbId, "C" + id, "病例" + id, user, status);
		return id;
	}

	protected void dropBl(String id) {
		// Rows in the three lung-cancer tables go before the case row. A test that writes to
		// another table per case needs its own delete here.
		jdbc.update("delete from LC_LUNG_CANCER_BASIC where BL_ID = ?", id);
		jdbc.update("delete from LC_LUNG_CANCER_CLINICAL_TUMOUR where BL_ID = ?", id);
		jdbc.update("delete from LC_LUNG_CANCER_IMAGE_CT where BL_ID = ?", id);
		jdbc.update("delete from LC_BL where ID = ?", id);
	}
}
