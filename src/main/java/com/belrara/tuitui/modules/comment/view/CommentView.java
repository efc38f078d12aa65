/*
 * Callbacks a comment screen implements to receive the results that CommentPresenter relays; the
 * error and no-network methods it also calls come from BaseView.
 */
package com.belrara.tuitui.modules.comment.view;

import com.belrara.tuitui.base.activity.BaseView;
import com.belrara.tuitui.bean.CommentInfo;

import java.util.List;

import org.json.JSONObject;

public interface CommentView extends BaseView {

    void succGetDetailCircleList(List<CommentInfo> list);
    void succDelCircleComments(int position);
    void succGetShareChannel(JSONObject result);
    /**
     * CommentPresenter passes the article id, status, result text, channel id and like flag here,
     * in that order.
     */
    void succPushReCommend(String status, int type, String result,String channelid,boolean iszan);
    void succAddCircleComments(String id,String aid,  CommentInfo item,int position);
    void succGetArticleStatus(JSONObject result);
    void succGetArticleHandlerInfo(int ret,int isZan);
    void succGetVideoInfo(JSONObject jsonObject);
    void succDelComment(int cmt_id, int retId, int position);
    void succgetUserChannelNum(String channel,int num);
}
