package com.bralemex.framework.web.util;

import com.common.web.WebResult;

import org.apache.log4j.Logger;

/**
 * Base of the JSON controllers: success() and error(message) are the bodies sent back.
 */
public class BaseController {

	/**
	 * The logger is named after the runtime subclass, not BaseController.
	 */
	protected Logger log = Logger.getLogger(getClass());

	public static String success() {
		return WebResult.successJson();
	}

	public static String error(String message) {
		return WebResult.errorJson(message);
	}
}
