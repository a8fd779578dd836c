package com.brivilio.lovenovel.net.DownLoadUtils;

import java.io.File;

/**
 * Progress and outcome of a download task.
 */
public interface DownloadListener {
    void onProgress(int id, int progress);

    void onSuccess(File file);

    void onFailed();

    void onPaused();

    void onCanceled();
}
