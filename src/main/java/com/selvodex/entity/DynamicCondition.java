/*
 * Turns a JSON array of search conditions into a SQL WHERE fragment. getWhereSql parses the JSON
 * into DynamicCondition beans. For each one it appends the key, the operator from getSqlOp and a
 * value. On Oracle a DATE value is wrapped in to_date; every other value is quoted with its single
 * quotes doubled. The andor of each condition except the last joins it to the next one. A bad key,
 * operator or connector raises BusinessException, while null, empty or unparsable JSON yields an
 * empty string.
 */
package com.selvodex.entity;

import com.common.exceptions.BusinessException;
import com.common.util.DateUtil;
import com.bralemex.framework.util.JsonUtil;

import java.util.List;

import org.apache.log4j.Logger;

public class DynamicCondition {

    private static Logger logger = Logger.getLogger(DynamicCondition.class);

    public static final String OP_EQUALSER = "equalser";

    public static final String OP_GREATER = "greater";

    public static final String OP_LESSER = "lesser";

    public static final String AND = "andvar";

    public static final String OR = "orvar";

    private String key; // 搜索字段

    private String op; // 操作符

    private String value; // 值

    private String andor; // and与or的关系

    private String fieldType; // 字段类型

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAndor() {
        return andor;
    }

    public void setAndor(String andor) {
        this.andor = andor;
    }

    /**
     * 根据查询条件返回sql语句
     * 
     * @return
     */
    public static String getWhereSql(String json, String dbType) {
        if (json == null) {
            return "";
        }
        // A missing database type counts as Oracle, so DATE fields still get to_date.
        if (dbType == null) {
            dbType = "oracle";
        }
        dbType = dbType.toLowerCase();
        boolean isOracle = "oracle".equals(dbType);
        List<DynamicCondition> list = null;
        try {
            list = JsonUtil.json2List(json, DynamicCondition.class);
            if (list == null || list.size() == 0) {
                return "";
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            DynamicCondition c = list.get(i);
            // The key must start with a letter or underscore, followed by letters, digits, _, $, #
            // or dots: "t.name" passes, while "name;" or "1a" throws.
            if (c.getKey() == null || !c.getKey().matches("[A-Za-z_][A-Za-z0-9_$#.]*")) {
                throw new BusinessException("不正确的搜索字段:" + c.getKey());
            }
            // getSqlOp is evaluated here, so an unknown operator aborts the whole fragment.
            sb.append(c.getKey() + " ").append(c.getSqlOp() + " ");

            String value = c.getValue();

            // A DATE field on another database falls through to the quoted-string branch.
            if (c.isDate() && isOracle) { // 日期格式
                value = DateUtil.toYyyyMMdd(value);
                sb.append("to_date(" + value + ",'yyyyMMdd') ");
                // The check runs after the value has been appended, but the exception discards the
                // buffer, so no partial fragment is returned.
                if (value != null && !value.matches("\\d{8}")) {
                    throw new BusinessException("输入日期格式只能为yyyyMMdd");
                }
            } else {
                // 转义单引号，防止值跳出字符串字面量
                sb.append("'" + (value == null ? null : value.replace("'", "''")) + "' ");
            }


            // The last condition's andor is never read. Two conditions a equalser x andvar and b
            // greater 1 yield "a = 'x' and b > '1' ".
            if (i < list.size() - 1) {
                sb.append(c.getSqlAndOr() + " ");
            }
        }
        return sb.toString();
    }

    /**
     * Only the three OP_ constants are accepted; any other value, including null, throws.
     */
    public String getSqlOp() {
        if (DynamicCondition.OP_EQUALSER.equals(getOp())) {
            return "=";
        } else if (DynamicCondition.OP_GREATER.equals(getOp())) {
            return ">";
        } else if (DynamicCondition.OP_LESSER.equals(getOp())) {
            return "<";
        } else {
            throw new BusinessException("不正确的操作符:" + getOp());
        }
    }

    /**
     * Maps andvar and orvar to SQL keywords; anything else throws.
     */
    public String getSqlAndOr() {
        if (DynamicCondition.AND.equals(getAndor())) {
            return "and";
        } else if (DynamicCondition.OR.equals(getAndor())) {
            return "or";
        } else {
            throw new BusinessException("不正确的andor:" + getAndor());
        }
    }

    /**
     * Matches only the exact uppercase string DATE.
     */
    public boolean isDate() {
        return "DATE".equals(getFieldType());
    }
}
