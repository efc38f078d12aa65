/*
 * Declares the results a friends screen receives once requests finish, on top of whatever BaseView
 * declares. Results arrive either as parsed bean lists (UserInfo, AddUserConfig, TabTopBean) or as
 * a raw JSONObject that the implementer reads itself.
 */
package com.belrara.tuitui.modules.main.view;

import com.belrara.tuitui.base.activity.BaseView;
import com.belrara.tuitui.bean.AddUserConfig;
import com.belrara.tuitui.bean.TabTopBean;
import com.belrara.tuitui.bean.UserInfo;

import java.util.List;

import org.json.JSONObject;

public interface FriendsFragmentView extends BaseView {


    void succsaveStarFriend(int star_user_id, int type);

    void succGetStarFriendsList(List<UserInfo> infos, boolean is_refresh, int type);

    void succCreateGroup(JSONObject data);

    void succGetAddUserConfigs(List<AddUserConfig> configInfos);

    void succGetUserNews(int type, String newNum);

    /**
     * One call delivers the user list, two counts and a separate TabTopBean list, so the tabs and
     * the items reach the screen together.
     */
    void succInterestCircleList(List<UserInfo> UserInfos, int other_read_count, int total, List<TabTopBean> tab);

    void succgetnearByUser(List<UserInfo> userInfos, boolean is_refresh, int page);


    void succHandleInvitation(JSONObject data);

    void succGetShareChannel(JSONObject data);

}
