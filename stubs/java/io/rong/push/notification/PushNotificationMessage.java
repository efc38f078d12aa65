// Stand-in for RongCloud Push 2.x (not served): the conversation and sender of a push notification.
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.push.RongPushClient;

/**
 * Holds only conversation type, target id and sender name, all fixed at construction; RongCloud's
 * class carries more push fields, such as push content and sender id.
 */
public class PushNotificationMessage implements Parcelable {
    private final RongPushClient.ConversationType conversationType;
    private final String targetId;
    private final String senderName;

    public PushNotificationMessage(RongPushClient.ConversationType conversationType, String targetId, String senderName) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderName = senderName;
    }

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderName() {
        return senderName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationType == null ? null : conversationType.name());
        dest.writeString(targetId);
        dest.writeString(senderName);
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            String type = in.readString();
            return new PushNotificationMessage(type == null ? null : RongPushClient.ConversationType.valueOf(type),
                    in.readString(), in.readString());
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
