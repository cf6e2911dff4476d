/*
 * Starts the process named by a key, passing a map of named variables.
 */
package com.jaltavik.service;

import java.util.Map;

public interface ProcessService {
	
	public void runProcess(String processKey,Map<String, Object> variables);

}
