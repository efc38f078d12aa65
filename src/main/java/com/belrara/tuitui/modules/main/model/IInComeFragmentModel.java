/*
 * Requests for the income screen, each taking an OnInComeFragmentFinsihedListener last. The
 * listener's four callbacks line up one to one with these four methods.
 */
package com.belrara.tuitui.modules.main.model;

import com.belrara.tuitui.modules.main.listener.OnInComeFragmentFinsihedListener;

public interface IInComeFragmentModel{

    void getIncomePageConfig(OnInComeFragmentFinsihedListener onInComeFragmentFinsihedListener);

    void getUserInfo(String num, OnInComeFragmentFinsihedListener onInComeFragmentFinsihedListener);

    void getBannerList(OnInComeFragmentFinsihedListener onInComeFragmentFinsihedListener);

    void handleInvitation(String inviteStr, OnInComeFragmentFinsihedListener onInComeFragmentFinsihedListener);
}
