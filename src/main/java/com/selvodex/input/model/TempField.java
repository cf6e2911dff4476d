/*
 * Gathers the string keys of template record fields as constants, such as document date, booking
 * organisation, status, operators, audit dates and return reason, so that every use shares one
 * spelling.
 */
package com.selvodex.input.model;

public class TempField {
    
    //单据日期
   public static final String F_D_DATE   = "F_D_DATE";
   //记账机构 
   public static final String F_D_ORG    ="F_D_ORG";
   //模板ID
   public static final String F_TEMP_ID="F_TEMP_ID";
   //录入人/授权员
   public static final String F_EXAM_ID  ="F_EXAM_ID";
   //状态
   public static final String STATUS="STATUS";
   //录入柜员
   public static final String ENTER_PERSON="ENTER_PERSON";
   //授权人
   public static final  String VERIFY_PERSON="VERIFY_PERSON";
   //创建日期
   public static final String CREATE_DATE="CREATE_DATE";
   //授权日期
   public static final String CHECK_DATE="CHECK_DATE";
     //扩展字段
   public static final String EXT="EXT";
   //类型
   public static final String  TYPE="TYPE";
   //分类
   public static final String CATEGORY ="CATEGORY";
   //隐藏Id
   public static final String HIDE_ID =  "HIDE_ID";
   //退回原因
   public static final String BACK_CAUSE = "F_BACK_CAUSE";
   //数据是否有效（待定）
   public static final String DATA_FLAG = "F_DATA_FLAG";

}
