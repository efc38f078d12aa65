/*
 * Forwards comment, share, recommend and article-status requests to a CommentModel created in the
 * constructor, always passing itself as the callback. The model answers through the
 * OnCommentFinishedListener methods. Each of those relays the result to the attached CommentView
 * only while mView is non-null, so answers that arrive with no view attached are dropped. Every
 * request method hands its arguments over in the same order, apart from the method-name spelling
 * in pushRecommend.
 */
package com.belrara.tuitui.modules.comment.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.bean.CommentInfo;
import com.belrara.tuitui.modules.comment.listener.OnCommentFinishedListener;
import com.belrara.tuitui.modules.comment.model.ICommentModel;
import com.belrara.tuitui.modules.comment.model.IModel.CommentModel;
import com.belrara.tuitui.modules.comment.view.CommentView;

import java.util.List;

import org.json.JSONObject;

public class CommentPresenter extends BasePresenter<CommentView> implements OnCommentFinishedListener {
    /**
     * One model per presenter, created in the constructor and shared by every request, so all
     * callbacks return to this same instance.
     */
    private ICommentModel commentModel;

    public CommentPresenter() {
        commentModel = new CommentModel();
    }

    /**
     * Passing this as the listener means the list arrives in succGetDetailcircleCmtList, or
     * failures in the error methods below.
     */
    public void getDetailcircleCmtList(String fid) {
        commentModel.getDetailcircleCmtList(fid, this);
    }

    /**
     * The model reports back through succAddCircleComments with the article id, channel id, the
     * new CommentInfo and a position.
     */
    public void addCircleComments(String aid, String circleId, String fid, String toUid, int type, int oneCmtId, int cmtType, String content, String toUserName) {
        commentModel.addCircleComments(aid, circleId, fid, toUid, type, oneCmtId, cmtType, content, toUserName, this);
    }

    /**
     * Success returns only the position through succDelCircleComments, so the view must map it
     * back to its own list.
     */
    public void delCircleComments(String aid, String fid, int oneCmtId, int cmtType) {
        commentModel.delCircleComments(aid, fid, oneCmtId, cmtType, this);
    }

    public void getShareChannel(int sendType, String articleId, String title, String summary) {
        commentModel.getShareChannel(sendType, articleId, title, summary, this);
    }

    public void getArticleStatus(String aid, String fid) {
        commentModel.getArticleStatus(aid, fid, this);
    }

    public void getArticleHandleInfo(String aid, String fid, String type) {
        commentModel.getArticleHandleInfo(aid, fid, type, this);
    }

    public void getVideoInfo(String fid) {
        commentModel.getVideoInfo(fid, this);
    }

    /**
     * The model method is spelled pushReCommend; its answer comes back through succPushReCommend
     * with the article id, status, result text, channel id and like flag.
     */
    public void pushRecommend(String channelId, String articleId, String mRecTitle, String mTitle, int mIsLike, String pic_url, String mUserName, boolean mIsZan, int position) {
        commentModel.pushReCommend(channelId, articleId, mRecTitle, mTitle, mIsLike, pic_url, mUserName, mIsZan, position, this);
    }

    public void shareStatistics(String channelId, String articleId, String shareType, int status, int position) {
        commentModel.shareStatistics(channelId, articleId, shareType, status, position, this);
    }

    public void getUserChannelNum() {
        commentModel.getUserChannelNum(this);
    }

    public void outLineRecord(String fid) {
        commentModel.outLineRecord(fid, this);
    }


    /**
     * mView is the view field inherited from BasePresenter; each relay checks it for null so a
     * late model callback cannot reach a view that is gone.
     */
    @Override
    public void errorDealWith(Exception e) {
        if (mView != null) {
            mView.errorDealWith(e);
        }
    }

    @Override
    public void errorDealCode(int e, String msg) {
        if (mView != null) {
            mView.errorDealCode(e, msg);
        }
    }

    /**
     * The listener's noNetDealWith maps to the view's dealNoNet, not to a method of the same name.
     */
    @Override
    public void noNetDealWith() {
        if (mView != null) {
            mView.dealNoNet();
        }
    }

    @Override
    public void succGetArticleStatus(JSONObject result) {
        if (mView != null) {
            mView.succGetArticleStatus(result);
        }
    }

    /**
     * The position argument is handed on unchanged as the view's second parameter.
     */
    @Override
    public void succGetArticleHandleInfo(int response, int position) {
        if (mView != null) {
            mView.succGetArticleHandlerInfo(response, position);
        }
    }

    @Override
    public void succGetVideoInfo(JSONObject jsonObject) {
        if (mView != null) {
            mView.succGetVideoInfo(jsonObject);
        }
    }

    @Override
    public void succPushReCommend(String articleId, int status, String result, String channelId, boolean isZan) {
        if (mView != null) {
            mView.succPushReCommend(articleId, status, result, channelId, isZan);
        }
    }

    @Override
    public void succAddCircleComments(String articleId, String channelId, CommentInfo commentInfo, int position) {
        if (mView != null) {
            mView.succAddCircleComments(articleId, channelId, commentInfo, position);
        }
    }

    @Override
    public void succGetShareChannel(JSONObject result) {
        if (mView != null) {
            mView.succGetShareChannel(result);
        }
    }

    @Override
    public void succGetDetailcircleCmtList(List<CommentInfo> list) {
        if (mView != null) {
            mView.succGetDetailCircleList(list);
        }
    }

    @Override
    public void succDelCircleComments(int position) {
        if (mView != null) {
            mView.succDelCircleComments(position);
        }
    }

    /**
     * Passes the channel count text and the user rank on to the view unchanged.
     */
    @Override
    public void succgetUserChannelNum(String channelNum, int userRank) {
        if (mView != null) {
            mView.succgetUserChannelNum(channelNum, userRank);
        }
    }
}
