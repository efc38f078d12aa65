/*
 * Holds permission name strings under the app's package prefix in a nested permission class, so
 * code refers to them as Manifest.permission constants instead of repeating literals.
 */
package com.belrara.tuitui;

public final class Manifest {

    public static final class permission {

        public static final String bridge = "com.belrara.tuitui.andpermission.bridge";

        public static final String C2D_MESSAGE = "com.belrara.tuitui.permission.C2D_MESSAGE";

        public static final String JPUSH_MESSAGE = "com.belrara.tuitui.permission.JPUSH_MESSAGE";

        public static final String MESSAGE = "com.belrara.tuitui.push.permission.MESSAGE";

        public static final String MIPUSH_RECEIVE = "com.belrara.tuitui.permission.MIPUSH_RECEIVE";
    }
}
