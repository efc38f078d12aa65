/*
 * Callback contract for home-screen requests. It delivers article lists for the recommended, hot,
 * find and headline feeds, red-packet and reward results, version data, and the outcome of joining
 * a chat room. It extends BaseListener, and each method carries the parsed values of one response.
 */
package com.belrara.tuitui.modules.home.listener;

import com.belrara.tuitui.base.activity.BaseListener;
import com.belrara.tuitui.bean.AdLocationInfo;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.TaskCard;
import com.belrara.tuitui.bean.TaskRedBag;

import java.util.List;

import org.json.JSONObject;

public interface OnHomeFinishedListenter extends BaseListener {

    /**
     * Takes the same parameters as succGetRecList, except that succGetRecList adds a trailing int
     * index.
     */
    void succGetReadRecList(List<ArticleInfo> articleInfos, boolean isFresh, String redbagStatus, String red_num, int isPop, String userCoinSum, int type, int cardStatus, List<AdLocationInfo> adlocationList);

    void succGetHotList(List<ArticleInfo> articleInfos, boolean isFresh);

    void succGetRecList(List<ArticleInfo> articleInfos, boolean isFresh, String redbagStatus, String red_num, int isPop, String userCoinSum, int type, int cardStatus, List<AdLocationInfo> adlocationList, int index);

    void succGetFindList(List<ArticleInfo> articleInfos, boolean isFresh);

    void succGetHeadLineList(List<ArticleInfo> articleInfos, boolean isFresh);

    void succopenRedpacket(String num, String id, JSONObject obj, String sign);

    void succgetredpacketStatus(int cardStatus, String remain_time, String remain_hours, String sum);

    void succgetRedBagDetail(JSONObject data, boolean sign);

    void succReadReward(int sign, int coinNum, TaskCard taskCardBean, TaskRedBag taskRedBagBean, String amount);

    void succGetVersion(JSONObject data);

    void succaddTuiTuiRedPacket(String code, String time, String gift_num, String remarks);

    /**
     * Joining a chat room can end in this call or in one of the two message-only calls below.
     */
    void succAddChatRoom(String code, String msg);

    void groupfull(String msg);

    void hasingroup(String msg);
}
