/*
 * Maps HTTP endpoints for configuring composite and atom services onto CombinationService calls.
 * Each handler builds store keys by joining a prefix constant, a colon and a service code, which
 * is mostly upper-cased first, and then delegates the read or write to the service. Write handlers
 * return error(msg) when the service returns a non-empty message, and success() otherwise. Several
 * operations write two entries in sequence, such as a hash field plus a string or set entry, and
 * stop at the first failure, so the first write can stand alone. Most list endpoints come paired
 * with a rows endpoint that counts the same key for paging.
 */
package com.selvodex.input.web;

import com.bralemex.framework.web.util.BaseController;
import com.selvodex.input.service.CombinationService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/combinationController")
public class CombinationController extends BaseController {

	/**
	 * This is the only service through which handlers read and write configuration; apart from it
	 * the controller holds only constants.
	 */
	@Autowired
	private CombinationService combinationService;
	private static final String APP_TRANS_CODE_TO_SERVICE_CON = "APP_TRANS_CODE_TO_SERVICE_CONF";
	private static final String TRAN_CODE = "SERVICE_CODE";
	private static final String PARA_STR = "PARA_STR";
	private static final String APP_DATA_SERVICE = "APP_DATA_SERVICE";
	private static final String PARA2KEY = "PARA2KEY";//原子服务敛参配置
	private static final String SQL_SERVCIE = "IDX:SQL_SERVCIE";//查询数据订阅服务、数据查询服务配置
	/**
	 * Hash from service code to display name, written by get_go_down and
	 * get_down_atom_service_config and read back in get_serviceProperty.
	 */
	private static final String IDXSERVICE_CODE = "IDX:SERVICE_CODE";
	private static final String ADS_SQL_SERVICE = "ADS_SQL_SERVICE";
	private static final String KEY_RULE_SERVICE = "KEY_RULE_SERVICE";
	/**
	 * Hash from key rule to rule name; each rule also has a string entry under
	 * KEY_RULE_SERVICE:rule that holds its call means.
	 */
	private static final String KEY_RULE = "IDX:KEY_RULE";
	private static final String APP_DATA_TAG_TO_PACKET_CONF ="APP_DATA_TAG_TO_PACKET_CONF";//查询，添加和删除报文参数登记
	private static final String ADS_SQL_DISPATCH = "ADS_SQL_DISPATCH";//获取sql服务
	private static final String APP_DATA_DEAL_TAB_CONF="APP_DATA_DEAL_TAB_CONF";//获取服务脚本
	private static final String APP_SERVICE_ATTR_CONF="APP_SERVICE_ATTR_CONF";//增加原子服务，查询，删除原子服务都用应用服务属性配置
	private static final String RET_PARA="RET_PARA";//是否需要返回参数
	private static final String RET_DATASET="RET_DATASET";//是否输出数据集
	private static final String RET_PARA_TYPE="RET_PARA_TYPE";//返回参数类型
	private static final String ARRAY_NAME="ARRAY_NAME";//多笔标识
	private static final String B_FLAG="B_FLAG";//成组标识
	private static final String SERVICE_CODE="SERVICE_CODE";//查询原子服务类型
	
	
	
	
	@RequestMapping("add_atom_service")
	@ResponseBody
	public String addAtomService(HttpServletRequest request, String atomServeCode,
			String isReturnParam, String isReturnParamType,
			String isReturnData, String groupMark, String arrangementIdent,
			String insideServeCode, String deleteField,String dealNum,String adapterType) {
		
		// toUpperCase and dealNum.equals throw NullPointerException when their parameter is
		// absent, so insideServeCode, atomServeCode and dealNum are all required.
		insideServeCode=insideServeCode.toUpperCase();
		String key = APP_SERVICE_ATTR_CONF + ":" +insideServeCode;//以内部服务码为键
		atomServeCode=atomServeCode.toUpperCase();
		String value="";
		// Example: dealNum 5, atom code abc and isReturnParam 1 give 5:ABC,RET_PARA:1; any other
		// dealNum, say 3, appends every flag:
		// 3:ABC,RET_PARA:1,RET_DATASET:x,RET_PARA_TYPE:y,ARRAY_NAME:g,B_FLAG:a.
		if(dealNum.equals("5")){//当代处理方式为连接其他服务，即原子服务
			value= dealNum+":"+atomServeCode+","+RET_PARA+":"+isReturnParam;
		}else{
			value = dealNum+":"+ atomServeCode + "," + RET_PARA + ":" + isReturnParam + "," + RET_DATASET + ":"
					+ isReturnData + "," + RET_PARA_TYPE + ":" + isReturnParamType + ","+ ARRAY_NAME + ":" + groupMark +","+ B_FLAG + ":"+ arrangementIdent;

		}
		
		// deleteField goes to the service together with the new value; if this write reports a
		// message, the SERVICE_CODE step below is skipped.
		String msg = combinationService.addAtomServices(key, value,deleteField);
		if(!StringUtils.isEmpty(msg)){
			return error(msg);
		}
			// Reads the atom code's SERVICE_CODE set with bounds 0, 0 and calls addAtomService
			// once per member with adapterType, or once with an empty string when the set is
			// empty, so that call always happens at least once.
			Set<String> set = combinationService.querySetTypeService(SERVICE_CODE + ":" + atomServeCode, 0, 0);
			if (!set.isEmpty()) {
			for(String  code: set)
			{
				combinationService.addAtomService(SERVICE_CODE + ":" + atomServeCode, adapterType,code);
			}
			
			} else {
				combinationService.addAtomService(SERVICE_CODE + ":" + atomServeCode, adapterType,"");

			}
			
			return success();
		

	}
	
	
	/**
	 * 删除原子服务
	 */
	@RequestMapping("delete_atom_service")
	@ResponseBody
	public String deleteAtomService(HttpServletRequest request, String atomServeCode,
			String isReturnParam, String isReturnParamType,
			String isReturnData, String groupMark, String arrangementIdent,
			String insideServeCode, String dealNum) {
		// As in add, the codes are upper-cased here, so the key and value match the stored case.
		insideServeCode=insideServeCode.toUpperCase();
		String key = APP_SERVICE_ATTR_CONF + ":" +insideServeCode;//以内部服务码为键
		atomServeCode=atomServeCode.toUpperCase();
		String value="";
		// The value is built exactly as in add_atom_service, so both handlers send the same value
		// for the same inputs and must change together.
		if(dealNum.equals("5")){//当代处理方式为连接其他服务，即原子服务
			 value= dealNum+":"+atomServeCode+","+RET_PARA+":"+isReturnParam;
		}else{
			 value = dealNum+":"+ atomServeCode + "," + RET_PARA + ":" + isReturnParam + "," + RET_DATASET + ":"
					+ isReturnData + "," + RET_PARA_TYPE + ":" + isReturnParamType + ","+ ARRAY_NAME + ":" + groupMark +","+ B_FLAG + ":"+ arrangementIdent;

		}
		
		// Only this attribute entry is handled; unlike add, nothing is done under the atom code's
		// SERVICE_CODE key.
		String msg = combinationService.deleteAtomService(key, value);
		if(!StringUtils.isEmpty(msg)){
			return error(msg);
		}
		
		return success();
	}
	
	
	
	/**
	 * 查询原子服务
	 */
	@RequestMapping("query_group_service")
	@ResponseBody
	public List<Map<String,String>> queryGroupService(HttpServletRequest request, String insideServeCode,Integer page,Integer limit) {
		insideServeCode=insideServeCode.toUpperCase();
		String key = APP_SERVICE_ATTR_CONF + ":" +insideServeCode;//以内部服务码为键
		
		// Passes the fixed bounds 1 and -1 along with page and limit; the rows handler below
		// passes the same bounds.
		List<Map<String,String>> data = combinationService.queryGroupService(key, 1,-1,page,limit);

		return data;
	}
	/**
	 * 查询原子服务条数
	 */
	@RequestMapping("query_group_service_rows")
	@ResponseBody
	public long queryGroupServiceRows(HttpServletRequest request, String insideServeCode) {
		insideServeCode=insideServeCode.toUpperCase();
		String key = APP_SERVICE_ATTR_CONF + ":" +insideServeCode;//以内部服务码为键
		// f may be null, and StringUtils.isEmpty treats null as empty, so null and 0 both return
		// 0, while a count of 5 returns 4.
		Long f = combinationService.queryGroupServiceRows(key, 1,-1);
		if(!StringUtils.isEmpty(f)&&f!=0){
			return f-1;
		}
		return 0;
	}
	
	
	
	/**
	 * @param sqlServiceType 判断类型
	 */
	@RequestMapping("get_serviceProperty")
	@ResponseBody
	public LinkedHashMap<String,HashMap<String,String>> getServiceProperty(HttpServletRequest request, 
			String insideServeCode, String sqlServiceType) {

	
		insideServeCode=insideServeCode.toUpperCase();
		// Both sets are read with bounds 0, 0, and each is reduced below to a single map entry.
		Set<String> set = combinationService.querySetTypeService(APP_SERVICE_ATTR_CONF + ":"+insideServeCode, 0, 0);// 获取服务属性service_property
		Set<String> serviceCodeset = combinationService.querySetTypeService(SERVICE_CODE + ":"+insideServeCode, 0, 0);// 判断服务类型
		List<String>  listName=combinationService.hmget(IDXSERVICE_CODE, new String[]{insideServeCode});
		HashMap <String ,String>serviceCodeNameMap=new HashMap<String ,String>();
		// hmget with one field yields at most that one name, and only the first element is used.
		if(!listName.isEmpty()&&listName.size()>0){
			serviceCodeNameMap.put(insideServeCode, listName.get(0));
		}
		Iterator<String> iterator = set.iterator();
		LinkedHashMap <String ,HashMap<String ,String>> maps=new LinkedHashMap <String ,HashMap<String ,String>>();
		HashMap<String ,String>ServicePropertyMap=new HashMap<String ,String>();
		// Every put uses the same key, so after the loop the map holds only the last member the
		// iterator returned; the serviceCodeset loop below works the same way.
		while (iterator.hasNext()) {
			ServicePropertyMap.put(SERVICE_CODE + ":"+insideServeCode, iterator.next());
		}
		HashMap <String,String> serviceCodeMap =new HashMap <String,String>();
		Iterator<String> serviceCodeIterator = serviceCodeset.iterator();
		while (serviceCodeIterator.hasNext()) {
			serviceCodeMap.put(APP_SERVICE_ATTR_CONF + ":"+insideServeCode, serviceCodeIterator.next());
		}
		// Only a sqlServiceType of group adds the script and SQL dispatch sections; null or any
		// other value skips both reads.
		if (!StringUtils.isEmpty(sqlServiceType)&&sqlServiceType.equals("group")){
			HashMap<String,String> scriptMap=new HashMap<String,String>();
			HashMap<String,String> sqlServiceMap=new HashMap<String,String>();
			String ScriptKey=APP_DATA_DEAL_TAB_CONF +":"+insideServeCode;
			String sqlServiceTypes=ADS_SQL_DISPATCH +":"+insideServeCode;
			String sqlService = combinationService.getkey(sqlServiceTypes);
			String value = combinationService.getkey(ScriptKey);// 获取脚本	
			scriptMap.put(ScriptKey, value);
			sqlServiceMap.put(sqlServiceTypes, sqlService);
			// Each of these maps gets one put, even when the value is null, so these isEmpty
			// checks always pass and both sections are added whenever this branch runs.
			if(!sqlServiceMap.isEmpty()){
				maps.put("sqlServiceTypes", sqlServiceMap);
			}
			if(!scriptMap.isEmpty()){
				maps.put("ScriptKey", scriptMap);
			}
		} 
		// LinkedHashMap keeps insertion order, so the JSON lists its sections as sqlServiceTypes,
		// ScriptKey, serviceCode, serviceCodeName, serviceProperty, each left out when its map is
		// empty.
		if(!serviceCodeMap.isEmpty()){
			maps.put("serviceCode", serviceCodeMap);
		}
		if(!serviceCodeNameMap.isEmpty()){
			maps.put("serviceCodeName", serviceCodeNameMap);
		}
		
		if(!ServicePropertyMap.isEmpty()){
		maps.put("serviceProperty", ServicePropertyMap);
		}

		return maps;

	}

	
/**
 * insideServeName:内部服务名
 */
	@RequestMapping("get_go_down")
	@ResponseBody
	public String getGoDown(HttpServletRequest request, String insideServeCode,String serveProperty,String adapterType,String insideServeName) {

		// insideServeCode is used as given, without upper-casing, in both keys and as the field of
		// the name hash.
		String key = APP_SERVICE_ATTR_CONF+":"+ insideServeCode; 
		
		//将内部服务名及其对应服务码存入散列类型Redis
		Map<String, String> map = new HashMap<String, String>();

		map.put(insideServeCode, insideServeName);
		// The name is written to the IDX:SERVICE_CODE hash first; if that fails, the handler
		// returns before the property and adapter type are handed on.
		String msg = combinationService
				.hmset(IDXSERVICE_CODE, map);
		if(!StringUtils.isEmpty(msg)){
			return error(msg);
		}

		String key2 = SERVICE_CODE+":"+insideServeCode;
		// Hands serveProperty and adapterType to the service together with the attribute key and
		// the SERVICE_CODE key.
		combinationService.getGoDown(key, key2, serveProperty, adapterType);
		return success();
	}
	
	//原子服务敛参策略
	@RequestMapping("query_atom_service_config")
	@ResponseBody
	public List<Map<String,String>> qeuryAtomServiceConfig(HttpServletRequest request, String atomServeCode) {
		atomServeCode=atomServeCode.toUpperCase();
		String key = PARA2KEY + ":" + atomServeCode;
		// The upper-cased code is passed both inside the key and on its own.
		List<Map<String,String>> value = combinationService.queryAtomServiceConfig(key, atomServeCode);
		return value;
	}
	
	// 查询 条数
	@RequestMapping("query_atom_service_config_row")
	@ResponseBody
	public int qeuryAtomServiceConfigRow(HttpServletRequest request, String atomServeCode) {
		atomServeCode=atomServeCode.toUpperCase();
		String key = PARA2KEY + ":" + atomServeCode;
		// Counts entries under the same PARA2KEY key that the list handler above reads.
		int count = combinationService.queryAtomServiceConfigRow(key);

		return count;
	}
	
	
	// 添加原子服务策略敛参配置
	@RequestMapping("add_atom_service_config")
	@ResponseBody
	public String addAtomServiceConfig(HttpServletRequest request, String insideAtomServeCode,
			String para2Key, String keyIdx, String keyPri) {
		insideAtomServeCode=insideAtomServeCode.toUpperCase();
	    // Example: para2Key a, keyIdx b and keyPri c give PARA2KEY=a,KEY_IDX=b,KEY_PRI=c, stored
	    // as one string under PARA2KEY:CODE.
	    String value="PARA2KEY=" + para2Key + ",KEY_IDX=" + keyIdx + ",KEY_PRI=" +keyPri;
		String key = PARA2KEY +":"+ insideAtomServeCode;

		String msg = combinationService.addStringTypeService(key, value);
		if(!StringUtils.isEmpty(msg)){
			return error(msg);
		}

		return success();
	}

	// 删除原子服务策略敛参配置
	@RequestMapping("delete_atom_service_config")
	@ResponseBody
	public String deleteAtomServiceConfig(HttpServletRequest request, String insideAtomServeCode, String para2Key,
			String keyIdx, String keyPri) {
		insideAtomServeCode=insideAtomServeCode.toUpperCase();
		String msg = null;
		
		String value="PARA2KEY=" + para2Key + ",KEY_IDX=" + keyIdx + ",KEY_PRI="+keyPri;
		String key =PARA2KEY  +":"+ insideAtomServeCode;

		// Removes the whole string under PARA2KEY:CODE; para2Key, keyIdx and keyPri do not affect
		// which entry is removed.
		msg = combinationService.deleteStringTypeService(key);
		if (!StringUtils.isEmpty(msg)) {
			return error(msg);
		}

		return success();
	}
	
	
	@RequestMapping("get_down_atom_service_config")
	@ResponseBody
	public String getDownAtomServiceConfig(HttpServletRequest request, String adapterType,String serveProperty,
			String handleScript,String atomServeCode,String sqlServiceType,String atomServeCodeName) {

		atomServeCode=atomServeCode.toUpperCase();
		// All four keys share the upper-cased atom code: attribute config, SERVICE_CODE, SQL
		// dispatch and script.
		String key = APP_SERVICE_ATTR_CONF+":"+ atomServeCode;
		String key2 = SERVICE_CODE + ":" + atomServeCode;
		String Hscript = APP_DATA_DEAL_TAB_CONF +":"+atomServeCode;
		String key3 = ADS_SQL_DISPATCH + ":"+atomServeCode;
		
		// ADS_SQL_DISPATCH=sql服务;APP_DATA_DEAL_TAB_CONF=脚本
		String msg = combinationService.getDownAtomServiceConfig(key, key2, key3, Hscript, serveProperty,adapterType,sqlServiceType,handleScript);
		
		// The display name is stored only after the config call succeeds, so a failed config
		// leaves the name hash unchanged.
		if(!StringUtils.isEmpty(msg)){
			return error(msg);
		}
		
		Map<String, String> map = new HashMap<String, String>();
		map.put(atomServeCode, atomServeCodeName);
		String msgg = combinationService
				.hmset(IDXSERVICE_CODE, map);
		if(!StringUtils.isEmpty(msgg)){
			return error(msgg);
		}

		return success();
	}
	

 /**
  * 获取报文参数登记
  * @param request
  * @param atomServeCode
  * @return
  */
	@RequestMapping("get_message_param_registor")
	@ResponseBody
	public List<Map<String,String>> getMessageParamRegistor(HttpServletRequest request,String atomServeCode,int page,int limit) {
		atomServeCode=atomServeCode.toUpperCase();
		String key =APP_DATA_TAG_TO_PACKET_CONF+":"+atomServeCode;
	  // The whole hash is read, then PageLimit cuts out the requested page in memory.
	  List<Map<String,String>> value = combinationService.hgetAll(key);

		return combinationService.PageLimit(value,page,limit);
	}
	
	@RequestMapping("get_message_param_registor_row")
	@ResponseBody
	public int getMessageParamRegistorRows(HttpServletRequest request,String atomServeCode) {
		atomServeCode=atomServeCode.toUpperCase();
		String key =APP_DATA_TAG_TO_PACKET_CONF+":"+atomServeCode;
		List<Map<String,String>> value = combinationService.hgetAll(key);

		// Counts the full hash rather than one page, giving the total the client pages over.
		return value.size();
	}
	
	
	
	//删除报文参数登记
	@RequestMapping("delete_message_param_registor")
	@ResponseBody
	public String deleteMessageParamRegistor(HttpServletRequest request, String insideAtomServeCode,String dataLabel) {
		insideAtomServeCode=insideAtomServeCode.toUpperCase();
		String key =APP_DATA_TAG_TO_PACKET_CONF+":"+insideAtomServeCode;
		// Deletes only the dataLabel field from this code's hash.
		String msg = combinationService.hdel(key, dataLabel);
		if(!StringUtils.isEmpty(msg)){
			return error(msg);
		}

		return success();
	}
	
	
	
	
	/**
	 * 添加报文参数登记
	 * @param request
	 * @param insideAtomServeCode
	 * @param dataLabel
	 * @param messageLabel
	 * @param oldDataLabel
	 * @return
	 */
	@RequestMapping("add_message_param_registor")
	@ResponseBody
	public String addMessageParamRegistor(HttpServletRequest request, String insideAtomServeCode,String dataLabel,
			String messageLabel,String oldDataLabel) {
		insideAtomServeCode=insideAtomServeCode.toUpperCase();
		String key =APP_DATA_TAG_TO_PACKET_CONF+":"+insideAtomServeCode;
	
			Map<String, String>map=new HashMap<String, String>();
			map.put(dataLabel, messageLabel);
			// oldDataLabel goes to the service together with the new dataLabel-to-messageLabel
			// pair; the same service method also serves the key-rule and data-service hashes
			// below.
			String msg = combinationService.addMessageParamRegistor(key, oldDataLabel,map);
			if(!StringUtils.isEmpty(msg)){
				return error(msg);
			}
		
		return success();
	}
	
/**
 * 查询KeyRule列表
*<p>Title: query_keyrule_service_config</p> 
* @param request
* @return
 */
	@RequestMapping("query_keyrule_service_config")
	@ResponseBody
	public List<Map<String,String>> queryKeyRuleServiceConfig(HttpServletRequest request, int page,int limit) {
		// KEY_RULE is one fixed hash, so no code parameter is needed, and paging is done in
		// memory.
		List<Map<String,String>> value = combinationService.queryKeyRuleServiceConfig(KEY_RULE);
		return  combinationService.PageLimit(value,page,limit);
	}
	
	/**
	 * 
	* <p>Title: query_keyrule_service_config_rows || 查询条数||</p> 
	* @param request
	* @return
	 */
	@RequestMapping("query_keyrule_service_config_rows")
	@ResponseBody
	public long queryKeyRuleServiceConfigRows(HttpServletRequest request) {
		long count = combinationService.queryKeyRuleServiceConfigRows(KEY_RULE);
		return  count;
	}
	
	
	//查询数据订阅服务、数据查询服务配置
	@RequestMapping("query_data_service_config")
	@ResponseBody
	public List<Map<String,String>> queryDataServiceConfig(HttpServletRequest request,int page,int limit) {
		List<Map<String,String>> value = combinationService.queryDataServiceConfig(SQL_SERVCIE);
		return  combinationService.PageLimit(value,page,limit);
	}
	
	@RequestMapping("query_data_service_config_rows")
	@ResponseBody
	public long queryDataServiceConfigRows(HttpServletRequest request) {
		// Uses the key-rule counting method pointed at the SQL_SERVCIE key, the same key that
		// queryDataServiceConfig lists.
		long count = combinationService.queryKeyRuleServiceConfigRows(SQL_SERVCIE);
		return  count;
	}
	
	
	/**
	 * 
	* <p>Title: deleteKeyRuleServiceConfig || 删除keyrule配置||</p> 
	* @param request
	* @return
	 */
	@RequestMapping("delete_keyrule_service_config")
	@ResponseBody
	public String deleteKeyRuleServiceConfig(HttpServletRequest request, String keyRule
			) {

		Map<String, String> mas = new HashMap<String, String>();
		mas.put(keyRule, "1");
		// Deletion runs in two steps, the hash field and then the KEY_RULE_SERVICE string; if the
		// first step fails, the string is kept.
		String msg = combinationService.deleteHashService(KEY_RULE, mas);
		if(!StringUtils.isEmpty(msg)){
			return error(msg);
		}


		String msgs = combinationService.deleteStringTypeService(KEY_RULE_SERVICE + ":" + keyRule);
		if(!StringUtils.isEmpty(msgs)){
			return error(msgs);
		}

		return success();
	}
	
	
	
	
	//增加keyrule配置
		@RequestMapping("add_keyrule_service_config")
		@ResponseBody
		public String addKeyRuleServiceConfig(HttpServletRequest request, String keyRule,String oldKeyRule,
				String keyRuleName,String callMeans) {

	
			Map<String, String> mas = new HashMap<String, String>();
			// keyRule is not upper-cased, so it is stored in whatever case the client sent.
			mas.put(keyRule, keyRuleName);
			
			String msg = combinationService.addMessageParamRegistor(KEY_RULE, oldKeyRule,mas);
			if(!StringUtils.isEmpty(msg)){
				return error(msg);
			}


			// The call means is written only after the hash write succeeds, and nothing here
			// undoes the hash write if this second step fails.
			String msgg = combinationService.addStringTypeService(KEY_RULE_SERVICE + ":" + keyRule, callMeans);
			if(!StringUtils.isEmpty(msgg)){
				return error(msgg);
			}

			return success();
		}
		
		//删除数据订阅配置
				@RequestMapping("delete_data_service_config")
				@ResponseBody
				public String deleteDataServiceConfig(HttpServletRequest request, String messageQueue
						) {

					Map<String, String> mas = new HashMap<String, String>();
					mas.put(messageQueue, "1");
					// Same two-step pattern as key-rule deletion: the SQL_SERVCIE field first,
					// then the ADS_SQL_SERVICE:queue string.
					String msg = combinationService.deleteHashService(SQL_SERVCIE, mas);
					if(!StringUtils.isEmpty(msg)){
						return error(msg);
					}


					String msgs = combinationService.deleteStringTypeService( ADS_SQL_SERVICE + ":" + messageQueue);
					if(!StringUtils.isEmpty(msgs)){
						return error(msgs);
					}

					return success();
				}
				
				//增加数据订阅配置
				@RequestMapping("add_data_service_config")
				@ResponseBody
				public String addDataServiceConfig(HttpServletRequest request, String messageQueue,String messageGalleryName,
						String messageQueuePriority,String  oldMessageQueue) {

					
					Map<String, String> mas = new HashMap<String, String>();
					mas.put(messageQueue, messageGalleryName);
					
					String msg = combinationService.addMessageParamRegistor(SQL_SERVCIE, oldMessageQueue,mas);
					if(!StringUtils.isEmpty(msg)){
						return error(msg);
					}


					// The queue's priority goes into its own string entry, written after the hash
					// maps the queue to its gallery name.
					String msgg = combinationService.addStringTypeService(ADS_SQL_SERVICE + ":" + messageQueue, messageQueuePriority);
					if(!StringUtils.isEmpty(msgg)){
						return error(msgg);
					}

					return success();
				}

}
