/*
 * Service for ParCheckacctRange records that hands queries, counts, lookups, saves and deletes to
 * ParCheckacctRangeDao and adds date conversion around them. Writes pass the start date and
 * termination date through DateUtil.toYyyyMMdd before the null check and save. Page queries and
 * the edit lookup pass the same two fields back through DateUtil.yyyyMMddToYyyy_MM_dd, so the
 * stored form and the form shown for editing differ. Create assigns a fresh UUID id, while update
 * copies editable fields onto the loaded row and saves that row.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.ParCheckacctRangeDao;
import com.jaltavik.pojo.ParCheckacctRange;
import com.jaltavik.service.ParCheckacctRangeService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 说明：稽核科目范围信息表
 * @ClassName: ParCheckacctRangeServiceImpl
 * @Package com.jaltavik.service.impl
 */
@Service("parCheckacctRangeService")
public class ParCheckacctRangeServiceImpl extends BaseServiceImpl implements ParCheckacctRangeService {
	//日志对象
	private Logger logger=Logger.getLogger(ParCheckacctRangeServiceImpl.class);
	/**
	 * Injected by Spring; every query, lookup, save and delete in this class goes through this
	 * DAO.
	 */
	@Autowired
	private ParCheckacctRangeDao parCheckacctRangeDao;
	@Autowired
	private UserDAO userDao;

	/**
	 * Returns the DAO's list unchanged, so its start and termination dates stay in stored form,
	 * unlike the page query below.
	 */
	public List<ParCheckacctRange> queryParCheckacctRangeList(
			ParCheckacctRange parCheckacctRange,String orderby,int offset,int pageSize) {
		logger.debug("进入方法:queryParCheckacctRangeList,参数,parCheckacctRange:"+parCheckacctRange+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		List<ParCheckacctRange> list = parCheckacctRangeDao.queryParCheckacctRangeList(parCheckacctRange,orderby,offset,pageSize);
		logger.debug("结束方法:queryParCheckacctRangeList,参数,parCheckacctRange:"+parCheckacctRange+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		return list;
	}

	/**
	 * Fetches one page through the DAO, passing the user along, then converts each row's dates in
	 * place to the edit form. A null page, null data or an empty data list is returned as is, with
	 * no conversion.
	 */
	public Page<ParCheckacctRange> queryParCheckacctRangePage(ParCheckacctRange parCheckacctRange,String orderby,int offset,int pageSize, ISecurityUser user) {
		logger.debug("进入方法:queryParCheckacctRangePage,参数,parCheckacctRange:"+parCheckacctRange+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		Page<ParCheckacctRange> page = parCheckacctRangeDao.queryParCheckacctRangePage(parCheckacctRange,orderby,offset,pageSize, user);
		if(page != null && page.getData() != null && page.getData().size() != 0){
			for(ParCheckacctRange d : page.getData()){
				formateDateForEdit(d);

       		}
		}
		
		return page;
	}

	public int queryParCheckacctRangeListCount(
			ParCheckacctRange parCheckacctRange) {
		logger.debug("进入方法:queryParCheckacctRangeListCount,参数,parCheckacctRange:"+parCheckacctRange);
		logger.debug("结束方法:queryParCheckacctRangeListCount,参数,parCheckacctRange:"+parCheckacctRange);
		return parCheckacctRangeDao.queryParCheckacctRangeListCount(parCheckacctRange);
	}

	/**
	 * Creates a record: any id already on the input is overwritten with a new UUID, dates are
	 * converted to the stored form, then the null check runs and the DAO saves it. A null record
	 * fails with a RuntimeException before any of this; userId is only logged.
	 */
	public void saveParCheckacctRange(ParCheckacctRange parCheckacctRange,String userId) throws BusinessException {
		logger.debug("进入方法:saveParCheckacctRange,参数,parCheckacctRange:"+parCheckacctRange+",userId:"+userId);
		if(parCheckacctRange == null){
			throw new RuntimeException("记录为空");
		}
		parCheckacctRange.setId(UUIDUtils.getUUID());
		//日期格式化
		formateDate(parCheckacctRange);
		checkParCheckacctRange(parCheckacctRange);
		parCheckacctRangeDao.save(parCheckacctRange);
		logger.debug("结束方法:saveParCheckacctRange,参数,parCheckacctRange:"+parCheckacctRange+",userId:"+userId);

	}
		/**
	 * 方法说明：格式化日期
	 * @param parCheckacctRange
	 * @Return void
	 */
	private void formateDate(ParCheckacctRange parCheckacctRange) {
		logger.debug("进入方法:formateDate,参数,parCheckacctRange:"+parCheckacctRange);
		//为空的话不执行
		if(parCheckacctRange==null){
			return;
		}
		// Both date fields are rewritten in place on the passed object, since the method returns
		// nothing; save and update rely on this mutation before they call the DAO.
		parCheckacctRange.setStartDt(DateUtil.toYyyyMMdd(parCheckacctRange.getStartDt()));
		parCheckacctRange.setDtTrmn(DateUtil.toYyyyMMdd(parCheckacctRange.getDtTrmn()));
		logger.debug("结束方法:formateDate,参数,parCheckacctRange:"+parCheckacctRange);
	}	

	/**
	 * 方法说明：格式化日期
	 * @param parCheckacctRange
	 * @Return void
	 */
	private void formateDateForEdit(ParCheckacctRange parCheckacctRange) {
		logger.debug("进入方法:formateDateForEdit,参数,parCheckacctRange:"+parCheckacctRange);
		//为空的话不执行
		if(parCheckacctRange==null){
			logger.debug("结束方法:formateDateForEdit,参数,parCheckacctRange:"+parCheckacctRange);
			return;
		}
		// Reverse step of formateDate, rewriting both dates in place for display or editing. A
		// null record, as getParCheckacctRangeForEidtById passes on when its lookup returns null,
		// is skipped.
		parCheckacctRange.setStartDt(DateUtil.yyyyMMddToYyyy_MM_dd(parCheckacctRange.getStartDt()));
		parCheckacctRange.setDtTrmn(DateUtil.yyyyMMddToYyyy_MM_dd(parCheckacctRange.getDtTrmn()));

		logger.debug("结束方法:formateDateForEdit,参数,parCheckacctRange:"+parCheckacctRange);
	}	
	
		/**
	 * 方法说明：检测稽核科目范围信息表是否合法
	 * @param parCheckacctRange
	 * @Return void
	 */
	private void checkParCheckacctRange(ParCheckacctRange parCheckacctRange) {
		logger.debug("进入方法:checkParCheckacctRange,参数,parCheckacctRange:"+parCheckacctRange);
		// Non-null is the only rule checked here; field values themselves are not validated.
		if (parCheckacctRange == null) {
			throw new BusinessException("数据为空!");
		}
		logger.debug("结束方法:checkParCheckacctRange,参数,parCheckacctRange:"+parCheckacctRange);
	}

	/**
	 * Loads the existing row by the incoming id and copies the editable fields onto it, so
	 * anything not copied, such as the id, keeps its stored value. Fails with BusinessException
	 * when the input is null or no row has that id; the user is only logged.
	 */
	public void updateParCheckacctRange(ParCheckacctRange parCheckacctRange,ISecurityUser user) {
		logger.debug("进入方法:updateParCheckacctRange,参数,parCheckacctRange:"+parCheckacctRange+",user:"+user);
		if(parCheckacctRange == null){
			throw new BusinessException("记录为空");
		}
		ParCheckacctRange old = getParCheckacctRangeById(parCheckacctRange.getId());
		if(old == null){
			throw new BusinessException("未找到要修改的记录,id:"+parCheckacctRange.getId());
		}

		//给old中属性赋值

			
		old.setAcctNo(parCheckacctRange.getAcctNo());
			
		
		old.setSubjNm(parCheckacctRange.getSubjNm());
			
		
		old.setSubjLvl(parCheckacctRange.getSubjLvl());
			
		
		old.setOutMark(parCheckacctRange.getOutMark());
			
		
		old.setRmrk(parCheckacctRange.getRmrk());
			
		
		// Dates are copied as received; formateDate(old) below converts them to the stored form
		// before the save.
		old.setStartDt(parCheckacctRange.getStartDt());
			
		
		old.setDtTrmn(parCheckacctRange.getDtTrmn());
			
		
		formateDate(old);
		checkParCheckacctRange(old);
		//保存
		parCheckacctRangeDao.save(old);
		logger.debug("结束方法:updateParCheckacctRange,参数,parCheckacctRange:"+parCheckacctRange+",user:"+user);
	}

	/**
	 * Plain lookup with dates left in stored form; updateParCheckacctRange uses it to load the row
	 * it modifies.
	 */
	public ParCheckacctRange getParCheckacctRangeById(String id) {
		logger.debug("进入方法:getParCheckacctRangeById,参数,id:"+id);
		logger.debug("结束方法:getParCheckacctRangeById,参数,id:"+id);
		return parCheckacctRangeDao.getParCheckacctRangeById(id);
	}

	/**
	 * Same lookup, then both dates are converted to the edit form on the returned object; a null
	 * result is returned as null.
	 */
	public ParCheckacctRange getParCheckacctRangeForEidtById(String id) {
		logger.debug("进入方法:getParCheckacctRangeForEidtById,参数,id:"+id);
		ParCheckacctRange d = getParCheckacctRangeById(id);
		formateDateForEdit(d);
		logger.debug("结束方法:getParCheckacctRangeForEidtById,参数,id:"+id);
		return d;
	}

	/**
	 * Deletes by id through the DAO without first checking that the row exists.
	 */
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:"+id);
		logger.debug("结束方法:delete,参数,id:"+id);
		parCheckacctRangeDao.delete(id);
	}

}
