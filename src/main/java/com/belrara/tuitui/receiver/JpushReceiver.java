/*
 * Handles broadcasts from the JPush SDK by branching on the intent action. It saves a registration
 * id to shared preferences, turns some received notifications into sticky red-point events on
 * EventBus, and, when a notification is opened, parses its JSON extra into a PushInfo and starts
 * the screen that the payload's type selects. Connection changes and rich-push callbacks are only
 * logged. printBundle runs first on every broadcast and only builds the log text of the extras.
 */
package com.belrara.tuitui.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.PushInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.modules.comment.activity.VideoDetailActivity;
import com.belrara.tuitui.modules.comment.activity.WebDetailActivity;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.main.activity.SystemMsgActivity;
import com.belrara.tuitui.modules.post.activity.ArticleManagerActivity;
import com.belrara.tuitui.web.NewWebActivity;
import com.google.gson.Gson;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception in any branch is caught and logged. When that happens, nothing is stored,
        // posted or started for this broadcast.
        try {
            // The extras bundle is read once and shared by every branch below; each branch reads
            // only its own keys from it.
            Bundle bundle = intent.getExtras();
            // One Gson instance serves both notification branches, which map the EXTRA JSON string
            // onto PushInfo.
            Gson gson = new Gson();
            // printBundle runs before the action is checked, so the extras of every action are
            // walked for this log line, including the expansion of the EXTRA JSON.
            LogUtil.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                // Only a non-empty id overwrites the stored RegistrationId; a null or empty id
                // leaves any earlier value in place.
                if (!StringUtils.isNullOrEmpty(regId)) {
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("RegistrationId", regId);
                }

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                PushInfo jumppushinfo = gson.fromJson(bundle.getString("cn.jpush.android.EXTRA"), PushInfo.class);
                // Type "msg" raises nothing, "recCommentTips" posts showRedPoint(4, 1), "notice_4"
                // posts showRedPoint(3, 1), and any other type is ignored. Posting sticky keeps
                // the latest event of that class for subscribers that register later, so a later
                // post replaces an earlier one.
                if (!jumppushinfo.getType().equals("msg")) {
                    if (jumppushinfo.getType().equals("recCommentTips")) {
                        EventBus.getDefault().postSticky(new RefreshEvent.showRedPoint(4, 1));
                    } else if (jumppushinfo.getType().equals("notice_4")) {
                        EventBus.getDefault().postSticky(new RefreshEvent.showRedPoint(3, 1));
                    }

                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID:extras= " + extras);
                LogUtil.e("MyReceiver", "extras= " + extras);

                PushInfo pushinfo = gson.fromJson(extras, PushInfo.class);
                String type = pushinfo.getType();
                pushinfo.getId();
                // The url is URL-decoded once here, and only the article type 1 branch and the
                // "web" branch pass the decoded value on as urlString.
                String url = pushinfo.getUrl();
                //解码url
                String decode = Md5Utils.toURLDecoder(url);

                Intent intent1 = null;
                // The target screen is chosen from type, and unknown types fall back to
                // MainActivity with no extras. For example, "notice_2" opens SystemMsgActivity
                // with pos 1, and "checkIn" opens MainActivity with index given as the string "4",
                // not an int.
                if (type.equals("article")) {
                    int article_type = pushinfo.getArticle_type();
                    if (article_type == 1) {  //图文  web
                        intent1 = new Intent(context, WebDetailActivity.class);
                        // aid is joined to an empty string, so the receiving screen gets it as a
                        // String extra rather than a number.
                        intent1.putExtra("aid", "" + pushinfo.getAid());
                        intent1.putExtra("urlString", decode);
                    } else if (article_type == 4) { //视频
                        intent1 = new Intent(context, VideoDetailActivity.class);
                        intent1.putExtra("aid", "" + pushinfo.getAid());
                    }
                } else if (type.equals("web")) {  //web h5
                    intent1 = new Intent(context, NewWebActivity.class);
                    intent1.putExtra("urlString", decode);
                } else if (type.equals("notice_1")) {
                    intent1 = new Intent(context, SystemMsgActivity.class);
                    intent1.putExtra("pos", 0);
                } else if (type.equals("notice_2")) {
                    intent1 = new Intent(context, SystemMsgActivity.class);
                    intent1.putExtra("pos", 1);
                } else if (type.equals("checkIn")) {  //签到
                    intent1 = new Intent(context, MainActivity.class);
                    intent1.putExtra("index", "4");
                } else if (type.equals("userArticleList")) {
                    intent1 = new Intent(context, ArticleManagerActivity.class);
                } else if (type.equals("withdrawal")) {
                    // This branch ignores the pushed url and loads cash_out_url from shared
                    // preferences instead, passing an empty string when nothing was saved.
                    intent1 = new Intent(context, NewWebActivity.class);
                    String keyString = SpUtils.getInstance(context).getKeyString("cash_out_url", "");
                    intent1.putExtra("urlString", keyString);
                } else {
                    intent1 = new Intent(context, MainActivity.class);
                }
                // NEW_TASK is needed because a receiver's context is not an Activity. CLEAR_TOP
                // finishes the activities above an existing instance of the target in its task, so
                // that instance comes to the front instead of a copy being stacked.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent1);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The flag defaults to false when the extra is missing, and the new state is only
                // logged.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "[MyReceiver] onReceive error: " + e);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // NOTIFICATION_ID and CONNECTION_CHANGE are read with their typed getters, and other keys
        // except EXTRA go through the generic get. EXTRA is expanded into one line per JSON key:
        // an EXTRA of {"type":"web","url":"x"} gives two lines, ending "[type - web]" and "[url -
        // x]".
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA adds no line, only an info log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtil.i(TAG, "This message has no Extra data");
                    continue;
                }

                // If the EXTRA text is not valid JSON, the constructor throws before anything is
                // appended, so this key adds nothing and the loop goes on with the remaining keys.
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

    //判断Activity是否处于前台
    private boolean isActivityTop(Class cls, Context context) {
        String name = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent running task is checked. The method returns true only when
        // that task's top activity's fully qualified class name equals cls.getName() exactly.
        name = manager.getRunningTasks(1).get(0).topActivity.getClassName();
        if (name.equals(cls.getName())) {
            return true;
        }
        return false;
    }
}
