/*
 * Declares the results a main-screen fragment receives from FragmentPresenter: message and circle
 * lists, system and reply messages, unread counts, version, report, user info, follow changes and
 * share data. Error handling and the no-network case come from BaseView, whose errorDealWith,
 * errorDealCode and dealNoNet the presenter also calls.
 */
package com.belrara.tuitui.modules.main.view;

import com.belrara.tuitui.base.activity.BaseView;
import com.belrara.tuitui.bean.ReplyMessageInfo;
import com.belrara.tuitui.bean.SysMsgInfo;
import com.belrara.tuitui.bean.UserInfo;

import java.util.List;

import org.json.JSONObject;

public interface FragmentView extends BaseView {

    public void succMessageList(List<UserInfo> list);

    /**
     * pageToken is whatever the model returned with the page and is passed on unchanged.
     */
    public void succInterestCircleList(List<UserInfo> list, int pageToken);

    /**
     * refresh is the flag the presenter received back from the model, passed through unchanged.
     */
    public void succGetSysmsgList(boolean refresh, List<SysMsgInfo> list);

    public void succGetReplyList(boolean refresh, List<ReplyMessageInfo> list);

    /**
     * Three separate unread counts delivered in one call, so the view can update all three at
     * once.
     */
    public void succGetGroupNewMsg(int newMsgCount, int newReplyCount, int newFollowCount);

    public void succGetVersion(JSONObject object);

    public void succReport(JSONObject object);

    public void succGetUserInfo(JSONObject object);

    /**
     * position is the one given to FragmentPresenter.addAttn, returned so the view can update that
     * row.
     */
    public void succAddAttn(JSONObject object,int position);

    public void succCancelAttn(JSONObject object, int position);

    public void succGetShareInfo(String shareTitle, String shareImg, String shareContext, String shareUrl);

}
