package com.base.app.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signature: lower-case hex MD5 of the object's JSON with sorted keys, null values and
 * the "sign" key left out, so the same fields always give the same sign.
 */
public class HFSignUtils {

	public static String getSign(Object data) {
		Object json = JSON.toJSON(data);
		if (json instanceof JSONObject) {
			((JSONObject) json).remove("sign");
		}
		byte[] text = JSON.toJSONString(json, SerializerFeature.MapSortField).getBytes(StandardCharsets.UTF_8);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text)) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
