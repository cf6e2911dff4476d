/*
 * Reads and updates LcBl records through HQL run by the inherited BaseDaoImpl helpers. Each query
 * method first builds a SqlVo in a private builder, which holds an HQL string plus positional
 * parameters in placeholder order. It then hands that SqlVo to a list, count or page helper. The
 * list, count and page methods share one builder, so their filters match. getLcBlByUser and
 * getShList use their own builders, which also require the linked LcDb to be in NORMAL status, and
 * updateShStatus reads through getLcBlById before writing the status back.
 */
package com.jaltavik.dao.impl;

import com.common.util.DateUtil;
import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.constants.BlShStatusEnum;
import com.jaltavik.constants.DbStatusEnum;
import com.jaltavik.dao.LcBlDao;
import com.jaltavik.pojo.LcBl;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("lcBlDao")
public class LcBlDaoImpl<T> extends BaseDaoImpl<T> implements LcBlDao {
    private Logger logger = Logger.getLogger(LcBlDaoImpl.class);

    @Override
    public List<LcBl> queryLcBlList(LcBl lcBl, String orderby, int offset, int pageSize) {
    	logger.debug("进入方法:queryLcBlList,参数,lcBl:" + lcBl + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
        // Builds the filtered HQL and passes offset and pageSize to findHQLObjectPage, so the page
        // window is applied by the helper rather than written into the HQL.
        SqlVo vo = this.getSqlVoOfqueryLcBlList(lcBl, orderby);
        List<LcBl> list = this.findHQLObjectPage(vo.getSql(), offset, pageSize, vo.getPrmtrs());
        logger.debug("结束方法:queryLcBlList,参数,lcBl:" + lcBl + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
        return list;
    }

    @Override
    public int queryLcBlListCount(LcBl lcBl) {
    	logger.debug("进入方法:queryLcBlListCount,参数,lcBl:" + lcBl);
        // Null is passed for the order so the count query is built from the same filters as the
        // list query; countHql derives the count statement from that SqlVo.
        SqlVo vo = this.getSqlVoOfqueryLcBlList(lcBl, null);
        String hql = countHql(vo);
        List<Object> list = this.findHQLObject(hql, vo.getPrmtrs());
        // The first row of the count query holds the total, which is parsed from its string form;
        // a null first row yields 0.
        if (list != null && list.get(0) != null) {
            logger.debug("结束方法:queryLcBlListCount,参数,lcBl:" + lcBl);
            return Integer.parseInt(list.get(0).toString());
        } else {
            logger.debug("结束方法:queryLcBlListCount,参数,lcBl:" + lcBl);
            return 0;
        }
    }

    /**
     * 根据查询条件，组装成为一个HQL语句和对应的参数。
     */
    private SqlVo getSqlVoOfqueryLcBlList(LcBl lcBl, String orderby) {
    	logger.debug("进入方法:getSqlVoOfqueryLcBlList,参数,lcBl:" + lcBl + ",orderby:" + orderby);
        StringBuffer sb = new StringBuffer();
        List<Object> prmtrList = new ArrayList<>();

        // Placeholders are positional, so the three parameters below must be added in this order:
        // creator, then the two status values UN_SH and SHTG.
        sb.append("from LcBl t where 1 = 1 "+"and createUser = ?"+" and shStatus in (?,?)  ");
        prmtrList.add(lcBl.getCreateUser());
        prmtrList.add(BlShStatusEnum.UN_SH.getValue());
        prmtrList.add(BlShStatusEnum.SHTG.getValue());

        // The dbId filter is added only when dbId is non-empty, and its parameter goes after the
        // fixed three, matching the placeholder's place in the string.
        if(!StringUtils.isEmpty(lcBl.getDbId())){
            sb.append(" and dbId = ?  ");
            prmtrList.add(lcBl.getDbId());
        }

        StringBuffer orderSb = new StringBuffer();
        // The sort is fixed: newest createDate first, then createTime, with id as the last key so
        // rows with equal timestamps keep a set order between pages.
        orderSb.append(" order by t.createDate desc,t.createTime desc,t.id");
        if (lcBl == null) {
            sb.append(orderSb.toString());
            logger.debug("结束方法:getSqlVoOfqueryLcBlList,参数,lcBl:" + lcBl + ",orderby:" + orderby);
            return new SqlVo(sb.toString(), null);
        }

        sb.append(orderSb.toString());
        logger.debug("结束方法:getSqlVoOfqueryLcBlList,参数,lcBl:" + lcBl + ",orderby:" + orderby);
        return new SqlVo(sb.toString(), prmtrList.toArray());
    }

    @Override
    public LcBl getLcBlById(String id) {
    	logger.debug("进入方法:getLcBlById,参数,id:" + id);
        // Returns the first match, or null when no row has this id.
        String hql = "from LcBl t where t.id = ?";
        List<LcBl> list = this.findHQLObject(hql, new Object[]{id});
        if (list == null || list.size() == 0) {
        	logger.debug("结束方法:getLcBlById,参数,id:" + id);
            return null;
        }
        logger.debug("结束方法:getLcBlById,参数,id:" + id);
        return list.get(0);
    }

    @Override
    public void delete(String id) {
    	logger.debug("进入方法:delete,参数,id:" + id);
        this.deleteById(LcBl.class, id);
        logger.debug("结束方法:delete,参数,id:" + id);
    }

    @Override
    public Page<LcBl> queryLcBlPage(LcBl lcBl, String orderby, int offset, int pageSize, ISecurityUser user) {
        // Uses the same builder, and so the same filters and order, as queryLcBlList and
        // queryLcBlListCount; queryHqlPage applies offset and pageSize.
        SqlVo vo = this.getSqlVoOfqueryLcBlList(lcBl, orderby);
        return this.queryHqlPage(vo.getSql(), vo.getPrmtrs(), offset, pageSize);
    }

	@Override
	public List<LcBl> getLcBlByUser(String userId) {
		// Lists the user's own records in INIT or SHJJ status whose LcDb is NORMAL, newest first.
		SqlVo vo = getSqlVoOfgetLcBlByUser(userId);
		List<LcBl> r = findHQLObject(vo.getSql(), vo.getPrmtrs());
		return r ;
	}

	@Override
	public List<LcBl> getShList(String userId) {
		// Lists records in UN_SH status whose LcDb is NORMAL, newest first.
		SqlVo vo = getSqlVoOfgetShList(userId);
		List<LcBl> r = findHQLObject(vo.getSql(), vo.getPrmtrs());
		return r ;
	}
	
	private SqlVo getSqlVoOfgetShList(String userId) {
		String[] dhStatusArr = {BlShStatusEnum.UN_SH.getValue()};
		StringBuffer sb = new StringBuffer();
		List<Object> prmtrsList = new ArrayList<>();

		sb.append("from LcBl t where 1 = 1");

		if(dhStatusArr != null && dhStatusArr.length > 0){
			sb.append(" and t.shStatus in (");
			// Adds one placeholder and one parameter per status, and the trailing comma is then
			// removed; with the single status here this yields "in (?)".
			for(String status:dhStatusArr){
				sb.append("?,");
				prmtrsList.add(status);
			}
			sb.deleteCharAt(sb.length() - 1);
			sb.append(")");
		}

		// The subquery keeps only records whose dbId names an LcDb in NORMAL status; its parameter
		// is added after the status values, as its placeholder comes after theirs.
		sb.append(" and t.dbId in (select tt.id from LcDb tt where tt.dbStatus = ?)");
		prmtrsList.add(DbStatusEnum.NORMAL.getValue());

		sb.append(" order by t.createDate desc,t.createTime desc,t.id");

		sb.append("");
		sb.append("");

		SqlVo r = new SqlVo(sb.toString(),prmtrsList.toArray());
		return r;
	}

	private SqlVo getSqlVoOfgetLcBlByUser(String userId) {
		String[] dhStatusArr = {BlShStatusEnum.INIT.getValue(),BlShStatusEnum.SHJJ.getValue()};
		return this.getSqlVoOfgetLcBlByStatus(userId,dhStatusArr);
	}
	
	
	private SqlVo getSqlVoOfgetLcBlByStatus(String userId,String[] dhStatusArr) {
		StringBuffer sb = new StringBuffer();
		List<Object> prmtrsList = new ArrayList<>();

		sb.append("from LcBl t where 1 = 1");
		sb.append(" and t.createUser = ?");
		prmtrsList.add(userId);

		// A null or empty status array drops the status filter instead of producing an empty "in
		// ()".
		if(dhStatusArr != null && dhStatusArr.length > 0){
			sb.append(" and t.shStatus in (");
			// For two statuses the loop yields "in (?,?," and deleteCharAt turns it into "in
			// (?,?)"; the parameters then run userId, the statuses, then NORMAL.
			for(String status:dhStatusArr){
				sb.append("?,");
				prmtrsList.add(status);
			}
			sb.deleteCharAt(sb.length() - 1);
			sb.append(")");
		}

		sb.append(" and t.dbId in (select tt.id from LcDb tt where tt.dbStatus = ?)");
		prmtrsList.add(DbStatusEnum.NORMAL.getValue());

		sb.append(" order by t.createDate desc,t.createTime desc,t.id");

		sb.append("");

		SqlVo r = new SqlVo(sb.toString(),prmtrsList.toArray());
		return r;
	}

	@Override
	public void updateShStatus(String userId, String blId, String value) {
		// A missing record is ignored: nothing is written and no error is raised.
		LcBl bl = getLcBlById(blId);
		if(bl == null){
			return ;
		}
		
		bl.setShStatus(value);
		
		// Only a move to SHTG or SHJJ stamps the acting user and the current date and time; any
		// other value changes the status but leaves the earlier shUser, shDate and shTime as they
		// were.
		String[] statusArr = new String[]{BlShStatusEnum.SHTG.getValue(),BlShStatusEnum.SHJJ.getValue()};
		if(StringUtils.isInArr(statusArr, value)){
			bl.setShUser(userId);
			bl.setShDate(DateUtil.getYyyyMMdd());
			bl.setShTime(DateUtil.getHHmmss());
		}
		
		// Persists the entity loaded above with its new status and any stamps.
		this.update(bl);
	}
	
}
