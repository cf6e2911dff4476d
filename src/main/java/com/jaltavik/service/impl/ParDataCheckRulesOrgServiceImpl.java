/*
 * Service for ParDataCheckRulesOrg records that passes list, page, count, save and delete work to
 * ParDataCheckRulesOrgDao, with debug logging around each call. Both write paths run formateDate,
 * then checkParDataCheckRulesOrg, then the DAO save. Create first stamps a new UUID, while update
 * merges the argument's fields into the already stored record. Records handed out for editing,
 * from the paged query and from getParDataCheckRulesOrgForEidtById, are run through
 * formateDateForEdit. Only the injected DAOs and the logger are shared across calls.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.ParDataCheckRulesOrgDao;
import com.jaltavik.pojo.ParDataCheckRulesOrg;
import com.jaltavik.service.ParDataCheckRulesOrgService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("parDataCheckRulesOrgService")
public class ParDataCheckRulesOrgServiceImpl extends BaseServiceImpl
		implements ParDataCheckRulesOrgService {
	private Logger logger = Logger.getLogger(ParDataCheckRulesOrgServiceImpl.class);
	@Autowired
	private ParDataCheckRulesOrgDao parDataCheckRulesOrgDao;
	@Autowired
	private UserDAO userDao;

	/**
	 * The DAO list is returned untouched; no formateDateForEdit pass is made here, unlike the
	 * paged query.
	 */
	public List<ParDataCheckRulesOrg> queryParDataCheckRulesOrgList(ParDataCheckRulesOrg parDataCheckRulesOrg, String orderby, int offset, int pageSize)
	{
		logger.debug("进入方法:queryParDataCheckRulesOrgList,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		List<ParDataCheckRulesOrg> list=parDataCheckRulesOrgDao.queryParDataCheckRulesOrgList(parDataCheckRulesOrg,orderby,offset,pageSize);
		logger.debug("结束方法:queryParDataCheckRulesOrgList,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		return list;
	}

	/**
	 * When the page has at least one record, formateDateForEdit runs on each one in place.
	 * Otherwise the DAO result, which may be null or hold a null or empty list, is returned as
	 * received.
	 */
	public Page<ParDataCheckRulesOrg> queryParDataCheckRulesOrgPage(ParDataCheckRulesOrg parDataCheckRulesOrg, String orderby, int offset, int pageSize, ISecurityUser user)
	{
		logger.debug("进入方法:queryParDataCheckRulesOrgPage,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		Page<ParDataCheckRulesOrg> page=parDataCheckRulesOrgDao.queryParDataCheckRulesOrgPage(parDataCheckRulesOrg,orderby,offset,pageSize,user);
		if(page!=null && page.getData()!=null && page.getData().size()!=0)
		{
			for(ParDataCheckRulesOrg d:page.getData())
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
	public int queryParDataCheckRulesOrgListCount(ParDataCheckRulesOrg parDataCheckRulesOrg)
	{
		logger.debug("进入方法:queryParDataCheckRulesOrgListCount,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg);
		int count=0;
		logger.debug("结束方法:queryParDataCheckRulesOrgListCount,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg);
		count=parDataCheckRulesOrgDao.queryParDataCheckRulesOrgListCount(parDataCheckRulesOrg);
		return count;
	}
	/**
	 * The incoming id is always overwritten with a new UUID, so every call adds a record even if
	 * the argument came from an existing one. A null argument throws a RuntimeException before any
	 * other step.
	 */
	public void saveParDataCheckRulesOrg(ParDataCheckRulesOrg parDataCheckRulesOrg, String userId) throws BusinessException 
			{
		logger.debug("进入方法:saveParDataCheckRulesOrg,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg+",userId:"+userId);
		if (parDataCheckRulesOrg == null)
			throw new RuntimeException("记录为空");
		parDataCheckRulesOrg.setId(UUIDUtils.getUUID());
		formateDate(parDataCheckRulesOrg);
		checkParDataCheckRulesOrg(parDataCheckRulesOrg);
		parDataCheckRulesOrgDao.save(parDataCheckRulesOrg);
		logger.debug("结束方法:saveParDataCheckRulesOrg,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg+",userId:"+userId);
	}
	private void formateDate(ParDataCheckRulesOrg parDataCheckRulesOrg)
	{
		logger.debug("进入方法:formateDate,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg);
		if(parDataCheckRulesOrg==null)
		{
			return ;
		}
		logger.debug("结束方法:formateDate,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg);
	}
	private void formateDateForEdit(ParDataCheckRulesOrg parDataCheckRulesOrg)
	{
		logger.debug("进入方法:formateDateForEdit,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg);
		if(parDataCheckRulesOrg==null)
		{
			logger.debug("结束方法:formateDateForEdit,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg);
			return ;
		}
		logger.debug("结束方法:formateDateForEdit,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg);
	}
	/**
	 * Used by both save and update. Because BusinessException is thrown with no throws clause, it
	 * is unchecked and propagates straight to the caller.
	 */
	private void checkParDataCheckRulesOrg(ParDataCheckRulesOrg parDataCheckRulesOrg) 
	{
		logger.debug("进入方法:checkParDataCheckRulesOrg,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg);
		if(parDataCheckRulesOrg==null)
		{
			throw new BusinessException("数据为空!");
		}
		logger.debug("结束方法:checkParDataCheckRulesOrg,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg);
	}
	/**
	 * Fetches the stored record for the argument's id, then copies nine fields from the argument
	 * onto it, with nulls passed to the setters as they are. The id and any field not in the list
	 * keep their stored values. For example, editing only inspLvl still resets chckRulNo and the
	 * other seven copied fields to whatever the argument holds.
	 */
	public void updateParDataCheckRulesOrg(ParDataCheckRulesOrg parDataCheckRulesOrg, ISecurityUser user)
	{
		logger.debug("进入方法:updateParDataCheckRulesOrg,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg+",user:"+user);
		if (parDataCheckRulesOrg == null)
		{
			throw new BusinessException("记录为空");
		}
		ParDataCheckRulesOrg old=getParDataCheckRulesOrgById(parDataCheckRulesOrg.getId());
		// If no stored record comes back, a BusinessException carrying the id is thrown and the
		// save below is skipped.
		if (old == null) {
			throw new BusinessException("未找到要修改的记录,id:"+parDataCheckRulesOrg.getId());
		}
		old.setChckRulNo(parDataCheckRulesOrg.getChckRulNo());
		old.setTabNmEng(parDataCheckRulesOrg.getTabNmEng());
		old.setTabNmChn(parDataCheckRulesOrg.getTabNmChn());
		old.setFieldNm(parDataCheckRulesOrg.getFieldNm());
		old.setFieldDesc(parDataCheckRulesOrg.getFieldDesc());
		old.setChckRulDesc(parDataCheckRulesOrg.getChckRulDesc());
		old.setChckRng(parDataCheckRulesOrg.getChckRng());
		old.setInspLvl(parDataCheckRulesOrg.getInspLvl());
		old.setWhthEabl(parDataCheckRulesOrg.getWhthEabl());
		formateDate(old);
		checkParDataCheckRulesOrg(old);
		// The stored instance is saved, so the caller's object stays unchanged.
		parDataCheckRulesOrgDao.save(old);
		logger.debug("结束方法:updateParDataCheckRulesOrg,参数,parDataCheckRulesOrg:"+parDataCheckRulesOrg+",user:"+user);
	}
	public ParDataCheckRulesOrg getParDataCheckRulesOrgById(String id)
	{
		logger.debug("进入方法:getParDataCheckRulesOrgById,参数,id:"+id);
		logger.debug("结束方法:getParDataCheckRulesOrgById,参数,id:"+id);
		return parDataCheckRulesOrgDao.getParDataCheckRulesOrgById(id);
	}
	/**
	 * Yields null when no record matches the id, since formateDateForEdit simply returns on null.
	 */
	public ParDataCheckRulesOrg getParDataCheckRulesOrgForEidtById(String id)
	{
		logger.debug("进入方法:getParDataCheckRulesOrgForEidtById,参数,id:"+id);
		ParDataCheckRulesOrg d=getParDataCheckRulesOrgById(id);
		formateDateForEdit(d);
		logger.debug("结束方法:getParDataCheckRulesOrgForEidtById,参数,id:"+id);
		return d;
	}
	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:"+id);
			logger.debug("结束方法:delete,参数,id:"+id);
			parDataCheckRulesOrgDao.delete(id);
	}
}
