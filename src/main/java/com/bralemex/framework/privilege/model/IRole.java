/*
 * A minimal role view: the framework needs only a role's id.
 */
package com.bralemex.framework.privilege.model;

public interface IRole {

	String getId();
}
