package com.jaltavik.vo;

import java.util.Map;

/**
 * 浏览器提交到Cognos的请求: 地址与参数
 */
public class CognosRequest {

	private String url;

	private Map<String, String> paramMap;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Map<String, String> getParamMap() {
		return paramMap;
	}

	public void setParamMap(Map<String, String> paramMap) {
		this.paramMap = paramMap;
	}
}
