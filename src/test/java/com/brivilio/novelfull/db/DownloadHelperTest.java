/*
 * Tests DownloadHelper's per-user download rows. Each test starts from an emptied table, saves
 * rows built by row, and reads back downloadSucceed and query. The current user comes from App's
 * uid, and a row saved under any other user id must not count as downloaded.
 */
package com.brivilio.novelfull.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.db.helper.DownloadHelper;
import com.brivilio.novelfull.download.DownloadBo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The download rows course caching keeps, per user. */
@RunWith(AppTestRunner.class)
public class DownloadHelperTest {
	/**
	 * Parsed from App's uid; a non-numeric uid throws NumberFormatException when the test instance
	 * is made.
	 */
	private final int me = Integer.parseInt(App.getInstance().getUid());

	@Before
	public void noRows() {
		// Clears every row so each test's counts start at zero.
		DownloadHelper.getInstance().delete();
	}

	@Test
	public void onlyTheUsersFinishedRowCountsAsDownloaded() {
		DownloadHelper helper = DownloadHelper.getInstance();
		helper.save(row(me, 101, DownloadBo.DOWNLOAD_STATE.SUCCEED));
		helper.save(row(me, 102, DownloadBo.DOWNLOAD_STATE.LOADING));
		// A finished row under another user, me + 1, must not make video 103 count as downloaded.
		helper.save(row(me + 1, 103, DownloadBo.DOWNLOAD_STATE.SUCCEED));

		assertTrue(helper.downloadSucceed(101));
		assertFalse(helper.downloadSucceed(102));
		assertFalse(helper.downloadSucceed(103));
	}

	/** DownloadCourseService saves every fetched course list again as READY rows. */
	@Test
	public void savingAFetchedRowAgainKeepsItsState() {
		DownloadHelper helper = DownloadHelper.getInstance();
		helper.save(row(me, 101, DownloadBo.DOWNLOAD_STATE.SUCCEED));
		// The same user and video are saved again as READAY. The finished state must survive and
		// the table must still hold one row.
		helper.save(row(me, 101, DownloadBo.DOWNLOAD_STATE.READAY));

		assertTrue(helper.downloadSucceed(101));
		assertEquals(1, helper.query().size());
	}

	/**
	 * Every row shares course 301. The video id also builds the URL, and the state is stored as
	 * the enum's ordinal.
	 */
	private static DownloadBo row(int userId, int videoId, DownloadBo.DOWNLOAD_STATE state) {
		DownloadBo bo = new DownloadBo();
		bo.setUserId(userId);
		bo.setCourseId(301);
		bo.setVideoId(videoId);
		bo.setVideoUrl("http://video.example/v" + videoId + ".mp4");
		bo.setDownloadState(state.ordinal());
		return bo;
	}
}
