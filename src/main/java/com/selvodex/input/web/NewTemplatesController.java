/*
 * Exposes HTTP endpoints under /templateservice for managing templates: paged listing with
 * separate row-count calls, lookup by id, update, delete, and assigning roles and permission
 * points to a template. Each handler takes request parameters bound by name and hands them to
 * NewTemplatesService. Field metadata and the combined template-and-field update go to
 * InputMetaService instead. Most results are returned directly as the response body. Write
 * handlers return the base controller's success() or error(...) strings, and update handlers read
 * the current user from the session rather than from request parameters.
 */
package com.selvodex.input.web;

import com.bralemex.framework.util.WebUtil;
import com.bralemex.framework.web.util.BaseController;
import com.bralemex.privilege.hibernate.model.Role;
import com.selrovan.input.model.Template;
import com.selrovan.input.model.TemplateField;
import com.selrovan.input.service.InputMetaService;
import com.selvodex.input.model.NewTemplateParam;
import com.selvodex.input.service.NewTemplatesService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>Title:NewTemplatesController.java</p>
 * <p>Description:(自定义模板管理) </p>
 */
@Controller
@RequestMapping("/templateservice")
public class NewTemplatesController extends BaseController {
    /**
     * Used only by the two handlers that catch exceptions and turn them into error(...) responses.
     */
    private Logger logger = Logger.getLogger(NewTemplatesController.class);
    @Autowired
    private NewTemplatesService newTempaltesService;
    @Autowired
    private InputMetaService inputMetaService;

    /**
     * 获取模板组
     *
     * @param name  接收传递的参数
     * @param page  当前页
     * @param limit 每页多少条数据
     * @throws Exception
     * @Title: querytempalate
     */
    @RequestMapping(value = "querytempalate")
    @ResponseBody
    public List<Map<String, Object>> queryData(String name, Integer page, Integer limit) throws Exception {
        // page and limit are passed to the service unchanged; the matching total for a pager comes
        // from the separate querytempalaterows endpoint.
        return newTempaltesService.getAllTemplates(name, page, limit);
    }

    /***
     * 查询总行数
     * @param name 接收传递的参数
     * @return  总行数
     */
    @RequestMapping(value = "querytempalaterows", produces = "application/json;charset=UTF-8")
    @ResponseBody
    public int queryDataRows(String name) {
        return newTempaltesService.queryDataRows(name);
    }

    /**
     * 根据模板组id查询模板
     *
     * @param tmpID 模板id
     * @return 模板
     */
    @RequestMapping(value = "querytempalateByID")
    @ResponseBody
    public Template getTemplatesByID(String tmpID) {
        // Only the first match is used; when the service finds nothing, a new empty Template is
        // returned rather than null.
        List<Template> list = newTempaltesService.getTemplateById(tmpID);
        Template tmp = new Template();
        if (list.size() > 0 && !list.isEmpty()) {
            tmp = list.get(0);
        }
        return tmp;
    }

    /**
     * 更新模板数据
     *
     * @param name      模板名称
     * @param tableName 模板表名
     * @param checkFlow 审计流程
     * @param id        模板id
     * @param session   session
     * @return int
     */
    @RequestMapping(value = "updatetemplate")
    @ResponseBody
    public int updateTemplate(String name, String tableName, String checkFlow, String id, HttpSession session) {
        // The user id comes from the session, not from request parameters, and is passed to the
        // service along with the new name, table name, check flow and template id.
        String userId = WebUtil.getCurrentUser(session).getId();     // 通过session获取用户id
        return newTempaltesService.updateTemplate(name, tableName, checkFlow, id, userId);
    }

    /**
     * 根据id删除数据
     *
     * @param id 模板id
     * @return 成功/失败
     */
    @RequestMapping(value = "deletetemplate")
    @ResponseBody
    public String deleteMysqlOneData(String id) {
        // Deletes through deleteTemplateAndParams; any exception here propagates instead of being
        // returned as error(...).
        newTempaltesService.deleteTemplateAndParams(id);
        return success();
    }

    /**
     * 将选中的数据更新（或插入）
     *
     * @param session   session
     * @param roleIds   被授权角色id集合
     * @param tmpId     模板id
     * @param checks    权限点
     * @return 是否更新成功
     */
    @RequestMapping(value = "saveOrUpdateTemplate")
    @ResponseBody
    public String saveOrUpdateTemplate(HttpSession session, String roleIds, String tmpId, String checks) throws Exception {
        // Role ids and permission points both arrive as comma-separated strings, e.g. roleIds
        // "r1,r2" and checks "a,b" become ["r1","r2"] and ["a","b"].
        List<String> listRole = new ArrayList<>();
        List<String> listCheck = new ArrayList<>();
        try {
            // 判断参数是否为空
            if (StringUtils.isEmpty(roleIds) || StringUtils.isEmpty(tmpId)) {
                return error("请勾选权限点！授权失败");
            }
            // String.split drops trailing empty pieces, so "r1,r2," yields two ids. An inner empty
            // piece, as in "r1,,r2", is kept as an empty string.
            if (roleIds.contains(",")) {
                String[] role = roleIds.split(",");
                for (int i = 0; i < role.length; i++) {
                    listRole.add(role[i]);
                }
            } else {
                listRole.add(roleIds);
            }
            // 判断权限点是否选中
            if (checks == null || checks.isEmpty()) {
                return error("请勾选权限点！授权失败");
            }
            String[] check = checks.split(",");
            for (int i = 0; i < check.length; i++) {
                listCheck.add(check[i]);
            }
            // Reached only with non-empty role and check lists; any exception from splitting or
            // from the service is logged and reported as a generic authorization failure.
            newTempaltesService.updateOrInsertTempParam(tmpId, listRole, listCheck);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return error("授权失败");
        }
        return success();
    }

    /**
     * 获取模板组拥有的权限点
     *
     * @param id 模板组id
     * @return 此模板拥有的权限点
     */
    @RequestMapping(value = "getTemplateParam")
    @ResponseBody
    public List<String> getTemplateParam(String id) {

        List<String> tmp = new ArrayList<>();
        // Returns the service's permission point list for the template id as is.
        tmp = newTempaltesService.getTemplateParamByID(id);
        return tmp;
    }

    /**
     * The _right and _left endpoints both take the same id and return the service lists unchanged,
     * as NewTemplateParam entries and Role entries respectively.
     */
    @RequestMapping(value = "get_roles_except_right")
    @ResponseBody
    public List<NewTemplateParam> getRolesExceptsRight(String id) {
        List<NewTemplateParam> tmp = newTempaltesService.getTemplateParamByIDs(id);
        return tmp;
    }

    @RequestMapping(value = "get_roles_except_left")
    @ResponseBody
    public List<Role> getRolesExceptsLeft(String id) {
        List<Role> tmp = newTempaltesService.getRolesExceptsLeft(id);
        return tmp;
    }

    /**
     * 获取模板组
     *
     * @param id    接收传递的参数
     * @param page  当前页
     * @param limit 每页多少条数据
     * @throws Exception
     * @Title: querytempalates
     */
    @RequestMapping(value = "querytempalates")
    @ResponseBody
    public List<NewTemplateParam> queryDatas(String id, Integer page, Integer limit) throws Exception {
        // Uses the same paging pass-through as querytempalate, but filters by id and returns
        // NewTemplateParam rows; the total comes from querytempalaterowss.
        return newTempaltesService.getAllTemplatess(id, page, limit);
    }

    /***
     * 查询总行数
     * @param id 接收传递的参数
     * @return  总行数
     */
    @RequestMapping(value = "querytempalaterowss", produces = "application/json;charset=UTF-8")
    @ResponseBody
    public int queryDataRowss(String id) {
        return newTempaltesService.queryDataRowss(id);
    }

    /***
     * 删除某角色拥有的
     * @param id 接收传递的参数
     * @return  操作结果
     */
    @RequestMapping(value = "deletetempalates")
    @ResponseBody
    public String deleteTemplatesRole(String id) {
        // As with deletetemplate, failures here propagate rather than producing error(...).
        newTempaltesService.deleteTemplatesRole(id);
        return success();
    }

    /**
     * 根据id查询模板和字段
     *
     * @param tmpID 模板id
     * @return 模板
     */
    @RequestMapping(value = "querytempalateAndFieldByID")
    @ResponseBody
    public List<Map<String, Object>> getTemplatesAndFieldById(String tmpID) {
        // Builds a list whose first entry maps "templateAlls" to the template, followed by one
        // single-entry map per field keyed by field name. For example, fields a and b give
        // [{templateAlls: t}, {a: fa}, {b: fb}]. Returns null, not an empty list, when either the
        // template or its fields are missing.
        List<Map<String, Object>> listMap = new ArrayList<>();
        List<Template> list = newTempaltesService.getTemplateById(tmpID);
        Template tmp = new Template();
        if (list.size() > 0 && !list.isEmpty()) {
            tmp = list.get(0);
            Map<String, Object> m = new HashMap<>();
            m.put("templateAlls",tmp);
            listMap.add(m);
            List<TemplateField> listfield = inputMetaService.getTemplateFields(tmpID);
            if(listfield.size()!=0 && !listfield.isEmpty()){
                for(int i=0;i<listfield.size();i++){
                    Map<String, Object> map = new HashMap<>();
                    // Each field gets its own map, so two fields with the same name stay as
                    // separate entries instead of overwriting each other.
                    map.put(listfield.get(i).getFieldName(),listfield.get(i));
                    listMap.add(map);
                }
            }else{
                return null;
            }
        }else{
            return null;
        }
        return listMap;
    }

    /**
     * 更新模板和字段数据
     *
     * @param name      模板名称
     * @param tableName 模板表名
     * @param checkFlow 审计流程
     * @param id        模板id
     * @param session   session
     * @return 操作结果
     */
    @RequestMapping(value = "updatetemplateAndField")
    @ResponseBody
    public String updateTemplateAndField(String name, String tableName, String checkFlow, String id, HttpSession session,HttpServletRequest params) {
        WebUtil.getCurrentUser(session).getId();     // 通过session获取用户id
        try {
            // The whole request and the session go to the service along with the named values; any
            // exception is logged and its message is sent back through error(...).
            inputMetaService.updateTemplDatas(name,tableName,checkFlow,id,params,session);
        } catch (Exception e) {
            logger.error(e.getMessage(),e);
            return error(e.getMessage());
        }
        return  success();
    }
}
