/*
 * Serves a dynamic table view under /quickQueryController: one endpoint builds a FrameTable header
 * definition, one returns a page of rows as string maps, and one returns a row count. Each
 * endpoint hands the context parameter to QuickQueryService. Only the header endpoint handles a
 * failure itself.
 */
package com.selvodex.input.web;

import com.bralemex.framework.web.util.BaseController;
import com.selrovan.input.frametable.FrameTable;
import com.selvodex.input.service.QuickQueryService;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/quickQueryController")
public class QuickQueryController extends BaseController {
    @Autowired
    private QuickQueryService quickQueryService;

    /**
     * 根据表结构生成动态表头
     */
    @RequestMapping(value = "get_table_def")
    @ResponseBody
    public FrameTable getFrameTableDefine(String id, HttpServletRequest request, String context) {
        try {
            return quickQueryService.getFrameTable(context);
        } catch (SQLException e) {
            // The SQLException is not rethrown; the client gets an empty FrameTable whose msg
            // holds the error text, so a failure shows up as msg being set.
            e.printStackTrace();
            FrameTable s =  new  FrameTable();
            s.setMsg (e.getMessage());
            return s;
        }
    }


    /**
     * 根据表名获取数据
     */
    @RequestMapping(value = "query_oracle_data")
    @ResponseBody
    public List<Map<String, String>> queryOracleData(HttpServletRequest request, String context, Integer page, Integer limit) {
        // page and limit go to the service as received; nothing here supplies defaults, so missing
        // values arrive as null.
        List<Map<String, String>> data=  quickQueryService.queryOracleData(context,page,limit);
        return data;
    }

    /**
     * 根据表名获取数据条数
     */
    @RequestMapping(value = "query_oracle_data_rows" )
    @ResponseBody
    public int queryOracleDataRows(HttpServletRequest request, String context, Integer page, Integer limit) {
        return  quickQueryService.queryOracleDataRows(context);
    }
}
