/*
 * Registers with EventBus from onCreateView until onDestroyView. It wires four entry rows that
 * open the conversation, group-list and add-friend screens behind a login check, and adds a
 * ChatFragment child for the room list. refreshUnread sets the unread red point from the Rong IM
 * private unread count, and MainActivity's events set it afterwards. comm_friend_msg_point is
 * nulled in onDestroyView, so late callbacks and events leave it alone.
 */
package com.belrara.tuitui.modules.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.modules.main.activity.AddFriendsActivity;
import com.belrara.tuitui.modules.main.activity.ConversationActivity;
import com.belrara.tuitui.modules.main.activity.GroupListActivity;
import com.belrara.tuitui.util.CodeUtil;
import com.toolutil.SpUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息 tab：好友消息（私聊会话，带未读红点）、群聊、全部群聊、加好友，下方是聊天室列表（ChatFragment）。
 * The red point follows MainActivity's RefreshTopText (2 unread, 3 none); RefreshFragment(2)
 * recounts it and reloads the chat rooms.
 */
public class CommunicationFragment extends Fragment implements View.OnClickListener {

    /**
     * Null whenever no view exists; writers check it, except refreshUnread's login branch, which
     * is reached only while the view exists.
     */
    private View comm_friend_msg_point;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_communication, container, false);
        // EventBus throws when an object registers twice, so the check guards against a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        comm_friend_msg_point = view.findViewById(R.id.comm_friend_msg_point);
        view.findViewById(R.id.rl_comm_friend_msg).setOnClickListener(this);
        view.findViewById(R.id.tv_comm_group).setOnClickListener(this);
        view.findViewById(R.id.tv_comm_group_list).setOnClickListener(this);
        view.findViewById(R.id.tv_comm_add_friend).setOnClickListener(this);
        // On re-creation the child FragmentManager restores the earlier ChatFragment, so adding
        // one only on a fresh start avoids two stacked room lists.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_comm_chat_rooms, new ChatFragment()).commit();
        }
        // Sets the red point at once instead of waiting for the next event.
        refreshUnread();
    }

    @Override
    public void onClick(View v) {
        // Like the other tabs, everything here needs a login (601 leads to the login screen).
        if (!SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
            CodeUtil.dealCode(getActivity(), 601, "");
            return;
        }
        switch (v.getId()) {
            case R.id.rl_comm_friend_msg:
                // The chat_type values match ConversationListFragment's codes: 2 for private
                // chats, 1 for group chats.
                startActivity(new Intent(getActivity(), ConversationActivity.class).putExtra("chat_type", 2));
                break;
            case R.id.tv_comm_group:
                startActivity(new Intent(getActivity(), ConversationActivity.class).putExtra("chat_type", 1));
                break;
            case R.id.tv_comm_group_list:
                startActivity(new Intent(getActivity(), GroupListActivity.class));
                break;
            case R.id.tv_comm_add_friend:
                startActivity(new Intent(getActivity(), AddFriendsActivity.class));
                break;
        }
    }

    /**
     * Counts unread PRIVATE messages, as MainActivity does for the tab's red point.
     */
    private void refreshUnread() {
        if (!SpUtils.getInstance(getActivity()).getKeyBoolean("LoginState", false)) {
            comm_friend_msg_point.setVisibility(View.GONE);
            return;
        }
        // The answer may come after onDestroyView, hence the null check in onSuccess; on error the
        // point keeps its last state.
        RongIM.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (comm_friend_msg_point != null) {
                    comm_friend_msg_point.setVisibility(integer > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        }, Conversation.ConversationType.PRIVATE);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshTopText data) {
        // Events that arrive without a view are dropped. This includes a sticky event delivered
        // during register(), which runs before onViewCreated finds the point; refreshUnread covers
        // that start.
        if (comm_friend_msg_point == null) {
            return;
        }
        // Types other than 2 and 3 leave the point unchanged.
        if (data.getType() == 2) {
            comm_friend_msg_point.setVisibility(View.VISIBLE);
        } else if (data.getType() == 3) {
            comm_friend_msg_point.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshFragment data) {
        // Types other than 2 are ignored here, and so is type 2 while no view exists.
        if (data.getType() == 2 && comm_friend_msg_point != null) {
            refreshUnread();
            // ChatFragment reloads its room list on RefreshMsgCount type 2.
            EventBus.getDefault().post(new RefreshEvent.RefreshMsgCount(2, 0));
        }
    }

    @Override
    public void onDestroyView() {
        // The field is cleared before unregistering, so any unread-count callback still pending
        // skips the view.
        super.onDestroyView();
        comm_friend_msg_point = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
