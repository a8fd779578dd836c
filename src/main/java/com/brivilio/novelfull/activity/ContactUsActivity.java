/*
 * Contact screen with two rows: the WeChat row opens a QR code dialog and the QQ row tries to
 * launch QQ's group-join flow through a deep link. The top bar's left button closes the screen.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.dialogs.ShowQRCodeDialog;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener{

    private void initViews() {
        findViewById(R.id.weixin_item).setOnClickListener(this);
        findViewById(R.id.qq_item).setOnClickListener(this);

        TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(new TopNavigationBar.OnLeftBtnClickedListener() {
            @Override
            public void onLeftBtnClicked() {
                finish();
            }
        });
    }

    /****************
     * 发起添加群流程。<br/>
     *
     * @param key 开发者导入群 app 的 key，即官网申请的“app 对 QQ 群暴露的 key”。
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    private boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended unencoded after the already percent-encoded inner URL, becoming its
        // k parameter, so it must not contain characters that need escaping.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // startActivity throws when no installed app handles the mqqopensdkapi scheme; the broad
        // catch turns any such failure into a toast and a false return.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            showToast(R.string.notice_join_qq_group_fail, false);
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.weixin_item:
                new ShowQRCodeDialog(this).show();
                break;
            case R.id.qq_item:
                joinQQGroup("YOUR_QQ_GROUP_KEY");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        initViews();
    }
}
