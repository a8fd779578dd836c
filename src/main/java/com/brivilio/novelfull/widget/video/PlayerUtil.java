package com.brivilio.novelfull.widget.video;

import android.content.Context;
import android.media.AudioManager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.BaseChapterEntity;
import com.brivilio.novelfull.entity.CourseEntity;

import java.util.List;
import java.util.Map;

/**
 * 播放器工具
 */
public class PlayerUtil {

	/**
	 * @return index of the chapter whose id is the course's ready study id; the first chapter when
	 *         none is, -1 when there are no chapters
	 */
	public static int getPlayingIndex(CourseEntity course) {
		List<? extends BaseChapterEntity> chapters = course.getChapters();
		if (chapters == null || chapters.isEmpty()) {
			return -1;
		}
		for (int i = 0; i < chapters.size(); i++) {
			if (chapters.get(i).getId() == course.getReadyStudyId()) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * @param percent 音量百分比 0-100
	 * @return the music stream volume for it
	 */
	public static float computeCurrentVolume(int percent) {
		AudioManager am = (AudioManager) App.getInstance().getSystemService(Context.AUDIO_SERVICE);
		return percent * am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f;
	}

	/**
	 * @return {keys joined by separator, values joined by separator}, in the map's order
	 */
	public static String[] keyAppendValue(Map<?, ?> map, String separator) {
		StringBuilder keys = new StringBuilder();
		StringBuilder values = new StringBuilder();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			if (keys.length() > 0) {
				keys.append(separator);
				values.append(separator);
			}
			keys.append(entry.getKey());
			values.append(entry.getValue());
		}
		return new String[]{keys.toString(), values.toString()};
	}
}
