/*
 * Spring MVC controller under /template that returns JSON lists used to build import templates and
 * creates new templates from them. The read endpoints return the examine statuses for a type, the
 * templates linked to the current user's roles, the newest active config per system code and name,
 * and the active field configs of one source table. The two creation endpoints turn the client's
 * field selection into TemplateField rows numbered as consecutive columns from 1. They fill a
 * Template with a generated id, a timestamped table name and an .xls path from ExecuteDDL, pass
 * both to InputTempService.insertExcelTemplate and then write a log entry. Failures come back as
 * BaseController error(...) strings and success otherwise.
 */
package com.selvodex.input.web;

import com.common.util.DateUtil;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.framework.web.util.BaseController;
import com.bralemex.logger.service.LogService;
import com.selrovan.input.model.ExamineStatus;
import com.selrovan.input.model.Template;
import com.selrovan.input.model.TemplateField;
import com.selrovan.input.service.InputMetaService;
import com.selvodex.input.model.ExamineLevel;
import com.selvodex.input.model.TemplateConfig;
import com.selvodex.input.service.InputTempService;
import com.selvodex.input.service.XmlReportService;
import com.selvodex.util.ExecuteDDL;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/template")
public class TemplateController extends BaseController
{
	private Logger logger = Logger.getLogger(TemplateController.class);
	@Autowired
	private InputTempService inputTempService;
	@Autowired
	private LogService logService;
	@Autowired
	private InputMetaService metaService;
	@Autowired
	private XmlReportService xmlReportService;

	//根据模板类型找状态
	@RequestMapping("get_status_by_type")
	@ResponseBody
	public List<ExamineStatus> getStatusByType(HttpServletRequest request,String type,HttpSession session){
		// The entry with id "0" is placed first, so the list always starts with a catch-all option
		// ahead of the statuses the service returns for the type.
		ExamineStatus examineS = new ExamineStatus();
		List<ExamineStatus> examineStatus=new ArrayList<ExamineStatus>();
        examineS.setId("0");
        examineS.setName("全部");
        examineStatus.add(examineS);
		examineStatus.addAll(metaService.getStatusByType(type));
		return examineStatus;
	}
	
	//获取当前用户角色可用的模板
	@RequestMapping("get_templ")
	@ResponseBody
	public List<Template> findTempl1(HttpServletRequest request,String type,HttpSession session){
		List<Template> t=new ArrayList<Template>();
		// The subquery keeps templates listed in the param rows of any role the user holds through
		// UserTemplateInfo; the single placeholder is bound to the session user's id below.
		String Hql = "from Template t where 1=1 and t.id in (select p.tempID from  TemplateParamW p,UserTemplateInfo u  where u.roleId = p.roleID and u.userId = ?)";			
		String sql = "select f_tmp_id,f_tmp_name,f_base_table from  t_input_template t where f_tmp_id in (select f_template_id from t_template_param p,t_user_template_info u where u.f_role_id =p.f_role_id and u.f_user_id =?)";
		List<String>param =new ArrayList<String>();
		String id=WebUtil.getCurrentUser(session).getId();
		param.add(id);
		t=this.inputTempService.getTemplateByParam(Hql, param);
		return t;
	}
	
	@RequestMapping("find_templ")
	@ResponseBody
	public List<TemplateConfig> findTempl(HttpServletRequest request, HttpServletResponse response,String type,HttpSession session){
		List<TemplateConfig> list=new ArrayList<TemplateConfig>();
		// For each (sysCode, name) pair among rows with flag '1', only the row with the largest id
		// is kept, so each config appears once. The param list stays empty because the query has
		// no placeholders.
		String Hql="from TemplateConfig  te where te.id in (select  max(t.id) from TemplateConfig as  t where 1=1 and t.flag = '1'  GROUP BY t.sysCode,t.name) ";		
		// The attribute is set before upper-casing, so it keeps the caller's original casing.
		request.setAttribute("type", type);
		type=type.toUpperCase();
		List<String> param=new ArrayList<String>();
		TemplateConfig tempConfig = new TemplateConfig();
		// This id-0 prompt row always leads the list, ahead of the real configs.
		tempConfig.setId(0);
		tempConfig.setName("请选择模版!");
        list.add(tempConfig);
		list.addAll(this.inputTempService.getTemplateConfigByParam(Hql, param));
		return list;
	}
	
	@RequestMapping("get_templ_table_field")
	@ResponseBody
	public List<TemplateConfig> getTemplateTableField(Integer id,String value,String type){
		String Hql = " from TemplateConfig where sysCode =? and  srcTabEng = ?  and flag = '1' order by fieldSeq";
		// The id picks one config row, and that row's sysCode and srcTabEng then select every
		// active field of the same source table in fieldSeq order; an id with no config gives an
		// empty list.
		TemplateConfig templateConf= this.inputTempService.getTemplateConfigById(id);
		List<TemplateConfig> tempList=new ArrayList<TemplateConfig>();
		List<String>list=new ArrayList<String>();
		if(templateConf !=null){
			list.add(templateConf.getSysCode());
			list.add(templateConf.getSrcTabEng());
			tempList= this.inputTempService.getTemplateConfigPageByParam(Hql, list);
			for (int i = 0; i < tempList.size(); i++) {
				  // An isEdit of "1" becomes the not-editable label; any other value, including
				  // null or empty, becomes the editable label.
				  if(!StringUtils.isEmpty(tempList.get(i).getIsEdit())&&tempList.get(i).getIsEdit().equals("1")){
					  tempList.get(i).setIsEdit("不可编辑");
				  }else{
					  tempList.get(i).setIsEdit("可编辑");
				  }
			  }
			return tempList;
		}
		return tempList;
	}
	@RequestMapping("get_templ_table_field_count")
	@ResponseBody
	public int getTemplateTableFieldCount(Integer id,String value,String type){
		String Hql = "select fieldComment,fieldType,fieldLendgth,field,id,srcTabEng from TemplateConfig where sysCode =? and  srcTabEng = ?  and flag = '1' order by fieldSeq ";
		// Uses the same lookup as the field list, but only the size is returned, so an unknown id
		// yields 0.
		TemplateConfig templateConf= this.inputTempService.getTemplateConfigById(id);
		List<TemplateConfig> tempList=new ArrayList<TemplateConfig>();
		List<String>list=new ArrayList<String>();
		if(templateConf !=null){
			list.add(templateConf.getSysCode());
			list.add(templateConf.getSrcTabEng());
			tempList= this.inputTempService.getTemplateConfigPageByParam(Hql, list);
		}
		return tempList.size();
	}
	
	/**
	 * fieldIds holds records separated by "#:/", and each record is split on ",/@" into display
	 * name, type, length, column name, then an optional primary-key flag and an optional not-null
	 * flag. Selected columns come first. Primary-key or not-null columns of the source table that
	 * were not chosen are then appended after them.
	 */
	@RequestMapping("new_template")
	@ResponseBody
	public String newTemplate(HttpServletRequest request,String fieldIds,String newTemplateName,Integer tableId,String type,String examineLevel,HttpSession session){
		try
		{
			newTemplateName=newTemplateName.trim();
			SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
			
			String userId = WebUtil.getCurrentUser(session).getId();
			String createDate = DateUtil.getSystemDate('t');
			String newTempId = UUID.randomUUID().toString().replace("-", "");
			String endRowText = "（请于本行前插入行）";
			int endCol = 0;
			int startRow = 3;
			int sheet = 1;
			
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmSSS");
			int ran = new Random().nextInt(1000);// 随机后缀，避免表名重复
			// The name is "t_templ_", then the yyyyMMddHHmmSSS stamp (minutes followed by
			// milliseconds), then the unpadded random 0–999 suffix.
			String tableName = new StringBuilder("t_templ_")
									.append(sdf1.format(new Date())).append(String.valueOf(ran)).toString();
			Template tmp = new Template();
		
			System.out.print(fieldIds);
			// 检查
			if (fieldIds == null || "".equals(fieldIds.trim())) {
				return error("新建失败，请选择需要的字段！");
			} else if ("".equals(newTemplateName.trim())
					|| newTemplateName == null) {
				return error("新建失败，模板名不能为空！");
			} else if (this.inputTempService.isExsitTemplateName(newTemplateName)) {
				return error("该模板名已存在，请重新输入！");
			}
			ExecuteDDL e = new ExecuteDDL();
			String f_tableName = e.getDateNameAndOrgName();// 获取本机日期
			String[] fieldsRecord = fieldIds.split("#:/");
			List<TemplateField> list =new ArrayList<TemplateField>();
			//封装模板字段
			List<TemplateConfig>tempConfig=new ArrayList<TemplateConfig>();
			
			// tableId can be any config row of the source table; its sysCode and srcTabEng scope
			// the required-column query.
			TemplateConfig templateConf= this.inputTempService.getTemplateConfigById(tableId);
			
			String Hql = " from TemplateConfig where sysCode =? and  srcTabEng = ?  and flag = '1' and (priKey ='1' or notNull = '1') order by fieldSeq";
			List<String>param1=new ArrayList<String>();
			param1.add(templateConf.getSysCode());
			param1.add(templateConf.getSrcTabEng());
			
			List<TemplateConfig> tempList= this.inputTempService.getTemplateConfigByParam(Hql,param1);
			List<TemplateConfig> tempLists =new ArrayList<TemplateConfig>();
			// The copy lets matches be removed while tempList is still walked by index in the loop
			// below.
			tempLists.addAll(tempList);
			Integer j=1;
			for(Integer i = 0 ; i < fieldsRecord.length ; i++){
				String[] fields= fieldsRecord[i].split(",/@");
				TemplateField templateField = new TemplateField();
				templateField.setFieldName(StringUtils.isEmpty(fields[3])?"":fields[3]);
				templateField.setFieldType(fields[1].toUpperCase());
				templateField.setFieldLength(fields[2]);
				if(!StringUtils.isEmpty(fields[2])){
					// A length such as "10,2" gives width 10, "20" gives 20, and an empty length
					// falls back to 80; a non-numeric length throws and is reported through the
					// catch block.
					templateField.setWidth(fields[2].split(",").length>1?Integer.parseInt(fields[2].split(",")[0]):Integer.parseInt(fields[2]));
				}else{
					templateField.setWidth(80);
				}
				templateField.setName(fields[0]);
				// j is shared by both loops, so appended required columns continue the numbering.
				// For example, three selected plus two required give cols 1–5 and endCol 5.
				templateField.setSort(j.toString());
				templateField.setCol(j++);// 列号从1开始
				templateField.setId(UUID.randomUUID().toString().replace("-", ""));
				templateField.setTemplateId(newTempId);
				templateField.setAlign("");
				templateField.setFmtPattern("");//格式说明
				// Records with fewer than six parts get an empty not-null flag, and records with
				// fewer than five get an empty primary-key flag.
				templateField.setNotNull(fields.length<6?"":fields[5]);
				templateField.setPriKey(fields.length<5?"":fields[4]);
				list.add(templateField);
			}
			List<TemplateField> hiatus= new ArrayList<TemplateField>();
			for(Integer i = 0 ; i < fieldsRecord.length ; i++){
				String[] fields= fieldsRecord[i].split(",/@");
				for(int k = 0 ;k < tempList.size(); k++){
					// A column counts as selected when its field name equals the record's column
					// name; selecting it twice leaves a second remove with nothing to drop.
					if(tempList.get(k).getField().equals(fields[3]))
					{
						tempLists.remove(tempList.get(k));
					}
				}
			}
			// Each remaining required column is built only from its stored config, copying its own
			// not-null and primary-key flags.
			for (TemplateConfig templateConfig : tempLists) {
				TemplateField templateField =new TemplateField();
				templateField.setFieldName(templateConfig.getField());
				templateField.setFieldType(templateConfig.getFieldType());
				templateField.setFieldLength(templateConfig.getFieldLendgth());
				if(!StringUtils.isEmpty(templateConfig.getFieldLendgth())){
					templateField.setWidth(templateConfig.getFieldLendgth().split(",").length>1?Integer.parseInt(templateConfig.getFieldLendgth().split(",")[0]):Integer.parseInt(templateConfig.getFieldLendgth()));
				}else{
					templateField.setWidth(80);
				}
				
				templateField.setName(templateConfig.getFieldComment());
				templateField.setSort(j.toString());
				templateField.setCol(j++);// 列号从1开始
				templateField.setId(UUID.randomUUID().toString().replace("-", ""));
				templateField.setTemplateId(newTempId);
				templateField.setAlign("");
				templateField.setFmtPattern("");//格式说明
				templateField.setNotNull(templateConfig.getNotNull());
				templateField.setPriKey(templateConfig.getPriKey());
				hiatus.add(templateField);
			}
			endCol = (j - 1);
			
			// Backslashes are turned into forward slashes for the path handed to the service,
			// while the Template's stored path at setPath keeps the separators ExecuteDDL
			// returned.
			String pathExcel = e.getExcelPath() + tableName + ".xls";//保存模板的路径
			String templatePath = pathExcel;
			pathExcel = templatePath.replaceAll("\\\\", "/");
			tmp.setEndCol(endCol);
			tmp.setEndText(endRowText);
			tmp.setId(newTempId);
			tmp.setName(newTemplateName);
			tmp.setPath(e.getExcelPath() + tableName + ".xls");
			tmp.setSheet(1);
			tmp.setStartCol(1);
			tmp.setStartRow(2);
			tmp.setSchema("");
			tmp.setTableName(tableName);
			tmp.setType(templateConf.getSysCode());
			tmp.setCategory("");
			tmp.setUserId(userId);
			tmp.setCheckFlow(examineLevel);
			tmp.setCreateDate(createDate);
			tmp.setBaseTable(templateConf.getSrcTabEng());
			// Appending after the selected fields keeps list order the same as the col numbers.
			list.addAll(hiatus);
			// When the service returns more than one string, the first two form the error message.
			// The log entry below is written before that check, so it is recorded even then.
			List<String> f = this.inputTempService.insertExcelTemplate(tmp, list, pathExcel, tableName);

			// 添加日志
			String f_memo = "模板名：'" + newTemplateName + "'," + "模板ID："
					+ "'" + newTempId + "'  ";
			this.logService.insertLog("新增", "新增模板", f_memo);
			
			if (!f.isEmpty() && f.size() > 1) 
			{
				return error(f.get(0) + "！ 错误原因：" + f.get(1));
			}
		}
		catch (Exception e) 
		{
			// Any exception, including parse and index errors from malformed records, is logged
			// and its message returned inside error(...).
			logger.error(e.getMessage(),e);
			return error("新建模版失败：" + e.getMessage());
		}
		return success();
	}
	
	@RequestMapping("find_examine_level")
	@ResponseBody
	public List<ExamineLevel> findExamineLevel(HttpServletRequest request, HttpServletResponse response,String type,HttpSession session){
		List<ExamineLevel> list=new ArrayList<ExamineLevel>();
		// Every ExamineLevel row is returned unfiltered, in service order, and unlike the other
		// list endpoints no placeholder entry is prepended.
		String Hql = "from ExamineLevel  ";
		type=type.toUpperCase();
		List<String> param=new ArrayList<String>();
		ExamineLevel tempConfig = new ExamineLevel();
		List<ExamineLevel> examineLevels = this.inputTempService.getExamineLevelByParam(Hql, param);
		for (int i=0;i<examineLevels.size();i++){
			tempConfig = examineLevels.get(i);
	        list.add(tempConfig);
		}
		return list;
	}
	
	
	/**
	 * Here fieldIds is a ",/@"-separated list of config ids, so every column's metadata is loaded
	 * from stored configs and no required columns are added. It also copies editability, default
	 * value, format pattern and description, and sets the Template's method from the table config.
	 */
	@RequestMapping("new_templates")
	@ResponseBody
	public String newTemplates(HttpServletRequest request,String fieldIds,String newTemplateName,Integer tableId,String type,String examineLevel,HttpSession session){
		try
		{
			newTemplateName=newTemplateName.trim();
			SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
			
			String userId = WebUtil.getCurrentUser(session).getId();
			String createDate = DateUtil.getSystemDate('t');
			String newTempId = UUID.randomUUID().toString().replace("-", "");
			String endRowText = "（请于本行前插入行）";
			int endCol = 0;
			int startRow = 3;
			int sheet = 1;
			
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmSSS");
			int ran = new Random().nextInt(1000);// 随机后缀，避免表名重复
			String tableName = new StringBuilder("t_templ_")
									.append(sdf1.format(new Date())).append(String.valueOf(ran)).toString();
			Template tmp = new Template();
		
			System.out.print(fieldIds);
			// 检查
			if (fieldIds == null || "".equals(fieldIds.trim())) {
				return error("新建失败，请选择需要的字段！");
			} else if ("".equals(newTemplateName.trim())
					|| newTemplateName == null) {
				return error("新建失败，模板名不能为空！");
			} else if (this.inputTempService.isExsitTemplateName(newTemplateName)) {
				return error("该模板名已存在，请重新输入！");
			}
			ExecuteDDL e = new ExecuteDDL();
			List<TemplateConfig>tempConfig=new ArrayList<TemplateConfig>();
			String f_tableName = e.getDateNameAndOrgName();// 获取本机日期
			String[] fieldsRecord = fieldIds.split(",/@");
			for(int i=0;i<fieldsRecord.length;i++){
				// Each id must parse as an integer; a non-numeric one throws and is reported
				// through the catch block.
				tempConfig.add(this.inputTempService.getTemplateConfigById(Integer.parseInt(fieldsRecord[i])));
			}
			List<TemplateField> list =new ArrayList<TemplateField>();
			//封装模板字段
			TemplateConfig templateConf= this.inputTempService.getTemplateConfigById(tableId);
			
			List<TemplateConfig> tempList =new ArrayList<TemplateConfig>();
			Integer j=1;
			for (TemplateConfig templateConfig : tempConfig) {
				TemplateField templateField =new TemplateField();
				templateField.setFieldName(templateConfig.getField());
				templateField.setFieldType(templateConfig.getFieldType().toUpperCase());
				templateField.setFieldLength(templateConfig.getFieldLendgth());
				if(!StringUtils.isEmpty(templateConfig.getFieldLendgth())){
					// A two-part length adds both parts plus one, so "10,2" gives 13 here, whereas
					// new_template gives 10; "20" gives 20 and empty gives 80.
					templateField.setWidth(templateConfig.getFieldLendgth().split(",").length>1?Integer.parseInt(templateConfig.getFieldLendgth().split(",")[0])+Integer.parseInt(templateConfig.getFieldLendgth().split(",")[1])+1:Integer.parseInt(templateConfig.getFieldLendgth()));
				}else{
					templateField.setWidth(80);
				}
				
				templateField.setName(templateConfig.getFieldComment());
				templateField.setSort(j.toString());
				templateField.setCol(j++);// 列号从1开始
				templateField.setId(UUID.randomUUID().toString().replace("-", ""));
				templateField.setTemplateId(newTempId);
				templateField.setAlign("");
				templateField.setFmtPattern("");//格式说明
				templateField.setFmtpatterndesc("");//格式说明描述
				templateField.setNotNull(templateConfig.getNotNull());
				templateField.setPriKey(templateConfig.getPriKey());
				templateField.setIsEdit(templateConfig.getIsEdit());
				templateField.setDefaultValue(templateConfig.getDefaultValue());
				
				// These calls replace the empty format values set just above, so the config's own
				// pattern and description are what is stored.
				templateField.setFmtPattern(templateConfig.getFmtpattern());
				templateField.setFmtpatterndesc(templateConfig.getFmtpatternDesc());
				list.add(templateField);
			}
			
			endCol = (j - 1);
			
			String pathExcel = e.getExcelPath() + tableName + ".xls";//保存模板的路径
			String templatePath = pathExcel;
			pathExcel = templatePath.replaceAll("\\\\", "/");
			tmp.setEndCol(endCol);
			tmp.setEndText(endRowText);
			tmp.setId(newTempId);
			tmp.setName(newTemplateName);
			tmp.setPath(e.getExcelPath() + tableName + ".xls");
			tmp.setSheet(1);
			tmp.setStartCol(1);
			tmp.setStartRow(2);
			tmp.setSchema("");
			tmp.setTableName(tableName);
			tmp.setType(templateConf.getSysCode());
			tmp.setCategory("");
			tmp.setUserId(userId);
			tmp.setCheckFlow(examineLevel);
			tmp.setCreateDate(createDate);
			// The method value is copied only on this path; new_template leaves it unset.
			tmp.setMethod(templateConf.getMethod());
			tmp.setBaseTable(templateConf.getSrcTabEng());
			
			List<String> f = this.inputTempService.insertExcelTemplate(tmp, list, pathExcel, tableName);

			// 添加日志
			String f_memo = "模板名：'" + newTemplateName + "'," + "模板ID："
					+ "'" + newTempId + "'  ";
			this.logService.insertLog("新增", "新增模板", f_memo);
			
			// As in new_template, a result with two or more entries is reported as an error even
			// though the log entry was already written.
			if (!f.isEmpty() && f.size() > 1) 
			{
				return error(f.get(0) + "！ 错误原因：" + f.get(1));
			}
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(),e);
			return error("新建模版失败：" + e.getMessage());
		}
		return success();
	}


}
