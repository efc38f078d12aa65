/*
 * Callback contract through which a home-feed fragment's presenter returns finished requests:
 * article lists for several feeds with paging data, reading rewards, red packet detail, opening
 * and status, and chat room joining outcomes. Each method reports one completed request, and every
 * list callback carries isrefresh alongside the list.
 */
package com.belrara.tuitui.modules.home.view;

import com.belrara.tuitui.base.activity.BaseView;
import com.belrara.tuitui.bean.AdLocationInfo;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.TaskCard;
import com.belrara.tuitui.bean.TaskRedBag;

import java.util.List;

import org.json.JSONObject;

/**
 * Ftagment界面实现的接口
 *
 * */
public interface FragmentView extends BaseView {
    /**
     * Takes the same arguments as succGetReadRecList plus adPosition, an extra int sent along with
     * the ad location list.
     */
    void succGetRecList(List<ArticleInfo> list, boolean isrefresh, String force_total_up, String user_total_up, int again, String base_down_article_id, int is_direction, int next_page, List<AdLocationInfo> data, int adPosition);

    void succGetReadRecList(List<ArticleInfo> list, boolean isrefresh, String force_total_up, String user_total_up, int again, String base_down_article_id, int is_direction, int next_page, List<AdLocationInfo> data);

    void succGetHeadLineList(List<ArticleInfo> list, boolean isrefresh);

    void succReadReward(int req_id, int coin, TaskCard taskCard, TaskRedBag redpacket, String reward_type);

    void succgetRedBagDetail(JSONObject obj, boolean isAutomatic);

    void succopenRedpacket(String lucky, String redpacket_info, JSONObject obj, String regex_keyword);

    void succaddTuiTuiRedPacket(String tuituiredpacket, String id, String tui_open_url, String tui_ctx);

    void succgetredpacketStatus(int coin, String keyword, String id, String url);

    void succGetHotList(List<ArticleInfo> list, boolean isrefresh);

    void succGetFindList(List<ArticleInfo> list, boolean isrefresh);

    void hasingroup(String roomname);

    void groupfull(String roomname);

    void succAddChatRoom(String roomid, String roomname);
}
