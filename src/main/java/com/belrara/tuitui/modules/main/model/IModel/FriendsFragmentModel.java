/*
 * Model layer for the friends screen that turns each request from the screen into one HTTP call
 * and reports the outcome through the OnFriendsFragmentFinsihedListener passed in. Each method
 * builds its URL from a base address kept in SpUtils under a per-service key (attn_url, group_url,
 * user_url, article_url or my_url) and sends it through CheckToken.checkHttp as "get" or "post".
 * Most handlers treat error_code 0 as success, turn the "list" array into beans with the
 * application's Gson, and call a succ… method; a nonzero code goes to errorDealCode, and an
 * exception goes to errorDealWith. Three paged lists keep their cursor in SpUtils: each response
 * saves the cursor that the next request sends. No method returns data, so callers get results
 * only through the listener.
 */
package com.belrara.tuitui.modules.main.model.IModel;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.AddUserConfig;
import com.belrara.tuitui.bean.TabTopBean;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.main.listener.OnFriendsFragmentFinsihedListener;
import com.belrara.tuitui.modules.main.model.IFriendsFragmentModel;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友页面
 */

public class FriendsFragmentModel implements IFriendsFragmentModel {
    /**
     * Shared CheckToken used by most methods here; getShareChannel, addLoveScore and
     * saveStarFriend fetch their own local one from the same getCheckToken() accessor instead.
     */
    CheckToken checkToken = CheckToken.getCheckToken ();

    /**
     * 获取好友关注的兴趣圈
     */
    @Override
    public void getInterestCircleList(final OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener) {

        // Paging cursor for the interest-circle list comes from SpUtils and defaults to 0 on first
        // use. For example, a stored start of 40 and date of 1500 give
        // "attn/userList?count=20&start=40&date=1500".
        String url = SpUtils.getInstance (QunApplication.getInstance ()).getKeyString ("attn_url", "") + "attn/userList" +
                "?count=20" + "&start=" + SpUtils.getInstance (QunApplication.getInstance ()).getKeyInt ("user_interest_circle_last_start", 0) +
                "&date=" + SpUtils.getInstance (QunApplication.getInstance ()).getKeyLong ("user_interest_circle_last_date", 0);
        // The query already sits in the URL, so the params slot is null, unlike the POST methods
        // below, which pass a map there.
        checkToken.checkHttp (QunApplication.getInstance (), url, null, null, null, "get",
                new JsonCallback () {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Runs the JsonCallback base handling first, then logs the exception and
                        // hands it to the listener.
                        super.onError (call, e, id);
                        LogUtil.e ("getInterestCircleList:" + e.toString () + ",id:" + id);
                        // Exceptions go to errorDealWith, which is kept apart from errorDealCode
                        // for server-side error codes.
                        onFriendsFragmentFinsihedListener.errorDealWith (e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse (jsonObject, id);
                        LogUtil.e ("getInterestCircleList:" + jsonObject.toString ());
                        // optInt gives 0 when error_code is absent, so a reply without that key
                        // takes the success branch.
                        int error_code = jsonObject.optInt ("error_code");
                        String error_msg;
                        if (error_code == 0) {
                            JSONObject data = jsonObject.optJSONObject ("data");
                            // When "data" is missing, neither a success nor an error callback is
                            // made for this reply.
                            if (data != null) {
                                int total_count = data.optInt ("total_count");
                                int is_filter = data.optInt ("is_filter");
                                // Cursor values returned by the server; a missing date falls back
                                // to 0 through optLong's default.
                                int start = data.optInt ("start");
                                long date = data.optLong ("date", 0);
                                // The cursor is saved before the items are parsed, so the next
                                // call continues from this page's end even if some items fail to
                                // parse.
                                SpUtils.getInstance (QunApplication.getInstance ()).putKeyInt ("user_interest_circle_last_start", start);
                                SpUtils.getInstance (QunApplication.getInstance ()).putKeyLong ("user_interest_circle_last_date", date);
                                JSONArray list = data.optJSONArray ("list");
                                List<UserInfo> userInfoList = new ArrayList<> ();
                                // A null or empty "list" leaves userInfoList empty, and the
                                // success callback still fires with that empty list.
                                if (null != list && list.length () > 0) {
                                    for (int i = 0; i < list.length (); i++) {
                                        // A JSONException on one element is printed and skipped,
                                        // so the remaining users keep their order.
                                        try {
                                            JSONObject obj = (JSONObject) list.get (i);
                                            // Each element is turned back into a JSON string and
                                            // parsed into UserInfo by the application's shared
                                            // Gson instance.
                                            UserInfo userInfo = QunApplication.getGson ().fromJson (obj.toString (), UserInfo.class);
                                            LogUtil.e ("userInfo:" + userInfo.toString ());
                                            userInfoList.add (userInfo);
                                        } catch (JSONException e) {
                                            e.printStackTrace ();
                                        }
                                    }
                                }
                                /**
                                 * tab栏标签：明星好友列表
                                 */
                                JSONArray tabList = data.optJSONArray ("star_friend_list");
                                // The star-friend tab labels are parsed the same way into
                                // TabTopBean, with the same empty-list and skip-on-JSONException
                                // behaviour.
                                List<TabTopBean> tabTopBeenList = new ArrayList<> ();
                                if (null != tabList && tabList.length () > 0) {
                                    for (int j = 0; j < tabList.length (); j++) {
                                        try {
                                            JSONObject obj = (JSONObject) tabList.get (j);
                                            TabTopBean tabTopBean = QunApplication.getGson ().fromJson (obj.toString (), TabTopBean.class);
                                            LogUtil.e ("bean:" + tabTopBean.toString ());
                                            tabTopBeenList.add (tabTopBean);
                                        } catch (JSONException e) {
                                            e.printStackTrace ();
                                        }
                                    }
                                }
                                // Users, total_count, is_filter (0 when absent) and the tab beans
                                // are delivered together in one callback.
                                onFriendsFragmentFinsihedListener.succInterestCircleList (userInfoList, total_count, is_filter, tabTopBeenList);
                            }
                        } else {
                            // optString yields an empty string when error_msg is absent, and the
                            // code is forwarded unchanged.
                            error_msg = jsonObject.optString ("error_msg");
                            onFriendsFragmentFinsihedListener.errorDealCode (error_code, error_msg);
                        }
                    }
                }, new NoNetListener () {
                    // The no-network handler here is empty, so the listener gets no call on that
                    // path.
                    @Override
                    public void handleMessage() {

                    }
                });
    }

    /**
     * Fetches the user's news flag from group/getUserNews with no query parameters.
     */
    @Override
    public void getUserNews(final OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener) {
        String url = SpUtils.getInstance (QunApplication.getInstance ()).getKeyString ("group_url", "") + "group/getUserNews";
        // Uses the getCheckToken() accessor directly, which is the same accessor the field was set
        // from.
        CheckToken.getCheckToken ().checkHttp (QunApplication.getInstance (), url, null, null, null, "get",
                new JsonCallback () {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError (call, e, id);
                        LogUtil.e ("getUserNews:" + e.toString () + ",id:" + id);
                        onFriendsFragmentFinsihedListener.errorDealWith (e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse (jsonObject, id);
                        LogUtil.e ("getUserNews:" + jsonObject.toString ());
                        int error_code = jsonObject.optInt ("error_code");
                        String error_msg;
                        if (error_code == 0) {
                            JSONObject jsonObject1 = jsonObject.optJSONObject ("data");
                            // is_news falls back to 0 and desc to an empty string when the keys
                            // are absent.
                            int is_news = jsonObject1.optInt ("is_news");
                            String desc = jsonObject1.optString ("desc");
                            onFriendsFragmentFinsihedListener.succGetUserNews (is_news, desc);
                        } else {
                            error_msg = jsonObject.optString ("error_msg");
                            onFriendsFragmentFinsihedListener.errorDealCode (error_code, error_msg);
                        }
                    }
                }, new NoNetListener () {
                    // Empty no-network handler; the listener is not told.
                    @Override
                    public void handleMessage() {

                    }
                });
    }

    /**
     * Posts an invitation code to user/inviteUrl as the form parameter p_code.
     */
    @Override
    public void handleInvitation(String pCode, final OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener) {

        Map<String, String> params = new HashMap<String, String> ();
        params.put ("p_code", pCode);
        String url = SpUtils.getInstance (QunApplication.getInstance ()).getKeyString ("user_url", "") + "user/inviteUrl";
        // POST with the params map in the fourth slot, the same slot the GET calls above leave
        // null.
        checkToken.checkHttp (QunApplication.getInstance (), url, null, params, null, "post",
                new JsonCallback () {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError (call, e, id);
                        LogUtil.e ("handleInvitation:" + e.toString () + ",id:" + id);
                        onFriendsFragmentFinsihedListener.errorDealWith (e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse (jsonObject, id);
                        LogUtil.e ("handleInvitation:" + jsonObject.toString ());
                        // Passes the whole reply on without checking error_code, so the listener
                        // has to read the status itself.
                        onFriendsFragmentFinsihedListener.succHandleInvitation (jsonObject);
                    }
                }, new NoNetListener () {
                    @Override
                    public void handleMessage() {
                        // Unlike getInterestCircleList and getUserNews, this method reports lack
                        // of network to the listener.
                        onFriendsFragmentFinsihedListener.noNetDealWith ();
                    }
                });
    }

    /**
     * Asks article/getShareChannel which share channels apply to the given type.
     */
    @Override
    public void getShareChannel(int type, final OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener) {
        // This local variable hides the field of the same name within this method.
        CheckToken checkToken = CheckToken.getCheckToken ();
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url","") + "article/getShareChannel";
        Map<String, String> params = new HashMap<String, String> ();
        // The int type is sent as its decimal text; for example, 2 becomes "2".
        params.put ("type", type + "");
        checkToken.checkHttp (QunApplication.getInstance (), url, null, params, null, "get",
                new JsonCallback () {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError (call, e, id);
                        LogUtil.e ("getShareChannel:" + e.toString () + ",id:" + id);
                        onFriendsFragmentFinsihedListener.errorDealWith (e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse (jsonObject, id);
                        LogUtil.e ("getShareChannel:" + jsonObject.toString ());
                        int error_code = jsonObject.optInt ("error_code");
                        String error_msg;
                        if (error_code == 0) {
                            // On success the whole reply object is handed over, not just its
                            // "data" part, so the listener parses it.
                            onFriendsFragmentFinsihedListener.succGetShareChannel (jsonObject);
                        } else {
                            error_msg = jsonObject.optString ("error_msg");
                            onFriendsFragmentFinsihedListener.errorDealCode (error_code, error_msg);
                        }
                    }
                }, new NoNetListener () {
                    @Override
                    public void handleMessage() {
                        onFriendsFragmentFinsihedListener.noNetDealWith ();
                    }
                });

    }

    /**
     * Posts a pid to attn/addLoveScore.
     */
    @Override
    public void addLoveScore(int pid, final OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener) {
        CheckToken checkToken = CheckToken.getCheckToken ();
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url","") + "attn/addLoveScore";
        Map<String, String> params = new HashMap<String, String> ();
        // pid is sent as decimal text, for example 105 becomes "105".
        params.put ("pid", pid + "");
        checkToken.checkHttp (QunApplication.getInstance (), url, null, params, null, "post",
                new JsonCallback () {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError (call, e, id);
                        LogUtil.e ("addLoveScore:" + e.toString () + ",id:" + id);
                        onFriendsFragmentFinsihedListener.errorDealWith (e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse (jsonObject, id);
                        // The reply is only logged; this handler calls no success or errorDealCode
                        // callback, so the listener hears back only through errorDealWith or
                        // noNetDealWith.
                        LogUtil.e ("addLoveScore:" + jsonObject.toString ());
                        jsonObject.optInt ("error_code");
                    }
                }, new NoNetListener () {
                    @Override
                    public void handleMessage() {
                        onFriendsFragmentFinsihedListener.noNetDealWith ();
                    }
                });
    }

    /**
     * Loads the add-user configuration entries from myself/getAddUserConfig.
     */
    @Override
    public void getAddUserConfig(final OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener) {
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("my_url","") + "myself/getAddUserConfig";
        checkToken.checkHttp (QunApplication.getInstance (), url, null, null, null, "get",
                new JsonCallback () {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError (call, e, id);
                        LogUtil.e ("getAddUserConfig:" + e.toString () + ",id:" + id);
                        onFriendsFragmentFinsihedListener.errorDealWith (e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse (jsonObject, id);
                        LogUtil.e ("getAddUserConfig:" + jsonObject.toString ());
                        int error_code = jsonObject.optInt ("error_code");
                        String error_msg;
                        if (error_code == 0) {
                            JSONObject data = jsonObject.optJSONObject ("data");
                            if (data != null) {
                                // The elements of "list" become AddUserConfig beans. An element
                                // that throws JSONException is printed and skipped.
                                JSONArray list = data.optJSONArray ("list");
                                List<AddUserConfig> addUserConfigList = new ArrayList<> ();
                                for (int i = 0; i < list.length (); i++) {
                                    try {
                                        JSONObject obj = (JSONObject) list.get (i);
                                        AddUserConfig addUserConfig = QunApplication.getGson ().fromJson (obj.toString (), AddUserConfig.class);
                                        // Logs the raw element rather than the parsed bean, unlike
                                        // the UserInfo loops, which log the bean.
                                        LogUtil.e ("addUserConfig:" + obj.toString ());
                                        addUserConfigList.add (addUserConfig);
                                    } catch (JSONException e) {
                                        e.printStackTrace ();
                                    }
                                }
                                // Called only when error_code is 0 and "data" is present;
                                // otherwise the error branch or no callback applies.
                                onFriendsFragmentFinsihedListener.succGetAddUserConfigs (addUserConfigList);
                            }
                        } else {
                            error_msg = jsonObject.optString ("error_msg");

                            onFriendsFragmentFinsihedListener.errorDealCode (error_code, error_msg);
                        }
                    }
                }, new NoNetListener () {
                    @Override
                    public void handleMessage() {
                        onFriendsFragmentFinsihedListener.noNetDealWith ();
                    }
                });
    }

    /**
     * Asks group/createGroup to create a group; the request carries no parameters.
     */
    @Override
    public void createGroup(final OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener) {
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url","") + "group/createGroup";
        // POST with a null params map; the server gets no form fields from this call.
        checkToken.checkHttp (QunApplication.getInstance (), url, null, null, null, "post",
                new JsonCallback () {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError (call, e, id);
                        LogUtil.e ("createGroup:" + e.toString () + ",id:" + id);
                        onFriendsFragmentFinsihedListener.errorDealWith (e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse (jsonObject, id);
                        LogUtil.e ("createGroup:" + jsonObject.toString ());
                        int error_code = jsonObject.optInt ("error_code");
                        String error_msg;
                        if (error_code == 0) {
                            // The full reply is forwarded, so the listener reads the new group's
                            // details from it.
                            onFriendsFragmentFinsihedListener.succCreateGroup (jsonObject);
                        } else {
                            error_msg = jsonObject.optString ("error_msg");
                            onFriendsFragmentFinsihedListener.errorDealCode (error_code, error_msg);
                        }
                    }
                }, new NoNetListener () {
                    // Empty no-network handler; createGroup gives no notice when offline.
                    @Override
                    public void handleMessage() {

                    }
                });
    }

    /**
     * Loads one page of star friends of the given type, ten at a time, using a time-based cursor.
     */
    @Override
    public void getStarFriendList(boolean isSwitch, int type, final OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener) {
        // isSwitch true sends last_time 0 and so asks for the first page; false continues from the
        // stored cursor. The cursor has a single key for every type value, so only isSwitch true
        // starts a type over from 0.
        long last_time = 0;
        if (!isSwitch) {
            last_time = SpUtils.getInstance (QunApplication.getInstance ()).getKeyLong ("starFriendList_last_time", 0);
        }

        // For example, isSwitch false, type 3 and a stored cursor of 1700 give
        // "attn/starFriendList?count=10&type=3&last_time=1700".
        String url = SpUtils.getInstance (QunApplication.getInstance ()).getKeyString ("attn_url","") + "attn/starFriendList" + "?count=10" + "&type=" + type + "&last_time=" + last_time;
        checkToken.checkHttp (QunApplication.getInstance (), url, null, null, null, "get",
                new JsonCallback () {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError (call, e, id);
                        LogUtil.e ("getStarFriendList:" + e.toString () + ",id:" + id);
                        onFriendsFragmentFinsihedListener.errorDealWith (e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse (jsonObject, id);
                        LogUtil.e ("getStarFriendList:" + jsonObject.toString ());
                        int error_code = jsonObject.optInt ("error_code");
                        String error_msg;
                        if (error_code == 0) {
                            JSONObject data = jsonObject.optJSONObject ("data");
                            if (data != null) {
                                int is_filter = data.optInt ("is_filter");
                                // optLong gives 0 when last_time is absent, and that 0 is stored,
                                // so the next non-switch call asks for the first page again.
                                long lastTime = data.optLong ("last_time");
                                // The cursor is saved before the list is parsed, as in
                                // getInterestCircleList.
                                SpUtils.getInstance (QunApplication.getInstance ()).putKeyLong ("starFriendList_last_time", lastTime);
                                JSONArray list = data.optJSONArray ("list");
                                List<UserInfo> userInfoList = new ArrayList<> ();
                                if (null != list && list.length () > 0) {
                                    for (int i = 0; i < list.length (); i++) {
                                        try {
                                            JSONObject obj = (JSONObject) list.get (i);
                                            UserInfo userInfo = QunApplication.getGson ().fromJson (obj.toString (), UserInfo.class);
                                            LogUtil.e ("userInfo:" + userInfo.toString ());
                                            userInfoList.add (userInfo);
                                        } catch (JSONException e) {
                                            e.printStackTrace ();
                                        }
                                    }
                                }
                                // isSwitch is passed back unchanged, so the listener knows whether
                                // this page answers a fresh load or a continuation.
                                onFriendsFragmentFinsihedListener.succGetStarFriendsList (userInfoList, isSwitch, is_filter);
                            }
                        } else {
                            error_msg = jsonObject.optString ("error_msg");
                            onFriendsFragmentFinsihedListener.errorDealCode (error_code, error_msg);
                        }
                    }
                }, new NoNetListener () {
                    // Empty no-network handler; offline failures are not reported for this list.
                    @Override
                    public void handleMessage() {

                    }
                });
    }

/**
 * 保存明星朋友
 */

    @Override
    public void saveStarFriend(String pid, int type, final int pos, final OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener) {
        // Posts pid and type to attn/saveStarFriend. pos is never sent to the server; it is
        // carried through to the success callback so the listener can find the item that was acted
        // on.
        CheckToken checkToken = CheckToken.getCheckToken ();
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url","") + "attn/saveStarFriend";
        Map<String, String> params = new HashMap<String, String> ();
        // pid is already a String; appending "" leaves its text as it is.
        params.put ("pid", pid + "");
        params.put ("type", type + "");
        checkToken.checkHttp (QunApplication.getInstance (), url, null, params, null, "post",
                new JsonCallback () {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError (call, e, id);
                        LogUtil.e ("saveStarFriend:" + e.toString () + ",id:" + id);
                        onFriendsFragmentFinsihedListener.errorDealWith (e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse (jsonObject, id);
                        LogUtil.e ("saveStarFriend:" + jsonObject.toString ());
                        int error_code = jsonObject.optInt ("error_code");
                        String error_msg;
                        if (error_code == 0) {
                            JSONObject data = jsonObject.optJSONObject ("data");
                            if (data != null) {
                                // star_type falls back to 0 when absent, and the success callback
                                // is skipped when "data" is missing.
                                int star_type = data.optInt ("star_type");
                               onFriendsFragmentFinsihedListener.succsaveStarFriend(star_type,pos);
                            }
                        } else {
                            error_msg = jsonObject.optString ("error_msg");
                            onFriendsFragmentFinsihedListener.errorDealCode (error_code, error_msg);
                        }
                    }
                }, new NoNetListener () {
                    @Override
                    public void handleMessage() {
                        onFriendsFragmentFinsihedListener.noNetDealWith ();
                    }
                });
    }

    /**
     * Loads nearby users ten at a time for the given coordinates, with an integer offset cursor.
     */
    @Override
    public void getnearbyUser(boolean isSwitch, String lon, String lat, final OnFriendsFragmentFinsihedListener onFriendsFragmentFinsihedListener) {
        // isSwitch true restarts from offset 0; false reads the offset saved by the previous
        // reply.
        int from = 0;
        if (!isSwitch) {
            from = SpUtils.getInstance (QunApplication.getInstance ()).getKeyInt ("nearByUserList_from", 0);
        }

        // lon and lat go into the query as given. For example, "116.4", "39.9" and a stored from
        // of 20 give "attn/nearbyUser?count=10&lon=116.4&lat=39.9&from=20".
        String url = SpUtils.getInstance (QunApplication.getInstance ()).getKeyString ("attn_url","") + "attn/nearbyUser" + "?count=10"
                + "&lon=" + lon + "&lat=" + lat + "&from=" + from;

        checkToken.checkHttp (QunApplication.getInstance (), url, null, null, null, "get",
                new JsonCallback () {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError (call, e, id);
                        LogUtil.e ("getnearbyUser:" + e.toString () + ",id:" + id);
                        onFriendsFragmentFinsihedListener.errorDealWith (e);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject, int id) {
                        super.onResponse (jsonObject, id);
                        LogUtil.e ("getnearbyUser:" + jsonObject.toString ());
                        int error_code = jsonObject.optInt ("error_code");
                        String error_msg;
                        if (error_code == 0) {
                            JSONObject data = jsonObject.optJSONObject ("data");
                            if (data != null) {
                                int is_filter = data.optInt ("is_filter");
                                // optInt gives 0 when "from" is absent, and that 0 is stored, so
                                // the next continuing call starts from the beginning.
                                int lastFrom = data.optInt ("from");
                                // Saved before the list is parsed, so the cursor moves forward
                                // even if some user entries fail to parse.
                                SpUtils.getInstance (QunApplication.getInstance ()).putKeyInt ("nearByUserList_from", lastFrom);
                                JSONArray list = data.optJSONArray ("list");
                                List<UserInfo> userInfoList = new ArrayList<> ();
                                if (null != list && list.length () > 0) {
                                    for (int i = 0; i < list.length (); i++) {
                                        try {
                                            JSONObject obj = (JSONObject) list.get (i);
                                            UserInfo userInfo = QunApplication.getGson ().fromJson (obj.toString (), UserInfo.class);
                                            LogUtil.e ("userInfo:" + userInfo.toString ());
                                            userInfoList.add (userInfo);
                                        } catch (JSONException e) {
                                            e.printStackTrace ();
                                        }
                                    }
                                }
                                // Delivers the parsed users with the original isSwitch flag and
                                // is_filter, which is 0 when absent.
                                onFriendsFragmentFinsihedListener.succgetnearByUser (userInfoList, isSwitch, is_filter);
                            }
                        } else {
                            error_msg = jsonObject.optString ("error_msg");
                            onFriendsFragmentFinsihedListener.errorDealCode (error_code, error_msg);
                        }
                    }
                }, new NoNetListener () {
                    @Override
                    public void handleMessage() {
                        onFriendsFragmentFinsihedListener.noNetDealWith ();
                    }
                });
    }
}
