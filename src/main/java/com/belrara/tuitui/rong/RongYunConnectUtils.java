/*
 * Wraps RongIM setup for the current user. connect opens the connection only in the app's main
 * process; on success it registers the saved nickname and picture as the user's info and posts a
 * sticky connect event. Each of the setUserInfo, setGroupInfo and setGroupUserInfo helpers
 * replaces the global provider with one that answers a single fixed value, then refreshes the
 * cache with that value. The other methods log out or change the blacklist.
 */
package com.belrara.tuitui.rong;

import android.net.Uri;
import android.util.Log;

import com.belrara.tuitui.base.application.QunApplication;
import com.toolutil.SpUtils;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongYunConnectUtils {

	public static final String TAG = "RongYunConnectUtils";

	/**
	 * 连接融云，仅在主进程中执行
	 * @param token 融云 token
	 */
	public static void connect(String token) {
		Log.e(TAG, "connect: " + " 准备调用token");
		// The main process is the one whose name equals the package name; in any other process the
		// call does nothing beyond the first log line.
		if (QunApplication.getInstance().getApplicationInfo().packageName.equals(QunApplication.getCurProcessName(QunApplication.getInstance().getApplicationContext()))) {
			Log.e(TAG, "connect: " + " 开始调用");
			RongIM.connect(token, new RongIMClient.ConnectCallback() {

				/**
				 * 连接融云成功
				 * @param userid 当前用户 ID
				 */
				@Override
				public void onSuccess(String userid) {
					Log.d(TAG, "Connection--onSuccess" + userid);
					SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "");
					String nickname = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", "");
					String pic = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", "");
					// The profile pairs the id returned by the server with the nickname and pic
					// saved in preferences.
					RongYunConnectUtils.setUserInfo(new UserInfo(userid, nickname, Uri.parse(pic)));
					// Posted as sticky so that subscribers registering after the connection still
					// receive the event.
					EventBus.getDefault().postSticky(new Event.ConnectEvent());
				}

				/**
				 * 连接融云失败
				 * @param errorCode 错误码
				 */
				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					Log.d(TAG, "Connection--onError--code--" + errorCode + "    " + errorCode.getMessage() + "   " + errorCode.getValue());
				}

				/**
				 * Token 为空或无效的时候回调此方法。
				 */
				@Override
				public void onTokenIncorrect() {
					Log.d(TAG, "Connection--onTokenIncorrect");
				}
			});
		}
	}



	/**
	 * @param userInfo 仅对其自身用户 ID 返回的用户信息
	 * @return 提供者是否已被调用
	 */
	public static boolean setUserInfo(final UserInfo userInfo) {

		// A one-element array lets the anonymous provider set a flag that this method reads; it is
		// true only if the provider ran before refreshUserInfoCache returned.
		final boolean[] isSuccess = {false};

		// The provider answers only this user's own id with this user. The cache refresh below
		// pushes the value at once, without waiting for a lookup.
		RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

			@Override
			public UserInfo getUserInfo(String userId) {
				isSuccess[0] = true;
				// Any other user id gets null.
				return userInfo.getUserId().equals(userId) ? userInfo : null;
			}

		}, true);

		RongIM.getInstance().refreshUserInfoCache(userInfo);

		return isSuccess[0];
	}


	/**
	 * @param group 仅对其自身群组 ID 返回的群组信息
	 * @return 提供者是否已被调用
	 */
	public static boolean setGroupInfo(final Group group) {

		final boolean[] isSuccess = {false};

		// Only this group's own id resolves to this group.
		RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {

			@Override
			public Group getGroupInfo(String s) {
				isSuccess[0] = true;
				return group.getId().equals(s) ? group : null;
			}

		}, true);

		// The refresh pushes the group into the cache directly; the flag is read right after it,
		// so it reflects only a lookup made during this call.
		RongIM.getInstance().refreshGroupInfoCache(group);

		return isSuccess[0];
	}


	/**
	 * @param groupUserInfo 对任何群组和用户都返回的群成员信息
	 * @return 提供者是否已被调用
	 */
	public static boolean setGroupUserInfo(final GroupUserInfo groupUserInfo) {

		final boolean[] isSuccess = {false};

		RongIM.setGroupUserInfoProvider(new RongIM.GroupUserInfoProvider() {

			@Override
			public GroupUserInfo getGroupUserInfo(String s, String s1) {
				isSuccess[0] = true;
				return groupUserInfo;
			}

		}, true);

		RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);

		return isSuccess[0];
	}

	/**
	 * 登出
	 * uid
	 */
	public static void RongLogout(String uid) {
		// Disconnects and logs out, then removes both the private and the group conversation whose
		// target id is uid.
		RongIM.getInstance().disconnect();
		RongIM.getInstance().logout();

		RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, uid);
		RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, uid);
	}

	/**
	 * 拉黑
	 * uid
	 */
	public static void RongAddBlack(String uid) {
		// With a null callback, the result of the blacklist change is not reported back.
		RongIM.getInstance().addToBlacklist(uid, null);
	}

	/**
	 * 移出黑名单
	 * uid
	 */
	public static void RongRemoveBlack(String uid) {
		RongIM.getInstance().removeFromBlacklist(uid, null);
	}

}
