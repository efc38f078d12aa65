package com.belrara.tuitui.me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrara.tuitui.AppTestCase;

/** The me-tab tests: logged-in users with a balance, and small view look-ups. */
public abstract class MeTestCase extends AppTestCase {

    /** A new user with a phone number and the given balance, logged in. */
    protected long newUser(String nickname, long balanceFen) {
        long uid = newUser(nickname);
        server.setBalanceFen(uid, balanceFen);
        login(uid);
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
