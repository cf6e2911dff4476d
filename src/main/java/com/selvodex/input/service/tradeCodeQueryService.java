/*
 * Reads and edits configuration held in Redis hashes and plain string keys: trade codes with their
 * names, per-key data-filter entries, message-queue gateway settings, error-code mappings and
 * adapter addresses. Every method borrows a Jedis connection from JedisPoolUtils and hands it back
 * in a finally block. List methods turn one hash into numbered rows of string maps and join
 * companion hashes to it by field name. Count methods return the field count of that same hash.
 * Edit methods write one field into each companion hash. Most methods catch exceptions, print the
 * stack trace and return null, a possibly partial list, or a fixed fallback value.
 */
package com.selvodex.input.service;

import com.selvodex.input.model.tradeCode;
import com.selvodex.util.JedisPoolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

import redis.clients.jedis.Jedis;

@Service
public class tradeCodeQueryService {

	@Autowired
    private RealRedisService redisService;

	//限定交易码：交易码与中文翻译
	public  List<Map<String, String>> saveTradeCode(){
		// Declared outside the try so the finally block can hand it back; it is still null there
		// if getJedis itself throws.
		Jedis jedis = null;
		try {
		jedis = JedisPoolUtils.getJedis();	
		String tradeCodeKey = "IDX:TRANS_CODE";
		// A missing hash comes back from hgetAll as an empty map, giving an empty list rather than
		// null. Row order follows the map's iteration order, not the codes' order.
		Map<String, String> map = jedis.hgetAll(tradeCodeKey);
		List<Map<String, String>> data = new ArrayList<>();
		Map<String, String> tMap = null;
		int number = 1;
		for (Entry<String, String> entry : map.entrySet()){
			tMap = new HashMap<>();
			// The counter starts at 1 and rises per entry, so three fields give messageNum values
			// 1, 2 and 3.
			tMap.put("messageNum", String.valueOf(number++));
			tMap.put("outerTradeCode", entry.getKey());
			tMap.put("outerTradeName", entry.getValue());
			data.add(tMap);
		} 
		return data;
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			JedisPoolUtils.returnRes(jedis);
		}
		// Reached only after an exception was caught, so callers get null here, not an empty list.
		return null;
	}

	
	//限定交易码统计
	public int saveTradeCodeRows(){
		// The connection is returned in the finally block, also when hgetAll throws.
		Jedis jedis = JedisPoolUtils.getJedis();
		// Has no catch, so Redis errors reach the caller. It counts the same hash that
		// saveTradeCode lists, so at a given moment the count equals the number of rows.
		try {
		String tradeCodeKey = "IDX:TRANS_CODE";
		Map<String, String> map = jedis.hgetAll(tradeCodeKey);
		int count = map.keySet().size();       //总条数
		return count;
		} finally {
		JedisPoolUtils.returnRes(jedis);
		}
	}                                        
	
	//数据过滤展示
	public List<Map<String, String>> dataFilter(String data){
		Jedis jedis = null;
		try {
		jedis = JedisPoolUtils.getJedis();	
		System.out.println(data);
		// The key suffix is upper-cased, so "abc" and "ABC" read the same four hashes; the update
		// and delete methods upper-case their key the same way. A null data throws here, is
		// caught, and the method returns null.
		data = data.toUpperCase();
		
		// The four hashes share field names (the filter tags): one tag has its fields, symbol,
		// type and description stored under the same field in each hash.
		Map<String, String> mapping = jedis.hgetAll(new StringBuilder().append("DATA_FILTER_MAPPING:").append(data)
				.toString());
		Map<String, String> symbol = jedis.hgetAll(new StringBuilder().append("DATA_FILTER_SYMBOL:").append(data)
				.toString());
		Map<String, String> type = jedis.hgetAll(new StringBuilder().append("DATA_FILTER_TYPE:").append(data)
				.toString());
		Map<String, String> desc = jedis.hgetAll(new StringBuilder().append("DESC:DATA_FILTER_MAPPING:").append(data)
				.toString());
		
		List<String> list = new ArrayList<>();
		List<Map<String, String>> listmap = new ArrayList<Map<String,String>>();
		Map<String, String> tMap = null;
		// Only tags present in the mapping hash produce rows; a tag found only in the symbol, type
		// or description hash is not listed.
		for (Entry<String, String> entry : mapping.entrySet()){
			list.add(entry.getKey());
		}
		for(Integer i=0; i<list.size(); i++){
			tMap = new HashMap<>();
			tMap.put("messageNum", Integer.valueOf(i+1).toString());
			tMap.put("filterTag", list.get(i));
			tMap.put("filterFields", mapping.get(list.get(i)));
			tMap.put("filterSign", symbol.get(list.get(i)));
			// filterName comes from DATA_FILTER_TYPE and filterType from the DESC hash, matching
			// dataFilterUpdate, which stores filterName in DATA_FILTER_TYPE and filterType in
			// DESC, so a saved row reads back under the same names.
			tMap.put("filterName", type.get(list.get(i)));
			tMap.put("filterType", desc.get(list.get(i)));
			listmap.add(tMap);
		}
		return listmap;
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			JedisPoolUtils.returnRes(jedis);
		}
		return null;
	}
	
	//数据过滤统计
	public int dataFilterRows(String data){
		Jedis jedis = JedisPoolUtils.getJedis();
		try {
		// No catch here: a null data throws NullPointerException to the caller, unlike dataFilter,
		// which returns null.
		data = data.toUpperCase();
		Map<String, String> mapping = jedis.hgetAll(new StringBuilder().append("DATA_FILTER_MAPPING:").append(data)
				.toString());
		
		int count = mapping.keySet().size();       //总条数
		return count;
		} finally {
		JedisPoolUtils.returnRes(jedis);
		}
	}
	
	
     //数据过滤编辑---保存
		public String dataFilterUpdate(String tag, String fields,String sign,String filterName,String filterType,String key,HttpSession session){
			Jedis jedis = null;
			try {
			jedis = JedisPoolUtils.getJedis();		
			// Only the key is upper-cased; tag is used as the hash field exactly as given, so tags
			// differing in case are separate rows.
			key = key.toUpperCase();
				
			Map<String,String> mApping = new HashMap<>();	
			Map<String,String> symbol = new HashMap<>();	
			Map<String,String> filterNAME = new HashMap<>();	
			Map<String,String> filTERTYPE = new HashMap<>();	
			mApping.put(tag, fields);
			symbol.put(tag, sign);
			filterNAME.put(tag, filterName);
			filTERTYPE.put(tag, filterType);
			// Each hmset adds or overwrites the single field tag and leaves the hash's other tags
			// untouched. The four writes are separate commands, so if a later one throws, the
			// earlier ones stay stored and the method returns the failure text.
			String m = jedis.hmset(new StringBuilder().append("DATA_FILTER_MAPPING:").append(key).toString(), mApping);
			String c = jedis.hmset(new StringBuilder().append("DATA_FILTER_SYMBOL:").append(key).toString(), symbol);
			String n = jedis.hmset(new StringBuilder().append("DATA_FILTER_TYPE:").append(key).toString(), filterNAME);
			String f = jedis.hmset(new StringBuilder().append("DESC:DATA_FILTER_MAPPING:").append(key).toString(), filTERTYPE);
			// Any one non-empty reply is enough to return the success text.
			if(!StringUtils.isEmpty(m)||!StringUtils.isEmpty(c)||!StringUtils.isEmpty(n)||!StringUtils.isEmpty(f)){		
				return "保存成功";
		}
				return "编辑失败";
			}catch (Exception e) {
				e.printStackTrace();
			}finally {
				JedisPoolUtils.returnRes(jedis);
			}
			return "编辑失败";
		}
		
		//数据过滤编辑---保存---新增
		public String dataFilterUpdateNew(String tag, String fields,String sign,String filterName,String filterType,String key,HttpSession session){
			// Performs the same four writes as dataFilterUpdate; the only difference is that this
			// one also prints the four replies.
			Jedis jedis = null;
			try {
			jedis = JedisPoolUtils.getJedis();		
			key = key.toUpperCase();
				
			Map<String,String> mApping = new HashMap<>();	
			Map<String,String> symbol = new HashMap<>();	
			Map<String,String> filterNAME = new HashMap<>();	
			Map<String,String> filTERTYPE = new HashMap<>();	
			mApping.put(tag, fields);
			symbol.put(tag, sign);
			filterNAME.put(tag, filterName);
			filTERTYPE.put(tag, filterType);
			String m = jedis.hmset(new StringBuilder().append("DATA_FILTER_MAPPING:").append(key).toString(), mApping);
			String c = jedis.hmset(new StringBuilder().append("DATA_FILTER_SYMBOL:").append(key).toString(), symbol);
			String n = jedis.hmset(new StringBuilder().append("DATA_FILTER_TYPE:").append(key).toString(), filterNAME);
			String f = jedis.hmset(new StringBuilder().append("DESC:DATA_FILTER_MAPPING:").append(key).toString(), filTERTYPE);
			System.out.println(m+"=="+c+"=="+n+"=="+f);
			if(!StringUtils.isEmpty(m)||!StringUtils.isEmpty(c)||!StringUtils.isEmpty(n)||!StringUtils.isEmpty(f)){		
				return "保存成功";
		}
				return "编辑失败";
			}catch (Exception e) {
				e.printStackTrace();
			}finally {
				JedisPoolUtils.returnRes(jedis);
			}
			return "编辑失败";
		}
		
		//数据过滤删除
		public int dataFilterDel(String key,String tag,HttpSession session){
			Jedis jedis = null;
			try {
			jedis = JedisPoolUtils.getJedis();		
			key = key.toUpperCase();
			// Each hdel removes the field tag from one hash and reports how many fields it
			// removed, which is 0 or 1 for a single field, and 0 when the hash does not exist.
			Long M = jedis.hdel(new StringBuilder().append("DATA_FILTER_MAPPING:").append(key).toString(), tag);
			Long C = jedis.hdel(new StringBuilder().append("DATA_FILTER_SYMBOL:").append(key).toString(), tag);
			Long N = jedis.hdel(new StringBuilder().append("DATA_FILTER_TYPE:").append(key).toString(), tag);
			Long F = jedis.hdel(new StringBuilder().append("DESC:DATA_FILTER_MAPPING:").append(key).toString(), tag);
			if(M<=1||C<=1||N<=1||F<=1){
			return 0;
		}
				return 1;
			}catch (Exception e) {
				e.printStackTrace();
			}finally {
				JedisPoolUtils.returnRes(jedis);
			}
			return 1;
		}
		
	
		//报文网关展示
		public  List<Map<String, String>> savemessageGallery(HttpSession session){
			// Created before the try, so if a lookup throws partway through the loop, the rows
			// built so far are still returned.
			List<Map<String, String>> listmap = new ArrayList<Map<String,String>>();
			Jedis jedis = null;
			try {
			jedis = JedisPoolUtils.getJedis();	
			// All four hashes use the queue name as field; the gateway hash supplies the list of
			// queues and the other three are joined to it.
			String mQueue = "RDS_REQ_PACKET_MSG_ID";                                              
			String mPrior = "RDS_REQ_MSG_SEQ";                                              
			String mName = "DESC:RDS_REQ_PACKET_MSG_ID";                                              
			String Prior = "DESC:RDS_REQ_MSG_SEQ";                                              
			Map<String, String> galleryMap = jedis.hgetAll(mQueue);
			Map<String, String> priorMap = jedis.hgetAll(mPrior);
			Map<String, String> nameMap = jedis.hgetAll(mName);
			Map<String, String> nPriorMap = jedis.hgetAll(Prior);
			List<String> list1 = new ArrayList<>();
			for (Entry<String, String> entry : galleryMap.entrySet()){
				list1.add(entry.getKey());
			}

			Map<String, String> tMap = null;
			// Row i looks up every column by the i-th queue name of list1, so the columns are
			// paired by queue name. A column missing for that queue comes back as null.
			for(Integer i=0; i<list1.size(); i++){
				tMap = new HashMap<>();
				tMap.put("messageNum", Integer.valueOf(i+1).toString());                         //序号
				tMap.put("mQueue", list1.get(i));            //队列名称
				tMap.put("mGallery", galleryMap.get(list1.get(i)));        //队列网关
				// The mPrior column is read from DESC:RDS_REQ_MSG_SEQ and Prior from
				// RDS_REQ_MSG_SEQ, the same hashes messageServerUpdate writes those two parameters
				// to, so an edit round-trips under the same names.
				tMap.put("mPrior", nPriorMap.get(list1.get(i)));   	//队列优先级
				tMap.put("Prior", priorMap.get(list1.get(i)));    //消息优先级
				tMap.put("mName", nameMap.get(list1.get(i)));  		//队列名称翻译
				listmap.add(tMap);
			}
			return listmap;
			}catch (Exception e) {
				e.printStackTrace();
			}finally {
				JedisPoolUtils.returnRes(jedis);
			}
			return listmap;
		}
		
		
		//报文网关统计
		public int savemessageGalleryRows(HttpSession session){
			// Counts the same gateway hash that savemessageGalleryRows' list counterpart iterates;
			// exceptions are not caught.
			Jedis jedis = JedisPoolUtils.getJedis();
			try {
			String mQueue = "RDS_REQ_PACKET_MSG_ID";	
			Map<String, String> map = jedis.hgetAll(mQueue);		
			int count = map.keySet().size();       //总条数
			return count;
			} finally {
			JedisPoolUtils.returnRes(jedis);
			}
		}
		
	     //报文网关编辑--保存
		  public String messageServerUpdate(String oldmQueue,String mQueue,String mGallery,String mPrior,String Prior,String mName,HttpSession session){
				Jedis jedis = null;
				try {
				jedis = JedisPoolUtils.getJedis();		
				Map<String,String> gALLERY1 = new HashMap<>();	
				Map<String,String> gALLERY2 = new HashMap<>();	
				Map<String,String> gALLERY3 = new HashMap<>();	
				Map<String,String> gALLERY4 = new HashMap<>();		
				gALLERY1.put(mQueue, mGallery);
				gALLERY2.put(mQueue, mPrior);
				gALLERY3.put(mQueue, Prior);
				gALLERY4.put(mQueue, mName);
				
				// Renaming works by deleting the old queue field and then writing the new one. For
				// example, oldmQueue "Q1" and mQueue "Q2" remove field Q1 and write Q2. The delete
				// is skipped when oldmQueue is empty or the literal text "null", so those calls
				// add a field without removing one.
				if (!StringUtils.isEmpty(oldmQueue)&&!oldmQueue.equals("null")) {
					jedis.hdel("RDS_REQ_PACKET_MSG_ID", oldmQueue);}
				String m = jedis.hmset("RDS_REQ_PACKET_MSG_ID", gALLERY1);
				
				if (!StringUtils.isEmpty(oldmQueue)&&!oldmQueue.equals("null")) {
					jedis.hdel("DESC:RDS_REQ_PACKET_MSG_ID", oldmQueue);}
				// Each hash gets its delete immediately followed by its write, so if a later
				// command throws, the hashes already handled are renamed and the rest still hold
				// the old field.
				String c = jedis.hmset("DESC:RDS_REQ_PACKET_MSG_ID", gALLERY4);
				
				if (!StringUtils.isEmpty(oldmQueue)&&!oldmQueue.equals("null")) {
					jedis.hdel("RDS_REQ_MSG_SEQ", oldmQueue);}
				String n = jedis.hmset("RDS_REQ_MSG_SEQ", gALLERY3);
				
				if (!StringUtils.isEmpty(oldmQueue)&&!oldmQueue.equals("null")) {
					jedis.hdel("DESC:RDS_REQ_MSG_SEQ", oldmQueue);}
				// gALLERY2 (mPrior) goes to DESC:RDS_REQ_MSG_SEQ and gALLERY3 (Prior) to
				// RDS_REQ_MSG_SEQ, which is why the list method reads them back crosswise.
				String f = jedis.hmset("DESC:RDS_REQ_MSG_SEQ", gALLERY2);
				if(!StringUtils.isEmpty(m)||!StringUtils.isEmpty(c)||!StringUtils.isEmpty(n)||!StringUtils.isEmpty(f)){		
					return "保存成功";
			}
				return "编辑失败";
				}catch (Exception e) {
					e.printStackTrace();
				}finally {
					JedisPoolUtils.returnRes(jedis);
				}
				return "编辑失败";
			} 
		  
		  
		  //报文网关删除
			public int messageServerDel(String mQueue,HttpSession session){
				Jedis jedis = null;
				try {
				jedis = JedisPoolUtils.getJedis();
				// Returns 0 only when all four hashes held the queue. For example, a queue with no
				// description field makes N 0, and the method returns 1 even though the other
				// three fields were removed.
				long M = jedis.hdel("RDS_REQ_PACKET_MSG_ID", mQueue);
				long C = jedis.hdel("RDS_REQ_MSG_SEQ", mQueue);
				long N = jedis.hdel("DESC:RDS_REQ_PACKET_MSG_ID", mQueue);
				long F = jedis.hdel("DESC:RDS_REQ_MSG_SEQ", mQueue);
				if(M==1&&C==1&&N==1&&F==1){
				return 0;
			}
					return 1;
				}catch (Exception e) {
					e.printStackTrace();
				}finally {
					JedisPoolUtils.returnRes(jedis);
				}
				return 1;
			}
		    
			
		//错误码映射展示
		public  List<Map<String, String>> saveErrorCodeMap(HttpSession session){
			List<Map<String, String>> listmap = new ArrayList<Map<String,String>>();
			Jedis jedis = null;
			try {
			jedis = JedisPoolUtils.getJedis();	
			String mQueue = "IDX:TRANS_CODE";                       
			// The error-code rows are driven by the trade-code hash, one row per trade code, with
			// no separate index of error codes.
			Map<String, String> galleryMap = jedis.hgetAll(mQueue);
			List<String> list1 = new ArrayList<>();
			for (Entry<String, String> entry : galleryMap.entrySet()){
				list1.add(entry.getKey());
			}
			Map<String, String> tMap = null;
			for(Integer i=0; i<list1.size(); i++){
				tMap = new HashMap<>();		
				String errorKey = new StringBuilder().append("ERROR_CODE_REG:").append(list1.get(i)).toString();
				String descKey = new StringBuilder().append("DESC:ERROR_CODE_REG:").append(list1.get(i)).toString();
				// Two plain GETs per row, so a list of n codes costs 2n round trips. For code
				// "T01" the keys are "ERROR_CODE_REG:T01" and "DESC:ERROR_CODE_REG:T01"; a missing
				// key yields a null cell.
				String errorCode = jedis.get(errorKey);                         
				String descCode = jedis.get(descKey);  
				tMap.put("messageNum", Integer.valueOf(i+1).toString());                         //序号
				tMap.put("interiorCode", list1.get(i));
				tMap.put("errorCode", errorCode );          
				tMap.put("ESBerrorCode", descCode );   
				listmap.add(tMap);
			}
			return listmap;
			}catch (Exception e) {
				e.printStackTrace();
			}finally {
				JedisPoolUtils.returnRes(jedis);
			}
			return listmap;
		}
		
		
		//错误码映射统计
		public int saveErrorCodeMapRows(){
			// Same hash and count as saveTradeCodeRows, so it also matches the number of
			// error-code rows.
			Jedis jedis = JedisPoolUtils.getJedis();
			try {
			String tradeCodeKey = "IDX:TRANS_CODE";
			Map<String, String> map = jedis.hgetAll(tradeCodeKey);
			int count = map.keySet().size();       //总条数
			return count;
			} finally {
			JedisPoolUtils.returnRes(jedis);
			}
		}
	     //错误码编辑--保存
		  public String errorCodeUpdate(String interiorCode,String errorCode,String ESBerrorCode,String inter,HttpSession session){
				Jedis jedis = null;
				try {
				jedis = JedisPoolUtils.getJedis();		
				// inter is the code being replaced and interiorCode its new value. With inter "A"
				// and interiorCode "B", field A and keys ERROR_CODE_REG:A and
				// DESC:ERROR_CODE_REG:A are removed, and B is written in their place.
				String TRANSCODE = "IDX:TRANS_CODE";
				String ERRORCODE = "ERROR_CODE_REG:";
				ERRORCODE+=inter;
				String DESCERRORCODE = "DESC:ERROR_CODE_REG:";
				DESCERRORCODE+=inter;
				// The name must be read before the hdel below removes field inter; reversing the
				// order would always give null and the trade-code name would be lost.
				String tradeName = jedis.hget(TRANSCODE, inter);
				Long Mn = jedis.hdel(TRANSCODE, inter);
				Long Nn = jedis.del(ERRORCODE);
				Long Cn = jedis.del(DESCERRORCODE);
				if(Mn>1&&Nn>1&&Cn>1){
				return "编辑失败";
			}
				Map<String,String> gALLERY1 = new HashMap<>();	
				// The hash field keeps the trade-code name it had under the old code; only a code
				// without one gets errorCode, the same value that is written to ERROR_CODE_REG.
				gALLERY1.put(interiorCode, tradeName == null ? errorCode : tradeName);
				String p = jedis.hmset(TRANSCODE, gALLERY1);
				// Plain string keys, so set replaces any earlier value for the new code outright.
				String q = jedis.set("ERROR_CODE_REG:"+interiorCode, errorCode);
				String lll = jedis.set("DESC:ERROR_CODE_REG:"+interiorCode, ESBerrorCode);	
				if(!StringUtils.isEmpty(p)||!StringUtils.isEmpty(q)||!StringUtils.isEmpty(lll)){		
					return "保存成功";
			}
				return "编辑失败";
				}catch (Exception e) {
					e.printStackTrace();
				}finally {
					JedisPoolUtils.returnRes(jedis);
				}
				return "编辑失败";
			}

		  
		  
		  //错误码新增--保存
		  public String errorCodeUpdateNew(String interiorCode,String errorCode,String ESBerrorCode,HttpSession session){
				Jedis jedis = null;
				try {
				jedis = JedisPoolUtils.getJedis();		
				String TRANSCODE = "IDX:TRANS_CODE";
				Map<String,String> gALLERY1 = new HashMap<>();	
				// Looked up under the new code itself, so for a code not yet in the hash tradeName
				// is null and the field value becomes errorCode.
				String tradeName = jedis.hget(TRANSCODE, interiorCode);
				gALLERY1.put(interiorCode, tradeName == null ? errorCode : tradeName);
				// Writes the same three entries as errorCodeUpdate without removing anything
				// first, so an existing code's error codes are overwritten; its name stays.
				String p = jedis.hmset(TRANSCODE, gALLERY1);
				String q = jedis.set("ERROR_CODE_REG:"+interiorCode, errorCode);
				String lll = jedis.set("DESC:ERROR_CODE_REG:"+interiorCode, ESBerrorCode);	
				if(!StringUtils.isEmpty(p)||!StringUtils.isEmpty(q)||!StringUtils.isEmpty(lll)){		
					return "保存成功";
			}
				return "编辑失败";
				}catch (Exception e) {
					e.printStackTrace();
				}finally {
					JedisPoolUtils.returnRes(jedis);
				}
				return "编辑失败";
			}
		  
		  //错误码删除
			public int errorCodeDel(String interiorCode,String errorCode,String ESBerrorCode,HttpSession session){
				Jedis jedis = null;
				try {
				jedis = JedisPoolUtils.getJedis();	
				String TRANSCODE = "IDX:TRANS_CODE";                                              
				String ERRORCODE = "ERROR_CODE_REG:";
				ERRORCODE+=interiorCode;
				String DESCERRORCODE = "DESC:ERROR_CODE_REG:";
				DESCERRORCODE+=interiorCode;
				// Removing the field from IDX:TRANS_CODE also drops the code from saveTradeCode,
				// savesansTradeCode and the error-code list, which all read that hash. The other
				// two entries are plain keys, so del is used rather than hdel.
				Long M = jedis.hdel(TRANSCODE, interiorCode);
				Long N = jedis.del(ERRORCODE);
				Long C = jedis.del(DESCERRORCODE);
				if(M>1&&N>1&&C>1){
				return 0;
			}
					return 1;
				}catch (Exception e) {
					e.printStackTrace();
				}finally {
					JedisPoolUtils.returnRes(jedis);
				}
				return 1;
			}
			
			
			//适配器部署展示
			public  List<Map<String, String>> saveAdapterDeploy(HttpSession session){
				List<Map<String, String>> listmap = new ArrayList<Map<String,String>>();
				Jedis jedis = null;
				try {
				jedis = JedisPoolUtils.getJedis();	
			// Both hashes use the adapter name as field: one holds the address, the other the
			// display name.
			Map<String, String> galleryMap = jedis.hgetAll("DB_ADP_SERVICE");
			Map<String, String> nameMap = jedis.hgetAll("DESC:DB_ADP_SERVICE");
				List<String> list1 = new ArrayList<>();
				for (Entry<String, String> entry : galleryMap.entrySet()){
					list1.add(entry.getKey());
				}
				Map<String, String> tMap = null;
				for(Integer i=0; i<list1.size(); i++){
					tMap = new HashMap<>();		
					tMap.put("messageNum", Integer.valueOf(i+1).toString());                         //序号
					tMap.put("adapter", list1.get(i));
					tMap.put("adapterURL", galleryMap.get(list1.get(i)) );          
					tMap.put("adapterName", nameMap.get(list1.get(i)) );   
					listmap.add(tMap);
				}
				return listmap;
				}catch (Exception e) {
					e.printStackTrace();
				}finally {
					JedisPoolUtils.returnRes(jedis);
				}
				return listmap;
			}
			
			
			//适配器部署统计
			public int saveAdapterDeployRows(HttpSession session){
				Jedis jedis = JedisPoolUtils.getJedis();
				try {
				Map<String, String> map = jedis.hgetAll("DB_ADP_SERVICE");
				int count = map.keySet().size();       //总条数
				return count;
				} finally {
				JedisPoolUtils.returnRes(jedis);
				}
			}
		     //适配器编辑--保存
			  public String adapterDeployUpdate(String adapter,String adapterURL,String adapterName,String ogadapter,String ogadapterURL,String ogadapterName){
					Jedis jedis = null;
					try {
					jedis = JedisPoolUtils.getJedis();		
					// Renames by deleting field ogadapter from both hashes before writing adapter;
					// if both names are equal, the field is simply deleted and rewritten.
					Long Mn = jedis.hdel("DB_ADP_SERVICE", ogadapter);
					Long Nn = jedis.hdel("DESC:DB_ADP_SERVICE", ogadapter);
					if(Mn>1&&Nn>1){
					return "编辑失败";
				}
					Map<String,String> gALLERY1 = new HashMap<>();	
					Map<String,String> gALLERY2 = new HashMap<>();	
					gALLERY1.put(adapter, adapterURL);
					gALLERY2.put(adapter, adapterName);
					String p = jedis.hmset("DB_ADP_SERVICE", gALLERY1);
					String q = jedis.hmset("DESC:DB_ADP_SERVICE", gALLERY2);
					// Success needs both replies to be equal, as when both writes answer OK. A
					// null first reply would throw here; the exception is caught and the failure
					// text returned.
					if(p.equals(q)){		
						return "保存成功";
				}
					return "编辑失败";
					}catch (Exception e) {
						e.printStackTrace();
					}finally {
						JedisPoolUtils.returnRes(jedis);
					}
					return "编辑失败";
				}
			  
			  
			  //适配器配置--新增
			  public String adapterDeployNew(String adapter,String adapterURL,String adapterName){
					Jedis jedis = null;
					try {
					jedis = JedisPoolUtils.getJedis();		
					Map<String,String> gALLERY1 = new HashMap<>();	
					Map<String,String> gALLERY2 = new HashMap<>();	
					gALLERY1.put(adapter, adapterURL);
					gALLERY2.put(adapter, adapterName);
					// No delete first: an existing adapter field is overwritten in both hashes, so
					// adding a name that already exists acts as an edit.
					String p = jedis.hmset("DB_ADP_SERVICE", gALLERY1);
					String q = jedis.hmset("DESC:DB_ADP_SERVICE", gALLERY2);
					if(p.equals(q)){		
						return "保存成功";
				}
					return "新增失败";
					}catch (Exception e) {
						e.printStackTrace();
					}finally {
						JedisPoolUtils.returnRes(jedis);
					}
					return "新增失败";
				}
			  
			//适配器部署删除
			public int adapterDeployDel(String adapter,String adapterURL,String adapterName){
				Jedis jedis = null;
				try {
				jedis = JedisPoolUtils.getJedis();	
				// Removes the adapter field from both hashes; each hdel reports 0 or 1.
				Long M = jedis.hdel("DB_ADP_SERVICE", adapter);
				Long N = jedis.hdel("DESC:DB_ADP_SERVICE", adapter);

				if(M<=1||N<=1){
				return 0;
			}
					return 1;
				}catch (Exception e) {
					e.printStackTrace();
				}finally {
					JedisPoolUtils.returnRes(jedis);
				}
				return 1;
			}
	
	//交易码列表
	public List<tradeCode> savesansTradeCode(HttpSession session) {
		List<tradeCode> list = new ArrayList<>();
		Jedis jedis = null;
		try {
		jedis = JedisPoolUtils.getJedis();
		// Only field names are fetched, so id and name are both set to the code; the stored names
		// are not read. The order follows the returned set and is not sorted.
		Set<String> set = jedis.hkeys("IDX:TRANS_CODE");
		Iterator<String> iterator = set.iterator();
		tradeCode tc = null;
		while (iterator.hasNext()) {
			tc = new tradeCode();
			String code = iterator.next();
			tc.setId(code);
			tc.setName(code);
			list.add(tc);
		}
		return list;
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			JedisPoolUtils.returnRes(jedis);
		}
		return list;
	}
		
	
	
	//内部服务码列表
	public List<tradeCode> saveindoorServerCode(HttpSession session) {
		List<tradeCode> list = new ArrayList<>();
		Jedis jedis = null;
		try {
		jedis = JedisPoolUtils.getJedis();
		// Same shape as savesansTradeCode, but reads the service-code hash.
		Set<String> set = jedis.hkeys("IDX:SERVICE_CODE");
		Iterator<String> iterator = set.iterator();
		tradeCode tc = null;
		while (iterator.hasNext()) {
			tc = new tradeCode();
			String code = iterator.next();
			tc.setId(code);
			tc.setName(code);
			list.add(tc);
		}
		return list;
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			JedisPoolUtils.returnRes(jedis);
		}
		return list;
	}

	
	//交易码对应服务配置--保存
	public String tradeCodeupdata(String key,String value,HttpSession session){
		Jedis jedis = null;
		try {
		jedis = JedisPoolUtils.getJedis();	
		// Stores value under a plain string key, for example key "T01" gives
		// "APP_TRANS_CODE_TO_SERVICE_CONF:T01", replacing any earlier value. Unlike the filter
		// methods, key is not upper-cased.
		String m = jedis.set(new StringBuilder().append("APP_TRANS_CODE_TO_SERVICE_CONF:").append(key).toString(), value);
		if(!StringUtils.isEmpty(m)){		
			return "保存成功";}
			return "保存失败";
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			JedisPoolUtils.returnRes(jedis);
		}
		return "保存失败";
	}
}
