/*
 * For each of three StringUtil checks, one input is accepted and others are rejected. An email
 * needs a dotted domain and no space. A name takes Chinese characters and letters but no digit.
 * The check word takes letters and digits but no underscore.
 */
package com.brivilio.novelfull.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivilio.novelfull.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** BindEmailActivity's address check, ChangeAgencyChargeActivity's names, EditVideoActivity's check word. */
@RunWith(AppTestRunner.class)
public class StringUtilTest {

	@Test
	public void eachCheckAcceptsOnlyItsKindOfText() {
		assertTrue(StringUtil.isEmail("li.doctor@mail.example.com"));
		assertFalse(StringUtil.isEmail("li.doctor@mail"));
		assertFalse(StringUtil.isEmail("li doctor@mail.com"));

		assertTrue(StringUtil.isChineseOrLetter("主任Director"));
		assertFalse(StringUtil.isChineseOrLetter("主任2"));

		assertTrue(StringUtil.isNumberOrLetter("Code2024"));
		assertFalse(StringUtil.isNumberOrLetter("code_2024"));
	}
}
