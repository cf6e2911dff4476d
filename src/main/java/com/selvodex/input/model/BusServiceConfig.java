/*
 * Maps one row of t_service_conf to a mutable bean. Its JPA mapping sits on the getters, so the
 * persistence provider reads and writes state through these accessor pairs rather than through the
 * fields. ext_trans_code is the primary key and is marked for provider-chosen generation. The
 * other nine columns are plain string columns with no constraints declared here. toString joins
 * every field into one line, and null fields print as "null".
 */
package com.selvodex.input.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "t_service_conf")
public class BusServiceConfig {

  private String sysCode;
  private String extTransCode;
  private String opCode;
  private String ServiceCode;
  private String srcTabChn;
  private String srcTabEng;
  private String remark;
  private String flag;
  private String stDate;
  private String mntDate;

  @Column(name = "sys_code")
  public String getSysCode() {
    return sysCode;
  }

  public void setSysCode(String sysCode) {
    this.sysCode = sysCode;
  }

  @Id
  @GeneratedValue(strategy = GenerationType.AUTO)
  @Column(name = "ext_trans_code")
  public String getExtTransCode() {
    return extTransCode;
  }

  public void setExtTransCode(String extTransCode) {
    this.extTransCode = extTransCode;
  }

  @Column(name = "op_code")
  public String getOpCode() {
    return opCode;
  }

  public void setOpCode(String opCode) {
    this.opCode = opCode;
  }

  @Column(name = "service_code")
  public String getServiceCode() {
    return ServiceCode;
  }

  /**
   * The backing field starts with a capital letter, so it needs no "this." to tell it apart from
   * the parameter.
   */
  public void setServiceCode(String serviceCode) {
    ServiceCode = serviceCode;
  }

  @Column(name = "src_tab_chn")
  public String getSrcTabChn() {
    return srcTabChn;
  }

  public void setSrcTabChn(String srcTabChn) {
    this.srcTabChn = srcTabChn;
  }

  @Column(name = "src_tab_eng")
  public String getSrcTabEng() {
    return srcTabEng;
  }

  public void setSrcTabEng(String srcTabEng) {
    this.srcTabEng = srcTabEng;
  }
  
  @Column(name = "remark")
  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  @Column(name = "flag")
  public String getFlag() {
    return flag;
  }

  public void setFlag(String flag) {
    this.flag = flag;
  }

  @Column(name = "st_date")
  public String getStDate() {
    return stDate;
  }

  public void setStDate(String stDate) {
    this.stDate = stDate;
  }

  @Column(name = "mnt_date")
  public String getMntDate() {
    return mntDate;
  }

  public void setMntDate(String mntDate) {
    this.mntDate = mntDate;
  }
  
  @Override
  public String toString() {
    return new StringBuilder("BusServiceConfig [sysCode=").append(sysCode).append(", extTransCode=").append(extTransCode)
        .append(", opCode=").append(opCode).append(", ServiceCode=").append(ServiceCode)
        .append(", srcTabChn=").append(srcTabChn).append(", srcTabEng=").append(srcTabEng)
        .append(", remark=").append(remark).append(", falg=").append(flag)
        .append(", stDate=").append(stDate).append(", mntDate=").append(mntDate).append("]").toString();
  }

}
