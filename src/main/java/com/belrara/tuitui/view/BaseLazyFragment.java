package com.belrara.tuitui.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Lazy-loading fragment. onFragmentFirstVisible runs once, the first time the fragment is shown
 * with its view ready; onFragmentVisibleChange reports each change between shown and hidden.
 * Visibility follows the pager's user-visible hint, show/hide and resume/pause.
 */
public abstract class BaseLazyFragment extends Fragment {
    private boolean isViewReady = false;
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewReady = true;
        dispatchVisible(isShownToUser());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisible(isShownToUser());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible(isShownToUser());
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(isShownToUser());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewReady = false;
        isFragmentVisible = false;
        isFirstVisible = true;
    }

    /**
     * Runs the first-visible load again: at once when the fragment is on screen, otherwise the
     * next time it is shown.
     */
    public void updateState() {
        isFirstVisible = true;
        if (isViewReady && isFragmentVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    private boolean isShownToUser() {
        return isViewReady && getUserVisibleHint() && !isHidden() && isResumed();
    }

    private void dispatchVisible(boolean visible) {
        if (!isViewReady || visible == isFragmentVisible) {
            return;
        }
        isFragmentVisible = visible;
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(visible);
    }

    /**
     * 第一次可见时调用，适合做初始化和首次加载
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * 可见状态改变时调用
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
