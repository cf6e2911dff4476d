/*
 * Process-wide singleton context holding three named sub-contexts (config, param and error) and
 * the time the singleton was created.
 */
package com.selvodex.common.context;

import java.util.Date;

public class ApplicationContext extends Context<Object> {

    private static final String CONTEXT_KEY_PARAM = "KEY_PARAM";

    private static final String CONTEXT_KEY_CONFIG = "KEY_CONFIG";

    private static final String CONTEXT_KEY_ERROR = "KEY_ERROR";

    private static final String context_key_start_time = "key_start_time";

    private static ApplicationContext instance = new ApplicationContext();

    public static ApplicationContext getInstance() {
        return instance;
    }

    public Context<Object> config = new Context<Object>();

    public Context<Object> param = new Context<Object>();

    public Context<Object> error = new Context<Object>();

    private ApplicationContext() {
        put(CONTEXT_KEY_PARAM, param);
        put(CONTEXT_KEY_CONFIG, config);
        put(CONTEXT_KEY_ERROR, error);
        // Recorded when the class first initializes the singleton, not on each server call.
        put(context_key_start_time,new Date());
    }

    /**
     * Only the sub-contexts are emptied. Their registrations and the start time survive, so
     * getServerStartTime still works after a reset.
     */
    @Override
    public void clear() {

        config.clear();

        param.clear();

        error.clear();

    }

    public Date getServerStartTime() {

        return (Date) get(context_key_start_time);
    }
}
