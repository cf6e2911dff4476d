/*
 * The user fields that UserDAO.updateUser reads from an edit; the hibernate User entity maps them
 * to t_user columns.
 */
package com.bralemex.framework.privilege.model;

public interface IUser {

	String getId();

	void setId(String id);

	String getName();

	String getCaption();

	String getMobile();

	String getEmail();

	/** the user's organisation code */
	String getDesc();

	String getPassword();

	void setPassword(String password);

	void setStatus(String status);
}
