/*
 * Covers the CT form with an uploaded report picture. Add stores the file in the directory the
 * edit page puts in its "path" attribute, under a name ending ".png" kept in REPORTPICTURE.
 * ctImage.do streams the same bytes back. An update with an empty file part changes the fields and
 * keeps the stored name. The multipart body is built by hand and posted with the admin session.
 */
package com.jaltavik.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LcLungCancerImageCtControllerTest extends LcTestBase {

	/**
	 * Separates parts in the multipart body; it must not occur inside any field value or file
	 * bytes.
	 */
	private static final String BOUNDARY = "T5ctBoundary";
	/**
	 * Set once the stored file's location is known, so cleanUp can delete it even if a later
	 * assertion fails.
	 */
	private File stored;

	@Before
	public void makeCase() {
		newDb("T5CT", CT);
		newBl("T5CT1", "T5CT", "admin", "0");
	}

	@After
	public void cleanUp() {
		dropBl("T5CT1");
		dropDb("T5CT");
		if (stored != null) {
			stored.delete();
		}
	}

	@Test
	public void uploadIsStoredAndStreamedBack() throws Exception {
		byte[] picture = "\u0089PNG fake picture bytes".getBytes(StandardCharsets.ISO_8859_1);
		String url = upload("/lcLungCancerImageCt/addLcLungCancerImageCt.do", picture, "blId", "T5CT1", "checkdate", "2024-03-02",
				"ctcheckpart", "右肺上叶");
		// A successful add redirects back to the case's CT edit page.
		assertEquals(CTX + "/lcLungCancerImageCt/lcLungCancerImageCtEdit.do?blId=T5CT1", url);

		String id = jdbc.queryForObject("select ID from LC_LUNG_CANCER_IMAGE_CT where BL_ID = 'T5CT1'", String.class);
		String name = jdbc.queryForObject("select REPORTPICTURE from LC_LUNG_CANCER_IMAGE_CT where ID = ?", String.class, id);
		assertTrue(name, name.endsWith(".png"));
		String path = (String) run(session, "/lcLungCancerImageCt/lcLungCancerImageCtEdit.do", "blId", "T5CT1").getRequest().getAttribute("path");
		stored = new File(path, name);
		assertArrayEquals(picture, Files.readAllBytes(stored.toPath()));
		assertArrayEquals(picture, run(session, "/lcLungCancerImageCt/ctImage.do", "id", id).getResponse().getContentAsByteArray());

		// An empty byte array gives the part an empty filename, as for a file input left blank.
		// The row's fields are updated, and the picture name stays as it was.
		upload("/lcLungCancerImageCt/updateLcLungCancerImageCt.do", new byte[0], "id", id, "blId", "T5CT1", "checkdate", "2024-03-05",
				"ctcheckpart", "右肺下叶");
		assertEquals("右肺下叶", jdbc.queryForObject("select CTCHECKPART from LC_LUNG_CANCER_IMAGE_CT where ID = ?", String.class, id));
		assertEquals(name, jdbc.queryForObject("select REPORTPICTURE from LC_LUNG_CANCER_IMAGE_CT where ID = ?", String.class, id));
	}

	/** Posts a browser-built multipart body (fields, then the part "file") so that the program's own multipart resolver reads it. */
	private String upload(String url, byte[] file, String... fields) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Fields are name/value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fields.length; i += 2) {
			body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n")
					.getBytes(StandardCharsets.UTF_8));
		}
		// The filename is empty when there are no bytes; otherwise it is "scan.png".
		body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + (file.length > 0 ? "scan.png" : "")
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(file);
		// The CRLF ends the file content, and the boundary followed by "--" closes the body.
		body.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return mvc.perform(req(session, url).contentType("multipart/form-data; boundary=" + BOUNDARY).content(body.toByteArray()))
				.andReturn().getResponse().getRedirectedUrl();
	}
}
