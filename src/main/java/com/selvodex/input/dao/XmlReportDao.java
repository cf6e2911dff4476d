/*
 * Groups the writes and reads for user, user-org, user-role and organization records, domain user
 * and organ copies, XML model configs and XML report logs behind one bean. Entity objects go
 * through BaseDAO save, update or saveOrUpdate, while the user-org, user and user-role tables are
 * also changed by raw parameterized SQL. Callers combine the pieces, for example checking
 * findUserOrgCountBySql before saveUserOrg, or calling deleteUser, deleteUserRole and
 * deleteUserOrg separately.
 */
package com.selvodex.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.bralemex.privilege.hibernate.dao.OrgDAO;
import com.bralemex.privilege.hibernate.model.OrgMgr;
import com.bralemex.privilege.hibernate.model.User;
import com.bralemex.privilege.hibernate.model.UserOrg;
import com.bralemex.privilege.hibernate.model.UserRole;
import com.selvodex.input.model.UusOrgan;
import com.selvodex.input.model.UusUser;
import com.selvodex.input.model.XmlModelConfigEntity;
import com.selvodex.input.model.XmlReportInputLog;
import com.selvodex.input.model.XmlReportOutputLog;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("XmlReportDao")
public class XmlReportDao {
    @Autowired
    private BaseDAO<?> baseDAO;
	@Autowired private OrgDAO OrgDAO;

	/**
	 * prmtrs bind to the placeholders of sql in array order.
	 */
	public int excuteSql(String sql, Object[] prmtrs){
		return baseDAO.executeUpdateSql(sql, prmtrs);
	}
	public int excuteSql(String sql){
		return baseDAO.executeUpdateSql(sql);
	}
    
    /**
     * Takes the single result of the XmlModelConfigEntity.getByModelId named query, with modelId
     * as its only parameter.
     */
    public XmlModelConfigEntity getXmlModelConfigEntityById(String modelId) {
    	return (XmlModelConfigEntity) baseDAO.findUniqueByNameQuery("XmlModelConfigEntity.getByModelId", new Object[]{modelId});
    }

    public void saveOrUpdateUusOrgan(UusOrgan uusOrgan){
        baseDAO.saveOrUpdate(uusOrgan);
    }
    public void saveOrUpdateUusUser(UusUser uusUser){
        baseDAO.saveOrUpdate(uusUser);
    }

    public int findUserOrgCountBySql(UserOrg userOrg){
        return baseDAO.findIntRowCountBySql("select count(*) from t_user_org where f_user_id=? and f_type=? and f_org_code=?", new Object[]{userOrg.getUserId(),userOrg.getType(),userOrg.getOrgCode()});
    }

    /**
     * Inserts with no duplicate check; use findUserOrgCountBySql or saveOrUpdateUserOrg to avoid a
     * second identical row.
     */
    public void saveUserOrg(UserOrg userOrg){
        baseDAO.executeUpdateSql("insert into t_user_org(f_user_id,f_type,f_org_code)values(?,?,?)",
                new Object[]{userOrg.getUserId(),userOrg.getType(),userOrg.getOrgCode()});
    }

    /**
     * Since f_org_code is not in the where clause, several rows of the same user and type would
     * all take the new code.
     */
    public void updateUserOrg(UserOrg userOrg){
        // Overwrites only the t_user_org row of this user and type with these values.
        baseDAO.executeUpdateSql("update t_user_org set f_user_id =?,f_type=?,f_org_code=? where f_user_id=? and f_type=?",new Object[]{userOrg.getUserId(),userOrg.getType(),userOrg.getOrgCode(),userOrg.getUserId(),userOrg.getType()});
    }
    public void saveOrUpdateUserOrg(UserOrg userOrg){
        int count = baseDAO.findIntRowCountBySql("select count(1) from t_user_org t where t.f_user_id = ? and t.f_type = ? and t.f_org_code = ?",
                new Object[]{userOrg.getUserId(),userOrg.getType(),userOrg.getOrgCode()});
        // A count of zero means no row has this user, type and org code, so one is inserted;
        // otherwise nothing is written.
        if(count<=0) {
            baseDAO.executeUpdateSql("insert into t_user_org(f_user_id,f_type,f_org_code)values(?,?,?)",
                    new Object[]{userOrg.getUserId(),userOrg.getType(),userOrg.getOrgCode()});
        }
    }
    public void saveOrUpdateUser(User user){
        baseDAO.saveOrUpdate(user);
    }

    //删除用户
    public int deleteUser(String userId){

        // Removes only the t_user row; role and org links go through deleteUserRole and
        // deleteUserOrg.
        return baseDAO.executeUpdateSql("delete from t_user where f_user_id=?",new Object[]{userId});
    }

    //删除用户机构关系
    public void deleteUserOrg(UserOrg userOrg){
        baseDAO.delete(userOrg);
    }

    //删除用户角色关系
    public int deleteUserRole(String userId){
        return baseDAO.executeUpdateSql("delete from t_user_role where f_user_id=?",new Object[]{userId});
    }

    //抓取返回码不为000000000000的报文
    public List<XmlReportOutputLog> findFailedXmlReports(){
        // Rows whose fReturnCode is null also drop out, because a != comparison with null is never
        // true in SQL.
        return baseDAO.findHQLObject(" from XmlReportOutputLog where fReturnCode !=?",new Object[]{"000000000000"});
    }

    //根据inputlog的id查询报文
    public XmlReportInputLog findXmlReportInputLog(String id){
        return (XmlReportInputLog) baseDAO.getObjectById(XmlReportInputLog.class,id);
    }

    //根据用户id查询用户——角色关系
    public List<UserRole> findUserRoleByUserId(String userId){
        return baseDAO.findHQLObject(" from UserRole where userId=?",new Object[]{userId});
    }

	//根据用户id查询用户——机构关系
	public List<UserOrg> findUserOrgByUserId(String userId){
		return baseDAO.findHQLObject(" from UserOrg where userId=?",new Object[]{userId});
	}



	public void insert(OrgMgr org){
		baseDAO.save(org);
	}

	public void update(OrgMgr org){
		baseDAO.update(org);
	}

    /**
     * userId is used as the UusUser id for the lookup.
     */
    public UusUser findDomainUser(String userId){
        return (UusUser) baseDAO.getObjectById(UusUser.class,userId);
    }


}
