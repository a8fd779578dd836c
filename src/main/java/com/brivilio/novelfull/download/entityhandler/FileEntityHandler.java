/*
 * Streams an HTTP entity body into a file and reports progress to an EntityCallBack after each
 * block. When resuming, it appends to the file. A stop flag set through setStop is checked before
 * and during copying, so a caller can end the transfer early.
 */
package com.brivilio.novelfull.download.entityhandler;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class FileEntityHandler {
	private boolean mStop = false;

	public Object handleEntity(HttpEntity entity, EntityCallBack callBack, String filePath, boolean isSupportRange)
			throws IOException {
		if (TextUtils.isEmpty(filePath) || filePath.trim().length() == 0) {
			return null;
		}
		File file = new File(filePath);
		if (!file.exists()) {
			file.createNewFile();
		}
		if (mStop) {
			return file;
		}
		FileOutputStream out = null;
		InputStream input = null;
		long current = 0;
		try {
		if (isSupportRange) {
			// 断点续传：从已有文件末尾追加
			current = file.length();
			out = new FileOutputStream(filePath, true);
		} else {
			out = new FileOutputStream(filePath);
		}
		if (mStop) {
			return file;
		}
		input = entity.getContent();
		//下载文件的总长度
		long total = 0;
		total = entity.getContentLength() + current;
		if (current >= total) {
			return file;
		}
		if (mStop) {
			return file;
		}
		byte[] bytes = new byte[1024];
		int length = -1;
		// Copying stops on the flag, on reaching total, or when read returns no bytes.
		while (!mStop && current < total && (length = input.read(bytes, 0, bytes.length)) > 0) {
			out.write(bytes, 0, length);
			current += length;
			callBack.callBack(total, current, false);
		}
		callBack.callBack(total, current, true);
		if (mStop) {
			if (current < total) {
				// The final callback still fires; a stop short of total then surfaces as an error.
				throw new IOException("user stop download thread");
			}
		}
		return file;
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} finally {
				if (out != null) {
					out.close();
				}
			}
		}
	}

	public boolean isStop() {
		return mStop;
	}

	public void setStop(boolean mStop) {
		this.mStop = mStop;
	}
}
