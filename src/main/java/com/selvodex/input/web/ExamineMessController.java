/*
 * Exposes one JSON endpoint, /examin_mess/test, that returns the list of maps from
 * ExamineMessService.getExamineCounts as UTF-8 JSON.
 */
package com.selvodex.input.web;

import com.bralemex.framework.web.util.BaseController;
import com.selvodex.input.service.ExamineMessService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/examin_mess")
public class ExamineMessController extends BaseController {

	@Autowired
	private ExamineMessService examineMessService;
	
	@RequestMapping(value = "test", produces = "application/json;charset=UTF-8")
	@ResponseBody
	public List<Map<String, Object>> test() {
		// No parameters or filtering are applied here; the service alone decides which rows come
		// back.
		return examineMessService.getExamineCounts();
	}
	
}
