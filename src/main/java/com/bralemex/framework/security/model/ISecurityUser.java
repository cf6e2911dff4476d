package com.bralemex.framework.security.model;

/**
 * The logged-in user as the rest of the program sees it.
 */
public interface ISecurityUser {

	/**
	 * Same id as the user's t_user row.
	 */
	String getId();

	/** the domain account */
	String getName();

	/** the display name */
	String getCaption();
}
