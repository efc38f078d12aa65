/*
 * Shows a two-button share sheet and sends a web-page message to WeChat through the open SDK.
 * onCreate creates the static IWXAPI handle and wires both buttons, so shareTid can only run after
 * onCreate. onClick reads the link, title and image extras from the launching intent and passes
 * them to shareTid with scene 0 or 1. shareTid builds a WXWebpageObject wrapped in a
 * WXMediaMessage with a shortened title, the full text as description and a thumbnail, then sends
 * it with a time-based transaction id.
 */
package com.belrara.tuitui.modules.article.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivity;
import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.base.application.QunApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.toolutil.DownLoadImage;
import com.toolutil.WXUtil;

public class ShareWXDialogActivity extends BaseActivity {
    /**
     * Static, so each new instance's onCreate replaces it; shareTid sends through whichever handle
     * was created last.
     */
    public static IWXAPI api;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        api = WXAPIFactory.createWXAPI(this, QunApplication.WX_APP_ID);
        btn_share_quan = (Button) findViewById(R.id.btn_share_quan);
        btn_share_friend = (Button) findViewById(R.id.btn_share_friend);
        btn_share_quan.setOnClickListener(this);
        btn_share_friend.setOnClickListener(this);
    }

    Button btn_share_quan;
    Button btn_share_friend;

    @Override
    public void onClick(View v) {
        // The extras are read again on every click, so shareTid gets whatever the launching intent
        // carried, including nulls.
        final String url = getIntent().getStringExtra("titleUrl");
        final String title = getIntent().getStringExtra("title");
        final String image = getIntent().getStringExtra("imageUrl");
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_share_friend:
                // The first argument is the scene: 0 for the friend button and 1 for the moments
                // button, per shareTid's javadoc.
                shareTid(0, url, image, title);
                break;
            case R.id.btn_share_quan:
                shareTid(1, url, image, title);
                break;
        }

    }

    /**
     * @param shareWhat  0 朋友，1 朋友圈
     */
    public void shareTid(final int shareWhat, final String url, String urlImage, final String text) {

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        final WXWebpageObject webpager = new WXWebpageObject();
        webpager.webpageUrl = url;

        final WXMediaMessage msg = new WXMediaMessage(webpager);
        // text must be non-null, since length() is called on it directly; a null title extra fails
        // here.
        if (text.length() > 10) {
            // Titles longer than ten characters keep their first ten plus six dots; for example,
            // "abcdefghijk" (11 characters) becomes "abcdefghij......".
            msg.title = text.substring(0, 10) + (".") + (".") + (".") + (".") + (".") + (".");
        } else {
            msg.title = text;
        }
        msg.description = text;
        if ("".length() == 0) {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_qun);
            msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // shareWhat goes into the request unchanged, so only the values 0 and 1 from onClick
            // are sent.
            req.scene = shareWhat;
            api.sendReq(req);
        } else {
            new DownLoadImage("").loadBitmap(new DownLoadImage.BitmapCallBack() {
                @Override
                public void getBitmap(Bitmap loadedBitmap) {
                    Bitmap thumb = Bitmap.createScaledBitmap(loadedBitmap, 100, 100, true);
                    if (thumb != loadedBitmap) {
                        loadedBitmap.recycle();
                    }
                    msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = shareWhat;
                    api.sendReq(req);
                }
            });

        }
    }

    private String buildTransaction(final String type) {
        // The type prefix plus the current milliseconds gives "webpage" followed by digits; a null
        // type yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + String.valueOf(System.currentTimeMillis());
    }
}
