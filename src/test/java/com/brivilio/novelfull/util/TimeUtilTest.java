package com.brivilio.novelfull.util;

import static org.junit.Assert.assertEquals;

import com.brivilio.novelfull.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.TimeZone;

@RunWith(AppTestRunner.class)
public class TimeUtilTest {

	/** Task and bill screens show the server's times, which are unix seconds. */
	@Test
	public void serverTimesAreSeconds() {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
		try {
			assertEquals("2023-11-15 06:13", TimeUtil.getStrTime(1700000000L));
			assertEquals("2023/11/15", TimeUtil.getStrTime(1700000000L, "yyyy/MM/dd"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/** The player's controller shows mm:ss, h:mm:ss past an hour, and reads "00:10:01" back. */
	@Test
	public void durationsGoBothWays() {
		assertEquals("01:05", TimeUtil.stringForTime(65000));
		assertEquals("1:02:03", TimeUtil.stringForTime(3723000));
		assertEquals(601000, TimeUtil.timeForDuration("00:10:01"));
		assertEquals(65000, TimeUtil.timeForDuration("01:05"));
	}
}
