/*
 * Declares the callbacks that hand friends-screen results back to a caller: UserInfo lists with
 * load flags and page numbers, a star id and status pair, TabTopBean and AddUserConfig lists, and
 * raw JSONObject payloads. Implementers also owe whatever BaseListener declares.
 */
package com.belrara.tuitui.modules.main.listener;

import com.belrara.tuitui.base.activity.BaseListener;
import com.belrara.tuitui.bean.AddUserConfig;
import com.belrara.tuitui.bean.TabTopBean;
import com.belrara.tuitui.bean.UserInfo;

import java.util.List;

import org.json.JSONObject;

public interface OnFriendsFragmentFinsihedListener extends BaseListener{
    /**
     * Like succGetStarFriendsList, this passes a load flag and a page number with the list, so
     * both list callbacks can share the same paging handling.
     */
    void succgetnearByUser(List<UserInfo> userList, boolean isload, int page);

    void succGetStarFriendsList(List<UserInfo> userList, boolean isload, int page);

    void succsaveStarFriend(int starId, int status);

    /**
     * Unlike the other list callbacks, this one takes an int status instead of a load flag, plus a
     * separate TabTopBean list.
     */
    void succInterestCircleList(List<UserInfo> userList, int status, int page, List<TabTopBean> list);

    void succGetAddUserConfigs(List<AddUserConfig> info);

    void succCreateGroup(JSONObject object);

    void succGetShareChannel(JSONObject object);

    void succGetUserNews(int unread_count, String latest_news);

    void succHandleInvitation(JSONObject object);
}
