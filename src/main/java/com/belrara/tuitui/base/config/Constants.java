package com.belrara.tuitui.base.config;

/**
 * Server environment and app-wide switches. SettingActivity's environment switch changes
 * SERVERIP, RONGAPPKEY, CURRENT_NET and DEBUG_MODE_USER at run time.
 */
public class Constants {

    /** API base; the tuitui.server system property overrides the production address. */
    public static String SERVERIP = System.getProperty("tuitui.server", "https://api.app.example/");

    public static String RONGAPPKEY = "RONG_PROD_APP_KEY";

    /** 1 development, 2 test, 3 pre-release, 4 production. */
    public static int CURRENT_NET = 4;

    /** Shows article ids next to titles. */
    public static boolean DEBUG_MODE = false;

    /** Set once the user has switched the environment. */
    public static boolean DEBUG_MODE_USER = false;

    /** Default number of items a list page asks for. */
    private static final int PAGE_COUNT = 10;

    /** Page size for a list request: 0 gives the default PAGE_COUNT, other values are used as given. */
    public static int getCount(int count) {
        return count > 0 ? count : PAGE_COUNT;
    }
}
