/*
 * Settings screen that binds three on/off switches to saved user preferences, offers a confirmed
 * clear-all action and asks the server whether a newer app version exists. onCreate creates
 * UserConfig first, then runs initViews, then checkUpdate. The switches read their starting state
 * from UserConfig, and the update callback uses the new-version icon that initViews looks up. One
 * listener instance serves all three switches and uses the tagged view id to pick which preference
 * to write. Clearing resets preferences and switches, deletes stored JSON data, video files and
 * app cache, and stops course downloads.
 */
package com.brivilio.novelfull.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.config.UserConfig;
import com.brivilio.novelfull.db.dao.JsonDao;
import com.brivilio.novelfull.download.DownloadCourseManager;
import com.brivilio.novelfull.entity.UpdateInfoEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.CheckUpdateRequest;
import com.brivilio.novelfull.util.AppUtil;
import com.brivilio.novelfull.util.FileUtil;
import com.brivilio.novelfull.widget.CheckView;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class SettingActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener{
	private static final String TAG="SettingActivity";
	private JsonDao jsonDao;
	private SettingCheckedChangeListener mCheckedChangeListener=new SettingCheckedChangeListener();
	private CheckView mNotificationAlertCV;
	private CheckView mCacheCourseCV;
	private CheckView mVideoPlayCV;
	private UserConfig mUserConfig;
	private AlertDialog mClearCacheDialog;
	private View mNewIcon;
	/**
	 * Set to true only when the server reports a newer version, and passed along when About Us is
	 * opened.
	 */
	private boolean mIsExistNew;

	private void checkUpdate() {
		CheckUpdateRequest request=new CheckUpdateRequest(TAG);
		request.send(new BaseDataModel.RequestCallback<UpdateInfoEntity>() {
			@Override
			public void onSuccess(UpdateInfoEntity data) {
				// The marker appears only when the server version is strictly greater than the
				// installed one; equal or older versions and failed requests leave it hidden and
				// mIsExistNew false.
				if (compareVersion(data.getVersion(),AppUtil.getVersionName(context))>0) {
					mNewIcon.setVisibility(View.VISIBLE);
					mIsExistNew=true;
				}
			}

			@Override
			public void onFailure(String desc) {

			}
		});
	}

	/**
	 * Compares dotted version strings part by part as numbers and returns 1, -1 or 0. A missing
	 * trailing part counts as 0, so "2.0" equals "2". "1.10" beats "1.9" because 10 > 9 at the
	 * second part.
	 */
	private static int compareVersion(String a,String b) {
		String[] x=a.split("\\."),y=b.split("\\.");
		for (int i=0;i<Math.max(x.length,y.length);i++) {
			long p=i<x.length?versionPart(x[i]):0;
			long q=i<y.length?versionPart(y[i]):0;
			if (p!=q) {
				return p>q?1:-1;
			}
		}
		return 0;
	}

	/**
	 * Reads only the leading digits of the trimmed part: "3beta" gives 3, and a part with no
	 * leading digit, such as "rc1", gives 0.
	 */
	private static long versionPart(String s) {
		long n=0;
		for (char c:s.trim().toCharArray()) {
			if (c<'0'||c>'9') {
				break;
			}
			n=n*10+(c-'0');
		}
		return n;
	}

	private CheckView initCheckView(int checkViewId,boolean isChecked) {
		CheckView checkView=(CheckView)findViewById(checkViewId);
		// The state is set before the listener is attached, so this initial value never reaches
		// SettingCheckedChangeListener.
		checkView.setChecked(isChecked);
		// The view id doubles as the tag that SettingCheckedChangeListener switches on to choose
		// the preference.
		checkView.setCheckBoxTag(checkViewId);
		checkView.setOnCheckedChangeListener(mCheckedChangeListener);
		return checkView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_comic);

		mUserConfig=new UserConfig(this);
		initViews();
		// Runs after initViews so that mNewIcon is already assigned when the update callback uses
		// it.
		checkUpdate();
	}

	private void initViews() {
		TopNavigationBar navigationBar=(TopNavigationBar)findViewById(R.id.top_navigation_bar);
		navigationBar.setLeftBtnOnClickedListener(this);

		jsonDao = JsonDao.getInstance();

		//设置开关按钮
		mNotificationAlertCV = initCheckView(R.id.notification_alert_check_view, mUserConfig.isRecvNotification());
		mCacheCourseCV = initCheckView(R.id.cache_course_check_view, mUserConfig.isCourseCache());
		mVideoPlayCV=initCheckView(R.id.receive_video_check_view,mUserConfig.isVideoPlay());

		findViewById(R.id.about_us_rl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes mIsExistNew as it stands at click time, so a click made before the update
				// check returns passes false.
				PageSwitch.go2AboutUsActivity(SettingActivity.this,mIsExistNew);
			}
		});
		mNewIcon=findViewById(R.id.new_view);
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	private class SettingCheckedChangeListener implements  CompoundButton.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The tag holds the view id set in initCheckView; an unknown id falls to default and
			// changes nothing.
			int tag=((int)buttonView.getTag());
			switch (tag) {
			case R.id.notification_alert_check_view:
				mUserConfig.setNotificationsConfig(isChecked);
				break;
				
			case R.id.cache_course_check_view:
				mUserConfig.setCourseCacheConfig(isChecked);
				break;
				
			case R.id.receive_video_check_view:
				mUserConfig.setVideoPlayConfig(isChecked);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Public with a View parameter, the signature Android requires for a method named in a
	 * layout's onClick attribute; it only asks for confirmation.
	 */
	public void clearCache(View view) {
		showClearCacheDialog();
	}

	private void showClearCacheDialog() {
		View playGuideView = LayoutInflater.from(context).inflate(
				R.layout.item_dialog_notify, null);
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setView(playGuideView);
		final AlertDialog dialog=builder.create();

		((TextView) playGuideView.findViewById(R.id.title)).setText("提示");
		((TextView) playGuideView.findViewById(R.id.message)).setText("确定清除全部缓存?");

		playGuideView.findViewById(R.id.option).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Confirm clears everything and then dismisses; Cancel only dismisses and
						// leaves everything untouched.
						clearCache();
						dialog.dismiss();
					}
				});

		playGuideView.findViewById(R.id.cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	private void clearCache() {
		// Preferences are cleared first, then each switch is reset to its default so the screen
		// shows the cleared settings.
		mUserConfig.clear();
		mNotificationAlertCV.restoreDefault();
		mCacheCourseCV.restoreDefault();
		mVideoPlayCV.restoreDefault();
		jsonDao.deleteAllDatas();
		FileUtil.clearVideoFiles();
		// Besides deleting stored data and video files, this stops the course download manager and
		// clears the app cache before showing the toast.
		DownloadCourseManager.getInstance().stop();
		AppUtil.clearCache(context);
		showMessage("缓存已清除！",true);
	}
}
