/*
 * Records one outbound report message per row of t_xml_report_output_log. Each row holds the raw
 * report content with response metadata: dates and accounting time, back-end sequence number and
 * system id, global sequence number, return code and message, language code and a reserved content
 * column. As in the input log, the mapping sits on the getters and f_log_id is not generated, so
 * an id must be set before persisting.
 */
package com.selvodex.input.model;

import com.bralemex.framework.serial.IModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "t_xml_report_output_log")
public class XmlReportOutputLog implements IModel {

    private String id;
    private String fDealDate;
    private String fTranDate;
    private String fAcctDate;
    private String fAcctTime;
    private String fBackendSeqno;
    private String fBackendSysid;
    private String fGlobalSeqno;
    private String fReturnCode;
    private String fReturnMsg;
    private String fLangCode;
    private String fRsrvContent;
    private String fReportContent;

    /**
     * The key is assigned by the application: a null id at persist time is rejected, and an id
     * that is already present collides with the existing row.
     */
    @Id
    @Column(name = "f_log_id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Column(name = "f_deal_date")
    public String getfDealDate() {
        return fDealDate;
    }

    public void setfDealDate(String fDealDate) {
        this.fDealDate = fDealDate;
    }

    @Column(name = "f_tran_date")
    public String getfTranDate() {
        return fTranDate;
    }

    public void setfTranDate(String fTranDate) {
        this.fTranDate = fTranDate;
    }

    @Column(name = "f_acct_date")
    public String getfAcctDate() {
        return fAcctDate;
    }

    public void setfAcctDate(String fAcctDate) {
        this.fAcctDate = fAcctDate;
    }

    @Column(name = "f_acct_time")
    public String getfAcctTime() {
        return fAcctTime;
    }

    public void setfAcctTime(String fAcctTime) {
        this.fAcctTime = fAcctTime;
    }

    @Column(name = "f_backend_seqno")
    public String getfBackendSeqno() {
        return fBackendSeqno;
    }

    public void setfBackendSeqno(String fBackendSeqno) {
        this.fBackendSeqno = fBackendSeqno;
    }

    @Column(name = "f_backend_sysid")
    public String getfBackendSysid() {
        return fBackendSysid;
    }

    public void setfBackendSysid(String fBackendSysid) {
        this.fBackendSysid = fBackendSysid;
    }

    @Column(name = "f_global_seqno")
    public String getfGlobalSeqno() {
        return fGlobalSeqno;
    }

    public void setfGlobalSeqno(String fGlobalSeqno) {
        this.fGlobalSeqno = fGlobalSeqno;
    }

    /**
     * The return code and message are stored exactly as set, with no check here that they agree
     * with each other or are non-null.
     */
    @Column(name = "f_return_code")
    public String getfReturnCode() {
        return fReturnCode;
    }

    public void setfReturnCode(String fReturnCode) {
        this.fReturnCode = fReturnCode;
    }

    @Column(name = "f_return_msg")
    public String getfReturnMsg() {
        return fReturnMsg;
    }

    public void setfReturnMsg(String fReturnMsg) {
        this.fReturnMsg = fReturnMsg;
    }

    @Column(name = "f_lang_code")
    public String getfLangCode() {
        return fLangCode;
    }

    public void setfLangCode(String fLangCode) {
        this.fLangCode = fLangCode;
    }

    /**
     * The reserved content and the report content declare no length, so the JPA default of 255
     * characters applies if the schema is generated from this mapping.
     */
    @Column(name = "f_rsrv_content")
    public String getfRsrvContent() {
        return fRsrvContent;
    }

    public void setfRsrvContent(String fRsrvContent) {
        this.fRsrvContent = fRsrvContent;
    }

    @Column(name = "f_report_content")
    public String getfReportContent() {
        return fReportContent;
    }

    public void setfReportContent(String fReportContent) {
        this.fReportContent = fReportContent;
    }

}
