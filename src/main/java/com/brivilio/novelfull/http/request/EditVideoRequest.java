/*
 * Sends an update of a video's title, prices, check word and permissions taken from a
 * VideoInfoEntity, and picks a video, course or sop as the target by an edit type. The endpoint
 * starts as the video path and can be replaced with setHttpUrl.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.VideoInfoEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

public class EditVideoRequest extends BaseDataModel<String> {

	/**
	 * getRequestPath returns whatever is stored here at the moment it is called.
	 */
	private String mUrl;

	public EditVideoRequest(String tag, Object... args) {
		super(tag, args);
		mUrl = "http://www.learning.example/app/android/video.php";
	}

	@Override
	protected String getRequestPath() {
		return mUrl;
	}

	@Override
	protected Map<String, String> getRequestParams() {
		VideoInfoEntity mVideoInfoEntity = (VideoInfoEntity) args[0];
		int mEditType = (int) args[1];
		String Id = (String) args[2];

		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "update");
		map.put("userId", App.getInstance().getUid());
		map.put("userType", App.getInstance().getAccount().getType());
		map.put("check_word", mVideoInfoEntity.getCheckWord());
		map.put("ext_permission", mVideoInfoEntity.getExPermission());
		map.put("int_permission", mVideoInfoEntity.getInPermission());
		map.put("group_price", mVideoInfoEntity.getGroupPrice());
		map.put("person_price", mVideoInfoEntity.getPersonPrice());
		map.put("title", mVideoInfoEntity.getName());
		// The edit type picks the id key (0 gives videoId, 1 courseId, 2 sopId), so type 1 with Id
		// "42" puts courseId=42, and any other type sends no id key.
		if (mEditType == 0){
			map.put("videoId", Id);
		}else if (1 == mEditType){
			map.put("courseId", Id);
		}else if (2 == mEditType){
			map.put("sopId", Id);
		}
		return map;
	}

	/**
	 * Replaces the endpoint for later getRequestPath calls, and the parameters stay the same.
	 */
	public void setHttpUrl(String httpUrl) {
		mUrl = httpUrl;
	}

}
