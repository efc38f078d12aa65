package com.belrara.tuitui.chat;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.AppTestCase;
import com.belrara.tuitui.rong.RongYunConnectUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;
import io.rong.imlib.model.Conversation.ConversationType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Base of the chat and gift tests: the IM and its conversation screens. */
public abstract class ChatTestCase extends AppTestCase {

    /** Connects the IM as the user, as the login's push/bind does with the server's token. */
    protected void imConnect(long uid) {
        RongYunConnectUtils.connect(uid + "@" + Long.toHexString(uid * 31));
        waitFor("the IM connection", () -> RongIM.getInstance().getCurrentConnectionStatus()
                == ConnectionStatus.CONNECTED);
    }

    /** Types a text into the conversation screen and sends it. */
    protected void type(Activity screen, String text) {
        ((EditText) screen.findViewById(io.rong.imkit.R.id.rc_edit_text)).setText(text);
        screen.findViewById(io.rong.imkit.R.id.rc_send).performClick();
        settle();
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
        waitFor("the notification status", () -> status[0] != null);
        return (ConversationNotificationStatus) status[0];
    }

    protected void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
    }
}
