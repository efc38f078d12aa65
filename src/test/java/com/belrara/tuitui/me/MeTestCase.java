package com.belrara.tuitui.me;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.modules.main.activity.MainActivity;

import org.junit.Before;
import org.robolectric.Shadows;

import java.util.Collections;

/** The me-tab tests: the *_url bases that api/servers hands out, and small view look-ups. */
public abstract class MeTestCase extends AppTestCase {
    private static int users;

    @Before
    public void storeUrls() {
        // A device always has the app's task; the base activities read its top activity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        for (String k : new String[]{"user_url", "article_url", "task_url", "banner_url", "msg_url", "my_url", "comment_url",
                "attn_url", "group_url", "push_url", "upload_url", "version_url", "report_url"}) {
            sp().putKeyString(k, server.baseUrl());
        }
        for (String k : new String[]{"cash_out_url", "feedback_url", "invite_code_url", "agreement_url", "introduce_url"}) {
            sp().putKeyString(k, server.baseUrl() + "h5/" + k.replace("_url", ""));
        }
        sp().putKeyString("share_user_url", server.baseUrl() + "h5/user?uid=");
    }

    /** A new user with a phone number and the given balance, logged in. */
    protected long newUser(String nickname, long balanceFen) {
        long uid = server.addUser(String.format("137%08d", System.nanoTime() % 100000000L / 100 * 100 + ++users % 100), nickname);
        server.setBalanceFen(uid, balanceFen);
        storeLogin(uid);
        return uid;
    }

    /** The first view under root that shows exactly this text. */
    protected static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
