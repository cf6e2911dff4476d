package com.selrovan.input.model;

import com.bralemex.framework.serial.IModel;
import com.bralemex.framework.serial.annotations.Serial;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 调度任务：审核通过后待推送到目标表的一行数据
 */
@Entity
@Table(name = "t_scheduling")
@Serial(type = Serial.SerialEnum.UUID)
public class Scheduling implements IModel {

	private String id;
	private String type;// 1:待推送 2:已推送
	private int postNum = 0;// 推送次数
	/**
	 * Template id. Do not confuse it with tableId, which is the F_TEMP_ID of the data row to push.
	 */
	private String temp_id;// 模板ID
	private String exameId;
	private String tableId;// 数据行的F_TEMP_ID
	/**
	 * Together with tableId this locates the single row the task pushes.
	 */
	private String tableName;

	@Id
	@Column(name = "id")
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	@Column(name = "type")
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Column(name = "post_num")
	public int getPostNum() {
		return postNum;
	}
	public void setPostNum(int postNum) {
		this.postNum = postNum;
	}
	@Column(name = "temp_id")
	public String getTemp_id() {
		return temp_id;
	}
	public void setTemp_id(String temp_id) {
		this.temp_id = temp_id;
	}
	@Column(name = "exame_id")
	public String getExameId() {
		return exameId;
	}
	public void setExameId(String exameId) {
		this.exameId = exameId;
	}
	@Column(name = "table_id")
	public String getTableId() {
		return tableId;
	}
	public void setTableId(String tableId) {
		this.tableId = tableId;
	}
	@Column(name = "table_name")
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
}
