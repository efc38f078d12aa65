// Stand-in for RongCloud Push 2.x (not served): the channel a push notification came through.
package io.rong.push;

public enum PushType {
    RONG
}
