/*
 * Shares a Bitmap to WeChat chat or Moments through the WeChat OpenSDK, or to QQ or Qzone by
 * saving the bitmap to a file and calling the application's Tencent instance on the main thread.
 * bmpToByteArray shrinks a bitmap's encoded size for callers that need bytes. BaseUiListener
 * receives the QQ SDK results and hands non-empty ones to an overridable hook.
 */
package com.belrara.tuitui.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.belrara.tuitui.base.application.QunApplication;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.toolutil.FileUtil;
import com.toolutil.StringUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class ShareImageUtils {

    public static void shareBitmapToWX(final Activity activity,final Bitmap bitmap,final boolean isSession) {

        // Shows a toast and returns when the WeChat package is not installed, so no API object is
        // created.
        if (!StringUtils.isAvilible(activity, "com.tencent.mm")) {
            ToastUtils.show("未安装微信");
            return;
        }

        final IWXAPI api = WXAPIFactory.createWXAPI(activity, QunApplication.WX_APP_ID);

        // The request is built and sent on a new background thread, and the method returns at
        // once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //构造一个Req
                    WXImageObject imgObj = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;

                    // The thumbnail is 200x200. The caller's bitmap is recycled only when scaling
                    // produced a new object, because createScaledBitmap can return the same
                    // instance. Callers must not use the bitmap after this call.
                    Bitmap resbitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                    if (resbitmap != bitmap) {
                        bitmap.recycle();
                    }

                    msg.setThumbImage(resbitmap);
                    resbitmap.recycle();

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the transaction tag of the
                    // request.
                    req.transaction = Long.toString(System.currentTimeMillis());
                    req.message = msg;
                    // isSession false targets Moments, true targets a chat.
                    if (!isSession){//分享到朋友圈
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }else {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    }

                    api.sendReq(req);
                } catch (Exception e) {
                    // Failures are only printed; the user gets no message.
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Returns a PNG at full quality if it fits in maxSize. Otherwise it re-encodes as JPEG at
     * quality 100, 90 and so on down to 20, stopping at the first result within maxSize. The loop
     * ends when quality reaches 10, so after nine JPEG tries the result may still exceed maxSize.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

        int quality = 100;

        while ( baos.toByteArray().length > maxSize && quality != 10) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }

        byte[] result = baos.toByteArray();

        return result;
    }

    /**
     * 点击分享图片到QQ
     *
     */
    public static void shareBitmapToQQ(Activity activity, Bitmap bitmap) {

        // The bitmap is written to a file first because the QQ share takes a local path; if saving
        // yields no path, nothing is shared and nothing is reported.
        String path = FileUtil.saveBitmap(activity, bitmap);

        if (!StringUtils.isNullOrEmpty(path)) {
            final Bundle params = new Bundle();
            params.putString("imageLocalUrl", path);
            params.putString("appName", "推推");
            params.putInt("req_type", 5);
            params.putString("cflag", "其他附加功能");

            // The SDK call is posted to the main handler so it runs on the main thread whichever
            // thread called this method.
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    QunApplication.mTencent.shareToQQ(activity, params, new BaseUiListener());
                }
            });
        }
    }


    /**
     * 点击分享图片到QQ空间
     *
     */
    public static void shareBitmapToQQZone(Activity mActivity, Bitmap bitmap) {

        String path = FileUtil.saveBitmap(mActivity, bitmap);

        // Qzone takes a list of image paths; here it holds the single saved file.
        ArrayList<String> arrayList = new ArrayList<String>();
        if (!StringUtils.isNullOrEmpty(path)) {
            arrayList.add(path);

            Bundle params = new Bundle();
            params.putString("appName", "推推");
            params.putInt("req_type", 3);
            params.putString("summary", "其他附加功能");
            params.putStringArrayList("imageUrl", arrayList);

            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    QunApplication.mTencent.publishToQzone(mActivity, params, new BaseUiListener());
                }
            });
        }
    }


    /**
     * Drops null or empty JSON responses and passes the rest to doComplete, which subclasses
     * override; errors and cancels are ignored.
     */
    public static class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                return;
            }
            doComplete(jsonResponse);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }
}
