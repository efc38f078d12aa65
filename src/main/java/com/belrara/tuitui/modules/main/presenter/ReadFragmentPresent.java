/*
 * Connects the reading view to its model. Each request method passes its arguments, plus this
 * presenter as listener, to one ReadModel, and the listener callbacks forward the results
 * unchanged to the view. The view reference is the only shared state: onDestroy clears it, after
 * which callbacks do nothing while requests still go out.
 */
package com.belrara.tuitui.modules.main.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.ChannelRecUserInfo;
import com.belrara.tuitui.bean.MessageInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;
import com.belrara.tuitui.modules.main.listener.OnReadFinsihedListener;
import com.belrara.tuitui.modules.main.model.IModel.ReadModel;
import com.belrara.tuitui.modules.main.model.IReadModel;
import com.belrara.tuitui.modules.main.view.ReadView;

import java.util.List;

import org.json.JSONArray;

/**
 * ReadView的presnter
 */

public class ReadFragmentPresent extends BasePresenter<ReadView> implements OnReadFinsihedListener {
    /**
     * View that receives results. It is assigned in the constructor and cleared in onDestroy, so
     * the null checks drop results that arrive after the screen is destroyed.
     */
    private ReadView mView;
    /**
     * Created with the presenter and reused for every request in this class.
     */
    private IReadModel mReadModel = new ReadModel();

    public ReadFragmentPresent(ReadView mView) {
        this.mView = mView;
    }

    /**
     * Clears the view after the base class cleanup, so the checks below drop any later results.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mView = null;
    }

    @Override
    public void errorDealWith(Exception e) {
        if (mView != null) {
            mView.errorDealWith(e);
        }
    }

    @Override
    public void errorDealCode(int code, String errorMessage) {
        if (mView != null) {
            mView.errorDealCode(code, errorMessage);
        }
    }

    @Override
    public void noNetDealWith() {
        if (mView != null) {
            mView.dealNoNet();
        }
    }

    /**
     * The category list and pinnedCards String arrive together and are forwarded in one call.
     */
    @Override
    public void succGetArticleCateList(List<CateArticleInfo> getCate, String pinnedCards) {
        if (mView != null) {
            mView.succGetArticleCateList(getCate, pinnedCards);
        }
    }

    /**
     * Eight arguments are passed through in order. Three neighbouring ids are Strings, so a
     * reordered signature would compile silently.
     */
    @Override
    public void succGetcmtReplyDetail(boolean isRefresh, String articleId, String replyId, String pinCommentId, List<RecArticle> list, List<ReplyMsgDetailInfo> replyList, String undealNewsCount, int totalCount) {
        if (mView != null) {
            mView.succGetcmtReplyDetail(isRefresh, articleId, replyId, pinCommentId, list, replyList, undealNewsCount, totalCount);
        }
    }

    @Override
    public void succCommitComment(ReplyMsgDetailInfo replyMsgDetailInfo) {
        if (mView != null) {
            mView.succCommitComment(replyMsgDetailInfo);
        }
    }

    @Override
    public void succSearchArticleList(boolean isRefresh, List<ArticleInfo> list) {
        if (mView != null) {
            mView.succSearchArticleList(isRefresh, list);
        }
    }

    @Override
    public void succGetAllChannel(List<CateArticleInfo> list) {
        if (mView != null) {
            mView.succGetAllChannel(list);
        }
    }

    /**
     * Unlike the other paging callbacks here, the list comes before isRefresh; the view method
     * uses the same order.
     */
    @Override
    public void succGetRecommendMoreList(List<ChannelRecUserInfo> list, boolean isRefresh) {
        if (mView != null) {
            mView.succGetRecommendMoreList(list, isRefresh);
        }
    }

    @Override
    public void succbeInterestedCommit(int code, String message) {
        if (mView != null) {
            mView.succbeInterestedCommit(code, message);
        }
    }

    @Override
    public void succGetcircleCommentTips(boolean isRefresh, List<MessageInfo> list) {
        if (mView != null) {
            mView.succGetcircleCommentTips(isRefresh, list);
        }
    }

    @Override
    public void succAddCircleComments() {
        if (mView != null) {
            mView.succAddCircleComments();
        }
    }

    /**
     * id is passed to the model without being checked.
     */
    public void getArticleCateList(String id) {
        mReadModel.getArticleCateList(id, this);
    }

    /**
     * The argument order is articleId, pinCommentId, replyId, while the detail callback reports
     * articleId, replyId, pinCommentId, so take care when matching the two.
     */
    public void getCmtReplyDetail(String articleId, String pinCommentId, String replyId, boolean isAdd) {
        mReadModel.getCmtReplyDetail(articleId, pinCommentId, replyId, isAdd, this);
    }

    /**
     * All eight values, including isAnonymous, page, str and status, go to the model unchanged and
     * in the same order.
     */
    public void commitComment(String articleId, String pinCommentId, String parentCommentId, String content, int isAnonymous, int page, String str, String status) {
        mReadModel.commitComment(articleId, pinCommentId, parentCommentId, content, isAnonymous, page, str, status, this);
    }

    public void searchArticleList(boolean isRefresh, String content) {
        mReadModel.searchArticleList(isRefresh, content, this);
    }

    /**
     * The public name differs from the model method it calls (getChannelRecUserList); userId, id
     * and isAdd are forwarded as given.
     */
    public void getRecommendFriendList(String userId, String id, boolean isAdd) {
        mReadModel.getChannelRecUserList(userId, id, isAdd, this);
    }

    /**
     * Calls the model's getAllChannel despite the different name.
     */
    public void getFinRecList() {
        mReadModel.getAllChannel(this);
    }

    /**
     * The JSONArray reference and the paging values are handed over directly; nothing here
     * validates total against the array length.
     */
    public void beInterestedCommit(String mUserId, JSONArray object, int total, String page) {
        mReadModel.beInterestedCommit(mUserId, object, total, page, this);
    }

    public void getcircleCommentTips(boolean isRefresh) {
        mReadModel.getcircleCommentTips(isRefresh, this);
    }

    /**
     * The MessageInfo parameter is named number but is the whole object, and it is passed to the
     * model together with the four other values.
     */
    public void addCircleComments(MessageInfo number, String articleId, int status, int total, int code) {
        mReadModel.addCircleComments(number, articleId, status, total, code, this);
    }
}
