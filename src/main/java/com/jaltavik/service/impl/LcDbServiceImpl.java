/*
 * Manages LcDb records through LcDbDao, using the same save, update, paged-read and edit-read
 * steps as the association service, and adds a bulk menu update. Updates copy only dbName and
 * dbStatus onto the stored record, so its other fields survive. updateLcDbMenu rewrites up to
 * three LcDb records from comma-separated strings through updateLcDb. It then clears every
 * LcDbBlItem association through LcDbBlItemService and saves one new association per usable entry
 * of blId.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.StringUtils;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.LcDbDao;
import com.jaltavik.pojo.LcDb;
import com.jaltavik.pojo.LcDbBlItem;
import com.jaltavik.service.LcBlItemService;
import com.jaltavik.service.LcDbBlItemService;
import com.jaltavik.service.LcDbService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("lcDbService")
public class LcDbServiceImpl extends BaseServiceImpl implements LcDbService {
	private Logger logger = Logger.getLogger(LcDbServiceImpl.class);
	@Autowired
	private LcDbDao lcDbDao;
	@Autowired
	private UserDAO userDao;

	@Autowired
	private LcBlItemService lcBlItemService;
	/**
	 * Used by updateLcDbMenu to clear and rebuild the item associations.
	 */
	@Autowired
	private LcDbBlItemService lcDbBlItemService;

	@Override
	public List<LcDb> queryLcDbList(LcDb lcDb, String orderby, int offset,
			int pageSize) {
		logger.debug("进入方法:queryLcDbList,参数,lcDb:" + lcDb + ",orderby:"
				+ orderby + ",offset:" + offset + ",pageSize:" + pageSize);
		List<LcDb> list = lcDbDao.queryLcDbList(lcDb, orderby, offset, pageSize);
		logger.debug("结束方法:queryLcDbList,参数,lcDb:" + lcDb + ",orderby:"
				+ orderby + ",offset:" + offset + ",pageSize:" + pageSize);
		return list;
	}

	/**
	 * A null page, a null data list or an empty page is returned unchanged. Otherwise every LcDb
	 * on the page goes in place through formateDateForEdit.
	 */
	@Override
	public Page<LcDb> queryLcDbPage(LcDb lcDb, String orderby, int offset,
			int pageSize, ISecurityUser user) {
		logger.debug("进入方法:queryLcDbPage,参数,lcDb:" + lcDb + ",orderby:" + orderby
				+ ",offset:" + offset + ",pageSize:" + pageSize);
		Page<LcDb> page = lcDbDao.queryLcDbPage(lcDb, orderby, offset,
				pageSize, user);
		if (page == null
				|| page.getData() == null
				|| (page != null && page.getData() != null && page.getData()
						.size() == 0)) {
			return page;
		}
		for (LcDb item : page.getData()) {
			formateDateForEdit(item);
		}
		return page;
	}

	@Override
	public int queryLcDbListCount(LcDb lcDb) {
		logger.debug("进入方法:queryLcDbListCount,参数,lcDb:" + lcDb);
		logger.debug("结束方法:queryLcDbListCount,参数,lcDb:" + lcDb);
		return lcDbDao.queryLcDbListCount(lcDb);
	}

	/**
	 * The id is always overwritten with a new UUID before formatting, validation and the DAO save.
	 * A null record throws a RuntimeException before checkLcDb is reached.
	 */
	@Override
	public void saveLcDb(LcDb lcDb, String userId) throws BusinessException {
		logger.debug("进入方法:saveLcDb,参数,lcDb:" + lcDb + ",userId:" + userId);
		if (lcDb == null) {
			throw new RuntimeException("记录为空");
		}
		lcDb.setId(UUIDUtils.getUUID());
		formateDate(lcDb);
		checkLcDb(lcDb);
		lcDbDao.save(lcDb);
		logger.debug("结束方法:saveLcDb,参数,lcDb:" + lcDb + ",userId:" + userId);
	}

	private void formateDate(LcDb lcDb) {
		logger.debug("进入方法:formateDate,参数,lcDb:" + lcDb);
		if (lcDb == null) {
			return;
		}
		logger.debug("结束方法:formateDate,参数,lcDb:" + lcDb);
	}

	private void formateDateForEdit(LcDb lcDb) {
		logger.debug("进入方法:formateDateForEdit,参数,lcDb:" + lcDb);
		if (lcDb == null) {
			logger.debug("结束方法:formateDateForEdit,参数,lcDb:" + lcDb);
			return;
		}
		logger.debug("结束方法:formateDateForEdit,参数,lcDb:" + lcDb);
	}

	private void checkLcDb(LcDb lcDb) {
		logger.debug("进入方法:checkLcDb,参数,lcDb:" + lcDb);
		if (lcDb == null) {
			throw new BusinessException("数据为空!");
		}
		logger.debug("结束方法:checkLcDb,参数,lcDb:" + lcDb);
	}

	/**
	 * Looks up the stored record by the input's id, copies dbName and dbStatus onto it and saves
	 * that loaded object. An unknown id raises a BusinessException naming the id, so callers must
	 * pass an id that already exists.
	 */
	@Override
	public void updateLcDb(LcDb lcDb, ISecurityUser user) {
		logger.debug("进入方法:updateLcDb,参数,lcDb:" + lcDb + ",user:" + user);
		if (lcDb == null) {
			throw new BusinessException("记录为空");
		}
		LcDb old = getLcDbById(lcDb.getId());
		if (old == null) {
			throw new BusinessException("未找到要修改的记录,id:" + lcDb.getId());
		}
		old.setDbName(lcDb.getDbName());
		old.setDbStatus(lcDb.getDbStatus());
		formateDate(old);
		checkLcDb(old);
		lcDbDao.save(old);
		logger.debug("结束方法:updateLcDb,参数,lcDb:" + lcDb + ",user:" + user);
	}

	@Override
	public LcDb getLcDbById(String id) {
		logger.debug("进入方法:getLcDbById,参数,id:" + id);
		logger.debug("结束方法:getLcDbById,参数,id:" + id);
		return lcDbDao.getLcDbById(id);
	}

	/**
	 * Returns the record after formateDateForEdit, or null when none is found.
	 */
	@Override
	public LcDb getLcDbForEidtById(String id) {
		logger.debug("进入方法:getLcDbForEidtById,参数,id:" + id);
		LcDb d = getLcDbById(id);
		formateDateForEdit(d);
		logger.debug("结束方法:getLcDbForEidtById,参数,id:" + id);
		return d;
	}

	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:" + id);
		logger.debug("结束方法:delete,参数,id:" + id);
		lcDbDao.delete(id);
	}

	@Override
	public List<LcDb> getAvail(){
		return lcDbDao.getAvail();
	}

	/**
	 * Each status string, when non-empty, is split on commas and its first three parts go in order
	 * to LcDb.getLcDb, then to updateLcDb. The resulting LcDb's id must match a stored record, or
	 * a BusinessException stops the method. For example, "a,b,c" gives the parts a, b and c, while
	 * "a,b" throws ArrayIndexOutOfBoundsException at index 2 before that record is updated.
	 */
	@Override
	public void updateLcDbMenu(String dbStatus_fyz,String dbStatus_fa,String dbStatus_sys,String[] blId,ISecurityUser user) throws Exception{
		if(!StringUtils.isEmpty(dbStatus_fyz)){
			String[] fyz = dbStatus_fyz.split(",");
            updateLcDb(LcDb.getLcDb(fyz[0],fyz[1],fyz[2]),user);
        }
        if(!StringUtils.isEmpty(dbStatus_fa)){
            String[] fa = dbStatus_fa.split(",");
            updateLcDb(LcDb.getLcDb(fa[0],fa[1],fa[2]),user);
        }
        if(!StringUtils.isEmpty(dbStatus_sys)){
            String[] sys = dbStatus_sys.split(",");
            updateLcDb(LcDb.getLcDb(sys[0],sys[1],sys[2]),user);
        }
        // replace all item associations with the submitted "dbId,itemId" pairs
        lcDbBlItemService.deleteAll();
        if(blId!=null){
        	for(int i=0;blId.length>i;i++){
        		// Empty entries are skipped. "d1,i9" saves one association from its two parts,
        		// "d1,i9,x" ignores the extra part, and "d1" has no comma and is skipped by the
        		// length check.
        		if(!StringUtils.isEmpty(blId[i])){
        			String[] bl = blId[i].split(",");
        			if(bl.length>=2){
						// The userId passed is an empty string. saveLcDbBlItem only writes it to
						// the debug log.
						lcDbBlItemService.saveLcDbBlItem(LcDbBlItem.getLcDbBlItem(bl[0],bl[1]),"");
					}
        		}
			}
		}
	}
}
