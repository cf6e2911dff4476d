/*
 * Maps rows of the template-parameter table, each tying a name, a role, a template and a
 * permission value together. It also offers static helpers that filter a list of rows by name and
 * render their permissions as text. Permission values become display text through
 * PermissionEnum.getByValue, and values it does not recognise give empty text.
 */
package com.selvodex.input.model;

import com.bralemex.framework.serial.IModel;
import com.bralemex.framework.serial.annotations.Serial;
import com.selvodex.constants.PermissionEnum;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = " t_template_param")
@Serial(type = Serial.SerialEnum.UUID)
public class NewTemplateParam implements IModel{
    private String     id;
    private String    name;
    private String    roleID;
    private String   tempID;
    private String    permission;   
    
    
    @Transient
    public static List<NewTemplateParam> getNewTemplateParamFromListByName(List<NewTemplateParam> list,String name){
        List<NewTemplateParam> r=new ArrayList<NewTemplateParam>();
        if(name==null)return r;
        if(list==null||list.size()==0) return r;
        for(NewTemplateParam t:list){
            if(name.equals(t.getName())){
                r.add(t);
            }
        }
        return r;
    }
    @Transient
    public static String getPermissionText(List<NewTemplateParam> list){
        // A null or empty list yields "" at once, which also keeps the trailing-comma removal
        // below from running on an empty buffer.
        if(list==null||list.size()==0) return "";
        StringBuffer sb=new StringBuffer();
        for(NewTemplateParam item:list){
            PermissionEnum p=PermissionEnum.getByValue(item.getPermission());
            // An unknown value still adds its comma, so positions stay aligned: values whose texts
            // are A, then unknown, then B give "A,,B".
            if(p==null){
                sb.append(",");
                continue;
            }
            sb.append(p.getText()+",");
        }
        // Each pass appended exactly one trailing comma and the list is non-empty here, so this
        // strips only the last one.
        sb.deleteCharAt(sb.length()-1);
        return sb.toString();
    }
    @Transient
    public String getPermissionText(){
        PermissionEnum e=PermissionEnum.getByValue(this.getPermission());
        if(e==null){
            return "";
        }else{
            return e.getText();
        }
       
    }
    @Id
    @Column(name="f_id")
    public String getIds() {
        return id;
    }
    
    
    public void setIds(String id) {
        this.id = id;
    }
    @Column(name="f_name")
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * This getter and its setter read and write roleID, mapped to f_role_id, while the row key
     * f_id goes through getIds and setIds.
     */
    @Column(name="f_role_id")
    public String getId() {
        return roleID;
    }
    public void setId(String roleID) {
        this.roleID = roleID;
    }
    @Column(name="f_template_id")
    public String getTempID() {
        return tempID;
    }
    public void setTempID(String tempID) {
        this.tempID = tempID;
    }
    @Column(name="f_permission")
    public String getPermission() {
        return permission;
    }
    public void setPermission(String permission) {
        this.permission = permission;
    }
}
