/*
 * Keeps ordered lists, label maps and configuration values in Redis through pooled Jedis
 * connections. Sorted sets hold ordered entries, with scores used as positions; hashes map labels
 * to text; plain strings hold single settings. Every method that touches Redis borrows a
 * connection from JedisPoolUtils and hands it back in a finally block. Most write methods return
 * null on success and the exception message on failure, so callers must test the returned string
 * rather than catch. queryGroupService parses comma-separated "a:b" members, looks up a related
 * set for each one and pages the rows through PageLimit.
 */
package com.selvodex.input.service;

import com.bralemex.framework.web.util.BaseController;
import com.selvodex.util.JedisPoolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

import redis.clients.jedis.Jedis;

@Service("combinationService")
public class CombinationService {
		
	 
	/**
	 * Moves value to the tail of the sorted set at key, or puts it in place of deleteField. The
	 * literal string "null" is treated the same as an absent deleteField.
	 */
	public String addAtomService(String key,String value,String deleteField){
			Jedis jedis=null;
			try{
				jedis=JedisPoolUtils.getJedis();
				boolean f=jedis.exists(key);
				if(f){   //如果该类型中有数据
					if (!StringUtils.isEmpty(deleteField) && !deleteField.equals("null")) {
						// The score is read before the removal, so value inherits the score
						// deleteField held before it was removed.
						Double l=jedis.zscore(key, deleteField);
						jedis.zrem(key, deleteField);
						// If deleteField was not a member, its score is null and the current
						// cardinality is used instead, which places value after the existing
						// members.
						jedis.zadd(key, l != null ? l : jedis.zcard(key), value);
						
					}else{
						// The size is read before value is removed, so value always scores one
						// past the old highest rank. Example: with members a=0, b=1, c=2,
						// re-adding b gives setstr size 3, so b moves to score 3 and the order
						// becomes a, c, b.
						Set<String> setstr=jedis.zrange(key, 0, -1);
						jedis.zrem(key, value);
						jedis.zadd(key, setstr.size(), value);
					}
					
				  	System.out.println("key:"+key+"--"+value);
				  	return null;
				}
				else{   //如果没有数据
			  	    Map<String,String> map=new HashMap<String, String>();
					// On a new key the first entry starts at score 0. This matches the zero-based
					// ranks that the branch above produces.
					jedis.zadd(key,0, value);
			  	    return null;
				}
				
			}catch(Exception e){
				e.printStackTrace();
				return e.getMessage();
			}finally {
                JedisPoolUtils.returnRes(jedis);
            }
		}
	
		/**
		 * Returns every member in score order; the borrowed connection is returned in a
		 * finally block.
		 */
		public Set<String> queryZsetTypeService(String key) {
			Jedis jedis=JedisPoolUtils.getJedis();
			try{
			Set<String>  querySet= jedis.zrange(key, 0,-1);
			return querySet;
			}finally {
                JedisPoolUtils.returnRes(jedis);
            }
		}	
	
		public String deleteAtomService(String key,String value){
			Jedis jedis=null;
			try{
				jedis=JedisPoolUtils.getJedis();
				boolean f=jedis.exists(key);
				if(!f){   
					// This branch runs only when the key is absent. A missing member on an
					// existing key still returns null, because zrem ignores members it does not
					// have.
					return "内部服务码不存在";
				}
				else{
					jedis.zrem(key, value);
					return null;
				}
			}catch(Exception e){
				e.printStackTrace();
				return e.getMessage();
			}finally {
                JedisPoolUtils.returnRes(jedis);
            }
		}	
		
		public String addStringTypeService(String key,String value){
			Jedis jedis=null;
			try{
				jedis=JedisPoolUtils.getJedis();
			    jedis.set(key, value);
			}catch(Exception e){
				e.printStackTrace();
				return e.getMessage();
			}finally {
                JedisPoolUtils.returnRes(jedis);
            }
			return 	null;
		}
		
		/**
		 * Exceptions are not caught here, so they reach the caller, but the finally block still
		 * returns the connection.
		 */
		public String  addAllStringTypeService(Map<String,String> map){
			Jedis jedis=null;
			jedis=JedisPoolUtils.getJedis();
			try{
			//键值交替存放: key1, value1, key2, value2 ...
			String[] keysvalues=new String[map.size()*2];
			int i=0;
			Set<Entry<String,String>> setvalue=map.entrySet();
			Iterator<Entry<String,String>> ier =setvalue.iterator() ;
			while(ier.hasNext()){
				Entry<String,String> entry=ier.next();
				keysvalues[i++]=entry.getKey();
				keysvalues[i++]=entry.getValue();
			}
			jedis.mset(keysvalues);
			}finally {
                JedisPoolUtils.returnRes(jedis);
            }
			return 	null;
		}
		
		public String addHashService(String key,Map<String, String> map){
			Jedis jedis=null;
			try{
				// An empty map is rejected before a connection is borrowed.
				if(map.size()<1){
					return "value值不存在";
				}
				jedis=JedisPoolUtils.getJedis();
				Set<Entry<String,String>> setvalue=map.entrySet();
				Iterator<Entry<String,String>> ier =setvalue.iterator() ;
				while(ier.hasNext()){
					Entry<String,String> entry=ier.next();
					// Each field that already exists is deleted before hmset writes the whole map.
					// The hash therefore ends up holding the map's values for those fields.
					boolean falg=jedis.hexists(key, entry.getKey());
				
					if(falg){
						jedis.hdel(key, entry.getKey());
					}
				}
				jedis.hmset(key, map);
				return null;
			}catch(Exception e){
				e.printStackTrace();
				return e.getMessage();
			}finally {
	            JedisPoolUtils.returnRes(jedis);
	        }
		}
		
		
	public String deleteHashService(String key,Map<String,String> map){
			Jedis jedis = null;
			try{
			jedis=JedisPoolUtils.getJedis();
			// Only the map's keys are used, as hash field names. The values are ignored, and all
			// the fields are removed with one HDEL.
			String[] fields=new String[map.size()];
			int count = 0;
			Set<Entry<String,String>> setvalue=map.entrySet();
			Iterator<Entry<String,String>> ier =setvalue.iterator() ;
			while(ier.hasNext()){
				Entry<String,String> entry=ier.next();
				fields[count++] = entry.getKey();
			}
			jedis.hdel(key, fields);
			}finally {
				JedisPoolUtils.returnRes(jedis);
			}
		return null;	
	}
		
	
	
	/**
	 * start and end select a rank range of the sorted set before parsing. page and limit then cut
	 * that parsed list. Returns null when the range is empty or the page starts beyond the data.
	 */
	public List<Map<String, String>> queryGroupService(String insideServeCode,int start,int end,int page,int limit) {
		
		Set<String> set=querySetTypeService(insideServeCode,start,end);
		String[] fieldNames = new String[]{"atomServeCode","isReturnParam","isReturnData","isReturnParamType","groupMark","arrangementIdent"};
		if(!set.isEmpty()&&set.size()>=1){
			List<Map<String,String>>data=new ArrayList<Map<String,String>>();
			Iterator<String> iterator=set.iterator();
			Integer il=0;
			while(iterator.hasNext()){
				// Each member has the form "p:q,p:q,...", and the i-th pair fills fieldNames[i].
				// Example: "1:ABC,0:Y" gives dealNum "1", atomServeCode "ABC", isReturnParam "Y",
				// with adapterType read from key "SERVICE_CODE:ABC".
				String[] fields = iterator.next().split(",");
				Map<String,String> map=new HashMap<String, String>();
				for(int i = 0 ; i<fields.length ;i++){
					String[] values = fields[i].split(":");
					if(i==0){
						// Only the first pair has its left part kept, as dealNum. For every pair,
						// the right part goes under the matching field name, or "" when the pair
						// has no colon.
						map.put("dealNum", values.length>1?values[0]:"");
						if(values.length>1){
							// Range 0..0 fetches at most the lowest-scored member, so adapterType
							// gets that one member, or stays unset if the key is empty.
							Set<String> set1=querySetTypeService("SERVICE_CODE:"+values[1],0,0);
							 Iterator<String> iterators=set1.iterator();
							 while(iterators.hasNext()){
								 map.put("adapterType", iterators.next());
							 }
						}else{
							map.put("adapterType", "");
						}
						
					}
					map.put(fieldNames[i], values.length>1?values[1]:"");
				}
				if(!map.isEmpty())
				data.add(map);
			}
			return PageLimit(data, page, limit);
		}
		return null;
	}
	
	
	
	
	/**
	 * Returns null after reporting the error through BaseController.error, rather than returning
	 * an empty set.
	 */
	public Set<String> querySetTypeService(String key,int start ,int end) {
		Jedis jedis=null;
		try{
			jedis=JedisPoolUtils.getJedis();
			return jedis.zrange(key, start,end);
		}catch(Exception e){
			e.printStackTrace();
			BaseController.error(e.getMessage());
			return null;
		}finally {
            JedisPoolUtils.returnRes(jedis);
        }
		
	}
	
	/**
	 * start and end are not used, so the count is always the cardinality of the whole set. The
	 * method returns null if the call fails.
	 */
	public Long querySetTypeServiceRows(String key, int start, int end) {
		Jedis jedis = null;
		try {
			jedis = JedisPoolUtils.getJedis();
			return jedis.zcard(key);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			JedisPoolUtils.returnRes(jedis);
		}
	}
	
	public long queryGroupServiceRows(String key, int start, int end) {
		
		Long count = querySetTypeServiceRows(key, start, end);
		// StringUtils.isEmpty(Object) is true for null, so a failed count is reported as 0.
		if (StringUtils.isEmpty(count)) {

			return 0;
		} else {

			return count;
		}
	}
		 
		 
		 
		 /**
		  * page is one-based. li is the last and lim the first one-based position to keep.
		  * Example: page 2, limit 10 gives lim 11 and li 20, so indices 10 to 19 are returned. A
		  * list of 10 or fewer entries returns null.
		  */
		 public List<Map<String,String>> PageLimit (List<Map<String,String>> list,int page,int limit){
				 Integer li=page*limit;
				  Integer lim=(page-1)*limit+1;
				  List<Map<String,String>> arrlist=new ArrayList<Map<String,String>>();
				  if(list.isEmpty()){
					 return null;
				  }
				  if(list.size()<lim){
					  return null;
				  }
				  for(int i=0;i<list.size();i++){
					  if(i+1<=li&&i+1>=lim){
						   arrlist.add(list.get(i));
					  }
				  }
				  return arrlist;
				}
		 
		
		/**
		 * Same paging rule as PageLimit, applied to object-valued rows.
		 */
		public List<Map<String,Object>> PageLimit1 (List<Map<String,Object>> list,int page,int limit){
			 Integer li=page*limit;
			  Integer lim=(page-1)*limit+1;
			  List<Map<String,Object>> arrlist=new ArrayList<Map<String,Object>>();
			  if(list.isEmpty()){
				 return null;
			  }
			  if(list.size()<lim){
				  return null;
			  }
			  for(int i=0;i<list.size();i++){
				  if(i+1<=li&&i+1>=lim){
					   arrlist.add(list.get(i));
				  }
			  }
			  return arrlist;
			}
	 
		
		/**
		 * Rebuilds two sorted sets. In each one the lowest-ranked member is dropped, the given
		 * entry is placed first, and the rest are renumbered 0, 1, 2 in order. Nothing changes
		 * when key is absent.
		 */
		public String getGoDown(String key,String key2,String serviceProp,String type){		
			Jedis jedis=null;
			List<String> valueList=new ArrayList<String>();
			Map<String, Double> map=new LinkedHashMap<String,Double>();
			int c=0;
			int b=0;
			try{
				jedis=JedisPoolUtils.getJedis();
				boolean f=jedis.exists(key);
				if(f){   //如果key存在
					// Rank 1 to -1 skips the member at rank 0, which is the slot that serviceProp
					// replaces.
					Set<String> set= jedis.zrange(key, 1, -1);
					Iterator<String> iterator = set.iterator();
					// LinkedHashMap keeps insertion order for the scores. If serviceProp also
					// appears later in the set, put keeps it in first position but overwrites its
					// score with the later value.
					map.put(serviceProp,(double)c++);
					while(iterator.hasNext()){
						 map.put(iterator.next(),(double)c++);
					}
					// The old set is deleted before the new scores are written, so members dropped
					// from the map do not survive.
					Long delong= jedis.del(key);
					if(!StringUtils.isEmpty(delong)){  //删除成功
						jedis.zadd(key, map);
					}else{
						return "删除失败！";
					}
					map.clear();
					
					// key2 is rebuilt the same way with type in first place, whether or not key2
					// exists.
					Set<String> key2set=jedis.zrange(key2, 1, -1);
					Iterator<String> iterator2 = key2set.iterator();
					map.put(type,(double)b++);
					while(iterator2.hasNext()){
						 map.put(iterator2.next(),(double)b++);
					}
					jedis.del(key2);
					jedis.zadd(key2, map);
					return null;
				}else{
					return null;		
				}
			}catch(Exception e){
				e.printStackTrace();
				return e.getMessage();
			}finally {
	            JedisPoolUtils.returnRes(jedis);
	        }
		}
		
		
		
		
		/**
		 * 查询存为字符串的加密配置
		 * @param key 配置的key
		 * @param atomServeCode 内部原子服务码
		 * @return 配置列表，不存在时返回null
		 */
		public List<Map<String,String>> queryAtomServiceConfig(String key,String atomServeCode){
			Jedis jedis =null;
			
			
			// Positional names for the comma-separated parts of the stored string. The text after
			// "=" in part i goes under arr[i].
			String[] arr=new String[]{"para2Key","keyIdx","keyPri"};
			List<Map<String, String>> data=new ArrayList<Map<String,String>>();
			try{
				jedis=JedisPoolUtils.getJedis();
				String datas=jedis.get(key);
				if(StringUtils.isEmpty(datas)){
					return null;
				}else{
                    // Example: a stored value "k=A,i=3,p=B" yields one row with para2Key "A",
                    // keyIdx "3" and keyPri "B", plus the atom service code. Any exception,
                    // including one raised while parsing, returns null.
                    String[] data1 = datas.split(",");
                    Map<String, String> map = new HashMap<>();
                    map.put("insideAtomServeCode", atomServeCode);
                    for(int i = 0 ; i < data1.length ; i++){
                    	String[] v=data1[i].split("=");
                    	map.put(arr[i], v.length>1?v[1]:"");
                    }
                    if(!map.isEmpty())
                    { 
                    	data.add(map);
                    	}
                    return  data;
                }
			}catch(Exception e){
				e.printStackTrace();
				return null;
			}finally {
                JedisPoolUtils.returnRes(jedis);
            }
		}
		
		
		
		/**
		 * 查询存为字符串的加密配置是否存在
		 * @param key 配置的key
		 * @return 存在返回1，否则返回0
		 */
		public int queryAtomServiceConfigRow(String key){
			Jedis jedis =null;
		
			try{
				jedis=JedisPoolUtils.getJedis();
				String datas=jedis.get(key);
				// Returns 1 for a non-empty value and 0 for a missing value, an empty value or an
				// error.
				if(!StringUtils.isEmpty(datas)){
					return 1;
				}
			}catch(Exception e){
				e.printStackTrace();
				return 0;
			}finally {
                JedisPoolUtils.returnRes(jedis);
            }
			return 0;
		}
		
	/**
	 * Returns the stored value, or "" when it is missing, empty, or the read fails.
	 */
	public String getkey(String sricptKey){
		Jedis jedis =null;
		try {
				jedis=JedisPoolUtils.getJedis();
				String datas = jedis.get(sricptKey);
				if(!StringUtils.isEmpty(datas)){
					
					return datas;
				}			
		}catch (Exception e) {
			e.printStackTrace();
			return "";
		}finally {
			JedisPoolUtils.returnRes(jedis);
		}
		return "";
	}
		
		/**
		 * Applies the same first-slot rebuild to key and key2 as getGoDown, then stores
		 * handleScript under hscript and sqlServiceType under key3. Success is signalled by "",
		 * not null.
		 */
		public String getDownAtomServiceConfig(String key,String key2,String key3,String hscript,String serveProperty,String adapterType,String sqlServiceType,String handleScript){
			Jedis jedis=null;
			Map<String, Double> map=new LinkedHashMap<String,Double>();
			int c=0;
			int b=0;
			try{
				jedis=JedisPoolUtils.getJedis();
				Set<String> set= jedis.zrange(key, 1, -1);
				Iterator<String> iterator = set.iterator();
				map.put(serveProperty,(double)c++);
				while(iterator.hasNext()){
					 map.put(iterator.next(),(double)c++);
				}
				Long delong= jedis.del(key);
				// The new scores for key are written before the delete result is checked. The
				// failure message therefore comes after key has already been rewritten.
				jedis.zadd(key, map);
				if(StringUtils.isEmpty(delong)){
					return "删除服务属性失败！";
				}
				map.clear();
				Set<String> key2set=jedis.zrange(key2, 1, -1);
				Iterator<String> iterator2 = key2set.iterator();
				map.put(adapterType,(double)b++);
				while(iterator2.hasNext()){
					 map.put(iterator2.next(),(double)b++);
				}
				Long llong= jedis.del(key2);
				// If this returns early, key has already changed but key2, hscript and key3 have
				// not.
				if(StringUtils.isEmpty(llong)){  //删除失败
					return "删除适配器参数失败！";
				}
				jedis.zadd(key2, map);
				jedis.set(hscript,handleScript);
				jedis.set(key3, sqlServiceType);
			    return "";
			}catch(Exception e){
				e.printStackTrace();
				return e.getMessage();
			}finally {
	            JedisPoolUtils.returnRes(jedis);
	        }	
	}
		
		public String deleteStringTypeService(String key){
			Jedis jedis=null;
			try{
			jedis=JedisPoolUtils.getJedis();
			Long count=jedis.del(key);
			// Any non-null delete count, including 0 for a key that did not exist, is treated as
			// success.
			if(!StringUtils.isEmpty(count)){
		       return  null;	
			}
			}catch(Exception e){
				e.printStackTrace();
				return e.getMessage();
			}finally {
                JedisPoolUtils.returnRes(jedis);
            }
			return "删除适配器参数失败！";
		}
		
		
		
	/**
	 * Turns each hash field into a row where the field is dataLabel and its value is messageLabel.
	 * Row order follows the HashMap returned by Jedis.
	 */
	public List<Map<String, String>> hgetAll(String key) {
			Jedis jedis=null;
			try{
				jedis=JedisPoolUtils.getJedis();
				List<Map<String, String>> data= new ArrayList<Map<String,String>>();
					Map<String,  String> map= jedis.hgetAll(key);
					for(String str:map.keySet()){			
						Map<String,String> maps=new HashMap<String, String>();
						maps.put("dataLabel", str);
						maps.put("messageLabel", map.get(str));
						data.add(maps);
					}				
					return data;				
			}catch(Exception e){
				e.printStackTrace();
				return null;
			}finally {
                JedisPoolUtils.returnRes(jedis);
            }
		}
		
		
	public String hdel(String key, String dataLabel) {
			Jedis jedis=null;
			try{
			jedis=JedisPoolUtils.getJedis();
			Long lo=jedis.hdel(key,dataLabel);
			// A count of 0 for a missing field still counts as success, since only a null count
			// gives the failure message.
			if(!StringUtils.isEmpty(lo)){
				
				return null;
			}
			return "删除"+dataLabel+"失败";	
			}catch(Exception e){
				e.printStackTrace();
				return e.getMessage();
			}finally {
                JedisPoolUtils.returnRes(jedis);
            }
		}
		
		
	public String hmset(String key, Map<String, String> map) {
			Jedis jedis=null;
			try{
			jedis=JedisPoolUtils.getJedis();
			List<String> list=new ArrayList<String>();
			String[] str1=new String[map.size()];
			int i=0;
			for (String str:map.keySet()) {
				str1[i++] = str;
			}
			// Every field named in the map is removed first, then the whole map is written back.
			Long lo=jedis.hdel(key, str1);
			jedis.hmset(key, map);	
			return null;
			}catch(Exception e){
				e.printStackTrace();
				return e.getMessage();
			}finally {
                JedisPoolUtils.returnRes(jedis);
            }
		}

	/**
	 * 新增消息参数注册， 先删除旧数据， 如果 没有，就跳过。 无影响
	 * @param key
	 * @param oldDataLabel
	 * @param map
	 * @return 成功返回null，否则返回错误信息
	 */
	public String addMessageParamRegistor(String key, String oldDataLabel ,Map<String, String> map) {
		Jedis jedis=null;
		try{
		jedis=JedisPoolUtils.getJedis();
		List<String> list=new ArrayList<String>();
		String[] str1=new String[map.size()];
		int i=0;
		for (String str:map.keySet()) {
			str1[i++] = str;
		}
		// The old label is removed only when one is given and it is not the literal "null". This
		// lets a caller rename a field by passing its previous name.
		if (!StringUtils.isEmpty(oldDataLabel) && !oldDataLabel.equals("null")) {
			Long lo=jedis.hdel(key, oldDataLabel);
		}
		
		jedis.hmset(key, map);	
		return null;
		}catch(Exception e){
			e.printStackTrace();
			return e.getMessage();
		}finally {
            JedisPoolUtils.returnRes(jedis);
        }
	}
	
		
		//查询密钥规则，服务属性
		public  List<Map<String,String>> queryKeyRuleServiceConfig(String keyRule) {
			Jedis jedis=null;
			try{
			jedis=JedisPoolUtils.getJedis();
			Map<String, String>  map=jedis.hgetAll(keyRule);
			List<Map<String, String>> data=new ArrayList<Map<String,String>>();
			 for(String key:map.keySet()){
				 Map<String, String>  maps=new HashMap<String, String>();
				 maps.put("keyRule", key);
				 maps.put("keyRuleName", map.get(key));
				 maps.put("callMeans", jedis.get("KEY_RULE_SERVICE:"+key));
				 data.add(maps);
			 }
			
			 return data;
			}catch(Exception e){
				e.printStackTrace();
				return null;
			}finally {
                JedisPoolUtils.returnRes(jedis);
            }
		}


	//查询密钥规则数量
	public int queryKeyRuleServiceConfigRows(String keyRule) {
		Jedis jedis=null;
		try{
			jedis=JedisPoolUtils.getJedis();
			Map<String, String>  map=jedis.hgetAll(keyRule);
			// Returns the number of fields in the hash, 0 when it is empty, and also 0 when the
			// read fails.
			if (map.isEmpty()) {
				return 0;
			}
			return map.size();
		}catch(Exception e){
			e.printStackTrace();
			return 0;
		}finally {
			JedisPoolUtils.returnRes(jedis);
		}
	}
		
		//查询数据库服务
		public List<Map<String,String>> queryDataServiceConfig(String sqlServcie) {
			Jedis jedis = null;
			try {
				jedis = JedisPoolUtils.getJedis();
				Map<String, String> map = jedis.hgetAll(sqlServcie);
				List<Map<String, String>> data = new ArrayList<Map<String, String>>();
				for (String key : map.keySet()) {
					Map<String, String> maps = new HashMap<String, String>();
					maps.put("messageQueue", key);
					maps.put("messageGalleryName", map.get(key));
					maps.put("messageQueuePriority", jedis.get("ADS_SQL_SERVICE:" + key));
					data.add(maps);
				}
				return data;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}finally {
                JedisPoolUtils.returnRes(jedis);
            }
		}

		public List<String> hmget(String key, String[] fields) {
			Jedis jedis = null;
			try {
				jedis = JedisPoolUtils.getJedis();
				// Values come back in the same order as fields, with null for fields the hash does
				// not have. An empty result is returned as null.
				List<String> list = jedis.hmget(key, fields);
				if(!list.isEmpty()){
					return list ;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			finally {
                JedisPoolUtils.returnRes(jedis);
            }
			return null;
		}
		
		/**
		 * Same reordering as addAtomService. The difference is that a new key is seeded with a
		 * fixed member at score 0 and value at score 1.
		 */
		public String addAtomServices(String key,String value,String deleteField){
			Jedis jedis=null;
			try{
				jedis=JedisPoolUtils.getJedis();
				boolean f=jedis.exists(key);
				if(f){   //如果该类型中有数据
					if (!StringUtils.isEmpty(deleteField) && !deleteField.equals("null")) {
						Double l=jedis.zscore(key, deleteField);
						jedis.zrem(key, deleteField);
						jedis.zadd(key, l != null ? l : jedis.zcard(key), value);
						
					}else{
						Set<String> setstr=jedis.zrange(key, 0, -1);
						jedis.zrem(key, value);
						jedis.zadd(key, setstr.size(), value);
					}
					
				}else{   //如果没有数据
					Map<String, Double> map = new HashMap<String, Double>();
					map.put("4:组合服务", 0d);
					map.put(value, 1d);
					jedis.zadd(key, map);
				}
				
			}catch(Exception e){
				e.printStackTrace();
				return e.getMessage();
			}finally {
                JedisPoolUtils.returnRes(jedis);
            }
			return null;
		}
		
		/**获取map
		 * @param key
		 * @return  Map<String,String> map
		 */
		public Map<String,String> hmgetAll(String key){
			Jedis jedis=null;
			try{
				
				jedis=JedisPoolUtils.getJedis();
				List<Map<String,String>> data = new ArrayList<Map<String,String>>();			
				// Returns the raw field-to-value map of the hash, or null if the read fails.
				return jedis.hgetAll(key);
				
			}catch (Exception e) {
				e.printStackTrace();
				return null;
			}finally {
                JedisPoolUtils.returnRes(jedis);
            }
		}
		
}
