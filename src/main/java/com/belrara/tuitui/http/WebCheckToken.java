/*
 * Opens the web or video detail screen, passing article identifiers and touch coordinates as
 * Intent extras. A single instance is created lazily by getWebCheckToken. checkHttp and
 * UrlJumpVideo first check connectivity with NetUtil and return silently when offline, without
 * starting anything or notifying the caller. UrlJumpWeb has no such check and starts
 * WebDetailActivity directly. Navigation goes through ActivityUtils.switchTo.
 */
package com.belrara.tuitui.http;

import android.app.Activity;
import android.content.Intent;

import com.belrara.tuitui.modules.comment.activity.VideoDetailActivity;
import com.belrara.tuitui.modules.comment.activity.WebDetailActivity;
import com.belrara.tuitui.util.ActivityUtils;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.NetUtil;
import com.toolutil.StringUtils;

public class WebCheckToken {
    private static WebCheckToken webCheckToken;

    public static synchronized WebCheckToken getWebCheckToken() {
        // Created on first use under the class lock, so concurrent first calls share one instance.
        if (webCheckToken == null) {
            webCheckToken = new WebCheckToken();
        }
        return webCheckToken;
    }

    /**
     * 有网络时打开网页详情页
     */
    public synchronized void checkHttp(Activity mContext,String type,int position,
                                       int aid,
                                       String circle_id,
                                       String rec_id,
                                       String en_code,
                                       String urlString,
                                       String title,
                                       String imageUrl,
                                       float raw_x,
                                       float raw_y) {


        LogUtil.i("requestUrl:" + urlString);

        final boolean netConnected = NetUtil.isNetConnected(mContext);

        // Offline, the call simply ends and the detail page is not opened.
        if (!netConnected) {
            return;
        }
        UrlJumpWeb(mContext,type,position,
                aid,
                circle_id,
                rec_id,
                en_code,
                urlString,
                title,
                imageUrl,raw_x, raw_y);


    }

    /**
     * 打开网页详情页
     */
    public void UrlJumpWeb(Activity mContext, String type,int position,
                           int aid,
                           String circle_id,
                           String rec_id,
                           String en_code,
                           String urlString,
                           String title,
                           String imageUrl, float raw_x, float raw_y) {
        Intent intent = new Intent(mContext, WebDetailActivity.class);
        if (!StringUtils.isNullOrEmpty(urlString)) {
            // The URL is decoded before being passed on, and the extra is left out entirely when
            // urlString is null or empty.
            intent.putExtra("urlString", Md5Utils.toURLDecoder(urlString));
        }
        intent.putExtra("title", title);
        intent.putExtra("imageUrl", imageUrl);
        // aid and source are sent as Strings while position is an int and raw_x/raw_y are floats,
        // so the receiving activity must read each with the matching getter.
        intent.putExtra("aid", "" + aid);
        intent.putExtra("circle_id", circle_id);
        // rec_id is stored under the key "rec_uid", not "rec_id".
        intent.putExtra("rec_uid", rec_id);
        intent.putExtra("en_code", en_code);
        intent.putExtra("position", position);
        intent.putExtra("source", "" + type);
        intent.putExtra("isshowcountDownview", "1");
        intent.putExtra("raw_x", raw_x);
        intent.putExtra("raw_y", raw_y);


        ActivityUtils.switchTo(mContext, intent);
    }


    public synchronized void UrlJumpVideo(Activity mContext, String type,int position,
                                          int aid,
                                          String circle_id,
                                          String rec_id,
                                          String en_code, float raw_x, float raw_y) {

        final boolean netConnected = NetUtil.isNetConnected(mContext);

        if (!netConnected) {
            return;
        }
        // The video screen gets the same identifiers and coordinates but no url, title or image
        // extras.
        Intent intent = new Intent(mContext, VideoDetailActivity.class);
        intent.putExtra("aid", "" + aid);
        intent.putExtra("circle_id", circle_id);
        intent.putExtra("rec_uid", rec_id);
        intent.putExtra("en_code", en_code);
        intent.putExtra("position", position);
        intent.putExtra("source", "" + type);
        intent.putExtra("isshowcountDownview", "1");
        intent.putExtra("raw_x", raw_x);
        intent.putExtra("raw_y", raw_y);


        ActivityUtils.switchTo(mContext, intent);
    }



}
