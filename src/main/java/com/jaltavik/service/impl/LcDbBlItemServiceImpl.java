/*
 * Manages LcDbBlItem records, each pairing a dbId with an itemId, by handing storage to
 * LcDbBlItemDao and adding a few service rules around it. Saves assign a fresh UUID, while updates
 * load the stored record and copy just dbId and itemId onto it. Both then pass the record through
 * formateDate and checkLcDbBlItem before the DAO save. Paged and edit reads run records through
 * formateDateForEdit, and lookup by dbId attaches each referenced LcBlItem fetched from
 * LcBlItemDao.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.LcBlItemDao;
import com.jaltavik.dao.LcDbBlItemDao;
import com.jaltavik.pojo.LcBlItem;
import com.jaltavik.pojo.LcDbBlItem;
import com.jaltavik.service.LcDbBlItemService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("lcDbBlItemService")
public class LcDbBlItemServiceImpl extends BaseServiceImpl implements
		LcDbBlItemService {
	private Logger logger = Logger.getLogger(LcDbBlItemServiceImpl.class);
	@Autowired
	private LcDbBlItemDao lcDbBlItemDao;
	@Autowired
	private UserDAO userDao;

	/**
	 * Used only by getLcDbBlItemByDbId, to fetch the item each association points at.
	 */
	@Autowired
	private LcBlItemDao lcBlItemDao;

	@Override
	public List<LcDbBlItem> queryLcDbBlItemList(LcDbBlItem lcDbBlItem,
			String orderby, int offset, int pageSize) {
		logger.debug("进入方法:queryLcDbBlItemList,参数,lcDbBlItem:"
				+ lcDbBlItem + ",orderby:" + orderby + ",offset:" + offset
				+ ",pageSize:" + pageSize);
		List<LcDbBlItem> list = lcDbBlItemDao.queryLcDbBlItemList(lcDbBlItem,
				orderby, offset, pageSize);
		logger.debug("结束方法:queryLcDbBlItemList,参数,lcDbBlItem:" + lcDbBlItem
				+ ",orderby:" + orderby + ",offset:" + offset + ",pageSize:"
				+ pageSize);
		return list;
	}

	/**
	 * Returns the DAO page untouched when the page or its data list is null or empty. Otherwise
	 * each record is passed in place through formateDateForEdit, so the caller gets back the same
	 * Page object.
	 */
	@Override
	public Page<LcDbBlItem> queryLcDbBlItemPage(LcDbBlItem lcDbBlItem,
			String orderby, int offset, int pageSize, ISecurityUser user) {
		logger.debug("进入方法:queryLcDbBlItemPage,参数,lcDbBlItem:" + lcDbBlItem
				+ ",orderby:" + orderby + ",offset:" + offset + ",pageSize:"
				+ pageSize);
		Page<LcDbBlItem> page = lcDbBlItemDao.queryLcDbBlItemPage(lcDbBlItem,
				orderby, offset, pageSize, user);
		if (page == null
				|| page.getData() == null
				|| (page != null && page.getData() != null && page.getData()
						.size() == 0)) {
			return page;
		}
		for (LcDbBlItem item : page.getData()) {
			formateDateForEdit(item);
		}
		return page;
	}

	@Override
	public int queryLcDbBlItemListCount(LcDbBlItem lcDbBlItem) {
		logger.debug("进入方法:queryLcDbBlItemListCount,参数,lcDbBlItem:"
				+ lcDbBlItem);
		logger.debug("结束方法:queryLcDbBlItemListCount,参数,lcDbBlItem:"
				+ lcDbBlItem);
		return lcDbBlItemDao.queryLcDbBlItemListCount(lcDbBlItem);
	}

	/**
	 * Any id already on the input is replaced by a new UUID, so a caller-supplied id is never
	 * kept. formateDate runs before checkLcDbBlItem, so validation sees the formatted values. A
	 * null record fails before either step, with a RuntimeException rather than the
	 * BusinessException from checkLcDbBlItem.
	 */
	@Override
	public void saveLcDbBlItem(LcDbBlItem lcDbBlItem, String userId)
			throws BusinessException {
		logger.debug("进入方法:saveLcDbBlItem,参数,lcDbBlItem:" + lcDbBlItem
				+ ",userId:" + userId);
		if (lcDbBlItem == null) {
			throw new RuntimeException("记录为空");
		}
		lcDbBlItem.setId(UUIDUtils.getUUID());
		formateDate(lcDbBlItem);
		checkLcDbBlItem(lcDbBlItem);
		lcDbBlItemDao.save(lcDbBlItem);
		logger.debug("结束方法:saveLcDbBlItem,参数,lcDbBlItem:" + lcDbBlItem
				+ ",userId:" + userId);
	}

	private void formateDate(LcDbBlItem lcDbBlItem) {
		logger.debug("进入方法:formateDate,参数,lcDbBlItem:" + lcDbBlItem);
		if (lcDbBlItem == null) {
			return;
		}
		logger.debug("结束方法:formateDate,参数,lcDbBlItem:" + lcDbBlItem);
	}

	private void formateDateForEdit(LcDbBlItem lcDbBlItem) {
		logger.debug("进入方法:formateDateForEdit,参数,lcDbBlItem:" + lcDbBlItem);
		if (lcDbBlItem == null) {
			logger.debug("结束方法:formateDateForEdit,参数,lcDbBlItem:"
					+ lcDbBlItem);
			return;
		}
		logger.debug("结束方法:formateDateForEdit,参数,lcDbBlItem:" + lcDbBlItem);
	}

	/**
	 * Validation step shared by save and update. Here only a null record is rejected, with a
	 * BusinessException.
	 */
	private void checkLcDbBlItem(LcDbBlItem lcDbBlItem) {
		logger.debug("进入方法:checkLcDbBlItem,参数,lcDbBlItem:" + lcDbBlItem);
		if (lcDbBlItem == null) {
			throw new BusinessException("数据为空!");
		}
		logger.debug("结束方法:checkLcDbBlItem,参数,lcDbBlItem:" + lcDbBlItem);
	}

	/**
	 * Loads the stored record by the input's id and copies only dbId and itemId onto it, so the
	 * stored values of any other fields are kept. The loaded object, not the input, is what gets
	 * saved. An id with no stored record raises a BusinessException that names the id.
	 */
	@Override
	public void updateLcDbBlItem(LcDbBlItem lcDbBlItem, ISecurityUser user) {
		logger.debug("进入方法:updateLcDbBlItem,参数,lcDbBlItem:" + lcDbBlItem
				+ ",user:" + user);
		if (lcDbBlItem == null) {
			throw new BusinessException("记录为空");
		}
		LcDbBlItem old = getLcDbBlItemById(lcDbBlItem.getId());
		if (old == null) {
			throw new BusinessException("未找到要修改的记录,id:"
					+ lcDbBlItem.getId());
		}
		old.setDbId(lcDbBlItem.getDbId());
		old.setItemId(lcDbBlItem.getItemId());
		formateDate(old);
		checkLcDbBlItem(old);
		lcDbBlItemDao.save(old);
		logger.debug("结束方法:updateLcDbBlItem,参数,lcDbBlItem:" + lcDbBlItem
				+ ",user:" + user);
	}

	@Override
	public LcDbBlItem getLcDbBlItemById(String id) {
		logger.debug("进入方法:getLcDbBlItemById,参数,id:" + id);
		logger.debug("结束方法:getLcDbBlItemById,参数,id:" + id);
		return lcDbBlItemDao.getLcDbBlItemById(id);
	}

	/**
	 * Same lookup as getLcDbBlItemById, with the result passed through formateDateForEdit. A
	 * missing record comes back as null, because that method returns early on null.
	 */
	@Override
	public LcDbBlItem getLcDbBlItemForEidtById(String id) {
		logger.debug("进入方法:getLcDbBlItemForEidtById,参数,id:" + id);
		LcDbBlItem d = getLcDbBlItemById(id);
		formateDateForEdit(d);
		logger.debug("结束方法:getLcDbBlItemForEidtById,参数,id:" + id);
		return d;
	}

	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:" + id);
		logger.debug("结束方法:delete,参数,id:" + id);
		lcDbBlItemDao.delete(id);
	}

	@Override
	public void deleteAll(){
		logger.debug("进入方法:deleteAll");
		logger.debug("结束方法:deleteAll");
		lcDbBlItemDao.deleteAll();
	}

	/**
	 * A null or empty DAO result is returned as is. Otherwise each association triggers one item
	 * lookup by its itemId, so a list of 5 costs 5 extra DAO calls. Each item is set in place on
	 * the returned objects.
	 */
	@Override
	public List<LcDbBlItem> getLcDbBlItemByDbId(String dbId){
		List<LcDbBlItem> r = lcDbBlItemDao.getLcDbBlItemByDbId(dbId);
		if(r == null ||r.size()==0){
			return r;
		}
		// attach the referenced item to each association
		for(LcDbBlItem di : r){
			LcBlItem i = lcBlItemDao.getLcBlItemById(di.getItemId());
			di.setItem(i);
		}
		return r;
	}
}
