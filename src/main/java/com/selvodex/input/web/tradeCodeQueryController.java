/*
 * Exposes JSON endpoints under /tradeCode that pass request values to the trade-code query service
 * and return its results. Listing endpoints fetch the full list from the service, then cut out one
 * page with CombinationService.PageLimit using the page and limit parameters. Each listing has a
 * companion endpoint ending in Rows that returns the total count a client needs to build its
 * pager. Edit, add and delete endpoints mostly pass the HTTP session to the service and return
 * either the service's reply string or the base controller's success() text.
 */
package com.selvodex.input.web;

import com.bralemex.framework.web.util.BaseController;
import com.selvodex.input.model.tradeCode;
import com.selvodex.input.service.CombinationService;
import com.selvodex.input.service.tradeCodeQueryService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/tradeCode")
public class tradeCodeQueryController extends BaseController{
	/**
	 * Does the reading and writing behind every endpoint here; the controller adds paging and a
	 * few input checks around it.
	 */
	@Autowired
	private tradeCodeQueryService tradecode;
	/**
	 * Used here only to page the full lists the service returns.
	 */
	@Autowired
	private CombinationService combinationService;
	
	@RequestMapping(value = "savetradecode")
	@ResponseBody
	public List<Map<String,String>> saveTradeCode(int page,int limit) {
		List<Map<String,String>> value = tradecode.saveTradeCode();
		return  combinationService.PageLimit(value,page,limit);
	}

	@RequestMapping(value = "savetradecoderows")
	@ResponseBody
	public int saveTradCodeRows() {
		int rows = tradecode.saveTradeCodeRows();
		return  rows;
	}

	@RequestMapping(value = "dataFilter")
	@ResponseBody
	public List<Map<String,String>> dataFilter(@RequestParam(value = "data",required = false)String data,int page,int limit) {
		List<Map<String,String>> value = new ArrayList<Map<String,String>>();
		if(StringUtils.isEmpty(data)){
			return value;
		}
		value = tradecode.dataFilter(data);
		return  combinationService.PageLimit(value,page,limit);//过滤之后
	}

	@RequestMapping(value = "dataFilterRows")
	@ResponseBody
	public int dataFilterRows(@RequestParam(value = "data",required = false)String data) {
		int rows = 0;
		if(StringUtils.isEmpty(data)){
			return rows;
		}
		rows = tradecode.dataFilterRows(data);//过滤之后
		return rows;
	}
	
	@RequestMapping(value = "dataFilterUpdate")
	@ResponseBody
	public String dataFilterUpdate(String tag,String fields,String sign, String filterName,String filterType, String key,
			String ogtag,String ogfields,String ogsign, String ogfilterName,
			String ogfilterType, HttpServletRequest request, HttpSession session) throws Exception {
		// Editing deletes before writing: the entry under key and the original tag ogtag is
		// removed first, and any non-zero result from that delete stops the edit with a fixed
		// failure message before the new values are written.
		int del = tradecode.dataFilterDel(key, ogtag, session);
		if (del != 0) {
			return "编辑失败";
		}
		String result = tradecode.dataFilterUpdate(tag, fields, sign, filterName, filterType, key, session);
		return result;
	}

	@RequestMapping(value = "dataFilterUpdateNew")
	@ResponseBody
	public String dataFilterUpdateNew(String tag,String fields,String sign, String filterName,String filterType, String key,
			HttpServletRequest request, HttpSession session) throws Exception {
		// Writes the given values without a prior delete, unlike dataFilterUpdate.
		String result = tradecode.dataFilterUpdateNew(tag, fields, sign, filterName, filterType, key, session);
		return result;
	}

	@RequestMapping(value = "dataFilterDel")
	@ResponseBody
	public String dataFilterDel(String key, String tag, HttpServletRequest request, HttpSession session) throws Exception {

		// The service's outcome is not checked; callers get success() unless the service throws.
		tradecode.dataFilterDel(key, tag, session);
		return success();
	}
	
	@RequestMapping(value = "save_message_Gallery")
	@ResponseBody
	public List<Map<String,String>> savemessageGallery(HttpServletRequest request,HttpSession session,int page,int limit) throws Exception{
		List<Map<String,String>> value = tradecode.savemessageGallery(session);
		return  combinationService.PageLimit(value,page,limit);
	}

	@RequestMapping(value = "save_message_GalleryRows")
	@ResponseBody
	public int savemessageGalleryRows(HttpServletRequest request,HttpSession session) {
		int rows = tradecode.savemessageGalleryRows(session);
		return  rows;
	}

	@RequestMapping("mes_server_Update")
	@ResponseBody
	public String messageServerUpdate(String oldmQueue,String mQueue, String mGallery, String mPrior, String Prior,
            String mName,HttpSession session) throws Exception {
		// All arguments, including oldmQueue, go to the service unchanged and its reply string is
		// returned as is.
		String result = tradecode.messageServerUpdate(oldmQueue, mQueue, mGallery, mPrior, Prior, mName,session);
        return result;
	}
	

	@RequestMapping("messageServerDel")
	@ResponseBody
	public String messageServerDel(String mQueue,HttpSession session) {
		tradecode.messageServerDel(mQueue,session);
        return success();
	}
	
	@RequestMapping(value = "error_code_map")
	@ResponseBody
	public List<Map<String,String>> saveErrorCodeMap(HttpServletRequest request,HttpSession session,int page,int limit) {
		// Same pattern as the other listings: full list from the service, then one page cut out by
		// PageLimit.
		List<Map<String,String>> value = tradecode.saveErrorCodeMap(session);
		return  combinationService.PageLimit(value,page,limit);
	}

	@RequestMapping(value = "error_code_mapRows")
	@ResponseBody
	public int saveErrorCodeMapRows(HttpServletRequest request) {
		// Unlike the listing call, the count is fetched without the session.
		int rows = tradecode.saveErrorCodeMapRows();
		return  rows;
	}

	@RequestMapping("errorCodeUpdate")
	@ResponseBody
	public String errorCodeUpdate(String interiorCode,String errorCode, String ESBerrorCode,String inter,HttpServletRequest request,HttpSession session) throws Exception{
		String result = tradecode.errorCodeUpdate(interiorCode, errorCode, ESBerrorCode, inter,session);
		return result;
	}

	@RequestMapping("errorCodeUpdateNew")
	@ResponseBody
	public String errorCodeUpdateNew(String interiorCode, String errorCode, String ESBerrorCode,HttpServletRequest request,HttpSession session) throws Exception{
		String result = tradecode.errorCodeUpdateNew(interiorCode, errorCode, ESBerrorCode,session);
		return result;
	}

	@RequestMapping("errorCodeDel")
	@ResponseBody
	public String errorCodeDel(String interiorCode,String errorCode, String ESBerrorCode,HttpServletRequest request,HttpSession session) throws Exception {
		tradecode.errorCodeDel(interiorCode,errorCode,ESBerrorCode,session);
		return success();
	}

	@RequestMapping("saveAdapterDeploy")
	@ResponseBody
	public List<Map<String,String>> saveAdapterDeploy(HttpServletRequest request,HttpSession session,int page,int limit) throws Exception {
		List<Map<String,String>> value = tradecode.saveAdapterDeploy(session);
		return  combinationService.PageLimit(value,page,limit);
	}

	@RequestMapping("saveAdapterDeployRows")
	@ResponseBody
	public int saveAdapterDeployRows(HttpServletRequest request,HttpSession session) {
		int rows = tradecode.saveAdapterDeployRows(session);
		return  rows;
	}

	@RequestMapping("adapterDeployUpdate")
	@ResponseBody
	public String adapterDeployUpdate(String adapter,String adapterURL,String adapterName,String ogadapter,
			String ogadapterURL,String ogadapterName) {
		// Both the new values and the original og* values go to the service, which receives no
		// session here.
		String result = tradecode.adapterDeployUpdate(adapter, adapterURL, adapterName, ogadapter, 
				ogadapterURL, ogadapterName);
		return result;
	}

	@RequestMapping("adapterDeployNew")
	@ResponseBody
	public String adapterDeployNew(String adapter,String adapterURL,String adapterName) {
		String result = tradecode.adapterDeployNew(adapter, adapterURL, adapterName);
		return result;
	}

	@RequestMapping("adapterDeployDel")
	@ResponseBody
	public String adapterDeployDel(String adapter,String adapterURL,String adapterName) {
		// The service's outcome is not checked; callers get success() unless it throws.
		tradecode.adapterDeployDel(adapter, adapterURL, adapterName);
		return success();
	}

	@RequestMapping("save_sans_TradeCode")
	@ResponseBody
	public List<tradeCode> savesansTradeCode(HttpServletRequest request,HttpSession session) {
		// Returned without paging, so the whole list goes back in one response.
		List<tradeCode> list = tradecode.savesansTradeCode(session);
		return list;
	}

	@RequestMapping("save_indoor_ServerCode")
	@ResponseBody
	public List<tradeCode> saveindoorServerCode(HttpServletRequest request,HttpSession session) {
		List<tradeCode> list = tradecode.saveindoorServerCode(session);
		return list;
	}

	@RequestMapping("tradeCode_updata")
	@ResponseBody
	public String tradeCodeupdata(String key, String value, HttpServletRequest request,HttpSession session) {
		// Both codes must be non-empty; otherwise a fixed message is returned and the service is
		// not called.
		if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
			return "外部交易码或则内部服务码不能为空!";
		}
		
		String result = tradecode.tradeCodeupdata(key, value, session);
		return result;
	}
}
