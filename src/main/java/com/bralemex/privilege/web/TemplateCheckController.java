/*
 * Exposes template check-flow settings under /tmpCheck by passing the request parameters unchanged
 * to TemplateCheckService. Each endpoint returns the service's int or boolean result directly. All
 * of them declare application/json with UTF-8 as the produced type.
 */
package com.bralemex.privilege.web;

import com.bralemex.framework.web.util.BaseController;
import com.bralemex.privilege.service.TemplateCheckService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/tmpCheck")
public class TemplateCheckController extends BaseController {

    @Autowired
    private TemplateCheckService tmpCheckService;

    @RequestMapping(value = "get_check_flow", produces = "application/json;charset=UTF-8")
    @ResponseBody
    public int getCheckFlow(String tempId) {
        return tmpCheckService.getCheckFlowVal(tempId);
    }

    /**
     * flow is a primitive int, so a request without it cannot be bound and fails before the
     * service is called; the six user and org arguments are forwarded in their declared order, so
     * reordering them here would swap the stored values.
     */
    @RequestMapping(value = "save_check", produces = "application/json;charset=UTF-8")
    @ResponseBody
    public boolean InsertCheck(int flow, String tempId, String firUser, String secUser, String thiUser,
                               String firOrg, String secOrg, String thiOrg) {

        return tmpCheckService.saveCheckData(flow, tempId, firUser, secUser, thiUser, firOrg, secOrg, thiOrg);
    }

    @RequestMapping(value = "check_count", produces = "application/json;charset=UTF-8")
    @ResponseBody
    public int checkCount(String tempId) {

        return tmpCheckService.checkFlowCount(tempId);
    }

    @RequestMapping(value = "checkFileExist", produces = "application/json;charset=UTF-8")
    @ResponseBody
    public int checkFileExist(String tempId) {

        return tmpCheckService.checkFileExist(tempId);
    }

    /**
     * 存在就update 不存在就save
     */
    @RequestMapping(value = "save_update", produces = "application/json;charset=UTF-8")
    @ResponseBody
    public int saveOrUpdate(String first,String tempId,String firUser,String secUser,String thiUser,
                                     String firOrg,String secOrg,String thiOrg) {
        return tmpCheckService.saveOrUpdate(first, tempId, firUser,secUser,thiUser,firOrg,secOrg,thiOrg);
    }
}
