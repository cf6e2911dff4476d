/*
 * The annotation has runtime retention, so code can read it by reflection; UUID is the only
 * strategy defined.
 */
package com.bralemex.framework.serial.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How BaseDAO.save assigns an empty id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Serial {

	SerialEnum type();

	enum SerialEnum {
		UUID
	}
}
