/*
 * Service layer between callers and ParLoanScopeDao that adds debug logging, id assignment and
 * date conversion for ParLoanScope records. Dates move between two forms. On the way in (save,
 * update), formateDate rewrites the start and termination dates with DateUtil.toYyyyMMdd before
 * the DAO stores the record. On the way out (paged query, edit fetch), formateDateForEdit rewrites
 * them with DateUtil.yyyyMMddToYyyy_MM_dd. The plain list, count and by-id reads return DAO
 * objects untouched, so callers of those see the stored date form. Updates load the existing
 * record and copy chosen fields onto it instead of storing the caller's object.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.ParLoanScopeDao;
import com.jaltavik.pojo.ParLoanScope;
import com.jaltavik.service.ParLoanScopeService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("parLoanScopeService")
public class ParLoanScopeServiceImpl extends BaseServiceImpl implements ParLoanScopeService {
    private Logger logger = Logger.getLogger(ParLoanScopeServiceImpl.class);

    @Autowired
    private ParLoanScopeDao parLoanScopeDao;
    @Autowired
    private UserDAO userDao;
    
    /**
     * Returns the DAO list as is; unlike queryParLoanScopePage it converts no dates, so rows carry
     * the stored date form.
     */
    @Override
    public List<ParLoanScope> queryParLoanScopeList(ParLoanScope parLoanScope, String orderby, int offset, int pageSize) {
    	logger.debug(new StringBuilder("进入方法:queryParLoanScopeList,参数,parLoanScope:").append(parLoanScope).append(",orderby:")
				.append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
    	List<ParLoanScope> list=parLoanScopeDao.queryParLoanScopeList(parLoanScope, orderby, offset, pageSize);
    	logger.debug(new StringBuilder("结束方法:queryParLoanScopeList,参数,parLoanScope:").append(parLoanScope).append(",orderby:")
				.append(orderby).append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
    	return list;
    }
    
    @Override
	public Page<ParLoanScope> queryParLoanScopePage(ParLoanScope parLoanScope, String orderby, int offset, int pageSize,ISecurityUser user) {
		logger.debug(new StringBuilder("进入方法:queryParLoanScopePage,参数,parLoanScope:").append(parLoanScope).append(",orderby:").append(orderby)
				.append(",offset:").append(offset).append(",pageSize:").append(pageSize).toString());
		
		Page<ParLoanScope> page = parLoanScopeDao.queryParLoanScopePage(parLoanScope, orderby, offset, pageSize,user);
		
		// Each row is converted in place to the edit date form; a null page, null data or empty
		// data list skips the loop, and the page goes back exactly as the DAO returned it.
		if((page!=null)&&(page.getData()!=null)&&(page.getData().size()!=0)){
			for(ParLoanScope d: page.getData()){
				formateDateForEdit(d);
			}
		}
		return page;
	}


    /**
     * Delegates straight to the DAO; the closing log line is written before the count query runs.
     */
    @Override
    public int queryParLoanScopeListCount(ParLoanScope parLoanScope) {
    	logger.debug(new StringBuilder("进入方法:queryParLoanScopeListCount,参数,parLoanScope:").append(parLoanScope).toString());
    	logger.debug(new StringBuilder("结束方法:queryParLoanScopeListCount,参数,parLoanScope:").append(parLoanScope).toString());
        return parLoanScopeDao.queryParLoanScopeListCount(parLoanScope);
    }

    @Override
    public void saveParLoanScope(ParLoanScope parLoanScope,String userId) throws BusinessException {
    	logger.debug(new StringBuilder("进入方法:saveParLoanScope,参数,parLoanScope:").append(parLoanScope).append(",userId:").append(userId).toString());
		if(parLoanScope==null){
			throw new RuntimeException("记录为空");
		}
		// Any id already on the incoming object is replaced by a fresh UUID before formatting and
		// storage.
		parLoanScope.setId(UUIDUtils.getUUID());
		// Dates are converted before the check and the save; because null was rejected above,
		// checkParLoanScope cannot throw on this path.
		formateDate(parLoanScope);
		checkParLoanScope(parLoanScope);
		parLoanScopeDao.save(parLoanScope);
		logger.debug(new StringBuilder("结束方法:saveParLoanScope,参数,parLoanScope:").append(parLoanScope).append(",userId:").append(userId).toString());
    }
    
	
	

	/**
	 * Rewrites both dates into the storage form by mutating the given object; null is ignored
	 * here, whereas checkParLoanScope rejects it.
	 */
	private void formateDate(ParLoanScope d){
		logger.debug(new StringBuilder("进入方法:formateDate,参数,parLoanScope:").append(d).toString());
		if(d==null){
			return;
		}
		d.setStartDt(DateUtil.toYyyyMMdd(d.getStartDt()));
		d.setDtTrmn(DateUtil.toYyyyMMdd(d.getDtTrmn()));
		logger.debug(new StringBuilder("结束方法:formateDate,参数,parLoanScope:").append(d).toString());
	}
	
	/**
	 * Converts in the opposite direction to formateDate and also mutates its argument, so a record
	 * converted here and sent back for update must pass through formateDate again, which
	 * updateParLoanScope does.
	 */
	private void formateDateForEdit(ParLoanScope d){
		logger.debug(new StringBuilder("进入方法:formateDateForEdit,参数,parLoanScope:").append(d).toString());
		if(d==null){
			logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,parLoanScope:").append(d).toString());
			return ;
		}
		d.setStartDt(DateUtil.yyyyMMddToYyyy_MM_dd(d.getStartDt()));
		d.setDtTrmn(DateUtil.yyyyMMddToYyyy_MM_dd(d.getDtTrmn()));
		logger.debug(new StringBuilder("结束方法:formateDateForEdit,参数,parLoanScope:").append(d).toString());
	}

	
	/**
	 * The only validation before storing: it rejects null with a BusinessException and inspects no
	 * field values.
	 */
	private void checkParLoanScope(ParLoanScope d) {
		logger.debug(new StringBuilder("进入方法:checkParLoanScope,参数,parLoanScope:").append(d).toString());
		if(d==null){
			throw new BusinessException("数据为空!");
		}
		logger.debug(new StringBuilder("结束方法:checkParLoanScope,参数,parLoanScope:").append(d).toString());
	}
	

	@Override
	public void updateParLoanScope(ParLoanScope parLoanScope, ISecurityUser user) {
		logger.debug(new StringBuilder("进入方法:updateParLoanScope,参数,parLoanScope:").append(parLoanScope).append(",user:").append(user).toString());
		if(parLoanScope==null){
			throw new BusinessException("记录为空");
		}
		// The caller's object supplies only the five fields copied below; everything else on the
		// stored record, its id included, is kept from the loaded copy.
		ParLoanScope old=getParLoanScopeById(parLoanScope.getId());
		if(old==null){
			throw new BusinessException(new StringBuilder("未找到要修改的记录,id:").append(parLoanScope.getId()).toString());
		}
		old.setAcctNo(parLoanScope.getAcctNo());
		old.setSubjNm(parLoanScope.getSubjNm());
		old.setCmputMthd(parLoanScope.getCmputMthd());
		old.setStartDt(parLoanScope.getStartDt());
		old.setDtTrmn(parLoanScope.getDtTrmn());
		// The copied dates may be in the edit form produced by getParLoanScopeForEidtById, so they
		// are converted back to the storage form before saving.
		formateDate(old);
		checkParLoanScope(old);
		parLoanScopeDao.save(old);
		logger.debug(new StringBuilder("结束方法:updateParLoanScope,参数,parLoanScope:").append(parLoanScope).append(",user:").append(user).toString());
	}

	/**
	 * No date conversion is applied; whatever the DAO returns for the id, null included, passes
	 * through.
	 */
	@Override
	public ParLoanScope getParLoanScopeById(String id) {
		logger.debug(new StringBuilder("进入方法:getParLoanScopeById,参数,id:").append(id).toString());
		logger.debug(new StringBuilder("结束方法:getParLoanScopeById,参数,id:").append(id).toString());
		return parLoanScopeDao.getParLoanScopeById(id);
	}
	
	
	@Override
	public ParLoanScope getParLoanScopeForEidtById(String id) {
		logger.debug(new StringBuilder("进入方法:getParLoanScopeForEidtById,参数,id:").append(id).toString());
		ParLoanScope d=getParLoanScopeById(id);
		// When no record matches, d is null, formateDateForEdit returns early, and the caller
		// receives null.
		formateDateForEdit(d);
		logger.debug(new StringBuilder("结束方法:getParLoanScopeForEidtById,参数,id:").append(id).toString());
		return d;
	}

	/**
	 * Passes the id to the DAO with no existence check or null guard in this method.
	 */
	@Override
	public void delete(String id) {
		logger.debug(new StringBuilder("进入方法:delete,参数,id:").append(id).toString());
		logger.debug(new StringBuilder("结束方法:delete,参数,id:").append(id).toString());
		parLoanScopeDao.delete(id);
	}

}
