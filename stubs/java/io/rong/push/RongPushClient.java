// Stand-in for RongCloud Push 2.x (not served). No push channel runs in this process (the in-process
// IM delivers messages directly), so these calls have nothing to act on.
package io.rong.push;

import android.content.Context;

public class RongPushClient {

    public enum ConversationType {
        PRIVATE, GROUP
    }

    /** Clears the notifications Rong push posted; this stand-in posts none. */
    public static void clearAllPushNotifications(Context context) {
    }

    /** Nothing to do: no push channel runs in this process. */
    public static void redirected(Context context) {
    }
}
