/*
 * Maps rows of t_pass_examine: an id, a template id, a date, an org and nineteen generic columns
 * named f_1 to f_19. Of these, f7 to f9 and f13 to f18 are Float, and the other ten are String.
 * Unlike Examine, it doesn't implement IModel and declares no named queries. Its template column
 * is f_tmpid, not f_tmp_id as in Examine, and its key column is plain id.
 */
package com.selrovan.input.model;

import com.bralemex.framework.serial.annotations.Serial;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "t_pass_examine")
@Serial(type = Serial.SerialEnum.UUID)
public class ExaminePass  {
	private String id;
	private String templateId;
	private String dDate;
	private String dOrg;
	private String f1;
	private String f2;
	private String f3;
	private String f4;
	private String f5;
	private String f6;
	/**
	 * Boxed Float, so an empty column comes back as null rather than 0, and unboxing it throws.
	 */
	private Float f7;
	private Float f8;
	private Float f9;
	private String f10;
	private String f11;
	private String f12;
	private Float f13;
	private Float f14;
	private Float f15;
	private Float f16;
	private Float f17;
	private Float f18;
	private String f19;
	@Id
	@Column(name="id")
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Note the column spelling f_tmpid, with no second underscore; queries on this table must use
	 * it.
	 */
	@Column(name = "f_tmpid")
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
	/**
	 * Each generic getter maps field fN to column f_N, and the annotation sits on the getter, as
	 * in Examine.
	 */
	@Column(name = "f_1")
	public String getF1() {
		return f1;
	}
	public void setF1(String f1) {
		this.f1 = f1;
	}
	@Column(name = "f_2")
	public String getF2() {
		return f2;
	}
	public void setF2(String f2) {
		this.f2 = f2;
	}
	@Column(name = "f_3")
	public String getF3() {
		return f3;
	}
	public void setF3(String f3) {
		this.f3 = f3;
	}
	@Column(name = "f_4")
	public String getF4() {
		return f4;
	}
	public void setF4(String f4) {
		this.f4 = f4;
	}
	@Column(name = "f_5")
	public String getF5() {
		return f5;
	}
	public void setF5(String f5) {
		this.f5 = f5;
	}
	@Column(name = "f_6")
	public String getF6() {
		return f6;
	}
	public void setF6(String f6) {
		this.f6 = f6;
	}
	@Column(name = "f_7")
	public Float getF7() {
		return f7;
	}
	public void setF7(Float f7) {
		this.f7 = f7;
	}
	@Column(name = "f_8")
	public Float getF8() {
		return f8;
	}
	public void setF8(Float f8) {
		this.f8 = f8;
	}
	@Column(name = "f_9")
	public Float getF9() {
		return f9;
	}
	public void setF9(Float f9) {
		this.f9 = f9;
	}
	@Column(name = "f_10")
	public String getF10() {
		return f10;
	}
	public void setF10(String f10) {
		this.f10 = f10;
	}
	@Column(name = "f_11")
	public String getF11() {
		return f11;
	}
	public void setF11(String f11) {
		this.f11 = f11;
	}
	@Column(name = "f_12")
	public String getF12() {
		return f12;
	}
	public void setF12(String f12) {
		this.f12 = f12;
	}
	@Column(name = "f_13")
	public Float getF13() {
		return f13;
	}
	public void setF13(Float f13) {
		this.f13 = f13;
	}
	@Column(name = "f_14")
	public Float getF14() {
		return f14;
	}
	public void setF14(Float f14) {
		this.f14 = f14;
	}
	@Column(name = "f_15")
	public Float getF15() {
		return f15;
	}
	public void setF15(Float f15) {
		this.f15 = f15;
	}
	@Column(name = "f_16")
	public Float getF16() {
		return f16;
	}
	public void setF16(Float f16) {
		this.f16 = f16;
	}
	@Column(name = "f_17")
	public Float getF17() {
		return f17;
	}
	public void setF17(Float f17) {
		this.f17 = f17;
	}
	@Column(name = "f_18")
	public Float getF18() {
		return f18;
	}
	public void setF18(Float f18) {
		this.f18 = f18;
	}
	/**
	 * Last generic column, String like f10 to f12.
	 */
	@Column(name = "f_19")
	public String getF19() {
		return f19;
	}
	public void setF19(String f19) {
		this.f19 = f19;
	}

	
}
