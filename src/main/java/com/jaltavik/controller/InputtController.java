/*
 * Exports one pathology record as an Excel download. The handler builds a query that joins the
 * record in lc_bl with the newest row of each of three related tables (basic information, tumour
 * markers and CT imaging). It URL-decodes that query and passes it, with the response stream, to
 * InputtService, which writes the workbook. The sqlString request parameter is replaced by the
 * built query before use.
 */
package com.jaltavik.controller;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.framework.exception.ErrorMessage;
import com.bralemex.framework.util.WebUtil;
import com.bralemex.framework.web.util.BaseController;
import com.bralemex.logger.service.LogService;
import com.bralemex.mybaits.freesql.dao.FreeSqlDAO;
import com.jaltavik.service.InputtService;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/inputs")
public class InputtController extends BaseController {
    private Logger logger = Logger.getLogger(InputtController.class);
	
	public static final String data_date_field_name = "data.date.field.name";
	public static final String data_org_field_name = "data.org.field.name";
	@Autowired
	private LogService logService;
	@Autowired
	private FreeSqlDAO sqlDAO;
	@Autowired
    BaseDAO<?> baseDAO;
	@Autowired
	private InputtService inputtService;

    @RequestMapping(value = "history_query_export_data", produces = "application/json;charset=UTF-8")
    public void historyQueryExportData(String blid, String sqlString, Integer status, String typeflag, HttpServletResponse response, HttpServletRequest request,
                                       HttpSession session ) {
        // Name of the logged-in user, passed to the service with the export.
        String userId = WebUtil.getCurrentUser(session).getName();

        // These headers are set before the output stream is taken, so they go out with the first
        // bytes. No-cache and an Expires of 0 stop browsers from reusing an old file, and the file
        // is always named excel1.xls.
        response.setContentType("application/vnd.ms-excel");
        log.info("进入导出excel- blid:" + blid);
        try {
            response.setHeader("Content-Disposition", "attachment;filename=" +"excel1.xls");
            response.setHeader("Pragma", "No-cache");
            response.setHeader("Cache-Control", "no-cache");
            response.setDateHeader("Expires", 0);

            OutputStream os = response.getOutputStream();

            // quotes are doubled and '%' is kept literal so the URL decoding below cannot reintroduce them
            String safeBlid = blid == null ? null : blid.replace("%", "%25").replace("'", "''");

            // Each related table is cut to its latest row for the record by ordering on
            // create_date, then create_time, descending and keeping rownum = 1. The left joins
            // keep the record even when a table has no row for it, leaving those columns null.
            // Aliases carry one prefix per table: JB, ZL and CT.
            sqlString = "select  basic.HOSPITAL_NUM AS JBZYH,basic.DIAGNOSIS_ID AS JBZLKH," +
                    "basic.DIAGNOSIS_DOCTOR AS JBZZYS,basic.NAME AS JBXM,basic.IDENTITY_CARD AS JBSFZ,basic.MARITAL_STATUS JBHYZT," +
                    "basic.BIRTH_DATE AS JBCSRQ,basic.BIRTH_LAND AS JBCSD,basic.NATION AS JBMZ,basic.OUTERHOSPITAL_EXPERIENCE AS JBWYZLLS," +
                    "basic.FIRST_DIAGNOSISDATE AS JBSCQZRQ,basic.FIRST_DIAGNOSISAGE AS JBSCQZNL,basic.THIS_HOSPITALDATE AS JBBYSCQZRI," +
                    "basic.THIS_PERSONPHONE AS JBBRDH,basic.ADDRESS AS JBDZ,basic.SEX AS JBXB,basic.SMOKE_HISTORY AS JBXYS,basic.EXAMINE_IDEA AS JBSHYJ, " +
                    "ct.CHECKDATE AS CTJCRQ,ct.CTCHECKPART AS CTJCBFDX,ct.CTCHECKPARTM AS CTJCBFBZ,ct.REPORTCONTENT AS CTBGNR, " +
                    "tt.CHECKDATE AS ZLJCSJ,tt.CEA AS ZLCEA,tt.NSE AS ZLNSE,tt.SCC AS ZLSCC,tt.CYFRA21_1 AS ZLCYFRA21_1,tt.CA125 AS ZLCA125 " +
                    ",tt.CA242 AS ZLCA242,tt.VEGF AS ZLVEGF,tt.CA199 AS ZLCA199 " +
                    "from lc_bl bl  " +
                    "left join (select * from (select * from lc_lung_cancer_basic where bl_id = '" + safeBlid + "' order by create_date desc,create_time desc) where rownum = 1) basic on (bl.id = basic.bl_id)" +
                    " left join (select * from (select * from lc_lung_cancer_clinical_tumour where bl_id = '"+ safeBlid +"' order by create_date desc,create_time desc) where rownum = 1) tt on (bl.id = tt.bl_id)" +
                    " left join (select * from (select * from lc_lung_cancer_image_ct where bl_id = '"+ safeBlid +"' order by create_date desc,create_time desc) where rownum = 1) ct on (bl.id = ct.bl_id)" +
                    " where bl.id = '" + safeBlid + "'";

            System.out.println("导出的sql" + sqlString);
            log.info("导出的sql" + sqlString);

            // The built query is never empty, so it is always decoded. Each % in blid was written
            // as %25, so decoding restores it and cannot fail on a stray %. A + in blid becomes a
            // space.
            if (!StringUtils.isEmpty(sqlString)) {
                sqlString = URLDecoder.decode(sqlString, "UTF-8");
            }

            // The service writes the workbook into the response stream, which is closed here once
            // it returns. An IOException from the stream or the service surfaces as an
            // ErrorMessage keyed data_export_error.
            this.inputtService.historyExportData(os, sqlString, status, typeflag, userId, session);
            os.close();
            return;
        } catch (IOException e) {
            log.error(e);
            throw new ErrorMessage("data_export_error", e);
        }
    }



}
