/*
 * Service for lung-cancer CT image records that passes list, page, count, lookup and delete calls
 * through to its DAO, adding record handling on the write paths. Saving a new record gives it a
 * fresh UUID, creation date, time and user, then runs formateDate and checkLcLungCancerImageCt
 * before the DAO save. An update loads the stored record, copies the editable fields from the
 * request onto it, and saves it through the same two steps. Page results and the edit lookup pass
 * each record through formateDateForEdit before they are returned.
 */
package com.jaltavik.service.impl;

import com.common.exceptions.BusinessException;
import com.common.service.impl.BaseServiceImpl;
import com.common.util.DateUtil;
import com.common.util.UUIDUtils;
import com.common.vo.Page;
import com.bralemex.framework.security.model.ISecurityUser;
import com.bralemex.privilege.hibernate.dao.UserDAO;
import com.jaltavik.dao.LcLungCancerImageCtDao;
import com.jaltavik.pojo.LcLungCancerImageCt;
import com.jaltavik.service.LcLungCancerImageCtService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * LcLungCancerImageCt表 的服务层实现类.
 *
 *
 */
@Service("lcLungCancerImageCtService")
public class LcLungCancerImageCtServiceImpl extends BaseServiceImpl implements LcLungCancerImageCtService {
	/**
	 * Each public method except the two blId lookups logs its arguments at debug level on entry
	 * and exit; the message strings are built even when debug output is off.
	 */
	private Logger logger = Logger.getLogger(LcLungCancerImageCtServiceImpl.class);

	/**
	 * Every read, count, save and delete goes to this DAO; the service adds id and stamp setting,
	 * field copying and the format and check steps around it.
	 */
	@Autowired
	private LcLungCancerImageCtDao lcLungCancerImageCtDao;


	@Autowired
	// 用户dao
	private UserDAO userDao;

	/* (non-Javadoc)
	 * @see com.jaltavik.service.LcLungCancerImageCtService#queryLcLungCancerImageCtList(com.jaltavik.pojo.LcLungCancerImageCt, String, int, int)
	 */
	@Override
	public List<LcLungCancerImageCt> queryLcLungCancerImageCtList(LcLungCancerImageCt lcLungCancerImageCt, String orderby, int offset, int pageSize) {
		logger.debug("进入方法:queryLcLungCancerImageCtList,参数,lcLungCancerImageCt:" + lcLungCancerImageCt
				+ ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);

		// Unlike the page query, records from this list are not passed through formateDateForEdit,
		// so callers get them as the DAO returns them.
		List<LcLungCancerImageCt> list = lcLungCancerImageCtDao.queryLcLungCancerImageCtList(lcLungCancerImageCt, orderby, offset, pageSize);

		logger.debug("结束方法:queryLcLungCancerImageCtList,参数,lcLungCancerImageCt:" + lcLungCancerImageCt
				+ ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);

		return list;
	}

	/* (non-Javadoc)
     * @see com.jaltavik.service.LcLungCancerImageCtService#queryLcLungCancerImageCtPage(com.jaltavik.pojo.LcLungCancerImageCt, String, int, int, ISecurityUser)
     */
	@Override
	public Page<LcLungCancerImageCt> queryLcLungCancerImageCtPage(LcLungCancerImageCt lcLungCancerImageCt, String orderby, int offset, int pageSize, ISecurityUser user) {
		logger.debug("进入方法:queryLcLungCancerImageCtPage,参数,lcLungCancerImageCt:" + lcLungCancerImageCt + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);

		// The user is passed only to the DAO; the service itself does not read it.
		Page<LcLungCancerImageCt> page = lcLungCancerImageCtDao.queryLcLungCancerImageCtPage(lcLungCancerImageCt, orderby, offset, pageSize, user);
		// A null page comes back as null and a page with zero records comes back unchanged, so the
		// loop below runs only when there is data.
		if (page == null || page.getData() == null || page.getData().size() == 0) {
			return page;
		}
		// Each record is changed in place, so the returned page holds the same objects the DAO
		// returned.
		for (LcLungCancerImageCt dto : page.getData()) {

			formateDateForEdit(dto);
		}
		return page;
	}

	/* (non-Javadoc)
	 * @see com.jaltavik.service.LcLungCancerImageCtService#queryLcLungCancerImageCtListCount(com.jaltavik.pojo.LcLungCancerImageCt)
	 */
	@Override
	public int queryLcLungCancerImageCtListCount(LcLungCancerImageCt lcLungCancerImageCt) {
		logger.debug("进入方法:queryLcLungCancerImageCtListCount,参数,lcLungCancerImageCt:" + lcLungCancerImageCt);

		// The exit message is logged before the DAO call, so it appears even when the count then
		// fails.
		logger.debug("结束方法:queryLcLungCancerImageCtListCount,参数,lcLungCancerImageCt:" + lcLungCancerImageCt);

		return lcLungCancerImageCtDao.queryLcLungCancerImageCtListCount(lcLungCancerImageCt);
	}

	/* (non-Javadoc)
	 * @see com.jaltavik.service.LcLungCancerImageCtService#saveLcLungCancerImageCt(com.jaltavik.pojo.LcLungCancerImageCt,String)
	 */
	@Override
	public void saveLcLungCancerImageCt(LcLungCancerImageCt lcLungCancerImageCt, String userId) throws BusinessException {
		logger.debug("进入方法:saveLcLungCancerImageCt,参数,lcLungCancerImageCt:" + lcLungCancerImageCt + ",userId:" + userId);

		// A null record is rejected before any setter runs on it.
		if (lcLungCancerImageCt == null) {
			throw new RuntimeException("记录为空");
		}
		// The id is always replaced by a new UUID, so any id the caller set is discarded and each
		// call stores a new record.
		lcLungCancerImageCt.setId(UUIDUtils.getUUID());
		// Creation date, time and user are set only here; update does not copy them, so they keep
		// their first values.
		lcLungCancerImageCt.setCreateDate(DateUtil.getYyyyMMdd());
		lcLungCancerImageCt.setCreateTime(DateUtil.getHHmmss());
		lcLungCancerImageCt.setCreateUser(userId);
		// Formatting runs before the check and the check before the save, so the DAO receives only
		// a record that has passed both.
		formateDate(lcLungCancerImageCt);
		checkLcLungCancerImageCt(lcLungCancerImageCt);
		lcLungCancerImageCtDao.save(lcLungCancerImageCt);


		logger.debug("结束方法:saveLcLungCancerImageCt,参数,lcLungCancerImageCt:" + lcLungCancerImageCt + ",userId:" + userId);

	}

	/**
	 * 保存时的时间参数格式处理
	 *
	 * @param lcLungCancerImageCt
	 */
	private void formateDate(LcLungCancerImageCt lcLungCancerImageCt) {
		logger.debug("进入方法:formateDate,参数,lcLungCancerImageCt:" + lcLungCancerImageCt);

		// On null the method returns early, without the exit log.
		if (lcLungCancerImageCt == null) {
			return;
		}

		logger.debug("结束方法:formateDate,参数,lcLungCancerImageCt:" + lcLungCancerImageCt);

	}

	/**
	 * 页面编辑时使用的时间格式处理
	 *
	 * @param lcLungCancerImageCt
	 */
	private void formateDateForEdit(LcLungCancerImageCt lcLungCancerImageCt) {
		logger.debug("进入方法:formateDateForEdit,参数,lcLungCancerImageCt:" + lcLungCancerImageCt);

		// Null is accepted because getLcLungCancerImageCtForEidtById passes on whatever the lookup
		// returned, including a miss.
		if (lcLungCancerImageCt == null) {
			logger.debug("结束方法:formateDateForEdit,参数,lcLungCancerImageCt:" + lcLungCancerImageCt);

			return;
		}

		logger.debug("结束方法:formateDateForEdit,参数,lcLungCancerImageCt:" + lcLungCancerImageCt);

	}

	/**
	 * 保存前检测
	 *
	 * @param lcLungCancerImageCt
	 */
	private void checkLcLungCancerImageCt(LcLungCancerImageCt lcLungCancerImageCt) {
		logger.debug("进入方法:checkLcLungCancerImageCt,参数,lcLungCancerImageCt:" + lcLungCancerImageCt);

		// A null record is reported as a BusinessException.
		if (lcLungCancerImageCt == null) {
			throw new BusinessException("数据为空!");
		}

		logger.debug("结束方法:checkLcLungCancerImageCt,参数,lcLungCancerImageCt:" + lcLungCancerImageCt);

	}

	/* (non-Javadoc)
	 * @see com.jaltavik.service.LcLungCancerImageCtService#updateLcLungCancerImageCt(com.jaltavik.pojo.LcLungCancerImageCt, ISecurityUser)
	 */
	@Override
	public void updateLcLungCancerImageCt(LcLungCancerImageCt lcLungCancerImageCt, ISecurityUser user) {
		logger.debug("进入方法:updateLcLungCancerImageCt,参数,lcLungCancerImageCt:" + lcLungCancerImageCt + ",user:" + user);

		if (lcLungCancerImageCt == null) {
			throw new BusinessException("记录为空");
		}
		// Edits are applied to the stored record rather than the request object, so id, creation
		// date, time and user keep their stored values.
		LcLungCancerImageCt old = getLcLungCancerImageCtById(lcLungCancerImageCt.getId());
		if (old == null) {
			throw new BusinessException("未找到要修改的记录,id:" + lcLungCancerImageCt.getId());
		}
		old.setBlId(lcLungCancerImageCt.getBlId());
		old.setCheckdate(lcLungCancerImageCt.getCheckdate());
		old.setCtcheckpart(lcLungCancerImageCt.getCtcheckpart());
		old.setCtcheckpartm(lcLungCancerImageCt.getCtcheckpartm());
		old.setReportcontent(lcLungCancerImageCt.getReportcontent());

		// 未上传新图片时保留原图片
		if(!StringUtils.isEmpty(lcLungCancerImageCt.getReportpicture())){
			old.setReportpicture(lcLungCancerImageCt.getReportpicture());
		}



		// The merged record goes through the same format and check steps as a new one before it is
		// written back.
		formateDate(old);
		checkLcLungCancerImageCt(old);
		lcLungCancerImageCtDao.save(old);

		logger.debug("结束方法:updateLcLungCancerImageCt,参数,lcLungCancerImageCt:" + lcLungCancerImageCt + ",user:" + user);

	}


	/* (non-Javadoc)
	 * @see com.jaltavik.service.LcLungCancerImageCtService#getLcLungCancerImageCtById(java.lang.String)
	 */
	@Override
	public LcLungCancerImageCt getLcLungCancerImageCtById(String id) {
		logger.debug("进入方法:getLcLungCancerImageCtById,参数,id:" + id);

		logger.debug("结束方法:getLcLungCancerImageCtById,参数,id:" + id);

		return lcLungCancerImageCtDao.getLcLungCancerImageCtById(id);
	}

	/* (non-Javadoc)
	 * @see com.jaltavik.service.LcLungCancerImageCtService#getLcLungCancerImageCtForEidtById(java.lang.String)
	 */
	@Override
	public LcLungCancerImageCt getLcLungCancerImageCtForEidtById(String id) {
		logger.debug("进入方法:getLcLungCancerImageCtForEidtById,参数,id:" + id);

		// A missing id yields null here, and the method then returns null.
		LcLungCancerImageCt d = getLcLungCancerImageCtById(id);
		formateDateForEdit(d);

		logger.debug("结束方法:getLcLungCancerImageCtForEidtById,参数,id:" + id);

		return d;
	}

	/**
	 * @see LcLungCancerImageCtService#delete(String)
	 */
	@Override
	public void delete(String id) {
		logger.debug("进入方法:delete,参数,id:" + id);

		logger.debug("结束方法:delete,参数,id:" + id);

		// The exit message is logged before the delete runs.
		lcLungCancerImageCtDao.delete(id);
	}

	@Override
	public LcLungCancerImageCt getlcLungCancerImageCtByBlId(String blId) {
		// Returns one record for the blId straight from the DAO, with no edit formatting and no
		// logging.
		return lcLungCancerImageCtDao.getlcLungCancerImageCtByBlId(blId);
	}



	/* (non-Javadoc)
	 * @see com.jaltavik.service.LcLungCancerImageCtService#getLcLungCancerImageCtListByBlId(java.lang.String)
	 */
	@Override
	public List<LcLungCancerImageCt> getLcLungCancerImageCtListByBlId(String blId) {
		// List form of the blId lookup, also returned straight from the DAO.
		return lcLungCancerImageCtDao.getLcLungCancerImageCtListByBlId(blId);
	}

}
