/*
 * Drives the video screens under Robolectric against a stub server that is replaced before each
 * test. The tests cover a detail screen's play button leading to the player, a video behind a code
 * dialog, a to-do row opening its task, and a training lesson whose test paper interrupts playback
 * at a set time and sends answers back. Each test logs in, opens a screen and clicks through it.
 * It then checks the Intent the screen asked to start, or the rows and calls the stub server
 * recorded. setUp gives every media source a fixed duration with no preparation delay, which the
 * playback and timed-paper checks rely on.
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.VideoDetailEntity;
import com.brivilio.novelfull.widget.popupWindows.TestPaperPop;
import com.brivilio.novelfull.widget.video.TestPaperView;
import com.brivilio.novelfull.widget.video.TrainVideoView;
import com.brivilio.novelfull.widget.video.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.List;

import androidx.fragment.app.Fragment;

import stubserver.StubServer;

/** Playing: the detail screens' play actions, the app's own player, a training lesson's test paper, an open to-do. */
@RunWith(AppTestRunner.class)
public class PlayJobsTest {
	/**
	 * Stub backend for the current test. Tests change its db rows before opening screens and read
	 * its rows and call list afterwards.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Taken before any login or screen is built, so every request in the test goes to the
		// server this call hands back.
		server = Backend.fresh();
		// Robolectric's MediaPlayer plays any address as a 20-minute video, ready at once
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1200000, 0));
	}

	@Test
	public void aPermittedVideoPlaysFromItsDetailScreen() {
		Backend.login("lidoctor", "123456");
		VideoDetailActivity a = CourseJobsTest.detail(VideoDetailActivity.class, "video_id", "101");
		a.findViewById(R.id.play_video_btn).performClick();
		Intent play = Ui.next(a);
		// The detail entity travels as the parcelable extra named video, and its URL is the one
		// the server holds for item 101.
		assertEquals("http://video.example/v101.m3u8", ((VideoDetailEntity) play.getParcelableExtra("video")).getVideoUrl());
		PlayVideoActivity p = Ui.open(play);
		VideoView video = p.findViewById(R.id.video_view);
		Backend.await(video::isPlaying, "the video to play");
		// the playlist is cached for playing without the network
		Backend.await(() -> server.calls().contains("GET v101.m3u8"), "the playlist " + server.calls());
	}

	@Test
	public void theVerificationCodeGateOpensOnlyForTheRightCode() {
		// Changed before login and the detail load so the screen reads the gated permission value
		// when it fetches item 102.
		server.db.find("items", "id", "102").put("ext_permission", "2");
		Backend.login("lidoctor", "123456");
		VideoDetailActivity a = CourseJobsTest.detail(VideoDetailActivity.class, "video_id", "102");
		enterCode(a, "1234");
		// A wrong code shows the not-correct toast and starts nothing, so Ui.next gives null.
		assertEquals(a.getString(R.string.notice_verification_code_not_correct), Ui.toast());
		assertNull(Ui.next(a));
		// The play button reopens the dialog, so enterCode can be called again. With this code the
		// screen starts PlayVideoActivity.
		enterCode(a, "6688");
		assertEquals(PlayVideoActivity.class.getName(), Ui.next(a).getComponent().getClassName());
	}

	/**
	 * Clicks play, takes the most recent dialog from ShadowDialog, types into its content_edit and
	 * confirms. It relies on the click showing a new dialog at once.
	 */
	private static void enterCode(VideoDetailActivity a, String code) {
		a.findViewById(R.id.play_video_btn).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.content_edit)).setText(code);
		dialog.findViewById(R.id.confirm_btn).performClick();
	}

	@Test
	public void anOpenToDoOpensItsTask() {
		Backend.login("zhaostaff", "123456");
		ToDoTaskActivity a = Robolectric.buildActivity(ToDoTaskActivity.class).setup().get();
		List<Fragment> pages = a.getSupportFragmentManager().getFragments();
		// Index 0 of the fragment list is taken as the first tab. Its first loaded row is to-do
		// task 1, whose id travels as a string extra.
		Ui.tap(Ui.loaded(pages.get(0).getView(), "common tasks"), 0);
		Intent task = Ui.next(a);
		assertEquals(TaskInfoActivity.class.getName(), task.getComponent().getClassName());
		assertEquals("1", task.getStringExtra("id"));
	}

	/**
	 * Gives null while the course view or its content group is not there yet, so the await below
	 * can poll it without a NullPointerException.
	 */
	private static ViewGroup lessons(TaskInfoActivity info) {
		View course = info.findViewById(R.id.courseView);
		return course == null ? null : course.findViewById(R.id.courseContent);
	}

	@Test
	public void aTrainingLessonPlaysWithItsPaperAndTheAnswersReachTheServer() {
		Backend.login("zhaostaff", "123456");
		TaskInfoActivity info = Ui.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				TaskInfoActivity.class).putExtra("id", "1"));
		// Both lessons must be in place before the first one is clicked.
		Backend.await(() -> lessons(info) != null && lessons(info).getChildCount() == 2, "the lessons");
		lessons(info).getChildAt(0).performClick();
		// The player may be started after the click returns, so this waits for a started activity
		// before Ui.next takes it.
		Backend.await(() -> shadowOf(info).peekNextStartedActivity() != null, "the player");
		PlayVideoActivity p = Ui.open(Ui.next(info));

		// the surface comes up; Robolectric's player reports no picture size, so neither does the surface
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) p.findViewById(R.id.video_view_sv)).getFakeSurfaceHolder();
		// Each registered callback gets surfaceCreated by hand. The main looper is then drained so
		// work they post runs before the size change.
		for (SurfaceHolder.Callback c : holder.getCallbacks()) {
			c.surfaceCreated(holder);
		}
		shadowOf(Looper.getMainLooper()).idle();
		// The surface change comes after creation; at this point the paper must still be hidden.
		holder.emitSurfaceChanged(0, 0, 0);
		TestPaperView paper = p.findViewById(R.id.video_view_paper);
		assertEquals(View.GONE, paper.getVisibility());

		// the chapter's paper comes at 600 s
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
		// Advancing the main looper 601 s goes one second past the 600 s mark, so the paper's
		// scheduled show has run.
		assertEquals(View.VISIBLE, paper.getVisibility());
		p.onBackPressed(); // the player stays until the paper is handed in
		// Back brings up TestPaperPop instead of closing the player.
		assertTrue(ShadowDialog.getLatestDialog() instanceof TestPaperPop);
		assertFalse(p.isFinishing());
		// Confirming the pop leads back to the paper, where the questions are answered.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
		ListView questions = paper.findViewById(R.id.test_paper_list_view);
		questions.getAdapter().getView(0, null, questions).findViewById(R.id.test_paper_choice_cb).performClick(); // A
		// Rows are built straight from the adapter with getView, outside the ListView. The submit
		// button is found in row 1's view.
		questions.getAdapter().getView(1, null, questions).findViewById(R.id.test_paper_submit_btn).performClick();
		// The dialog shown after submitting is answered through its option view, which sends the
		// answers.
		ShadowDialog.getLatestDialog().findViewById(R.id.option).performClick();

		// The answer row must carry user 2001, chapter 3011, answer A and right 1. After that the
		// paper is hidden and the training view plays again.
		Backend.await(() -> !server.db.rows("paperAnswers").isEmpty(), "the answers");
		JSONObject answers = server.db.rows("paperAnswers").get(0);
		assertEquals("2001", answers.getString("uid"));
		assertEquals("3011", answers.getString("chapterId"));
		assertEquals("A", answers.getString("answers"));
		assertEquals(1, answers.getIntValue("right"));
		assertEquals(View.GONE, paper.getVisibility());
		assertTrue(Ui.find(paper.getRootView(), TrainVideoView.class).isPlaying());
	}
}
