/*
 * Two endpoints prepare a JSP page for reaching the report server. One looks up a stored report
 * location and hands its URL and login credentials to an auto-login page. The other asks
 * CognosService for a report's target URL and parameters and hands them to a generic
 * form-submitting page. Data reaches the JSPs only through request attributes.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.jaltavik.pojo.RwaReportLocation;
import com.jaltavik.service.CognosService;
import com.jaltavik.service.RwaReportLocationService;
import com.jaltavik.vo.CognosRequest;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 报表
 */
@Controller
@RequestMapping("/cognos")
public class CognosController extends BaseController {

    private Logger logger = Logger.getLogger(CognosController.class);

    @Autowired
    private CognosService cognosService;

    @Autowired
    private RwaReportLocationService rwaReportLocationService;

    /**
     * When the id matches no location, the page is still returned, just without url, userName or
     * password attributes; only an exception leads to the base controller's error page.
     */
    @RequestMapping("/autologin")
    public String login(String locationId, HttpServletRequest request){
        try {
            RwaReportLocation loc = rwaReportLocationService.getRwaReportLocationById(locationId);
            if(loc != null){
                request.setAttribute("url", loc.getUrl());
                request.setAttribute("userName", loc.getUserName());
                request.setAttribute("password", loc.getPassword());
            }
            return "/rwa/jsp/cognos/autologin.jsp";
        }catch (Exception e){
            logger.error(e.getMessage(), e);
            return super.errorPage(request, e.getMessage());
        }
    }

    @RequestMapping("/report")
    public String report(String reportId, HttpServletRequest request){
        try{
            CognosRequest req = cognosService.getCognosRequest(reportId);
            request.setAttribute("url", req.getUrl());
            request.setAttribute("paramMap", req.getParamMap());
            request.setAttribute("method", "get");
            logger.debug("进入方法:report,无参数");
        }catch (Exception e){
            logger.error(e.getMessage(), e);
        }

        logger.debug("结束方法:report,无参数");
        return "/rwa/jsp/submitForm.jsp";
    }
}
