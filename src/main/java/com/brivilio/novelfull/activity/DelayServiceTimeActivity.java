/*
 * Declares an activity with no members of its own, so it behaves exactly as BaseActivity does.
 */
package com.brivilio.novelfull.activity;

import com.brivilio.novelfull.activity.base.BaseActivity;

public class DelayServiceTimeActivity extends BaseActivity{
}
