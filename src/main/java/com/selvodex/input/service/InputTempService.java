/*
 * Supports template maintenance for a data-entry module. It lists templates and their fields,
 * checks names, builds and runs CREATE TABLE statements from template field definitions, writes a
 * matching Excel header sheet, and passes queries through to scheduling, configuration, level and
 * platform-service DAOs. Template creation runs through insertExcelTemplate, which calls
 * createTable first and saves the template and its fields only once the table exists. The DDL text
 * is built by string concatenation, so each field name, width and default value goes through
 * sqlIdentifier, sqlWidth or sqlLiteral before it reaches the statement. Table-creation errors
 * come back as message lists rather than exceptions.
 */
package com.selvodex.input.service;

import com.common.util.ExportExcel;
import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.logger.service.LogService;
import com.bralemex.privilege.hibernate.dao.OrgMgrDAO;
import com.selrovan.input.dao.ExamineDAO;
import com.selrovan.input.dao.ExamineRecordDAO;
import com.selrovan.input.dao.ExamineStatusDAO;
import com.selrovan.input.dao.TemplateDAO;
import com.selrovan.input.dao.TemplateFieldDAO;
import com.selrovan.input.model.Examine;
import com.selrovan.input.model.Scheduling;
import com.selrovan.input.model.Template;
import com.selrovan.input.model.TemplateField;
import com.selvodex.input.dao.BusServiceAttributeDAO;
import com.selvodex.input.dao.BusServiceConfigDAO;
import com.selvodex.input.dao.SchedulingDAO;
import com.selvodex.input.dao.TemplateConfigDAO;
import com.selvodex.input.model.BusServiceAttribute;
import com.selvodex.input.model.BusServiceConfig;
import com.selvodex.input.model.ExamineLevel;
import com.selvodex.input.model.TemplateConfig;
import com.selvodex.util.ConnectDataServiceUtil;
import com.selvodex.util.ExecuteDDL;
import com.selvodex.util.ProcessResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Registered as a Spring bean named inputTempService; all collaborators are field-injected, so the
 * class only works inside the Spring context.
 */
@Service("inputTempService")
public class InputTempService {
	
	private Logger logger = Logger.getLogger(InputTempService.class);

	private static final String session_attr_exam_status_prefix = "session_attr_exam_status_"; //流程状态原子类前缀
	private static final String session_attr_exam_status_first_suffix = "_first"; // 流程状态原子类后缀第一步驳回录入原子类
	private static final String session_attr_exam_status_last_suffix = "_last";   // 流程状态原子类最后一步审核通过原子类
	private static final String QUERY = "Q";  // 操作数据权限	-- 查询
	private static final String UPDATE = "U"; // 操作数据权限	-- 修改
	private static final String DELETE = "D"; // 操作数据权限	-- 删除
	private static final String INSERT = "I"; // 操作数据权限	-- 插入
	
	@Autowired
	private TemplateDAO templateDAO;
	
	@Autowired
	private TemplateFieldDAO fieldDAO;
	
	@Autowired
	private ExamineDAO examineDAO;
	
	@Autowired
	private ExamineStatusDAO statusDAO;
	
	@Autowired
	private ExamineRecordDAO recordDAO;
	
	@Autowired
	private LogService logService;
	
	@Autowired
	BaseDAO<?> baseDAO;
	
	@Autowired
	OrgMgrDAO orgMgrDAO;
	
	
	@Autowired
	private TemplateFieldDAO templateFieldDAO;
	
	@Autowired
	private SchedulingDAO schedulingDAO;
	
	@Autowired
	private TemplateConfigDAO templateConfigDAO;
	
	@Autowired
	private BusServiceConfigDAO busServiceConfigDAO;
	
	@Autowired
	private BusServiceAttributeDAO busServiceAttributeDAO;
	
	/**
	 * 功能：根据条件查询所有模板
	 * @param Hql
	 * @param list
	 * @return
	 */
	public List<Template> getTemplateByParam(String Hql, List list) {
		// The result always starts with a placeholder template whose id is "0", so callers get at
		// least one element even when the DAO finds nothing; real templates follow in DAO order.
		List<Template> temp = new ArrayList<Template>();
		List<Template> temps = new ArrayList<Template>();
		Template t = new Template();
		t.setId("0");
		t.setName("全部模版");
		temps.add(t);
		temp = templateDAO.getTemplateByParams(Hql, list);
		if(temp.size()>0&&!temp.isEmpty()){
			for(Template template : temp){
				temps.add(template);
			}
			return temps;
		}else{
			return temps;
		}
		
	}
	
	/**
	 * 功能：根据模板ID查询模板所对应的模板字段
	 * @param tempId
	 * @return
	 */
	public List<Object> getTempFieldByParam(String tempId) {
		return templateFieldDAO.getTemplateFieldsBytemplId(tempId);
	}
	
	/**
	 * 功能：根据模板的ID获取模板
	 * @param tempId
	 * @return
	 */
	public Template getTempById(String tempId){
		return templateDAO.getTemplateById(tempId);
	}
	
	/**
	 * 是否已经存在相同的模板名称
	 * @param name 要添加或修改的模板名称
	 * @return ture 以存在即不在创建，false任可以创建
	 */
	public boolean isExsitTemplateName(String name) {
		// The DAO returns a match count, and any count above zero means the name is taken: 1 gives
		// true, 0 gives false.
		if(templateDAO.findByName(name)>0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 功能：添加模板
	 * @param tmp
	 */
	public void insertTemplate(Template tmp){
		templateDAO.addTemplate(tmp);
	}
	
	
	/**
	 * 功能：添加模板字段
	 * @param list
	 */
	public void saveTemlateFields(List<TemplateField> list) {
		templateFieldDAO.insertTemplateField(list);
	}
	
	
	/**
	 * 功能：创建表结构
	 * @param tableName
	 * @param list
	 * @return
	 */
	public List<String> createTable(String tableName,List<TemplateField> list){
		// An empty result means success; a non-empty result starts with the failure text, followed
		// by either the exception message or the messages returned by ExecuteDDL.
		List<String> li = new ArrayList<String>();
		List<String> msg;
		try {
			// Only the Oracle dialect is used here; validation errors thrown by sqlIdentifier or
			// sqlWidth while building the SQL are caught below and turned into a failure list
			// instead of propagating.
			StringBuffer sql = getOracleCreateTableSql(tableName, list);
			msg = new ExecuteDDL().createTable(sql.toString());
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			boolean falg = false;
			li.add("创建表失败");
			li.add(e.getMessage());
			return li;
		}
		if(!msg.isEmpty()&&msg.size()>0){
			li.add("创建表失败");
			li.addAll(msg);
			return li;
		}else{
			return new ArrayList<String>();
		}
	}
	
	/**
	 * 获取Mysql建表SQL
	 * @param tableName  数据表名
	 * @param list  数据表字段
	 * @return StringBuffer
	 */
	private StringBuffer getMySqlCreateTableSql(String tableName,List<TemplateField> list){
		// The return value is discarded; the call only rejects an invalid table name by throwing
		// before any SQL is built.
		sqlIdentifier(tableName);
		StringBuffer sql = new StringBuffer();
		//添加主键
		StringBuffer Stringkey = new StringBuffer(" primary key (F_TEMP_ID");
		boolean falg = false;
		sql.append("create  table ");
		sql.append(tableName);
		sql.append(" (");
		
		boolean falgs = false;
		sql.append("F_D_DATE varchar(100),");
		sql.append("F_D_ORG varchar(100),");
		// Each field becomes a varchar column after the two fixed date and org columns. Width,
		// default and not-null are added only when set. Every column ends with " ," so the fixed
		// columns that follow can be appended directly.
		for(int i = 0; i<list.size(); i++){
			sql.append(sqlIdentifier(list.get(i).getFieldName()));
			sql.append(" varchar ");
			if(!StringUtils.isEmpty(list.get(i).getWidth())){
				sql.append(("("+sqlWidth(list.get(i).getWidth())+")"));
			}
			if(!StringUtils.isEmpty(list.get(i).getDefaultValue())){
				sql.append(" default '"+sqlLiteral(list.get(i).getDefaultValue())+"' ");	
			}
			if(!StringUtils.isEmpty(list.get(i).getNotNull())){
				if(list.get(i).getNotNull().equals("1"))
					sql.append(" not null");
			}
			sql.append(" ,");
			if(!StringUtils.isEmpty(list.get(i).getPriKey())){
				if(list.get(i).getPriKey().equals("1")){
					Stringkey.append(","+list.get(i).getFieldName());
					falgs=true;
				}
			}
		}


		//添加 F_TEMP_ID 主键
		sql.append("F_TEMP_ID int  not null AUTO_INCREMENT,");
		sql.append("F_EXAM_ID varchar(100),");
		
		//流程状态
		sql.append("STATUS varchar(50),");
		//录入人
		sql.append("ENTER_PERSON varchar(50),");
		//复核人
		sql.append("VERIFY_PERSON varchar(50),");
		//创建时间
		sql.append("CREATE_DATE varchar(50),");
		//审核时间
		sql.append("CHECK_DATE varchar(50),");
		//模板扩展字段
		sql.append("EXT varchar(50),");
		//表格类型
		sql.append("TYPE varchar(50),");
		//录入分类
		sql.append("CATEGORY varchar(50),");
		//标识ID
		sql.append("HIDE_ID varchar(50),");
		//驳回原因
		sql.append("F_BACK_CAUSE varchar(500),");
		//数据标识
		sql.append("F_DATA_FLAG varchar(1),");
		
		// The first ")" closes the key column list and the second closes the column list; with key
		// field AMT the statement ends "primary key (F_TEMP_ID,AMT)) CHARSET=UTF8;".
		sql.append(Stringkey);
		sql.append("))");
		sql.append(" CHARSET=UTF8;");
		StringBuffer sql2 = new StringBuffer();
		return sql;
	}
	
	
	/**
	 * 获取ORACLE建表SQL
	 * @param tableName  数据表名
	 * @param list  数据表字段
	 * @return StringBuffer
	 */
	
	private StringBuffer getOracleCreateTableSql(String tableName,List<TemplateField> list){
		// Validates the table name up front; the name itself is appended unchanged a few lines
		// below.
		sqlIdentifier(tableName);
		StringBuffer sql = new StringBuffer();
		//添加主键
		StringBuffer Stringkey = new StringBuffer(" primary key (F_TEMP_ID");
		
		boolean falg = false;
		sql.append("create  table ");
		sql.append(tableName);
		sql.append(" (");
		boolean falgs = false;
		sql.append("F_D_DATE varchar2(100),");
		sql.append("F_D_ORG varchar2(100),");
		// Worked example: a field AMT with width "20", default "0" and notNull "1" yields "AMT
		// varchar2 (20) default '0'  not null ,".
		for(int i = 0; i<list.size(); i++){
			sql.append(sqlIdentifier(list.get(i).getFieldName()));
			sql.append(" varchar2 ");
			if(!StringUtils.isEmpty(list.get(i).getWidth())){
				sql.append(("("+sqlWidth(list.get(i).getWidth())+")"));
			}
			if(!StringUtils.isEmpty(list.get(i).getDefaultValue())){
				sql.append(" default '"+sqlLiteral(list.get(i).getDefaultValue())+"' ");
			}
			if(!StringUtils.isEmpty(list.get(i).getNotNull())){
				if(list.get(i).getNotNull().equals("1"))
					sql.append(" not null");
			}
			sql.append(" ,");
			if(!StringUtils.isEmpty(list.get(i).getPriKey())){
				if(list.get(i).getPriKey().equals("1")){
					// This name was already checked by sqlIdentifier when its column was appended
					// above, so the key list only receives names that passed that check.
					Stringkey.append(","+list.get(i).getFieldName());
					falgs=true;
				}
			}
		}


		
		// This key column has no generator and is not null, so every insert must supply an id of
		// at most 32 characters.
		sql.append("F_TEMP_ID varchar2(32)  not null,");
		
		sql.append("F_EXAM_ID varchar2(100),");
		
		//流程状态
		sql.append("STATUS varchar2(50),");
		//录入人
		sql.append("ENTER_PERSON varchar2(50),");
		//复核人
		sql.append("VERIFY_PERSON varchar2(50),");
		//创建时间
		sql.append("CREATE_DATE varchar2(50),");
		//审核时间
		sql.append("CHECK_DATE varchar2(50),");
		//模板扩展字段
		sql.append("EXT varchar2(50),");
		//表格类型
		sql.append("TYPE varchar2(50),");
		//录入分类
		sql.append("CATEGORY varchar2(50),");
		//标识ID
		sql.append("HIDE_ID varchar2(50),");
		//驳回原因
		sql.append("F_BACK_CAUSE varchar2(500),");
		//数据标识
		sql.append("F_DATA_FLAG varchar2(1),");
		
		sql.append(Stringkey);
		// Closes the key list and then the column list; the Oracle statement gets no trailing
		// semicolon or charset clause.
		sql.append("))");
		StringBuffer sql2 = new StringBuffer();
	
		return sql;
	}

	/**
	 * Accepts names that start with a letter and contain only letters, digits, '_', '$', '#' or
	 * '.'. So "AMT_1" and "S.T1" pass, while "1AMT", "a-b" and "" throw IllegalArgumentException.
	 * A null becomes "null" through String.valueOf and passes.
	 */
	private static String sqlIdentifier(Object value) {
		String name = String.valueOf(value);
		if (name.isEmpty() || !Character.isLetter(name.charAt(0))) {
			throw new IllegalArgumentException("非法的名称: " + name);
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#' && c != '.') {
				throw new IllegalArgumentException("非法的名称: " + name);
			}
		}
		return name;
	}

	/**
	 * Trims the value and then requires digits only, so " 20 " returns "20" while "20a", "-5" or a
	 * blank value throw; any digit string, including "0", passes.
	 */
	private static String sqlWidth(Object value) {
		String width = String.valueOf(value).trim();
		if (width.isEmpty()) {
			throw new IllegalArgumentException("非法的长度: " + width);
		}
		for (int i = 0; i < width.length(); i++) {
			if (!Character.isDigit(width.charAt(i))) {
				throw new IllegalArgumentException("非法的长度: " + width);
			}
		}
		return width;
	}

	/**
	 * Doubles single quotes so the value stays inside the surrounding quoted default; for example
	 * it's becomes it''s.
	 */
	private static String sqlLiteral(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	
	/**
	 * 功能：创建excel模板
	 * @param tmp
	 * @param list
	 * @param templatePath
	 * @param tableName
	 * @return
	 */
	@SuppressWarnings({"unchecked","rawtypes"})
	public List<String> insertExcelTemplate(Template tmp,List<TemplateField> list,String templatePath,String tableName){
		List<String> msg;
		// The Excel column headings come from each field's display name, in list order, which is
		// also the column order of the generated table.
		String[] str = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			str[i]=list.get(i).getName();
		}
		List<String> li = new ArrayList<String>();
		try {
			// The output file is opened before the table is created, so a bad templatePath fails
			// with FileNotFoundException before any DDL runs.
			OutputStream out = new FileOutputStream(new File(templatePath));
			// The order matters: the table is created first, and the Excel file, the template row
			// and its field rows are written only when createTable reports no messages.
			msg = this.createTable(tableName, list);
			// Returns createTable's own failure list unchanged.
			if(!msg.isEmpty()&&msg.size()>=1){
				li=msg;
				return li;
			}else{
				ExportExcel excel = new ExportExcel();
				excel.exportExcels("Sheet1", str, tmp.getEndText(), out, "yyyy-MM-dd");
				this.insertTemplate(tmp);
				this.saveTemlateFields(list);
				return new ArrayList<String>();
			}
		} catch (FileNotFoundException e) {
			li.add("创建表失败");
			li.add(e.getMessage());
			logger.error(e.getMessage(),e);
		}catch (Exception e) {
			logger.error(e.getMessage(),e);
			li.add("创建表失败");
			li.add(e.getMessage());
			e.printStackTrace();
		}
		return li;
	}
	/**
	 * 功能：根据执行状态查询所有调度任务
	 * @param postNum
	 * @return
	 */
	public List<Scheduling> getAllSchedulingByExcute(int postNum) {
		List<Scheduling> list =  schedulingDAO.getAllTemplateByExcute(postNum);
		return list;
	}

	/**
	 * 功能：根据HQL查询审核任务
	 * @param hql
	 * @return
	 */
	public List<Examine> getAllExamineByStatus(String hql) {
		List<Examine> list =  schedulingDAO.getAllExamineByStatus(hql);
		return list;
	}

	/**
	 * 功能：根据任务ID查询调度任务数量
	 * @param sql
	 * @return
	 */
	public int getCountSchedulingByExamineId(String sql) {
		// The caller supplies the complete SQL, and the count comes straight from the DAO.
		return schedulingDAO.getCountSchedulingByExamineId(sql);
	}

	/**
	 * 功能：根据条件查询包含所有模板
	 * @param Hql
	 * @param list
	 * @return
	 */
	public List<TemplateConfig> getTemplateConfigByParam(String Hql, List list) {
		List<TemplateConfig> temp = new ArrayList<TemplateConfig>();
		temp = templateConfigDAO.getTemplateConfigByParam(Hql, list);
		return temp;
	}
	
	/**
	 * 分页根据条件查询包含所有模板
	 * @param Hql
	 * @param list
	 * @return
	 */
	public List<TemplateConfig> getTemplateConfigPageByParam(String Hql, List list) {
		List<TemplateConfig> temp = new ArrayList<TemplateConfig>();
		// Runs the same DAO query as getTemplateConfigByParam, so any paging has to be expressed
		// in the HQL or its parameters.
		temp = templateConfigDAO.getTemplateConfigByParam(Hql, list);
		return temp;
	}
	/**
	 * 通过ID查询分类
	 * @param id
	 * @return
	 */
	public TemplateConfig getTemplateConfigById(Serializable id) {
		TemplateConfig temp = templateConfigDAO.getTemplateConfig(id);
		return temp;
	}
	
	/**
	 * 功能：调用数据服务执行SQL，list需依次包含cifId、交易码、服务码、B_FLAG值、服务地址
	 * @return List<ProcessResult>
	 */
	public List<ProcessResult> getProcessResult(String sql, List<String> list) {
		List<ProcessResult> processList = new ArrayList<ProcessResult>();
		ProcessResult processResult = new ProcessResult(); //返回对象
		StringBuffer sbuilder = new StringBuffer();
		// Requires exactly five entries; any other size, including an empty list, returns a single
		// ProcessResult carrying an error code and message instead of calling the service.
		if (list.size() >= 5 && list.size() <= 5) {
			String cifId = list.get(0);
			String ext_trans_code = list.get(1);
			String serviceCode = list.get(2);
			// The flag value is prefixed, so a list entry "1" becomes "B_FLAG:1".
			String bFlag = new StringBuilder("B_FLAG:").append(list.get(3)).toString();
			String serverUrl = list.get(4);
			// Builds a comma-separated key=value header in which only TranCode varies, taken from
			// the second list entry; the other values are fixed literals.
			sbuilder.append(new StringBuilder("MsgId=570593d9-7198-4cba-b944-3def938b3b50,SourceSysId=CMS,TranCode=")
					.append(ext_trans_code + ",").toString());
			sbuilder.append("ConsumerId=00001,OrgBranchId=01,ExtendContent=test,TranSeqNo=100003,Mac=000001,");
			sbuilder.append("ServiceAdr=test,ReplyAdr=test,SYS_HEAD=,BODY=,");
			sbuilder.append("OrgTellerId=0101,TranTime=20150929103926253,ServiceAction=test,MacOrgId=01");
			// Service failures are logged and swallowed, so the caller then gets the initial empty
			// list rather than an exception.
			try {
				processList = ConnectDataServiceUtil.execute(cifId, sbuilder.toString(), serviceCode, sql,
						bFlag, serverUrl);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
			return processList;
		} else {
			processResult.setCode("6666321");
			processResult.setMessage("传入(list)参数错误！");
			processList.add(processResult);
			return processList;
		}
	}


	/**
	 * 功能：通过条件查询平台服务调用参数表
	 * @param hql
	 * @param list
	 * @return List<busServiceAttribute>  查询所有平台服务调用参数表
	 */
	public List<BusServiceAttribute> getBusBusServiceAttributeByParam(String hql, List list){
		// Passes the caller's HQL and its positional parameter list through unchanged.
		return busServiceAttributeDAO.getBusBusServiceAttributeByParam(hql,list);
	}

	
	/**
	 * 功能：通过条件查询平台服务调用配置表
	 * @param hql
	 * @param list
	 * @return List<BusServiceConfig>
	 */
	public List<BusServiceConfig> getBusServiceConfigByParam(String hql, List list) {
		return busServiceConfigDAO.getBusServiceConfigByParam(hql,list);
	}
	
	/**
	 * 功能：根据条件查询包含等级
	 * @param Hql
	 * @param list
	 * @return
	 */
	public List<ExamineLevel> getExamineLevelByParam(String Hql, List list) {
		List<ExamineLevel> temp = new ArrayList<ExamineLevel>();
		// Levels are read through the template config DAO rather than a separate level DAO.
		temp = templateConfigDAO.getExamineLevelByParam(Hql, list);
		return temp;
	}
	
	public int updateTemplateStatusSql(String sql) {
		// Executes the caller's complete SQL string through the base DAO and returns its int
		// result unchanged.
		return baseDAO.executeUpdateSql(sql);
	}

}
