package com.jaltavik.service;

import java.util.Map;

public interface ProcessService {
	
	public void runProcess(String procefinessKey,Map<String, Object> variables);

}
