package com.common.util;

import java.io.IOException;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简单HTTP客户端，各次调用共用Cookie（会话）
 */
public class HttpClientUtils {

	private static final CookieManager COOKIES = new CookieManager();

	public static String post(String url, Map<String, String> params) throws Exception {
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(toQuery(params).getBytes("UTF-8"));
		out.close();
		return read(conn);
	}

	public static String get(String url, Map<String, String> params) throws Exception {
		String query = toQuery(params);
		if (query.length() > 0) {
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		return read(open(url));
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(60000);
		Map<String, List<String>> cookies = COOKIES.get(new URI(url), new HashMap<String, List<String>>());
		for (String cookie : cookies.get("Cookie")) {
			conn.addRequestProperty("Cookie", cookie);
		}
		return conn;
	}

	private static String read(HttpURLConnection conn) throws Exception {
		int code = conn.getResponseCode();
		COOKIES.put(conn.getURL().toURI(), conn.getHeaderFields());
		if (code >= 400) {
			throw new IOException("HTTP " + code + ":" + conn.getURL());
		}
		return new String(StreamToolsUtil.readInputSteam(conn.getInputStream()), "UTF-8");
	}

	private static String toQuery(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}
}
