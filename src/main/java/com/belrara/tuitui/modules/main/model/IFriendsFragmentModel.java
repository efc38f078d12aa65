/*
 * Requests for the friends screen. Every method returns void and takes an
 * OnFriendsFragmentFinsihedListener last, the type whose succ methods are declared to receive each
 * kind of result.
 */
package com.belrara.tuitui.modules.main.model;

import com.belrara.tuitui.modules.main.listener.OnFriendsFragmentFinsihedListener;

public interface IFriendsFragmentModel{
    /**
     * Takes a load flag but no page, while getStarFriendList takes both; the callback
     * succgetnearByUser still declares a page parameter.
     */
    void getnearbyUser(boolean isload, String latitude, String longitude, OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener);

    void getStarFriendList(boolean isload,int page, OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener);

    /**
     * Sends a status value, and the listener's succsaveStarFriend declares a starId together with
     * a status.
     */
    void saveStarFriend(String otherType, int sourceType, int status, OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener);

    void getInterestCircleList(OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener);

    void getAddUserConfig(OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener);

    void createGroup(OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener);

    /**
     * urltype is an int; the listener declares succGetShareChannel with a raw JSONObject.
     */
    void getShareChannel(int urltype, OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener);

    void getUserNews(OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener);

    void addLoveScore(int type, OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener);

    void handleInvitation(String inviteStr, OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener);
}
