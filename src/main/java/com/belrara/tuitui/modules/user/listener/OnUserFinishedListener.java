/*
 * Callback contract that a user data source reports into; each method delivers one kind of user
 * list result, adding paging counts or a refresh flag where needed.
 */
package com.belrara.tuitui.modules.user.listener;

import com.belrara.tuitui.base.activity.BaseListener;
import com.belrara.tuitui.bean.UserInfo;

import java.util.List;

public interface OnUserFinishedListener extends BaseListener {
    void succGetUserList( List<UserInfo> list);

    void succGetUserAttnList( List<UserInfo> list);

    void succInterestCircleList( List<UserInfo> datas, int totalCount, int size);

    void succFindUserList(boolean isRefresh, List<UserInfo> list);
}
