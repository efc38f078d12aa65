/*
 * Requests for reading screens, each taking an OnReadFinsihedListener last: channels, categories,
 * recommended users, search, comment tips, interest commits, reply detail and comment posting.
 */
package com.belrara.tuitui.modules.main.model;

import com.belrara.tuitui.bean.MessageInfo;
import com.belrara.tuitui.modules.main.listener.OnReadFinsihedListener;

import org.json.JSONArray;

public interface IReadModel{
    void getAllChannel(OnReadFinsihedListener onReadFinsihedListener);

    void getArticleCateList(String cate_id, OnReadFinsihedListener onReadFinsihedListener);

    void getChannelRecUserList(String cate_id, String gender, boolean isload, OnReadFinsihedListener onReadFinsihedListener);

    void searchArticleList(boolean isload, String search_word, OnReadFinsihedListener onReadFinsihedListener);

    void getcircleCommentTips(boolean isload, OnReadFinsihedListener onReadFinsihedListener);

    /**
     * cateid is sent as a String and cateids as a JSONArray, with two version values, one an int
     * and one a String; succbeInterestedCommit declares a status and msg.
     */
    void beInterestedCommit(String cateid, JSONArray cateids, int version, String versionnum, OnReadFinsihedListener onReadFinsihedListener);

    void getCmtReplyDetail(String circle_id, String circle_userid, String msg_id, boolean isload, OnReadFinsihedListener onReadFinsihedListener);

    /**
     * Takes eight values before the listener, all strings except version and resid;
     * succCommitComment declares the new reply as a ReplyMsgDetailInfo.
     */
    void commitComment(String dataid, String recmemid, String parentId, String words, int version, int resid, String msg_id, String item_md5, OnReadFinsihedListener onReadFinsihedListener);

    /**
     * Takes a MessageInfo bean plus int is_layered, dyn_id and stamps_floor_num;
     * succAddCircleComments declares no data.
     */
    void addCircleComments(MessageInfo info, String circle_id, int is_layered, int dyn_id, int stamps_floor_num, OnReadFinsihedListener onReadFinsihedListener);
}
