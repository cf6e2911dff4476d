package com.selvodex.input.web;

import com.bralemex.framework.web.util.BaseController;
import com.selvodex.input.service.CombinationService;
import com.selvodex.input.service.ExpandService;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import redis.clients.jedis.Jedis;

@Controller
@RequestMapping(value = "/Expand")
public class ExpandController extends BaseController{
	
	@Autowired
	private ExpandService expandServaice;
	@Autowired
	private CombinationService combinationService;
	private Jedis jedis;
	/**
	 * @Description: 从redis获取扩展字段映射,分页返回
	 * @param key
	 * @param page
	 * @param limit
	 * @return List<Map<String,String>>
	 */
	@RequestMapping(value="getFieldMap")
	@ResponseBody
	public List<Map<String, String>> getFieldMap(String key, int page, int limit){
		 // The key argument is always overwritten, so every call reads the CONV_CODE_DESC mapping
		 // whatever the client sends.
		 key = "CONV_CODE_DESC";
		List<Map<String, String>> data = expandServaice.getFieldMapRedis(key);
		// Paging happens in memory over the full list read from Redis.
		return combinationService.PageLimit(data, page, limit);
	}
	
	/**
	 * 
	 * @Description: 获取redis表长度
	 * @param key
	 * @return int
	 */
	@RequestMapping(value="getFieldMapRows")
	@ResponseBody
	public int getFieldMapRows(String key){
		 // Same fixed key as getFieldMap, so this count is the total for that paged list.
		 key = "CONV_CODE_DESC";
		int count = expandServaice.getFieldMapRows(key);
		return count;
	}
	
	/**
	 * 
	 * @Description: 修改扩展字段信息
	 * @param request
	 * @param extendTag
	 * @param extendCode
	 * @param extendCodeName
	 * @return String
	 */
	@RequestMapping(value = "updateCodeMap")
	@ResponseBody
	public String updateCodeMap(HttpServletRequest request, String extendTag, String extendCode,
			String extendCodeName){
		// Add, update and delete all write the same CONV_CODE_DESC key the read endpoints use.
		String key="CONV_CODE_DESC";
		expandServaice.updateCodeMapToRedis(key, extendTag, extendCode, extendCodeName);
		return success();
		
	}
	
	
	/**
	 * 
	 * @Description: 增加扩展字段信息
	 * @param request
	 * @param extendTag
	 * @param extendCode
	 * @param extendCodeName
	 * @return String
	 */
	@RequestMapping(value = "AddCodeMap")
	@ResponseBody
	public String addCodeMap(HttpServletRequest request, String extendTag, String extendCode,
			String extendCodeName){
		String key="CONV_CODE_DESC";
		expandServaice.addCodeMapToRedis(key, extendTag, extendCode, extendCodeName);
		return success();
		
	}
	
	
	/**
	 * 
	 * @Description: 删除扩展字段信息
	 * @param extendTag
	 * @param request
	 * @param session
	 * @return String
	 * @throws Exception
	 */
	@RequestMapping(value = "fieldMapDel")
	@ResponseBody
	public String fieldMapDel(String extendTag, HttpServletRequest request, HttpSession session) throws Exception{
		String key="CONV_CODE_DESC";
		// Removes the entry identified by extendTag.
		expandServaice.fieldMapDel(key, extendTag);
		return success();
		
	}

}
