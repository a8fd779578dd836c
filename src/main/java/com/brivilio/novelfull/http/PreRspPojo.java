/*
 * A plain mutable holder with no logic; its fields mirror the envelope's keys.
 */
package com.brivilio.novelfull.http;

/**
 * 服务器返回的外层数据：{"code":1,"msg":"...","data":...}。code为1表示成功，data保留原始JSON文本。
 */
public class PreRspPojo {
	public int code;
	public String msg;
	public String data;
}
