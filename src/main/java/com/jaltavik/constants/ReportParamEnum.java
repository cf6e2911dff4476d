/*
 * Fixed request parameters for running a report in the report viewer; getParamMap copies each key
 * and value into a map for a request.
 */
package com.jaltavik.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 报表参数枚举类
 */
public enum ReportParamEnum {
    B_ACTION("b_action","xts.run"),
    M("m","portal/report-viewer.xts"),
    METHOD("method","execute"),
    PROMPT("prompt", "false"),
    RUN_PROMPT("run.prompt","false"),
    M_OBJ("m_obj", "");

    private String key;

    private String value;

    ReportParamEnum(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the value, not the constant name, so putting a constant into a string inserts its
     * parameter value.
     */
    @Override
    public String toString() {
        return this.getValue();
    }

    /**
     * Builds a new HashMap on each call, so changes to the returned map never touch the constants;
     * keys are distinct, so each constant gives one entry.
     */
    public static Map<String, String> getParamMap(){
        Map<String, String> map = new HashMap<>();
        for(ReportParamEnum p : values()){
            map.put(p.getKey(), p.getValue());
        }
        return map;
    }

}
