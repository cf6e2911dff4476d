/*
 * Contract for parsers that turn a session context or an XML string into a map.
 */
package com.selvodex.common.parse;

import com.selvodex.common.context.SessionContext;

import java.util.Map;

public interface IMessageParser {

    public abstract Map execute(SessionContext context) throws Exception;

    public abstract Map execute(String xml) throws Exception;

}
