/*
 * Keeps a two-level Redis code registry: hash IDX:DIC_CODE maps each code word to its name, and
 * each hash COMM_CODE:CODE_TYPE_NAME:<codeWord> maps signs to filter names. Listing flattens both
 * levels into numbered row maps and pages them through CombinationService.PageLimit, while the row
 * count walks the same structure. The update methods write both hashes, and delete removes only
 * the sign entry. Each method borrows a Jedis connection from JedisPoolUtils and returns it in
 * finally.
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

@Service
public class CodeListRegisterService {
	
	@Autowired
	private RealRedisService redisService;
	
	@Autowired
	private CombinationService combinationService;
	
	/**
	 * Builds one row per sign under every code word. For example, code A with signs s1 and s2 plus
	 * code B with s3 gives rows 1 to 3, ordered by how the returned key sets iterate. If an
	 * exception occurs, the rows collected so far are still paged.
	 */
	public List<Map<String, String>> codeListRegister(int page, int limit){
		
		Jedis jedis = null;
		List<Map<String, String>> listmap = new ArrayList<Map<String, String>>();
		try {
			
			jedis = JedisPoolUtils.getJedis();
			String hash1_key = "IDX:DIC_CODE";
			String hash2_key = "COMM_CODE:CODE_TYPE_NAME:";
			
			Set<String> hash1_fileds = jedis.hkeys(hash1_key);
			
			// The counter is shared across all code words, so messageNum is a global row number
			// rather than a per-code index.
			int cols = 1; 
			for(String hash1_filed : hash1_fileds) {
				
				Set<String> hash2_fileds = jedis.hkeys(hash2_key + hash1_filed);
				for (String hash2_filed : hash2_fileds) {
					
					Map<String, String> map = new HashMap<String, String>();
					
					map.put("messageNum", Integer.valueOf(cols).toString());
					map.put("codeWord", hash1_filed);
					
					// The code word's name is read again for each sign, so every row of one code
					// word carries the same fields value.
					String hash1_value = jedis.hget(hash1_key, hash1_filed);
					map.put("fields", hash1_value);
					
					map.put("sign", hash2_filed);
					
					String hash2_value = jedis.hget(hash2_key + hash1_filed, hash2_filed);
					map.put("filterName", hash2_value);
					
					listmap.add(map);
					cols++;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			JedisPoolUtils.returnRes(jedis);
		}
		
		return combinationService.PageLimit(listmap, page, limit);
	}
	
	/**
	 * Counts the same rows codeListRegister builds before paging, and returns 0 on any exception.
	 */
	public int codeListRegisterRows(String data){
		
		Jedis jedis = null;
		int count = 0;
		try {
			jedis = JedisPoolUtils.getJedis();
			String hash1_key = "IDX:DIC_CODE";
			String hash2_key = "COMM_CODE:CODE_TYPE_NAME:";
			
			Set<String> hash1_fileds = jedis.hkeys(hash1_key);
			for (String hash1_filed : hash1_fileds) {
				Set<String> hash2_fileds = jedis.hkeys(hash2_key + hash1_filed);
				for (String hash2_filed : hash2_fileds) {
					count++;
				}
			}
			
			return count;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			JedisPoolUtils.returnRes(jedis);
		}
	}
	
	/**
	 * Returns null on success or the exception message on failure. When codeWord differs from
	 * codeWordOld, the old code word's entry in IDX:DIC_CODE is left as it was.
	 */
	public String codeListRegisterUpdate(String codeWord,
									  String fields,
									  String sign,
									  String filterName,
									  String codeWordOld,
									  String fieldsOld,
									  String signOld,
									  String filterNameOld
									){
		Jedis jedis = null;
		try {
			jedis = JedisPoolUtils.getJedis();
			String key2 = "COMM_CODE:CODE_TYPE_NAME:";
			
			// 表二：将原记录删除，本记录插入
			jedis.hdel(key2 + codeWordOld, signOld);
			// The old field is deleted before the new one is written, so an unchanged codeWord and
			// sign end with the new filterName. Table 1 records the name for codeWord.
			jedis.hset("IDX:DIC_CODE", codeWord, fields);
			jedis.hset(key2 + codeWord, sign, filterName);
			
		} catch (Exception e) {
			e.printStackTrace();
			return e.getMessage();
		} finally {
			JedisPoolUtils.returnRes(jedis);
		}
		
		return null;
	}
	
	/**
	 * 修改代码字段
	 * @param codeWord 相应故障码
	 * @param fields 故障码名称
	 * @param sign 代码字段（唯一值）
	 * @param filterName 筛选字段名称
	 * @return 失败时返回错误信息，成功返回null
	 */
	public String codeListRegisterUpdateNew(String codeWord, 
			  	String fields, 
			  	String sign, 
			  	String filterName,
			  	HttpSession session){
		// hset overwrites existing fields, so this one path both adds a sign and replaces an
		// existing sign's filter name. Table 1's name is rewritten on every call.
		Jedis jedis = null;
		try {
			jedis = JedisPoolUtils.getJedis();
			// 故障码字，表一（哈希）
			String key1 = "IDX:DIC_CODE";
			String key2 = "COMM_CODE:CODE_TYPE_NAME:";
			
			// 表1增加某个故障码的名称
			jedis.hset(key1, codeWord, fields);
			
			// 表2针对某个故障码,添加或更新筛选字段
			jedis.hset(key2 + codeWord, sign, filterName);
			
		} catch (Exception e) {
			e.printStackTrace();
			
			return e.getMessage();
		} finally {
			JedisPoolUtils.returnRes(jedis);
		}
		
		return null;
	}
	
	/**
	 * 删除代码字段
	 * @param codeWord 相应故障码
	 * @param sign 代码字段
	 */
	public String codeListRegisterDel(String codeWord, String sign, HttpSession session){
		
		Jedis jedis = null;
		try {
			jedis = JedisPoolUtils.getJedis();
			String key2 = "COMM_CODE:CODE_TYPE_NAME:";
			
			// 删除代码字段，表2
			Long err2 = jedis.hdel(key2 + codeWord, sign);
			// StringUtils.isEmpty is true only for null or "", so any returned count, including 0
			// when the sign was absent, takes the success path.
			if (!StringUtils.isEmpty(err2)) {
				
				return null;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions also return null, so the failure message below is returned only when hdel
			// yields null.
			return null;
		} finally {
			JedisPoolUtils.returnRes(jedis);
		}
		
		return "删除代码字段失败！";
	}
}
