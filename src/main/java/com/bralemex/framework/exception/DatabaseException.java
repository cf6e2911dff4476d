/*
 * A checked exception that carries only a message code; IUserDAO.insertUser declares it.
 */
package com.bralemex.framework.exception;

public class DatabaseException extends Exception {

	private static final long serialVersionUID = 1L;

	public DatabaseException(String code) {
		super(code);
	}
}
