/*
 * Full-width comment input window with an emoji grid. Picking a grid item inserts that emoji as an
 * image span at the cursor. The face button shows the grid and hides the keyboard, and touching
 * the text field hides the grid again. Send and the back key both close the window.
 */
package com.brivilio.novelfull.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.GridViewFaceAdapter;

public class DialogActivity extends Activity {
    // 消息内容
    EditText contentEditText;
    // 发送按钮
    Button sendButton;
    // 表情按钮
    ImageView faceToggleImage;
    /**
     * Obtained in onCreate before any method here uses it.
     */
    InputMethodManager inputMethodManager;
    private GridViewFaceAdapter mGVFaceAdapter;
    private GridView mFaceGridView;


    /**
     * Must run after mFaceGridView is found in onCreate, since it sets the adapter and listener on
     * that view.
     */
    public void InitfaceGridView() {
        mGVFaceAdapter = new GridViewFaceAdapter(this);
        mFaceGridView.setAdapter(mGVFaceAdapter);
        mFaceGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Each cell's tag holds the emoji's text token and the adapter's item id is its
                // drawable resource id; the span covers the whole token, e.g. a 4-character token
                // gets a span from 0 to 4, so the text keeps the token while showing the image.
                SpannableString spannableString = new SpannableString(v.getTag()
                        .toString());
                // 得到表情图片
                Drawable drawable = getResources().getDrawable(
                        (int) mGVFaceAdapter.getItemId(position));
                // 设置表情图片大小
                drawable.setBounds(0, 0, 35, 35);
                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);

                spannableString.setSpan(span, 0, v.getTag().toString()
                        .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Inserts at the selection start without replacing any selected text.
                contentEditText.getText().insert(contentEditText.getSelectionStart(), spannableString);
            }

        });
    }

    public void facePop() {
        mFaceGridView.setVisibility(View.VISIBLE);
        // Hiding the keyboard frees the space for the grid that was just made visible.
        inputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
    }

    private int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_show_dialog);
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Widening the window to the full display width makes the input bar span the screen
        // instead of using the dialog theme's width.
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        getWindow().setAttributes(p);     //设置生效
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        contentEditText = (EditText) findViewById(R.id.et_cotent);
        sendButton = (Button) findViewById(R.id.btn_SendCommonts);
        mFaceGridView = (GridView) findViewById(R.id.commonts_pub_face);
        faceToggleImage = (ImageView) findViewById(R.id.iv_face_motion);
        InitfaceGridView();
        // 弹出软键盘
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.RESULT_SHOWN);
            inputMethodManager.showSoftInput(contentEditText, 0);
        } else {
            inputMethodManager.showSoftInput(contentEditText,
                    InputMethodManager.SHOW_FORCED);
        }
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentEditText.getText().toString().trim();

                finish();
            }
        });
        faceToggleImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                facePop();
            }
        });
        contentEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch, so the cursor moves
                // and the keyboard can appear while the grid hides.
                mFaceGridView.setVisibility(View.GONE);
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the window and is consumed; repeats fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
