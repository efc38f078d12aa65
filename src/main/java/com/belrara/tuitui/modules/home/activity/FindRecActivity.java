/*
 * Shows a list of categories that the presenter loads once in init() and opens
 * RecommendFriendActivity for whichever category is tapped. The presenter returned by
 * initPresenter() calls back into the ReadView methods. succGetAllChannel fills the adapter or
 * shows the empty label. The three failure callbacks clear the http flag, and two of them hand the
 * error to CodeUtil. The remaining ReadView callbacks have empty bodies on this screen.
 */
package com.belrara.tuitui.modules.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.ChannelRecUserInfo;
import com.belrara.tuitui.bean.MessageInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;
import com.belrara.tuitui.modules.home.Adapter.FindRecAdapter;
import com.belrara.tuitui.modules.main.presenter.ReadFragmentPresent;
import com.belrara.tuitui.modules.main.view.ReadView;
import com.belrara.tuitui.util.CodeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class FindRecActivity extends NewBaseActivity<ReadView, ReadFragmentPresent> implements ReadView, View.OnClickListener {
    private Activity activity;
    private FindRecAdapter adapter;
    private RecyclerView recycler;

    /**
     * Set to true just before the category request in init(). Reset to false by errorDealWith,
     * errorDealCode and dealNoNet.
     */
    private boolean http = false;
    private TextView tv_empty;
    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("发现感兴趣的人");
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_findrec;
    }

    @Override
    protected void init() {
        super.init();
        activity = this;
        tv_empty = findViewById(R.id.tv_empty);
        recycler = findViewById(R.id.recycler_cate_list);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is attached to the RecyclerView before the request goes out, so
        // succGetAllChannel always has an adapter to fill.
        adapter = new FindRecAdapter();
        recycler.setAdapter(adapter);
        http = true;
        presenter.getFinRecList();
        // The click listener is registered after the request has started, but items only exist
        // once succGetAllChannel calls setNewData, so no click can arrive earlier.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, RecommendFriendActivity.class);
                // The cast holds because the only data this class ever gives the adapter is the
                // List<CateArticleInfo> passed to setNewData. A null item skips navigation
                // entirely.
                CateArticleInfo info = (CateArticleInfo) adapter.getData().get(position);
                if (info != null) {
                    intent.putExtra("type", "3");
                    // The id is turned into a String extra by concatenating it with "", so a
                    // cate_id of 12 is sent as "12".
                    intent.putExtra("category_id", info.getCate_id() + "");
                    intent.putExtra("cate_name", info.getCate_name());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public ReadFragmentPresent initPresenter() {
        return new ReadFragmentPresent(this);
    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void succGetAllChannel(List<CateArticleInfo> articleCateList) {
        // A null or empty list only shows the empty label. Whatever the adapter already holds is
        // left in place.
        if (articleCateList!=null&&articleCateList.size()>0){
            tv_empty.setVisibility(View.GONE);
            adapter.setNewData(articleCateList);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void succGetArticleCateList(List<CateArticleInfo> articleCateList, String choice_cate_ids) {

    }

    @Override
    public void succGetRecommendMoreList(List<ChannelRecUserInfo> recommendList, boolean isRecommend) {

    }

    @Override
    public void errorDealWith(Exception exception) {
        http = false;
        // The flag is cleared first, then CodeUtil decides how to present the exception using this
        // activity as context.
        CodeUtil.dealErrcode(activity, exception);
    }

    @Override
    public void errorDealCode(int errcode, String message) {
        http = false;
        CodeUtil.dealCode(activity, errcode, message);
    }

    @Override
    public void dealNoNet() {
        // With no network the flag is reset, but no message is shown from this callback.
        http = false;
    }

    @Override
    public void succCommitComment(ReplyMsgDetailInfo replyMsgDetailInfo) {

    }

    @Override
    public void succSearchArticleList(boolean isSuccess, List<ArticleInfo> articleInfos) {

    }

    @Override
    public void succAddCircleComments() {

    }

    @Override
    public void succGetcircleCommentTips(boolean isSuccess, List<MessageInfo> messageInfos) {

    }

    @Override
    public void succGetcmtReplyDetail(boolean isPraise, String praiseid, String data, String recArticleID, List<RecArticle> recArticles, List<ReplyMsgDetailInfo> replyMsgDetailInfos, String title, int liked_num) {

    }

    @Override
    public void succbeInterestedCommit(int code, String msg) {

    }

}
