/*
 * Declares one callback whose single method receives a String value.
 */
package com.belrara.tuitui.util.Dialog;

public interface DialogListenerWithStr {
     void DialogListenerWithStr(String value);
}
