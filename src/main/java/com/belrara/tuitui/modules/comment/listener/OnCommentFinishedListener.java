/*
 * Callbacks through which CommentModel returns results. Each succ* method receives values already
 * pulled from one request's response. Transport errors, nonzero server codes and missing network
 * arrive through errorDealWith, errorDealCode and noNetDealWith, which come from BaseListener.
 */
package com.belrara.tuitui.modules.comment.listener;

import com.belrara.tuitui.base.activity.BaseListener;
import com.belrara.tuitui.bean.CommentInfo;

import java.util.List;

import org.json.JSONObject;

public interface OnCommentFinishedListener extends BaseListener {
    void succGetArticleStatus(JSONObject jsonObject);

    void succPushReCommend(String isHasPosition,int position,String circleId,String content,boolean needShowShare);
    void succGetShareChannel(JSONObject jsonObject);

    void succAddCircleComments(String circleId,String content,CommentInfo commentInfo,int type);

    void succGetDetailcircleCmtList(List<CommentInfo> list);

    void succGetArticleHandleInfo(int is_share,int is_report);
    void succDelCircleComments(int position);
    void succgetUserChannelNum(String channel_content,int is_channel);

    //获取视频信息
    void succGetVideoInfo(JSONObject jsonObject);
}
