/*
 * Empty interface for the common service layer; it declares no methods.
 */
package com.common.service;

public interface IBaseService {

}
