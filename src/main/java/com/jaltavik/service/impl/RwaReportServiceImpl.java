/*
 * Serves report records: paged queries, create, update and delete through the report DAO, role
 * assignments for a report, and a catalog tree of the reports that the DAO returns for a user id.
 * Page queries and getReportByUserId attach each report's location with one lookup per row by its
 * location id. getReportTree joins getReportByUserId with getCataTree. addReport copies the
 * catalog nodes (type "1") from getCataTree and hangs report leaves (type "2") from getNode under
 * them, dropping catalogs with no reports below. The methods keep no state between calls beyond
 * the injected DAOs.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.framework.util.StringUtil;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.bralemex.privilege.hibernate.model.Role;
import com.jaltavik.dao.RwaReportCatalogDao;
import com.jaltavik.dao.RwaReportDao;
import com.jaltavik.dao.RwaReportLocationDao;
import com.jaltavik.pojo.RwaReport;
import com.jaltavik.pojo.RwaReportCatalog;
import com.jaltavik.pojo.RwaReportLocation;
import com.jaltavik.service.RwaReportService;
import com.jaltavik.vo.easyui.ReportTreeNode;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("rwaReportService")
public class RwaReportServiceImpl extends BaseServiceImpl implements RwaReportService {
	
	
	private Logger logger = Logger.getLogger(RwaReportServiceImpl.class);
	
	@Autowired
	private RwaReportDao rwaReportDao;
	
	@Autowired
	private RwaReportCatalogDao rwaReportCatalogDao;
	
	@Autowired
	private RwaReportLocationDao rwaReportLocationDao;
	
	@Autowired
	private UserDAO userDao;
	
	
	@Override
	public Page<RwaReport> queryRwaReportPage(RwaReport rwaReport, String orderby,int offset, int pageSize, ISecurityUser user) {
		logger.debug(new StringBuilder("进入方法:queryRwaReportPage,参数,rwaReport:").append(rwaReport).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());	
		Page<RwaReport> page = rwaReportDao.queryRwaReportPage(rwaReport,orderby,offset,pageSize,user);
		// A null page, null data or an empty list is returned unchanged; otherwise each row is
		// formatted and given its location, one DAO call per row, so a page of 20 rows makes 20
		// location lookups.
		if(page==null||page.getData()==null||page.getData().size()==0) {
			return page;
		}
		for(RwaReport item:page.getData()) {
			formateDateForEdit(item);
			RwaReportLocation location = rwaReportLocationDao.getRwaReportLocationById(item.getLocationId());
			item.setLocation(location);
		}
		return  page;		
	}

	
	@Override
	public void saveRwaReport(RwaReport rwaReport, String userId)
			throws BusinessException {
		logger.debug(new StringBuilder("进入方法:saveRwaReport,参数,rwaReport:").append(rwaReport).append(",userId:").append(userId).toString());
		if(rwaReport==null) {
			throw new RuntimeException("记录为空");
		}
		// A fresh UUID replaces any caller-supplied id, and the creation fields are stamped from
		// the current date, time and the given user id.
		rwaReport.setId(UUIDUtils.getUUID());
		rwaReport.setCreateDate(DateUtil.getYyyyMMdd());
		rwaReport.setCreateTime(DateUtil.getHHmmss());
		rwaReport.setCreateUser(userId);
		// Formatting runs before the check so that validation sees the values that will be saved.
		formateDate(rwaReport);
		checkRwaReport(rwaReport);
		rwaReportDao.save(rwaReport);
		
		logger.debug(new StringBuilder("结束方法:saveRwaReport,参数,rwaReport:").append(rwaReport).append(",userId:").append(userId).toString());
		
	}
	
	/**
	 * 格式化字段以便保存
	 * @param rwaReport
	 */
	private void formateDate(RwaReport rwaReport) {
		logger.debug(new StringBuilder("进入方法:formateDate,参数,rwaReport:").append(rwaReport).toString());
		// Null returns quietly; checkRwaReport, which callers run next, is what rejects null.
		if(rwaReport==null) {
			return ;
		}
		
		logger.debug(new StringBuilder("结束方法:formateDate,参数,rwaReport:").append(rwaReport).toString());
	}
	/**
	 * 格式化字段以便编辑页面使用
	 * @param rwaReport
	 */
	private void formateDateForEdit(RwaReport rwaReport) {
		logger.debug(new StringBuilder("进入方法:formateDateForEdit,参数,rwaReport:").append(rwaReport).toString());
		// Null passes through so that getRwaReportForEidtById can return null for an id the DAO
		// did not find.
		if(rwaReport==null) {
			logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,rwaReport:").append(rwaReport).toString());
			return ;
		}
		
		logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,rwaReport:").append(rwaReport).toString());
	}
	
	/**
	 * 检查数据是否正确
	 * @param rwaReport
	 */
	private void checkRwaReport(RwaReport rwaReport) {
		logger.debug(new StringBuilder("进入方法:checkRwaReport,参数,rwaReport:").append(rwaReport).toString());
		// This BusinessException on null is the gate that save and update rely on before the DAO
		// save.
		if(rwaReport==null){
			throw new BusinessException("数据为空!");
		}
		
		logger.debug(new StringBuilder("结束方法:checkRwaReport,参数,rwaReport:").append(rwaReport).toString());
	}

	@Override
	public void updateRwaReport(RwaReport rwaReport,ISecurityUser user) {
		logger.debug(new StringBuilder("进入方法:updateRwaReport,参数,rwaReport:").append(rwaReport).append(",user:").append(user).toString());
		if(rwaReport==null) {
			throw new BusinessException("记录为空");
		}
		// The stored instance is edited, so the id, the creation fields and every field not copied
		// below keep their stored values.
		RwaReport old = getRwaReportById(rwaReport.getId());
		if(old==null) {
			throw new BusinessException(new StringBuilder("未找到要修改的记录,id:").append(rwaReport.getId()).toString());
		}
		// Only the report name, location id, URI and sort id are copied; the catalog id is not
		// changed by this method.
		old.setReportName(rwaReport.getReportName());
		old.setLocationId(rwaReport.getLocationId());
		old.setUri(rwaReport.getUri());
		old.setSortId(rwaReport.getSortId());
		formateDate(old);
		checkRwaReport(old);
		rwaReportDao.save(old);
		logger.debug(new StringBuilder("结束方法:updateRwaReport,参数,rwaReport:").append(rwaReport).append(",user:").append(user).toString());
		
	}
	
	@Override
	public RwaReport getRwaReportById(String id) {
		logger.debug(new StringBuilder("进入方法:getRwaReportById,参数,id:").append(id).toString());	
		logger.debug(new StringBuilder("结束方法:getRwaReportById,参数,id:").append(id).toString());	
		return rwaReportDao.getRwaReportById(id);
	}
	
	@Override
	public RwaReport getRwaReportForEidtById(String id) {
		logger.debug(new StringBuilder("进入方法:getRwaReportForEidtById,参数,id:").append(id).toString());	
		// Reads by id and applies the edit formatting; a missing record comes back as null.
		RwaReport d=  getRwaReportById(id);
		formateDateForEdit(d);
		logger.debug(new StringBuilder("结束方法:getRwaReportForEidtById,参数,id:").append(id).toString());	
		return d;
	}

	@Override
	public void delete(String id) {
		logger.debug(new StringBuilder("进入方法:delete,参数,id:").append(id).toString());	
		logger.debug(new StringBuilder("结束方法:delete,参数,id:").append(id).toString());	
		// The report is deleted straight away, with no reference check before it, unlike location
		// deletion, which first looks for reports.
		rwaReportDao.delete(id);
		
	}

	@Override
	public Page<RwaReport> queryRwaReportPageForView(RwaReport rwaReport, String orderby,int offset, int pageSize, ISecurityUser currentUser) {
		logger.debug(new StringBuilder("进入方法:queryRwaReportPageForView,参数,rwaReport:").append(rwaReport).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());	
		// Same flow as queryRwaReportPage, but it uses the DAO's view query with the current user;
		// each row gets the same formatting and location lookup.
		Page<RwaReport> page = rwaReportDao.queryRwaReportPageForView(rwaReport,orderby,offset,pageSize,currentUser);
		if(page==null||page.getData()==null||page.getData().size()==0) {
			return page;
		}
		for(RwaReport item:page.getData()) {
			formateDateForEdit(item);
			RwaReportLocation location = rwaReportLocationDao.getRwaReportLocationById(item.getLocationId());
			item.setLocation(location);
		}
		return  page;		
	}


	@Override
	public List<Role> getReportRoles(String reportId) {
		logger.debug(new StringBuilder("进入方法:getReportRoles,参数,reportId:").append(reportId).toString());	
		logger.debug(new StringBuilder("结束方法:getReportRoles,参数,reportId:").append(reportId).toString());	
		// Returns the roles the DAO links to this report; getReportNotRoles below returns the
		// DAO's complementary list for the same id.
		return rwaReportDao.getReportRoles(reportId);
	}


	@Override
	public List<Role> getReportNotRoles(String reportId) {
		logger.debug(new StringBuilder("进入方法:getReportNotRoles,参数,reportId:").append(reportId).toString());	
		logger.debug(new StringBuilder("结束方法:getReportNotRoles,参数,reportId:").append(reportId).toString());	
		return rwaReportDao.getReportNotRoles(reportId);
	}


	@Override
	public void addReportRole(String reportId, String roleId) {
		// roleId may hold several ids separated by commas: "r1,r2" becomes ["r1","r2"], and
		// "r1,r2," gives the same two ids because String.split drops trailing empty pieces. roleId
		// is checked before reportId, so when both are empty the roleId message is the one thrown.
		String[] roleIds  = null;
		if(StringUtil.isEmpty(roleId)){
			throw new BusinessException(new StringBuilder("roleId不能为空,roleId:").append(roleId).toString());
		}
		if(StringUtil.isEmpty(reportId)){
			throw new BusinessException(new StringBuilder("reportId不能为空,reportId:").append(reportId).toString());
		}
		roleIds = roleId.split(",");
		rwaReportDao.addReportRole(reportId, roleIds);
		
	}


	@Override
	public List<ReportTreeNode> getReportTree(String userId, String parentId) {
		List<ReportTreeNode> r = new ArrayList<>();
		// The user's reports are loaded first; when there are none, an empty list is returned and
		// no catalogs are read.
		List<RwaReport> reports = getReportByUserId(userId);
		if(reports==null||reports.size()==0) {
			return r;
		}
		// Builds the whole catalog subtree under parentId, then copies each top-level catalog with
		// its reports; catalogs that have no report anywhere beneath them come back null and are
		// left out.
		List<ReportTreeNode> catas = getCataTree(parentId);
		if(catas!=null&&catas.size()>0) {
			for(ReportTreeNode cata:catas) {
				ReportTreeNode addedCata = addReport(cata,reports);
				if(addedCata!=null) {
					r.add(addedCata);
				}
			}
		}
		
		// Reports filed directly under parentId follow the catalogs as leaves, and a null parentId
		// matches none here. Example: parentId A, catalog B under A with C under B, report r1 in C
		// and r2 in A gives [B(C(r1)), r2].
		for(RwaReport report:reports) {
			if(parentId!=null&&parentId.equals(report.getCataId())){
				ReportTreeNode node = getNode(report);
				r.add(node);
			}
		}
		return r;
	}


	@Override
	public List<RwaReport> getReportByUserId(String userId) {
		// A null or empty DAO result is returned unchanged; otherwise each report gets its
		// location by a separate lookup, and these same objects are what getReportTree matches by
		// catalog id.
		List<RwaReport> r = rwaReportDao.getReportByUserId(userId);
		if(r==null||r.size()==0) {
			return r;
		}
		for(RwaReport item:r) {
			RwaReportLocation location = rwaReportLocationDao.getRwaReportLocationById(item.getLocationId());
			item.setLocation(location);
		}
		return r;
	}
	
	/**
	 * Copies a catalog node and hangs the given reports under it and its sub-catalogs.
	 * @param cata catalog node
	 * @param reports reports to place
	 * @return the copied node, or null when no report ends up beneath it
	 */
	private ReportTreeNode addReport(ReportTreeNode cata,List<RwaReport> reports) {
		// A new node is built so that the tree from getCataTree is not changed; only id, text,
		// type and catalog are copied, and children are added below as they qualify.
		ReportTreeNode r = new  ReportTreeNode();
		r.setId(cata.getId());
		r.setText(cata.getText());
		r.setType(cata.getType());
		r.setCatalog(cata.getCatalog());
		boolean hasReport = false;
		for(ReportTreeNode sub:cata.getChildren()) {
			// Report leaves (type "2") are skipped so that only catalog nodes recurse; trees from
			// getCataTree hold only type "1" nodes.
			if("2".equals(sub.getType())) {
				continue;
			}
			ReportTreeNode subNode = addReport(sub,reports);
			if(subNode!=null) {
				r.getChildren().add(subNode);
				hasReport = true;
			}
		}
		// Every report is compared with every catalog visited, so k catalogs and n reports take
		// k×n comparisons; a report whose catalog id matches no catalog in the subtree is not
		// placed under any of them.
		for(RwaReport report:reports) {
			if(cata.getId()!=null&&cata.getId().equals(report.getCataId())) {
				ReportTreeNode node = getNode(report);
				r.getChildren().add(node);
				hasReport= true;
			}
		}
		// hasReport is set by a non-null subcatalog or a directly matched report; returning null
		// lets the caller prune this catalog.
		if(hasReport) {
			return r;
		}
		return null;
	}
	private ReportTreeNode getNode(RwaReport report) {
		// A report leaf takes its id and text from the report, is marked type "2" so that
		// addReport skips it when recursing, and carries the report object itself.
		ReportTreeNode node = new ReportTreeNode();
		node.setId(report.getId());
		node.setText(report.getReportName());
		node.setType("2");
		node.setReport(report);
		return node;
	}


	@Override
	public List<ReportTreeNode> getCataTree(String parentId) {
		List<ReportTreeNode> r = new ArrayList<>();
		// Depth-first: each catalog's children are fetched with its id as the parent before it is
		// added, one DAO query per catalog node. A null or empty result ends that branch with an
		// empty list, never null.
		List<RwaReportCatalog> catalogs = rwaReportCatalogDao.getByParentId(parentId);
		if(catalogs==null||catalogs.size()==0) {
			return r;
		}
		for(RwaReportCatalog c:catalogs) {
			ReportTreeNode n =new ReportTreeNode();
			n.setId(c.getId());
			n.setText(c.getCataName());
			n.setType("1");
			List<ReportTreeNode> children = getCataTree(n.getId());
			n.setChildren(children);
			n.setCatalog(c);
			r.add(n);
		}
		return r;
	}
	
}
