/*
 * Names of column data types, with VARCHAR2 and INTEGER grouped under an oracle comment.
 */
package com.selrovan.input.imports;

public enum DataType {
	STRING,
	NUMBER,
	VARCHAR,
	DECIMAL,
	CHAR,
	INT,
	MEDIUMINT,
	FLOAT,
	DOUBlE,
	TIMESTAMP,
	DATE,
	//oracle
	VARCHAR2,
	INTEGER
}
