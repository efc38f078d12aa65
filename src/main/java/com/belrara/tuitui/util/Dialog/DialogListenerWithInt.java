/*
 * Declares one callback whose single method receives an int value.
 */
package com.belrara.tuitui.util.Dialog;

public interface DialogListenerWithInt {
     void DialogListenerWithInt(int value);
}
