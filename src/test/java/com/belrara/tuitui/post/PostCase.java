package com.belrara.tuitui.post;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.post.activity.EditPostActivity;
import com.belrara.tuitui.modules.post.activity.InputWordActivity;
import com.timmy.tdialog.TDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the posting tests: sheets, taps on list items, the screens the app starts. */
public abstract class PostCase extends AppTestCase {

    /** Adds a paragraph the way the header's 文字 button does: InputWordActivity edits it. */
    protected void addWords(EditPostActivity a, String words) {
        a.findViewById(R.id.btn_word).performClick();
        Intent input = shadowOf(a).getNextStartedActivityForResult().intent;
        InputWordActivity w = open(InputWordActivity.class, input);
        ((TextView) w.findViewById(R.id.et_post_content)).setText(words);
        w.findViewById(R.id.common_title_right_text).performClick();
        assertTrue(w.isFinishing());
        shadowOf(a).receiveResult(input, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
        settle();
    }

    protected void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /** Clicks a view of the bottom sheet (TDialog) the activity shows last. */
    protected void sheetClick(FragmentActivity a, int id) {
        TDialog sheet = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TDialog) sheet = (TDialog) f;
        }
        sheet.getView().findViewById(id).performClick();
        settle();
    }

    /** A finger tap on the item at an adapter position, as the item-touch listeners see it. */
    protected void tap(RecyclerView rv, int position) {
        View item = rv.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The next started activity of this class, skipping others the app started before it. */
    protected Intent started(Class<?> c) {
        Intent[] found = new Intent[1];
        waitFor(c.getSimpleName() + " to start", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static String text(android.app.Dialog d, int id) {
        return ((android.widget.TextView) d.findViewById(id)).getText().toString();
    }
}
