/*
 * Inflates its layout into itself, then reads R.styleable.TopNavigationBar once in the constructor
 * to choose which controls show: a left button, a title or a search bar in its place, and on the
 * right an image button, a text button and an optional second image button. Every click goes
 * through one onClick that compares the view with the stored fields and calls the matching
 * listener if one is set; search submissions go to SearchBtnClickedListener. Listeners are all
 * optional and set after construction, and a few setters change text and visibility at runtime.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;

/**
 * 顶部导航栏：返回键、标题（可带图标和箭头）、右侧图片键（可有第二个）或文字键，
 * 或者一个搜索栏（输入框、取消键）。Attributes: R.styleable.TopNavigationBar.
 */
public class TopNavigationBar extends FrameLayout implements View.OnClickListener {

	/** rightBtnStatus: which right control shows. */
	private static final int RIGHT_NONE = 0;
	/**
	 * Only RIGHT_IMAGE and RIGHT_TEXT show a control; any other rightBtnStatus, including
	 * RIGHT_NONE, hides both.
	 */
	private static final int RIGHT_IMAGE = 1;
	private static final int RIGHT_TEXT = 2;

	private ImageButton mLeftBtn;
	private TextView mTitleTv;
	private ImageButton mRightBtn;
	private ImageButton mRightSecondBtn;
	private TextView mRightTv;
	private View mSearchBar;
	private EditText mSearchEt;
	private TextView mCancelTv;

	/** A search bar that is not editable acts as one button (SearchBarClickedListener). */
	private boolean mSearchBarEdit;

	private OnLeftBtnClickedListener mLeftListener;
	private OnRightBtnClickedListener mRightListener;
	private OnRightSecondBtnClickedListener mRightSecondListener;
	private SearchBtnClickedListener mSearchListener;
	private OnCancelBtnClickedListener mCancelListener;
	private SearchBarClickedListener mSearchBarListener;

	public TopNavigationBar(Context context) {
		this(context, null);
	}

	public TopNavigationBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TopNavigationBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attaching with true puts the layout's views under this FrameLayout, so the findViewById
		// calls below find them.
		LayoutInflater.from(context).inflate(R.layout.top_navigation_bar, this, true);
		mLeftBtn = (ImageButton) findViewById(R.id.top_left_ibtn);
		ImageView iconIm = (ImageView) findViewById(R.id.top_icon_im);
		mTitleTv = (TextView) findViewById(R.id.top_title_tv);
		ImageView arrowIm = (ImageView) findViewById(R.id.top_arrow_im);
		mRightBtn = (ImageButton) findViewById(R.id.top_right_ibtn);
		mRightSecondBtn = (ImageButton) findViewById(R.id.top_right_second_ibtn);
		mRightTv = (TextView) findViewById(R.id.top_right_tv);
		mSearchBar = findViewById(R.id.top_search_bar_ll);
		mSearchEt = (EditText) findViewById(R.id.top_search_et);
		mCancelTv = (TextView) findViewById(R.id.top_cancel_tv);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopNavigationBar);

		// 左键
		Drawable left = a.getDrawable(R.styleable.TopNavigationBar_leftImBtnDrawable);
		if (left != null) {
			mLeftBtn.setImageDrawable(left);
		} else {
			// Without leftImBtnDrawable a default back-button selector is used.
			mLeftBtn.setImageResource(R.drawable.sel_btn_top_navigation_back);
		}
		mLeftBtn.setVisibility(a.getBoolean(R.styleable.TopNavigationBar_hideLeftImBtn, false) ? GONE : VISIBLE);

		// 标题
		mTitleTv.setText(a.getText(R.styleable.TopNavigationBar_topbarTitle));
		Drawable icon = a.getDrawable(R.styleable.TopNavigationBar_topbarIcon);
		iconIm.setImageDrawable(icon);
		iconIm.setVisibility(icon != null ? VISIBLE : GONE);
		arrowIm.setVisibility(a.getBoolean(R.styleable.TopNavigationBar_showArrowIm, false) ? VISIBLE : GONE);

		// 右键：without rightBtnStatus the image shows if given, else the text if given
		Drawable right = a.getDrawable(R.styleable.TopNavigationBar_rightImBtnDrawable);
		CharSequence rightText = a.getText(R.styleable.TopNavigationBar_rightText);
		// Default status: given both an image and text without rightBtnStatus, only the image
		// shows; an explicit status shows its control even with no drawable or text.
		int status = a.getInt(R.styleable.TopNavigationBar_rightBtnStatus,
				right != null ? RIGHT_IMAGE : rightText != null ? RIGHT_TEXT : RIGHT_NONE);
		mRightBtn.setImageDrawable(right);
		mRightBtn.setVisibility(status == RIGHT_IMAGE ? VISIBLE : GONE);
		mRightTv.setText(rightText);
		mRightTv.setVisibility(status == RIGHT_TEXT ? VISIBLE : GONE);
		Drawable rightSecond = a.getDrawable(R.styleable.TopNavigationBar_rightImBtnSecondDrawable);
		mRightSecondBtn.setImageDrawable(rightSecond);
		// The second image button ignores rightBtnStatus and shows whenever its drawable is set.
		mRightSecondBtn.setVisibility(rightSecond != null ? VISIBLE : GONE);

		// 搜索栏
		boolean showSearchBar = a.getBoolean(R.styleable.TopNavigationBar_showSearchBar, false);
		// Kept in a field because initSearchBar and the click routing depend on it after the
		// TypedArray is released.
		mSearchBarEdit = a.getBoolean(R.styleable.TopNavigationBar_isSearchBarEdit, true);
		boolean keyboardHasSearchBtn = a.getBoolean(R.styleable.TopNavigationBar_keyboardHasSearchBtn, true);
		boolean isResponseEditor = a.getBoolean(R.styleable.TopNavigationBar_isResponseEditor, false);
		// Every attribute must be read above this line; a recycled TypedArray must not be used
		// again.
		a.recycle();

		mSearchBar.setVisibility(showSearchBar ? VISIBLE : GONE);
		// The search bar takes the title's place, so only one of them shows.
		mTitleTv.setVisibility(showSearchBar ? GONE : VISIBLE);
		// The cancel key stays hidden until setCancelBtnClickedListener gets a non-null listener.
		mCancelTv.setVisibility(GONE);
		initSearchBar(keyboardHasSearchBtn, isResponseEditor);

		mLeftBtn.setOnClickListener(this);
		mRightBtn.setOnClickListener(this);
		mRightTv.setOnClickListener(this);
		mRightSecondBtn.setOnClickListener(this);
		mCancelTv.setOnClickListener(this);
	}

	private void initSearchBar(boolean keyboardHasSearchBtn, boolean isResponseEditor) {
		if (!mSearchBarEdit) {
			// 不可编辑：整个搜索栏作为一个按钮
			mSearchEt.setFocusable(false);
			mSearchEt.setCursorVisible(false);
			mSearchEt.setOnClickListener(this);
			mSearchBar.setOnClickListener(this);
			return;
		}
		// Single line so Enter inserts no newline and the keyboard offers the action chosen below
		// instead of a return key.
		mSearchEt.setSingleLine(true);
		mSearchEt.setImeOptions(keyboardHasSearchBtn ? EditorInfo.IME_ACTION_SEARCH : EditorInfo.IME_ACTION_DONE);
		mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A search is the keyboard's search action or a hardware Enter key down; with
				// keyboardHasSearchBtn false the keyboard sends DONE, which matches neither and is
				// left to default handling.
				boolean search = actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
								&& event.getAction() == KeyEvent.ACTION_DOWN);
				// Returns true only when a listener ran; with no listener the event falls through
				// to the platform.
				if (search && mSearchListener != null) {
					mSearchListener.onSearch(getEditText());
					return true;
				}
				return false;
			}
		});
		if (isResponseEditor) {
			// 输入即搜索
			mSearchEt.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					if (mSearchListener != null) {
						// Every text change fires onSearch with the trimmed text, including
						// changes made through setEditText.
						mSearchListener.onSearch(s.toString().trim());
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// Routing is by view identity; mSearchBar and mSearchEt reach this method only in
		// non-editable mode, as only then is this their click listener.
		if (v == mLeftBtn) {
			if (mLeftListener != null) {
				mLeftListener.onLeftBtnClicked();
			}
		} else if (v == mRightBtn || v == mRightTv) {
			if (mRightListener != null) {
				mRightListener.onRightBtnClicked();
			}
		} else if (v == mRightSecondBtn) {
			if (mRightSecondListener != null) {
				mRightSecondListener.onRightSecondBtnClicked();
			}
		} else if (v == mCancelTv) {
			if (mCancelListener != null) {
				mCancelListener.onCancelClicked();
			}
		} else if (v == mSearchBar || v == mSearchEt) {
			if (mSearchBarListener != null) {
				mSearchBarListener.onSearchBarClicked();
			}
		}
	}

	public void setTitle(String title) {
		mTitleTv.setText(title);
	}

	/** 搜索框提示文字 */
	public void setNotifyText(String hint) {
		mSearchEt.setHint(hint);
	}

	public void setEditText(String text) {
		mSearchEt.setText(text);
		// Moves the cursor to the end of the new text.
		mSearchEt.setSelection(mSearchEt.getText().length());
	}

	/** 搜索框内容，去掉首尾空白 */
	public String getEditText() {
		// Empty input returns "", not null.
		return mSearchEt.getText().toString().trim();
	}

	public void hideRightImBtn() {
		// Affects only the first image button, not the right text or the second button.
		mRightBtn.setVisibility(GONE);
	}

	public void showRightImBtn() {
		mRightBtn.setVisibility(VISIBLE);
	}

	public void setLeftBtnOnClickedListener(OnLeftBtnClickedListener l) {
		mLeftListener = l;
	}

	public void setRightBtnOnClickedListener(OnRightBtnClickedListener l) {
		mRightListener = l;
	}

	public void setRightSecondBtnOnClickedListener(OnRightSecondBtnClickedListener l) {
		mRightSecondListener = l;
	}

	public void setSearchBtnOnClickedListener(SearchBtnClickedListener l) {
		mSearchListener = l;
	}

	/** The cancel key shows once a listener is set. */
	public void setCancelBtnClickedListener(OnCancelBtnClickedListener l) {
		mCancelListener = l;
		// Passing null hides the cancel key again.
		mCancelTv.setVisibility(l != null ? VISIBLE : GONE);
	}

	public void setSearchBarOnClickedListener(SearchBarClickedListener l) {
		mSearchBarListener = l;
	}

	public interface OnLeftBtnClickedListener {
		void onLeftBtnClicked();
	}

	public interface OnRightBtnClickedListener {
		void onRightBtnClicked();
	}

	public interface OnRightSecondBtnClickedListener {
		void onRightSecondBtnClicked();
	}

	public interface SearchBtnClickedListener {
		void onSearch(String keywords);
	}

	public interface OnCancelBtnClickedListener {
		void onCancelClicked();
	}

	public interface SearchBarClickedListener {
		void onSearchBarClicked();
	}
}
