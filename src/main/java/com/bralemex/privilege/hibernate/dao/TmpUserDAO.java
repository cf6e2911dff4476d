/*
 * Reads, adds and deletes the user entries attached to a template. It also looks up one user's
 * entries, or that user's check-flow records, under a template. All queries are HQL with
 * positional parameters run through the shared BaseDAO.
 */
package com.bralemex.privilege.hibernate.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.privilege.hibernate.model.TmpUser;
import com.selvodex.input.model.TemplateCheckFlow;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component("tmpUserDAO")
public class TmpUserDAO {
	@Autowired
	private BaseDAO<?> baseDAO;
	/**
	 * 获取模板下的用户信息
	 * @param tmpId
	 * @return
	 */
	public List<TmpUser> getTmpUser(String tmpId){
		// A null or empty id gives null rather than an empty list.
		if(tmpId == null || "".equals(tmpId)){
			return null;
		}
		String hql = "from TmpUser  t where t.templateId =?";
		return baseDAO.findHQLObject(hql,new Object[]{tmpId});
	}

	public void addTmpUser(TmpUser tmpUser){
		baseDAO.save(tmpUser);
	}
	public void deleteTmpUser(String id){
		baseDAO.deleteById(TmpUser.class,id);
	}
	/**
	 * 查询模板下指定用户的记录
	 */
	public List<TmpUser> getTmpUser(String tmpId,String userId) {
		// StringUtils.isEmpty treats both null and "" as empty, so if either id is missing the
		// method returns null without running a query.
		if(StringUtils.isEmpty(tmpId) || StringUtils.isEmpty(userId)){
			return null;
		}
		 
		String hql = "from TmpUser  t where t.templateId =? and userId = ?";
		return baseDAO.findHQLObject(hql,new Object[]{tmpId,userId});
		 
	   
	}
	/**
	 * 查询模板下指定用户的审核流程记录
	 */
	public List<TemplateCheckFlow> getTmpCheckUser(String tmpId,String userId) {
		if(StringUtils.isEmpty(tmpId) || StringUtils.isEmpty(userId)){
			return null;
		}
		 
		// This queries the TemplateCheckFlow entity, whose template column is named tmpId rather
		// than templateId.
		String hql = "from TemplateCheckFlow  t where t.tmpId =? and userId = ?";
		return baseDAO.findHQLObject(hql,new Object[]{tmpId,userId});
		 
	   
	}
}
