package com.selrovan.input.model;

import com.bralemex.framework.serial.IModel;
import com.bralemex.framework.serial.annotations.Serial;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * 数据包的审核流程记录
 */
@Entity
@Table(name = "t_input_exam_record")
@NamedQueries({
		@NamedQuery(name = "ExamineRecord.getByExamineId",
				query = "from ExamineRecord where examineId=? order by opDate")
	})
@Serial(type = Serial.SerialEnum.UUID)
public class ExamineRecord implements IModel {

	private String id;
	private String examineId;
	private Date opDate;
	private String opUserCode;
	private String opUserName;
	private String memo;
	private String newStatus;
	private String oldStatus;
	private String operate;

	@Id
	@Column(name = "f_id")
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	@Column(name = "f_exam_id")
	public String getExamineId() {
		return examineId;
	}
	public void setExamineId(String examineId) {
		this.examineId = examineId;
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
	@Column(name = "f_memo")
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	@Column(name = "f_new_status")
	public String getNewStatus() {
		return newStatus;
	}
	public void setNewStatus(String newStatus) {
		this.newStatus = newStatus;
	}
	@Column(name = "f_old_status")
	public String getOldStatus() {
		return oldStatus;
	}
	public void setOldStatus(String oldStatus) {
		this.oldStatus = oldStatus;
	}
	@Column(name = "f_operate")
	public String getOperate() {
		return operate;
	}
	public void setOperate(String operate) {
		this.operate = operate;
	}
}
