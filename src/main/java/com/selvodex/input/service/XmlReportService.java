/*
 * Takes an incoming XML message, logs it, forwards it over TCP to a configured host, logs the
 * reply, and when the reply's errorCode element is "0000" maps the reply into an organ or user
 * record. That record is then mirrored into the privilege org, user, user-org and user-role data.
 * saveXmlReportSql builds each log insert from a config row chosen by whether the root has an
 * esbServiceName element. Deactivating a user removes its org and role links and, unless the SSO
 * switch is "1", sends one UUS1013T request per removed role, built from a template file and
 * logged the same way.
 */
package com.selvodex.input.service;

import com.common.util.DateUtil;
import com.common.util.TCPUtil;
import com.common.util.UUIDUtils;
import com.common.util.XmlPlaceholderReplace;
import com.common.util.XmlReporParseUtil;
import com.bralemex.privilege.hibernate.dao.OrgDAO;
import com.bralemex.privilege.hibernate.dao.RoleDAO;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.bralemex.privilege.hibernate.model.Org;
import com.bralemex.privilege.hibernate.model.OrgMgr;
import com.bralemex.privilege.hibernate.model.Role;
import com.bralemex.privilege.hibernate.model.User;
import com.bralemex.privilege.hibernate.model.UserOrg;
import com.bralemex.privilege.hibernate.model.UserRole;
import com.selvodex.common.context.ApplicationContext;
import com.selvodex.input.dao.XmlReportDao;
import com.selvodex.input.model.UusOrgan;
import com.selvodex.input.model.UusUser;
import com.selvodex.input.model.XmlModelConfigEntity;
import com.selvodex.input.model.XmlReportInputLog;
import com.selvodex.input.model.XmlReportOutputLog;
import com.selvodex.util.CommonUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service("reportXmlService")
public class XmlReportService {

	private Logger logger = Logger.getLogger(XmlReportService.class);
	/**
	 * Despite the name, "0000" is the success value of the reply's errorCode element; any other
	 * value makes insertXmlReport return false.
	 */
	private static final String ERROR_CODE = "0000";
	private static final String ERROR_NAME = "errorCode";
	/**
	 * Header element names; saveXmlReportSql reads the per-field log values from the root child
	 * with this name.
	 */
	private static final String REQUEST_HEAD = "ReqSvcHeader";
	private static final String RESPONSE_HEAD = "RspSvcHeader";
	private static final String SERVICE_NAME = "esbServiceName";
	@Autowired
	private XmlReportDao xmlReportDao;
	@Autowired
	private OrgDAO orgDAO;
	@Autowired
	private UserDAO userDAO;
	@Autowired
	private RoleDAO roleDAO;

	/**
	 * Returns false when the input is empty or the reply's errorCode is not "0000", otherwise
	 * true, including when the service name is neither UUS1015T nor UUS1016T and nothing is
	 * mapped. path is the directory holding the UUS1013T template, passed down to user handling.
	 */
	public boolean insertXmlReport(String accepteXmlStr,String path){
		boolean flag = true;
		String IP = ApplicationContext.getInstance().param.getString("esb.xml.tcp.ip");
		String port = ApplicationContext.getInstance().param.getString("esb.xml.port");
		String charset = ApplicationContext.getInstance().param.getString("req.charset");
		if (!StringUtils.isEmpty(accepteXmlStr)) {
			String modelId = "";
			// One id is shared by the request and response log rows so the two can be paired
			// later.
			String uuid = UUID.randomUUID().toString().replace("-", "");
			//记录请求xml报文信息
			int num = saveXmlReportSql(accepteXmlStr, uuid, REQUEST_HEAD);
			//获取服务名调用字段解析xml
			String serviceNo = CommonUtil.findXmlElement(accepteXmlStr, SERVICE_NAME);
			if (!StringUtils.isEmpty(serviceNo)) {
				modelId = serviceNo;
			}
			logger.info("ip:"+IP+","+"port:"+port+","+"charset:"+charset+","+"accepteXmlStr:"+accepteXmlStr);
			Map<String, String> mapResult = TCPUtil.sendTCPRequest(IP, port, accepteXmlStr, charset);
			// The first eight characters of respData are dropped and the rest is treated as the
			// reply XML; a null respData or one shorter than eight characters throws here.
			String reponseXmlStr = mapResult.get("respData").substring(8);
			logger.info("reponseXmlStr："+reponseXmlStr);
			//记录响应xml报文信息
			num = saveXmlReportSql(reponseXmlStr, uuid, RESPONSE_HEAD);
			//判断错误标志，为0000，处理报文数据。否则返回失败
			String errorCode = CommonUtil.findXmlElement(reponseXmlStr, ERROR_NAME);
			if (ERROR_CODE.equals(errorCode)) {
				// modelId stays empty when the request has no esbServiceName, so neither branch
				// matches and nothing is saved.
				if ("UUS1015T".equals(modelId)) {
					UusOrgan usOrgan = (UusOrgan) getXmlEntityData(new UusOrgan(), modelId, reponseXmlStr);
					saveXmlFiledValue(usOrgan);
				}else if ("UUS1016T".equals(modelId)) {
					UusUser uusUser = (UusUser) getXmlEntityData(new UusUser(), modelId, reponseXmlStr);
					saveXmlFiledValue(uusUser,path);
				}
			}else {
				flag = false;
			}
		}else {
			flag = false;
		}
		return flag;
	}

	/**
	 * Returns the row count from excuteSql, or 0 when content or headerType is empty. Parameters
	 * are uuid, timestamp, one per configured element, then the whole XML. With content fields
	 * "tranCode,branchId" the SQL ends values(?,?,?,?,?) with five parameters, so the config's
	 * tableField must list exactly that many columns in that order.
	 */
	public int saveXmlReportSql(String xmlContent,String uuid,String headerType){
		logger.info("进入方法saveXmlReportSql,xmlContent:"+xmlContent+",uuid:"+uuid+",headerType:"+headerType);
		if (!StringUtils.isEmpty(xmlContent) && !StringUtils.isEmpty(headerType)) {
			Document doc = XmlReporParseUtil.isChangeToXml(xmlContent);
			Element rootElt = doc.getRootElement();   
			Element esbServiceName = rootElt.element(SERVICE_NAME); 
			// The headerType element must be present whenever the config row lists content fields,
			// since each field is read from it.
			Element e=rootElt.element(headerType);
			String head_model_id="";
			String xmlModelId="";
			String log_table_name="";
			// The presence of esbServiceName alone picks the INPUT_HEAD config and input log
			// table; a message without it goes to the output log.
			if (esbServiceName!=null) {
				String serviceValue = esbServiceName.getTextTrim();
				head_model_id="INPUT_HEAD";
				xmlModelId=serviceValue.trim();
				log_table_name="t_xml_report_input_log";
			}else {
				head_model_id="OUTPUT_HEAD";
				log_table_name="t_xml_report_output_log";
			}
			XmlModelConfigEntity xmlModelEntity = getXmlModelConfigEntity(head_model_id);
			String xml_feilds = xmlModelEntity.getContentField();
			String table_feilds = xmlModelEntity.getTableField();
			String value="";
			try {
				// If DateUtil fails, the timestamp stays an empty string and the insert still
				// runs.
				value = DateUtil.getSystemDate('m');
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			List<Object> listparams=new ArrayList<Object>();
			listparams.add(uuid);
			listparams.add(value);
			String sql="insert into "+log_table_name+"("+table_feilds+")values(?,?,";
			if (xml_feilds!=null&&xml_feilds!="") {
				String[] xml_array = xml_feilds.split(",");
				logger.info("xml_array.length:"+xml_array.length);
				logger.info("xml_array.length:"+xml_array.length);
				logger.info("log_table_name:"+log_table_name);
				for (int i = 0; i < xml_array.length; i++) {
						String text = e.elementText(xml_array[i]);
						// Missing or empty elements are stored as the four-letter text "null", not
						// as SQL NULL.
						if (StringUtils.isEmpty(text)) {
							text="null";
						}
						sql=sql+"?,";
						listparams.add(text);
				}
			}
			sql=sql+"?)";
			listparams.add(xmlContent);
			logger.info("sql:"+sql);
			logger.info("listparams:"+listparams);
			logger.info("listparams.size:"+listparams.size());
			// Table name and column list are concatenated into the SQL; only the values are bound
			// as parameters.
			return xmlReportDao.excuteSql(sql, listparams.toArray());
		}
		return 0;
	}
	
	/**
	 * Looks up the config row by id through the DAO and returns whatever the DAO returns.
	 */
	public XmlModelConfigEntity getXmlModelConfigEntity(String xmlModeId){
		XmlModelConfigEntity xmlModelEntity=new XmlModelConfigEntity();
		if(xmlModeId=="")return null;
		xmlModelEntity=xmlReportDao.getXmlModelConfigEntityById(xmlModeId);
		return xmlModelEntity;
	}
	/**
	 * Returns the passed object unchanged when the id or content is empty, no config row exists,
	 * or parsing fails (errors are logged). Otherwise it returns the object filled by
	 * setFeildValueToUUsOrgan from the config's content and key fields.
	 */
	public Object getXmlEntityData(Object obj,String xmlModeId,String xml_content){
		if (!StringUtils.isEmpty(xmlModeId) && !StringUtils.isEmpty(xml_content)) {
			XmlModelConfigEntity xmlModelEntity = getXmlModelConfigEntity(xmlModeId);
			if (xmlModelEntity!=null) {
				String xml_feild = xmlModelEntity.getContentField();
				String key_feild = xmlModelEntity.getKeyField();
					try {
						obj=XmlReporParseUtil.setFeildValueToUUsOrgan(obj, xml_feild, key_feild, xml_content);
					} catch (DocumentException e) {
						logger.error(e.getMessage(), e);
					}catch (Exception e) {
						logger.error(e.getMessage(), e);
					}
				}
			}
		
		return obj;
	}
	/**
	 * 组织机构表业务数据保存和更新
	 * @param uusOrgan   
	 */
	public void saveXmlFiledValue(UusOrgan uusOrgan) {
		if (uusOrgan!=null) {
			xmlReportDao.saveOrUpdateUusOrgan(uusOrgan);
			// The new org's level is the parent's level plus one; with no parent found, the level
			// keeps OrgMgr's default.
			Org upOrg=orgDAO.getOrgByCode(uusOrgan.getXzupOrganCode());
			OrgMgr org=new OrgMgr();
			if (upOrg!=null) {
				org.setLevel(upOrg.getLevel()+1);
			}
			org.setId(uusOrgan.getId());
			org.setName(uusOrgan.getOrganCnFullName());
			org.setOrgCode(uusOrgan.getOrganCode());
			org.setOrgPCode(uusOrgan.getXzupOrganCode());
			// Empty state code or status defaults to 1; a non-numeric value makes Integer.valueOf
			// throw and the org is not written.
			org.setOrganStateCode((StringUtils.isEmpty(uusOrgan.getOrganStateCode())?1:Integer.valueOf(uusOrgan.getOrganStateCode())));
			org.setOrganStatus((StringUtils.isEmpty(uusOrgan.getOrganStatus())?1:Integer.valueOf(uusOrgan.getOrganStatus())));
			// Existence is checked by org code, while the written id comes from the organ record.
			boolean flag = isExistsOrg(uusOrgan.getOrganCode());
			if (flag) {
				xmlReportDao.update(org);
			}else {
				xmlReportDao.insert(org);
			}
		}
	}

	/**
	 * 用户信息表更新和保存
	 * @param uusUser   
	 * @param path   
	 */
	public void saveXmlFiledValue(UusUser uusUser,String path) {
		if (uusUser!=null) {
			// The organ-side user row is saved first, then the privilege user, then the user-org
			// links.
			xmlReportDao.saveOrUpdateUusUser(uusUser);
			saveOrUpdateUser(uusUser,path);
			saveOrUpdateUserOrg(uusUser);
		}
	}
	
	/**
	 * Status mapping, checked in order: cStatus "1" and sysStatus "1" saves with status "0";
	 * cStatus "2" or sysStatus "3" deletes; cStatus "1" or sysStatus "2" saves with status "2".
	 * For example "1","3" deletes, and "3","1" does nothing.
	 */
	public void saveOrUpdateUser(UusUser uusUser,String path) {
		if (uusUser!=null) {
			User user=new User();
			String name="用户";
			// String concatenation turns null parts into "null", hence the "nullnull" and "null
			// null" checks; if both names are absent the default literal is kept.
			String cName=uusUser.getSurName()+uusUser.getGivenName();
			String eName=uusUser.getLastName()+" "+uusUser.getFirstName();
			String status="1";
			String cStatus = uusUser.getStatus();
			String sysStatus = uusUser.getSysStatus();
			if (!"".equals(cName)&&!"nullnull".equals(cName)) {
				name=cName;
			}else if (eName!=""&&!"null null".equals(eName)) {
				name=eName;
			}
			if ("1".equals(cStatus) && "1".equals(sysStatus)) {
				status="0";
				saveOrupdateUser(uusUser, user, status, name);
			}else if ("2".equals(cStatus) || "3".equals(sysStatus)) {
				//删除用户之前，解绑用户&角色关系，组&用户关系
				String userId = uusUser.getId();
				// Role links are read before any delete so an unbind message can still be sent per
				// role. The order is: user-org rows, the user, all user-role rows, then one
				// operType "3" message per role.
				List<UserRole> list= xmlReportDao.findUserRoleByUserId(userId);
				List<UserOrg> listUserOrg = xmlReportDao.findUserOrgByUserId(userId);
				// path now points at the UUS1013T template file inside the given directory.
				path+="/UUS1013T.xml";
				for(int i=0;listUserOrg!=null&&i<listUserOrg.size();i++){
					xmlReportDao.deleteUserOrg(listUserOrg.get(i));
				}
				xmlReportDao.deleteUser(userId);
				if(list!=null&&list.size()>0){
					xmlReportDao.deleteUserRole(userId);
					//逐个角色发送解绑请求报文
					for(UserRole userRole:list){
						Role role = roleDAO.getRoleById(userRole.getRoleId());
						saveRequestXml(role, userRole, "3",path);
					}
				}
			}else if ("1".equals(cStatus) || "2".equals(sysStatus)) {
				status="2";
				saveOrupdateUser(uusUser, user, status, name);
			}
		}
	}
	/**
	 * When a stored user exists, the passed user is replaced by it. Name is set to the id and
	 * groupId is always "g_users".
	 */
	public void saveOrupdateUser(UusUser uusUser,User user,String status,String name){
		// a known user is updated in place, so the password it has stays; a new one gets none
		User stored = (User) userDAO.getUserById(uusUser.getId());
		if (stored != null) {
			user = stored;
		}
		user.setId(uusUser.getId());
		user.setCaption(name);
		user.setEmail(uusUser.getEmail());
		user.setMobile(uusUser.getMobile());
		user.setName(uusUser.getId());
		user.setStatus(status);
		user.setGroupId("g_users");
		xmlReportDao.saveOrUpdateUser(user);
	}

	/**
	 * Organ codes are split on "|"; each gets a type "1" link only when the count query finds no
	 * matching link, so existing links are not duplicated. An empty segment, as in "A||B", still
	 * produces a link with an empty org code.
	 */
	public void saveOrUpdateUserOrg(UusUser uusUser) {
		String orgCodes = uusUser.getOrganCode();
		if (!StringUtils.isEmpty(orgCodes)) {
			String[] orgCode = orgCodes.split("\\|");
			int i=0;
			for (;orgCode.length>0&&i<orgCode.length;i++) {
				UserOrg userOrg=new UserOrg();
				userOrg.setType("1");
				userOrg.setOrgCode(orgCode[i]);
				userOrg.setUserId(uusUser.getId());
				int countUserOrg = xmlReportDao.findUserOrgCountBySql(userOrg);
				if (countUserOrg<=0) {
					xmlReportDao.saveUserOrg(userOrg);
				}
			}
		}
	}

	/**
	 * An empty code is thrown and caught internally, logged and reported as false; false is also
	 * returned when the org is missing or its code is empty.
	 */
	public boolean isExistsOrg(String orgCode) {
		boolean flag=false;
		try {
			if (StringUtils.isEmpty(orgCode)) {
				throw new Exception("参数组织编码为空");
			}
			Org org = orgDAO.getOrgByCode(orgCode);
			if (org!=null&&!StringUtils.isEmpty(org.getOrgCode())) {
				flag=true;
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return flag;
	}
	/**
	 * The cast requires the DAO to return an ArrayList; any other List type throws
	 * ClassCastException.
	 */
	public ArrayList<XmlReportOutputLog> findFailedXmlReports() {
		return (ArrayList<XmlReportOutputLog>) xmlReportDao.findFailedXmlReports();
	}
	
	public XmlReportInputLog findXmlReportInputLog(String logId) {
		return xmlReportDao.findXmlReportInputLog(logId);
	}
	/**
	 * Returns the number of rows deleted for that log id.
	 */
	public int deleteXmlReportOutputLog(String logId) {
		return xmlReportDao.excuteSql("delete from t_xml_report_output_log where f_log_id=?", new Object[] { logId });
	}
	/**
	 * Returns without sending when the SSO switch is "1". The template's placeholders are filled
	 * with roleCode and oldRoleCode both set to the role name and userId and domainId both set to
	 * the user id. Any exception, including a null role, is logged and not rethrown.
	 */
	public void saveRequestXml(Role role, UserRole userRole,String operType,String destPath){
		String switch_sso=ApplicationContext.getInstance().param.getString("sso_login_on_off");
		if("1".equals(switch_sso)){
			return;
		}
		try {
			String xmlName = "UUS1013T";
			InputStream inputStream = new FileInputStream(destPath);
			String uuid = UUID.randomUUID().toString().replace("-", "");
			Map<String,String> params=new HashMap<String,String>();
			params.put("tranDate",DateUtil.getSystemDate('d'));
			params.put("tranTime",DateUtil.getSystemDate('h'));
			params.put("globalSeqNo",xmlName+DateUtil.getSystemDate('s'));
			params.put("tranSeqNo",xmlName+DateUtil.getSystemDate('s'));
			params.put("userId",userRole.getUserId());
			params.put("roleCode",role.getName());
			params.put("roleName", role.getCaption());
			params.put("domainId", userRole.getUserId());
			params.put("operType", operType);
			params.put("oldRoleCode", role.getName());
			String reqXml=XmlPlaceholderReplace.readXmlPlaceholderFile(inputStream, params);
			String IP = ApplicationContext.getInstance().param.getString("esb.xml.tcp.ip");
			String port = ApplicationContext.getInstance().param.getString("esb.xml.port");
			String charset = ApplicationContext.getInstance().param.getString("req.charset");
			//记录请求xml报文信息
			saveXmlReportSql(reqXml, uuid, REQUEST_HEAD);
			Map<String,String> map = TCPUtil.sendTCPRequest(IP, port, reqXml, charset);
			System.out.println(map.get("respData"));
			// The reply is trimmed by eight characters as in insertXmlReport, and logged under the
			// same id as the request.
			String resXml=map.get("respData").substring(8);
			//记录响应xml报文信息
			saveXmlReportSql(resXml, uuid, RESPONSE_HEAD);
			System.out.println(resXml);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}


	/**
	 * True when the DAO returns any non-null record for the id.
	 */
	public boolean findDomainUser(String userId) {
		if(xmlReportDao.findDomainUser(userId)==null){
			return false;
		}
		return true;
	}
	/**
	 * Builds a sample UUS1015T request with a ReqSvcHeader block and passes it straight to
	 * saveXmlReportSql.
	 */
	public static void main(String[] args) {
		XmlReportService s=new XmlReportService();
		
		StringBuffer sb=new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"GBK\"?>");
		sb.append("<ROOT>");
		sb.append("<esbServiceName>UUS1015T</esbServiceName>");
		sb.append("<ReqSvcHeader>");
		sb.append("<consumerId>RWA</consumerId>");
		sb.append("<tranCode>001015</tranCode>");
		sb.append("<tranSeqNo>UUS1015T20170124175205</tranSeqNo>");
		sb.append("<globalSeqNo>UUS1015T20170124175205</globalSeqNo>");
		sb.append("<tranDate>20170124</tranDate>");
		sb.append("<tranTime>175205</tranTime>");
		sb.append("<tranTellerNo></tranTellerNo>");
		sb.append("<branchId>102</branchId>");
		sb.append("<acctDate></acctDate>");
		sb.append("<sourceSysId></sourceSysId>");
		sb.append("<terminalCode></terminalCode>");
		sb.append("<cityCode></cityCode>");
		sb.append("<authrTellerNo></authrTellerNo>");
		sb.append("<reviewAuthrTellerNo></reviewAuthrTellerNo>");
		sb.append("<authrTellerSeqNo></authrTellerSeqNo>");
		sb.append("<authrPwd></authrPwd>");
		sb.append("<userId>01241</userId>");
		sb.append("<orgId></orgId>");
		sb.append("<extendContent></extendContent>");
		sb.append("<channel>1201</channel>");
		sb.append("</ReqSvcHeader>");
		sb.append("<SvcBody>");
		sb.append("<VER>1.0</VER>");
		sb.append("<APP>RWAS</APP>");
		sb.append("<sysId>000001</sysId>");
		sb.append("<subUnitno>RWAS</subUnitno>");
		sb.append("<templateCode>801001</templateCode>");
		sb.append("<serNo>000000790463</serNo>");
		sb.append("<operDate>20170124</operDate>");
		sb.append("</SvcBody>");
		sb.append("</ROOT>");
		
		
		s.saveXmlReportSql(sb.toString(), UUIDUtils.getUUID(), REQUEST_HEAD);
	}
}
