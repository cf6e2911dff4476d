package com.jaltavik.dialect;

import org.hibernate.dialect.MariaDB103Dialect;
import org.hibernate.engine.jdbc.env.spi.NameQualifierSupport;

/**
 * MariaDB dialect that renders @Table(schema="RISKDM") as RISKDM.TABLE: the MySQL dialects qualify by catalog
 * only and drop the schema, which would put the RISKDM entities in the connection's own database.
 */
public class MariaDBSchemaDialect extends MariaDB103Dialect {

	@Override
	public NameQualifierSupport getNameQualifierSupport() {
		return NameQualifierSupport.SCHEMA;
	}
}
