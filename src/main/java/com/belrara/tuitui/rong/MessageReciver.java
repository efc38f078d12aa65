/*
 * Receives RongCloud push callbacks for chat notifications. When a notification arrives, the code
 * only logs the sender and returns false, which by the method's own doc leaves display to the
 * default handling. A click clears all push notifications and then branches on the IM connection.
 * When connected, it opens the group or private chat named by the message's target id, or
 * MainActivity with index "2" when there is no target. Otherwise it records the target id and a
 * type code in shared preferences and starts TempPageActivity.
 */
package com.belrara.tuitui.rong;

import android.content.Context;
import android.content.Intent;

import com.belrara.tuitui.TempPageActivity;
import com.belrara.tuitui.modules.main.activity.GroupChatActivity;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.main.activity.PrivateChatActivity;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.RongPushClient.ConversationType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class MessageReciver extends PushMessageReceiver {


    /**
     * 推送通知的回调方法。
     * 如果您使用的是融云 push SDK的推送功能，当您收到push消息时，就会回调此方法。
     *
     * @param context      上下文。
     * @param pushType     推送服务器类型。
     * @param pushNotifyMessage 推送通知消息。
     * @return true 如果您需要处理此次通知，返回 true。false 则默认交由系统处理此次通知。
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotifyMessage) {
        LogUtil.e("onNotificationMessageArrived   " + pushNotifyMessage.getSenderName());
        return false;
    }


    /**
     * 推送通知被打开的回调方法。
     * 如果您使用的是融云 push SDK 的推送功能，当推送消息在通知栏中被点击，就会回调此方法。
     *
     * @param context      上下文。
     * @param pushType     推送服务器类型。
     * @param pushNotifyMessage 发送推送通知的消息实体类。
     * @return 是否自己处理通知行为。true 自己处理，false 交给融云 push SDK 处理。
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotifyMessage) {
        // The message is null-checked here and in both branches below, so a null message still
        // opens a screen: MainActivity with index "2" when connected, TempPageActivity otherwise.
        LogUtil.e("onNotificationMessageClicked    " + (pushNotifyMessage != null ? pushNotifyMessage.getSenderName() : null));
        // All Rong push notifications are cleared before routing, not only the one that was
        // clicked.
        RongPushClient.clearAllPushNotifications(context);
        // Only the CONNECTED status opens a chat directly; every other status takes the
        // stored-jump path below.
        if (RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            if (pushNotifyMessage != null) {
                String targetId = pushNotifyMessage.getTargetId();
                if (!StringUtils.isNullOrEmpty(targetId)) {
                    // Conversation types other than GROUP and PRIVATE match neither branch, so no
                    // screen is started for them.
                    if (pushNotifyMessage.getConversationType() == ConversationType.GROUP) {  //跳到群聊
                        Intent intent = new Intent(context, GroupChatActivity.class);
                        intent.putExtra("targetGroupId", targetId);
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else if (pushNotifyMessage.getConversationType() == ConversationType.PRIVATE) {  //跳到私聊
                        Intent intent = new Intent(context, PrivateChatActivity.class);
                        String senderName = pushNotifyMessage.getSenderName();
                        // title is added only when the sender name is non-empty, while targetId is
                        // always set.
                        if (!StringUtils.isNullOrEmpty(senderName)) {
                            intent.putExtra("title", pushNotifyMessage.getSenderName());
                        }
                        intent.putExtra("targetId", targetId);
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } else {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("index", "2");
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

            } else {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("index", "2");
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

        } else {//客户端断线
            if (pushNotifyMessage != null) {
                String targetId = pushNotifyMessage.getTargetId();
                if (!StringUtils.isNullOrEmpty(targetId)) {
                    // The target id is saved before the type is checked. The codes are "1" for
                    // group and "2" for private. For any other type, rong_needjumptype keeps
                    // whatever value it held before.
                    SpUtils.getInstance(context).putKeyString("rong_needjumpId", targetId);
                    if (pushNotifyMessage.getConversationType() == ConversationType.GROUP) {
                        SpUtils.getInstance(context).putKeyString("rong_needjumptype", "1");
                    } else if (pushNotifyMessage.getConversationType() == ConversationType.PRIVATE) {
                        SpUtils.getInstance(context).putKeyString("rong_needjumptype", "2");
                    }
                }
            } else {
                LogUtil.e("onNotificationMessageClicked      pushNotificationMessage为null");
            }
            // TempPageActivity starts on every click while disconnected, including a null message
            // or an empty target id, where nothing was stored.
            context.startActivity(new Intent(context, TempPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // Returning true tells the SDK, per the doc above, that this click was handled here rather
        // than by its own open behaviour.
        return true;
    }
}
