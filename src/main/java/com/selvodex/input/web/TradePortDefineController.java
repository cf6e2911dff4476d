/*
 * Spring MVC controller under /tradePortDefine that reads and writes per-trade-code configuration,
 * mostly as Redis keys. Two import endpoints parse the first sheet of an .xls upload: each row
 * whose second column is "req" or "rsp" becomes one comma-joined string, and "req" rows marked
 * "noheader" in the seventh column contribute their third column as a message tag. intoTemplate
 * writes these straight to Redis through a pooled Jedis connection, while
 * tradePortDefineUpdateNews collects them into scored maps and passes them to
 * TradePortDefineService. saveTradePortDefine writes trade attributes into two hashes and two
 * string keys, and the query endpoints delegate to the two injected services. Both methods that
 * borrow a Jedis connection hand it back in a finally block.
 */
package com.selvodex.input.web;

import com.bralemex.framework.web.util.BaseController;
import com.selvodex.input.service.CombinationService;
import com.selvodex.input.service.TradePortDefineService;
import com.selvodex.util.JedisPoolUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

import redis.clients.jedis.Jedis;

/**
 * 交易定义导入
 */
@Controller("tradePortDefineController")
@RequestMapping("/tradePortDefine")
public class TradePortDefineController extends BaseController{

	/**
	 * Supplies the paged message and register lists, their counts, the single-value attribute
	 * lookups and the bulk write used by the workbook import.
	 */
	@Autowired
	private TradePortDefineService tradePortDefineService;
	/**
	 * Reads whole hashes, single hash fields and a set range for the dropdown and service-code
	 * endpoints.
	 */
	@Autowired
	private CombinationService combinationService;
	
	/**
	 * 模版导入
	 * @param filePath 文件路径
	 * @param trade 交易码
	 */
	@RequestMapping("intoTemplate")
	@ResponseBody
	protected String intoTemplate(HttpServletRequest request,MultipartFile filePath,String trade){
		// Kept null until borrowed, so the finally block can pass it back even when getJedis
		// itself fails.
		Jedis jedis=null;
		try {
			// The connection is borrowed before the file check, so even the empty-upload branch
			// holds one until finally.
			jedis=JedisPoolUtils.getJedis();
			if(filePath!=null && !filePath.isEmpty()){
				InputStream is = filePath.getInputStream();
				// POIFSFileSystem with HSSFWorkbook reads only the binary .xls format; any other
				// format throws here, and the catch turns that into an error response.
				POIFSFileSystem fs=new POIFSFileSystem(is);
				HSSFWorkbook wb=new HSSFWorkbook(fs);
				HSSFSheet sheet=wb.getSheetAt(0);
				String StrREQ1="";
				String StrRSP1="";
				// Keys use the upper-cased trade code, e.g. trade "ab01" gives
				// APP_TRANS_ELEMET_MAPPING:AB01:REQ; a null trade throws and ends in the error
				// response.
				StrREQ1="APP_TRANS_ELEMET_MAPPING:"+trade.toUpperCase()+":"+"REQ";
				StrRSP1="APP_TRANS_ELEMET_MAPPING:"+trade.toUpperCase()+":"+"RSP";
				String MessageIdentifyingKey="APP_PACKET_TAG_TO_DATA_CONF:"+trade.toUpperCase();
				List<String> reqList=new ArrayList<String>();
				List<String> rspList=new ArrayList<String>();
				List<String> messageList=new ArrayList<String>();
				// Row 0 is treated as a header and skipped.
				for(int i=1;i<sheet.getPhysicalNumberOfRows();i++){
					HSSFRow row=sheet.getRow(i);
					// Column 1 holds the req/rsp direction flag, so rows without it carry nothing
					// to import.
					if(row==null || row.getCell(1)==null){
						continue;
					}
					String StrREQ="";
					String StrRSP="";
					String MessageIdentifying="";
					// Each physical cell is appended through HSSFCell's string form, e.g. cells
					// "F1", "req", "TAG" give "F1,req,TAG"; a missing cell inside the row is
					// concatenated as "null".
					for(int j=0;j<row.getPhysicalNumberOfCells();j++){
						HSSFCell cell = row.getCell(j);
						HSSFCell cell1 = row.getCell(1);
						HSSFCell cell2 = row.getCell(2);
						HSSFCell cell6 = row.getCell(6);
						// getStringCellValue throws on a numeric cell, which aborts the whole
						// import into the error response.
						if(cell1.getStringCellValue()=="req" || cell1.getStringCellValue().equals("req")){
							// A comma follows every cell except the last physical one, so the
							// joined string has no trailing comma.
							if(j+1!= row.getPhysicalNumberOfCells()){
								StrREQ=StrREQ+cell+",";
							}else{
								StrREQ=StrREQ+cell;
							}
						}
						if(cell1.getStringCellValue()=="rsp" || cell1.getStringCellValue().equals("rsp")){
							if(j+1!= row.getPhysicalNumberOfCells()){
								StrRSP=StrRSP+cell+",";
							}else{
								StrRSP=StrRSP+cell;
							}
						}
						// Only req rows whose seventh column reads "noheader" yield a tag, taken
						// from the third column; the check repeats per cell but always yields the
						// same value.
						if((cell1.getStringCellValue()=="req" || cell1.getStringCellValue().equals("req"))&&cell6!=null&&(cell6.getStringCellValue()=="noheader" || cell6.getStringCellValue().equals("noheader"))){
							MessageIdentifying=cell2.getStringCellValue();
						}
							
					}
					// Rows flagged neither req nor rsp leave both strings empty and add nothing.
					if(!StrREQ.isEmpty()){
						reqList.add(StrREQ);
					}
					if(!StrRSP.isEmpty()){
						rspList.add(StrRSP);
					}
					if(!MessageIdentifying.isEmpty()){
						messageList.add(MessageIdentifying);
					}
				}	
				is.close(); 
				// Old keys are removed only after the whole sheet parsed, so a parse failure
				// leaves the previous mapping intact, while a successful import replaces it rather
				// than merging.
				jedis.del(StrREQ1);
				jedis.del(StrRSP1);
				jedis.del(MessageIdentifyingKey);
				// Every member gets score 0, so Redis orders them lexicographically, not by sheet
				// order, and identical row strings collapse into one member.
				for(String str:reqList){
					jedis.zadd(StrREQ1,0,str);
				}
				for(String str:rspList){
					jedis.zadd(StrRSP1,0,str);
				}
				for(String str:messageList){
					// Tag is stored as both field and value, making the hash act as a membership
					// set.
					jedis.hset(MessageIdentifyingKey, str, str);
				}
			}else {
				// Nothing is written and execution still reaches success(); the message is only
				// placed as a request attribute.
				request.setAttribute("message", "下载的文件不存在!");
			} 
		} catch (Exception e) {
			e.printStackTrace();
			// The caller receives the exception message in the error() format.
			return this.error(e.getMessage());
		}finally{
			JedisPoolUtils.returnRes(jedis);
		}
		return this.success();  	
	}
	
	/**
	 * 查询交易报文内容
	 * @return
	 */
	@RequestMapping("querymessage")
	@ResponseBody
	public List<Map<String, String>> queryMessage( String messageType, String trade, int page, int limit){
		// page and limit are passed through unchanged; paging rules live in the service.
		return tradePortDefineService.getMessageList(messageType,trade,page,limit);
	}
	
	/**
	 * 查询交易报文内容的行数
	 * @param request
	 * @return
	 */
	@RequestMapping("querymessagerows")
	@ResponseBody
	public int queryMessageCount(HttpServletRequest request,String messageType,String trade) {	
		// Pairs with querymessage so the client can compute page counts for the same messageType
		// and trade.
		int count = tradePortDefineService.getMessageListCount(messageType,trade);
		return count;
	}
	
	/**
	 * 查询交易元素登记内容
	 * @return
	 */
	@RequestMapping("queryRegister")
	@ResponseBody
	public List<Map<String, String>> queryRegister( String trade, int page, int limit){
		// Same paging contract as querymessage, but over the element register data.
		return tradePortDefineService.getMessageRegisterList(trade,page,limit);
	}
	
	/**
	 * 查询交易元素登记内容的行数
	 * @return
	 */
	@RequestMapping("queryRegisterRows")
	@ResponseBody
	public int queryRegisterrows(String trade) {	
		// Count companion to queryRegister for the same trade.
		int count = tradePortDefineService.getMessageRegisterListCount(trade);
		return count;
	}
	
	/**
	 * 更新交易定义
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping("tradePortDefineUpdateNew")
	@ResponseBody
	public String tradePortDefineUpdateNew(String trade,String tradeName) throws Exception{
		// The service reports failure as a non-empty message; null or empty means success.
		String msg = tradePortDefineService.tradePortDefineUpdateNew(trade,tradeName);
		if(!StringUtils.isEmpty(msg)){
			return this.error(msg); 
		}
		return this.success();  
	}
	
	/**
	 * 保存交易定义数据
	 * @param params 请求参数
	 * @throws Exception 
	 */
	@RequestMapping("saveTradePortDefine")
	@ResponseBody
	public String saveTradePortDefine(HttpServletRequest params, HttpSession session) throws Exception{
		Jedis jedis=null;
		// This runs before the try, so a missing trade parameter throws out of the method instead
		// of producing the failure string.
		String trade=params.getParameter("trade");
		trade=trade.toUpperCase();
		String system=params.getParameter("system");
		String systemHis=params.getParameter("systemHis");
		String tradeName=params.getParameter("tradeName");
		String tradeTypeName=params.getParameter("tradeTypeName");
		String galleryPriorityName=params.getParameter("galleryPriorityName");
		String dataGatewayName=params.getParameter("dataGatewayName");
		String adapterName=params.getParameter("adapterName");
		String isCodeMapping=params.getParameter("isCodeMapping");
		String isDataFilter=params.getParameter("isDataFilter");
		// Two hash names and two string-key prefixes; trade and system codes are appended to form
		// the actual keys.
		String tradeTypeNameStr="RDS_TRANS_ATTR";
		String galleryPriorityNameStr="RDS_SOURCE_SYS_MSG";
		String dataGatewayNameStr="APP_TRANS_CODE_ATTR:";
		String adapterNameStr="APP_ADAPTER_URL:";
		try {
			jedis=JedisPoolUtils.getJedis();
			// Same trade-name index that get_tradeName reads back.
			String tradeNameKey="IDX:TRANS_CODE";
			jedis.hdel(tradeNameKey,trade);
			jedis.hset(tradeNameKey, trade,tradeName);
			// system and systemHis hold ';'-separated system codes; indexOf of -1 means a single
			// code.
			Integer systemIn=system.indexOf(";");
			Integer systemHisIn=systemHis.indexOf(";");
			// Single-code case, e.g. system "S1", trade "AB01", tradeTypeName "T": field S1_AB01
			// of RDS_TRANS_ATTR becomes "S1T", and field S1T of RDS_SOURCE_SYS_MSG becomes
			// galleryPriorityName; fields for the previous system are not removed here.
			if(systemHisIn<=-1 && systemIn<=-1){
    	    	jedis.hdel(tradeTypeNameStr,system+"_"+trade);
            	jedis.hset(tradeTypeNameStr, system+"_"+trade,system+tradeTypeName);
            	jedis.hdel(galleryPriorityNameStr,system+tradeTypeName);
            	jedis.hset(galleryPriorityNameStr, system+tradeTypeName,galleryPriorityName);
            	jedis.del(dataGatewayNameStr+trade);
       			// Yields e.g.
       			// "TRANS_GATE=G1,EX_TYPE_ST=Y,QUERY_WRITE_SERIAL_FLAG=N,EX_DATA_FILTER=N"; the
       			// serial flag is always written as N.
       			jedis.set(dataGatewayNameStr+trade, "TRANS_GATE="+dataGatewayName+",EX_TYPE_ST="+isCodeMapping+","+"QUERY_WRITE_SERIAL_FLAG=N,EX_DATA_FILTER="+isDataFilter);
       			// The adapter key embeds the current gateway name, so only that gateway's adapter
       			// key is replaced; one stored under a different gateway stays.
       			jedis.del(adapterNameStr+trade+":"+dataGatewayName);
       			jedis.set(adapterNameStr+trade+":"+dataGatewayName, adapterName);
		    }else{
		    	// Fields for every previously saved system are deleted first, so systems dropped
		    	// from the list do not keep stale entries before the new list is written.
		    	if(systemHisIn>-1){
		    		String systemHisStr="";
		    		String[] systemHisSp=systemHis.split(";");
		    		for(String Str:systemHisSp){
		    			systemHisStr=Str;
		    			jedis.hdel(tradeTypeNameStr,systemHisStr+"_"+trade);
		    			jedis.hdel(galleryPriorityNameStr,systemHisStr+tradeTypeName);
		    		}
		    		jedis.del(dataGatewayNameStr+trade);
		       		jedis.del(adapterNameStr+trade+":"+dataGatewayName);
		    	}
		    	if(systemIn>-1 || systemHisIn>-1){
		    		String systemStr="";
		    		// Splitting a value without ';' yields one element, so this loop also covers
		    		// moving from several old systems to a single new one, e.g. "S1;S2" to "S3".
		    		String[] systemSp=system.split(";");
		    		for(String Str:systemSp){
		    			systemStr=Str;
		    			jedis.hset(tradeTypeNameStr,systemStr+"_"+trade,systemStr+tradeTypeName);
		    			jedis.hset(galleryPriorityNameStr,systemStr+tradeTypeName,galleryPriorityName);
		    		}
		    		jedis.set(dataGatewayNameStr+trade, "TRANS_GATE="+dataGatewayName+",EX_TYPE_ST="+isCodeMapping+","+"QUERY_WRITE_SERIAL_FLAG=N,EX_DATA_FILTER="+isDataFilter);
		    		jedis.set(adapterNameStr+trade+":"+dataGatewayName, adapterName);
		    	}
		    }
		} catch (Exception e) {
			// Writes already made before the failure stay in Redis; nothing is rolled back, and
			// this plain string is returned instead of the error() format.
			return "交易定义数据保存失败！";
		}finally{
			JedisPoolUtils.returnRes(jedis);
		}
		return this.success();  
	}
		
	/**
	 * 修改须登记的消息标识、日期标识
	 * @param messageTagName 消息标识
	 * @param dateTagName 日期标识
	 * @param trade 交易码
	 */
	@RequestMapping("updateDateTag")
	@ResponseBody
	public String updateDateTag(String messageTagName,String dateTagName,String trade){
		try {
			// Any exception from the service is reported back through error() with its message.
			tradePortDefineService.updateDateTagDatas(messageTagName,dateTagName,trade);
		} catch (Exception e) {
			e.printStackTrace();
			return this.error(e.getMessage());
		}  
		return this.success();
	}
	
	/**
	 * 交易定义“交易码(示例名）名称”
	 * @return
	 */
	@RequestMapping("get_tradeName")
	@ResponseBody
	public LinkedHashMap<String,String> getTradeName(HttpServletRequest request,String trade) {	
		// An empty map is returned when no name is stored or on failure, since the error() result
		// is discarded.
		LinkedHashMap<String,String> maps = new LinkedHashMap<String,String>();
		try {
			String key="IDX:TRANS_CODE";
			String tradeNameStr=tradePortDefineService.queryTradeName(key,trade);
			if(!StringUtils.isEmpty(tradeNameStr)){
				maps.put("tradeName",tradeNameStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.error(e.getMessage());
		}
		return maps;
	}
	
	/**
	 * 交易定义“交易属性名称”
	 * @return
	 */
	@RequestMapping("get_tradePropertyName")
	@ResponseBody
	public LinkedHashMap<String,HashMap<String,String>> getTradePropertyName(HttpServletRequest request,String trade) {	
		LinkedHashMap<String,HashMap<String,String>> maps = new LinkedHashMap<String,HashMap<String,String>>();
		try {
			String key="IDX:TRANS_CODE";
			// The stored system value may be a ';'-separated list, as saveTradePortDefine writes
			// it.
			String systemStr=tradePortDefineService.querySysName(key,trade);
			HashMap<String,String> systemMap=new HashMap<String,String>();
			if(!StringUtils.isEmpty(systemStr)){
				systemMap.put("system",systemStr);
				maps.put("system", systemMap);
			}
			HashMap<String,String> querytradeTypeNameMap=new HashMap<String,String>();
			if(!StringUtils.isEmpty(systemStr)){
				Integer system=systemStr.indexOf(";");
				// The loop leaves systemStr as the last code, e.g. "S1;S2" gives "S2", so the type
				// and priority lookups use only that system.
				if(system>-1){
					String[] systemStrList=systemStr.split(";");
					for(String Str:systemStrList){
						systemStr=Str;
					} 
				}
				// Each found value is wrapped in a single-entry map under its own name; absent
				// values leave their key out of the response.
				String tradeTypeNameStr=tradePortDefineService.querytradeTypeName(systemStr,trade);
				if(!StringUtils.isEmpty(tradeTypeNameStr)){
					querytradeTypeNameMap.put("tradeTypeName",tradeTypeNameStr);
					maps.put("tradeTypeName", querytradeTypeNameMap);
				}
			}			
			// Runs even when no system was found, passing the empty or null systemStr through to
			// the service.
			String galleryPriorityNameStr=tradePortDefineService.querygalleryPriorityName(systemStr,trade);
			HashMap<String,String> galleryPriorityNameMap=new HashMap<String,String>();
			if(!StringUtils.isEmpty(galleryPriorityNameStr)){
				galleryPriorityNameMap.put("galleryPriorityName",galleryPriorityNameStr);
				maps.put("galleryPriorityName", galleryPriorityNameMap);
			}
			String dataGatewayNameStr=tradePortDefineService.querydataGatewayName(trade);
			HashMap<String,String> dataGatewayNameMap=new HashMap<String,String>();
			if(!StringUtils.isEmpty(dataGatewayNameStr)){
				dataGatewayNameMap.put("dataGatewayName",dataGatewayNameStr);
				maps.put("dataGatewayName", dataGatewayNameMap);
			}
			// Depends on the gateway found just above, matching the APP_ADAPTER_URL:trade:gateway
			// key that saveTradePortDefine writes.
			String adapterNameStr=tradePortDefineService.queryAdapterName(dataGatewayNameStr,trade);
			HashMap<String,String> adapterNameMap=new HashMap<String,String>();
			if(!StringUtils.isEmpty(adapterNameStr)){
				adapterNameMap.put("adapterName",adapterNameStr);
				maps.put("adapterName", adapterNameMap);
			}
			String isCodeMappingStr=tradePortDefineService.queryisCodeMapping(trade);
			HashMap<String,String> isCodeMappingMap=new HashMap<String,String>();
			if(!StringUtils.isEmpty(isCodeMappingStr)){
				isCodeMappingMap.put("isCodeMapping",isCodeMappingStr);
				maps.put("isCodeMapping", isCodeMappingMap);
			}
			String isDataFilterStr=tradePortDefineService.queryisDataFilterStr(trade);
			HashMap<String,String> isDataFilterMap=new HashMap<String,String>();
			if(!StringUtils.isEmpty(isDataFilterStr)){
				isDataFilterMap.put("isDataFilter",isDataFilterStr);
				maps.put("isDataFilter", isDataFilterMap);
			}
			String insideServeCodeStr=tradePortDefineService.queryinsideServeCode(trade);
			HashMap<String,String> insideServeCodeMap=new HashMap<String,String>();
			if(!StringUtils.isEmpty(insideServeCodeStr)){
				insideServeCodeMap.put("insideServeCode",insideServeCodeStr);
				maps.put("insideServeCode", insideServeCodeMap);
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.error(e.getMessage());
		}
		return maps;
	}
	
	/**
	 * 模版导入
	 * @param file1 导入的excel文件
	 * @param trade 交易码
	 */
	@RequestMapping("tradePortDefineUpdateNews")
	public String tradePortDefineUpdateNews(HttpServletRequest request,HttpServletResponse response,MultipartFile file1,String trade,String tradeName){
		// Returns a view path rather than a response body; outcomes travel in the errorMsg or
		// successMsg request attributes.
		String url="/ordweb/portDefine.jsp";
		String tradeNameKey="IDX:TRANS_CODE";
		// For a MultipartFile argument this is true only when it is null.
		if (StringUtils.isEmpty(file1)) {
			request.setAttribute("errorMsg", "请选择要导入的文件");
			return url;
		}
		String fileName = file1.getOriginalFilename();
		// The suffix check is case-sensitive, so "DATA.XLS" is rejected.
		if (!fileName.endsWith(".xls")) {
			request.setAttribute("errorMsg", "请选择excel文件");
			return url;
		}
		String StrREQ1="";//<消息标签，序号，消息标签1，消息标签2>
		String StrRSP1="";//<消息标签，序号，消息标签1，消息标签2>
		String MessageIdentifyingKey="";
		Map<String,Double> strReqMap=new HashMap<String,Double>();
		// Counters assign each new req or rsp string its order of appearance, starting at 0, as
		// the score.
		Integer req=0;
		Integer rsp=0;
		Map<String,Double> strRspMap=new HashMap<String,Double>();
		Map<String,String> MessageIdentifyingMap=new HashMap<String,String>();
		InputStream is=null;
		try {
			is = file1.getInputStream();
			POIFSFileSystem fs=new POIFSFileSystem(is);
			HSSFWorkbook wb=new HSSFWorkbook(fs);
			HSSFSheet sheet=wb.getSheetAt(0);
			StrREQ1="APP_TRANS_ELEMET_MAPPING:"+trade.toUpperCase()+":"+"REQ";
			StrRSP1="APP_TRANS_ELEMET_MAPPING:"+trade.toUpperCase()+":"+"RSP";
			MessageIdentifyingKey="APP_PACKET_TAG_TO_DATA_CONF:"+trade.toUpperCase();
			for(int i=1;i<sheet.getPhysicalNumberOfRows();i++){
				HSSFRow row=sheet.getRow(i);
				if(row==null || row.getCell(1)==null){
					continue;
				}
				String StrREQ="";
				String StrRSP="";
				String MessageIdentifying="";
				for(int j=0;j<row.getPhysicalNumberOfCells();j++){
					HSSFCell cell = row.getCell(j);
					HSSFCell cell1 = row.getCell(1);
					HSSFCell cell2 = row.getCell(2);
					HSSFCell cell6 = row.getCell(6);
					if(cell1.getStringCellValue()=="req" || cell1.getStringCellValue().equals("req")){
						if(j+1!= row.getPhysicalNumberOfCells()){
							StrREQ=StrREQ+cell+",";
						}else{
							StrREQ=StrREQ+cell;
						}
					}
					if(cell1.getStringCellValue()=="rsp" || cell1.getStringCellValue().equals("rsp")){
						if(j+1!= row.getPhysicalNumberOfCells()){
							StrRSP=StrRSP+cell+",";
						}else{
							StrRSP=StrRSP+cell;
						}
					}
					if((cell1.getStringCellValue()=="req" || cell1.getStringCellValue().equals("req"))&&cell6!=null&&(cell6.getStringCellValue()=="noheader" || cell6.getStringCellValue().equals("noheader"))){
						MessageIdentifying=cell2.getStringCellValue();
					}
						
				}
				// 序号从0开始
				if(!StrREQ.isEmpty()){
					// A repeated row string overwrites its earlier score while the counter still
					// advances, e.g. rows A, B, A give A=2, B=1.
					strReqMap.put(StrREQ, req.doubleValue());
					req++;
				}
				if(!StrRSP.isEmpty()){
					strRspMap.put(StrRSP, rsp.doubleValue());
					rsp++;
				}
				if(!MessageIdentifying.isEmpty()){
					// Tag is used as both key and value, so duplicate tags collapse into one
					// entry.
					MessageIdentifyingMap.put(MessageIdentifying, MessageIdentifying);
				}
			}	
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			request.setAttribute("errorMsg", e.getMessage());
			return url;
		} catch (IOException e) {
			e.printStackTrace();
			request.setAttribute("errorMsg", e.getMessage());
			return url;
		}catch (Exception e) {
			e.printStackTrace();
			request.setAttribute("errorMsg", e.getMessage());
			return url;
		} finally {
			// A failure closing the stream returns an error even after a successful parse.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
					request.setAttribute("errorMsg", e.getMessage());
					return url;
				}
			}
		}
		Map<String,String> tradeNameKeys=new HashMap<String,String>();
		// The name is keyed by the upper-cased trade, matching the index keys used elsewhere.
		tradeNameKeys.put(trade.toUpperCase(), tradeName);
		// The service receives every key with its collected data; a non-empty return is an error
		// message.
		String msg = tradePortDefineService.tradePortDefineUpdateNews(tradeNameKey,tradeNameKeys,
				StrREQ1,strReqMap,StrRSP1,strRspMap,MessageIdentifyingKey,MessageIdentifyingMap);
		if(!StringUtils.isEmpty(msg)){
			request.setAttribute("errorMsg", msg);  
			return url;
		}		
		request.setAttribute("successMsg", "导入成功！");
		// The trade is appended as submitted, not upper-cased.
		url=url+"?trade="+trade;
		return url;
	}
	
	/**
	 * 获取所有的平台下拉框数据
	 * @return
	 */
	@RequestMapping("get_proertyAll")
	@ResponseBody
	public Map<String,Map<String,String>> getProertyAll(HttpServletRequest request) {
		// Insertion order keeps the groups in the order they are added below.
		Map<String,Map<String,String>> data = new LinkedHashMap<String,Map<String,String>>();
		try {
			String galleryPriorityKey="DESC:RDS_REQ_MSG_SEQ";
			String dataGatewayKey="IDX:TRANS_GATE";
			String adapterKey="DB_ADP_SERVICE";			
			// Each of the three Redis hashes is read whole, as field-to-value maps.
			Map<String,String> map1=combinationService.hmgetAll(galleryPriorityKey);
			Map<String,String> map2=combinationService.hmgetAll(dataGatewayKey);
			Map<String,String> map3=combinationService.hmgetAll(adapterKey);
			Map<String,String> galleryPriorityCodeMap=new HashMap<String,String>();
			Map<String,String> galleryPriorityNameMap=new HashMap<String,String>();
			Map<String,String> dataGatewayNameMap=new HashMap<String,String>();
			Map<String,String> dataGatewayCodeMap=new HashMap<String,String>();
			Map<String,String> adapterCodeMap=new HashMap<String,String>();
			Map<String,String> adapterNameMap=new HashMap<String,String>();
			// The code map pairs each field with itself, and the name map pairs it with its stored
			// value.
			for(Map.Entry<String, String> entry : map1.entrySet()){
				galleryPriorityCodeMap.put(entry.getKey(), entry.getKey());
				galleryPriorityNameMap.put(entry.getKey(), entry.getValue());
			}
			for(Map.Entry<String, String> entry : map2.entrySet()){
				dataGatewayCodeMap.put(entry.getKey(), entry.getKey());
				dataGatewayNameMap.put(entry.getKey(), entry.getValue());
			}
			// Here the roles swap: adapterNameMap pairs each field with itself, and adapterCodeMap
			// pairs it with its value.
			for(Map.Entry<String, String> entry : map3.entrySet()){
				adapterNameMap.put(entry.getKey(), entry.getKey());
				adapterCodeMap.put(entry.getKey(), entry.getValue());
			}
			// A group is added only when its hash had entries, so empty hashes leave their keys
			// absent.
			if(!galleryPriorityCodeMap.isEmpty() && !galleryPriorityNameMap.isEmpty()){
				data.put("galleryPriorityCode", galleryPriorityCodeMap);
				data.put("galleryPriorityName", galleryPriorityNameMap);
			}
			if(!dataGatewayNameMap.isEmpty() && !dataGatewayCodeMap.isEmpty()){
				data.put("dataGatewayName", dataGatewayNameMap);
				data.put("dataGatewayCode", dataGatewayCodeMap);
			}
			if(!adapterCodeMap.isEmpty() && !adapterNameMap.isEmpty()){
				data.put("adapterCode", adapterCodeMap);
				data.put("adapterName", adapterNameMap);
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.error(e.getMessage());
		}
		return data;
	}
	
	/**
	 * 通过名字获取:消息通路汇聚编码
	 * @param galleryPriorityName 消息通路汇聚
	 * @return
	 */
	@RequestMapping("get_galleryPriorityCode")
	@ResponseBody
	public String getGalleryPriorityCode(String galleryPriorityName) {
		try {
			String galleryPriorityKey="DESC:RDS_REQ_MSG_SEQ";
			// Looks up one field of the same hash get_proertyAll lists; an empty result yields "".
			List<String> list=combinationService.hmget(galleryPriorityKey, new String[]{galleryPriorityName});
			if(list.isEmpty()){
				return "";
			}
			return list.get(0);
		} catch (Exception e) {
			e.printStackTrace();
			this.error(e.getMessage());
		}
		return "";
	}
	
	/**
	 * 交易对应的服务与返回码
	 * @return
	 */
	@RequestMapping("get_inside_serve_code")
	@ResponseBody
	public String getInsideServeCode(String trade,String type) {	
		try {
			// The trade's service code forms the key APP_SERVICE_ATTR_CONF:<code>, whose set is
			// then read.
			String keys=tradePortDefineService.queryinsideServeCode(trade);
			String key="APP_SERVICE_ATTR_CONF:"+keys;
			Set<String> set=combinationService.querySetTypeService(key, 0, 0);
			Iterator<String> iterator= set.iterator();
			String value="";
			// Only the last element the iterator returns is kept.
			while (iterator.hasNext()) {
				value=iterator.next();
			}
			if(StringUtils.isEmpty(value)){
				return "";
			}
			// A value such as "A:0000" returns the service code only when the part before the
			// first ':' equals type, here "A"; values without ':' fall through to "".
			if(value.split(":").length>1){
				if(value.split(":")[0].equals(type)){
					return keys;
				}
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.error(e.getMessage());
		}
		return "";
	}
	
}
