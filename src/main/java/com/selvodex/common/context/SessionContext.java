/*
 * Adds no members to Context; it is the type that parsers receive in execute.
 */
package com.selvodex.common.context;

public class SessionContext extends Context<Object> {

}
