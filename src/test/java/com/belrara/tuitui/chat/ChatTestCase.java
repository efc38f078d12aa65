package com.belrara.tuitui.chat;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.rong.RongYunConnectUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;
import io.rong.imlib.model.Conversation.ConversationType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the chat and gift tests: a logged-in user with the service urls api/servers hands out.
 * Frames are drawn only as the clock moves (see {@link #await}): some screens ask for a new layout
 * from every layout pass, which would keep an idle looper busy for ever.
 */
public abstract class ChatTestCase extends AppTestCase {

    /** ButterKnife drops taps until a posted runnable re-enables them; a test's end drops it. */
    @Before
    @After
    public void tapsOn() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Before
    public void chatSetUp() {
        // The base activities read the front task's top activity; Robolectric reports no task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, "com.belrara.tuitui.modules.main.activity.MainActivity");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        ShadowChoreographer.setPaused(true);
        // The app's clock starts near 0, inside the fast-click windows of its screens.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    protected void login(long uid) {
        storeLogin(uid);
        for (String k : new String[]{"article_url", "user_url", "group_url", "comment_url", "attn_url",
                "msg_url", "upload_url", "push_url", "my_url", "version_url", "task_url", "report_url", "recommend_url", "banner_url"}) {
            sp().putKeyString(k, server.baseUrl());
        }
    }

    /** Connects the IM as the user, as the login's push/bind does with the server's token. */
    protected void imConnect(long uid) {
        RongYunConnectUtils.connect(uid + "@" + Long.toHexString(uid * 31));
        await("the IM connection", () -> RongIM.getInstance().getCurrentConnectionStatus()
                == ConnectionStatus.CONNECTED);
    }

    /** Types a text into the conversation screen and sends it. */
    protected void type(Activity screen, String text) {
        ((EditText) screen.findViewById(io.rong.imkit.R.id.rc_edit_text)).setText(text);
        screen.findViewById(io.rong.imkit.R.id.rc_send).performClick();
        frames();
    }

    /** The texts the conversation screen lists. */
    protected List<String> shown(Activity screen) {
        ListView list = screen.findViewById(io.rong.imkit.R.id.rc_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(io.rong.imkit.R.id.rc_text)).getText().toString());
        }
        return texts;
    }

    /** A screen's state that shows nowhere on it (what a server answer left in a field). */
    protected static Object field(Object screen, String name) throws Exception {
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    /** The IM's notification setting of a conversation. */
    protected ConversationNotificationStatus notification(ConversationType type, String id) {
        Object[] status = new Object[1];
        RongIM.getInstance().getConversationNotificationStatus(type, id,
                new RongIMClient.ResultCallback<ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(ConversationNotificationStatus s) {
                        status[0] = s;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        await("the notification status", () -> status[0] != null);
        return (ConversationNotificationStatus) status[0];
    }

    /** Moves the clock on in steps (drawing frames, running posted work) until the condition holds. */
    protected void await(String what, Check check) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                if (check.ok()) return;
                Thread.sleep(10);
            } catch (Exception e) {
                // not there yet
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets requests answer and a few frames draw. */
    protected void frames() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
    }
}
