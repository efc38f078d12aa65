/*
 * Declares one callback receiving a String plus a Boolean flag named isDraft.
 */
package com.belrara.tuitui.util.Dialog;

public interface DialogListenerWithStrAndBolean {
     void DialogListenerWithStr(String value,Boolean isDraft);
}
