/*
 * Eager singleton that hands out message parsers.
 */
package com.selvodex.common.parse;

import com.selvodex.util.CommonUtil;

public class ParserFactory {

    private static ParserFactory instance = new ParserFactory();

    private ParserFactory() {

    }


    public static ParserFactory getInstance() {

        return instance;
    }

    /**
     * messageType is not consulted. Each call loads EsbParser by name and returns a new instance
     * from its no-argument constructor, so parsers are never shared between calls.
     */
    public IMessageParser getParser(String messageType)
            throws Exception, ClassNotFoundException, InstantiationException, IllegalAccessException {
        String className="com.selvodex.common.parse.EsbParser";
        if (!CommonUtil.isEmpty(className)) {

            IMessageParser parser = null;

            @SuppressWarnings("unchecked")
            Class<IMessageParser> clz = (Class<IMessageParser>) Class.forName(className);

            parser = clz.newInstance();

            return parser;

        } else {

            throw new Exception("not found the message parser[" + className + "]!");

        }
    }
}
