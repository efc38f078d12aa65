/*
 * Shows each CateArticleInfo as an item_findrec row containing only its category name. The adapter
 * is also the ReadView for a ReadFragmentPresent built with this adapter, but every ReadView
 * callback is empty, so the presenter cannot change what the list shows.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPQuickAdapter;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.ChannelRecUserInfo;
import com.belrara.tuitui.bean.MessageInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;
import com.belrara.tuitui.modules.main.presenter.ReadFragmentPresent;
import com.belrara.tuitui.modules.main.view.ReadView;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FindRecAdapter extends BaseMVPQuickAdapter<ReadView, ReadFragmentPresent, CateArticleInfo> implements ReadView {

    public FindRecAdapter() {
        super(R.layout.item_findrec);
    }

    @Override
    public ReadFragmentPresent initPresenter() {
        // The presenter receives this adapter as its view, so anything it reports lands in the
        // empty methods below.
        return new ReadFragmentPresent(this);
    }

    /**
     * Only cate_name is bound; every other field of the item is ignored by the row.
     */
    @Override
    protected void convert(BaseViewHolder helper, CateArticleInfo item) {
        TextView detailcate_title = (TextView) helper.getView(R.id.cate_name);
        detailcate_title.setText(item.getCate_name());
    }

    /**
     * No-network and error callbacks are no-ops, so failures produce no feedback from this
     * adapter.
     */
    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void errorDealWith(Exception e) {

    }

    @Override
    public void errorDealCode(int code, String msg) {

    }

    /**
     * Category list results are discarded here; the rows show only what the base adapter already
     * holds as data.
     */
    @Override
    public void succGetArticleCateList(List<CateArticleInfo> result, String num) {

    }

    @Override
    public void succCommitComment(ReplyMsgDetailInfo item) {

    }

    @Override
    public void succAddCircleComments() {

    }

    @Override
    public void succGetcircleCommentTips(boolean isfirst, List<MessageInfo> list) {

    }

    @Override
    public void succGetRecommendMoreList(List<ChannelRecUserInfo> result, boolean tag) {

    }

    @Override
    public void succbeInterestedCommit(int target, String msg) {

    }

    @Override
    public void succGetAllChannel(List<CateArticleInfo> result) {

    }

    @Override
    public void succSearchArticleList(boolean tag, List<ArticleInfo> result) {

    }

    @Override
    public void succGetcmtReplyDetail(boolean tag, String uid, String aid, String icon, List<RecArticle> result, List<ReplyMsgDetailInfo> result2, String emic, int type) {

    }
}
