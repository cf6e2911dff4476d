/*
 * Serves the batch-execution screen and a JSON endpoint that starts a batch run. runProcessEdit
 * only returns the JSP view path. runProcess puts its three optional request parameters into a map
 * and hands that map to ProcessService together with the fixed name PRC_SPL00_BAT_CTL. Any
 * exception thrown during the run becomes an error JSON that carries the exception message.
 */
package com.jaltavik.controller;

import com.common.controller.BaseController;
import com.common.web.WebResult;
import com.jaltavik.service.ProcessService;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/process")
public class ProcessController extends BaseController {
    private Logger logger = Logger.getLogger(ProcessController.class);


    @Autowired
    private ProcessService processService;


    /**
     * 功能描述:进入批量执行界面
     * @param inMap
     * @return String
     */
    @RequestMapping(value = "/runProcessEdit")
	public String runProcessEdit(Map<String, String> inMap) {

		try {
			logger.debug("进入方法:runProcessEdit,无参数");
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
		}
		logger.debug("结束方法:runProcessEdit,无参数");
		// The view path is returned on every call, because nothing before it can change the
		// outcome.
		return "/rwa/jsp/rwaJob/runProcessEdit.jsp";
	}

    /**
     * 功能描述:执行批量
     * @param txDate
     * @param versNo
     * @param promoter
     * @return String
     */
    @RequestMapping(value = "/runProcess")
	@ResponseBody
	public String runProcess(@RequestParam(value = "txDate", required = false) String txDate,
							 @RequestParam(value = "versNo", required = false) String versNo,
							 @RequestParam(value = "promoter", required = false) String promoter) {

        try{
        	// All three parameters are optional, so absent values go into the map as null entries
        	// under the I_ keys.
        	Map<String,Object> inMap = new HashMap<String,Object>();
        	inMap.put("I_TX_DATE",txDate);
        	inMap.put("I_VERS_NO",versNo);
        	inMap.put("I_PROMOTER",promoter);
            logger.debug("进入方法:runProcess,无参数");

            // The endpoint only reports success once this call returns without throwing.
            processService.runProcess("PRC_SPL00_BAT_CTL",inMap);

            logger.debug("结束方法:runProcess,无参数");
            return WebResult.successJson();
        } catch (Exception e) {
            logger.error(e.getMessage(),e);
            logger.debug("结束方法:runProcess,无参数");
            // The client gets the exception's own message, so a failure inside the service
            // surfaces as-is in the JSON error.
            return WebResult.errorJson(e.getMessage());
        }
    }

}
