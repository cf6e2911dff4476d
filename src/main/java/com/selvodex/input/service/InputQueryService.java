/*
 * Runs data-entry queries from SQL text built by callers or by this class. It delegates to
 * InputQueryDao, BaseDAO and FreeSqlDAO and turns positional result rows into maps under fixed
 * names. getFrameTableDefineTempl describes the grid for one examination, with two status columns
 * before the template's fields, and points it at the row and count URLs. queryData and
 * queryDataRowss then read that examination's rows, filtered by F_EXAM_ID.
 */
package com.selvodex.input.service;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.mybaits.freesql.dao.FreeSqlDAO;
import com.bralemex.privilege.hibernate.model.Org;
import com.selrovan.input.frametable.Column;
import com.selrovan.input.frametable.FrameTable;
import com.selrovan.input.model.Examine;
import com.selrovan.input.model.TemplateField;
import com.selrovan.input.service.InputMetaService;
import com.selvodex.input.dao.InputQueryDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * @ClassName: InputQueryService
 * @Title: InputQueryService
 * @Description: 数据录入服务实现
 */
@Service("inputQueryService")
public class InputQueryService {

    private Logger logger = Logger.getLogger(InputQueryService.class);

    @Autowired
    private BaseDAO<?> baseDAO;
    @Autowired
    private FreeSqlDAO sqlDAO;
    @Autowired
    private InputQueryDao inputQueryDao;
    @Autowired
    private InputMetaService metaService;

    public void insertBathSQL(List<String> sqls) {
        inputQueryDao.insertBathSQL(sqls);
    }

    public int delete(String sql) {
        return inputQueryDao.delete(sql);
    }

    public List<Object[]> findtempl(String sql) {
        return inputQueryDao.findtempl(sql);
    }

    /**
     * Walks the org tree depth first, adding each child before its own descendants. The starting
     * org is added only when it has no children and the list is still empty. Example: if A has
     * children B and C, and neither has children, starting from A gives [B, C] without A, and
     * starting from B gives [B].
     */
    public void getAllChildrensOfOrg(String orgCode, List<Org> childrenList) {
        List<Org> list = (List<Org>) baseDAO.findHQLObject("from Org where orgPCode=? ", new Object[]{orgCode});
        if (list == null || list.size() == 0) {//没有子机构
            if (childrenList == null || childrenList.size() == 0)
            //若childrenList集合为空，则将自身加进去
            {
                childrenList.add((Org) baseDAO.findUniqueByNameQuery("Org.getByCode", new Object[]{orgCode}));
            }
        } else {//有子机构
            for (Org org : list) {
                childrenList.add(org);
                getAllChildrensOfOrg(org.getOrgCode(), childrenList);

            }
        }

    }

    public List<Map<String, Object>> getTemplateCheckUserList(String sql) {
        @SuppressWarnings("unchecked")

        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        // Values are read by position, so the query's select list must hold these seven columns in
        // this order.
        List<Object[]> objList = baseDAO.findSQLArray(sql);
        Map<String, Object> map;
        for (Object[] row : objList) {
            map = new HashMap<String, Object>();
            map.put("id", row[0]);
            map.put("templateID", row[1]);
            map.put("userName", row[2]);
            map.put("orgName", row[3]);
            map.put("checkLevel", row[4]);
            map.put("status", row[5]);
            map.put("templateName", row[6]);
            data.add(map);
        }
        return data;
    }

    public List<Map<String, Object>> getInputExamineHistoryList(String sql) {
        @SuppressWarnings("unchecked")

        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        List<Object[]> objList = baseDAO.findSQLArray(sql);
        Map<String, Object> map;
        for (Object[] row : objList) {
            map = new HashMap<String, Object>();
            map.put("examineId", row[0]);
            map.put("f_d_date", row[1]);
            map.put("orgName", row[2]);
            // operateDate goes through toString, so the fourth column must not be null; the other
            // values are kept as returned.
            map.put("operateDate", row[3].toString());
            map.put("operator", row[4]);
            map.put("templateName", row[5]);
            map.put("status", row[6]);
            map.put("f_verify_name_one", row[7]);
            map.put("f_verify_name_two", row[8]);
            map.put("f_verify_name_three", row[9]);
            map.put("f_verify_date_one", row[10]);
            map.put("f_verify_date_two", row[11]);
            map.put("f_verify_date_three", row[12]);
            data.add(map);
        }
        return data;
    }

    public List<Map<String, Object>> getScheduleList(String sql) {
        @SuppressWarnings("unchecked")

        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        List<Object[]> objList = baseDAO.findSQLArray(sql);
        Map<String, Object> map;
        for (Object[] row : objList) {
            map = new HashMap<String, Object>();
            map.put("id", row[0]);
            map.put("date", row[1]);
            map.put("orgName", row[2]);
            map.put("templateName", row[3]);
            map.put("scheStatus", row[4]);
            map.put("scheNum", row[5]);
            data.add(map);
        }
        return data;
    }

    /**
     * Parses the first column of the first row through its string form, so the query must return
     * at least one row holding an integer.
     */
    public int getScheduleCount(String sql) {
        List<Object> listCount = baseDAO.findSQLObject(sql.toString(), new Object[0]);
        return Integer.valueOf(listCount.get(0).toString());
    }

    public int getTemplateCheckUserCount(String sql) {
        List<Object> listCount = baseDAO.findSQLObject(sql.toString(), new Object[0]);
        return Integer.valueOf(listCount.get(0).toString());
    }

    public int getInputExamineHistoryCount(String sql) {
        List<Object> listCount = baseDAO.findSQLObject(sql.toString(), new Object[0]);
        return Integer.valueOf(listCount.get(0).toString());
    }

    public void deleteMap(Map<String, Object> map) {
        sqlDAO.delete(map);
    }



    /**
     * An empty or null id returns an empty list before any query runs. offset and limit are handed
     * to FreeSqlDAO.query for paging.
     */
    public List<Map<String, Object>> queryData(String tableName,
                                               List<TemplateField> fields, String id,int offset,int limit) {
        StringBuffer sql = new StringBuffer();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (StringUtils.isEmpty(id)) {
            return new ArrayList<Map<String, Object>>();
        }
        sql.append(" select ");
        for (TemplateField templateField : fields) {
            // Each field name is followed by a comma, so the CASE expression appended next closes
            // the select list. Example: fields NAME and AGE on table T with id 7 give "select
            // NAME,AGE, CASE ... from T where F_EXAM_ID= '7' order by f_temp_id desc".
            sql.append(templateField.getFieldName() + ",");
        }
        // Status codes map in pairs to four labels, and f_data_flag 0 or 1 maps to two labels; any
        // other code yields null. The aliases STATUS and F_DATA_FLAG match the names of the two
        // fixed grid columns.
        sql.append(" CASE WHEN  status='9' OR  status='10'  THEN '审核通过'  WHEN  status='11' OR status='12' THEN '无需审核'  WHEN  status='13' OR status='14' THEN '已入库'   WHEN  status='15' OR status='16' THEN '已取消'  END  AS STATUS,CASE  WHEN  f_data_flag='0' THEN '导入' WHEN  f_data_flag='1' THEN '补录' end as F_DATA_FLAG ");
        // Single quotes in id are doubled so the value stays inside its SQL string literal.
        sql.append(" from ").append(
                tableName + " where " + "F_EXAM_ID" + "= '" + id.replace("'", "''")
                        + "'");
        sql.append(" order by f_temp_id desc");
        list = this.sqlDAO.query(sql.toString(),offset,limit);

        return list;
    }

    /**
     * 获取自定义列：状态列、数据录入状态列及模板字段列，并设置数据查询地址
     */
    public FrameTable getFrameTableDefineTempl(String examId) {


        Examine examine = metaService.getExamineById(examId);
        List<TemplateField> fieldList = new ArrayList<TemplateField>();

        FrameTable table = new FrameTable();
        // The columns come from the template linked to the examination, so examId must resolve to
        // an examination.
        fieldList = metaService.getTemplateFields(examine.getTemplateId());

        List<Column> columns = new ArrayList<Column>();
        Column column2 = new Column();
        Column column3 = new Column();
        column2.setText("状态");
        column2.setName("STATUS");
        column2.setHidden(false);
        columns.add(column2);
        // Setting the width after adding still takes effect because the list holds the same
        // object.
        column2.setWidth(80);
        column3.setText("数据录入状态");
        column3.setName("F_DATA_FLAG");
        column3.setHidden(false);
        column3.setWidth(80);
        columns.add(column3);
        for (TemplateField templateField : fieldList) {
            Column column = new Column();
            column.setText(templateField.getName());
            column.setName(templateField.getFieldName());

            column.setWidth(templateField.getWidth());
            columns.add(column);
        }
        table.setColumns(columns);
       // The examination id is appended to both URLs unencoded, so the grid fetches rows and the
       // row count for this examination only.
       table.setUrl("/inputQuery/querydata.do?id=" + examId);
        table.setRowsurl("/inputQuery/querydatarows.do?id=" + examId);


        return table;

    }

    /**
     * 获取数据行总数
     */
    public int queryDataRowss(String tableName,
                              List<TemplateField> fields, String id) {
        // An empty or null id yields 0 without a query. Otherwise the count covers the rows whose
        // F_EXAM_ID equals id and whose f_temp_id is not null.
        if (StringUtils.isEmpty(id)) {
            return 0;
        }
        int count = this.baseDAO.findIntRowCountBySql("select count(f_temp_id) from "
                + tableName
                + " where "
                + "F_EXAM_ID"
                + "= '"
                + id.replace("'", "''")
                + "'", new Object[0]);
        return count;
    }
}
