/*
 * A Dialog subclass that adds no behaviour of its own and only passes the context to the platform
 * Dialog constructor.
 */
package com.belrara.tuitui.view;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class ExpressionInputDialog extends Dialog {

    public ExpressionInputDialog(@NonNull Context context) {
        super(context);
    }
}
