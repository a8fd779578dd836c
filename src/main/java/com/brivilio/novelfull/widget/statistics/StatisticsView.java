/*
 * Shows a pie chart of spending by type together with a label for the selected slice, plus three
 * month labels (previous, current, next) that step the viewed month back and forth. The items,
 * total and type names feed the chart. When a slice is selected, the listener shows that slice's
 * type name, percentage and amount. The month fields mLastDate, mCurrDate, mNextDate and mYear
 * move together within the min/max month and year bounds. Each step reports the chosen month's
 * start and end strings to the date-change listener.
 */
package com.brivilio.novelfull.widget.statistics;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.util.MyLog;

import java.util.Calendar;

public class StatisticsView extends ViewGroup implements View.OnClickListener {
	//文字提示View
		private TextView textInfo;

		//饼状图
		private PieChartView pieChart;

		//每一块饼的颜色
		private String[] colors = new String[]{ "#bc3c46", "#fe992a", "#c03c9a", "#11b60d", "#fa376c" };

		//图表类型
		private String[] type ;

		//每一块饼的大小
		private float[] items ;

		//动画速度
		private float animSpeed = 7f;


		private Context mContext;

		//总数
		private int total;

		/**
		 * Labels for the previous and current month. Only the previous label's click moves the
		 * date; clicks on the current label fall to the default branch.
		 */
		private TextView mLast, mCurrent;

		private TextView mNext;
		
		//显示当前日期的year and month
		private int mYear, mCurrDate; 
		
		//最小的month and year
		private int mMinMonth, mMinYear;
		
		//最大的month and year
		private int mMaxMonth, mMaxYear;
		
		/**
		 * Kept only through its setter and getter; the click handler builds its own start and end
		 * strings and never updates this field.
		 */
		private String startDate;

		private String endDate;
		
		//显示上一个month 和 下一个month
		private int mLastDate, mNextDate, mDay;

		/**
		 * While this is null, clicks on the previous and next labels do nothing, not even the
		 * boundary toast.
		 */
		private OnDateChangedLinstener mDateChangedListener;
		
		/**
		 * The fields are assigned before initView because intitPieChart reads items and total.
		 */
		public StatisticsView(Context context, float[] items,int total, String[] types) {
			super(context);
			mContext = context;
			this.items = items;
			this.total = total;
			this.type = types;
			initView();
		}

		/**
		 * Inflated from XML, items and type stay null and total stays 0 until their setters are
		 * called.
		 */
		public StatisticsView(Context context, AttributeSet attr) {
			super(context, attr);
			mContext = context;
			initView();
		}

		/**
		 * The previous and next labels wrap around the year. A current month of 1 gives last 12
		 * and next 2. Min month equals the current month and min year is one back, so the user can
		 * step back at most 12 months.
		 */
		private void initDate() {
			Calendar calendar = Calendar.getInstance();
			mMaxYear = mYear = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so adding 1 gives 1..12.
			mMaxMonth = mCurrDate = mMinMonth =  calendar.get(Calendar.MONTH) + 1;
			mLastDate = mCurrDate == 1 ? 12 : mCurrDate - 1;
			mNextDate = mCurrDate == 12 ? 1 : mCurrDate + 1;
			mDay = calendar.get(Calendar.DATE);
			mMinYear = mMaxYear - 1;
			refreshDate();
		}
		private void initView() {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// The layout must be inflated before the findViewById calls. The chart is set up
			// before initDate.
			inflater.inflate(R.layout.view_statistics_layout, this);
			mLast = (TextView) findViewById(R.id.last);
			mCurrent = (TextView) findViewById(R.id.curr);
			mNext = (TextView) findViewById(R.id.next);
			mLast.setOnClickListener(this);
			mCurrent.setOnClickListener(this);
			mNext.setOnClickListener(this);
			intitPieChart();
			initDate();
		}

		//初始化pieChart
		private void intitPieChart() {
			
			textInfo = (TextView) findViewById(R.id.text_item_info);
			pieChart = (PieChartView) findViewById(R.id.parbar_view);
			pieChart.setAnimEnabled(true);
			pieChart.setItemsColors(colors);
			pieChart.setItemsSizes(items);
			pieChart.setRotateSpeed(animSpeed);
			// The chart is scaled to 100 while the real amount goes in as the actual total, so
			// each item size is read as a percentage.
			pieChart.setTotal(100);
			pieChart.setActualTotal(total);
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			// The radius is the screen width over 2.3, so a 1080 px wide screen gives 469.
			pieChart.setRaduis((int)(displayMetrics.widthPixels / 2.3));
			pieChart.setOnItemSelectedListener(new OnPieChartItemSelectedLinstener() {
				
				@Override
				public void onPieChartItemSelected(PieChartView chart, int position,
						String itemTitle, float itemSize, float needRotateAngle,
						boolean isInitSelected,float animSpeed) {
					try {
					textInfo.setTextColor(Color.parseColor(pieChart.getShowItemColor()));
					// The initial selection only recolours and animates the label; the text is set
					// on later selections. For itemSize 25.456 and total 2000, result is
					// (int)(2000*25.456/100) = 509 and val = round(2545.6) = 2546, so the label
					// shows 25.46.
					if (!isInitSelected) {
						float size = 100f;
						float resultSize = itemSize;
						int result = (int)(total * resultSize / size);
						int val = Math.round(itemSize * size);
						resultSize = val / 100f;

						textInfo.setText(Html.fromHtml(type[position]+" 所占比例 "
								+ resultSize+"%<br><font color='black'>" +result+"元</font>"));
						
					}
					// The label is only made visible here, never hidden; setTotal hides it.
					if (total > 0) {
						textInfo.setVisibility(View.VISIBLE);
					}
					
					
						Animation alphaAnim = new AlphaAnimation(0.1f, 1);
						// The animSpeed parameter shadows the field. Speed 7 gives a 21 ms fade.
						alphaAnim.setDuration((int)(animSpeed * 3));
						
						textInfo.startAnimation(alphaAnim);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onTriggerClicked() {
					Toast.makeText(mContext, "点击了切换按钮!", Toast.LENGTH_SHORT).show();
				}
			});
			pieChart.setShowItem(0, true, true);
		}

		public void freshView() {
	    	// Selecting slice 0 again and invalidating both views redraws the chart after its data
	    	// changes.
	    	pieChart.setShowItem(0, true, true);
	    	pieChart.invalidate();
	    	this.invalidate();
	    }

		public OnDateChangedLinstener getDateChangedListener() {
			return mDateChangedListener;
		}

		public String getEndDate() {
			return endDate;
		}
		
		public float[] getItems() {
			return items;
		}
		public String getStartDate() {
			return startDate;
		}

		public int getTotal() {
			return total;
		}

		public String[] getType() {
			return type;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.next:
				//前进到下一月
				if (mDateChangedListener != null) {
					// Moving forward stops only at the max month of the max year.
					if ((mMaxYear == mYear) && mCurrDate >= mMaxMonth) {
						Toast.makeText(mContext, "还没有这个月的数据哦!", Toast.LENGTH_SHORT).show();
						return;
					}

					// A next month of 12 means the current month is 11, so next wraps to 1. A next
					// of 1 means December, so the view moves to January of the following year. A
					// next of 2 means January, so last wraps from 12 to 1.
					if (mNextDate == 12) {
						mLastDate = mLastDate + 1;
						mCurrDate = mCurrDate + 1;
						mNextDate = 1;
					} else if (mNextDate == 1) {
						mLastDate = mLastDate + 1;
						mCurrDate = 1;
						mNextDate = mNextDate + 1;
						mYear = mYear + 1;
					} else if (mNextDate == 2) {
						mLastDate = 1;
						mCurrDate = mCurrDate + 1;
						mNextDate = mNextDate + 1;
					} else {
						mLastDate = mLastDate + 1;
						mCurrDate = mCurrDate + 1;
						mNextDate = mNextDate + 1;
					}

					//刷新对应的月份
					refreshDate();
					// The month is not zero-padded, giving year + "-3-1 00:00:00". The end is
					// the first day of the following month, rolling into the next year after December.
					String start = mYear + "-" + mCurrDate + "-" + 1 + " 00:00:00";
					String end = (mCurrDate == 12 ? (mYear + 1) + "-" + 1 : mYear + "-" + (mCurrDate + 1)) + "-" + 1 + " 00:00:00";
					mDateChangedListener.onDateChanged(start, end);
				}
				break;
			case R.id.last:
				//退回到上一月
				if (mDateChangedListener != null) {
					// With the defaults from initDate, a current month of 5 can go back to month 5
					// of the previous year and stop there.
					if ((mMinYear >= mYear) && (mCurrDate <= mMinMonth)) {
						Toast.makeText(mContext, "只能查询一年内的数据哦!", Toast.LENGTH_SHORT).show();
						return;
					}
					
					// A last month of 1 means the current month is 2, so last wraps to 12. A last
					// of 12 means January, so the view moves to December of the previous year. A
					// last of 11 means December, so next wraps from 1 to 12.
					if (mLastDate == 1) {
						mLastDate = 12;
						mCurrDate = mCurrDate - 1;
						mNextDate = mNextDate - 1;
					} else if (mLastDate == 12) {
						mLastDate = mLastDate - 1;
						mCurrDate = 12;
						mNextDate = mNextDate - 1;
						mYear = mYear - 1;
					} else if (mLastDate == 11) {
						mLastDate = mLastDate - 1;
						mCurrDate = mCurrDate - 1;
						mNextDate = 12;
						
					} else {
						mLastDate = mLastDate - 1;
						mCurrDate = mCurrDate - 1;
						mNextDate = mNextDate - 1;
					}

					//刷新对应的月份
					refreshDate();
					// These strings use the same format as the forward branch.
					String start = mYear + "-" + mCurrDate + "-" + 1 + " 00:00:00";
					String end = (mCurrDate == 12 ? (mYear + 1) + "-" + 1 : mYear + "-" + (mCurrDate + 1)) + "-" + 1 + " 00:00:00";
					mDateChangedListener.onDateChanged(start, end);
				}
				break;
			default:
				break;
			}
		}
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// Child 0 is the layout root that initView inflated into this group.
			View v = getChildAt(0);
			// Child 0 fills the full width and height of this view. Other children are
			// measured but never laid out.
			v.layout(0, 0, r - l, b - t);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// 整个viewgroup的实际宽度和高度
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);
			// The view takes the full size of both specs whatever their mode.
			setMeasuredDimension(width, height);
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				LayoutParams lp = child.getLayoutParams();
				// When a child's size is 0, its spec stays 0, which means size 0 with UNSPECIFIED
				// mode.
				int childWidthSpec = 0, childHeightSpec = 0;
				//计算子view的宽度
				if (lp.width > 0) {
					childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width,
							MeasureSpec.EXACTLY);
				} else if (lp.width == LayoutParams.MATCH_PARENT) {
					//为了让子view呈现出占满的效果，得让该view的宽度等于整个viewgroup的宽度
					childWidthSpec = MeasureSpec.makeMeasureSpec(width,
							MeasureSpec.EXACTLY);
				} else if (lp.width == LayoutParams.WRAP_CONTENT) {
					// A wrap_content child may use at most the parent's width.
					childWidthSpec = MeasureSpec.makeMeasureSpec(width,
							MeasureSpec.AT_MOST);
				}
				//计算子view的高度
				if (lp.height > 0) {
					childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height,
							MeasureSpec.EXACTLY);
				} else if (lp.height == LayoutParams.MATCH_PARENT) {
					childHeightSpec = MeasureSpec.makeMeasureSpec(height,
							MeasureSpec.EXACTLY);
				} else if (lp.height == LayoutParams.WRAP_CONTENT) {
					childHeightSpec = MeasureSpec.makeMeasureSpec(height,
							MeasureSpec.AT_MOST);
				}
				//得到了子view构建的宽，高度MeasureSpec的信息
				child.measure(childWidthSpec, childHeightSpec);
			}
		}


		/**
		 * Only the labels change here; the listener is not called.
		 */
		public void refreshDate() {
			mLast.setText(mLastDate + "月");
			mCurrent.setText(mYear + "年" + mCurrDate + "月");
			mNext.setText(mNextDate + "月");
		}

		public void relaseTotal()
		{
			pieChart.relaseTotal(0);
		}
		/**
		 * Resets the viewed month and collapses the range to it. Stepping forward is blocked right
		 * away, and stepping back has up to 12 months. The listener is not called.
		 */
		public void setCurrDate(int year, int month) {
			MyLog.d("year = " + year + ", month = " + month);
			mYear = year;
			mMaxYear = year;
			mCurrDate = month;
			mMaxMonth = month;
			mMinMonth = month;
			mNextDate = mCurrDate == 12 ? 1 : mCurrDate + 1;
			// The previous month wraps at January and the next at December. The range collapses to this month, with
			// the min year one back.
			mLastDate = mCurrDate == 1 ? 12
					: mCurrDate - 1;
			mMinYear = mYear - 1; 
			refreshDate();
		}

		public void setDateChangedListener(OnDateChangedLinstener listener) {
			mDateChangedListener = listener;
		}
		
		/**
		 * The parameter order is max month, max year, min month, min year. Labels and the current
		 * month are left unchanged.
		 */
		public void setDateRange(int maxMonth, int maxYear, int miniMonth, int miniYear) {
			mMaxMonth = maxMonth;
			mMaxYear = maxYear;
			mMinMonth = miniMonth;
			mMinYear = miniYear;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		/**
		 * The new sizes go straight to the chart. freshView can then reselect slice 0 and redraw.
		 */
		public void setItems(float[] items) {
			this.items = items;
			pieChart.setItemsSizes(items);
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		/**
		 * A total of zero or below hides the chart and label and sets the chart scale to 0. A
		 * positive total restores the scale of 100 and the real amount.
		 */
		public void setTotal(int total) {
			this.total = total;
			if(total <= 0)
			{
				pieChart.setVisibility(View.GONE);
				textInfo.setVisibility(View.GONE);
				pieChart.setTotal(0);
			}
			else {
				pieChart.setVisibility(View.VISIBLE);
				textInfo.setVisibility(View.VISIBLE);
				pieChart.setTotal(100);
				pieChart.setActualTotal(total);
			}
		}

		/**
		 * The selection listener indexes this array by slice position, so it needs an entry for
		 * each item.
		 */
		public void setType(String[] type) {
			this.type = type;
		}
}
