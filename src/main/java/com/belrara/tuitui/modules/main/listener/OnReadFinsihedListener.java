/*
 * Callbacks for reading screens: channel and category lists, article search, comment tips, comment
 * reply detail and recommended users. The paged lists come with an isload flag, the same parameter
 * name that the IReadModel request methods take.
 */
package com.belrara.tuitui.modules.main.listener;

import com.belrara.tuitui.base.activity.BaseListener;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.ChannelRecUserInfo;
import com.belrara.tuitui.bean.MessageInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;

import java.util.List;

public interface OnReadFinsihedListener extends BaseListener{
    void succGetAllChannel(List<CateArticleInfo> cateList);

    void succbeInterestedCommit(int status, String msg);

    /**
     * Returns the created reply as a ReplyMsgDetailInfo, while succAddCircleComments carries no
     * data.
     */
    void succCommitComment(ReplyMsgDetailInfo info);

    void succAddCircleComments();

    void succSearchArticleList(boolean isload, List<ArticleInfo> articleList);

    /**
     * Bundles the content and title, the share URL, a hot article list, the reply list, rate_value
     * and reward_amount into one call.
     */
    void succGetcmtReplyDetail(boolean isload, String content, String title,
                               String share_url, List<RecArticle> hotaricleList,
                               List<ReplyMsgDetailInfo> infoList,
                               String rate_value, int reward_amount);

    void succGetcircleCommentTips(boolean isload, List<MessageInfo> messageList);

    void succGetArticleCateList(List<CateArticleInfo> cateList, String content);

    void succGetRecommendMoreList(List<ChannelRecUserInfo>infolist,boolean isload);
}
