package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.info.PersonalInfoActivity;
import com.brivilio.novelfull.picture.CropPictureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubserver.StubServer;

/** A new avatar from the camera or the gallery, cropped and uploaded; the forced logout closing the screens. */
@RunWith(AppTestRunner.class)
public class AvatarAndLogoutJobsTest {
	private StubServer server;
	private PersonalInfoActivity info;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
	}

	/** lidoctor's info screen, loaded, with the avatar popup's `choice` clicked; returns the intent it started. */
	private Intent choose(int choice) {
		Backend.login("lidoctor", "123456");
		info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
		Backend.await(() -> ((TextView) info.findViewById(R.id.bind_phone_tv)).length() > 0, "the account info");
		info.findViewById(R.id.avatar_rl).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
		return shadowOf(info).getNextStartedActivity();
	}

	/** Crops on the screen the info screen opened, and waits for the upload and the reloaded avatar. */
	private void cropAndConfirm() {
		String before = server.db.find("users", "uid", "1001").getString("avatar");
		CropPictureActivity crop = Screens.next(info, CropPictureActivity.class);
		Backend.await(() -> ((ImageView) crop.findViewById(R.id.im)).getDrawable() != null, "the picture to crop");
		crop.findViewById(R.id.tv_select).performClick();
		Backend.await(crop::isFinishing, "the upload");
		String after = server.db.find("users", "uid", "1001").getString("avatar");
		assertFalse(after.equals(before));
		assertTrue(after, after.startsWith("http://www.service.example/app/uploads/1001-"));
		// the info screen shows the square crop saved to the avatar file
		ImageView avatar = info.findViewById(R.id.avatar_iv);
		Backend.await(() -> {
			Drawable d = avatar.getDrawable();
			return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 200
					&& ((BitmapDrawable) d).getBitmap().getHeight() == 200;
		}, "the new avatar on the info screen");
	}

	@Test
	public void aGalleryPictureIsCroppedIntoTheNewAvatar() throws Exception {
		// the device's media store: image 7 (any image) is a picture in the cache
		Ui.galleryPicture("picked.png");
		Intent pick = choose(R.id.get_photo_tv);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)));
		cropAndConfirm();
	}

	/** The camera writes to the file it was given and hands back no intent. */
	@Test
	public void aCameraPhotoIsCroppedIntoTheNewAvatar() throws Exception {
		Intent capture = choose(R.id.take_photo_tv);
		Ui.writePng(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
		cropAndConfirm();
	}

	@Test
	public void theForcedLogoutClosesTheScreensAboveTheMainOne() {
		Backend.login("zhaostaff", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		DeviceOutLineActivity out = Robolectric.buildActivity(DeviceOutLineActivity.class).setup().get();
		out.findViewById(R.id.confirm).performClick();
		assertTrue(contact.isFinishing());
		assertFalse(main.isFinishing());
	}
}
