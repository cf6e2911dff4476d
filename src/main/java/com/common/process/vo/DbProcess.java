/*
 * Subclasses supply a procedure name and its input and output parameter arrays.
 */
package com.common.process.vo;

public abstract  class DbProcess {
	public abstract String getProcName(); 
	public abstract ProcessInParam[] getInParams();
	public abstract ProcessOutParam[] getOutParams(); 
}
