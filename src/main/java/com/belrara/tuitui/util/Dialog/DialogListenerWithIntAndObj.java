/*
 * Declares two callbacks: one receives a position with a share channel, the other a ListGiftInfo
 * value.
 */
package com.belrara.tuitui.util.Dialog;

import com.belrara.tuitui.bean.ListGiftInfo;
import com.belrara.tuitui.bean.ShareChannelBean;

public interface DialogListenerWithIntAndObj {
    void handlerMessageWithIntAndObj(int position , ShareChannelBean channelBean);
    void handlerMessageWithObj(ListGiftInfo value);
}
