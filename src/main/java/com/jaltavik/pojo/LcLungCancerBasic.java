/*
 * Holds one LC_LUNG_CANCER_BASIC row of patient base data as a JPA entity whose columns are all
 * strings, keyed by id and tied to a record through blId. fillMap and fromMap copy the twenty-one
 * clinical columns to and from a Map keyed by column name, and fromMapList runs fromMap over a
 * list of rows. The create date, time and user are also columns, but neither map method handles
 * them, so they are filled only by their setters or by the JPA provider. getCreateTimeStr joins
 * the create date and time and reformats them for display.
 */
package com.jaltavik.pojo;

import com.common.util.DateUtil;
import com.common.vo.BufferedMap;
import com.bralemex.framework.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "LC_LUNG_CANCER_BASIC")
public class LcLungCancerBasic implements Serializable {

	private String id;// 主键
	private String blId;// 对应病历ID(主表)
	private String hospitalNum;// 住院号
	private String diagnosisId;// 诊次号
	private String diagnosisOrganization;// 初诊机构
	private String diagnosisDoctor;// 医生签名
	private String name;// 姓名
	private String identityCard;// 身份证
	private String maritalStatus;// 婚姻状况
	/**
	 * Like every date, age and time field here, this is a plain String. Nothing in the class
	 * parses or validates these fields or derives one from another; for example, firstDiagnosisage
	 * is not computed from birthDate and firstDiagnosisdate.
	 */
	private String birthDate;// 出生日期
	private String birthLand;// 出生地
	private String nation;// 民族
	private String outerhospitalExperience;// 外院就诊经历
	private String firstDiagnosisdate;// 首次诊断时间
	private String firstDiagnosisage;// 首次诊断年龄
	private String thisHospitaldate;// 本院入院时间
	private String thisPersonphone;// 本人电话
	private String address;// 地址
	private String sex;// 性别
	private String smokeHistory;// 吸烟史
	private String examineIdea;// 开具辅助检查单时对于结果的考虑
	/**
	 * 通用字段 系统维护
	 */
	private String createDate;
	/**
	 * getCreateTimeStr appends this to createDate, so together the two must form fourteen
	 * characters in yyyyMMddHHmmss order for the display text to come out.
	 */
	private String createTime;
	private String createUser;

	@Id
	@Column(name = "ID")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Column(name = "CREATE_DATE")
	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	@Column(name = "CREATE_TIME")
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	@Column(name = "CREATE_USER")
	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	@Column(name = "BL_ID")
	public String getBlId() {
		return blId;
	}

	public void setBlId(String blId) {
		this.blId = blId;
	}

	@Column(name = "HOSPITAL_NUM")
	public String getHospitalNum() {
		return hospitalNum;
	}

	public void setHospitalNum(String hospitalNum) {
		this.hospitalNum = hospitalNum;
	}

	@Column(name = "DIAGNOSIS_ID")
	public String getDiagnosisId() {
		return diagnosisId;
	}

	public void setDiagnosisId(String diagnosisId) {
		this.diagnosisId = diagnosisId;
	}

	@Column(name = "DIAGNOSIS_ORGANIZATION")
	public String getDiagnosisOrganization() {
		return diagnosisOrganization;
	}

	public void setDiagnosisOrganization(String diagnosisOrganization) {
		this.diagnosisOrganization = diagnosisOrganization;
	}

	@Column(name = "DIAGNOSIS_DOCTOR")
	public String getDiagnosisDoctor() {
		return diagnosisDoctor;
	}

	public void setDiagnosisDoctor(String diagnosisDoctor) {
		this.diagnosisDoctor = diagnosisDoctor;
	}

	@Column(name = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "IDENTITY_CARD")
	public String getIdentityCard() {
		return identityCard;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}

	@Column(name = "MARITAL_STATUS")
	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	@Column(name = "BIRTH_DATE")
	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	@Column(name = "BIRTH_LAND")
	public String getBirthLand() {
		return birthLand;
	}

	public void setBirthLand(String birthLand) {
		this.birthLand = birthLand;
	}

	@Column(name = "NATION")
	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	@Column(name = "OUTERHOSPITAL_EXPERIENCE")
	public String getOuterhospitalExperience() {
		return outerhospitalExperience;
	}

	public void setOuterhospitalExperience(String outerhospitalExperience) {
		this.outerhospitalExperience = outerhospitalExperience;
	}

	@Column(name = "FIRST_DIAGNOSISDATE")
	public String getFirstDiagnosisdate() {
		return firstDiagnosisdate;
	}

	public void setFirstDiagnosisdate(String firstDiagnosisdate) {
		this.firstDiagnosisdate = firstDiagnosisdate;
	}

	@Column(name = "FIRST_DIAGNOSISAGE")
	public String getFirstDiagnosisage() {
		return firstDiagnosisage;
	}

	public void setFirstDiagnosisage(String firstDiagnosisage) {
		this.firstDiagnosisage = firstDiagnosisage;
	}

	@Column(name = "THIS_HOSPITALDATE")
	public String getThisHospitaldate() {
		return thisHospitaldate;
	}

	public void setThisHospitaldate(String thisHospitaldate) {
		this.thisHospitaldate = thisHospitaldate;
	}

	@Column(name = "THIS_PERSONPHONE")
	public String getThisPersonphone() {
		return thisPersonphone;
	}

	public void setThisPersonphone(String thisPersonphone) {
		this.thisPersonphone = thisPersonphone;
	}

	@Column(name = "ADDRESS")
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@Column(name = "SEX")
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	@Column(name = "SMOKE_HISTORY")
	public String getSmokeHistory() {
		return smokeHistory;
	}

	public void setSmokeHistory(String smokeHistory) {
		this.smokeHistory = smokeHistory;
	}

	@Column(name = "EXAMINE_IDEA")
	public String getExamineIdea() {
		return examineIdea;
	}

	public void setExamineIdea(String examineIdea) {
		this.examineIdea = examineIdea;
	}

	@Override
	public String toString() {
		// If JSON serialization throws, the default Object form (class name and hash) is returned,
		// so the exception never leaves toString.
		try {
			return JsonUtil.object2Json(this);
		} catch (Exception e) {
			return super.toString();
		}
	}

	/**
	 * These key names must stay identical to the ones fromMap reads. A new column has to be added
	 * to both methods, and the create fields would also need adding to both if they are to pass
	 * through a map.
	 */
	public void fillMap(Map<String, Object> map) {

		map.put("ID", getId());
		map.put("BL_ID", getBlId());
		map.put("HOSPITAL_NUM", getHospitalNum());
		map.put("DIAGNOSIS_ID", getDiagnosisId());
		map.put("DIAGNOSIS_ORGANIZATION", getDiagnosisOrganization());
		map.put("DIAGNOSIS_DOCTOR", getDiagnosisDoctor());
		map.put("NAME", getName());
		map.put("IDENTITY_CARD", getIdentityCard());
		map.put("MARITAL_STATUS", getMaritalStatus());
		map.put("BIRTH_DATE", getBirthDate());
		map.put("BIRTH_LAND", getBirthLand());
		map.put("NATION", getNation());
		map.put("OUTERHOSPITAL_EXPERIENCE", getOuterhospitalExperience());
		map.put("FIRST_DIAGNOSISDATE", getFirstDiagnosisdate());
		map.put("FIRST_DIAGNOSISAGE", getFirstDiagnosisage());
		map.put("THIS_HOSPITALDATE", getThisHospitaldate());
		map.put("THIS_PERSONPHONE", getThisPersonphone());
		map.put("ADDRESS", getAddress());
		map.put("SEX", getSex());
		map.put("SMOKE_HISTORY", getSmokeHistory());
		map.put("EXAMINE_IDEA", getExamineIdea());
	}

	/**
	 * The new instance starts with every property null, and this method never sets createDate,
	 * createTime or createUser. getCreateTimeStr on the result therefore receives the text null in
	 * place of each missing part.
	 */
	public static LcLungCancerBasic fromMap(Map<String, Object> map) {
		LcLungCancerBasic model = new LcLungCancerBasic();
		BufferedMap bmap = new BufferedMap(map);

		model.setId(bmap.getString("ID"));
		model.setBlId(bmap.getString("BL_ID"));
		model.setHospitalNum(bmap.getString("HOSPITAL_NUM"));
		model.setDiagnosisId(bmap.getString("DIAGNOSIS_ID"));
		model.setDiagnosisOrganization(bmap.getString("DIAGNOSIS_ORGANIZATION"));
		model.setDiagnosisDoctor(bmap.getString("DIAGNOSIS_DOCTOR"));
		model.setName(bmap.getString("NAME"));
		model.setIdentityCard(bmap.getString("IDENTITY_CARD"));
		model.setMaritalStatus(bmap.getString("MARITAL_STATUS"));
		model.setBirthDate(bmap.getString("BIRTH_DATE"));
		model.setBirthLand(bmap.getString("BIRTH_LAND"));
		model.setNation(bmap.getString("NATION"));
		model.setOuterhospitalExperience(bmap.getString("OUTERHOSPITAL_EXPERIENCE"));
		model.setFirstDiagnosisdate(bmap.getString("FIRST_DIAGNOSISDATE"));
		model.setFirstDiagnosisage(bmap.getString("FIRST_DIAGNOSISAGE"));
		model.setThisHospitaldate(bmap.getString("THIS_HOSPITALDATE"));
		model.setThisPersonphone(bmap.getString("THIS_PERSONPHONE"));
		model.setAddress(bmap.getString("ADDRESS"));
		model.setSex(bmap.getString("SEX"));
		model.setSmokeHistory(bmap.getString("SMOKE_HISTORY"));
		model.setExamineIdea(bmap.getString("EXAMINE_IDEA"));
		return model;
	}

	public static List<LcLungCancerBasic> fromMapList(List<Map<String, Object>> mapList) {
		List<LcLungCancerBasic> list = new ArrayList<LcLungCancerBasic>();
		// Null or empty input returns a new empty list, never null; otherwise there is one result
		// per input row, kept in input order.
		if (mapList == null || mapList.size() == 0) {
			return list;
		}
		for (Map<String, Object> map : mapList) {
			LcLungCancerBasic item = fromMap(map);
			list.add(item);
		}

		return list;
	}

	/**
	 * 将创建日期、创建时间转义 yyyyMMddHHmmss -> yyyy-MM-dd HH:mm:ss
	 */
	@Transient
	public String getCreateTimeStr() {
		try {
			// An eight-character date and a six-character time join into the fourteen-character
			// string the converter expects. If either part is null, string concatenation inserts
			// the text null, so with both parts null the converter receives nullnull.
			return DateUtil.yyyyMMddHHmmssToYyyy_MM_dd_HH_mm_ss(getCreateDate() + getCreateTime());
		} catch (Exception e) {
			// Any conversion failure is printed to standard error and swallowed, so the caller
			// gets an empty string instead of an exception.
			e.printStackTrace();
		}

		return "";
	}

}
