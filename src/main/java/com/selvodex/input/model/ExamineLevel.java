package com.selvodex.input.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Review-level dictionary (t_examine_level): the id is the value stored in Template.checkFlow,
 * 0 no review to 3 three levels.
 */
@Entity
@Table(name = "t_examine_level")
public class ExamineLevel {

	/**
	 * Held as a string, so it must be compared with Template.checkFlow as text, e.g. "0".
	 */
	private String id;
	private String name;

	@Id
	@Column(name = "f_id")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "f_name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
