/*
 * Service layer for LcBlItem records that forwards list, page, count, save, update, lookup and
 * delete calls to LcBlItemDao, with debug logging. A save assigns a fresh UUID, then runs
 * formateDate and checkLcBlItem before the DAO save. An update loads the stored record by id,
 * copies the one editable field onto it and runs the same two steps. Page rows and edit reads pass
 * through formateDateForEdit.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.LcBlItemDao;
import com.jaltavik.pojo.LcBlItem;
import com.jaltavik.service.LcBlItemService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("lcBlItemService")
public class LcBlItemServiceImpl extends BaseServiceImpl implements LcBlItemService {
	private Logger logger = Logger.getLogger(LcBlItemServiceImpl.class);

	@Autowired
	private LcBlItemDao lcBlItemDao;

	@Autowired
	private UserDAO userDao;

	/**
	 * 查询LcBlItem 列表
	 */
	public List<LcBlItem> queryLcBlItemList(LcBlItem lcBlItem,String orderby,int offset,int pageSize){
		logger.debug("进入方法:queryLcBlItemList,参数,lcBlItem:"+lcBlItem+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		List<LcBlItem> list = this.lcBlItemDao.queryLcBlItemList(lcBlItem,orderby,offset,pageSize);
		logger.debug("结束方法:queryLcBlItemList,参数,lcBlItem:"+lcBlItem+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		return list;
	}

	/**
	 * 查询 LcBlItem 带分页
	 */
	public Page<LcBlItem> queryLcBlItemPage(LcBlItem lcBlItem,String orderby,int offset,int pageSize,ISecurityUser user){
		logger.debug("进入方法:queryLcBlItemPage,参数,lcBlItem:"+lcBlItem+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		Page<LcBlItem> page =  this.lcBlItemDao.queryLcBlItemPage(lcBlItem,orderby,offset,pageSize,user);
		/*--数据总数检查--*/
		if(page == null || page.getData() == null || page.getData().size() == 0){
			// A null page, or one with null or empty data, is returned as it came, skipping the
			// per-row pass.
			return page;
		}
		/*--数据转换--*/
		for(LcBlItem o : page.getData()){
			this.formateDateForEdit(o);
		}
		return page;
	}

	/**
	 * 查询 LcBlItem 数量
	 */
	public int queryLcBlItemListCount(LcBlItem lcBlItem){
		logger.debug("进入方法:queryLcBlItemListCount,参数,lcBlItem:"+lcBlItem);
		logger.debug("结束方法:queryLcBlItemListCount,参数,lcBlItem:"+lcBlItem);
		return this.lcBlItemDao.queryLcBlItemListCount(lcBlItem);
	}

	/**
	 * 保存 LcBlItem
	 */
	public void saveLcBlItem(LcBlItem lcBlItem,String userId) throws BusinessException{
		logger.debug("进入方法:saveLcBlItem,参数,lcBlItem:"+lcBlItem+",userId:"+userId);
		if(lcBlItem == null){
			// A null record fails with an unchecked RuntimeException before any id is set; userId
			// is only logged.
			throw new RuntimeException("记录为空");
		}
		// Any id the caller set is overwritten, so each saved record carries a fresh UUID.
		lcBlItem.setId(UUIDUtils.getUUID());
		this.formateDate(lcBlItem);
		this.checkLcBlItem(lcBlItem);
		this.lcBlItemDao.save(lcBlItem);
		logger.debug("结束方法:saveLcBlItem,参数,lcBlItem:"+lcBlItem+",userId:"+userId);
	}

	/**
	 * Runs before each save and update; apart from logging it changes no field and returns early
	 * on null.
	 */
	private void formateDate(LcBlItem lcBlItem){
		logger.debug("进入方法:formateDate,参数,lcBlItem:"+lcBlItem);
		if(lcBlItem == null){
			return;
		}
		logger.debug("结束方法:formateDate,参数,lcBlItem:"+lcBlItem);
	}

	/**
	 * Read-side pass for page rows and edit reads; it only logs and leaves the record, null
	 * included, as it was.
	 */
	private void formateDateForEdit(LcBlItem lcBlItem){
		logger.debug("进入方法:formateDateForEdit,参数,lcBlItem:"+lcBlItem);
		if(lcBlItem == null){
			logger.debug("结束方法:formateDateForEdit,参数,lcBlItem:"+lcBlItem);
			return;
		}
		logger.debug("结束方法:formateDateForEdit,参数,lcBlItem:"+lcBlItem);
	}

	/**
	 * A null record raises BusinessException; any non-null record passes.
	 */
	private void checkLcBlItem(LcBlItem lcBlItem){
		logger.debug("进入方法:checkLcBlItem,参数,lcBlItem:"+lcBlItem);
		if(lcBlItem == null){
			throw new BusinessException("数据为空!");
		}
		logger.debug("结束方法:checkLcBlItem,参数,lcBlItem:"+lcBlItem);
	}

	/**
	 * 更新 LcBlItem
	 */
	public void updateLcBlItem(LcBlItem lcBlItem,ISecurityUser user){
		logger.debug("进入方法:updateLcBlItem,参数,lcBlItem:"+lcBlItem+",user:"+user);
		if(lcBlItem == null){
			throw new BusinessException("记录为空");
		}
		/*---获取原记录----*/
		LcBlItem old = this.getLcBlItemById(lcBlItem.getId());
		// An id with no stored record ends the update here with a BusinessException naming that
		// id.
		if(old == null){
			throw new BusinessException("未找到要修改的记录,id:"+lcBlItem.getId());
		}
		/*--修改字段--*/
		old.setItemName(lcBlItem.getItemName());

		// Only itemName is taken from the input; every other stored field, id included, keeps its
		// loaded value, and the loaded object is what gets saved.
		this.formateDate(old);
		this.checkLcBlItem(old);
		this.lcBlItemDao.save(old);
		logger.debug("结束方法:updateLcBlItem,参数,lcBlItem:"+lcBlItem+",user:"+user);
	}

	public LcBlItem getLcBlItemById(String id){
		logger.debug("进入方法:getLcBlItemById,参数,id:"+id);
		logger.debug("结束方法:getLcBlItemById,参数,id:"+id);
		return this.lcBlItemDao.getLcBlItemById(id);
	}

	/**
	 * 获取LcBlItem 用于编辑
	 */
	public LcBlItem getLcBlItemForEidtById(String id){
		logger.debug("进入方法:getLcBlItemForEidtById,参数,id:"+id);
		// When no record matches, d is null, which formateDateForEdit accepts, so null is
		// returned.
		LcBlItem d =  this.getLcBlItemById(id);
		this.formateDateForEdit(d);
		logger.debug("结束方法:getLcBlItemForEidtById,参数,id:"+id);
		return d;
	}

	public void delete(String id){
		logger.debug("进入方法:delete,参数,id:"+id);
		logger.debug("结束方法:delete,参数,id:"+id);
		// Deletes by id with no existence check in this method.
		this.lcBlItemDao.delete(id);
	}

}
