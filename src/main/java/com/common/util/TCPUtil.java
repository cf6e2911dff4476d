package com.common.util;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * ESB TCP报文收发：报文前加8位字节长度（左补0），应答同样格式
 */
public class TCPUtil {

	private static final int TIMEOUT = 60000;

	/**
	 * 返回的respData为应答全文（含8位长度头）
	 */
	public static Map<String, String> sendTCPRequest(String ip, String port, String reqData, String charset) {
		Socket socket = null;
		try {
			socket = new Socket(ip, Integer.parseInt(port.trim()));
			socket.setSoTimeout(TIMEOUT);
			byte[] body = reqData.getBytes(charset);
			OutputStream out = socket.getOutputStream();
			out.write(String.format("%08d", body.length).getBytes(charset));
			out.write(body);
			out.flush();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			byte[] head = new byte[8];
			in.readFully(head);
			byte[] resp = new byte[Integer.parseInt(new String(head, charset).trim())];
			in.readFully(resp);
			Map<String, String> map = new HashMap<String, String>();
			map.put("respData", new String(head, charset) + new String(resp, charset));
			return map;
		} catch (IOException e) {
			throw new IllegalStateException("ESB通讯失败:" + ip + ":" + port + "," + e.getMessage(), e);
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
