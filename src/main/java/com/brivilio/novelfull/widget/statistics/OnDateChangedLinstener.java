/*
 * Callback that receives a start date and an end date, both as strings.
 */
package com.brivilio.novelfull.widget.statistics;

public abstract interface OnDateChangedLinstener
{
  public abstract void onDateChanged(String startDate, String endDate);
}
