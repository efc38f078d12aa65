/*
 * Declares one callback receiving two TextViews, a View and an int type.
 */
package com.belrara.tuitui.util.Dialog;

import android.view.View;
import android.widget.TextView;

public interface DialogListenerWithView {
     void handlerMessageWithView(TextView tittle, View cloe, TextView save, int type);
}
