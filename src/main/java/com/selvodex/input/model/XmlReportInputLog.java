/*
 * Records one inbound report message per row of t_xml_report_input_log. Each row holds the raw
 * report content alongside request metadata: dates and accounting time, sequence numbers, teller
 * and authorising-teller numbers, branch, terminal, city, user, organisation, channel and
 * transaction code. Every value is held as a string, and the mapping sits on the getters, so the
 * provider works through the accessors. The key f_log_id has no generation strategy, so each
 * instance needs its id set before it is persisted.
 */
package com.selvodex.input.model;

import com.bralemex.framework.serial.IModel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "t_xml_report_input_log")
public class XmlReportInputLog implements IModel {

    private String id;
    private String fDealDate;
    private String fTranDate;
    private String fAcctDate;
    private String fAcctTime;
    private String fTranDellerno;
    private String fConsumerId;
    private String ftranSeqno;
    private String fGlobalSeqno;
    private String fRsourceSysid;
    private String fBranchId;
    private String fTerminalCode;
    private String fCityCode;
    private String fAuthrTellerno;
    private String fReviewAuthrtellerno;
    private String fReviewReviewAuthrtellerno;
    private String fAuthrTellerseqno;
    private String fAuthrPwd;
    private String fUserId;
    private String fOrgId;
    private String fExtendContent;
    private String fTranCode;
    private String fChannel;
    private String fReportContent;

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

    /**
     * The property spelled TranDellerno is stored in column f_tran_tellerno, so a text search for
     * the column name will not find this accessor pair.
     */
    @Column(name = "f_tran_tellerno")
    public String getfTranDellerno() {
        return fTranDellerno;
    }

    public void setfTranDellerno(String fTranDellerno) {
        this.fTranDellerno = fTranDellerno;
    }

    @Column(name = "f_consumer_id")
    public String getfConsumerId() {
        return fConsumerId;
    }

    public void setfConsumerId(String fConsumerId) {
        this.fConsumerId = fConsumerId;
    }

    @Column(name = "f_global_seqno")
    public String getfGlobalSeqno() {
        return fGlobalSeqno;
    }

    public void setfGlobalSeqno(String fGlobalSeqno) {
        this.fGlobalSeqno = fGlobalSeqno;
    }

    @Column(name = "f_rsource_sysid")
    public String getfRsourceSysid() {
        return fRsourceSysid;
    }

    public void setfRsourceSysid(String fRsourceSysid) {
        this.fRsourceSysid = fRsourceSysid;
    }

    @Column(name = "f_branch_id")
    public String getfBranchId() {
        return fBranchId;
    }

    public void setfBranchId(String fBranchId) {
        this.fBranchId = fBranchId;
    }

    @Column(name = "f_terminal_code")
    public String getfTerminalCode() {
        return fTerminalCode;
    }

    public void setfTerminalCode(String fTerminalCode) {
        this.fTerminalCode = fTerminalCode;
    }

    @Column(name = "f_city_code")
    public String getfCityCode() {
        return fCityCode;
    }

    public void setfCityCode(String fCityCode) {
        this.fCityCode = fCityCode;
    }

    @Column(name = "f_authr_tellerno")
    public String getfAuthrTellerno() {
        return fAuthrTellerno;
    }

    public void setfAuthrTellerno(String fAuthrTellerno) {
        this.fAuthrTellerno = fAuthrTellerno;
    }

    /**
     * The review and second-review authorising teller numbers have their own columns, kept apart
     * from the first-level teller number in f_authr_tellerno.
     */
    @Column(name = "f_review_authrtellerno")
    public String getfReviewAuthrtellerno() {
        return fReviewAuthrtellerno;
    }

    public void setfReviewAuthrtellerno(String fReviewAuthrtellerno) {
        this.fReviewAuthrtellerno = fReviewAuthrtellerno;
    }

    @Column(name = "f_review_review_authrtellerno")
    public String getfReviewReviewAuthrtellerno() {
        return fReviewReviewAuthrtellerno;
    }

    public void setfReviewReviewAuthrtellerno(String fReviewReviewAuthrtellerno) {
        this.fReviewReviewAuthrtellerno = fReviewReviewAuthrtellerno;
    }

    @Column(name = "f_authr_tellerseqno")
    public String getfAuthrTellerseqno() {
        return fAuthrTellerseqno;
    }

    public void setfAuthrTellerseqno(String fAuthrTellerseqno) {
        this.fAuthrTellerseqno = fAuthrTellerseqno;
    }

    /**
     * Stores whatever string the caller sets for f_authr_pwd; nothing in this class transforms it
     * before it is written.
     */
    @Column(name = "f_authr_pwd")
    public String getfAuthrPwd() {
        return fAuthrPwd;
    }

    public void setfAuthrPwd(String fAuthrPwd) {
        this.fAuthrPwd = fAuthrPwd;
    }

    @Column(name = "f_user_id")
    public String getfUserId() {
        return fUserId;
    }

    public void setfUserId(String fUserId) {
        this.fUserId = fUserId;
    }

    @Column(name = "f_org_id")
    public String getfOrgId() {
        return fOrgId;
    }

    public void setfOrgId(String fOrgId) {
        this.fOrgId = fOrgId;
    }

    /**
     * No length is declared for this or the other columns, so the JPA default of 255 characters
     * applies wherever the schema is generated from this mapping.
     */
    @Column(name = "f_extend_content")
    public String getfExtendContent() {
        return fExtendContent;
    }

    public void setfExtendContent(String fExtendContent) {
        this.fExtendContent = fExtendContent;
    }

    @Column(name = "f_tran_code")
    public String getfTranCode() {
        return fTranCode;
    }

    public void setfTranCode(String fTranCode) {
        this.fTranCode = fTranCode;
    }

    @Column(name = "f_channel")
    public String getfChannel() {
        return fChannel;
    }

    public void setfChannel(String fChannel) {
        this.fChannel = fChannel;
    }

    @Column(name = "f_report_content")
    public String getfReportContent() {
        return fReportContent;
    }

    public void setfReportContent(String fReportContent) {
        this.fReportContent = fReportContent;
    }

    /**
     * The accounting-time and transaction-sequence accessors come last although their fields are
     * declared near the top; their position has no effect on the mapping.
     */
    @Column(name = "f_acct_time")
    public String getfAcctTime() {
        return fAcctTime;
    }

    public void setfAcctTime(String fAcctTime) {
        this.fAcctTime = fAcctTime;
    }

    /**
     * Unlike the other getters, this one capitalises the F, so the derived bean property is
     * ftranSeqno. Property-name references must use that spelling.
     */
    @Column(name = "f_tran_seqno")
    public String getFtranSeqno() {
        return ftranSeqno;
    }

    public void setFtranSeqno(String ftranSeqno) {
        this.ftranSeqno = ftranSeqno;
    }

}
