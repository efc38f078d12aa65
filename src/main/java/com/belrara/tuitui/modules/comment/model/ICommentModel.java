/*
 * Declares the comment-module requests to the article and comment services. Each method returns
 * void and delivers its outcome through the OnCommentFinishedListener passed as the last argument.
 */
package com.belrara.tuitui.modules.comment.model;

import com.belrara.tuitui.modules.comment.listener.OnCommentFinishedListener;

public interface ICommentModel {

    void getArticleStatus(String aid,String relUid, OnCommentFinishedListener listener);
    void getVideoInfo(String aid, OnCommentFinishedListener listener);
    /**
     * In CommentModel only aid, relUid, circleId, source and channel go to the server;
     * isHasPosition, position, content and needShowShare are only handed back to
     * succPushReCommend.
     */
    void pushReCommend(String isHasPosition, String aid,String relUid,String circleId,int position,String source,String content,boolean needShowShare,int channel, OnCommentFinishedListener listener);

    void getShareChannel(int type,String aid,String circleId,String recUid, OnCommentFinishedListener listener);
    void addCircleComments(String aid, String contents,String circleId,String recUid,int type, int pid, int uid, String nickname, String pic, OnCommentFinishedListener listener);
    //分享统计
    void shareStatistics(String aid, String relUid,String circleId,int channel,int type, OnCommentFinishedListener listener);
    void getDetailcircleCmtList(String circleId,OnCommentFinishedListener listener);
    void getArticleHandleInfo(String aid, String relUid,String circleId,OnCommentFinishedListener listener);
    void delCircleComments(String circleId, String recUid,int commentId,int position, OnCommentFinishedListener listener);

    void getUserChannelNum(OnCommentFinishedListener listener);

    void outLineRecord(String url, OnCommentFinishedListener listener);
}
