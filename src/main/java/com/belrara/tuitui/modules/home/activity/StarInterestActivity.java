/*
 * Shows StarInterestFragment in the ye_contentContainer of the activity_find layout, under the
 * title "星标内容". It creates no presenter, because initPresenter returns null.
 */
package com.belrara.tuitui.modules.home.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.base.activity.NewBaseActivity;

public class StarInterestActivity extends NewBaseActivity {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_find;

    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("星标内容");
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        super.init();

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is added only when the container is empty. This way, one restored by the
        // FragmentManager after recreation is not stacked under a second copy.
        if (fragmentManager.findFragmentById(R.id.ye_contentContainer) == null) {
            fragmentTransaction.add(R.id.ye_contentContainer, StarInterestFragment.getInstance());
            fragmentTransaction.commit();
        }
    }

}
