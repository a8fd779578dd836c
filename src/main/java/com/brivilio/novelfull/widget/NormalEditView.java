/*
 * Form row with a title, a read-only content TextView and an EditText, set up from the NormalItem
 * XML attributes. The isEdit attribute picks which content view is shown. The Edit methods work on
 * the EditText and the Text and Omit methods work on the TextView, so callers must use the ones
 * that match the configuration. isEnter decides whether Enter reaches the EditText or closes the
 * keyboard.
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

public class NormalEditView extends FrameLayout {

    private TextView mTitleTv;
    private TextView mContentTv;
    private EditText mContentEdt;

    public NormalEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_normal_edit, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.NormalItem);

        // 标题
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mTitleTv.setText(a.getText(R.styleable.NormalItem_itemTitle));

        // 内容
        mContentTv = (TextView) findViewById(R.id.content_tv);
        mContentTv.setText(a.getText(R.styleable.NormalItem_itemContent));

        // edittext提示
        CharSequence hint = a.getText(R.styleable.NormalItem_contentHint);
        // 输入框
        mContentEdt = (EditText) findViewById(R.id.content_edt);

        // In edit mode the hint goes to the EditText only if it is non-empty, and the TextView is
        // hidden. Otherwise the TextView shows the hint, and the EditText keeps whatever
        // visibility the layout gives it.
        boolean editable = a.getBoolean(R.styleable.NormalItem_isEdit, false);
        if (editable) {
            mContentEdt.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(hint)) {
                mContentEdt.setHint(hint);
            }
            mContentTv.setVisibility(GONE);
        } else {
            mContentTv.setHint(hint);
        }

        boolean hideIcon = a.getBoolean(R.styleable.NormalItem_hideArrowIcon, false);
        findViewById(R.id.icon_im).setVisibility(hideIcon ? GONE : VISIBLE);

        // Defaults to true, so Enter behaves normally unless isEnter is set to false.
        final boolean enterEnabled = a.getBoolean(R.styleable.NormalItem_isEnter, true);

        // Every attribute is read into a local before recycle. enterEnabled is final so the
        // listener below can capture it.
        a.recycle();

        // When the enter key is disabled, it closes the soft keyboard instead
        mContentEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Returning false lets the EditText handle Enter itself.
                    if (enterEnabled) {
                        return false;
                    }
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Both the down and up Enter events are consumed, so no newline is inserted.
                    // The keyboard is hidden only when the input method is active.
                    return true;
                }
                return false;
            }
        });
    }

    public void setTitle(String title){
        mTitleTv.setText(title);
    }

    public void setTitle(int resId) {
        mTitleTv.setText(getContext().getString(resId));
    }

    public String getTitle() {
        // The text is trimmed, so leading and trailing spaces are lost; the other getters do the
        // same.
        return mTitleTv.getText().toString().trim();
    }
    public String getTextContent(){
        return mContentTv.getText().toString().trim();
    }

    public void setTextContent(String text){
        mContentTv.setText(text);
    }

    public String getEditContent(){
        return mContentEdt.getText().toString().trim();
    }
    public void setEditContent(String text){
        mContentEdt.setText(text);
        // Puts the cursor at the end. text must not be null, because its length is read.
        mContentEdt.setSelection(text.length());
    }

    public void setEditable(boolean editable){
        // Only enables or disables the EditText; it does not change which content view is visible.
        mContentEdt.setEnabled(editable);
    }

    public void setOmitText(String text){
        // Limits the TextView to two lines with an ellipsis at the end, and these settings stay
        // for later setTextContent calls.
        mContentTv.setEllipsize(TextUtils.TruncateAt.END);
        mContentTv.setLines(2);
        mContentTv.setText(text);
    }

    public void setPhoneNumberType(){
        // Digits only, with no sign or decimal point.
        mContentEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setCharDigtalType(){
        mContentEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void setPasswordInputType(){
        mContentEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
