/*
 * Declares a no-argument callback, which the comment dialog invokes after sending.
 */
package com.belrara.tuitui.util.Dialog;

public interface DialogListener {
    void handleMessage( );
}
