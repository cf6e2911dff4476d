/*
 * Reads and deletes LcDbBlItem records through HQL run by the inherited BaseDaoImpl helpers. The
 * list, count and page methods share one private builder that selects every row with no filter and
 * varies only the sort. getLcDbBlItemByDbId narrows the rows to one dbId with its own builder, and
 * deleteAll clears the table with a single HQL delete statement.
 */
package com.jaltavik.dao.impl;

import com.common.util.StringUtils;
import com.common.vo.Page;
import com.common.vo.SqlVo;
import com.bralemex.framework.security.model.ISecurityUser;
import com.jaltavik.dao.LcDbBlItemDao;
import com.jaltavik.pojo.LcDbBlItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component("lcDbBlItemDao")
public class LcDbBlItemDaoImpl<T> extends BaseDaoImpl<T> implements LcDbBlItemDao {
    private Logger logger = Logger.getLogger(LcDbBlItemDaoImpl.class);

    @Override
    public List<LcDbBlItem> queryLcDbBlItemList(LcDbBlItem lcDbBlItem, String orderby, int offset, int pageSize) {
    	logger.debug("进入方法:queryLcDbBlItemList,参数,lcDbBlItem:" + lcDbBlItem + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
        SqlVo vo = this.getSqlVoOfqueryLcDbBlItemList(lcDbBlItem, orderby);
        // Offset and pageSize go to findHQLObjectPage; the HQL itself carries no limit.
        List<LcDbBlItem> list = this.findHQLObjectPage(vo.getSql(), offset, pageSize, vo.getPrmtrs());
        logger.debug("结束方法:queryLcDbBlItemList,参数,lcDbBlItem:" + lcDbBlItem + ",orderby:" + orderby + ",offset:" + offset + ",pageSize:" + pageSize);
        return list;
    }

    @Override
    public int queryLcDbBlItemListCount(LcDbBlItem lcDbBlItem) {
    	logger.debug("进入方法:queryLcDbBlItemListCount,参数,lcDbBlItem:" + lcDbBlItem);
        // With a null order the count query keeps only the default " order by  t.id" tail, over
        // the same unfiltered rows as the list.
        SqlVo vo = this.getSqlVoOfqueryLcDbBlItemList(lcDbBlItem, null);
        String hql = countHql(vo);
        List<Object> list = this.findHQLObject(hql, vo.getPrmtrs());
        // The total arrives as the first row and is parsed from its string form; a null first row
        // gives 0.
        if (list != null && list.get(0) != null) {
            logger.debug("结束方法:queryLcDbBlItemListCount,参数,lcDbBlItem:" + lcDbBlItem);
            return Integer.parseInt(list.get(0).toString());
        } else {
            logger.debug("结束方法:queryLcDbBlItemListCount,参数,lcDbBlItem:" + lcDbBlItem);
            return 0;
        }
    }

    /**
     * 根据查询条件和排序字段，组装成为一个HQL语句和对应的参数。
     */
    private SqlVo getSqlVoOfqueryLcDbBlItemList(LcDbBlItem lcDbBlItem, String orderby) {
    	logger.debug("进入方法:getSqlVoOfqueryLcDbBlItemList,参数,lcDbBlItem:" + lcDbBlItem + ",orderby:" + orderby);
        StringBuffer sb = new StringBuffer();

        sb.append("from LcDbBlItem t where 1 = 1");

        StringBuffer orderSb = new StringBuffer();
        // The caller's order is used only when it is non-empty and isOrderByClause accepts it. It
        // is followed by a comma so that t.id stays the last key: "t.dbId" gives " order by
        // t.dbId, t.id", while null gives " order by  t.id".
        orderSb.append(" order by ");
        if (!StringUtils.isEmpty(orderby) && isOrderByClause(orderby)) {
            orderSb.append(orderby + ",");
        }
        orderSb.append(" t.id");
        // With no example object the parameter array is null; otherwise it is an empty array,
        // because no filter adds placeholders.
        if (lcDbBlItem == null) {
            sb.append(orderSb.toString());
            logger.debug("结束方法:getSqlVoOfqueryLcDbBlItemList,参数,lcDbBlItem:" + lcDbBlItem + ",orderby:" + orderby);
            return new SqlVo(sb.toString(), null);
        }
        List<Object> prmtrList = new ArrayList<>();

        sb.append(orderSb.toString());
        logger.debug("结束方法:getSqlVoOfqueryLcDbBlItemList,参数,lcDbBlItem:" + lcDbBlItem + ",orderby:" + orderby);
        return new SqlVo(sb.toString(), prmtrList.toArray());
    }

    @Override
    public LcDbBlItem getLcDbBlItemById(String id) {
    	logger.debug("进入方法:getLcDbBlItemById,参数,id:" + id);
        String hql = "from LcDbBlItem t where t.id = ?";
        List<LcDbBlItem> list = this.findHQLObject(hql, new Object[]{id});
        // Null is returned when no row matches the id; otherwise the first row is returned.
        if (list == null || list.size() == 0) {
        	logger.debug("结束方法:getLcDbBlItemById,参数,id:" + id);
            return null;
        }
        logger.debug("结束方法:getLcDbBlItemById,参数,id:" + id);
        return list.get(0);
    }

    @Override
    public void delete(String id) {
    	logger.debug("进入方法:delete,参数,id:" + id);
        this.deleteById(LcDbBlItem.class, id);
        logger.debug("结束方法:delete,参数,id:" + id);
    }

    @Override
    public void deleteAll() {
    	logger.debug("进入方法:deleteAll");
		// One HQL delete statement with no real condition, since "1 = 1" always holds, so every
		// LcDbBlItem row is removed.
		String hql = "delete from LcDbBlItem where 1 = 1 ";
		this.executeUpdateHql(hql);
		logger.debug("结束方法:deleteAll");
    }
    
    @Override
    public Page<LcDbBlItem> queryLcDbBlItemPage(LcDbBlItem lcDbBlItem, String orderby, int offset, int pageSize, ISecurityUser user) {
        // Shares the builder with the list and count methods, so a page uses the same rows and
        // order; queryHqlPage applies offset and pageSize.
        SqlVo vo = this.getSqlVoOfqueryLcDbBlItemList(lcDbBlItem, orderby);
        return this.queryHqlPage(vo.getSql(), vo.getPrmtrs(), offset, pageSize);
    }
    
	@Override
	public List<LcDbBlItem> getLcDbBlItemByDbId(String dbId) {
		// Returns the rows for one dbId in whatever order the database gives, since this query has
		// no order by.
		SqlVo vo = this.getSqlVoOfgetLcDbBlItemByDbId(dbId);
		return this.findHQLObject(vo.getSql(), vo.getPrmtrs());
	}
	
	private SqlVo getSqlVoOfgetLcDbBlItemByDbId(String dbId) {
		StringBuffer sb = new StringBuffer();
		sb.append("from LcDbBlItem t where 1 = 1");
		sb.append(" and dbId = ?");
		
		// The single positional placeholder is bound to dbId, the only parameter in the array.
		return new SqlVo(sb.toString(), new Object[]{dbId});
	}

}
