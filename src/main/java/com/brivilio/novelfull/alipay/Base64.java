/*
 * Decodes Base64 text with Android's decoder in its default mode.
 */
package com.brivilio.novelfull.alipay;

/**
 * Base64解码
 */
public final class Base64 {

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
