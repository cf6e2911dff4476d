/*
 * Calls a remote DataService over HTTP: execute posts a form-encoded request carrying the service
 * code, caller id, header, SQL text and flag, reads the whole reply, Base64-decodes it and parses
 * the JSON into a single ProcessResult. connectDataserveciReturn wraps execute, checks the result
 * with PtResponse.checkResponse and hands back its rows. The string helpers turn comma-separated
 * key=value text into maps, and getUUID produces dash-free random ids.
 */
package com.selvodex.util;

import com.common.util.Base64Util;
import com.common.vo.BufferedMap;
import com.common.vo.PtResponse;
import com.bralemex.framework.util.JsonUtil;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.UUID;

import org.apache.log4j.Logger;

public class ConnectDataServiceUtil {
	private static Logger logger = Logger.getLogger(ConnectDataServiceUtil.class);

	public static List<Map<String, Object>> connectDataserveciReturn(String cifId, String header, String serviceCode,
			String sql, String bFlag, String serverUrls) throws Exception{
		List<ProcessResult> listr = ConnectDataServiceUtil.execute(cifId, header, serviceCode, sql, bFlag, serverUrls);
		List<Map<String, Object>> queryList = null;
		// buildResult produces exactly one ProcessResult, so this returns that result's rows once
		// checkResponse has accepted it.
		for (ProcessResult processResult : listr) {
			PtResponse.checkResponse(processResult);
			queryList = processResult.getResult();
		}
		return queryList;
	}

	public static List<ProcessResult> execute(String cifId, String header, String serviceCode, String sql, String bFlag,
			String serverUrl) throws Exception {
		DataOutputStream dos = null;
		DataInputStream dis = null;
		URLConnection conn = null;
		try {
			URL url = new URL(null, serverUrl);
			conn = url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=UTF-8");
			// The read timeout is 1,000,000 ms, about 16.7 minutes, so a slow query can block the
			// caller that long before failing.
			conn.setReadTimeout(1000000);

			long t1 = System.currentTimeMillis();

			dos = new DataOutputStream(conn.getOutputStream());

			// The SQL is URL-encoded inside PARA_STR and the whole PARAM_IN value is encoded
			// again, so the SQL reaches the server encoded twice; a space, for example, becomes +
			// and then %2B.
			StringBuffer content = new StringBuffer();
			// 参数 传递
			content.append("SERVICE_CODE").append("=").append(serviceCode).append("&").append("INNER_ID").append("=")
					.append(cifId).append("&").append("HEADER").append("=")
					.append(URLEncoder.encode(header, "UTF-8")).append("&").append("PARAM_IN").append("=")
					.append(URLEncoder.encode("SERVICE_CODE=" + serviceCode + "," +
							"PARA_STR" + "=" + URLEncoder.encode(sql, "UTF-8")))
					.append("&").append("B_FLAG").append("=").append(bFlag);
			
			// writeBytes sends only the low byte of each char, which carries the percent-encoded
			// parts intact since they are ASCII.
			dos.writeBytes(content.toString());
			dos.flush();
			logger.info("发送内容完毕：" + content.toString());
			dis = new DataInputStream(conn.getInputStream());
			String state = conn.getHeaderField("state");
			// readContent joins all lines without their line breaks, so a Base64 body wrapped over
			// several lines decodes as one string.
			String rspBytes = readContent(dis);
			//对服务端进行Base64解码
			rspBytes = new String(Base64Util.decode(rspBytes, "utf-8"));
			logger.info("返回内容：" + rspBytes);
			long t2 = System.currentTimeMillis();
			long diff = t2 - t1;

			List<ProcessResult> result = null;
			result = buildResult(rspBytes);
			dis.close();
			dos.close();
			return result;
		} catch (IOException e) {
			// Any failure, whether I/O or parsing, is rethrown as a plain Exception that keeps the
			// cause.
			throw new Exception("调用DataService服务器错误。", e);
		} catch (Exception e) {
			throw new Exception("调用DataService服务器错误。", e);
		}
	}

	private static String readContent(DataInputStream input) throws IOException {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
		String tmp = null;
		StringBuffer sb = new StringBuffer();
		while ((tmp = bufferedReader.readLine()) != null) {
			sb.append(tmp);
		}
		return sb.toString();
	}

	/**
	 * Expects a JSON object with code, message and a result array of row objects; the rows are
	 * appended in order to the one ProcessResult. If result is absent, lines is null and the loop
	 * throws, which execute then rewraps.
	 */
	private static List<ProcessResult> buildResult(String content) throws Exception {
		List<ProcessResult> result = new ArrayList<ProcessResult>();
		ProcessResult rp = new ProcessResult();
		result.add(rp);
		// 只有一个结果
		Map<String, Object> jsonMap = JsonUtil.json2Object(content, Map.class);
		BufferedMap bmap = new BufferedMap(jsonMap);
		rp.setCode(bmap.getString("code")); // 将处理结果码返回
		rp.setMessage(bmap.getString("message")); // 将处理结果消息返回

		@SuppressWarnings("unchecked")
		List<Map<String, Object>> lines = (List<Map<String, Object>>) bmap.get("result");
		for (Map<String, Object> line : lines) {
			rp.getResult().add(line);
		}
		return result;
	}

	/**
	 * Parses a pipe-separated reply where each part is a comma-separated key=value list; RET_CODE
	 * and RET_MSG set the code and message and are removed, and each part becomes one row, so
	 * "RET_CODE=0|A=1" yields code 0 and rows {} and {A=1}.
	 */
	private static List<ProcessResult> buildResult_old(String content) {
		List<ProcessResult> result = new ArrayList<ProcessResult>();
		ProcessResult rp = new ProcessResult();
		result.add(rp);
		String[] tmp = content.split("\\|");
		for (String part : tmp) {
			Map<String, Object> map = strParam2Map(part);
			if (map.containsKey("RET_CODE")) {
				rp.setCode((String) map.get("RET_CODE"));
			}
			if (map.containsKey("RET_MSG")) {
				rp.setMessage((String) map.get("RET_MSG"));
			}
			map.remove("RET_CODE");
			map.remove("RET_MSG");
			rp.getResult().add(map);
		}
		return result;
	}

	/**
	 * Example: "A=1, B=" gives {A=1, B=""} because split drops the trailing empty piece, while
	 * "A=1=2" has three pieces and throws. A repeated key keeps its last value.
	 */
	public static Map<String, Object> strParam2Map(String str) {
		List<String> list = splitToListTrim(str, ",");
		Map<String, Object> map = new HashMap<String, Object>();
		for (String tmp : list) {
			String[] kv = tmp.split("=");
			if (kv.length == 1) {
				map.put(kv[0], "");
			} else if (kv.length == 2) {
				map.put(kv[0], kv[1]);
			} else {
				throw new RuntimeException("参数格式错误.");
			}
		}
		return map;
	}

	/**
	 * StringTokenizer treats every character of split as a delimiter and skips empty tokens, so
	 * "a,, b " with "," gives [a, b].
	 */
	public static List<String> splitToListTrim(String src, String split) {
		StringTokenizer tokenizer = new StringTokenizer(src, split);
		List<String> result = new ArrayList<String>();
		while (tokenizer.hasMoreElements()) {
			result.add(((String) tokenizer.nextElement()).trim());
		}
		return result;
	}

	/**
	 * A random UUID with its four dashes removed, leaving 32 hex characters.
	 */
	public static String getUUID() {
		String s = UUID.randomUUID().toString();
		// 去掉“-”符号
		return s.replace("-", "");
	}
}
