// Stand-in for RongCloud IMLib 2.x (not served): the annotation naming a message type ("RC:TxtMsg")
// and its storage flag (bit 1: stored in the conversation, bit 2: counted as unread).
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();

    int flag() default 3;
}
