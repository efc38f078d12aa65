/*
 * Status bar helpers. The height lookup delegates to NavigationBarUtils, and setStatusBar lets an
 * activity's content extend under the status bar and sets the bar's colour.
 */
package com.belrara.tuitui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置
 */
public class Utils {

    public static int getStatusBarHeight(Context context) {
        return NavigationBarUtils.getStatusBarHeight(context);
    }

    /**
     * Lays the page out under a transparent (or, with useThemeStatusBarColor, the theme's primary
     * coloured) status bar; unless withoutLightStatusBar, the status bar icons are dark.
     */
    public static void setStatusBar(Context context, boolean useThemeStatusBarColor, boolean withoutLightStatusBar) {
        // A non-activity context has no window to change, and the colour and layout flags used
        // below need API 21.
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23. Below that the icons stay light
        // whatever withoutLightStatusBar says.
        if (!withoutLightStatusBar && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Translucent status has to be cleared and system-bar background drawing enabled, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(flags);
        if (useThemeStatusBarColor) {
            android.util.TypedValue value = new android.util.TypedValue();
            // resolveRefs is true so value.data holds the colour itself rather than a reference to
            // it.
            context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
            window.setStatusBarColor(value.data);
        } else {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
