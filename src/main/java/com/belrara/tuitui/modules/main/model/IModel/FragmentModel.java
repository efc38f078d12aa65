/*
 * Runs the main fragments' HTTP requests and reports each outcome to the listener passed to that
 * call. Each request reads a base address from SpUtils under a key such as attn_url, msg_url or
 * user_url, appends a path, and hands URL, parameters, method and a JsonCallback to the shared
 * checkToken. Most callbacks send exceptions to errorDealWith, no-network to noNetDealWith and,
 * where checked, a nonzero error_code to errorDealCode. The four list requests page with a
 * last_time cursor kept in SpUtils: a positive last_time in a reply is saved and sent by the next
 * call. The user-info request retries once after a 402 failure.
 */
package com.belrara.tuitui.modules.main.model.IModel;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReplyMessageInfo;
import com.belrara.tuitui.bean.SysMsgInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.main.listener.OnFragmenFinishedListenter;
import com.belrara.tuitui.modules.main.model.IFragmentModel;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentModel implements IFragmentModel {
    /**
     * Shared request helper; each request in this class goes through its checkHttp, which receives
     * the URL, the parameter map, the HTTP method string, the JSON callback and a no-network
     * listener.
     */
    CheckToken checkToken = CheckToken.getCheckToken();

    /**
     * 获取兴趣圈
     *
     * @param onFinishedListenter
     */
    @Override
    public void getInterestCircleList(final OnFragmenFinishedListenter onFinishedListenter) {
        // The URL joins the base address stored under attn_url, the page size from
        // Constants.getCount(0) and the saved cursor, with 0 as the default passed to getKeyLong.
        // There is no initState here, so every call continues from the last stored time.
        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url", "") + "attn/userList?count=" + Constants.getCount(0) + "&last_time=" + SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("user_interest_circle_last_time", 0)
                , null, null, null
                , "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A transport failure goes to errorDealWith with the exception; the saved
                        // cursor is not touched, so the next call asks for the same page again.
                        LogUtil.e("getInterestCircleList:" + e.toString() + ",id:" + id);
                        onFinishedListenter.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getInterestCircleList:" + response.toString());
                        // optInt yields 0 when error_code is absent, so a reply without that field
                        // takes the success path.
                        int error = response.optInt("error_code");
                        if (error == 0) {
                            JSONObject jsonObject = response.optJSONObject("data");
                            long last_time = jsonObject.optLong("last_time");
                            int total_count = jsonObject.optInt("total_count");
                            //只记录最后一条时间
                            if (last_time > 0) {
                                // A zero or missing last_time leaves the saved cursor as it was;
                                // for example, with 500 saved and a reply carrying 0, the next
                                // request still sends last_time=500.
                                SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_interest_circle_last_time", last_time);
                            }
                            JSONArray data = jsonObject.optJSONArray("list");
                            List<UserInfo> list = new ArrayList<>();
                            // Each element is turned into a UserInfo through the app's shared
                            // Gson; a JSONException on one element skips only that element and the
                            // rest are still added.
                            for (int i = 0; i < data.length(); i++) {
                                try {
                                    JSONObject test = (JSONObject) data.get(i);
                                    UserInfo userInfo = QunApplication.getGson().fromJson(test.toString(), UserInfo.class);
                                    LogUtil.e("userInfo:" + userInfo.toString());
                                    list.add(userInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The listener gets the list even when it is empty, together with
                            // total_count from the same data object.
                            onFinishedListenter.succInterestCircleList(list, total_count);
                        } else {
                            String error_msg = response.optString("error_msg");
                            // Nonzero codes go to errorDealCode with the server's error_msg, and
                            // no list is delivered.
                            onFinishedListenter.errorDealCode(error, error_msg);
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        onFinishedListenter.noNetDealWith();
                    }
                });
    }

    /**
     * 获取消息列表
     *
     * @param onFinishedListenter
     */
    @Override
    public void getMessageList(final OnFragmenFinishedListenter onFinishedListenter) {
        // Messages page with their own cursor key, user_message_last_time, separate from the
        // interest-circle cursor, and like that request this one always resumes from the stored
        // time.
        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("msg_url", "") + "msg/getMsgList?count=" + Constants.getCount(0) + "&last_time=" + SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("user_message_last_time", 0)
                , null, null, null
                , "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getMessageList:" + e.toString() + ",id:" + id);
                        onFinishedListenter.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getMessageList:" + response.toString());
                        int error = response.optInt("error_code");
                        if (error == 0) {
                            JSONObject jsonObject = response.optJSONObject("data");
                            long last_time = jsonObject.optLong("last_time");
                            //只记录最后一条时间
                            if (last_time > 0) {
                                // A zero last_time leaves the message cursor where it was, the
                                // same rule as the interest-circle list.
                                SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_message_last_time", last_time);

                            }
                            JSONArray data = jsonObject.optJSONArray("list");
                            List<UserInfo> list = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                try {
                                    JSONObject test = (JSONObject) data.get(i);
                                    // Each element wraps a user object; the outer create_time and
                                    // type are copied onto the UserInfo parsed from that user
                                    // object, so each list entry carries both the user fields and
                                    // the message fields.
                                    long create_time = test.optLong("create_time");
                                    int type = test.optInt("type");
                                    JSONObject user = test.optJSONObject("user");

                                    UserInfo userInfo = QunApplication.getGson().fromJson(user.toString(), UserInfo.class);
                                    LogUtil.e("userInfo:" + userInfo.toString());
                                    userInfo.setMsg_time(create_time);
                                    userInfo.setType(type);
                                    list.add(userInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            onFinishedListenter.succMessageList(list);
                        } else {
                            String error_msg = response.optString("error_msg");
                            onFinishedListenter.errorDealCode(error, error_msg);
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        onFinishedListenter.noNetDealWith();
                    }
                });
    }

    /**
     * 获取系统消息
     *
     * @param onFinishedListenter
     */
    @Override
    public void getSysMsgList(final boolean initState, final String type, final OnFragmenFinishedListenter onFinishedListenter) {
        // With initState true the cursor stays 0 and the saved one is ignored, which asks for the
        // first page again; otherwise the saved value for this type is sent.
        long last_time = 0;
        if (!initState) {
            last_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("sysMsgList_last_time_" + type, 0);
        }
        // Each type keeps its own cursor key, sysMsgList_last_time_ plus the type, so a page of
        // one type does not move the cursor that the other types start from.
        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("msg_url", "") + "msg/sysMsgList?count="
                        + Constants.getCount(0) + "&type=" + type + "&last_time=" + last_time
                , null, null, null
                , "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getsysMsgList:" + e.toString() + ",id:" + id);
                        onFinishedListenter.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getsysMsgList:" + response.toString());
                        int error = response.optInt("error_code");
                        if (error == 0) {
                            JSONObject jsonObject = response.optJSONObject("data");
                            // This last_time shadows the request's cursor above; it is the
                            // server's value for the next page.
                            long last_time = jsonObject.optLong("last_time");
                            // type is compared with equals, so it must not be null; only type "1"
                            // reads pub_notice_unread_num.
                            if (type.equals("1")) {
                                int pub_notice_unread_num = jsonObject.optInt("pub_notice_unread_num");
                                // A sticky post keeps the latest count in EventBus, so a
                                // subscriber registering later still receives it; a count of 0
                                // posts nothing and leaves any earlier sticky count in place.
                                if (pub_notice_unread_num > 0) {
                                    //通知未读公告数
                                    EventBus.getDefault().postSticky(new RefreshEvent.SysNoticeNum(pub_notice_unread_num));
                                }
                            }

                            //只记录最后一条时间
                            if (last_time > 0) {
                                // The cursor is saved after an initial request as well, so a
                                // refresh makes later paging continue from the first page's
                                // last_time.
                                SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("sysMsgList_last_time_" + type, last_time);
                            }
                            JSONArray data = jsonObject.optJSONArray("list");
                            List<SysMsgInfo> list = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                try {
                                    JSONObject test = (JSONObject) data.get(i);

                                    SysMsgInfo userInfo = QunApplication.getGson().fromJson(test.toString(), SysMsgInfo.class);
                                    LogUtil.e("sysMsgInfo:" + test.toString());
                                    list.add(userInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // initState is passed through unchanged, so the listener sees which
                            // kind of request this page answers.
                            onFinishedListenter.succGetSysMsgList(initState, list);
                        } else {
                            String error_msg = response.optString("error_msg");
                            onFinishedListenter.errorDealCode(error, error_msg);
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        onFinishedListenter.noNetDealWith();
                    }
                });
    }

    /**
     * Sends a GET to user/logout with an empty parameter map; both the success and error callbacks
     * only log, so the listener is called only from the no-network path.
     */
    @Override
    public void logout(final OnFragmenFinishedListenter onFinishedListenter) {
        HashMap<String, String> params = new HashMap<>();
        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/logout"
                , null, params, null
                , "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("logout:" + e.toString() + ",id:" + id);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("logout:" + response.toString());
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        onFinishedListenter.noNetDealWith();
                    }
                });
    }

    /**
     * 是否有新版本
     *
     * @param onFinishedListenter
     */
    @Override
    public void getVersion(final OnFragmenFinishedListenter onFinishedListenter) {
        // No request parameters are set here.
        HashMap<String, String> params = new HashMap<>();
        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("version_url", "") + "version/getVersion"
                , null, params, null
                , "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getVersion:" + e.toString() + ",id:" + id);
                        onFinishedListenter.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getVersion:" + response.toString());
                        int error = response.optInt("error_code");
                        // Only error_code 0 reaches the listener, with the whole response rather
                        // than its data object; any other code is just logged above and the
                        // listener is not called.
                        if (error == 0) {
                            onFinishedListenter.succGetVersion(response);
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        onFinishedListenter.noNetDealWith();
                    }
                });


    }

    /**
     * Posts aid and rid to article/report; both ints go into the form map as decimal strings, e.g.
     * aid 12 becomes "12".
     */
    @Override
    public void report(int aid, int rid, final OnFragmenFinishedListenter onFinishedListenter) {
        Map<String, String> params = new HashMap<>();
        params.put("aid", aid + "");
        params.put("rid", rid + "");
        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/report"
                , null, params, null
                , "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("report:" + e.toString() + ",id:" + id);
                        onFinishedListenter.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("report:" + response.toString());
                        int error = response.optInt("error_code");
                        if (error == 0) {
                            // On error_code 0 the whole response goes to succReport; other codes
                            // go to errorDealCode with error_msg.
                            onFinishedListenter.succReport(response);
                        } else {
                            String error_msg = response.optString("error_msg");
                            onFinishedListenter.errorDealCode(error, error_msg);
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        onFinishedListenter.noNetDealWith();
                    }
                });


    }

    /**
     * 获取用户信息
     *
     * @param onFinishedListenter
     */
    @Override
    public void getUserInfo(final String uid, final OnFragmenFinishedListenter onFinishedListenter) {
        // The public entry always starts with retried false, so one 402 failure can trigger at
        // most one repeat.
        getUserInfo(uid, onFinishedListenter, false);
    }

    /**
     * retried marks the repeat request and limits the 402 handling to one extra attempt per public
     * call.
     */
    private void getUserInfo(final String uid, final OnFragmenFinishedListenter onFinishedListenter, final boolean retried) {
        Map<String, String> params = new HashMap<>();
        // The id of the user being looked up is sent as show_uid.
        params.put("show_uid", uid);
        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/getInfo"
                , null, params, null
                , "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getUserInfo:" + e.toString() + ",id:" + id);
                        // errorDealWith runs before the status check, so on a first 402 the
                        // listener gets this error and may later also get the repeat's success.
                        onFinishedListenter.errorDealWith(e);
                        try {
                            // 从错误信息中取出状态码，402 时重新请求
                            String str = e.getLocalizedMessage().split(":")[1].replaceAll(" ", "");
                            // Example: a message "HTTP code: 402" splits to " 402", loses its
                            // spaces to "402", contains "4", parses to 402 and, on the first
                            // attempt, retries; "code: 500" has no 4 and is only logged.
                            if (str.contains("4")) {
                                int code = Integer.valueOf(str);
                                if (code == 402 && !retried) {
                                    // The first 402 answer starts one more request with the same
                                    // uid and listener; a 402 to that one is not sent again.
                                    FragmentModel.this.getUserInfo(uid, onFinishedListenter, true);
                                }
                            } else {
                                LogUtil.e("失败:" + e.toString());
                            }
                        } catch (Exception e2) {
                            // Reached when the message is null, has no colon, or its part after
                            // the first colon is not a whole number; the failure is logged and no
                            // retry happens.
                            LogUtil.e("失败:" + e.toString());
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getUserInfo:" + response.toString());
                        // The whole response goes to succGetUserInfo without an error_code check,
                        // so a nonzero code also arrives through this method.
                        onFinishedListenter.succGetUserInfo(response);
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        onFinishedListenter.noNetDealWith();
                    }
                });

    }

    @Override
    public void addAttn(final String uid, final int position, final OnFragmenFinishedListenter listener) {
        Map<String, String> params = new HashMap<>();
        // The target user's id goes as attn_uid in a POST to attn/add.
        params.put("attn_uid", uid);

        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url", "") + "attn/add"
                , null, params, null
                , "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("addAttn:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("addAttn:" + response.toString());
                        // The reply is passed on whatever its error_code, together with the
                        // caller's position unchanged, so the listener knows which caller-side
                        // index the reply belongs to.
                        listener.succAddAttn(response,position);
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                });

    }

    @Override
    public void cancelAttn(final String uid, final int position, final OnFragmenFinishedListenter listener) {
        Map<String, String> params = new HashMap<>();
        // Same form as addAttn, sent to attn/cancel.
        params.put("attn_uid", uid);

        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url", "") + "attn/cancel"
                , null, params, null
                , "post", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("cancelAttn:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("cancelAttn:" + response.toString());
                        // As with addAttn, position is echoed back and error_code is not checked
                        // here.
                        listener.succCancelAttn(response, position);
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        listener.noNetDealWith();
                    }
                });

    }

    /**
     * 分享软件
     *
     * @param onFinishedListenter
     */
    @Override
    public void shareApp(final OnFragmenFinishedListenter onFinishedListenter) {
        HashMap<String, String> params = new HashMap<>();
        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/shareApp"
                , null, params, null
                , "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("shareApp:" + e.toString() + ",id:" + id);
                        onFinishedListenter.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("shareApp:" + response.toString());
                        int error = response.optInt("error_code");
                        if (error == 0) {
                            JSONObject jsonObject = response.optJSONObject("data");
                            // If data is missing the listener hears nothing at all, neither
                            // success nor error.
                            if (jsonObject != null) {
                                // Absent fields come back from optString as empty values, not
                                // null.
                                String title = jsonObject.optString("title");
                                String description = jsonObject.optString("description");
                                String imgUrl = jsonObject.optString("imgUrl");
                                String shareUrl = jsonObject.optString("shareUrl");
                                onFinishedListenter.succGetShareInfo(title, description, imgUrl, shareUrl);
                            }
                        } else {
                            String error_msg = response.optString("error_msg");
                            onFinishedListenter.errorDealCode(error, error_msg);
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        onFinishedListenter.noNetDealWith();
                    }
                });


    }

    /**
     * 获取回复列表
     *
     * @param onFinishedListenter
     */
    @Override
    public void getReplyList(final boolean initState, final OnFragmenFinishedListenter onFinishedListenter) {
        // Same paging as getSysMsgList but with one cursor key, replyList_last_time, for all
        // replies: initState true sends 0, otherwise the saved time.
        long last_time = 0;
        if (!initState) {
            last_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("replyList_last_time", 0);
        }
        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("msg_url", "") + "msg/replyList?count="
                        + Constants.getCount(0) + "&last_time=" + last_time
                , null, null, null
                , "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getReplyList:" + e.toString() + ",id:" + id);
                        onFinishedListenter.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getReplyList:" + response.toString());
                        int error = response.optInt("error_code");
                        if (error == 0) {
                            JSONObject jsonObject = response.optJSONObject("data");
                            long last_time = jsonObject.optLong("last_time");
                            //只记录最后一条时间
                            if (last_time > 0) {
                                // Saved whenever positive, including after an initial request, so
                                // the next non-initial call continues after this page.
                                SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("replyList_last_time", last_time);
                            }
                            JSONArray data = jsonObject.optJSONArray("list");
                            List<ReplyMessageInfo> list = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                try {
                                    JSONObject test = (JSONObject) data.get(i);

                                    // Each element maps straight to ReplyMessageInfo through Gson;
                                    // the logged text is the raw JSON element.
                                    ReplyMessageInfo userInfo = QunApplication.getGson().fromJson(test.toString(), ReplyMessageInfo.class);
                                    LogUtil.e("replyMessageInfo:" + test.toString());
                                    list.add(userInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // initState is echoed so the listener can tell which request this page
                            // answers.
                            onFinishedListenter.succGetReplyList(initState, list);
                        } else {
                            String error_msg = response.optString("error_msg");
                            onFinishedListenter.errorDealCode(error, error_msg);
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        onFinishedListenter.noNetDealWith();
                    }
                });

    }

    /**
     * 新类型消息
     *
     * @param onFinishedListenter
     */
    @Override
    public void getGroupNewMsg(final OnFragmenFinishedListenter onFinishedListenter) {
        // One GET with no cursor or parameters returns three unread counts.
        checkToken.checkHttp(QunApplication.getInstance(),
                SpUtils.getInstance(QunApplication.getInstance()).getKeyString("msg_url", "") + "msg/getGroupNewMsg"
                , null, null, null
                , "get", new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getGroupNewMsg:" + e.toString() + ",id:" + id);
                        onFinishedListenter.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("getGroupNewMsg:" + response.toString());
                        int error = response.optInt("error_code");
                        if (error == 0) {
                            JSONObject data = response.optJSONObject("data");
                            // Server fields sys, zan and unIns become the first, second and third
                            // listener arguments in that order; a missing field gives 0.
                            int unSNum = data.optInt("sys");
                            int unZNum = data.optInt("zan");
                            int unIns = data.optInt("unIns");
                            onFinishedListenter.succGetGroupNewMsg(unSNum, unZNum, unIns);
                        } else {
                            String error_msg = response.optString("error_msg");
                            onFinishedListenter.errorDealCode(error, error_msg);
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        onFinishedListenter.noNetDealWith();
                    }
                });

    }
}
