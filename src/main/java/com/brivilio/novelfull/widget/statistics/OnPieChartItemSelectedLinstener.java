package com.brivilio.novelfull.widget.statistics;

public abstract interface OnPieChartItemSelectedLinstener
{
  /**
   * Called for the shown slice with its index, label and value, the angle it turned through,
   * whether it is the first selection, and the chart's rotate speed.
   */
  public abstract void onPieChartItemSelected(PieChartView pieChartView, int position, String label, float value, float needRotateAngle, boolean isInitSelected, float animSpeed);
  
  public abstract void onTriggerClicked();
}
