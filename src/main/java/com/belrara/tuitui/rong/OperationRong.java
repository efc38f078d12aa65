/*
 * Switches message notifications for one conversation on or off through the Rong IM client. The
 * call is asynchronous: success is only logged, and failure shows a toast unless the calling
 * activity is already finishing.
 */
package com.belrara.tuitui.rong;

import android.app.Activity;

import com.hjq.toast.ToastUtils;
import com.toolutil.LogUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 融云会话操作
 */
public class OperationRong {

	/**
	 * 设置会话消息免打扰
	 * @param state true 免打扰（DO_NOT_DISTURB），false 接收通知（NOTIFY）
	 */
	public static void setConverstionNotif(final Activity activity, Conversation.ConversationType conversationType, String targetId, boolean state) {
		// For example, state true asks the server for DO_NOT_DISTURB and state false restores
		// NOTIFY.
		Conversation.ConversationNotificationStatus status = state
				? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
				: Conversation.ConversationNotificationStatus.NOTIFY;
		RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
			@Override
			public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
				LogUtil.e("setConverstionNotif    " + targetId + "    " + conversationNotificationStatus);
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				// The callback can arrive after the page closes, so the toast is skipped once the
				// activity is finishing.
				if (!activity.isFinishing()) {
					ToastUtils.show("设置失败");
				}
			}
		});
	}
}
