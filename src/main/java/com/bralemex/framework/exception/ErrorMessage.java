package com.bralemex.framework.exception;

import java.util.Arrays;

/**
 * An error by message code, with optional arguments; a Throwable argument becomes the cause.
 */
public class ErrorMessage extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ErrorMessage(String code, Object... args) {
		// For example ("E01", 5) gives the message "E01 [5]". A Throwable still appears in the
		// message text.
		super(args.length == 0 ? code : code + " " + Arrays.toString(args));
		// Only a Throwable in the last position becomes the cause.
		if (args.length > 0 && args[args.length - 1] instanceof Throwable) {
			initCause((Throwable) args[args.length - 1]);
		}
	}
}
