/*
 * isStandardStr takes a text and inclusive length bounds. The first test walks both edges: 2 and 3
 * characters against 3–15, 15 and 16 against 3–15, and 1 and 2 Chinese characters against 2–50.
 * The second shows that a hyphen or a space fails, and that null gives false rather than throwing.
 */
package com.brivilio.novelfull.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivilio.novelfull.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The input check behind BaseActivity.validateDomain (3–15) and validateUserName (2–50). */
@RunWith(AppTestRunner.class)
public class UIUtilsTest {

	@Test
	public void lengthMustLieWithinTheBoundsTheRegisterChecksPass() {
		assertFalse(UIUtils.isStandardStr("ab", 3, 15));
		assertTrue(UIUtils.isStandardStr("abc", 3, 15));
		assertTrue(UIUtils.isStandardStr("abcdefghij12345", 3, 15));
		assertFalse(UIUtils.isStandardStr("abcdefghij123456", 3, 15));
		// Each Chinese character counts as one toward the length.
		assertTrue(UIUtils.isStandardStr("王芳", 2, 50));
		assertFalse(UIUtils.isStandardStr("王", 2, 50));
	}

	@Test
	public void onlyChineseLettersAndDigitsPass() {
		assertTrue(UIUtils.isStandardStr("城市医院Hospital1", 2, 50));
		assertFalse(UIUtils.isStandardStr("city-hospital", 2, 50));
		assertFalse(UIUtils.isStandardStr("王 芳", 2, 50));
		assertFalse(UIUtils.isStandardStr(null, 2, 50));
	}
}
