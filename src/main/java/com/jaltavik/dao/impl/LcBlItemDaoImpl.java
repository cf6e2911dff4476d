/*
 * Reads and deletes LcBlItem records through HQL run by the inherited BaseDaoImpl helpers. The
 * list, count and page methods share one private builder that selects every LcBlItem with no
 * filter and varies only the sort. getLcBlItemById and delete each act on a single id.
 */
package com.jaltavik.dao.impl;

import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.LcBlItemDao;
import com.jaltavik.pojo.LcBlItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("lcBlItemDao")
public class LcBlItemDaoImpl<T> extends BaseDaoImpl<T> implements LcBlItemDao {
    private Logger logger = Logger.getLogger(LcBlItemDaoImpl.class);

    @Override
    public List<LcBlItem> queryLcBlItemList(LcBlItem lcBlItem, String orderby, int offset, int pageSize) {
    	logger.debug("进入方法:queryLcBlItemList,参数,lcBlItem:" + lcBlItem + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
        // Offset and pageSize go to findHQLObjectPage; the HQL itself carries no limit.
        SqlVo vo = this.getSqlVoOfqueryLcBlItemList(lcBlItem, orderby);
        List<LcBlItem> list = this.findHQLObjectPage(vo.getSql(), offset, pageSize, vo.getPrmtrs());
        logger.debug("结束方法:queryLcBlItemList,参数,lcBlItem:" + lcBlItem + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
        return list;
    }

    @Override
    public int queryLcBlItemListCount(LcBlItem lcBlItem) {
    	logger.debug("进入方法:queryLcBlItemListCount,参数,lcBlItem:" + lcBlItem);
        // With a null order the count query keeps only the default " order by  t.id" tail, and it
        // selects the same unfiltered rows as the list.
        SqlVo vo = this.getSqlVoOfqueryLcBlItemList(lcBlItem, null);
        String hql = countHql(vo);
        List<Object> list = this.findHQLObject(hql, vo.getPrmtrs());
        // The total arrives as the first row and is parsed from its string form; a null first row
        // gives 0.
        if (list != null && list.get(0) != null) {
            logger.debug("结束方法:queryLcBlItemListCount,参数,lcBlItem:" + lcBlItem);
            return Integer.parseInt(list.get(0).toString());
        } else {
            logger.debug("结束方法:queryLcBlItemListCount,参数,lcBlItem:" + lcBlItem);
            return 0;
        }
    }

    /**
     * 根据查询条件和排序字段，组装成为一个HQL语句和对应的参数。
     */
    private SqlVo getSqlVoOfqueryLcBlItemList(LcBlItem lcBlItem, String orderby) {
    	logger.debug("进入方法:getSqlVoOfqueryLcBlItemList,参数,lcBlItem:" + lcBlItem + ",orderby:" + orderby);
        StringBuffer sb = new StringBuffer();

        sb.append("from LcBlItem t where 1 = 1");

        StringBuffer orderSb = new StringBuffer();
        // The caller's order is used only when it is non-empty and isOrderByClause accepts it. It
        // is followed by a comma so that t.id is always the last key: "t.name desc" gives " order
        // by t.name desc, t.id", while null gives " order by  t.id".
        orderSb.append(" order by ");
        if (!StringUtils.isEmpty(orderby) && isOrderByClause(orderby)) {
            orderSb.append(orderby + ",");
        }
        orderSb.append(" t.id");
        // With no example object the parameter array is null; otherwise it is an empty array,
        // because no filter adds placeholders.
        if (lcBlItem == null) {
            sb.append(orderSb.toString());
            logger.debug("结束方法:getSqlVoOfqueryLcBlItemList,参数,lcBlItem:" + lcBlItem + ",orderby:" + orderby);
            return new SqlVo(sb.toString(), null);
        }
        List<Object> prmtrList = new ArrayList<>();

        sb.append(orderSb.toString());
        logger.debug("结束方法:getSqlVoOfqueryLcBlItemList,参数,lcBlItem:" + lcBlItem + ",orderby:" + orderby);
        return new SqlVo(sb.toString(), prmtrList.toArray());
    }

    @Override
    public LcBlItem getLcBlItemById(String id) {
    	logger.debug("进入方法:getLcBlItemById,参数,id:" + id);
        String hql = "from LcBlItem t where t.id = ?";
        List<LcBlItem> list = this.findHQLObject(hql, new Object[]{id});
        // Null is returned when no row matches the id; otherwise the first row is returned.
        if (list == null || list.size() == 0) {
        	logger.debug("结束方法:getLcBlItemById,参数,id:" + id);
            return null;
        }
        logger.debug("结束方法:getLcBlItemById,参数,id:" + id);
        return list.get(0);
    }

    @Override
    public void delete(String id) {
    	logger.debug("进入方法:delete,参数,id:" + id);
        // Removes the row through the inherited deleteById, keyed by the LcBlItem class and this
        // id.
        this.deleteById(LcBlItem.class, id);
        logger.debug("结束方法:delete,参数,id:" + id);
    }

    @Override
    public Page<LcBlItem> queryLcBlItemPage(LcBlItem lcBlItem, String orderby, int offset, int pageSize, ISecurityUser user) {
        // Shares the builder with the list and count methods, so a page uses the same rows and
        // order; queryHqlPage applies offset and pageSize.
        SqlVo vo = this.getSqlVoOfqueryLcBlItemList(lcBlItem, orderby);
        return this.queryHqlPage(vo.getSql(), vo.getPrmtrs(), offset, pageSize);
    }

}
