/*
 * Maintains exposure-to-business-line split records (ParExposuresourceDivide) by delegating
 * storage to ParExposuresourceDivideDao and converting the two date fields on the way in and out.
 * On insert and update, startDt and dtTrmn are converted with DateUtil.toYyyyMMdd immediately
 * before the DAO save. On the paged query and the edit lookup they are converted back with
 * DateUtil.yyyyMMddToYyyy_MM_dd. The plain list, count and by-id lookup leave DAO results
 * untouched. An update never saves the caller's object: it reloads the row by id, overwrites the
 * editable fields, converts dates and saves the reloaded instance.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.ParExposuresourceDivideDao;
import com.jaltavik.pojo.ParExposuresourceDivide;
import com.jaltavik.service.ParExposuresourceDivideService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *  敞口数据业务线划分 Service接口实现
 */

@Service("parExposuresourceDivideService")


public class ParExposuresourceDivideServiceImpl extends BaseServiceImpl implements ParExposuresourceDivideService{
		
	/**
	 * Debug-only tracing; each method logs an entry line and an exit line built from its
	 * arguments' toString output.
	 */
	private  Logger logger = Logger.getLogger(ParExposuresourceDivideServiceImpl.class);
	/**
	 * Sole data access path for this service: queries, counts, saves and deletes all go through
	 * it.
	 */
	@Autowired
	private ParExposuresourceDivideDao  parExposuresourceDivideDao;
	@Autowired
	private UserDAO userDao;
	

	/**
	 * Delegates filter, orderby, offset and pageSize unchanged to the DAO; the returned entities
	 * keep their stored date form because no conversion runs here.
	 */
	@Override
	public List<ParExposuresourceDivide> queryParExposuresourceDivideList(ParExposuresourceDivide parExposuresourceDivide,String orderby,int offset,int pageSize){
		this.logger.debug(new StringBuilder("进入方法:queryParExposuresourceDivideList,参数,parExposuresourceDivide:")
		.append(parExposuresourceDivide).append(",orderby:")
		.append(orderby).append(",offset:")
		.append(offset).append(",pageSize:")
		.append(pageSize).toString());
		List<ParExposuresourceDivide> list =this.parExposuresourceDivideDao.queryParExposuresourceDivideList(parExposuresourceDivide,orderby,offset,pageSize);
		this.logger.debug(new StringBuilder("结束方法:queryParExposuresourceDivideList,参数,parExposuresourceDivide:")
		.append(parExposuresourceDivide).append(",orderby:")
		.append(orderby).append(",offset:")
		.append(offset).append(",pageSize:")
		.append(pageSize).toString());
		return list;
	}

	/**
	 * Gets a user-scoped page from the DAO and converts every row's dates into edit/display form
	 * before returning it.
	 */
	@Override
	public Page<ParExposuresourceDivide> queryParExposuresourceDividePage(ParExposuresourceDivide parExposuresourceDivide,String orderby,int offset,int pageSize,ISecurityUser user){
		this.logger.debug(new StringBuilder("进入方法:queryParExposuresourceDividePage,参数,parExposuresourceDivide:")
		.append(parExposuresourceDivide).append(",orderby:")
		.append(orderby).append(",offset:")
		.append(offset).append(",pageSize:")
		.append(pageSize).toString());
		Page<ParExposuresourceDivide> page = this.parExposuresourceDivideDao.queryParExposuresourceDividePage(parExposuresourceDivide,orderby, offset, pageSize,user);
		// Null page, null data and an empty list all short-circuit, returning the DAO's value
		// untouched, which can be null.
		if(page==null||page.getData()==null||page.getData().size()==0){
			return page;
		}
		// Each entity is modified in place; the page object returned is the one the DAO produced.
		for(ParExposuresourceDivide item:page.getData()){
			this.formateDateForEdit(item);
		}
		return page;
	}

	/**
	 * Count for the same filter, the companion total for queryParExposuresourceDivideList paging;
	 * the exit trace is logged before the DAO call is made.
	 */
	@Override
	public int queryParExposuresourceDivideListCount(ParExposuresourceDivide parExposuresourceDivide){
		this.logger.debug(new StringBuilder("进入方法:queryParExposuresourceDivideListCount,参数,parExposuresourceDivide:")
		.append(parExposuresourceDivide).toString());
		this.logger.debug(new StringBuilder("结束方法:queryParExposuresourceDivideListCount,参数,parExposuresourceDivide:")
		.append(parExposuresourceDivide).toString());
		return this.parExposuresourceDivideDao.queryParExposuresourceDivideListCount( parExposuresourceDivide);
	}

	/**
	 * Creates a record. The id is always overwritten with a new UUID, so passing an existing id
	 * still inserts rather than updates. The userId argument appears only in the logs.
	 */
	@Override
	public void saveParExposuresourceDivide(ParExposuresourceDivide parExposuresourceDivide,String userId) throws BusinessException {
		this.logger.debug(new StringBuilder("进入方法:saveParExposuresourceDivide,参数,parExposuresourceDivide:")
		.append(parExposuresourceDivide).append(",userId:")
		.append(userId).toString());
		// Null input is refused with an unchecked RuntimeException before the id or dates are
		// touched.
		if(parExposuresourceDivide==null){
			throw new RuntimeException("记录为空");
		}
		 // Assigned before the date conversion and save so the saved object carries the generated
		 // id.
		 parExposuresourceDivide.setId(UUIDUtils.getUUID());
		 this.formateDate(parExposuresourceDivide);
		this.checkParExposuresourceDivide(parExposuresourceDivide);
		this.parExposuresourceDivideDao.save(parExposuresourceDivide);
		this.logger.debug(new StringBuilder("结束方法:saveParExposuresourceDivide,参数,parExposuresourceDivide:")
		.append(parExposuresourceDivide).append(",userId:")
		.append(userId).toString());
	}

	/**
	 * Converts startDt and dtTrmn in place with DateUtil.toYyyyMMdd for storage; a null argument
	 * makes it return early without the exit trace.
	 */
	private void formateDate(ParExposuresourceDivide parExposuresourceDivide){
		this.logger.debug(new StringBuilder("进入方法:formateDate,参数,parExposuresourceDivide:")
		.append(parExposuresourceDivide).toString());
		if(parExposuresourceDivide==null){
			return ;
		}
				//解析起始日期
							parExposuresourceDivide.setStartDt(DateUtil.toYyyyMMdd(parExposuresourceDivide.getStartDt()));
							//解析最大到期日
							parExposuresourceDivide.setDtTrmn(DateUtil.toYyyyMMdd(parExposuresourceDivide.getDtTrmn()));
				this.logger.debug(new StringBuilder("结束方法:formateDate,参数,parExposuresourceDivide:")
		.append(parExposuresourceDivide).toString());
	}
	
	/**
	 * Inverse of formateDate, used on read paths: converts both dates in place with
	 * DateUtil.yyyyMMddToYyyy_MM_dd. A null record is logged and returned from, so a failed lookup
	 * does not throw here.
	 */
	private void formateDateForEdit(ParExposuresourceDivide parExposuresourceDivide){
		this.logger.debug(new StringBuilder("进入方法:formateDateForEdit,参数,parExposuresourceDivide:")
		.append(parExposuresourceDivide).toString());
		if(parExposuresourceDivide==null){
			this.logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,parExposuresourceDivide:")
		.append(parExposuresourceDivide).toString());
			return ;
		}
				//格式化起始日期
							parExposuresourceDivide.setStartDt(DateUtil.yyyyMMddToYyyy_MM_dd(parExposuresourceDivide.getStartDt()));
							//格式化最大到期日
							parExposuresourceDivide.setDtTrmn(DateUtil.yyyyMMddToYyyy_MM_dd(parExposuresourceDivide.getDtTrmn()));
				this.logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,parExposuresourceDivide:")
		.append(parExposuresourceDivide).toString());
	}
	
	/**
	 * Last step before each save; it rejects only a null record, with a BusinessException.
	 */
	private  void checkParExposuresourceDivide(ParExposuresourceDivide parExposuresourceDivide){
			this.logger.debug(new StringBuilder("进入方法:checkParExposuresourceDivide,参数,parExposuresourceDivide:")
		.append(parExposuresourceDivide).toString());
		if(parExposuresourceDivide==null){
			throw new BusinessException("数据为空!");
		}
		this.logger.debug(new StringBuilder("结束方法:checkParExposuresourceDivide,参数,parExposuresourceDivide:")
				.append(parExposuresourceDivide).toString());
	}
	
	/**
	 * Applies an edit by id. The caller's object supplies the id and ten field values, which are
	 * copied onto the reloaded persisted instance before dates are converted and that instance is
	 * saved. user is only logged.
	 */
	@Override
	public void updateParExposuresourceDivide(ParExposuresourceDivide parExposuresourceDivide,ISecurityUser user){
		this.logger.debug(new StringBuilder("进入方法:updateParExposuresourceDivide,参数,parExposuresourceDivide:")
		.append(parExposuresourceDivide).append(",user:")
		.append(user).toString());
		// Stops null input before getId() is called on it.
		if(parExposuresourceDivide==null){
			throw new BusinessException("记录为空");
		}
		// Reloading keeps every field not copied below, including the id, at its stored value.
		ParExposuresourceDivide old =  this.getParExposuresourceDivideById(parExposuresourceDivide.getId());
		// A missing row is an error carrying the requested id; the update never falls back to an
		// insert.
		if(old == null){
			throw new BusinessException(new StringBuilder("未找到要修改的记录,id:")
		.append(parExposuresourceDivide.getId()).toString());
		}
				 	//业务线划分代码 
                old.setLineDivsNo(parExposuresourceDivide.getLineDivsNo());
                 	//业务线划分名称 
                old.setLineDivsNm(parExposuresourceDivide.getLineDivsNm());
                 	//科目号 
                old.setAcctNo(parExposuresourceDivide.getAcctNo());
                 	//科目名称 
                old.setSubjNm(parExposuresourceDivide.getSubjNm());
                 	//产品代码 
                old.setPrdCd(parExposuresourceDivide.getPrdCd());
                 	//产品名称 
                old.setPrdNm(parExposuresourceDivide.getPrdNm());
                 	//信贷项目种类 
                old.setCrdtPrjcKind(parExposuresourceDivide.getCrdtPrjcKind());
                 	//其他规则描述 
                old.setOthrRule(parExposuresourceDivide.getOthrRule());
                 	//起始日期 
                old.setStartDt(parExposuresourceDivide.getStartDt());
                 	//最大到期日 
                old.setDtTrmn(parExposuresourceDivide.getDtTrmn());
        
		// The request's start and maturity dates, now on the loaded record, are converted to
		// storage form the same way as on insert.
		this.formateDate(old);
		this.checkParExposuresourceDivide(old);
		this.parExposuresourceDivideDao.save(old);
		this.logger.debug(new StringBuilder("结束方法:updateParExposuresourceDivide,参数,parExposuresourceDivide:")
		.append(parExposuresourceDivide).append(",user:")
		.append(user).toString());
	}
	
	/**
	 * Plain DAO lookup with dates left in stored form; update and the edit lookup are both built
	 * on it.
	 */
	@Override
	public ParExposuresourceDivide getParExposuresourceDivideById(String id){
		this.logger.debug(new StringBuilder("进入方法:getParExposuresourceDivideById,参数,id:")
		.append(id).toString());
		this.logger.debug(new StringBuilder("结束方法:getParExposuresourceDivideById,参数,id:")
		.append(id).toString());
		return this.parExposuresourceDivideDao.getParExposuresourceDivideById(id);
	}
	

	/**
	 * Wraps getParExposuresourceDivideById and converts the dates for the edit screen; returns
	 * null when no row matches.
	 */
	@Override
	public ParExposuresourceDivide getParExposuresourceDivideForEidtById(String id) {
		this.logger.debug(new StringBuilder("进入方法:getParExposuresourceDivideForEidtById,参数,id:")
				.append(id).toString());
		ParExposuresourceDivide d = this.getParExposuresourceDivideById(id);
		this.formateDateForEdit(d);
		this.logger.debug(new StringBuilder("结束方法:getParExposuresourceDivideForEidtById,参数,id:")
				.append(id).toString());
		return d;
	}
	
	/**
	 * Passes the id directly to the DAO's delete with no existence check here; both trace lines
	 * are written before the delete runs.
	 */
	@Override
	public void delete(String id){
		this.logger.debug(new StringBuilder("进入方法:delete,参数,id:")
		.append(id).toString());
		this.logger.debug(new StringBuilder("结束方法:delete,参数,id:")
				.append(id).toString());
		this.parExposuresourceDivideDao.delete(id);
	}

}
