/*
 * Shows a settings screen titled "设置" whose blacklist row opens NewWebActivity on the URL stored
 * under "friend_black_url". There is no presenter, since initPresenter returns null.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.web.NewWebActivity;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

public class PrivateChatMoreActivity extends NewBaseActivity {

    private Activity activity;
    private RelativeLayout rl_blacklist;
    private String urlString;

    @Override
    protected boolean isShowTitleView() {
        return true;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("设置");
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_privatechatmore;
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        // Read once in init, so a value stored later is picked up only when the screen is created
        // again; with the empty default, tapping the row does nothing.
        urlString = SpUtils.getInstance(activity).getKeyString("friend_black_url","");
        rl_blacklist = (RelativeLayout) findViewById(R.id.rl_blacklist);

        rl_blacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isNullOrEmpty(urlString)){
                    Intent intent = new Intent(activity, NewWebActivity.class);
                    intent.putExtra("urlString",urlString);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
