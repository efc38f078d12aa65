package com.belrara.tuitui.modules.user.google.zxing.view;

import com.belrara.tuitui.base.activity.BaseView;
import com.belrara.tuitui.bean.UserInfo;

import org.json.JSONObject;

import java.util.List;

/**
 * View of the user lists (search, follow list, recommenders, friend circle), driven by
 * UserPresenter. Methods that not every screen shows default to doing nothing.
 */
public interface UserView extends BaseView {
    void succGetUserList(List<UserInfo> list);

    void succGetUserAttnList(List<UserInfo> list);

    void succFindUserList(boolean isRefresh, List<UserInfo> list);

    default void succInterestCircleList(List<UserInfo> list, int totalCount, int size) {
    }

    default void succInterestCircleList(List<UserInfo> list) {
    }

    default void succAddAttn(JSONObject result, int position) {
    }

    default void succCancelAttn(JSONObject result, int position) {
    }

    default void succMessageList(List<UserInfo> list) {
    }
}
