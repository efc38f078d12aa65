/*
 * Receives the WeChat SDK's callback intents on first start and on relaunch, and lets the shared
 * API object dispatch them to onReq or onResp. The screen closes after every callback. Only an
 * authorisation response is acted on: it reads the two request flags on QunApplication and clears
 * them, and on success it stores the code and posts one event.
 */
package com.belrara.tuitui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.RefreshEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页面。授权成功时保存 "wx_code"，再按发起方通知：
 * 登录（QunApplication.isWXLogin）发 WechatLogin("1")，绑定提现微信（isWXShowQuan）发 WechatLogin("2")。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, a later getIntent would still return the intent that first launched the
        // screen.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // Finishes at once when the API is not set up or the intent is not one the SDK handles,
        // since no callback would follow to close the screen.
        if (QunApplication.weChatApi == null || !QunApplication.weChatApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.e("WXEntryActivity onResp:" + resp.getType() + "," + resp.errCode);
        if (resp instanceof SendAuth.Resp) {
            boolean isLogin = QunApplication.isWXLogin;
            boolean isBind = QunApplication.isWXShowQuan;
            // Both flags are cleared before errCode is checked. A cancelled or denied
            // authorisation therefore does not leave a flag set for the next response to act on.
            QunApplication.isWXLogin = false;
            QunApplication.isWXShowQuan = false;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("wx_code", ((SendAuth.Resp) resp).code);
                // If both flags were set, login wins and only event "1" is posted.
                if (isLogin) {
                    EventBus.getDefault().post(new RefreshEvent.WechatLogin("1"));
                } else if (isBind) {
                    EventBus.getDefault().post(new RefreshEvent.WechatLogin("2"));
                }
            }
        }
        // Reached for every response type, not only authorisation.
        finish();
    }
}
