/*
 * Builds HQL queries over ParProvisionRatio and runs them through BaseDaoImpl helpers for a paged
 * list, a count, a Page result, lookup by id and delete. The filter object's optional start and
 * end bounds for startDt and dtTrmn become inclusive conditions with positional parameters. These
 * are combined with a checked sort clause into an SqlVo that the list, count and page methods
 * share. Debug logging marks entry and exit of each public method.
 */
package com.jaltavik.dao.impl;

import com.common.util.DateUtil;
import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.ParProvisionRatioDao;
import com.jaltavik.pojo.ParProvisionRatio;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * Exposed to Spring as "parProvisionRatioDao"; the type parameter is only passed up to
 * BaseDaoImpl.
 */
@Component("parProvisionRatioDao")
public class ParProvisionRatioDaoImpl<T> extends BaseDaoImpl<T> implements ParProvisionRatioDao {

    private Logger logger = Logger.getLogger(ParProvisionRatioDaoImpl.class);

    /**
     * Matches one or more comma-separated names made of letters, digits, underscores and dots,
     * each with an optional asc or desc in any case. "t.startDt, t.dtTrmn DESC" matches;
     * "t.startDt)" does not.
     */
    private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
            "\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*(,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*)*");

    /**
     * The built HQL and parameters go to findHQLObjectPage together with the caller's offset and
     * pageSize.
     */
    @Override
    public List<ParProvisionRatio> queryParProvisionRatioList(ParProvisionRatio parProvisionRatio, String orderby, int offset, int pageSize) {
        logger.debug("进入方法:queryParProvisionRatioList,参数,parProvisionRatio:" + parProvisionRatio + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);

        SqlVo vo = getSqlVoOfqueryParProvisionRatioList(parProvisionRatio, orderby);

        List<ParProvisionRatio> list = findHQLObjectPage(vo.getSql(), offset, pageSize, vo.getPrmtrs());

        logger.debug("结束方法:queryParProvisionRatioList,参数,parProvisionRatio:" + parProvisionRatio + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
        return list;
    }

    @Override
    public int queryParProvisionRatioListCount(ParProvisionRatio parProvisionRatio) {
        logger.debug("进入方法:queryParProvisionRatioListCount,参数,parProvisionRatio:" + parProvisionRatio);
        // The count query is built with a null orderby, and the "order by t.id" that the shared
        // builder appends is cut off before counting.
        SqlVo vo = getSqlVoOfqueryParProvisionRatioList(parProvisionRatio, null);
        String hql = countHql(vo);
        List<Object> list = findHQLObject(hql, vo.getPrmtrs());
        // The count is read from the first element's string form; a null list or a null first
        // value returns 0.
        if (list != null && list.get(0) != null) {
            logger.debug("结束方法:queryParProvisionRatioListCount,参数,parProvisionRatio:" + parProvisionRatio);
            return Integer.parseInt(list.get(0).toString());
        }
        logger.debug("结束方法:queryParProvisionRatioListCount,参数,parProvisionRatio:" + parProvisionRatio);
        return 0;
    }

    /**
     * Keeps each ? mark and its value in step by appending them together, so the parameter array
     * lines up with the HQL.
     */
    private SqlVo getSqlVoOfqueryParProvisionRatioList(ParProvisionRatio parProvisionRatio, String orderby) {
        logger.debug("进入方法:getSqlVoOfqueryParProvisionRatioList,参数,parProvisionRatio:" + parProvisionRatio + ",orderby:" + orderby);
        StringBuffer sb = new StringBuffer();
        // "1 = 1" is always true and lets each optional filter be joined with " and ".
        sb.append("from ParProvisionRatio t where 1 = 1");

        StringBuffer orderSb = new StringBuffer();
        orderSb.append(" order by ");
        // A non-matching or empty sort string is discarded, and ordering falls back to t.id alone.
        // A matching one is kept in front of t.id, so "t.dtTrmn desc" gives " order by t.dtTrmn
        // desc, t.id".
        if (!StringUtils.isEmpty(orderby) && ORDER_BY_PATTERN.matcher(orderby).matches()) {
            orderSb.append(orderby + ",");
        }
        // Ending every order clause with t.id gives rows that tie on the caller's keys one fixed
        // order across pages.
        orderSb.append(" t.id");

        // No filter object means no conditions and a null parameter array.
        if (parProvisionRatio == null) {
            sb.append(orderSb.toString());
            logger.debug("结束方法:getSqlVoOfqueryParProvisionRatioList,参数,parProvisionRatio:" + parProvisionRatio + ",orderby:" + orderby);
            return new SqlVo(sb.toString(), null);
        }
        List<Object> prmtrList = new ArrayList<Object>();
        //startDt>=起始日
        String startDtBegin = parProvisionRatio.getStartDtBegin();
        if (!StringUtils.isEmpty(startDtBegin)) {
            // The bounds are inclusive and converted with DateUtil.toYyyyMMdd. With only
            // startDtEnd and dtTrmnBegin set, the HQL is "... and t.startDt <= ? and t.dtTrmn >= ?
            // order by  t.id".
            startDtBegin = DateUtil.toYyyyMMdd(startDtBegin);
            sb.append(" and t.startDt >= ?");
            prmtrList.add(startDtBegin);
        }
        //startDt<=结束日
        String startDtEnd = parProvisionRatio.getStartDtEnd();
        if (!StringUtils.isEmpty(startDtEnd)) {
            startDtEnd = DateUtil.toYyyyMMdd(startDtEnd);
            sb.append(" and t.startDt <= ?");
            prmtrList.add(startDtEnd);
        }
        //dtTrmn>=起始日
        String dtTrmnBegin = parProvisionRatio.getDtTrmnBegin();
        if (!StringUtils.isEmpty(dtTrmnBegin)) {
            dtTrmnBegin = DateUtil.toYyyyMMdd(dtTrmnBegin);
            sb.append(" and t.dtTrmn >= ?");
            prmtrList.add(dtTrmnBegin);
        }
        //dtTrmn<=结束日
        String dtTrmnEnd = parProvisionRatio.getDtTrmnEnd();
        if (!StringUtils.isEmpty(dtTrmnEnd)) {
            dtTrmnEnd = DateUtil.toYyyyMMdd(dtTrmnEnd);
            sb.append(" and t.dtTrmn <= ?");
            prmtrList.add(dtTrmnEnd);
        }
        sb.append(orderSb.toString());
        logger.debug("结束方法:getSqlVoOfqueryParProvisionRatioList,参数,parProvisionRatio:" + parProvisionRatio + ",orderby:" + orderby);
        return new SqlVo(sb.toString(), prmtrList.toArray());
    }

    /**
     * Returns the first row whose id matches, or null if the query result is null or empty.
     */
    @Override
    public ParProvisionRatio getParProvisionRatioById(String id) {
        logger.debug("进入方法:getParProvisionRatioById,参数,id:" + id);
        String hql = "from ParProvisionRatio t where t.id = ?";
        List<ParProvisionRatio> list = findHQLObject(hql, new Object[]{id});
        if (list != null && list.size() != 0) {
            logger.debug("结束方法:getParProvisionRatioById,参数,id:" + id);
            return list.get(0);
        }
        logger.debug("结束方法:getParProvisionRatioById,参数,id:" + id);
        return null;
    }

    @Override
    public void delete(String id) {
        logger.debug("进入方法:delete,参数,id:" + id);
        deleteById(ParProvisionRatio.class, id);
        logger.debug("结束方法:delete,参数,id:" + id);
    }

    /**
     * Shares the builder with queryParProvisionRatioList; queryHqlPage applies offset and pageSize
     * and wraps the rows in a Page.
     */
    @Override
    public Page<ParProvisionRatio> queryParProvisionRatioPage(ParProvisionRatio parProvisionRatio, String orderby, int offset, int pageSize, ISecurityUser user) {
        SqlVo vo = getSqlVoOfqueryParProvisionRatioList(parProvisionRatio, orderby);
        return queryHqlPage(vo.getSql(), vo.getPrmtrs(), offset, pageSize);
    }


}
