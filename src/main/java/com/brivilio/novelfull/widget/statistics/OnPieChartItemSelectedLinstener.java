package com.brivilio.novelfull.widget.statistics;

public abstract interface OnPieChartItemSelectedLinstener
{
  /**
   * Called for one slice, with its index, label, value and share; selected gives its new state.
   */
  public abstract void onPieChartItemSelected(PieChartView pieChartView, int position, String label, float value, float percent, boolean selected, float rotation);
  
  public abstract void onTriggerClicked();
}
