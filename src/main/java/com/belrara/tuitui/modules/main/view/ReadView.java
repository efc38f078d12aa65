/*
 * Declares the results a reading screen receives for comments, recommendations, article categories
 * and search. Paged results carry a refresh flag next to their bean lists.
 */
package com.belrara.tuitui.modules.main.view;

import com.belrara.tuitui.base.activity.BaseView;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.ChannelRecUserInfo;
import com.belrara.tuitui.bean.MessageInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;

import java.util.List;

public interface ReadView extends BaseView {

    void succbeInterestedCommit(int type, String mes);

    void succCommitComment(ReplyMsgDetailInfo info);

    void succAddCircleComments();

    void succGetcircleCommentTips(boolean mRefresh, List<MessageInfo> infos);


    /**
     * Eight arguments come in one call: the comment id and type, two tip texts, the recommended
     * articles, the reply list and a status int, so the screen can draw the whole reply page at
     * once.
     */
    void succGetcmtReplyDetail(boolean refresh,String cmt_id, String cmt_type,
                               String no_data_tips_text,
                               List<RecArticle> recList,
                               List<ReplyMsgDetailInfo> replyLists,
                               String bottom_tips_text,
                               int status);

    void succGetRecommendMoreList(List<ChannelRecUserInfo> infos, boolean is_refresh);

    /**
     * The category list arrives with a cookie string, so the implementer receives both in the same
     * call.
     */
    void succGetArticleCateList(List<CateArticleInfo> infos, String cookie);

    void succGetAllChannel(List<CateArticleInfo> allList);
    //搜索
    void succSearchArticleList(boolean isRefresh, List<ArticleInfo> infos);

}
