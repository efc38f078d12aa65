package com.belrara.tuitui.feed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.article.activity.UserRecDetailActivity;
import com.belrara.tuitui.modules.home.activity.NewInterestFragment;
import com.belrara.tuitui.modules.home.activity.ReadFragment;
import com.belrara.tuitui.modules.home.activity.StarInterestFragment;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** The home feed as the app shows it: MainActivity on tab T0, its 最近 and 星标 pages. */
abstract class FeedCase extends AppTestCase {
    MainActivity main;

    /** Starts MainActivity logged in (or not, uid 0) on the given T0 page (0 最近, 1 星标). */
    MainActivity startMain(long uid, int page) {
        bases();
        if (uid > 0) storeLogin(uid);
        sp().putKeyInt("last_read_position", page);
        return main = open(MainActivity.class);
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

    /** A view of the dialog shown last (the app's TDialog sheets). */
    View dialogView(int id) {
        settle();
        return dialog().findViewById(id);
    }

    /** Opens a feed post's share sheet through its "more" icon. */
    void openMore(int page, int pos) {
        row(page, pos).findViewById(R.id.icon_more).performClick();
        waitFor("the share sheet", () -> dialog().isShowing() && dialog().findViewById(R.id.recycler_share) != null);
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

    /** The detail intent the home tab builds for a saved post link (ReadFragment.JumpByUrl, types 5/6/7/9). */
    Intent detailIntent(String post, long recUid) {
        Intent intent = new Intent(app, UserRecDetailActivity.class);
        intent.putExtra("t_aid", post);
        intent.putExtra("circleId", post);
        intent.putExtra("recUid", "" + recUid);
        intent.putExtra("en_code", "c" + post);
        intent.putExtra("db_type", 3);
        return intent;
    }
}
