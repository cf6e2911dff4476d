/*
 * Service layer for LcBl case records that forwards queries, saves, updates, deletes and
 * review-status changes to LcBlDao. saveNewBl builds a case with a timestamp-based code and name,
 * creation date, time and user, and the initial review status. It then hands the case to saveLcBl,
 * which assigns a UUID, runs formateDate and checkLcBl and saves it. Updates load the stored
 * record by id and copy the editable fields onto it before the same checks. updateShStatus sends
 * the status change straight to the DAO.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.constants.BlShStatusEnum;
import com.jaltavik.dao.LcBlDao;
import com.jaltavik.pojo.LcBl;
import com.jaltavik.service.LcBlService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("lcBlService")
public class LcBlServiceImpl extends BaseServiceImpl implements LcBlService {
	private Logger logger = Logger.getLogger(LcBlServiceImpl.class);

	@Autowired
	private LcBlDao lcBlDao;

	@Autowired
	private UserDAO userDao;

	/**
	 * 查询LcBl 列表
	 */
	public List<LcBl> queryLcBlList(LcBl lcBl,String orderby,int offset,int pageSize){
		logger.debug("进入方法:queryLcBlList,参数,lcBl:"+lcBl+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		List<LcBl> list = this.lcBlDao.queryLcBlList(lcBl,orderby,offset,pageSize);
		logger.debug("结束方法:queryLcBlList,参数,lcBl:"+lcBl+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		return list;
	}

	/**
	 * 查询 LcBl 带分页
	 */
	public Page<LcBl> queryLcBlPage(LcBl lcBl,String orderby,int offset,int pageSize,ISecurityUser user){
		logger.debug("进入方法:queryLcBlPage,参数,lcBl:"+lcBl+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		Page<LcBl> page =  this.lcBlDao.queryLcBlPage(lcBl,orderby,offset,pageSize,user);
		/*--数据总数检查--*/
		if(page == null || page.getData() == null || page.getData().size() == 0){
			return page;
		}
		/*--数据转换--*/
		for(LcBl o : page.getData()){
			// Each row gets the same edit-time pass as getLcBlForEidtById, which only logs and
			// changes no field.
			this.formateDateForEdit(o);
		}
		return page;
	}

	/**
	 * 查询 LcBl 数量
	 */
	public int queryLcBlListCount(LcBl lcBl){
		logger.debug("进入方法:queryLcBlListCount,参数,lcBl:"+lcBl);
		logger.debug("结束方法:queryLcBlListCount,参数,lcBl:"+lcBl);
		return this.lcBlDao.queryLcBlListCount(lcBl);
	}

	/**
	 * 保存 LcBl
	 */
	public void saveLcBl(LcBl lcBl,String userId) throws BusinessException{
		logger.debug("进入方法:saveLcBl,参数,lcBl:"+lcBl+",userId:"+userId);
		if(lcBl == null){
			// Null input fails with an unchecked RuntimeException before an id is set; userId is
			// only logged.
			throw new RuntimeException("记录为空");
		}
		// The id is always replaced, which lets saveNewBl return a case that already carries its
		// new UUID.
		lcBl.setId(UUIDUtils.getUUID());
		this.formateDate(lcBl);
		this.checkLcBl(lcBl);
		this.lcBlDao.save(lcBl);
		logger.debug("结束方法:saveLcBl,参数,lcBl:"+lcBl+",userId:"+userId);
	}

	/**
	 * Runs before each save and update; besides logging it changes nothing and returns early on
	 * null.
	 */
	private void formateDate(LcBl lcBl){
		logger.debug("进入方法:formateDate,参数,lcBl:"+lcBl);
		if(lcBl == null){
			return;
		}
		logger.debug("结束方法:formateDate,参数,lcBl:"+lcBl);
	}

	private void formateDateForEdit(LcBl lcBl){
		logger.debug("进入方法:formateDateForEdit,参数,lcBl:"+lcBl);
		if(lcBl == null){
			logger.debug("结束方法:formateDateForEdit,参数,lcBl:"+lcBl);
			return;
		}
		logger.debug("结束方法:formateDateForEdit,参数,lcBl:"+lcBl);
	}

	private void checkLcBl(LcBl lcBl){
		logger.debug("进入方法:checkLcBl,参数,lcBl:"+lcBl);
		if(lcBl == null){
			throw new BusinessException("数据为空!");
		}
		logger.debug("结束方法:checkLcBl,参数,lcBl:"+lcBl);
	}

	/**
	 * 更新 LcBl
	 */
	public void updateLcBl(LcBl lcBl,ISecurityUser user){
		logger.debug("进入方法:updateLcBl,参数,lcBl:"+lcBl+",user:"+user);
		if(lcBl == null){
			throw new BusinessException("记录为空");
		}
		/*---获取原记录----*/
		LcBl old = this.getLcBlById(lcBl.getId());
		// An id with no stored record ends the update with a BusinessException naming that id.
		if(old == null){
			throw new BusinessException("未找到要修改的记录,id:"+lcBl.getId());
		}
		/*--修改字段--*/
		old.setDbId(lcBl.getDbId());
		// Together with dbId, the code, name and four review fields are copied from the input; the
		// stored creation date, time and user are not overwritten.
		old.setBlCode(lcBl.getBlCode());
		old.setBlName(lcBl.getBlName());
		old.setShStatus(lcBl.getShStatus());
		old.setShUser(lcBl.getShUser());
		old.setShDate(lcBl.getShDate());
		old.setShTime(lcBl.getShTime());

		this.formateDate(old);
		this.checkLcBl(old);
		this.lcBlDao.save(old);
		logger.debug("结束方法:updateLcBl,参数,lcBl:"+lcBl+",user:"+user);
	}

	public LcBl getLcBlById(String id){
		logger.debug("进入方法:getLcBlById,参数,id:"+id);
		logger.debug("结束方法:getLcBlById,参数,id:"+id);
		return this.lcBlDao.getLcBlById(id);
	}

	/**
	 * 获取LcBl 用于编辑
	 */
	public LcBl getLcBlForEidtById(String id){
		logger.debug("进入方法:getLcBlForEidtById,参数,id:"+id);
		LcBl d =  this.getLcBlById(id);
		// A missing record leaves d null, which formateDateForEdit accepts, so null is returned.
		this.formateDateForEdit(d);
		logger.debug("结束方法:getLcBlForEidtById,参数,id:"+id);
		return d;
	}

	public void delete(String id){
		logger.debug("进入方法:delete,参数,id:"+id);
		logger.debug("结束方法:delete,参数,id:"+id);
		this.lcBlDao.delete(id);
	}

	/**
	 * 获取用户的病例
	 */
	@Override
	public List<LcBl> getLcBlByUser(String userId) {
		List<LcBl> list = this.lcBlDao.getLcBlByUser(userId);
		return list;
	}

	@Override
	public LcBl saveNewBl(String dbId, ISecurityUser currentUser) {
		LcBl bl = new LcBl();
		// One timestamp string feeds both code and name: for a timestamp T, blCode is "FABL"+T and
		// blName is "病例"+T.
		String code = DateUtil.getYyyyMMddHHmmssSSSS();
		bl.setBlCode("FABL"+code);
		bl.setBlName("病例"+code);
		bl.setCreateDate(DateUtil.getYyyyMMdd());
		bl.setCreateTime(DateUtil.getHHmmss());
		// currentUser must be non-null; its id serves as creator here and as the userId passed to
		// saveLcBl.
		bl.setCreateUser(currentUser.getId());
		bl.setDbId(dbId);
		bl.setShStatus(BlShStatusEnum.INIT.getValue());
		// saveLcBl sets the UUID on this same object, so the returned bl carries the stored id.
		this.saveLcBl(bl, currentUser.getId());
		return bl;
	}

	/**
	 * 获取待审核的病例
	 */
	@Override
	public List<LcBl> getShList(String userId) {
		List<LcBl> list = this.lcBlDao.getShList(userId);
		return list;
	}

	/**
	 * 更新病例审核状态
	 */
	@Override
	public void updateShStatus(String userId, String blId, String value) {
		// Unlike updateLcBl, this writes through the DAO with no record lookup, null check or
		// formateDate/checkLcBl pass.
		this.lcBlDao.updateShStatus(userId,blId,value);
	}

}
