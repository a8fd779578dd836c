/*
 * Holds fixed folder paths under the external storage root. ROOT is computed once, when Paths is
 * first used, and each path appends a subfolder to it, so VIDEO_CACHE_PATH ends in
 * /novelfull/video/cache/.
 */
package com.brivilio.novelfull;

import android.os.Environment;

public class Constants {

    /**
     * 视频缓存目录,以'/'结尾
     */
    public static class Paths {
        private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/novelfull/";
        public static final String VIDEO_CACHE_PATH = ROOT + "video/cache/";
        public static final String VIDEO_TEMP_PATH = ROOT + "video/temp/";
    }
}
