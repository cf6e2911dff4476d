/*
 * Shared string constants used as error-message keys, such as for a failed upload, a non-Excel
 * file or a missing date.
 */
package com.selrovan.util;

/**
 * 常用错误 信息提示内容
 * 
 * 
 */
public class MessageCode {

	public static final String UPLOAD_FILE_ERROR    = "upload_file_error";
	public static final String NOT_EXCEL_FILE       = "not_excel_file";
	public static final String EMPTY_DATE           = "empty_date";
	public static final String EMPTY_ORG            = "empty_org";
	public static final String NO_PROPERTY          = "no_property";
	public static final String IS_FIRST_STEP        = "is_first_step";
	public static final String IS_LAST_STEP         = "is_last_step";
	public static final String DATA_EXPORT_ERROR    = "data_export_error";
	public static final String EXAMINE_ERROR        = "examine_error";
	/**
	 * This value is upper-case, while every other value here is its constant's name in lower case.
	 */
	public static final String NOT_KEY              = "NOT_KEY";
}
