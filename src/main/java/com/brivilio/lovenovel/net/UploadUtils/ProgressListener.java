/*
 * Callback that receives current and total byte counts plus a completion flag.
 */
package com.brivilio.lovenovel.net.UploadUtils;

/**
 * 上传进度监听器
 */
public interface ProgressListener {
    void onProgress(long currentBytes, long totalBytes, boolean done);
}
