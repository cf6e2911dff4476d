/*
 * Looks up and maintains ExamineStatus rows, identified by a type and an integer code, through
 * BaseDAO named queries and plain save, update and delete calls. getNextStatus and getPrevStatus
 * work out a neighbouring code from the current one by its parity and then fetch it through
 * getStatusByCode, so stepping depends on how codes are numbered in the table. The single-row
 * lookups cast findUniqueByNameQuery's result to ExamineStatus.
 */
package com.selrovan.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.selrovan.input.model.ExamineStatus;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("examineStatusDAO")
public class ExamineStatusDAO {

	@Autowired
	private BaseDAO<?> baseDAO;
	
	/**
	 * 根据类型获取所有审核状态
	 * @param type
	 * @return
	 */
	public List<ExamineStatus> getStatusByType(String type) {
		return this.baseDAO.findListByNameQuery("ExamineStatus.getByType", new Object[] { type });
	}
	
	public ExamineStatus getStatus(String id) {
		return (ExamineStatus)this.baseDAO.getObjectById( ExamineStatus.class, id);
	}
	
	/**
	 * 根据code获取状态对象
	 * @param type
	 * @param code
	 * @return
	 */
	public ExamineStatus getStatusByCode(String type, int code) {
		// The code is boxed to Integer to serve as the second positional parameter of the named
		// query.
		return (ExamineStatus)this.baseDAO.findUniqueByNameQuery("ExamineStatus.getByCode", new Object[] { type, Integer.valueOf(code) });
	}
	
	/**
	 * 根据类型获取终审状态
	 * @param type
	 * @return
	 */
	public ExamineStatus getLastStatus(String type) {
		return (ExamineStatus)this.baseDAO.findUniqueByNameQuery("ExamineStatus.getLast", new Object[] { type });
	}
	
	/**
	 * 根据类型获取初审状态
	 * @param type
	 * @return
	 */
	public ExamineStatus getFirstStatus(String type) {
		return (ExamineStatus)this.baseDAO.findUniqueByNameQuery("ExamineStatus.getFirst", new Object[] { type });
	}
	
	/**
	 * 根据类型获取驳回时的状态
	 * @param type
	 * @return
	 */
	public ExamineStatus getOtherStatus(String type) {
		return (ExamineStatus)this.baseDAO.findUniqueByNameQuery("ExamineStatus.getOther", new Object[] { type });
	}
	
	/**
	 * 根据当前的code获取下一个状态对象
	 * @param type
	 * @param code
	 * @return
	 */
	public ExamineStatus getNextStatus(String type, int code) {
		
		// Even codes step by 2 and odd codes by 1, so both 2 and 3 lead to 4.
		int newCode = 0;
		if (code % 2 == 0)
			newCode = code + 2;
		else {
			newCode = code + 1;
		}
		// Nothing checks that the computed code exists; the result is whatever getStatusByCode
		// returns for it.
		return getStatusByCode(type, newCode);
	}
	/**
	 * 根据当前的code获取上一个状态对象
	 * @param type
	 * @param code
	 * @return
	 */
	public ExamineStatus getPrevStatus(String type, int code) {
		
		// Even codes step back 1 and odd codes back 2, so both 4 and 5 lead to 3.
		int newCode = 0;
		if (code % 2 == 0)
			newCode = code - 1;
		else {
			newCode = code - 2;
		}
		return getStatusByCode(type, newCode);
	}
	/**
	 * 在审核状态表里插入一行
	 * @param status
	 */
	public void save(ExamineStatus status) {
		this.baseDAO.save(status);
	}
	/**
	 * 修改一行内容
	 * @param status
	 */
	public void update(ExamineStatus status) {
		this.baseDAO.update(status);
	}
	/**
	 * 根据id删除一行数据
	 * @param id
	 */
	public void deleteById(String id){
		this.baseDAO.deleteById(ExamineStatus.class, id);
	}
	/**
	 * 获取所有的status
	 * @return
	 */
	public List<ExamineStatus> getExamineStatusAll(){
		 
		 // Unfiltered HQL, so statuses of every type are returned together.
		 return this.baseDAO.findHQLObject("from ExamineStatus");
		 
	 }
	/**
	 * 按传入的HQL统计行数
	 * @param Hql
	 * @return
	 */
	public int getExamineStatusRow(String Hql){
		// The caller supplies the whole HQL; no parameters are bound.
		return this.baseDAO.findIntRowCountByhql(Hql, new Object[0]);
	 }
}
