/*
 * Opens the home pages of a hospital, department, enterprise, lab and doctor by uid and checks the
 * texts the stub server's data makes them show. It then follows their lists, QR code, doctor card,
 * case video and evaluation flows. page builds and resumes an activity from an intent holding one
 * key and uid, and most checks wait until every expected text appears. The picture tests run with
 * native graphics and mounted external storage, so bitmaps are really encoded, written to disk and
 * decoded back.
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;


import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.VideoDetailEntity;
import com.brivilio.novelfull.fragment.CaseCenterFragment;
import com.brivilio.novelfull.fragment.DepartmentFragment;
import com.brivilio.novelfull.fragment.ProfessorFragment;
import com.brivilio.novelfull.fragment.SpaceVideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** The home pages of organisations and doctors, their lists, the doctor's card and evaluating a doctor. */
@RunWith(AppTestRunner.class)
public class OrganisationJobsTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
	}

	/**
	 * The key differs by screen: organisation pages read check_uid and the doctor page reads
	 * dovtor_uid, spelled as those activities expect.
	 */
	static <T extends Activity> T page(Class<T> cls, String key, String uid) {
		return Robolectric.buildActivity(cls, new Intent().putExtra(key, uid)).setup().get();
	}

	@Test
	public void hospitalPageShowsItsExpertsDepartmentsNewsAndQrCode() {
		HomePageHospitalActivity a = page(HomePageHospitalActivity.class, "check_uid", "4002");
		Ui.awaitShows(a, "市第一医院", "三级甲等综合医院。", "李明", "心内科|", "市第一医院开通胸痛中心");
		// The department list and the experts list share the view id professor_lv, so the fragment
		// class decides which list is tapped. Each tap passes the tapped row's uid on under its
		// own key.
		assertEquals("4003", Ui.tap(a, Ui.list(a, DepartmentFragment.class, R.id.professor_lv), 0).getStringExtra("check_uid"));
		assertEquals("1001", Ui.tap(a, Ui.list(a, ProfessorFragment.class, R.id.professor_lv), 0).getStringExtra("dovtor_uid"));
		a.findViewById(R.id.top_right_ibtn).performClick();
		Intent code = Ui.next(a);
		assertEquals(DialogCodeActivity.class.getName(), code.getComponent().getClassName());
		// The QR address passed to the code screen is built from the hospital's uid.
		assertEquals("http://www.service.example/app/qrcode.php?uid=4002", code.getStringExtra("code_url"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void savingAnOrganisationsQrCodeWritesItsPicture() throws Exception {
		// Storage is reported as mounted so the save goes to external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DialogCodeActivity code = Robolectric.buildActivity(DialogCodeActivity.class,
				new Intent().putExtra("code_url", "http://www.service.example/app/qrcode.php?uid=4002")).setup().get();
		assertFalse(code.findViewById(R.id.save_to_phone).isShown()); // a long press on the code offers it
		Ui.longPress(code.findViewById(R.id.code_image));
		Ui.tap(code.findViewById(R.id.save_to_phone));
		// The file takes its name from the last path segment of the code address, query included.
		File saved = new File(Environment.getExternalStorageDirectory(), "qrcode.php?uid=4002");
		Backend.await(() -> "保存图片成功!".equals(Ui.toast()), "the saved QR code (toast: " + Ui.toast() + ")");
		byte[] bytes = Files.readAllBytes(saved.toPath());
		// Decoding the written bytes to a non-zero width proves a real image was saved, not an
		// empty file.
		assertTrue(BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth() > 0);
	}

	/** With the storage folder gone, saving the QR code or a big picture says that it failed. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPictureThatCannotBeWrittenIsReportedAsNotSaved() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String qrCode = "http://www.service.example/app/qrcode.php?uid=4002";
		DialogCodeActivity code = Robolectric.buildActivity(DialogCodeActivity.class,
				new Intent().putExtra("code_url", qrCode)).setup().get();
		// Removing the storage folder makes the write fail; the assertion guards that the folder
		// really went away.
		assertTrue(Environment.getExternalStorageDirectory().delete());
		Ui.longPress(code.findViewById(R.id.code_image));
		Ui.tap(code.findViewById(R.id.save_to_phone));
		Backend.await(() -> "保存图片失败!".equals(Ui.toast()), "the failed QR code (toast: " + Ui.toast() + ")");
		// Clearing toasts stops the second wait from matching the first failure's message.
		ShadowToast.reset();

		BigImageActivity big = Robolectric.buildActivity(BigImageActivity.class, new Intent().putExtra("url", qrCode)).setup().get();
		// Deleting the big-image save folder makes that save fail in the same way.
		assertTrue(new File(BigImageActivity.CHATPHOTO_PATH, "mycs").delete());
		big.findViewById(R.id.collect_button).performClick();
		Backend.await(() -> "保存图片失败!".equals(Ui.toast()), "the failed picture (toast: " + Ui.toast() + ")");
	}

	@Test
	public void departmentPageShowsItsExpertsAndNews() {
		HomePageDepartActivity a = page(HomePageDepartActivity.class, "check_uid", "4003");
		Ui.awaitShows(a, "市第一医院心内科", "心血管内科，年门诊量十万人次。", "李明", "冠脉介入新技术");
	}

	@Test
	public void enterprisePageShowsItsVideosAndOpensOne() {
		HomePageEnterPriceActivity a = page(HomePageEnterPriceActivity.class, "check_uid", "4001");
		Ui.awaitShows(a, "康健医疗器械有限公司", "医疗器械研发与销售。", "除颤仪操作演示", "康健医疗新品发布");
		// Tapping the first video opens its detail screen with that video's id.
		Intent next = Ui.tap(a, Ui.list(a, SpaceVideoFragment.class, R.id.space_video_gv), 0);
		assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("102", next.getStringExtra("video_id"));
	}

	@Test
	public void labPageShowsItsIntroduction() {
		HomePageLaboratoryActivity a = page(HomePageLaboratoryActivity.class, "check_uid", "4004");
		Ui.awaitShows(a, "生命科学检测实验室", "临床检验与分子诊断。");
	}

	@Test
	public void doctorPageShowsBaseInfoCasesVideosPostsAndEvaluations() {
		HomePageActivity a = page(HomePageActivity.class, "dovtor_uid", "1001");
		Ui.awaitShows(a, "李明", "市第一医院", "心内科", "高血压、冠心病", "急性心梗一例", "心电图判读入门", "医术精湛，态度和蔼。");
	}

	private static PersonCardActivity doctorCard() {
		HomePageActivity a = page(HomePageActivity.class, "dovtor_uid", "1001");
		// Waiting for the speciality text makes sure the doctor's data has arrived before the card
		// is requested.
		Ui.awaitShows(a, "高血压、冠心病");
		a.findViewById(R.id.top_right_ibtn).performClick();
		Intent next = Ui.next(a);
		assertEquals(PersonCardActivity.class.getName(), next.getComponent().getClassName());
		// The card is built from the very intent the page started, so it gets the same extras.
		PersonCardActivity card = Robolectric.buildActivity(PersonCardActivity.class, next).setup().get();
		Ui.awaitShows(card, "李明", "市第一医院");
		return card;
	}

	@Test
	public void doctorCardTurnsToTheDoctorsContacts() {
		PersonCardActivity card = doctorCard();
		// The contact side is not showing at first.
		assertFalse(Ui.texts(card), Ui.texts(card).contains("13800000001"));
		Ui.tap(card.findViewById(R.id.name)); // a tap on the card shows its header
		// change_pager flips the card to its contact side, which no longer shows the name.
		Ui.tap(card.findViewById(R.id.change_pager));
		Ui.awaitShows(card, "13800000001", "lidoctor@mail.example");
		assertFalse(Ui.texts(card), Ui.texts(card).contains("李明"));
	}

	@Test
	public void sharingTheDoctorsCardSendsItsNameUnitAndQrAddress() {
		PersonCardActivity card = doctorCard();
		Ui.tap(card.findViewById(R.id.name));
		Ui.tap(card.findViewById(R.id.share_iv));
		Ui.tapInPopup(R.id.share_btn);
		// Sharing goes through a chooser, and the actual send intent sits in its EXTRA_INTENT.
		Intent send = Ui.next(card).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("李明", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text joins unit, department and QR address with single spaces.
		assertEquals("市第一医院 心内科 http://www.service.example/app/qrcode.php?uid=1001", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void savingTheDoctorsCardWritesAPictureOfItsFront() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PersonCardActivity card = doctorCard();
		View front = card.findViewById(R.id.pager_first);
		Ui.longPress(card.findViewById(R.id.name));
		Ui.tapInPopup(R.id.save_to_phone);
		// Saved in a folder on external storage, with the doctor's name in the file name.
		File saved = new File(Environment.getExternalStorageDirectory(), "生物无忧/李明_名片.jpg");
		// If the file is missing, the failure message is the last toast.
		assertTrue(Ui.toast(), saved.exists());
		byte[] bytes = Files.readAllBytes(saved.toPath());
		Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		// The picture must match the front view's laid-out size, so it is a capture of that view.
		assertEquals(front.getWidth(), picture.getWidth());
		assertEquals(front.getHeight(), picture.getHeight());
	}

	@Test
	public void aDoctorsCaseWithAVideoPlaysItFromItsPicture() {
		HomePageActivity a = page(HomePageActivity.class, "dovtor_uid", "1001");
		AdapterView<?> cases = Ui.list(a, CaseCenterFragment.class, R.id.case_center_lv);
		// The case list fills after the page opens, so the adapter may be null or empty until
		// then.
		Backend.await(() -> cases.getAdapter() != null && cases.getAdapter().getCount() > 0, "the cases");
		// The play icon in the first case row starts playback and passes the case's video entity
		// as a parcelable.
		cases.getAdapter().getView(0, null, cases).findViewById(R.id.player_icon).performClick();
		Intent play = Ui.next(a);
		assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://video.example/case1.mp4", ((VideoDetailEntity) play.getParcelableExtra("video")).getVideoUrl());
	}

	@Test
	public void evaluatingADoctorStoresItAndRefreshesTheList() {
		Backend.login("wangnurse", "123456");
		HomePageActivity a = page(HomePageActivity.class, "dovtor_uid", "1001");
		Ui.awaitShows(a, "医术精湛，态度和蔼。");
		// The evaluate button starts EvaluationActivity, which the test then builds from that same
		// intent.
		a.findViewById(R.id.evalution_btn).performClick();
		Intent next = Ui.next(a);
		assertEquals(EvaluationActivity.class.getName(), next.getComponent().getClassName());
		EvaluationActivity e = Robolectric.buildActivity(EvaluationActivity.class, next).setup().get();
		((RatingBar) e.findViewById(R.id.rating_bar)).setRating(4);
		((EditText) e.findViewById(R.id.content_edt)).setText("讲解耐心细致");
		// The rating of 4 and the text are sent together on submit.
		e.findViewById(R.id.submitBtn).performClick();
		Backend.await(e::isFinishing, "the evaluation");
		// Found by its content because the new evaluation's id is not known here; the score is
		// stored as the string "4".
		assertEquals("4", server.db.find("evaluations", "content", "讲解耐心细致").getString("score"));
		// The doctor page, still alive, refreshes its evaluation list to show the new text.
		Ui.awaitShows(a, "讲解耐心细致");
	}
}
