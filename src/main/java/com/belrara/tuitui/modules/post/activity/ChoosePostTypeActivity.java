/*
 * Offers two publishing choices, each opening its editor and then closing this chooser. It uses no
 * presenter; init() only wires the two buttons.
 */
package com.belrara.tuitui.modules.post.activity;

import android.view.View;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.util.ActivityUtils;

/**
 * 选择发布类型：推推（视频）或文章。
 */
public class ChoosePostTypeActivity extends NewBaseActivity {

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_chooseposttype;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null is how a NewBaseActivity declares that it makes no requests; this screen
        // only navigates.
        return null;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("发布");
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.tv_post_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.switchTo(ChoosePostTypeActivity.this, PostCircleActivity.class);
                // Finishing right after the switch removes the chooser from the back stack, so
                // backing out of the editor returns to the screen that opened the chooser.
                finish();
            }
        });
        findViewById(R.id.tv_post_article).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.switchTo(ChoosePostTypeActivity.this, EditPostActivity.class);
                finish();
            }
        });
    }
}
