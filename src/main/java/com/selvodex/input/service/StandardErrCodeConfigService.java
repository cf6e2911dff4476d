/*
 * Keeps the standard error-code configuration in Redis as two levels of hashes. The index hash
 * IDX:STD_ERROR_CODE_SYS maps each system code to its name. For each system, a hash
 * ERROR_CODE_MAP_SYS:<system code> maps an internal error code to its standard error text. Listing
 * and counting walk the index fields and then each system's hash; the list is built in full and
 * then paged with CombinationService.PageLimit. Update, insert and delete write with hset and
 * hdel. Every method borrows a Jedis connection from JedisPoolUtils and hands it back in a finally
 * block.
 */
package com.selvodex.input.service;

import com.selvodex.util.JedisPoolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

import redis.clients.jedis.Jedis;

/**
 * 标准错误码配置查询
 * */
@Service
public class StandardErrCodeConfigService {
	@Autowired
	private RealRedisService redisService;
	@Autowired
	private CombinationService combinationService;
	
	/**
	 * 标准错误码配置查询
	 * */
	
	public List<Map<String, String>> standardErrCodeConfig(int page,int limit) {
		Jedis jedis = null;
		List<Map<String, String>> listmap = new ArrayList<Map<String, String>>();
		try {
			jedis = JedisPoolUtils.getJedis();
			String hash1_key = "IDX:STD_ERROR_CODE_SYS";
			String hash2_key = "ERROR_CODE_MAP_SYS:";
			Set<String> hash1_fileds = jedis.hkeys(hash1_key);
			// Row numbers run across all systems before paging. For example, system A with two
			// codes and system B with one give 1, 2, 3, following the order in which the key sets
			// iterate.
			int cols=1;
			for (String hash1_filed : hash1_fileds) {
				Set<String> hash2_fileds = jedis.hkeys(hash2_key+ hash1_filed);
				for (String hash2_filed : hash2_fileds) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("messageNum", Integer.valueOf(cols).toString());
					map.put("errSys", hash1_filed);
					String hash1_value = jedis.hget(hash1_key, hash1_filed);
					map.put("errSysName", hash1_value);
					map.put("sysInsideErr", hash2_filed);
					String hash2_value = jedis.hget(hash2_key+ hash1_filed, hash2_filed);
					map.put("ESBStanErrInfo", hash2_value);
					listmap.add(map);
					cols++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// If reading fails partway, the rows collected so far are still paged and returned.
			JedisPoolUtils.returnRes(jedis);
		}
		
		return combinationService.PageLimit(listmap, page, limit);
	}
	
	
	/**
	 * Walks the same two levels as standardErrCodeConfig, so the total equals the length of the
	 * unpaged list; any exception yields 0.
	 */
	public int standardErrCodeConfigRows(String data) {
		Jedis jedis = null;
		int str=0;
		try {
			jedis = JedisPoolUtils.getJedis();
			String hash1_key = "IDX:STD_ERROR_CODE_SYS";
			String hash2_key = "ERROR_CODE_MAP_SYS:";
			Set<String> hash1_fileds = jedis.hkeys(hash1_key);
		
			for (String hash1_filed : hash1_fileds) {
				Set<String> hash2_fileds = jedis.hkeys(hash2_key+ hash1_filed);
				for (String hash2_filed : hash2_fileds) {
					str+=1;
				}
			}
			return str;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			JedisPoolUtils.returnRes(jedis);
		}
	}
	/*标准错误码更新修改
	 * */
	public String standardErrCodeConfigUpdate( String errSys,String errSysName,
			String sysInsideErr,String ESBStanErrInfo,
			String errSysOld,String errSysNameOld,
			String sysInsideErrOld,String ESBStanErrInfoOld ) {
		Jedis jedis=null;
		try {
			jedis = JedisPoolUtils.getJedis();
			String key2 = "ERROR_CODE_MAP_SYS:";
			// The old pair is removed before the new one is written, so changing the system or the
			// internal code moves the entry instead of keeping both. The old system's index field
			// is not removed. Returns null on success or the exception's message on failure.
			jedis.hdel(key2+errSysOld,sysInsideErrOld);
			jedis.hset("IDX:STD_ERROR_CODE_SYS", errSys, errSysName);
			jedis.hset(key2+errSys, sysInsideErr,ESBStanErrInfo);
		} catch (Exception e) {
			e.printStackTrace();
			return e.getMessage();
			}finally{
				JedisPoolUtils.returnRes(jedis);
			}
			return null;
	}
	
	/*标准错误码配置录入
	 * */
	public String standardErrCodeConfigUpdateNew( String errSys,String errSysName,
			String sysInsideErr,String ESBStanErrInfo,
			HttpSession session) {
		// hset overwrites, so entering an existing internal code replaces its text, and an
		// existing system's name is replaced as well. Returns null on success or the exception's
		// message.
		Jedis jedis = null;
		try {
			jedis = JedisPoolUtils.getJedis();	
			String key1 = "IDX:STD_ERROR_CODE_SYS";
			String key2 = "ERROR_CODE_MAP_SYS:";	
			
			jedis.hset(key1, errSys, errSysName);					 
			jedis.hset(key2+errSys, sysInsideErr,ESBStanErrInfo);
		} catch (Exception e) {
			e.printStackTrace();
			return e.getMessage();
		}finally{
				JedisPoolUtils.returnRes(jedis);
		}
		
		return null;
				
		
	}
	/*标准错误码删除
	 * */
	public String standardErrCodeConfigDel( String errSys,String sysInsideErr) {
		Jedis jedis = null;
		try {
			jedis = JedisPoolUtils.getJedis();			
			String key2 = "ERROR_CODE_MAP_SYS:";			
			Long err2=jedis.hdel(key2+errSys, sysInsideErr);
			// hdel returns how many fields it removed; isEmpty is true only for a null value, so a
			// count of 0 still ends with null, the same result as a deletion or an exception.
			if(StringUtils.isEmpty(err2)){
				return "删除标准错误码失败！"; 
				
			}								
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}finally{
				JedisPoolUtils.returnRes(jedis);
	}
	   return null;				
	}
}
