/*
 * Builds HQL queries over ParMap and runs them through the inherited BaseDaoImpl helpers for a
 * paged list, a row count, a Page result, lookup by id and delete. One private builder turns a
 * filter object and a requested sort into an SqlVo holding the HQL text and its positional
 * parameters. The list, count and page methods all start from that builder, so they apply the same
 * filters.
 */
package com.jaltavik.dao.impl;

import com.common.util.DateUtil;
import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.ParMapDao;
import com.jaltavik.pojo.ParMap;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("parMapDao")
public class ParMapDaoImpl<T> extends BaseDaoImpl<T> implements ParMapDao {

    private Logger logger = Logger.getLogger(ParMapDaoImpl.class);

    /**
     * Accepts a comma-separated list of names built from letters, digits, underscores and dots,
     * not starting with a digit, each optionally followed by asc or desc in any letter case.
     */
    private static final Pattern ORDER_BY_PATTERN = Pattern.compile(
            "\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*(,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*)*");

    /**
     * Passes offset and pageSize straight to findHQLObjectPage together with the built HQL and its
     * parameters.
     */
    @Override
    public List<ParMap> queryParMapList(ParMap parMap, String orderby, int offset, int pageSize) {
        logger.debug("进入方法:queryParMapList,参数,parMap:" + parMap + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);

        SqlVo vo = getSqlVoOfqueryParMapList(parMap, orderby);

        List<ParMap> list = findHQLObjectPage(vo.getSql(), offset, pageSize, vo.getPrmtrs());

        logger.debug("结束方法:queryParMapList,参数,parMap:" + parMap + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
        return list;
    }

    @Override
    public int queryParMapListCount(ParMap parMap) {
        logger.debug("进入方法:queryParMapListCount,参数,parMap:" + parMap);
        // A null orderby is passed because only the where clause is wanted. The returned HQL
        // still ends in "order by t.id", so that clause is cut off before counting.
        SqlVo vo = getSqlVoOfqueryParMapList(parMap, null);
        String hql = countHql(vo);
        List<Object> list = findHQLObject(hql, vo.getPrmtrs());
        // The count comes back as the first list element and is parsed from its string form; a
        // null list or a null first element gives 0.
        if (list != null && list.get(0) != null) {
            logger.debug("结束方法:queryParMapListCount,参数,parMap:" + parMap);
            return Integer.parseInt(list.get(0).toString());
        }
        logger.debug("结束方法:queryParMapListCount,参数,parMap:" + parMap);
        return 0;
    }

    /**
     * Returns the parameters in the same order as the ? marks they fill, because each filter
     * appends its clause and its value together.
     */
    private SqlVo getSqlVoOfqueryParMapList(ParMap parMap, String orderby) {
        logger.debug("进入方法:getSqlVoOfqueryParMapList,参数,parMap:" + parMap + ",orderby:" + orderby);
        StringBuffer sb = new StringBuffer();
        sb.append("from ParMap t where 1 = 1");

        StringBuffer orderSb = new StringBuffer();
        orderSb.append(" order by ");
        // An empty sort string, or one that fails the pattern, is dropped without error, leaving
        // only t.id; "t.stDt desc" gives " order by t.stDt desc, t.id".
        if (!StringUtils.isEmpty(orderby) && ORDER_BY_PATTERN.matcher(orderby).matches()) {
            orderSb.append(orderby + ",");
        }
        // t.id is always the last sort key, so rows tied on the requested keys keep one fixed
        // order from page to page.
        orderSb.append(" t.id");

        // Without a filter object the HQL has no conditions, and the parameter array is null.
        if (parMap == null) {
            sb.append(orderSb.toString());
            logger.debug("结束方法:getSqlVoOfqueryParMapList,参数,parMap:" + parMap + ",orderby:" + orderby);
            return new SqlVo(sb.toString(), null);
        }
        List<Object> prmtrList = new ArrayList<Object>();
        //起始日期>=起始日
        String stDtBegin = parMap.getStDtBegin();
        if (!StringUtils.isEmpty(stDtBegin)) {
            // Both bounds are inclusive. With only stDtBegin and endDtEnd set, the HQL reads "from
            // ParMap t where 1 = 1 and t.stDt >= ? and t.endDt <= ? order by  t.id", with the two
            // converted dates as parameters.
            stDtBegin = DateUtil.toYyyyMMdd(stDtBegin);
            sb.append(" and t.stDt >= ?");
            prmtrList.add(stDtBegin);
        }
        //起始日期<=结束日
        String stDtEnd = parMap.getStDtEnd();
        if (!StringUtils.isEmpty(stDtEnd)) {
            stDtEnd = DateUtil.toYyyyMMdd(stDtEnd);
            sb.append(" and t.stDt <= ?");
            prmtrList.add(stDtEnd);
        }
        //终止日期>=起始日
        String endDtBegin = parMap.getEndDtBegin();
        if (!StringUtils.isEmpty(endDtBegin)) {
            endDtBegin = DateUtil.toYyyyMMdd(endDtBegin);
            sb.append(" and t.endDt >= ?");
            prmtrList.add(endDtBegin);
        }
        //终止日期<=结束日
        String endDtEnd = parMap.getEndDtEnd();
        if (!StringUtils.isEmpty(endDtEnd)) {
            endDtEnd = DateUtil.toYyyyMMdd(endDtEnd);
            sb.append(" and t.endDt <= ?");
            prmtrList.add(endDtEnd);
        }
        sb.append(orderSb.toString());
        logger.debug("结束方法:getSqlVoOfqueryParMapList,参数,parMap:" + parMap + ",orderby:" + orderby);
        return new SqlVo(sb.toString(), prmtrList.toArray());
    }

    /**
     * Returns the first row whose id matches, or null when the query gives a null or empty list.
     */
    @Override
    public ParMap getParMapById(String id) {
        logger.debug("进入方法:getParMapById,参数,id:" + id);
        String hql = "from ParMap t where t.id = ?";
        List<ParMap> list = findHQLObject(hql, new Object[]{id});
        if (list != null && list.size() != 0) {
            logger.debug("结束方法:getParMapById,参数,id:" + id);
            return list.get(0);
        }
        logger.debug("结束方法:getParMapById,参数,id:" + id);
        return null;
    }

    @Override
    public void delete(String id) {
        logger.debug("进入方法:delete,参数,id:" + id);
        deleteById(ParMap.class, id);
        logger.debug("结束方法:delete,参数,id:" + id);
    }

    /**
     * Runs the same HQL and parameters as queryParMapList, but lets queryHqlPage wrap the rows as
     * a Page.
     */
    @Override
    public Page<ParMap> queryParMapPage(ParMap parMap, String orderby, int offset, int pageSize, ISecurityUser user) {
        SqlVo vo = getSqlVoOfqueryParMapList(parMap, orderby);
        return queryHqlPage(vo.getSql(), vo.getPrmtrs(), offset, pageSize);
    }


}
