/*
 * Maps each pathology entry item to a fixed id, a display name and the path of the edit page that
 * opens it; getById turns a stored id back into its item.
 */
package com.jaltavik.constants;

/**
 * 病理项目枚举类
 */
public enum BlItemEnum {
    BASIC("4A345CADA55A4957A5268EF69EF1316D", "基本信息", "/lcLungCancerBasic/lcLungCancerBasicEdit.do"),
    ZL("D41E93CDBF944F678F9D0F37A541B962", "肿瘤标志物", "/lcLungCancerClinicalTumour/lcLungCancerClinicalTumourEdit.do"),
    CT("A6AC55B7B6FA4619A8ACCAE1AA31AB74", "CT", "/lcLungCancerImageCt/lcLungCancerImageCtEdit.do");

    private String id;

    private String name;

    private String url;

    BlItemEnum(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Scans the three constants for an exact, case-sensitive match; an unknown or null id yields
     * null, so callers must check before calling getUrl.
     */
    public static BlItemEnum getById(String id) {
        for (BlItemEnum item : values()) {
            if(item.getId().equals(id)){
                return item;
            }
        }
        return null;
    }
}
