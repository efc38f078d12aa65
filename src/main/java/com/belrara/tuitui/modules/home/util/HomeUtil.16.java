package com.belrara.tuitui.modules.home.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.modules.article.activity.GSYDragVideoActivity;
import com.toolutil.LogUtil;
import com.toolutil.StringUtils;

/**
 * Builds launch intents for the draggable video player from a list item view.
 */
public class HomeUtil {

    /**
     * 启动播放器页面
     */
    public void startPreviewActivity(int from, Activity activity, View view, ArticleInfo articleInfo, boolean flag, int db_type,
                                     float raw_x, float raw_y, int position) {
        LogUtil.e("@@@@@@@@@开始跳转");
        int[] location = new int[2];
        // Screen coordinates (x in [0], y in [1]) and the view size let the player open from the
        // tapped view's exact bounds. They are read before the URL check, so they are discarded
        // when no video exists.
        view.getLocationOnScreen(location);
        // Without a stream URL nothing is launched and the call does nothing.
        if (StringUtils.isNullOrEmpty(articleInfo.getVideo_m3u8_url())) {
            return;
        }
        // The rotation is always sent as 0.
        int rotate_angle = 0;
        Intent intent = new Intent(activity, GSYDragVideoActivity.class);
        intent.putExtra("left", location[0]);
        intent.putExtra("top", location[1]);
        intent.putExtra("height", view.getHeight());
        intent.putExtra("width", view.getWidth());
        intent.putExtra("path", articleInfo.getVideo_m3u8_url());
        intent.putExtra("video_img_show_url", articleInfo.getVideo_img_show_url());
        intent.putExtra("mediaWidth", articleInfo.getVideo_info().getW());
        intent.putExtra("mediaHeight", articleInfo.getVideo_info().getH());
        intent.putExtra("rotateAngle", rotate_angle);
        intent.putExtra("circle_id", articleInfo.getCircle_id());
        intent.putExtra("en_code", articleInfo.getEn_code());
        intent.putExtra("from", from);
        intent.putExtra("article_type", articleInfo.getType());
        intent.putExtra("db_type", db_type);
        intent.putExtra("raw_x", raw_x);
        intent.putExtra("raw_y", raw_y);
        intent.putExtra("position", position);
        // The extra is added only when flag is false, so the player must treat its absence as the
        // flag being true.
        if (!flag) {
            intent.putExtra("nomoney", "1");
        }
        activity.startActivity(intent);
    }

    public void startPreviewActivityWithEgg(int from, Activity activity, View view, ArticleInfo articleInfo,
                                            int db_type, float raw_x, float raw_y, int position) {
        LogUtil.e("@@@@@@@@@开始跳转");
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (StringUtils.isNullOrEmpty(articleInfo.getEgg_list().getEgg_video_m3u8_url())) {
            return;
        }
        int rotate_angle = 0;
        Intent intent = new Intent(activity, GSYDragVideoActivity.class);
        intent.putExtra("left", location[0]);
        intent.putExtra("top", location[1]);
        intent.putExtra("height", view.getHeight());
        intent.putExtra("width", view.getWidth());
        intent.putExtra("path", articleInfo.getEgg_list().getEgg_video_m3u8_url());
        intent.putExtra("video_img_show_url", articleInfo.getEgg_list().getEgg_video_img_show_url());
        intent.putExtra("mediaWidth", articleInfo.getEgg_list().getEgg_video_info().getW());
        intent.putExtra("mediaHeight", articleInfo.getEgg_list().getEgg_video_info().getH());
        intent.putExtra("rotateAngle", rotate_angle);
        intent.putExtra("circle_id", articleInfo.getCircle_id());
        intent.putExtra("en_code", articleInfo.getEn_code());
        intent.putExtra("from", from);
        intent.putExtra("article_type", articleInfo.getType());
        // Path, cover and size come from the egg list here, and this marker tells the player that
        // it is showing the egg video.
        intent.putExtra("is_egg", 1);
        intent.putExtra("db_type", db_type);
        intent.putExtra("raw_x", raw_x);
        intent.putExtra("raw_y", raw_y);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    /**
     * This variant sends no circle, code, source, type or db_type extras.
     */
    public void startPreviewActivityWithManagerInfo(Activity activity, View view, ManagerInfo articleInfo
            , float raw_x, float raw_y, int position) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (StringUtils.isNullOrEmpty(articleInfo.getVideo_m3u8_url())) {
            return;
        }
        int rotate_angle = 0;
        Intent intent = new Intent(activity, GSYDragVideoActivity.class);
        intent.putExtra("left", location[0]);
        intent.putExtra("top", location[1]);
        intent.putExtra("height", view.getHeight());
        intent.putExtra("width", view.getWidth());
        intent.putExtra("path", articleInfo.getVideo_m3u8_url());
        intent.putExtra("video_img_show_url", articleInfo.getVideo_img_show_url());
        intent.putExtra("mediaWidth", articleInfo.getVideo_info().getW());
        intent.putExtra("mediaHeight", articleInfo.getVideo_info().getH());
        intent.putExtra("rotateAngle", rotate_angle);
        intent.putExtra("raw_x", raw_x);
        intent.putExtra("raw_y", raw_y);
        intent.putExtra("position", position);
        activity.startActivity(intent);
        // Zeroing both animations suppresses the default window transition, so only the player's
        // own expand-from-view effect shows. It must come right after startActivity to apply to
        // this launch.
        activity.overridePendingTransition(0, 0);
    }
}
