// Stand-in for RongCloud's bundled EventBus (not served): the shared default bus, or one
// built as EventBus.builder().build(), backed by greenrobot EventBus 3 (served).
package io.rong.eventbus;

public class EventBus {
    private final org.greenrobot.eventbus.EventBus bus;

    private EventBus(org.greenrobot.eventbus.EventBus bus) {
        this.bus = bus;
    }

    private static final EventBus DEFAULT = new EventBus(org.greenrobot.eventbus.EventBus.builder().build());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Keeps the event for subscribers that register later, and posts it to the current ones. */
    public void postSticky(Object event) {
        bus.postSticky(event);
    }

    public static class Builder {
        public EventBus build() {
            return new EventBus(org.greenrobot.eventbus.EventBus.builder().build());
        }
    }
}
