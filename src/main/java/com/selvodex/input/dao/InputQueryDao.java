package com.selvodex.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Thin bean that runs caller-supplied SQL through BaseDAO: a batch of updates, a single statement
 * with its int result, and a query returning rows as arrays.
 */
@Component("inputQueryDao")
public class InputQueryDao {
    @Autowired
    private BaseDAO<?> baseDAO;
    /**
     * 批量处理sql
     *
     * @param sqls
     */
    public void insertBathSQL(List<String> sqls){
        baseDAO.executeUpdateSql(sqls);
    }
    /**
     * 删除sql
     * @param sql
     */
    public int delete(String sql){
        // The statement text is run as given, with no parameters bound.
        return baseDAO.executeUpdateSql(sql);
    }
    /**
     * @param sql
     * @return
     */
    public List<Object[]> findtempl(String sql){
        return baseDAO.findSQLArray(sql);
    }
}
