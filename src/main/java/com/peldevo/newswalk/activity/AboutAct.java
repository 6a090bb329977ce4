/*
 * Shows an about screen with a back arrow that closes it, the app name and the installed version
 * label.
 */
package com.peldevo.newswalk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.util.AppUtil;

public class AboutAct extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        ImageView iv_back = findViewById(R.id.back_iv);
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tv_title = findViewById(R.id.title_tv);
        tv_title.setText("关于我们");
        // initData runs after setContentView because it looks up views from the about layout; the
        // version text is "V " followed by the version name looked up for this app's own package.
        initData();
    }

    public void initData() {
        TextView tvNickName = findViewById(R.id.textView);
        TextView tvVer = findViewById(R.id.tvVer);
        tvNickName.setText("" + getString(R.string.app_name));
        tvVer.setText("V " + AppUtil.getAppVersionName(this, AboutAct.this.getPackageName()));
    }
}
