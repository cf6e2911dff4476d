package com.jaltavik.constants;

/**
 * 报表目录类型, 与四个根目录(report.root.*)对应
 */
public enum ReportCatalogTypeEnum {
    JGBB("jgbb", "机构报表"),
    LBGLBB("lbglbb", "lbglbb报表"),
    HZBB("hzbb", "汇总报表"),
    SJZLJCBB("sjzljcbb", "数据质量检测报表");

    private String value;

    private String text;

    ReportCatalogTypeEnum(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
