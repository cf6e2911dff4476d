/*
 * Record status codes kept in the database, each paired with display text; getByValue maps a
 * stored code back to its constant.
 */
package com.jaltavik.constants;

public enum DbStatusEnum {
    NORMAL("0","正常"),
    TY("1","作用");

    private String value;

    private String text;

    DbStatusEnum(String value, String text){
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
    /**
     * A null or unrecognised code gives null rather than an exception.
     */
    public static DbStatusEnum getByValue(String value){
        for(DbStatusEnum d : values()){
            if(d.getValue().equals(value)){
                return d;
            }
        }
        return null;
    }
}
