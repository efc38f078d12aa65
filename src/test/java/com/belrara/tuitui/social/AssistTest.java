/*
 * Checks that a user can assist a friend only once a day: a new user befriends XIAOTUI, who opens
 * that user's profile and taps the assist button twice, getting a success dialog the first time
 * and a failure dialog with the once-a-day message the second time.
 */
package com.belrara.tuitui.social;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Help a friend double his reward (助力), once a day. */
public class AssistTest extends AppTestCase {
    @Test
    public void assistOncePerDay() {
        long uid = newUser("求助力");
        server.befriend(uid, XIAOTUI);
        login(XIAOTUI);
        UserRecActivity a = open(UserRecActivity.class, new Intent().putExtra("userUid", "" + uid));
        a.findViewById(R.id.tv_assit).performClick();
        waitFor("the success dialog", () -> "助力成功".equals(dialogText(R.id.tv_title)));
        pass(1000); // the page's tap guard
        a.findViewById(R.id.tv_assit).performClick();
        waitFor("the refusal", () -> "今天已经为Ta助力过了".equals(dialogText(R.id.tv_content)));
        assertEquals("助力失败", dialogText(R.id.tv_title));
    }

    private static String dialogText(int id) {
        Dialog d = dialog();
        // Returns null when no dialog is shown or the view is missing, so each wait keeps polling
        // instead of throwing.
        TextView v = d == null ? null : d.findViewById(id);
        return v == null ? null : v.getText().toString();
    }
}
