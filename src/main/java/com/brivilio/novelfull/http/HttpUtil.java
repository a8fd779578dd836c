/*
 * Reads fields from org.json objects with fixed defaults, and signs request parameters.
 * getEncryptionParams sorts the parameters by name and joins them as key=value pairs with "&". It
 * then adds the lowercase hex MD5 of that string as authKey; BaseRequest applies it to every form
 * it sends.
 */
package com.brivilio.novelfull.http;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数与JSON读取工具
 */
public class HttpUtil {

	/**
	 * 缺少或为null的字段返回""
	 */
	public static String getString(JSONObject json, String key) {
		return getString(json, key, "");
	}

	public static String getString(JSONObject json, String key, String defaultValue) {
		// isNull is true both for an absent key and for an explicit JSON null, so both give the
		// default; optString then turns numbers or booleans into their text.
		if (json.isNull(key)) {
			return defaultValue;
		}
		return json.optString(key, defaultValue);
	}

	/**
	 * 缺少或无法转换的字段返回0
	 */
	public static int getInt(JSONObject json, String key) {
		return json.optInt(key);
	}

	public static long getLong(JSONObject json, String key) {
		return json.optLong(key);
	}

	/**
	 * 请求签名：原参数加上authKey，authKey是按参数名排序后 "key=value&..." 的MD5。
	 * 同样的参数得到同样的authKey，本地JSON缓存（JsonDao）也以它为键。
	 */
	public static Map<String, String> getEncryptionParams(Map<String, String> params) {
		// Sorting makes the signature independent of the caller's map order: {b=2, a=1} and {a=1,
		// b=2} both sign "a=1&b=2".
		Map<String, String> sorted = new TreeMap<String, String>(params);
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : sorted.entrySet()) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(entry.getKey()).append("=").append(entry.getValue());
		}
		// The result is a new HashMap, so the caller's map is left without authKey.
		Map<String, String> result = new HashMap<String, String>(params);
		result.put("authKey", md5(sb.toString()));
		return result;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps negative bytes as two hex digits, so the key is always
				// 32 characters long.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
