/*
 * JPA entity with property access, its @Id and columns all mapped on getters. Each row of
 * t_service_attr holds an integer id, a system code, a service code, a flag, a gateway address and
 * a database type, all stored as plain strings.
 */
package com.selvodex.input.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entity for table t_service_attr: the DataService address and target database type of a system's
 * service.
 */
@Entity
@Table(name = "t_service_attr")
public class BusServiceAttribute {

  /**
   * Integer key with no generator declared, so the caller must set it before persisting.
   */
  private Integer id;
  private String sysCode;
  private String serviceCode;
  private String flag;
  /**
   * Kept as an unchecked string; nothing here validates its form.
   */
  private String gateAddr;
  private String dbType;

  @Id
  @Column(name = "id")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  @Column(name = "sys_code")
  public String getSysCode() {
    return sysCode;
  }

  public void setSysCode(String sysCode) {
    this.sysCode = sysCode;
  }

  @Column(name = "service_code")
  public String getServiceCode() {
    return serviceCode;
  }

  public void setServiceCode(String serviceCode) {
    this.serviceCode = serviceCode;
  }

  @Column(name = "flag")
  public String getFlag() {
    return flag;
  }

  public void setFlag(String flag) {
    this.flag = flag;
  }

  @Column(name = "gate_addr")
  public String getGateAddr() {
    return gateAddr;
  }

  public void setGateAddr(String gateAddr) {
    this.gateAddr = gateAddr;
  }

  @Column(name = "db_type")
  public String getDbType() {
    return dbType;
  }

  public void setDbType(String dbType) {
    this.dbType = dbType;
  }

}
