/*
 * Builds HQL queries over ParOperationriskMap and runs them through BaseDaoImpl helpers for a
 * paged list, a count, a Page result, lookup by id and delete. A private builder assembles the
 * where clause from optional inclusive date bounds on startDt and dtTrmn, plus a sort clause that
 * always ends with t.id. It hands the HQL and its positional parameters to the list, count and
 * page methods as an SqlVo. Each public method logs its arguments on entry and exit at debug
 * level.
 */
package com.jaltavik.dao.impl;

import com.common.util.DateUtil;
import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.ParOperationriskMapDao;
import com.jaltavik.pojo.ParOperationriskMap;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * Registered as the Spring bean "parOperationriskMapDao"; the type parameter is only handed on to
 * BaseDaoImpl.
 */
@Component("parOperationriskMapDao")
public class ParOperationriskMapDaoImpl<T> extends BaseDaoImpl<T> implements ParOperationriskMapDao {

    private Logger logger = Logger.getLogger(ParOperationriskMapDaoImpl.class);

    /**
     * For example "t.startDt desc, t.dtTrmn" matches, while any value holding a parenthesis, quote
     * or semicolon fails and is ignored by the builder.
     */
    private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
            "\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*(,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*)*");

    /**
     * Returns one page of filtered rows; offset and pageSize are forwarded unchanged to
     * findHQLObjectPage.
     */
    @Override
    public List<ParOperationriskMap> queryParOperationriskMapList(ParOperationriskMap parOperationriskMap, String orderby, int offset, int pageSize) {
        logger.debug("进入方法:queryParOperationriskMapList,参数,parOperationriskMap:" + parOperationriskMap + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);

        SqlVo vo = getSqlVoOfqueryParOperationriskMapList(parOperationriskMap, orderby);

        List<ParOperationriskMap> list = findHQLObjectPage(vo.getSql(), offset, pageSize, vo.getPrmtrs());

        logger.debug("结束方法:queryParOperationriskMapList,参数,parOperationriskMap:" + parOperationriskMap + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
        return list;
    }

    @Override
    public int queryParOperationriskMapListCount(ParOperationriskMap parOperationriskMap) {
        logger.debug("进入方法:queryParOperationriskMapListCount,参数,parOperationriskMap:" + parOperationriskMap);
        // Passing null for orderby still yields a trailing "order by t.id", because the order
        // clause is always built, so it is cut off before counting.
        SqlVo vo = getSqlVoOfqueryParOperationriskMapList(parOperationriskMap, null);
        String hql = countHql(vo);
        List<Object> list = findHQLObject(hql, vo.getPrmtrs());
        // A null result list or a null first element yields 0; otherwise the first element's
        // string form is parsed as an int.
        if (list != null && list.get(0) != null) {
            logger.debug("结束方法:queryParOperationriskMapListCount,参数,parOperationriskMap:" + parOperationriskMap);
            return Integer.parseInt(list.get(0).toString());
        }
        logger.debug("结束方法:queryParOperationriskMapListCount,参数,parOperationriskMap:" + parOperationriskMap);
        return 0;
    }

    private SqlVo getSqlVoOfqueryParOperationriskMapList(ParOperationriskMap parOperationriskMap, String orderby) {
        logger.debug("进入方法:getSqlVoOfqueryParOperationriskMapList,参数,parOperationriskMap:" + parOperationriskMap + ",orderby:" + orderby);
        StringBuffer sb = new StringBuffer();
        // The always-true "1 = 1" lets every filter below begin with " and ", whether or not an
        // earlier one was added.
        sb.append("from ParOperationriskMap t where 1 = 1");

        StringBuffer orderSb = new StringBuffer();
        orderSb.append(" order by ");
        // A sort string that is empty or does not match the pattern is skipped silently. A match
        // is followed by a comma so that t.id follows as the last key: "t.startDt asc" becomes "
        // order by t.startDt asc, t.id".
        if (!StringUtils.isEmpty(orderby) && ORDER_BY_PATTERN.matcher(orderby).matches()) {
            orderSb.append(orderby + ",");
        }
        orderSb.append(" t.id");

        // A null filter object yields the unfiltered, sorted query with a null parameter array.
        if (parOperationriskMap == null) {
            sb.append(orderSb.toString());
            logger.debug("结束方法:getSqlVoOfqueryParOperationriskMapList,参数,parOperationriskMap:" + parOperationriskMap + ",orderby:" + orderby);
            return new SqlVo(sb.toString(), null);
        }
        List<Object> prmtrList = new ArrayList<Object>();
        //startDt>=起始日
        String startDtBegin = parOperationriskMap.getStartDtBegin();
        if (!StringUtils.isEmpty(startDtBegin)) {
            // Each non-empty bound is converted by DateUtil.toYyyyMMdd before binding. Setting
            // startDtBegin and dtTrmnEnd gives "... where 1 = 1 and t.startDt >= ? and t.dtTrmn <=
            // ? order by  t.id" with two parameters in that order.
            startDtBegin = DateUtil.toYyyyMMdd(startDtBegin);
            sb.append(" and t.startDt >= ?");
            prmtrList.add(startDtBegin);
        }
        //startDt<=结束日
        String startDtEnd = parOperationriskMap.getStartDtEnd();
        if (!StringUtils.isEmpty(startDtEnd)) {
            startDtEnd = DateUtil.toYyyyMMdd(startDtEnd);
            sb.append(" and t.startDt <= ?");
            prmtrList.add(startDtEnd);
        }
        //dtTrmn>=起始日
        String dtTrmnBegin = parOperationriskMap.getDtTrmnBegin();
        if (!StringUtils.isEmpty(dtTrmnBegin)) {
            dtTrmnBegin = DateUtil.toYyyyMMdd(dtTrmnBegin);
            sb.append(" and t.dtTrmn >= ?");
            prmtrList.add(dtTrmnBegin);
        }
        //dtTrmn<=结束日
        String dtTrmnEnd = parOperationriskMap.getDtTrmnEnd();
        if (!StringUtils.isEmpty(dtTrmnEnd)) {
            dtTrmnEnd = DateUtil.toYyyyMMdd(dtTrmnEnd);
            sb.append(" and t.dtTrmn <= ?");
            prmtrList.add(dtTrmnEnd);
        }
        // The order clause is appended only after every filter, so it always closes the HQL.
        sb.append(orderSb.toString());
        logger.debug("结束方法:getSqlVoOfqueryParOperationriskMapList,参数,parOperationriskMap:" + parOperationriskMap + ",orderby:" + orderby);
        return new SqlVo(sb.toString(), prmtrList.toArray());
    }

    /**
     * Returns the first row with a matching id, or null when the list is null or empty.
     */
    @Override
    public ParOperationriskMap getParOperationriskMapById(String id) {
        logger.debug("进入方法:getParOperationriskMapById,参数,id:" + id);
        String hql = "from ParOperationriskMap t where t.id = ?";
        List<ParOperationriskMap> list = findHQLObject(hql, new Object[]{id});
        if (list != null && list.size() != 0) {
            logger.debug("结束方法:getParOperationriskMapById,参数,id:" + id);
            return list.get(0);
        }
        logger.debug("结束方法:getParOperationriskMapById,参数,id:" + id);
        return null;
    }

    @Override
    public void delete(String id) {
        logger.debug("进入方法:delete,参数,id:" + id);
        // Delegates to the inherited deleteById, keyed by the entity class and id.
        deleteById(ParOperationriskMap.class, id);
        logger.debug("结束方法:delete,参数,id:" + id);
    }

    /**
     * Builds the same HQL as queryParOperationriskMapList; queryHqlPage applies offset and
     * pageSize and returns a Page.
     */
    @Override
    public Page<ParOperationriskMap> queryParOperationriskMapPage(ParOperationriskMap parOperationriskMap, String orderby, int offset, int pageSize, ISecurityUser user) {
        SqlVo vo = getSqlVoOfqueryParOperationriskMapList(parOperationriskMap, orderby);
        return queryHqlPage(vo.getSql(), vo.getPrmtrs(), offset, pageSize);
    }


}
