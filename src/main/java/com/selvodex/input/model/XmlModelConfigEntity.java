/*
 * Stores a key, content and table field name per model id in t_xml_model_config. It declares a
 * named query that loads the configuration rows for a given model id. The id is the primary key
 * and is marked for provider-chosen generation, and the mapping is read from the getters.
 */
package com.selvodex.input.model;

import com.bralemex.framework.serial.IModel;
import com.bralemex.framework.serial.annotations.Serial;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "t_xml_model_config")
@NamedQueries({ @NamedQuery(name = "XmlModelConfigEntity.getByModelId", query = "from XmlModelConfigEntity where modelId=?") })
@Serial(type = Serial.SerialEnum.UUID)
public class XmlModelConfigEntity implements IModel {

    private String id;
    private String modelId;
    private String keyField;
    private String contentField;
    private String tableField;

    @Id
    @Column(name = "f_id")
    @GeneratedValue(strategy = GenerationType.AUTO)
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Column(name = "f_model_id")
    public String getModelId() {
        return modelId;
    }

    @Column(name = "f_key_field")
    public String getKeyField() {
        return keyField;
    }

    public void setKeyField(String keyField) {
        this.keyField = keyField;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    @Column(name = "f_content_field")
    public String getContentField() {
        return contentField;
    }

    public void setContentField(String contentField) {
        this.contentField = contentField;
    }

    @Column(name = "f_table_field")
    public String getTableField() {
        return tableField;
    }

    public void setTableField(String tableField) {
        this.tableField = tableField;
    }

}
