/*
 * Fixed identifiers for the administrator user and the administrators role.
 */
package com.selvodex.constants;

public class ConsoleConstants {
	public static final String USER_ID_ADMIN="admin";
	public static final String ROLE_ID_ADMINS="admins";
}
