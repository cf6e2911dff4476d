/*
 * Declares a DAO type that adds nothing to what IBaseDao provides.
 */
package com.jaltavik.dao;

public interface ProcessDao extends IBaseDao {

}
