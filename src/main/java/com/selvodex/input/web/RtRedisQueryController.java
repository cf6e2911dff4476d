/*
 * Spring MVC controller under /rtredisquery that passes a uuid and a SQL string to
 * RtRedisQueryService. Through it, the controller returns a FrameTable definition and pages of
 * rows as column-to-value maps, with the session passed along on both calls. A third endpoint
 * parses a length parameter and returns it as an int.
 */
package com.selvodex.input.web;

import com.bralemex.framework.web.util.BaseController;
import com.selrovan.input.frametable.FrameTable;
import com.selvodex.input.service.RtRedisQueryService;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/rtredisquery")
public class RtRedisQueryController extends BaseController {

	@Autowired
	private RtRedisQueryService rtredisqueryservice;
	@RequestMapping(value = "/get_table_def")
	public @ResponseBody FrameTable redisGetTable(String uuid, String sqlStr,HttpServletRequest request, HttpSession session) throws Exception {
		return rtredisqueryservice.redisGetTable(uuid,sqlStr,session);
	}
	@RequestMapping(value = "querydata")
	public @ResponseBody List<Map<String, Object>> querydata(String sqlStr,String uuid,Integer page,Integer limit,HttpSession session) {
		// The service takes the uuid last, unlike the order of this method's parameters.
		return rtredisqueryservice.querydata(sqlStr,page,limit,session,uuid);
	}
	
	@RequestMapping(value = "querydataRows")
	public @ResponseBody int querydataRows(String len) {
		// A missing len becomes the text "null" and a non-numeric one fails to parse, so both
		// throw NumberFormatException.
		int length = Integer.valueOf(String.valueOf(len));
		// Each branch returns the parsed value: "1" gives 1, while "0" and "7" go to the else and
		// return 0 and 7.
		if(length==1) {
			if(length==0) {
				//没有查询出动态配置表标记
				return 0;
			}else {
				//查询出动态配置表标记
				return 1;
			}
		}else {
			return length;
		}
	}
	
	
	
}
