/*
 * Declares a callback interface with six methods, each handing a different payload from a dialog
 * back to its caller: an int, a user config, categories with a sort array, a gift with its adapter
 * and view, a bitmap, or a boolean.
 */
package com.belrara.tuitui.util.Dialog;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.belrara.tuitui.bean.AddUserConfig;
import com.belrara.tuitui.bean.CateInfo;
import com.belrara.tuitui.bean.GiftInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.json.JSONArray;

public interface DialogListenerWithData {
    void handlerMessageWithInt( int isVip  );

    void handlerMessageWithObj(  AddUserConfig config );
    void handlerMessageWithMsg( List<CateInfo> cates, JSONArray sort );
    /**
     * Overloads handlerMessageWithObj; the argument types at the call pick which one runs.
     */
    void handlerMessageWithObj( int i, GiftInfo giftInfo,
                                BaseQuickAdapter baseQuickAdapter, TextView textView );
    void handlerMessageWithBitmap( int i, Bitmap bitmap );
    void handleMessagewithdate( boolean isSend );
}
