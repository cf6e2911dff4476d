package com.selrovan.input.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * 审核状态字典（f_code以文本存放数字，排序和取首末状态时按数值）。type 1：数据包状态码；type 2：审核列表的状态分组，opration为该组对应的一对状态码。
 */
@Entity
@Table(name = "t_input_exam_status")
@NamedQueries({
		// Parameters are positional: type first, then code. getByType sorts by the numeric value,
		// so codes 2, 4 and 12 come out as 2, 4, 12 and not in text order 12, 2, 4. getFirst and
		// getLast also compare as integers, so the first status of that set is 2 and the last is
		// 12.
		@NamedQuery(name = "ExamineStatus.getByType",
				query = "from ExamineStatus where type=? order by cast(code as integer)"),
		@NamedQuery(name = "ExamineStatus.getByCode",
				query = "from ExamineStatus where type=? and code=?"),
		@NamedQuery(name = "ExamineStatus.getFirst",
				query = "from ExamineStatus s where s.type=? and s.code=(select min(cast(s2.code as integer)) from ExamineStatus s2 where s2.type=s.type)"),
		@NamedQuery(name = "ExamineStatus.getLast",
				query = "from ExamineStatus s where s.type=? and s.code=(select max(cast(s2.code as integer)) from ExamineStatus s2 where s2.type=s.type)"),
		// 未审核：待一级审核（状态码3、4）
		@NamedQuery(name = "ExamineStatus.getOther",
				query = "from ExamineStatus s where s.type=? and s.opration='3,4' and s.code=(select max(s2.code) from ExamineStatus s2 where s2.type=s.type and s2.opration='3,4')")
	})
public class ExamineStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	// Mapped as int although the column holds the number as text, so a non-numeric f_code cannot
	// be loaded.
	private int code;
	private String name;
	private String type;
	// For type 2 this is a pair such as '3,4'. getOther matches the whole string, so '4,3' or '3,
	// 4' will not be found.
	private String opration;

	@Id
	@Column(name = "f_id")
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	@Column(name = "f_code")
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	@Column(name = "f_name")
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Column(name = "f_type")
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Column(name = "f_opration")
	public String getOpration() {
		return opration;
	}
	public void setOpration(String opration) {
		this.opration = opration;
	}
}
