/*
 * Sends JPush and RongCloud broadcasts straight to the app's receivers and checks what they save,
 * post as events and start. jpush builds a JPush intent carrying a notification id and a JSON
 * extra. opened sends the opened action and requires FLAG_ACTIVITY_NEW_TASK on the started
 * activity, because Android requires that flag when an activity is started from a receiver.
 * rongClick broadcasts a click on a private conversation, and connect signs in to the IM and waits
 * for CONNECTED. The Rong test depends on this order: the first click comes before connect and the
 * later clicks come after.
 */
package com.belrara.tuitui.post;

import android.content.Intent;

import com.belrara.tuitui.TempPageActivity;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.modules.comment.activity.WebDetailActivity;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.main.activity.PrivateChatActivity;
import com.belrara.tuitui.modules.main.activity.SystemMsgActivity;
import com.belrara.tuitui.modules.post.activity.ArticleManagerActivity;
import com.belrara.tuitui.rong.RongYunConnectUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** JPush broadcasts (receiver.JpushReceiver) and RongCloud push clicks (rong.MessageReciver). */
public class PushTest extends PostCase {

    private void jpush(String action, String extra) {
        // setPackage keeps the broadcast inside this app; the same notification id is sent with
        // every JPush action here.
        Intent i = new Intent(action).setPackage(app.getPackageName()).putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        // With a null extra the EXTRA key is left out entirely.
        if (extra != null) i.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(i);
        settle();
    }

    private Intent opened(String extra, Class<?> target) {
        jpush("cn.jpush.android.intent.NOTIFICATION_OPENED", extra);
        Intent i = started(target);
        // Each screen a push opens must carry the new-task flag, since the start comes from a
        // broadcast receiver and not from an activity.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return i;
    }

    @Test
    public void jpushRegistersNotifiesAndOpensByType() {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-4711"));
        settle();
        // The registration id from the broadcast is saved in preferences under RegistrationId.
        assertEquals("reg-4711", sp().getKeyString("RegistrationId", ""));
        jpush("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"recCommentTips\"}");
        // A recCommentTips notice must post a sticky showRedPoint event, which is why it can be
        // read with getStickyEvent after the fact; index 4 and type 1 are the values expected for
        // this type.
        RefreshEvent.showRedPoint point = EventBus.getDefault().getStickyEvent(RefreshEvent.showRedPoint.class);
        assertEquals(4, point.getIndex());
        assertEquals(1, point.getType());
        // The url field arrives URL-encoded and must come out decoded in urlString, and aid is
        // sent as the number 88 but read back as the string "88".
        Intent web = opened("{\"type\":\"article\",\"article_type\":1,\"aid\":88,\"url\":\"http%3A%2F%2F127.0.0.1%2Fh5%2Fa\"}", WebDetailActivity.class);
        assertEquals("88", web.getStringExtra("aid"));
        assertEquals("http://127.0.0.1/h5/a", web.getStringExtra("urlString"));
        // Each type picks its own screen: notice_2 opens SystemMsgActivity with pos 1, checkIn
        // opens MainActivity with index "4", userArticleList opens ArticleManagerActivity, and an
        // unknown type opens MainActivity with no index.
        assertEquals(1, opened("{\"type\":\"notice_2\"}", SystemMsgActivity.class).getIntExtra("pos", -1));
        assertEquals("4", opened("{\"type\":\"checkIn\"}", MainActivity.class).getStringExtra("index"));
        opened("{\"type\":\"userArticleList\"}", ArticleManagerActivity.class);
        assertEquals(null, opened("{\"type\":\"unknown\"}", MainActivity.class).getStringExtra("index"));
    }

    private void rongClick(String targetId) {
        app.sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_CLICKED").setPackage(app.getPackageName())
                .putExtra("message", new PushNotificationMessage(RongPushClient.ConversationType.PRIVATE, targetId, "阿星")));
        settle();
    }

    /** Signs in to the IM as push/bind's ry_token does. */
    private void connect(long uid) {
        RongYunConnectUtils.connect(uid + "@push");
        // The wait ends only at CONNECTED, so the clicks after connect see a live IM connection.
        waitFor("the IM connection", () -> RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    @Test
    public void aRongPushOpensTheChatOnceConnected() throws Exception {
        login(XIAOTUI);
        // Not connected: the target is kept and the app starts; MainActivity opens it later.
        rongClick("" + AXING);
        started(TempPageActivity.class);
        assertEquals("" + AXING, sp().getKeyString("rong_needjumpId", ""));
        // The conversation type is stored as the string "2", not as a number.
        assertEquals("2", sp().getKeyString("rong_needjumptype", ""));
        connect(XIAOTUI);
        rongClick("" + AXING);
        // Once connected, the same click opens the private chat directly, passing the target id
        // and the message's title as extras.
        Intent chat = started(PrivateChatActivity.class);
        assertEquals("" + AXING, chat.getStringExtra("targetId"));
        assertEquals("阿星", chat.getStringExtra("title"));
        // A click with an empty target id falls back to MainActivity with index "2".
        rongClick("");
        assertEquals("2", started(MainActivity.class).getStringExtra("index"));
    }
}
