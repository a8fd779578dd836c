/*
 * Builds a labeled form row from view_edit and the NormalItem styleable attributes: title,
 * content, hint, isEdit, hideArrowIcon and isEnter. The constructor reads them once, chooses
 * whether the text view or the edit field is shown, and installs the Enter-key listener. After
 * that the setters and getters act directly on the title, the text view or the edit field. Every
 * getter returns a trimmed string.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;

/**
 * Labeled row from view_edit: a title, a read-only text, and an edit field that replaces the text
 * when isEdit is true.
 */
public class EditView extends FrameLayout {
	private TextView mTitleTv;
	private TextView mContentTv;
	private EditText mContentEdt;

	/**
	 * Only XML constructors exist, so the row is always built by inflation with an attribute set.
	 */
	public EditView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public EditView(final Context context, AttributeSet attributeSet,
			int defStyle) {
		super(context, attributeSet, defStyle);

		// 加载进来对应的界面
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this with true makes the findViewById calls below find children of this
		// row.
		inflater.inflate(R.layout.view_edit, this, true);

		TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
				R.styleable.NormalItem);

		// 标题名称
		mTitleTv = (TextView) findViewById(R.id.title_tv);
		mTitleTv.setText(typedArray.getText(R.styleable.NormalItem_itemTitle));
		mContentTv = (TextView) findViewById(R.id.content_tv);
		mContentTv.setText(typedArray.getText(R.styleable.NormalItem_itemContent));

		CharSequence hint = typedArray.getText(R.styleable.NormalItem_contentHint);

		mContentEdt = (EditText) findViewById(R.id.content_edt);
		boolean isFocuse = typedArray.getBoolean(R.styleable.NormalItem_isEdit, false);
		// With isEdit, the edit field is shown and takes the hint only when it is non-empty, and
		// the text view is removed from layout; otherwise the hint goes to the text view, and a
		// null hint leaves it without one.
		if (isFocuse) {
			mContentEdt.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(hint)) {
				mContentEdt.setHint(hint);
			}
			mContentTv.setVisibility(View.GONE);
		} else {
			mContentTv.setHint(hint);
		}

		// 是否隐藏指向标记进来
		boolean isHind = typedArray.getBoolean(R.styleable.NormalItem_hideArrowIcon, false);
		// hideArrowIcon defaults to false, so the arrow shows unless the attribute hides it.
		findViewById(R.id.icon_im).setVisibility(isHind ? View.GONE : View.VISIBLE);

		// Read before recycle; the listener captures this final copy, not the TypedArray.
		final boolean passEnterThrough = typedArray.getBoolean(R.styleable.NormalItem_isEnter, true);
		typedArray.recycle();

		mContentEdt.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent e) {
				// With isEnter true (the default), Enter is left to the field; otherwise it
				// hides the keyboard and is consumed. onKey sees both down and up events.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					if (passEnterThrough)
						return false;
					else {
						InputMethodManager inputMethodManager = (InputMethodManager) v
								.getContext().getSystemService(
										Context.INPUT_METHOD_SERVICE);
						if (inputMethodManager.isActive()) {
							inputMethodManager
									.hideSoftInputFromWindow(v
											.getApplicationWindowToken(), 0);
						}
						return true;
					}
				}

				return false;
			}
		});

	}
	
	public String getEditContent() {
		// Leading and trailing spaces are dropped, so input made only of spaces reads as an empty
		// string.
		return mContentEdt.getText().toString().trim();
	}
	
	public String getTextContent() {
		return mContentTv.getText().toString().trim();
	}

	public String getTitle() {
		return mTitleTv.getText().toString().trim();
	}

	/** 设置内容，使用于存在mEditText */
	public void setEditContent(String content) {
		mContentEdt.setText(content);
		// Puts the cursor at the end of the new text; a null content throws on length().
		mContentEdt.setSelection(content.length());
	}

	/** 设置内容是否可编辑,使用于存在mEditText */
	public void setEditable(boolean isEditable) {
		// A disabled field takes no focus or input, but its text stays visible.
		mContentEdt.setEnabled(isEditable);
	}
	
	/** 设置内容，使用于mTextView */
	public void setOmitText(String content) {
		// Caps the text view at two lines and ends any overflow with an ellipsis.
		mContentTv.setEllipsize(TextUtils.TruncateAt.END);
		mContentTv.setLines(2);
		mContentTv.setText(content);
	}
	
	/** 输入框为数字输入型 */
	public void setPhoneNumberType() {
		// Replaces any earlier input type with digits only, without a sign or decimal point.
		mContentEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
	}
	
	/** 设置内容，使用于mTextView */
	public void setTextContent(String content) {
		mContentTv.setText(content);
	}
	
	/** 设置标题 */
	public void setTitle(int strId) {
		// Takes a string resource id and resolves it through the view's context.
		mTitleTv.setText(getContext().getString(strId));
	}

	/** 设置标题内容 */
	public void setTitle(String title) {
		mTitleTv.setText(title);
	}
}
