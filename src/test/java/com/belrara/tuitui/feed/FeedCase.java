package com.belrara.tuitui.feed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.home.activity.NewInterestFragment;
import com.belrara.tuitui.modules.home.activity.ReadFragment;
import com.belrara.tuitui.modules.home.activity.StarInterestFragment;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;

/** The home feed as the app shows it: MainActivity on tab T0, its 最近 and 星标 pages. */
abstract class FeedCase extends AppTestCase {
    static final String[] URLS = {"user_url", "article_url", "group_url", "comment_url", "attn_url", "msg_url",
            "my_url", "task_url", "push_url", "upload_url", "version_url", "recommend_url", "report_url", "banner_url"};

    MainActivity main;
    private static int users;

    /** A new user with a phone number of its own. */
    long newUser(String nickname) {
        return server.addUser(String.format("13700130%03d", ++users), nickname);
    }

    /** The service bases api/servers would have stored. */
    void bases() {
        for (String k : URLS) sp().putKeyString(k, server.baseUrl());
        sp().putKeyInt("is_send_red_bag", 1);
    }

    /** Starts MainActivity logged in (or not, uid 0) on the given T0 page (0 最近, 1 星标). */
    MainActivity startMain(long uid, int page) {
        bases();
        if (uid > 0) storeLogin(uid);
        sp().putKeyInt("last_read_position", page);
        onTop(MainActivity.class);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().visible().get();
        settle();
        return main;
    }

    /** The fragment of a T0 page (0 最近, 1 星标), as ReadFragment holds it. */
    Fragment page(int page) {
        Class<?> c = page == 0 ? NewInterestFragment.class : StarInterestFragment.class;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReadFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (c.isInstance(child)) return child;
                }
            }
        }
        throw new AssertionError("no page " + page);
    }

    RecyclerView list(int page) {
        return page(page).getView().findViewById(R.id.listView);
    }

    BaseQuickAdapter<?, ?> adapter(int page) {
        return (BaseQuickAdapter<?, ?>) list(page).getAdapter();
    }

    View row(int page, int pos) {
        return list(page).findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The view of the dialog fragment shown last (the app's TDialog sheets). */
    View dialogView(int id) {
        settle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d.findViewById(id);
    }

    /** Opens a feed post's share sheet through its "more" icon. */
    void openMore(int page, int pos) {
        row(page, pos).findViewById(R.id.icon_more).performClick();
        waitFor("the share sheet", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.recycler_share) != null;
        });
    }

    /** Taps the channel of the open share sheet with the given id (1 推推, 2 微信, 3 朋友圈, 4 QQ, 5 QQ空间). */
    void tapChannel(long id) {
        RecyclerView rv = (RecyclerView) dialogView(R.id.recycler_share);
        java.util.List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((com.belrara.tuitui.bean.ShareChannelBean) data.get(i)).getId() == id) {
                rv.scrollToPosition(i);
                settle();
                rv.findViewHolderForAdapterPosition(i).itemView.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no channel " + id);
    }

    /** The device's front task, which Robolectric leaves empty, shows c on top. */
    void onTop(Class<?> c) {
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new android.content.ComponentName(app, c);
        org.robolectric.Shadows.shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
    }

    /** Starts a screen with the intent the app built, as the front activity. */
    <A extends android.app.Activity> A launch(Class<A> c, Intent intent) {
        onTop(c);
        A a = Robolectric.buildActivity(c, intent).setup().visible().get();
        settle();
        return a;
    }

    /** The detail intent the home tab builds for a saved post link (ReadFragment.JumpByUrl, types 5/6/7/9). */
    Intent detailIntent(String post, long recUid) {
        Intent intent = new Intent(app, com.belrara.tuitui.modules.article.activity.UserRecDetailActivity.class);
        intent.putExtra("t_aid", post);
        intent.putExtra("circleId", post);
        intent.putExtra("recUid", "" + recUid);
        intent.putExtra("en_code", "c" + post);
        intent.putExtra("db_type", 3);
        return intent;
    }

    /** A finger tap on a view that reads taps through a GestureDetector. */
    void tap(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = at[0] + 1, y = at[1] + 1;
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }
}
