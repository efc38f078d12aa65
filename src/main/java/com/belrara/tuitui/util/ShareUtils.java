/*
 * Static helpers that send links and text to WeChat and to QQ or Qzone, and copy shared text to
 * the clipboard. A WeChat web-page share puts a WXWebpageObject inside a WXMediaMessage and
 * attaches a thumbnail, either downloaded or the bundled logo as a fallback. It then passes a
 * SendMessageToWX.Req to an IWXAPI made from QunApplication.WX_APP_ID; when a download is needed,
 * that send happens later inside the download callback. A QQ share fills a Bundle and posts the
 * QunApplication.mTencent call to ThreadManager's main handler, which reports back to
 * BaseUiListener. The text helpers call CopyToClipboard first, then either send through the SDK or
 * only launch the target app so the user can paste, and every WeChat send takes its transaction id
 * from buildTransaction.
 */
package com.belrara.tuitui.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.toolutil.DownLoadImage;
import com.toolutil.WXUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShareUtils {

    public static final String PACKAGE_SINA = "com.sina.weibo";// 新浪微博
    /**
     * Checked before every WeChat share, and used to find WeChat's launch intent when only the app
     * is opened.
     */
    public static final String PACKAGE_WECHAT = "com.tencent.mm";// 微信
    public static final String PACKAGE_MOBILE_QQ = "com.tencent.mobileqq";// qq
    public static final String PACKAGE_QZONE = "com.qzone";

    /**
     * Records a share event, then sends a web-page card to WeChat, using sreanType as the SDK
     * scene. The WeChat-installed check comes first, so only a missing app shows a toast; an empty
     * url or title returns silently. shareCase picks where the thumbnail comes from: 0 always uses
     * the bundled logo; 1, 2 and 4 download image. Any other shareCase records the event but
     * sends nothing.
     */
    public static void shareWx(final Activity activity, final int sreanType, String url, String image, String title, String describe, final int shareCase) {
        if (StringUtils.isAvilible(activity, PACKAGE_WECHAT)) {
        } else {
            ToastUtils.show("未安装微信");
            return;
        }
        if (StringUtils.isNullOrEmpty(url) || StringUtils.isNullOrEmpty(title)) {
            return;
        }
        // The url is decoded once here. finalUrl is needed because the download callbacks below
        // can capture only an effectively final local, and url has been reassigned.
        url = Md5Utils.toURLDecoder(url);
        final String finalUrl = url;
        // One IWXAPI is created per call and captured by whichever callback ends up sending.
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, QunApplication.WX_APP_ID);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "share_article");
        // This runs before the switch, so the share event is counted even when nothing is sent, as
        // with case 1 and an empty image.
        MobclickAgent.onEvent(QunApplication.getInstance(), "share", map);
        switch (shareCase) {
            case 0: {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = finalUrl;
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = describe;
                // Case 0 has no network step, so the request is sent before this method returns.
                Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_weixin);
                msg.thumbData = WXUtil.bmpToByteArray(thumb, 30);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = sreanType;
                api.sendReq(req);
                break;
            }
            case 1: {
                // Case 1 has no else branch, so an empty image sends nothing; cases 2 and 4 fall
                // back to the logo card instead.
                if (!StringUtils.isNullOrEmpty(image)) {
                    com.toolutil.DownLoadImage innerImage = new com.toolutil.DownLoadImage(image);
                    innerImage.loadBitmap(new com.toolutil.DownLoadImage.BitmapCallBack() {
                        @Override
                        public void getBitmap(Bitmap bitmap) {
                            final WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = finalUrl;
                            final WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = title;
                            msg.description = describe;
                            final SendMessageToWX.Req req = new SendMessageToWX.Req();
                            if (null != bitmap) {
                                msg.thumbData = WXUtil.bmpToByteArray(bitmap, 30);
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                req.scene = sreanType;
                                api.sendReq(req);
                            } else {
                                Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_weixin);
                                msg.thumbData = WXUtil.bmpToByteArray(thumb, 30);
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                req.scene = sreanType;
                                api.sendReq(req);
                            }
                        }
                    });
                }
                break;
            }
            case 2: {
                if (!StringUtils.isNullOrEmpty(image)) {
                    // The single image URL is wrapped in a list because this DownLoadImage
                    // constructor takes a list of URLs.
                    List<String> strings = new ArrayList<>();
                    strings.add(image);
                    // Built with the scene and activity; cases 1 and 4 use the single-URL form.
                    DownLoadImage innerImages = new DownLoadImage(sreanType, strings, activity);
                    innerImages.loadBitmaps(new DownLoadImage.BitmapCallBack() {
                        @Override
                        public void getBitmap(Bitmap bitmap) {
                            final WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = finalUrl;
                            final WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = title;
                            msg.description = describe;

                            final SendMessageToWX.Req req = new SendMessageToWX.Req();
                            if (null != bitmap) {
                                msg.thumbData = WXUtil.bmpToByteArray(bitmap, 30);
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                req.scene = sreanType;
                                api.sendReq(req);
                            } else {
                                Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_weixin);
                                msg.thumbData = WXUtil.bmpToByteArray(thumb, 30);
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                req.scene = sreanType;
                                api.sendReq(req);
                            }
                        }
                    });
                } else {
                    // Without an image, case 2 sends the logo-thumbnail card at once instead of
                    // waiting for a download.
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = finalUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = describe;
                    Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_weixin);
                    msg.thumbData = WXUtil.bmpToByteArray(thumb, 30);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = sreanType;
                    api.sendReq(req);
                }
                break;
            }
            case 4: {
                // Case 4 takes the same download path as case 1, but also covers an empty image by
                // sending the logo card at once.
                if (!StringUtils.isNullOrEmpty(image)) {
                    com.toolutil.DownLoadImage innerImage = new com.toolutil.DownLoadImage(image);
                    innerImage.loadBitmap(new com.toolutil.DownLoadImage.BitmapCallBack() {
                        @Override
                        public void getBitmap(Bitmap bitmap) {
                            final WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = finalUrl;
                            final WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = title;
                            msg.description = describe;
                            final SendMessageToWX.Req req = new SendMessageToWX.Req();
                            if (null != bitmap) {
                                msg.thumbData = WXUtil.bmpToByteArray(bitmap, 30);
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                req.scene = sreanType;
                                api.sendReq(req);
                            } else {
                                Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_weixin);
                                msg.thumbData = WXUtil.bmpToByteArray(thumb, 30);
                                req.transaction = buildTransaction("webpage");
                                req.message = msg;
                                req.scene = sreanType;
                                api.sendReq(req);
                            }
                        }
                    });
                } else {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = finalUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = describe;
                    Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_weixin);
                    msg.thumbData = WXUtil.bmpToByteArray(thumb, 30);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = sreanType;
                    api.sendReq(req);
                }
                break;
            }
        }
    }

    /**
     * Same WeChat card share as the form that takes shareCase, but the url is sent as given
     * without decoding. The message and request are built up front and finished either inside the
     * callback or in the else branch.
     */
    public static void shareWx(final Activity activity, final int sreanType, final String url, String image, String title, String desc) {
        if (StringUtils.isAvilible(activity, PACKAGE_WECHAT)) {
        } else {
            ToastUtils.show("未安装微信");
            return;
        }
        if (StringUtils.isNullOrEmpty(url) || StringUtils.isNullOrEmpty(title)) {
            return;
        }
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, QunApplication.WX_APP_ID);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "share_article");
        MobclickAgent.onEvent(QunApplication.getInstance(), "share", map);
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A download is tried only when image is non-empty and contains "http"; a value such as a
        // local path goes straight to the logo branch. image must be non-null here, because its
        // length is read first.
        if (image.length() != 0 && image.contains("http")) {
            com.toolutil.DownLoadImage innerImage = new com.toolutil.DownLoadImage(image);
            innerImage.loadBitmap(new com.toolutil.DownLoadImage.BitmapCallBack() {
                @Override
                public void getBitmap(Bitmap bitmap) {
                    Bitmap thumbBmp;
                    if (null != bitmap) {
                        // A download is scaled to 100x100 before compression. The full-size bitmap
                        // is recycled unless scaling returned that same bitmap.
                        thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                        if (thumbBmp != bitmap) {
                            bitmap.recycle();
                        }
                    } else {
                        thumbBmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_weixin);
                    }
                    msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, 30);
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = sreanType;
                    api.sendReq(req);
                }
            });
        } else {
            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_weixin);
            msg.thumbData = WXUtil.bmpToByteArray(thumb, 30);
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = sreanType;
            api.sendReq(req);
        }
    }

    /**
     * QQ分享
     *
     * @param sreanType 显示的场景 0 QQ，1 QZONE
     */
    public static void shareToQQ(final Activity activity, int sreanType, String url, String image, String title, String describe, final int shareCase) {
        if (StringUtils.isNullOrEmpty(url) || StringUtils.isNullOrEmpty(title)) {
            return;
        }
        url = Md5Utils.toURLDecoder(url);
        final String finalUrl = url;

        // params is final and assigned once in each branch, so the posted Runnable can capture it.
        final Bundle params;
        // sreanType 1 builds a Qzone request with req_type 0 and a list of image URLs. Value 0
        // builds a QQ request with req_type 1 and a single image string, and any other value sends
        // nothing. Unlike the WeChat methods, no install check is made here.
        switch (sreanType) {
            case 1:// qq空间分享
                params = new Bundle();
                params.clear();
                params.putInt("req_type", 0);
                params.putString("title", title);
                params.putString("summary", describe);
                params.putString("targetUrl", finalUrl);
                // For Qzone, imageUrl is stored as a string list; an empty image gives an empty
                // list, not a list holding an empty entry.
                if (!StringUtils.isNullOrEmpty(image)) {
                    ArrayList<String> imgUrlList = new ArrayList<>();
                    imgUrlList.add(image);
                    params.putStringArrayList("imageUrl", imgUrlList);
                } else {
                    params.putStringArrayList("imageUrl", new ArrayList<String>());
                }
                params.putString("appName", "推推");
                params.putString("cflag", "其他附加功能");
                // The SDK call is posted through ThreadManager's main handler, so it runs later on
                // that handler's thread, not inside this call.
                ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        QunApplication.mTencent.shareToQzone(activity, params, new BaseUiListener());
                    }
                });
                break;
            case 0:
                params = new Bundle();
                params.clear();
                params.putInt("req_type", 1);
                params.putString("title", title);
                params.putString("summary", describe);
                params.putString("targetUrl", finalUrl);
                if (!StringUtils.isNullOrEmpty(image)) {
                    params.putString("imageUrl", image);
                } else {
                    params.putString("imageUrl", "");
                }
                params.putString("appName", "推推");
                params.putString("cflag", "其他附加功能");

                ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        QunApplication.mTencent.shareToQQ(activity, params, new BaseUiListener());
                    }
                });
                break;
        }
    }

    /**
     * QQ分享
     *
     * @param sreanType 显示的场景 0 QQ，1 QZONE
     */
    public static void shareToQQ(final Activity activity, int sreanType, String url, String image, String title, String describe) {
        if (StringUtils.isNullOrEmpty(url) || StringUtils.isNullOrEmpty(title)) {
            return;
        }

        final Bundle params;
        // This form skips url decoding and passes image through unchecked: the list always holds
        // exactly the image argument, whatever its value.
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(image);
        switch (sreanType) {
            case 1:// qq空间分享
                params = new Bundle();
                params.clear();
                params.putInt("req_type", 0);
                params.putString("title", title);
                params.putString("summary", describe);
                params.putString("targetUrl", url);
                if (imgUrlList.size() > 0) {
                    params.putStringArrayList("imageUrl", imgUrlList);
                } else {
                    params.putStringArrayList("imageUrl", new ArrayList<String>());
                }
                params.putString("appName", "推推");
                params.putString("cflag", "其他附加功能");
                ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        QunApplication.mTencent.shareToQzone(activity, params, new BaseUiListener());
                    }
                });
                break;
            case 0:
                params = new Bundle();
                params.clear();
                params.putInt("req_type", 1);
                params.putString("title", title);
                params.putString("summary", describe);
                params.putString("targetUrl", url);
                params.putString("imageUrl", image);
                params.putString("appName", "推推");
                params.putString("cflag", "其他附加功能");

                ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        QunApplication.mTencent.shareToQQ(activity, params, new BaseUiListener());
                    }
                });
                break;
        }
    }


    /**
     * Listener passed to each Tencent share call in this class. It drops null and empty-JSON
     * completions and hands the rest to doComplete, so subclasses override that hook to react to a
     * result.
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
            doComplete((JSONObject) response);
        }

        /**
         * Reached only with a non-empty JSONObject; the default does nothing.
         */
        protected void doComplete(JSONObject values) {
        }

        @Override
        public void onError(UiError e) {
            // Errors are only logged, and the caller of the share method is not told.
            LogUtil.e("BaseUiListener    " + e.errorMessage);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * 用于微信分享纯文本和文本+链接
     *
     * @param activity
     * @param content         分享到微信
     * @param personalOrFirend 分享到微信朋友或者微信朋友圈
     */
    public static void ShareWxTextWeb(final Activity activity, int personalOrFirend, String content, int customer) {
        // personalOrFirend 1 maps to scene 0 and 2 maps to scene 1; any other value keeps scene 0.
        int scene = 0;
        switch (personalOrFirend) {
            case 1://分享微信
                scene = 0;
                break;
            case 2://分享朋友圈、
                scene = 1;
                break;
        }
        if (StringUtils.isAvilible(activity, PACKAGE_WECHAT)) {
        } else {
            ToastUtils.show("未安装微信");
            return;
        }
        if (StringUtils.isNullOrEmpty(content)) {
            return;
        }
        // The text is copied before branching on customer, so it ends up on the clipboard for
        // every customer value, including ones other than 1 and 2.
        CopyToClipboard(activity, content);
        // customer 1 sends the text through the SDK. customer 2 only opens WeChat, leaving the
        // user to paste the copied text.
        if (customer == 1) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, QunApplication.WX_APP_ID);

            WXTextObject textObj = new WXTextObject();
            textObj.text = content;

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = content;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("text");
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        } else if (customer == 2) {
            // The launch intent is used only for its component; a fresh MAIN/LAUNCHER intent with
            // FLAG_ACTIVITY_NEW_TASK is built around it.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(PACKAGE_WECHAT);
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setComponent(intent.getComponent()); activity.startActivity(launchIntent);
        }
    }

    /**
     * 用于微信分享纯文本和文本+链接
     *
     * @param activity
     * @param content     分享到微信
     * @param flag        分享到微信朋友或者微信朋友圈
     */

    public static void ShareWxText(final Activity activity, int flag, String content, int customer) {
        // Behaves like ShareWxTextWeb, except that flag is used directly as the WeChat scene
        // instead of mapping 1 and 2 to 0 and 1.
        if (StringUtils.isAvilible(activity, PACKAGE_WECHAT)) {
        } else {
            ToastUtils.show("未安装微信");
            return;
        }
        if (StringUtils.isNullOrEmpty(content)) {
            return;
        }
        CopyToClipboard(activity, content);
        if (customer == 1) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, QunApplication.WX_APP_ID);

            WXTextObject textObj = new WXTextObject();
            textObj.text = content;

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = content;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("text");
            req.message = msg;
            req.scene = flag;
            api.sendReq(req);
        } else if (customer == 2) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(PACKAGE_WECHAT);
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setComponent(intent.getComponent());
            activity.startActivity(launchIntent);
        }
    }

    /**
     * Builds the transaction tag by appending the current time in milliseconds to type, so "text"
     * becomes "text" followed by the millisecond digits, and a null type gives just the digits.
     * Two calls with the same type in the same millisecond produce the same tag.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * @param context
     * @param str    分享的文本
     * @param flag     1 分享给QQ好友，2 打开qq
     */

    public static void shareQQText(Activity context, String str,
                                   int flag) {
        // Here the empty check comes before the install check, so empty text returns without a
        // toast.
        if (StringUtils.isNullOrEmpty(str)) {
            return;
        }
        // QQ is found with isInstallApp's package scan rather than StringUtils.isAvilible.
        if (!isInstallApp(context, PACKAGE_MOBILE_QQ)) {
            ToastUtils.show("未安装qq");
            return;
        }
        CopyToClipboard(context, str);
        // flag 1 sends the text to QQ's JumpActivity, and flag 2 only opens QQ so the user can
        // paste. Any other flag just leaves the text copied.
        if (flag == 1) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, str);
            intent.setType("text/plain");

            try {
                // The chooser wraps an intent already pinned to QQ's JumpActivity. If starting the
                // chooser throws, the pinned intent is started directly, and an exception there is
                // not caught.
                intent.setClassName(PACKAGE_MOBILE_QQ, "com.tencent.mobileqq.activity.JumpActivity");
                Intent intent2 = Intent.createChooser(intent, "选择分享途径");
                if (intent2 == null) {
                    return;
                }
                context.startActivity(intent2);
            } catch (Exception e) {
                context.startActivity(intent);
            }
        } else if (flag == 2) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(PACKAGE_MOBILE_QQ);
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setComponent(intent.getComponent());
            context.startActivity(launchIntent);
        }
    }


    /**
     * @param context
     * @param str     分享给qq空间好友
     */

    public static void shareQZoneText(Activity context, String str) {
        // This method has no install check and no clipboard copy; the send path matches flag 1 of
        // shareQQText.
        if (StringUtils.isNullOrEmpty(str)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, str);
        intent.setType("text/plain");

        try {
            intent.setClassName(PACKAGE_MOBILE_QQ, "com.tencent.mobileqq.activity.JumpActivity");
            Intent intent2 = Intent.createChooser(intent, "选择分享途径");
            if (intent2 == null) {
                return;
            }
            context.startActivity(intent2);
        } catch (Exception e) {
            context.startActivity(intent);
        }
    }

    /**
     * @param context
     * @param packageName
     * @return true 安装 false 不安装
     */

    public static boolean isInstallApp(Context context, String packageName) {
        boolean bRet = false;
        //获取package manager
        PackageManager manager = context.getPackageManager();
        //获取已经安装的应用程序信息
        List<PackageInfo> packs = manager.getInstalledPackages(0);
        if (packs != null) {//遍历，判断是否已经安装
            for (int i = 0; i < packs.size(); i++) {
                PackageInfo pi = packs.get(i);
                if (packageName.equals(pi.packageName)) {
                    bRet = true;
                    break;
                }
            }
        }
        return bRet;
    }

    public static void CopyToClipboard(Context activity, String message) {
        if (StringUtils.isNullOrEmpty(message)) {
            return;
        }
        // The text is also saved under "current_copy_code" in SpUtils before it goes to the
        // clipboard, so the last copied value can be read back from preferences.
        SpUtils.getInstance(activity).putKeyString("current_copy_code", message);
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(message);
    }
}
