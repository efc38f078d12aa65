/*
 * Reports a stranger's post from the feed's more-sheet. The report entry must start ReportActivity
 * with type "4" and the post's circle id. Submitting with no reason chosen is refused by a toast.
 * After a reason is picked, the submission raises the server's report count by one and the screen
 * finishes.
 */
package com.belrara.tuitui.feed;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.me.activity.ReportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Report someone else's post. */
public class ReportTest extends FeedCase {
    @Test
    public void reportAPost() {
        String post = server.addPost(LUREN, "可疑内容");
        startMain(newUser("看推推的人"), 0);
        waitFor("the feed", () -> adapter(0).getData().size() > 0);
        openMore(0, 0);
        dialogView(R.id.tv_report).performClick();
        Intent intent = nextStarted();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4", intent.getStringExtra("type"));
        assertEquals(post, intent.getStringExtra("circle_id"));
        ReportActivity report = open(ReportActivity.class, intent);
        RecyclerView reasons = report.findViewById(R.id.recycler_report);
        waitFor("the reasons", () -> reasons.getAdapter().getItemCount() > 0);
        // The count is read before submitting, so the check is relative to any reports already
        // filed.
        int before = server.reportCount();
        report.findViewById(R.id.tv_report_submit).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        settle();
        // The settle before this lets the reason list lay out, so a holder exists at position 0.
        reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_report).performClick();
        report.findViewById(R.id.tv_report_submit).performClick();
        waitFor("the report", () -> server.reportCount() == before + 1);
        settle();
        assertTrue(report.isFinishing());
    }
}
