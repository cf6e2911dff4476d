/*
 * Maps one row of t_input_examine. Each row ties a template to a batch date and org and holds an
 * operator, a status, a memo and a refusal text. It also keeps up to three sets of verifier name,
 * person, date and advice. The mapping annotations sit on the getters, so JPA reads and writes the
 * fields through them. The named queries fetch rows by template, or by template, date and org,
 * optionally also by operator code, ordered by status descending. A further query sets the status
 * of one id, and each query's positional parameters follow the order written in it.
 */
package com.selrovan.input.model;

import com.bralemex.framework.serial.IModel;
import com.bralemex.framework.serial.annotations.Serial;
import com.bralemex.framework.util.FrameUtil;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "t_input_examine")
@NamedQueries({
        @NamedQuery(name = "Examine.getByTemplId",
    		        query = "from Examine where templateId=?"),
        @NamedQuery(name = "Examine.getByBatch",
    		        query = "from Examine where templateId=? and dDate=? and dOrg=? order by status desc"),
    	@NamedQuery(name = "Examine.getByBatch2",
        		        query = "from Examine where templateId=? and dDate=? and dOrg=?  and opUserCode=?  order by status desc"),
		@NamedQuery(name = "Examine.updateStatus",
		        query = "update Examine set status=? where id=?")
    })
@Serial(type = Serial.SerialEnum.UUID)
public class Examine  implements IModel{
	
	// Three verification steps, each paired below with a person, a date and an advice field of the
	// same number.
	private String verifyNameOne;
	private String verifyNameTwo;
	private String verifyNameThree;
	
	private String name ;//模板名称
	private String verifyAdviceOne ;//阅读意见一 
	private String verifyAdviceTwo;// 阅读意见二
	private String verifyAdviceThree;// 阅读意见三
	// Mapped to f_refuse.
	private String refuse;// 退回意见
	
	@Column(name = "f_verify_name_one")
	public String getVerifyNameOne() {
		return verifyNameOne;
	}
	public void setVerifyNameOne(String verifyNameOne) {
		this.verifyNameOne = verifyNameOne;
	}
	@Column(name = "f_verify_name_two")
	public String getVerifyNameTwo() {
		return verifyNameTwo;
	}
	public void setVerifyNameTwo(String verifyNameTwo) {
		this.verifyNameTwo = verifyNameTwo;
	}
	@Column(name = "f_verify_name_three")
	public String getVerifyNameThree() {
		return verifyNameThree;
	}
	public void setVerifyNameThree(String verifyNameThree) {
		this.verifyNameThree = verifyNameThree;
	}
	@Column(name = "f_name")
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Column(name = "f_verify_advice_one")
	public String getVerifyAdviceOne() {
		return verifyAdviceOne;
	}
	public void setVerifyAdviceOne(String verifyAdviceOne) {
		this.verifyAdviceOne = verifyAdviceOne;
	}
	@Column(name = "f_verify_advice_two")
	public String getVerifyAdviceTwo() {
		return verifyAdviceTwo;
	}
	public void setVerifyAdviceTwo(String verifyAdviceTwo) {
		this.verifyAdviceTwo = verifyAdviceTwo;
	}
	@Column(name = "f_verify_advice_three")
	public String getVerifyAdviceThree() {
		return verifyAdviceThree;
	}
	public void setVerifyAdviceThree(String verifyAdviceThree) {
		this.verifyAdviceThree = verifyAdviceThree;
	}
	
	@Column(name = "f_refuse")
	public String getRefuse() {
		return refuse;
	}
	public void setRefuse(String refuse) {
		this.refuse = refuse;
	}


	
	// Primary key, stored in f_exam_id.
	private String id;
	private String templateId;
	
	// Batch date and org are kept as strings and compared as text by getByBatch and by
	// TemplateSqlBuilder's delete filter on f_d_date and f_d_org.
	private String dDate;
	private String dOrg;
	

	private Date opDate;
	// Compared in getByBatch2; TemplateSqlBuilder's delete for this table matches the current
	// user's name against this column.
	private String opUserCode;
	
	private String opUserName;
	private String status;
	
	private String memo;
	
	private String verifyPersonOne;
	// Verify dates are kept as strings, unlike opDate, which is a Date.
	private String verifyDateOne;
	private String verifyPersonTwo;
	private String verifyDateTwo;
	private String verifyPersonThree;
	private String verifyDateThree;
	
	@Column(name = "f_verify_person_one")
	public String getVerifyPersonOne() {
		return verifyPersonOne;
	}
	public void setVerifyPersonOne(String verifyPersonOne) {
		this.verifyPersonOne = verifyPersonOne;
	}
	@Column(name = "f_verify_date_one")
	public String getVerifyDateOne() {
		return verifyDateOne;
	}
	public void setVerifyDateOne(String verifyDateOne) {
		this.verifyDateOne = verifyDateOne;
	}
	@Column(name = "f_verify_person_two")
	public String getVerifyPersonTwo() {
		return verifyPersonTwo;
	}
	public void setVerifyPersonTwo(String verifyPersonTwo) {
		this.verifyPersonTwo = verifyPersonTwo;
	}
	@Column(name = "f_verify_date_two")
	public String getVerifyDateTwo() {
		return verifyDateTwo;
	}
	public void setVerifyDateTwo(String verifyDateTwo) {
		this.verifyDateTwo = verifyDateTwo;
	}
	@Column(name = "f_verify_person_three")
	public String getVerifyPersonThree() {
		return verifyPersonThree;
	}
	public void setVerifyPersonThree(String verifyPersonThree) {
		this.verifyPersonThree = verifyPersonThree;
	}
	@Column(name = "f_verify_date_three")
	public String getVerifyDateThree() {
		return verifyDateThree;
	}
	public void setVerifyDateThree(String verifyDateThree) {
		this.verifyDateThree = verifyDateThree;
	}
	@Id
	@Column(name="f_exam_id")
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	@Column(name = "f_tmp_id")
	public String getTemplateId() {
		return templateId;
	}
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}
	@Column(name = "f_d_date")
	public String getdDate() {
		return dDate;
	}
	public void setdDate(String dDate) {
		this.dDate = dDate;
	}
	@Column(name = "f_d_org")
	public String getdOrg() {
		return dOrg;
	}
	public void setdOrg(String dOrg) {
		this.dOrg = dOrg;
	}
	@Column(name = "f_op_date")
	public Date getOpDate() {
		return opDate;
	}
	public void setOpDate(Date opDate) {
		this.opDate = opDate;
	}
	@Column(name = "f_op_user_code")
	public String getOpUserCode() {
		return opUserCode;
	}
	public void setOpUserCode(String opUserCode) {
		this.opUserCode = opUserCode;
	}
	@Column(name = "f_op_user_name")
	public String getOpUserName() {
		return opUserName;
	}
	public void setOpUserName(String opUserName) {
		this.opUserName = opUserName;
	}
	// Held as a String, but the column is declared int, so it must hold numeric text, and the
	// order by status desc sorts by the int column.
	@Column(name = "f_status",columnDefinition="int")
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	@Column(name = "f_memo")
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	@Transient
	public String getOpDateStr() {
		return FrameUtil.datetime2Str(getOpDate());
	}

}
