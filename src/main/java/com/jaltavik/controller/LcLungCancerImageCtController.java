/*
 * Spring MVC controller for the CT imaging records attached to a case record (LcBl), looked up by
 * blId. The edit page decides between add and update from the records stored for that case. The
 * add and update handlers store an optional uploaded report picture under a fresh UUID name, then
 * save and redirect back to the edit page. ctImage later streams that picture from the upload
 * directory. The list and page queries turn a 1-based page number into a row offset before calling
 * the service.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.util.StringUtils;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.common.web.WebResult;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.WebUtil;
import com.jaltavik.constants.BlItemEnum;
import com.jaltavik.pojo.LcBl;
import com.jaltavik.pojo.LcLungCancerImageCt;
import com.jaltavik.service.LcBlService;
import com.jaltavik.service.LcLungCancerImageCtService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * Every handler catches its own exceptions and logs them. Page-style handlers answer with
 * errorPage, the delete endpoint with a JSON error, and the query endpoints with null or 0.
 */
@Controller
@RequestMapping("/lcLungCancerImageCt")
public class LcLungCancerImageCtController extends BaseController{
	/**
	 * Log4j logger; the Chinese messages mark entry to and exit from each handler.
	 */
	private Logger logger = Logger.getLogger(LcLungCancerImageCtController.class);
	
	 @Autowired
	 private LcLungCancerImageCtService lcLungCancerImageCtService;
	 
	 /**
	  * Used only by the edit page, to load the case record shown alongside the CT data.
	  */
	 @Autowired
	 private LcBlService lcBlService;
	
	 @RequestMapping(value="/lcLungCancerImageCtList")
	 public String lcLungCancerImageCtList(){
		  try {
			  logger.debug("进入方法:lcLungCancerImageCtList,无参数");
			  logger.info("进入列表页...");
			  return "/rwa/jsp/lcLungCancerImageCt/lcLungCancerImageCtList.jsp";
		  } catch (Exception e) {
			  logger.error(e.getMessage(),e);
		  } finally {
			  logger.debug("结束方法:lcLungCancerImageCtList,无参数");
		  }
		  return "/rwa/jsp/lcLungCancerImageCt/lcLungCancerImageCtList.jsp";
	 }
	 
	 /**
	  * Only op="add" skips the lookup. Any other op, including none, is replaced by "add" or
	  * "update" depending on whether a record is found.
	  */
	 @RequestMapping(value="/lcLungCancerImageCtEdit")
	 public String lcLungCancerImageCtEdit(@RequestParam(value="blId",required=false) String blId,@RequestParam(value="id",required=false) String id,
			 @RequestParam(value="op",required=false) String op, HttpServletRequest request, HttpSession session){
		  try {
			  logger.info("进入编辑页...");
			  ISecurityUser currentUser = WebUtil.getCurrentUser(session);
			  // blId is optional, so the service may be asked for a null id here.
			  LcBl bl = lcBlService.getLcBlById(blId);
			  String path = getUploadPath(request);
			  
			  if (!"add".equals(op)) {
				  LcLungCancerImageCt lcLungCancerImageCt = lcLungCancerImageCtService.getLcLungCancerImageCtById(id);
				  // The full list for the case is exposed as "ctList", so the page can show every
				  // CT record of the case, not just the selected one.
				  List<LcLungCancerImageCt> ctList = lcLungCancerImageCtService.getLcLungCancerImageCtListByBlId(blId);
				  request.setAttribute("ctList", ctList);//默认获得第一条信息
				  
				  // When id is missing or unknown, the first record of the case is used. For
				  // example, with no id and two stored records, the first one is edited in update
				  // mode.
				  if (lcLungCancerImageCt == null && ctList != null && ctList.size() > 0) {
					  lcLungCancerImageCt = ctList.get(0);
				  }
				  
				  if (lcLungCancerImageCt == null) {
					  // A case with no CT records yet falls back to the add form even when an
					  // update was requested.
					  op = "add";
				  } else {
					  op = "update";
					  request.setAttribute("lcLungCancerImageCt", lcLungCancerImageCt);
				  }
			  }
			  
			  boolean isAdd = "add".equals(op);
			  request.setAttribute("op", op);
			  request.setAttribute("add", isAdd);
			  // The title, the "islr" flag and the view-model values are computed from op and
			  // currentUser after op has been settled above, so they match the final mode.
			  request.setAttribute("title", getTile(op));
	     	  request.setAttribute("currentUser", currentUser);
	     	  request.setAttribute("bl", bl);
	     	  request.setAttribute("blId", blId);
	     	  request.setAttribute("path", path);
	     	  request.setAttribute("islr", getIsLr(currentUser));
	     	  // The item id of the CT entry in BlItemEnum, passed to the view.
	     	  request.setAttribute("itemId", BlItemEnum.CT.getId());
	     	  return "/rwa/jsp/lcLungCancerImageCt/lcLungCancerImageCtEdit.jsp";
		  } catch (Exception e) {
			  logger.error(e.getMessage(),e);
			  return errorPage(request, e.getMessage());
		  }
	 }
	
	 @RequestMapping(value="/queryLcLungCancerImageCtList")
	 @ResponseBody
	 public List<LcLungCancerImageCt> queryLcLungCancerImageCtList(LcLungCancerImageCt lcLungCancerImageCt,@RequestParam(value="orderby",required=false) String orderby,int page,int limit){
		  try {		    
			  logger.debug("进入方法:queryLcLungCancerImageCtList,参数" + ",lcLungCancerImageCt:" + lcLungCancerImageCt + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);		
			  logger.debug("结束方法:queryLcLungCancerImageCtList,参数" + ",lcLungCancerImageCt:" + lcLungCancerImageCt + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
			  // Converts the 1-based page to a row offset, for example page 3 with limit 10 gives
			  // offset 20. page=0 would give a negative offset.
			  return lcLungCancerImageCtService.queryLcLungCancerImageCtList(lcLungCancerImageCt,orderby,(page - 1) * limit,limit);
		  } catch (Exception e) {
			  logger.error(e.getMessage(),e);
			  logger.debug("结束方法:queryLcLungCancerImageCtList,参数" + ",lcLungCancerImageCt:" + lcLungCancerImageCt + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
		  }
		  return null;
	 }
	 
	 @RequestMapping(value="/queryLcLungCancerImageCtPage")
	 @ResponseBody
	 public Page<LcLungCancerImageCt> queryLcLungCancerImageCtPage(LcLungCancerImageCt lcLungCancerImageCt,int page,int limit,@RequestParam(value="orderby",required=false) String orderby, HttpSession session){
		  try {		    
			  logger.debug("进入方法:queryLcLungCancerImageCtPage,参数" + ",lcLungCancerImageCt:" + lcLungCancerImageCt + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
		      ISecurityUser currentUser = WebUtil.getCurrentUser(session);
		      logger.debug("结束方法:queryLcLungCancerImageCtPage,参数" + ",lcLungCancerImageCt:" + lcLungCancerImageCt + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
		      // Same offset rule as the list query, but the current user is also passed so the
		      // service can take the user into account.
		      return lcLungCancerImageCtService.queryLcLungCancerImageCtPage(lcLungCancerImageCt,orderby,(page - 1) * limit,limit, currentUser);
		  } catch (Exception e) {
			   logger.error(e.getMessage(),e);
			   logger.debug("结束方法:queryLcLungCancerImageCtPage,参数" + ",lcLungCancerImageCt:" + lcLungCancerImageCt + ",orderby:" + orderby + ",page:" + page + ",limit:" + limit);
		  }
		  return null;
	 }
	 
	 @RequestMapping(value="/queryLcLungCancerImageCtListCount")
	 @ResponseBody
	 public int queryLcLungCancerImageCtListCount(LcLungCancerImageCt lcLungCancerImageCt) { 
		  try {
			 
			  logger.debug("进入方法:queryLcLungCancerImageCtListCount,参数" + ",lcLungCancerImageCt:" + lcLungCancerImageCt);
			  logger.debug("结束方法:queryLcLungCancerImageCtListCount,参数" + ",lcLungCancerImageCt:" + lcLungCancerImageCt);
			  return lcLungCancerImageCtService.queryLcLungCancerImageCtListCount(lcLungCancerImageCt);
		  } catch (Exception e) {
			  logger.error(e.getMessage(),e);
			  logger.debug("结束方法:queryLcLungCancerImageCtListCount,参数" + ",lcLungCancerImageCt:" + lcLungCancerImageCt);	
		  }
		  return 0;
	 }

	 @RequestMapping(value="/addLcLungCancerImageCt")
	 @ResponseBody
	 public String addLcLungCancerImageCt(@RequestParam("file") MultipartFile file, LcLungCancerImageCt lcLungCancerImageCt, HttpSession session, HttpServletRequest request, HttpServletResponse response){
		  try {
			  logger.debug("进入方法:addLcLungCancerImageCt,参数" + ",lcLungCancerImageCt:" + lcLungCancerImageCt + ",session:" + session);
			  ISecurityUser user = WebUtil.getCurrentUser(session);	
			  // The record is saved even without an upload; reportpicture is then left as bound
			  // from the request.
			  if(!file.isEmpty()){
				  String path = getUploadPath(request);
				  String fileName = file.getOriginalFilename();
				  String fileType = getTypeName(fileName);
				  // The stored name is a new UUID plus the original extension, so client names
				  // never collide on disk. A name without an extension, such as "scan", gives
				  // "<uuid>." with a trailing dot.
				  String newFileName = UUIDUtils.getUUID() + "." + fileType;
				  File targetFile = new File(path, newFileName);
				  if(!targetFile.exists()){
					   targetFile.mkdirs();
				  }
				  try {
				   // The transfer failure is rethrown so the outer catch logs it and shows the
				   // error page instead of saving a record that points to a missing file.
				   file.transferTo(targetFile);
				  } catch (Exception e) {
				   e.printStackTrace();
				   throw e;
				  }
				  lcLungCancerImageCt.setReportpicture(newFileName);
			  }
			  // The record is saved with the current user's id, and only after any picture has
			  // been written.
			  lcLungCancerImageCtService.saveLcLungCancerImageCt(lcLungCancerImageCt, user.getId());	
			  logger.debug("结束方法:addLcLungCancerImageCt,参数" + ",lcLungCancerImageCt:" + lcLungCancerImageCt + ",session:" + session);	
			  // Redirects by blId rather than the record id, so the edit page reopens on the case
			  // and picks the record as described in lcLungCancerImageCtEdit.
			  String url = request.getContextPath() + "/lcLungCancerImageCt/lcLungCancerImageCtEdit.do?blId=" + lcLungCancerImageCt.getBlId();
	      	  response.sendRedirect(url);
	     } catch (Exception e) {
		   logger.error(e.getMessage(),e);
		   logger.debug("结束方法:addLcLungCancerImageCt,参数" + ",lcLungCancerImageCt:" + lcLungCancerImageCt + ",session:" + session);
		   return errorPage(request, e.getMessage());
		   
	     }
		   return null;
	 }
	
	 @RequestMapping(value="/updateLcLungCancerImageCt")
	 public String updateLcLungCancerImageCt(@RequestParam("file") MultipartFile file, LcLungCancerImageCt lcLungCancerImageCt, HttpSession session, HttpServletRequest request, HttpServletResponse response){		
		  try {
			  logger.debug("进入方法:updateLcLungCancerImageCt,参数" + ",lcLungCancerImageCt:" + lcLungCancerImageCt + ",session:" + session);
			  logger.info("开始修改...");
			  ISecurityUser user = WebUtil.getCurrentUser(session);	
			  if(!file.isEmpty()){
				  String path = getUploadPath(request);
				  String fileName = file.getOriginalFilename();
				  String fileType = getTypeName(fileName);
				  String newFileName = UUIDUtils.getUUID() + "." + fileType;
				  File targetFile = new File(path, newFileName);
				  if(!targetFile.exists()){
					   targetFile.mkdirs();
				  }
				  try {
				   file.transferTo(targetFile);
				  } catch (Exception e) {
				   e.printStackTrace();
				   throw e;
				  }
				  lcLungCancerImageCt.setReportpicture(newFileName);
			  }
			  // Unlike the add handler, the whole user object is handed to the service.
			  lcLungCancerImageCtService.updateLcLungCancerImageCt(lcLungCancerImageCt, user);	
			  logger.debug("结束方法:updateLcLungCancerImageCt,参数" + ",lcLungCancerImageCt:" +  lcLungCancerImageCt + ",session:" + session);
			  String url = request.getContextPath() + "/lcLungCancerImageCt/lcLungCancerImageCtEdit.do?blId=" + lcLungCancerImageCt.getBlId();
		      response.sendRedirect(url); 
		  } catch (Exception e) {
		     logger.error(e.getMessage(),e);
		     logger.debug("结束方法:updateLcLungCancerImageCt,参数" + ",lcLungCancerImageCt:" +  lcLungCancerImageCt + ",session:" + session);
		     return errorPage(request, e.getMessage());
		  }
		  // Null is returned after the redirect has been sent, so no view is rendered.
		  return null; 
	 }
	
	 @RequestMapping(value="/delete")
	 @ResponseBody
	 public String delete(@RequestParam(value="id",required=false) String id,HttpSession session){		
		  try {
			  logger.debug("进入方法:delete,参数" + ",id:" + id + ",session:" + session);
			  logger.info("开始删除,id:" + id);
			  // id is optional, so the service may receive null. Any exception it throws becomes
			  // an error JSON carrying the exception message.
			  lcLungCancerImageCtService.delete(id);
		  } catch (Exception e) {
			  logger.error(e.getMessage(),e);
			  logger.debug("结束方法:delete,参数" + ",id:" + id + ",session:" + session);
			  return WebResult.errorJson(e.getMessage());
		  }
		  logger.debug("结束方法:delete,参数" + ",id:" + id + ",session:" + session);
		  return WebResult.successJson(); 
	}
	
	/**
	 * Returns the extension after the last dot, or "" if there is none.
	 */
	public String getTypeName(String fileName){
		// getOriginalFilename may return null, which yields an empty extension here.
		if (fileName == null) {
			return "";
		}
		// Some clients send a full path. Only the part after the last '/' or '\' is kept, so
		// "C:\scans\a.b.png" becomes "a.b.png" and gives "png".
		int sep = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		if (sep >= 0) {
			fileName = fileName.substring(sep + 1);
		}
		int index = fileName.lastIndexOf(".");
		// A trailing dot gives "": "scan." yields an empty type. A leading dot counts, so ".png"
		// yields "png".
		if (index >= 0 && index != fileName.length() - 1) {
			return fileName.substring(index + 1, fileName.length());
		}
		return "";
	}
	
	/**
	 * Streams the stored report picture of the given record to the response.
	 */
	@RequestMapping(value="/ctImage")
	public String ctImage(@RequestParam(value="id",required=false) String id ,HttpServletRequest request, HttpSession session, HttpServletResponse response){
		  try {
			  LcLungCancerImageCt ct = lcLungCancerImageCtService.getLcLungCancerImageCtById(id);
			  
			  // If the record or its picture name is missing, nothing is written and null is
			  // returned, leaving an empty response.
			  if(ct != null && !StringUtils.isEmpty(ct.getReportpicture())){
				  String basePath = getUploadPath(request);
				  // The upload path and the stored name are joined by plain string concatenation,
				  // with no separator inserted between them.
				  String pathname = basePath + ct.getReportpicture();
				  File file = new File(pathname);
				  // Rejects stored names that resolve outside the upload directory, for example
				  // via "..". The FileNotFoundException is caught below and ends on the error
				  // page.
				  if (!isWithin(new File(basePath), file)) {
					  throw new FileNotFoundException(ct.getReportpicture());
				  }
				  FileInputStream is = new FileInputStream(file);
				  byte[] buffer = new byte[1024];
				  int len;
				  // Copies in 1 KB chunks until read returns -1 at end of file. The response
				  // output stream is fetched again for each chunk.
				  while((len = is.read(buffer, 0, 1024))>0){
					  response.getOutputStream().write(buffer, 0, len);
				  }
				  is.close();
			  }
			 
		  } catch (Exception e) {
			  logger.error(e.getMessage(),e);
			  return errorPage(request, e.getMessage());
		  }
		  return null; 
	}
	
	/**
	 * Compares canonical paths, so "." and ".." segments and symbolic links are resolved before
	 * the check.
	 */
	private boolean isWithin(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// The trailing separator stops sibling prefixes from matching, so with base "/data/up" the
		// file "/data/up2/x" fails the check and "/data/up/x" passes.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix);
	}
	 
	 
}
