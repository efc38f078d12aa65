// Stand-in for RongCloud IMKit 2.x (not served): events posted on io.rong.eventbus.EventBus.
package io.rong.imkit.model;

public class Event {

    /** Posted when the IM connection is made. */
    public static class ConnectEvent {
    }
}
