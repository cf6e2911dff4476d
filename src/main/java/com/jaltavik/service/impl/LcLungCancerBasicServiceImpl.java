/*
 * Spring service bean for lung cancer basic-information records. Queries, lookups and deletes go
 * straight to LcLungCancerBasicDao; the class adds its own steps only when writing records and
 * when returning them for display. A save stamps the creation date, time and user and a new UUID
 * id on the incoming object, then runs formateDate and checkLcLungCancerBasic before the DAO save.
 * An update loads the stored record by id, copies the editable fields onto it and runs the same
 * two steps. The paged query and the edit lookup pass each record through formateDateForEdit
 * before returning it.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.StringUtils;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.LcLungCancerBasicDao;
import com.jaltavik.pojo.LcLungCancerBasic;
import com.jaltavik.service.LcLungCancerBasicService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * @ClassName: LcLungCancerBasicServiceImpl
 * @Description:肺癌基础信息表的service方法
 * 
 */
@Service("lcLungCancerBasicService")
public class LcLungCancerBasicServiceImpl extends BaseServiceImpl  implements LcLungCancerBasicService {

	
	private Logger logger =  Logger.getLogger(LcLungCancerBasicServiceImpl.class);		
	

	
	/**
	 * Every query, lookup, save and delete in this class ends in this DAO.
	 */
	@Autowired
	private LcLungCancerBasicDao lcLungCancerBasicDao;
	

	
	@Autowired
	private UserDAO userDao;
	

	
	
	/**
	 * 
	 * @Title: queryLcLungCancerBasicList
	 * @Description: 查询所有的肺癌基础信息表的数据
	 * @param lcLungCancerBasic 要查询的肺癌基础信息表的信息
	 * @param orderby 排序字段,例如:name,sex desc
	 * @param offset 起始页，注意：从零开始
	 * @param pageSize 每页总数
	 * @return List<LcLungCancerBasic> 所有的数据
	 */
	@Override
	public List<LcLungCancerBasic> queryLcLungCancerBasicList(LcLungCancerBasic lcLungCancerBasic,String orderby,int offset, int pageSize) {
		logger.debug("进入方法:queryLcLungCancerBasicList,参数,lcLungCancerBasic:"+lcLungCancerBasic+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		// Filter, sort text, offset and page size go through unchanged, and the DAO list is
		// returned without the per-record edit formatting that queryLcLungCancerBasicPage applies.
		List<LcLungCancerBasic> l= lcLungCancerBasicDao.queryLcLungCancerBasicList(lcLungCancerBasic, orderby, offset, pageSize);
		logger.debug("结束方法:queryLcLungCancerBasicList,参数,lcLungCancerBasic:"+lcLungCancerBasic+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);
		return l;
	}

	/** 
	 * @Title: queryLcLungCancerBasicPage 
	 * @Description: 查询所有的肺癌基础信息表的数据(页面展示用)
	 * @param lcLungCancerBasic 查询条件
	 * @param orderby 排序字段 例如:name,sex desc
	 * @param offset 起始页 从0开始
	 * @param pageSize 分页大小
	 * @return Page<LcLungCancerBasic> 查询到第数据
	 */
	@Override
	public Page<LcLungCancerBasic> queryLcLungCancerBasicPage(
			LcLungCancerBasic lcLungCancerBasic, String orderby, int offset,
			int pageSize,ISecurityUser user) {
		logger.debug("进入方法:queryLcLungCancerBasicPage,参数,lcLungCancerBasic:"+lcLungCancerBasic+",orderby:"+orderby+",offset:"+offset+",pageSize:"+pageSize);

		// The logged-in user is handed only to the DAO; this method does not read it.
		Page<LcLungCancerBasic> p=lcLungCancerBasicDao.queryLcLungCancerBasicPage(lcLungCancerBasic, orderby, offset, pageSize,user);
		
		// A null page, a page with null data or an empty page comes back exactly as the DAO gave
		// it, so callers must handle a null result themselves.
		if(p==null||p.getData()==null||p.getData().size()==0){
			return p;
		}
		// Records are changed in place, so the returned Page holds the same objects the DAO
		// produced.
		for(LcLungCancerBasic d:p.getData()){
			formateDateForEdit(d);
		}
		
		return p;
	}
	/**
	 * 
	 * @Title: queryLcLungCancerBasicListCount
	 * @Description: 查询出来的所有的肺癌基础信息表条数
	 * @param lcLungCancerBasic 要查询的肺癌基础信息表的信息
	 * @return int 所有的数据的条数
	 */
	@Override
	public int queryLcLungCancerBasicListCount(LcLungCancerBasic lcLungCancerBasic) {
		logger.debug("进入方法:queryLcLungCancerBasicListCount,参数,lcLungCancerBasic:"+lcLungCancerBasic);
		logger.debug("结束方法:queryLcLungCancerBasicListCount,参数,lcLungCancerBasic:"+lcLungCancerBasic);
		// The count takes the same filter object as the list query, so a pager can pair this total
		// with queryLcLungCancerBasicList results.
		return lcLungCancerBasicDao.queryLcLungCancerBasicListCount(lcLungCancerBasic);
	}

	
	/**
	 * 
	 * @Title: saveLcLungCancerBasic
	 * @Description: 新增肺癌基础信息表
	 * @param lcLungCancerBasic 要新增的肺癌基础信息表信息
	 * @throws BusinessException
	 */
	@Override
	public void saveLcLungCancerBasic(LcLungCancerBasic lcLungCancerBasic,String userId) throws BusinessException{
		logger.debug("进入方法:saveLcLungCancerBasic,参数,lcLungCancerBasic:"+lcLungCancerBasic+",userId:"+userId);
		// A null record is rejected with a plain RuntimeException before any field is set.
		if(lcLungCancerBasic==null){
			throw new RuntimeException("记录为空");
		}
		// Creation stamps and the new id are written onto the caller's object before validation,
		// so if checkLcLungCancerBasic throws, that object keeps these values although nothing was
		// saved.
		lcLungCancerBasic.setCreateDate(DateUtil.getYyyyMMdd());
		lcLungCancerBasic.setCreateTime(DateUtil.getHHmmss());
		lcLungCancerBasic.setCreateUser(userId);
		// Any id the caller supplied is replaced by a fresh UUID, so save never keeps an id passed
		// in by the caller.
		lcLungCancerBasic.setId(UUIDUtils.getUUID());
		formateDate(lcLungCancerBasic);
		// Validation runs after formateDate, and an empty hospital number stops the save here with
		// a BusinessException, before the DAO is called.
		checkLcLungCancerBasic(lcLungCancerBasic);
		lcLungCancerBasicDao.save(lcLungCancerBasic);
		logger.debug("结束方法:saveLcLungCancerBasic,参数,lcLungCancerBasic:"+lcLungCancerBasic+",userId:"+userId);
	}
	
	/**
	 * Save and update both call this step; for a non-null record it changes no field and only
	 * writes the entry and exit debug lines.
	 */
	private void formateDate(LcLungCancerBasic lcLungCancerBasic) {
		logger.debug("进入方法:formateDate,参数,lcLungCancerBasic:"+lcLungCancerBasic);
		if(lcLungCancerBasic==null){
			return;
		}
		logger.debug("结束方法:formateDate,参数,lcLungCancerBasic:"+lcLungCancerBasic);
	}
	/**
	 * Records leaving through queryLcLungCancerBasicPage and getLcLungCancerBasicForEidtById pass
	 * through here; it accepts null and changes no field.
	 */
	private void formateDateForEdit(LcLungCancerBasic lcLungCancerBasic) {
		logger.debug("进入方法:formateDateForEdit,参数,lcLungCancerBasic:"+lcLungCancerBasic);
		if(lcLungCancerBasic==null){
			logger.debug("结束方法:formateDateForEdit,参数,lcLungCancerBasic:"+lcLungCancerBasic);
			return;
		}
		logger.debug("结束方法:formateDateForEdit,参数,lcLungCancerBasic:"+lcLungCancerBasic);
	}
	/**
	 * Validation for both save and update: it throws BusinessException for a null record or for a
	 * hospital number that StringUtils.isEmpty treats as empty, and returns normally otherwise.
	 */
	private void checkLcLungCancerBasic(LcLungCancerBasic lcLungCancerBasic){
		logger.debug("进入方法:checkLcLungCancerBasic,参数,lcLungCancerBasic:"+lcLungCancerBasic);
		
		if(lcLungCancerBasic==null){
			throw new BusinessException("数据为空!");
		}
		if(StringUtils.isEmpty(lcLungCancerBasic.getHospitalNum())){
			throw new BusinessException("住院号不能为空!");
		}
				
		logger.debug("结束方法:checkLcLungCancerBasic,参数,lcLungCancerBasic:"+lcLungCancerBasic);
	}
	
	/**
	 * 
	 * @Title: updateLcLungCancerBasic
	 * @Description: 更新肺癌基础信息表的数据
	 * @param lcLungCancerBasic 要更新的肺癌基础信息表的对象
	 * @param user 登录的用户
	 */
	@Override
	public void updateLcLungCancerBasic(LcLungCancerBasic lcLungCancerBasic,ISecurityUser user) {
		logger.debug("进入方法:updateLcLungCancerBasic,参数,lcLungCancerBasic:"+lcLungCancerBasic+",user:"+user);
		if(lcLungCancerBasic==null){
			throw new BusinessException("记录为空");
		}
		// The incoming object supplies only the id and the new values; the object actually saved
		// is the one loaded here.
		LcLungCancerBasic old=getLcLungCancerBasicById(lcLungCancerBasic.getId());
		if(old==null){
			throw new BusinessException("未找到要修改的记录,id:"+lcLungCancerBasic.getId());
		}
		// Only the fields below are copied, so id, creation date, creation time and creation user
		// keep their stored values whatever the caller sent.
		old.setBlId(lcLungCancerBasic.getBlId());
		old.setHospitalNum(lcLungCancerBasic.getHospitalNum());
		old.setDiagnosisId(lcLungCancerBasic.getDiagnosisId());
		old.setDiagnosisOrganization(lcLungCancerBasic.getDiagnosisOrganization());
		old.setDiagnosisDoctor(lcLungCancerBasic.getDiagnosisDoctor());
		old.setName(lcLungCancerBasic.getName());
		old.setIdentityCard(lcLungCancerBasic.getIdentityCard());
		old.setMaritalStatus(lcLungCancerBasic.getMaritalStatus());
		old.setBirthDate(lcLungCancerBasic.getBirthDate());
		old.setBirthLand(lcLungCancerBasic.getBirthLand());
		old.setNation(lcLungCancerBasic.getNation());
		old.setOuterhospitalExperience(lcLungCancerBasic.getOuterhospitalExperience());
		old.setFirstDiagnosisdate(lcLungCancerBasic.getFirstDiagnosisdate());
		old.setFirstDiagnosisage(lcLungCancerBasic.getFirstDiagnosisage());
		old.setThisHospitaldate(lcLungCancerBasic.getThisHospitaldate());
		old.setThisPersonphone(lcLungCancerBasic.getThisPersonphone());
		old.setAddress(lcLungCancerBasic.getAddress());
		old.setSex(lcLungCancerBasic.getSex());
		old.setSmokeHistory(lcLungCancerBasic.getSmokeHistory());
		old.setExamineIdea(lcLungCancerBasic.getExamineIdea());
		formateDate(old);
		// The merged record is what gets checked, so an update that clears the hospital number
		// fails here and nothing is saved.
		checkLcLungCancerBasic(old);
		// The same DAO save used for inserts writes the merged record back under its existing id.
		lcLungCancerBasicDao.save(old);
		logger.debug("结束方法:updateLcLungCancerBasic,参数,lcLungCancerBasic:"+lcLungCancerBasic+",user:"+user);
	}


	/**
	 * 
	 * @Title: getLcLungCancerBasicById
	 * @Description: 根据id获取到肺癌基础信息表的对象
	 * @param id
	 * @return LcLungCancerBasic 对应的肺癌基础信息表对象
	 */
	@Override
	public LcLungCancerBasic getLcLungCancerBasicById(String id) {
		logger.debug("进入方法:getLcLungCancerBasicById,参数,id:"+id);
		logger.debug("结束方法:getLcLungCancerBasicById,参数,id:"+id);
		// updateLcLungCancerBasic treats a null result from this lookup as a missing record.
		return lcLungCancerBasicDao.getLcLungCancerBasicById(id);
	}
	/** 
	 * @Title: getLcLungCancerBasicForEidtById 
	 * @Description: 根据肺癌基础信息表id获取到肺癌基础信息表的对象，获取格式处理后的数据(修改用)
	 * @param id id
	 * @return LcLungCancerBasic  肺癌基础信息表对象
	 */
	@Override
	public LcLungCancerBasic getLcLungCancerBasicForEidtById(String id) {
		logger.debug("进入方法:getLcLungCancerBasicForEidtById,参数,id:"+id);
		LcLungCancerBasic d=getLcLungCancerBasicById(id);
		// If the lookup returns null, formateDateForEdit accepts it and null is returned.
		formateDateForEdit(d);
		logger.debug("结束方法:getLcLungCancerBasicForEidtById,参数,id:"+id);
		return d;
	}


	/**
	 * 
	 * @Title: delete
	 * @Description: 删除肺癌基础信息表
	 * @param id
	 */
	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:"+id);
		logger.debug("结束方法:delete,参数,id:"+id);
		// No existence check is made here, so how an unknown id is handled depends on the DAO.
		lcLungCancerBasicDao.delete(id);
	}

	/**
	 * Looks up by blId rather than by the record id and returns the DAO result without logging or
	 * edit formatting.
	 */
	@Override
	public LcLungCancerBasic getLcLungCancerBasicByBlId(String blId) {
		return lcLungCancerBasicDao.getLcLungCancerBasicByBlId(blId);
	}

	/**
	 * List form of the blId lookup; the DAO list is returned without edit formatting.
	 */
	@Override
	public List<LcLungCancerBasic> getLcLungCancerBasicListByBlId(String blId) {
		return lcLungCancerBasicDao.getLcLungCancerBasicListByBlId(blId);
	}

	
	

}
