/*
 * Reads a whole HTTP entity into memory and decodes it with the given charset. Progress goes to an
 * optional callback after each 1 KB block, and a null entity gives null.
 */
package com.brivilio.novelfull.download.entityhandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class StringEntityHandler {

	public Object handleEntity(HttpEntity entity, EntityCallBack callBack, String charset) throws IOException {
		if (entity == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] temp = new byte[1024];
		// Passed through unchanged, so callbacks may see a negative total when the entity length
		// is unknown.
		long total = entity.getContentLength();
		InputStream input = null;
		input = entity.getContent();
		int len = -1;
		long current = 0;
		while ((len = input.read(temp)) != -1) {
			baos.write(temp, 0, len);
			current += len;
			if (callBack != null) {
				callBack.callBack(total, current, false);
			}
		}
		if (callBack != null) {
			callBack.callBack(total, current, true);
		}
		byte[] result = baos.toByteArray();
		baos.close();
		input.close();
		return new String(result, charset);
	}
}
