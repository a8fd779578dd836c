/*
 * Covers the rules around content screens against the StubServer from Backend.fresh(): comment
 * length and server refusals on a video, taking back a praise and buying a course, an unbought
 * chapter, content removed or made private, evaluation checks and refusals, and editing limits
 * from the video space. Tests open detail screens through CourseJobsTest and VideoSpaceJobsTest
 * helpers and act as a seeded user via Backend.login. They then check the toast, whether the
 * screen stays open, and the server's db rows or call counts via calls().
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

/** The rules and error paths under the content jobs: paging, comment and evaluation checks, refusals. */
@RunWith(AppTestRunner.class)
public class ContentRulesTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
	}

	/**
	 * Counts logged calls whose text ends with what, e.g. "appSend" for comment posts or "update"
	 * for saves; 0 shows a screen's check stopped the request.
	 */
	private long calls(String what) {
		return server.calls().stream().filter(c -> c.endsWith(what)).count();
	}

	@Test
	public void aTooShortCommentIsNotSent() {
		Backend.login("wangnurse", "123456");
		VideoDetailActivity a = CourseJobsTest.detail(VideoDetailActivity.class, "video_id", "101");
		CourseJobsTest.comment(() -> a.findViewById(R.id.comment_tv).performClick(), "好");
		// One character is under the five-character minimum the message states; the toast is read
		// at once because the check runs before any request.
		assertEquals("The comment must be 5 to 300 characters", ShadowToast.getTextOfLatestToast());
		assertEquals(0, calls("appSend"));
	}

	@Test
	public void aRefusedCommentShowsTheServersMessage() {
		Backend.login("wangnurse", "123456");
		VideoDetailActivity a = CourseJobsTest.detail(VideoDetailActivity.class, "video_id", "101");
		// Removing video 101 after its screen has loaded makes the server, not the screen, refuse
		// the comment.
		server.db.rows("items").remove(server.db.find("items", "id", "101"));
		CourseJobsTest.comment(() -> a.findViewById(R.id.comment_tv).performClick(), "讲解清楚，很实用");
		Backend.await(() -> calls("appSend") == 1 && "评论对象不存在".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
		// The refused comment is not added to the list.
		assertEquals(0, ((ListView) a.findViewById(R.id.comment_lv)).getAdapter().getCount());
	}

	@Test
	public void praisingAgainTakesThePraiseBack() {
		Backend.login("qianstaff", "123456");
		CourseDetailActivity a = CourseJobsTest.detail(CourseDetailActivity.class, "course_id", "301");
		TextView count = a.findViewById(R.id.praise_tv);
		// qianstaff starts with the praise counted once; clicking again takes it back, the count
		// reads 0 and the praises table is left empty.
		assertEquals("1", count.getText().toString());
		a.findViewById(R.id.praise_icon).performClick();
		Backend.await(() -> "0".equals(count.getText().toString()), "the praise taken back");
		assertEquals(a.getString(R.string.notice_cancel_praise_success), ShadowToast.getTextOfLatestToast());
		assertTrue(server.db.rows("praises").isEmpty());
	}

	@Test
	public void aPersonalAccountBuysInsteadOfAskingAnEmployer() {
		Backend.login("wangnurse", "123456");
		CourseDetailActivity a = CourseJobsTest.detail(CourseDetailActivity.class, "course_id", "303");
		TextView status = a.findViewById(R.id.status_btn);
		// Course 303 offers the pay action to a personal account; the click creates an order for
		// the logged-in uid 1002 priced 40 and starts no other screen.
		assertEquals(a.getString(R.string.opera_pay), status.getText().toString());
		status.performClick();
		Backend.await(() -> !server.db.where("orders", "uid", "1002").isEmpty(), "the order");
		assertEquals("40", server.db.where("orders", "uid", "1002").get(0).getString("price"));
		assertEquals(null, Ui.next(a));
	}

	@Test
	public void aChapterOfACourseNotBoughtDoesNotPlay() {
		Backend.login("sunstaff", "123456");
		CourseDetailActivity a = CourseJobsTest.detail(CourseDetailActivity.class, "course_id", "303");
		// Choosing the first chapter of a course sunstaff has not bought starts no player screen.
		CourseJobsTest.chooseChapter(a, 0);
		assertEquals(null, Ui.next(a));
	}

	@Test
	public void aContentThatIsGoneClosesTheDetailWithTheServersMessage() {
		// With no login and course id 999, the screen closes itself and shows the server's
		// message.
		CourseDetailActivity a = Robolectric.buildActivity(CourseDetailActivity.class,
				new Intent().putExtra("course_id", "999").putExtra("videoDetailFromType", 1)).setup().get();
		Backend.await(a::isFinishing, "the detail to close");
		assertEquals("内容不存在或已删除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contentItsOwnerMadeNotPublicIsNeitherListedNorOpenedByOthers() {
		// Setting ext_permission to "0" on video 101 makes it private; opened by another user the
		// detail closes, and the video search lists only the seed's other video.
		server.db.find("items", "id", "101").put("ext_permission", "0");
		Backend.login("wangnurse", "123456");
		VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class,
				new Intent().putExtra("video_id", "101").putExtra("videoDetailFromType", 1)).setup().get();
		Backend.await(a::isFinishing, "the detail to close");
		assertEquals("该内容未公开", ShadowToast.getTextOfLatestToast());
		// Empty keywords with type 1 list videos; the grid's refreshable view is the AdapterView
		// holding them.
		AdapterView<?> videos = ((PullToRefreshBase<?>) Robolectric.buildActivity(SearchDetailMallActivity.class,
				new Intent().putExtra("keywords", "").putExtra("type", 1)).setup().get().findViewById(R.id.grid_view)).getRefreshableView();
		Backend.await(() -> Ui.rows(videos).contains("除颤仪操作演示"), "the videos");
		assertFalse(Ui.rows(videos).contains("心电图判读入门"));
	}

	@Test
	public void anEvaluationNeedsAScoreAndTheServersRefusalIsShown() {
		Backend.login("lidoctor", "123456");
		EvaluationActivity e = Robolectric.buildActivity(EvaluationActivity.class,
				new Intent().putExtra("dovtor_uid", "1001")).setup().get();
		((EditText) e.findViewById(R.id.content_edt)).setText("自评一下");
		// Without a rating, submitting is stopped on the screen with a toast.
		e.findViewById(R.id.submitBtn).performClick();
		assertEquals("请先评分", ShadowToast.getTextOfLatestToast());
		((RatingBar) e.findViewById(R.id.rating_bar)).setRating(5);
		e.findViewById(R.id.submitBtn).performClick();
		// With a score the request is sent and refused because user 1001 is rating itself; the
		// screen stays open and the evaluations table still holds one row.
		Backend.await(() -> "不能评价自己".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
		assertFalse(e.isFinishing());
		assertEquals(1, server.db.rows("evaluations").size());
	}

	@Test
	public void anEmployeeCannotEditContentFromTheVideoSpace() {
		Backend.login("zhaostaff", "123456");
		CourseDetailActivity a = VideoSpaceJobsTest.ownCourse();
		// An employee's own course opens with the edit button hidden.
		assertEquals(View.GONE, a.findViewById(R.id.edit_btn).getVisibility());
	}

	@Test
	public void aTooShortTitleIsNotSaved() {
		Backend.login("kangcorp", "123456");
		CourseDetailActivity detail = VideoSpaceJobsTest.ownCourse();
		detail.findViewById(R.id.edit_btn).performClick();
		EditVideoActivity edit = Robolectric.buildActivity(EditVideoActivity.class, Ui.next(detail)).setup().get();
		((EditText) edit.findViewById(R.id.title_edt)).setText("高");
		// A one-character title is under the 2-to-40 limit, so saving is stopped: no update call
		// reaches the server and course 301 keeps its name.
		edit.findViewById(R.id.positive_btn).performClick();
		assertEquals(edit.getString(R.string.notice_msg_title_length_is_between_2_and_40), ShadowToast.getTextOfLatestToast());
		assertEquals(0, calls("update"));
		assertEquals("高血压规范化诊疗", server.db.find("items", "id", "301").getString("name"));
	}
}
