/*
 * Review states of an entered pathology record, each stored as a one-character code with a display
 * text.
 */
package com.jaltavik.constants;

/**
 * 录病理，审核状态
 */
public enum BlShStatusEnum {
    INIT("0", "未提交"),
    UN_SH("1", "待审核"),
    SHTG("2", "审核通过"),
    SHJJ("3", "审核拒绝");

    private String value;

    private String text;

    BlShStatusEnum(String value, String text) {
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
     * Returns null for any code other than "0" to "3", null included, so an unknown stored value
     * does not throw.
     */
    public static BlShStatusEnum getByValue(String value){
        for(BlShStatusEnum bs : values()){
            if(bs.getValue().equals(value)){
                return bs;
            }
        }
        return null;
    }
}
