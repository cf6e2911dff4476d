/*
 * Jackson conversions go through one shared ObjectMapper, configured once at class load so it can
 * be shared; unknown JSON properties are ignored instead of failing.
 */
package com.bralemex.framework.util;

import java.util.List;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {

	private static final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static String object2Json(Object o) throws Exception {
		return mapper.writeValueAsString(o);
	}

	public static <T> T json2Object(String json, Class<T> clz) throws Exception {
		return mapper.readValue(json, clz);
	}

	public static <T> List<T> json2List(String json, Class<T> clz) throws Exception {
		// A bare List.class would produce LinkedHashMap elements; the constructed collection type
		// makes each element an instance of clz.
		return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, clz));
	}
}
