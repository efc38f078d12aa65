/*
 * Dialog layout kinds, each tied to an int code that PopUpDialog compares against its type
 * argument.
 */
package com.belrara.tuitui.popupdialog;

/**
 * 弹出对话框类型
 */
public enum DialogType {

    NO_IMG_ONE(1),
    NO_IMG_TWO(2),
    IMG_NO_BTN(3),
    IMG_ONE_BTN(4),
    IMG_TWO_BTN(5);

    private int code;

    private DialogType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
