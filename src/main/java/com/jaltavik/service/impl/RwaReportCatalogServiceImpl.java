/*
 * Serves paged and plain queries, counts, inserts, updates, lookups and deletes for
 * RwaReportCatalog entries, which link into a tree through parentId. getParentList follows
 * parentId links recursively and returns the chain of ancestors, root first.
 * updateRwaReportCatalog uses that chain to refuse a new parent that is the entry itself or one of
 * its descendants, which keeps the links free of cycles. Save assigns a fresh UUID; update loads
 * the stored row and copies name, parent and type onto it. formateDate and formateDateForEdit
 * change no field, and checkRwaReportCatalog rejects only null.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.RwaReportCatalogDao;
import com.jaltavik.pojo.RwaReportCatalog;
import com.jaltavik.service.RwaReportCatalogService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * <p>Title:RwaReportCatalogServiceImpl.java</p>
 * <p>Description:报表目录管理JavaBean对象接口实现</p>
 *
 */
@Service("rwaReportCatalogService")
public class RwaReportCatalogServiceImpl extends BaseServiceImpl implements RwaReportCatalogService{

	/**
	 * Shared by all methods for debug-level entry and exit messages, built with StringBuilder
	 * before each debug call.
	 */
	private Logger logger=Logger.getLogger(RwaReportCatalogServiceImpl.class);
	//报表目录管理JavaBean操作DAO接口
	@Autowired
	private RwaReportCatalogDao rwaReportCatalogDao;
	@Autowired
	private UserDAO userDao;


	/**
	 * 从数据库中查询符合条件的报表目录管理javaBean,并排序、分页
	 * @param rwaReportCatalog 查询条件
	 * @param orderby 排序的列名和排序顺序
	 * @param offset 起始行
	 * @param pageSize 当前页面最多显示多少条记录
	 * @return List<RwaReportCatalog> 满足条件的报表目录管理JavaBean集合
	 */
	@Override
	public List<RwaReportCatalog> queryRwaReportCatalogList(RwaReportCatalog rwaReportCatalog, String orderby, int offset, int pageSize){
		logger.debug(new StringBuilder("进入方法:queryRwaReportCatalogList,参数,rwaReportCatalog:").append(rwaReportCatalog).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
		// Rows come back exactly as the DAO returns them.
		List<RwaReportCatalog> list=rwaReportCatalogDao.queryRwaReportCatalogList(rwaReportCatalog, orderby, offset, pageSize);
		logger.debug(new StringBuilder("结束方法:queryRwaReportCatalogList,参数,rwaReportCatalog:").append(rwaReportCatalog).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
		return list;
	}

	/**
	 * 从数据库中查询符合条件的报表目录管理javaBean,并排序、分页、将查询后的数据封装到Page对象中
	 * @param rwaReportCatalog 查询条件
	 * @param orderby 排序的列名和排序顺序
	 * @param offset 起始行
	 * @param pageSize 当前页面最多显示多少条记录 
	 * @param user session中用户信息
	 * @return Page<RwaReportCatalog> 封装页面显示信息的对象
	 */
	@Override
	public Page<RwaReportCatalog> queryRwaReportCatalogPage(RwaReportCatalog rwaReportCatalog, String orderby, int offset, int pageSize, ISecurityUser user){
		logger.debug(new StringBuilder("进入方法:queryRwaReportCatalogPage,参数,rwaReportCatalog:").append(rwaReportCatalog).append(",orderby:").append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
		Page<RwaReportCatalog> page=rwaReportCatalogDao.queryRwaReportCatalogPage(rwaReportCatalog, orderby, offset, pageSize, user);
		// A null page, a null data list or an empty list is returned as is, so callers must handle
		// a null Page.
		if(page==null||page.getData()==null||page.getData().size()==0){
			return page;
		}
		// Each row passes through formateDateForEdit, which for this entity changes no field; the
		// same Page object is returned.
		for(RwaReportCatalog d:page.getData()){
			formateDateForEdit(d);
		}
		return page;
	}



	/**
	 * 从数据库中查询符合条件的报表目录管理javaBean数量
	 * @param rwaReportCatalog 查询条件
	 * @return int 满足条件的报表目录管理JavaBean数量
	 */
	@Override
	public int queryRwaReportCatalogListCount(RwaReportCatalog rwaReportCatalog){
		logger.debug(new StringBuilder("进入方法:queryRwaReportCatalogListCount,参数,rwaReportCatalog:").append(rwaReportCatalog).toString());
		logger.debug(new StringBuilder("结束方法:queryRwaReportCatalogListCount,参数,rwaReportCatalog:").append(rwaReportCatalog).toString());
		// Takes no offset or pageSize, so it counts every match for the condition, not just one
		// page.
		return rwaReportCatalogDao.queryRwaReportCatalogListCount(rwaReportCatalog);
	}

	/**
	 * 向数据库中保存报表目录管理javaBean
	 * @param rwaReportCatalog 要保存的PO
	 * @param userId 创建人ID
	 * @throws BusinessException 业务异常
	 */
	@Override
	public void saveRwaReportCatalog(RwaReportCatalog rwaReportCatalog,String userId) throws BusinessException{
		logger.debug(new StringBuilder("进入方法:saveRwaReportCatalog,参数,rwaReportCatalog:").append(rwaReportCatalog).append(",userId:").append(userId).toString());
		// A null record fails here, before an id is generated.
		if(rwaReportCatalog==null){
			throw new RuntimeException("记录为空");
		}
		// Any id already on the incoming object is replaced with a fresh UUID, so the caller
		// cannot choose the key.
		rwaReportCatalog.setId(UUIDUtils.getUUID());
		formateDate(rwaReportCatalog);
		// Rejects only a null record; name, parent and type are not checked, and a new entry's
		// parentId is not checked against the tree.
		checkRwaReportCatalog(rwaReportCatalog);
		//使用DAO保存进入数据库
		rwaReportCatalogDao.save(rwaReportCatalog);
		logger.debug(new StringBuilder("结束方法:saveRwaReportCatalog,参数,rwaReportCatalog:").append(rwaReportCatalog).append(",userId:").append(userId).toString());
	}
	/**
	 * Called by save and update before the check; it only logs and changes no field.
	 */
	private void formateDate(RwaReportCatalog rwaReportCatalog){
		logger.debug(new StringBuilder("进入方法:formateDate,参数,rwaReportCatalog:").append(rwaReportCatalog).toString());
		if(rwaReportCatalog==null){return;}
		logger.debug(new StringBuilder("结束方法:formateDate,参数,rwaReportCatalog:").append(rwaReportCatalog).toString());
	}
	/**
	 * Called on the read side by the page query and the edit lookup; it only logs and tolerates
	 * null.
	 */
	private void formateDateForEdit(RwaReportCatalog rwaReportCatalog){
		logger.debug(new StringBuilder("进入方法:formateDateForEdit,参数,rwaReportCatalog:").append(rwaReportCatalog).toString());
		if(rwaReportCatalog==null){
			logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,rwaReportCatalog:").append(rwaReportCatalog).toString());
			return;
			}
		logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,rwaReportCatalog:").append(rwaReportCatalog).toString());
	}
	
	/**
	 * Shared validation step for save and update; it throws BusinessException only when the entry
	 * is null.
	 */
	private void checkRwaReportCatalog(RwaReportCatalog rwaReportCatalog){
		logger.debug(new StringBuilder("进入方法:checkRwaReportCatalog,参数,rwaReportCatalog:").append(rwaReportCatalog).toString());
		if(rwaReportCatalog==null){
			throw new BusinessException("数据为空!");
		}
		logger.debug(new StringBuilder("结束方法:checkRwaReportCatalog,参数,rwaReportCatalog:").append(rwaReportCatalog).toString());
	}

	/**
	 * 修改报表目录管理对象
	 * @param rwaReportCatalog 要保存的PO
	 * @param user 当前用户
	 * @throws BusinessException 业务异常
	 */
	@Override
	public void updateRwaReportCatalog(RwaReportCatalog rwaReportCatalog,ISecurityUser user){
		logger.debug(new StringBuilder("进入方法:updateRwaReportCatalog,参数,rwaReportCatalog:").append(rwaReportCatalog).append(",user:").append(user).toString());
		// Null input is rejected before getId is called on it.
		if(rwaReportCatalog==null){
			throw new BusinessException("记录为空");
		}
		// The stored row is loaded and edited instead of the incoming object; a missing row stops
		// the update.
		RwaReportCatalog old=getRwaReportCatalogById(rwaReportCatalog.getId());
		if(old==null){
			throw new BusinessException(new StringBuilder("未找到要修改的记录,id:").append(rwaReportCatalog.getId()).toString());
		}
		// Cycle guard. Example: in a tree A→B→C with A as root, moving A under C gives
		// getParentList(C) = [A, B, C], which contains A, so the move is refused. Moving C under A
		// gives [A], which lacks C, so it passes.
		List<RwaReportCatalog> newParents=getParentList(rwaReportCatalog.getParentId());
		// A null parentId, or one naming no stored row, gives null and skips the guard; the entry
		// then takes that parentId as given.
		if(newParents!=null){
			for(RwaReportCatalog p:newParents){
				// Matching is by id string equality; ancestors with a null id are skipped.
				if(p.getId()!=null&&p.getId().equals(old.getId())){
					throw new BusinessException("上级目录不能是自身或其下级目录");
				}
			}
		}
		// Only name, parent and type come from the request; every other stored field keeps its
		// value.
		old.setCataName(rwaReportCatalog.getCataName());
		old.setParentId(rwaReportCatalog.getParentId());
		old.setCataType(rwaReportCatalog.getCataType());
		formateDate(old);
		checkRwaReportCatalog(old);
		// Saves the loaded row, which keeps its existing id.
		rwaReportCatalogDao.save(old);
		logger.debug(new StringBuilder("结束方法:updateRwaReportCatalog,参数,rwaReportCatalog:").append(rwaReportCatalog).append(",user:").append(user).toString());
	}

	/**
	 * 根据ID获取报表目录管理
	 * @param id 要查询的记录ID
	 * @return RwaReportCatalog
	 */
	@Override
	public RwaReportCatalog getRwaReportCatalogById(String id) {
		logger.debug(new StringBuilder("进入方法:getRwaReportCatalogById,参数,id:").append(id).toString());
		logger.debug(new StringBuilder("结束方法:getRwaReportCatalogById,参数,id:").append(id).toString());
		// Returns the DAO result unchanged, or null when nothing matches; update, the edit lookup
		// and getParentList all build on this call.
		return rwaReportCatalogDao.getRwaReportCatalogById(id);
	}
	
	/**
	 * 根据ID获取报表目录管理，日期格式化为可显示在页面
	 * @param id 要查询的记录ID
	 * @return RwaReportCatalog
	 */
	@Override
	public RwaReportCatalog getRwaReportCatalogForEidtById(String id) {
		logger.debug(new StringBuilder("进入方法:getRwaReportCatalogForEidtById,参数,id:").append(id).toString());
		// When no row matches, d is null, formateDateForEdit skips it, and null is returned.
		RwaReportCatalog d=getRwaReportCatalogById(id);
		formateDateForEdit(d);
		logger.debug(new StringBuilder("结束方法:getRwaReportCatalogForEidtById,参数,id:").append(id).toString());
		return d;
	}	
	
	/**
	 * 根据ID删除报表目录管理
	 * @param id 要删除的记录ID
	 */
	@Override
	public void delete(String id) {
		logger.debug(new StringBuilder("进入方法:delete,参数,id:").append(id).toString());
		logger.debug(new StringBuilder("结束方法:delete,参数,id:").append(id).toString());
		// Deletes by id through the DAO; entries whose parentId names this id are not touched by
		// this method.
		rwaReportCatalogDao.delete(id);
	}

	/** 报表目录父列表
	 * @param parentId 起始的父目录ID
	 * @return 从根目录到该目录的目录列表，父目录不存在时返回null
	 */
	@Override
	public List<RwaReportCatalog> getParentList(String parentId) {
		logger.debug(new StringBuilder("进入方法:getParentList,参数,parentId:").append(parentId).toString());
		// A root entry's null parentId is where the recursion stops.
		if(parentId==null){
			logger.debug(new StringBuilder("结束方法:getParentList,参数,parentId:").append(parentId).toString());
			return null;
		}
		// A parentId naming no stored row also ends the walk with null, which callers read as "no
		// ancestors".
		RwaReportCatalog t=getRwaReportCatalogById(parentId);
		if(t==null){
			logger.debug(new StringBuilder("结束方法:getParentList,参数,parentId:").append(parentId).toString());
			return null;
		}
		List<RwaReportCatalog> list=new ArrayList<RwaReportCatalog>();
		list.add(t);
		// Recursion depth equals the number of ancestors; the walk ends only while the stored
		// links hold no cycle, which the update guard maintains.
		List<RwaReportCatalog> subList=getParentList(t.getParentId());
		if(subList==null){
			logger.debug(new StringBuilder("结束方法:getParentList,参数,parentId:").append(parentId).toString());
			return list;
		}
		// Ancestors are put in front, so the list runs from the root to t; for example, with
		// parentId B and B under A, the result is [A, B].
		list.addAll(0, subList);
		logger.debug(new StringBuilder("结束方法:getParentList,参数,parentId:").append(parentId).toString());
		return list;
	}
}
