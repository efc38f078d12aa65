/*
 * Requests one page of system messages of a given type and delivers the parsed list, or the
 * failure, to the listener passed in. A refresh asks from last_time 0, while loading more reads a
 * cursor kept in SpUtils under a key that ends with the type, so each type pages on its own. A
 * successful response with a positive last_time overwrites that cursor. For type "1" the response
 * also carries an unread notice count, which is posted as a sticky EventBus event.
 */
package com.belrara.tuitui.modules.main.model.IModel;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.SysMsgInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.main.listener.OnSystemMsgFragmenFinishedListenter;
import com.belrara.tuitui.modules.main.model.ISystemMsgFragmentModel;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgSystemMsgFragmentModel implements ISystemMsgFragmentModel {
    /**
     * Shared CheckToken instance through which the request below is sent.
     */
    CheckToken checkToken = CheckToken.getCheckToken();

    /**
     * 获取系统消息列表
     *
     * @param isRefresh 是否刷新
     * @param get_type  消息类型
     */
    @Override
    public void getSysMsgList(final boolean isRefresh, final String get_type, final OnSystemMsgFragmenFinishedListenter onSystemMsgFragmenFinishedListenter) {
        // A refresh sends last_time 0 to start from the top; loading more sends the cursor stored
        // by the previous response of the same type.
        long last_time = 0;
        if (!isRefresh) {
            // The default of 0 means no earlier page was stored for this type, which makes the
            // request the same as a refresh.
            last_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("sysMsgList_last_time_" + get_type, 0);
        }
        // The base address is the stored "msg_url" string; with isRefresh true and get_type "1",
        // the query ends in type=1&last_time=0.
        String url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("msg_url", "") + "msg/sysMsgList?" +
                "count=" + Constants.getCount(0) + "&type=" + get_type + "&last_time=" + last_time;
        checkToken.checkHttp(QunApplication.getInstance(), url, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getsysMsgList:" + e.toString() + ",id:" + id);
                onSystemMsgFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getsysMsgList:" + response.toString());
                // optInt yields 0 when error_code is absent, so such a response takes the success
                // path.
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // With error_code 0 but no data object, none of the listener methods is called
                    // for this request.
                    if (data != null) {
                        long last_time = data.optLong("last_time");
                        // A zero or missing last_time leaves the old cursor in place, so the next
                        // load-more sends the same last_time again.
                        if (last_time > 0) {
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("sysMsgList_last_time_" + get_type, last_time);
                        }
                        if (!StringUtils.isNullOrEmpty(get_type) && get_type.equals("1")) {
                            int pub_notice_unread_num = data.optInt("pub_notice_unread_num");
                            if (pub_notice_unread_num > 0) {
                                // Sticky, so a subscriber that registers later still receives the
                                // count; a count of 0 posts nothing and leaves any earlier sticky
                                // count in place.
                                EventBus.getDefault().postSticky(new RefreshEvent.SysNoticeNum(pub_notice_unread_num));
                            }
                        }
                        JSONArray array = data.optJSONArray("list");
                        List<SysMsgInfo> list = new ArrayList<>();
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    JSONObject j = (JSONObject) array.get(i);
                                    // Each item is turned back into text and parsed by Gson; a
                                    // JSONException skips only that item.
                                    SysMsgInfo sysMsgInfo = QunApplication.getGson().fromJson(j.toString(), SysMsgInfo.class);
                                    LogUtil.e("sysMsgInfo:" + j.toString());
                                    list.add(sysMsgInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The list may be empty; isRefresh is handed back so the listener can tell
                        // a fresh first page from an added one.
                        onSystemMsgFragmenFinishedListenter.succGetSysMsgList(isRefresh, list);
                    }
                } else {
                    String error_msg = response.optString("error_msg");
                    onSystemMsgFragmenFinishedListenter.errorDealCode(errorCode, error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onSystemMsgFragmenFinishedListenter.noNetDealWith();
            }
        });
    }
}
