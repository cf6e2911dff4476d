/*
 * A Hibernate entity that maps each operation-log field to a t_operate_log column. The annotations
 * sit on the getters, so Hibernate uses property access. The id has no generator, so OperateLogDAO
 * assigns one before saving. LogService fills op, name, memo and time, and fills the user fields
 * only when a user is in the session.
 */
package com.bralemex.logger.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One line of the operation log: who did which operation when.
 */
@Entity
@Table(name = "t_operate_log")
public class OperateLog {

	private String id;
	private String op;
	private String name;
	private String memo;
	/**
	 * Mapped as TIMESTAMP, so the time of day is stored as well as the date.
	 */
	private Date time;
	/**
	 * userName and userCaption are copied text, not a link to t_user, so they stay null for
	 * operations done without a logged-in user.
	 */
	private String userName;
	private String userCaption;

	@Id
	@Column(name = "f_id")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "f_op")
	public String getOp() {
		return op;
	}

	public void setOp(String op) {
		this.op = op;
	}

	@Column(name = "f_name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "f_memo")
	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "f_time")
	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	@Column(name = "f_user_name")
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Column(name = "f_user_caption")
	public String getUserCaption() {
		return userCaption;
	}

	public void setUserCaption(String userCaption) {
		this.userCaption = userCaption;
	}
}
