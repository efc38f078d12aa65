/*
 * Declares the data requests behind the home and find pages: version, the headline, recommended,
 * star, hot and read-recommendation article lists, keyword search, read rewards, red packets, chat
 * room joining and ad click counts. Each method returns void and reports through the
 * OnHomeFinishedListenter passed last. FragmentPresenter holds a HomeModel as this type and passes
 * itself as that listener, and its success callbacks for the list fetches also carry an isReTry
 * flag.
 */
package com.belrara.tuitui.modules.home.model;

import com.belrara.tuitui.modules.home.listener.OnHomeFinishedListenter;

public interface IHomeModel {
    void getVersion(OnHomeFinishedListenter onHomeFinishedListenter);
    //获取推推头条
    void getHeadLineList(boolean isReTry, OnHomeFinishedListenter onHomeFinishedListenter);
    //获取推荐文章列表
    void getRecList(boolean isReTry, OnHomeFinishedListenter onHomeFinishedListenter);
    //获取明星推荐文章列表
    void getStarRecList( final boolean isReTry, OnHomeFinishedListenter onHomeFinishedListenter);

    //获取热搜
    void getHotList(final boolean isReTry,OnHomeFinishedListenter onHomeFinishedListenter);
    //获取阅读推荐
    void getReadRecList(final boolean isReTry, final String article_id, final String source_from, OnHomeFinishedListenter onHomeFinishedListenter);
    /*以下为发现页面*/
    //通过关键词获取文章数据
    void getFindList(int page,boolean isReTry, String keyword, OnHomeFinishedListenter onHomeFinishedListenter);
    //获取发现页面阅读推荐列表
    void getStarReadRecList(final boolean isReTry, final String article_id, final String source_from, OnHomeFinishedListenter onHomeFinishedListenter);

    /**
     * The reward result is relayed by FragmentPresenter.succReadReward, which also carries the
     * article id and an articleStatus value.
     */
    void readReward(int articleId, String articleUserId, int tag_id, int articleStatus, OnHomeFinishedListenter onHomeFinishedListenter);

    void getRedBagDetail(final boolean isReTry, OnHomeFinishedListenter onHomeFinishedListenter);
   //添加推推红包
    void addTuiTuiRedPacket(String cover_image_id, int type,OnHomeFinishedListenter onHomeFinishedListenter);
    //获取红包状态
    void getRedpacketStatus(String article_id, String article_user, OnHomeFinishedListenter onHomeFinishedListenter);
    //领取红包
    void openRedpacket(String article_id, String redpacket_id, String token, OnHomeFinishedListenter onHomeFinishedListenter);
    //红包通知状态
    void redBagNoticeStatus(int isClick, int postion, OnHomeFinishedListenter onHomeFinishedListenter);

    /**
     * FragmentPresenter implements three listener methods for the chat room: succAddChatRoom,
     * hasingroup and groupfull.
     */
    void joinChatRoom(String token, int user_id, int group_id,OnHomeFinishedListenter onHomeFinishedListenter);

    void advClickStatistics(int id, int position, OnHomeFinishedListenter onHomeFinishedListenter);
}
