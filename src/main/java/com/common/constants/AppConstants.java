package com.common.constants;

public class AppConstants {
	//定义功能标识
	//新增
	public static final String OP_ADD="add";
	//修改
	public static final String OP_UPDATE="update";
	//查询
	public static final String OP_VIEW="view";
	//查询列表
	public static final String OP_VIEW_LIST="viewList";
	/**
	 * Holds the same value as OP_VIEW_LIST, so a check against either constant matches the same op
	 * string.
	 */
	public static final String OP_VIEW_NEW="viewList";
	//默认编号
	public static final int DEFAULT_SORT_ID=100;
	//编码
	public static final String ENCODING="UTF-8";
	public static final String CONFIG_ROOT_PATH="/WEB-INF/";
	//系统标识
	public static final String SYS_ID = "RWA";
	
	//oracle
	public static final String DB_TYPE_ORACLE="oracle";
	//mysql
	public static final String DB_TYPE_MYSQL="mysql";
	
	/**
	 * BaseController.getUploadPath returns this path (setting upload.path) for every request.
	 */
	public static final String UPLOAD_PATH = com.bralemex.framework.context.ApplicationContext.getInstance().config.getProperty("upload.path");


}
