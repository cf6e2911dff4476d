/*
 * Two-column entity keyed by f_tmp_id, using the same id and name column names that Template maps
 * on t_input_template, but stored in its own table t_real_redis_template.
 */
package com.selvodex.input.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 实时接入的模板 (t_real_redis_template): a template whose data is read in real time.
 */
@Entity
@Table(name = "t_real_redis_template")
public class RealRediTemplate {

	private String id;
	private String name;

	@Id
	@Column(name = "f_tmp_id")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "f_tmp_name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
