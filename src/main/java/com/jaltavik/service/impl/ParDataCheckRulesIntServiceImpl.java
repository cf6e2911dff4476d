/*
 * Service for ParDataCheckRulesInt records that delegates queries, saves and deletes to
 * ParDataCheckRulesIntDao and logs each call at debug level. Writes go through formateDate, then
 * checkParDataCheckRulesInt, then the DAO save. Create assigns a new id first, while update copies
 * fields onto the stored record. Records returned for editing, from the paged query or from
 * getParDataCheckRulesIntForEidtById, pass through formateDateForEdit first. Nothing is kept
 * between calls except the injected DAOs and the logger.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.ParDataCheckRulesIntDao;
import com.jaltavik.pojo.ParDataCheckRulesInt;
import com.jaltavik.service.ParDataCheckRulesIntService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("parDataCheckRulesIntService")
public class ParDataCheckRulesIntServiceImpl extends BaseServiceImpl
		implements ParDataCheckRulesIntService {
	private Logger logger = Logger.getLogger(ParDataCheckRulesIntServiceImpl.class);
	@Autowired
	private ParDataCheckRulesIntDao parDataCheckRulesIntDao;
	@Autowired
	private UserDAO userDao;

	/**
	 * Returns the DAO list as it comes; unlike the paged query, records here are not passed
	 * through formateDateForEdit.
	 */
	public List<ParDataCheckRulesInt> queryParDataCheckRulesIntList(ParDataCheckRulesInt parDataCheckRulesInt, String orderby, int offset, int pageSize)
	{
		logger.debug("进入方法:queryParDataCheckRulesIntList,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		List<ParDataCheckRulesInt> list=parDataCheckRulesIntDao.queryParDataCheckRulesIntList(parDataCheckRulesInt,orderby,offset,pageSize);
		logger.debug("结束方法:queryParDataCheckRulesIntList,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		return list;
	}

	/**
	 * Each record of a non-empty page is passed through formateDateForEdit in place. A null page,
	 * a null data list or an empty list is returned exactly as the DAO gave it, so callers must
	 * allow a null result.
	 */
	public Page<ParDataCheckRulesInt> queryParDataCheckRulesIntPage(ParDataCheckRulesInt parDataCheckRulesInt, String orderby, int offset, int pageSize, ISecurityUser user)
	{
		logger.debug("进入方法:queryParDataCheckRulesIntPage,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		Page<ParDataCheckRulesInt> page=parDataCheckRulesIntDao.queryParDataCheckRulesIntPage(parDataCheckRulesInt,orderby,offset,pageSize,user);
		if(page!=null && page.getData()!=null && page.getData().size()!=0)
		{
			for(ParDataCheckRulesInt d:page.getData())
			{
				formateDateForEdit(d);
			}
		}
		else
		{
			return page;
		}
		return page;
	}
	public int queryParDataCheckRulesIntListCount(ParDataCheckRulesInt parDataCheckRulesInt)
	{
		logger.debug("进入方法:queryParDataCheckRulesIntListCount,参数,parDataCheckRulesInt:"+parDataCheckRulesInt);
		int count=0;
		logger.debug("结束方法:queryParDataCheckRulesIntListCount,参数,parDataCheckRulesInt:"+parDataCheckRulesInt);
		count=parDataCheckRulesIntDao.queryParDataCheckRulesIntListCount(parDataCheckRulesInt);
		return count;
	}
	/**
	 * Any id already on the argument is replaced by a fresh UUID, so each call creates a new
	 * record rather than updating one. A null argument fails with a RuntimeException before the id
	 * is set.
	 */
	public void saveParDataCheckRulesInt(ParDataCheckRulesInt parDataCheckRulesInt, String userId) throws BusinessException 
			{
		logger.debug("进入方法:saveParDataCheckRulesInt,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",userId:"+userId);
		if (parDataCheckRulesInt == null)
			throw new RuntimeException("记录为空");
		parDataCheckRulesInt.setId(UUIDUtils.getUUID());
		formateDate(parDataCheckRulesInt);
		checkParDataCheckRulesInt(parDataCheckRulesInt);
		parDataCheckRulesIntDao.save(parDataCheckRulesInt);
		logger.debug("结束方法:saveParDataCheckRulesInt,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",userId:"+userId);
	}
	private void formateDate(ParDataCheckRulesInt parDataCheckRulesInt)
	{
		logger.debug("进入方法:formateDate,参数,parDataCheckRulesInt:"+parDataCheckRulesInt);
		if(parDataCheckRulesInt==null)
		{
			return ;
		}
		logger.debug("结束方法:formateDate,参数,parDataCheckRulesInt:"+parDataCheckRulesInt);
	}
	private void formateDateForEdit(ParDataCheckRulesInt parDataCheckRulesInt)
	{
		logger.debug("进入方法:formateDateForEdit,参数,parDataCheckRulesInt:"+parDataCheckRulesInt);
		if(parDataCheckRulesInt==null)
		{
			logger.debug("结束方法:formateDateForEdit,参数,parDataCheckRulesInt:"+parDataCheckRulesInt);
			return ;
		}
		logger.debug("结束方法:formateDateForEdit,参数,parDataCheckRulesInt:"+parDataCheckRulesInt);
	}
	/**
	 * Shared by save and update. BusinessException is thrown here without a throws clause, so it
	 * is unchecked and reaches the caller of those methods.
	 */
	private void checkParDataCheckRulesInt(ParDataCheckRulesInt parDataCheckRulesInt) 
	{
		logger.debug("进入方法:checkParDataCheckRulesInt,参数,parDataCheckRulesInt:"+parDataCheckRulesInt);
		if(parDataCheckRulesInt==null)
		{
			throw new BusinessException("数据为空!");
		}
		logger.debug("结束方法:checkParDataCheckRulesInt,参数,parDataCheckRulesInt:"+parDataCheckRulesInt);
	}
	/**
	 * Loads the stored record by the argument's id and copies nine fields onto it, passing each
	 * value, null included, to the setter unchanged. Fields outside that list, the id included,
	 * keep their stored values. For example, an argument meant to change only whthEabl still
	 * rewrites the other eight copied fields from the argument.
	 */
	public void updateParDataCheckRulesInt(ParDataCheckRulesInt parDataCheckRulesInt, ISecurityUser user)
	{
		logger.debug("进入方法:updateParDataCheckRulesInt,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",user:"+user);
		if (parDataCheckRulesInt == null)
		{
			throw new BusinessException("记录为空");
		}
		ParDataCheckRulesInt old=getParDataCheckRulesIntById(parDataCheckRulesInt.getId());
		// A null lookup result stops the update with a BusinessException naming the id, and
		// nothing is saved.
		if (old == null) {
			throw new BusinessException("未找到要修改的记录,id:"+parDataCheckRulesInt.getId());
		}
		old.setChckRulNo(parDataCheckRulesInt.getChckRulNo());
		old.setTabNmEng(parDataCheckRulesInt.getTabNmEng());
		old.setTabNmChn(parDataCheckRulesInt.getTabNmChn());
		old.setFieldNm(parDataCheckRulesInt.getFieldNm());
		old.setFieldDesc(parDataCheckRulesInt.getFieldDesc());
		old.setChckRulDesc(parDataCheckRulesInt.getChckRulDesc());
		old.setChckRng(parDataCheckRulesInt.getChckRng());
		old.setInspLvl(parDataCheckRulesInt.getInspLvl());
		old.setWhthEabl(parDataCheckRulesInt.getWhthEabl());
		formateDate(old);
		checkParDataCheckRulesInt(old);
		// The stored instance is what gets saved, so the argument object itself is never modified.
		parDataCheckRulesIntDao.save(old);
		logger.debug("结束方法:updateParDataCheckRulesInt,参数,parDataCheckRulesInt:"+parDataCheckRulesInt+",user:"+user);
	}
	public ParDataCheckRulesInt getParDataCheckRulesIntById(String id)
	{
		logger.debug("进入方法:getParDataCheckRulesIntById,参数,id:"+id);
		logger.debug("结束方法:getParDataCheckRulesIntById,参数,id:"+id);
		return parDataCheckRulesIntDao.getParDataCheckRulesIntById(id);
	}
	/**
	 * Returns null when the lookup finds nothing, since formateDateForEdit returns early on null.
	 */
	public ParDataCheckRulesInt getParDataCheckRulesIntForEidtById(String id)
	{
		logger.debug("进入方法:getParDataCheckRulesIntForEidtById,参数,id:"+id);
		ParDataCheckRulesInt d=getParDataCheckRulesIntById(id);
		formateDateForEdit(d);
		logger.debug("结束方法:getParDataCheckRulesIntForEidtById,参数,id:"+id);
		return d;
	}
	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:"+id);
			logger.debug("结束方法:delete,参数,id:"+id);
			parDataCheckRulesIntDao.delete(id);
	}
}
