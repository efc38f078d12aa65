/*
 * Binds each CommentInfo into an item_detail_comment row. It shows spacer views on the first and
 * last rows and renders the comment either as a plain line or as a reply that also names its
 * target. Row taps go to an ItemClick callback that the owner assigns. The adapter implements
 * CommentView so it fits the MVP base adapter, and its two error handlers pass errors to CodeUtil
 * using the adapter's context as an Activity.
 */
package com.belrara.tuitui.modules.comment.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPQuickAdapter;
import com.belrara.tuitui.bean.CommentInfo;
import com.belrara.tuitui.modules.comment.presenter.CommentPresenter;
import com.belrara.tuitui.modules.comment.view.CommentView;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class NewCommentListAdapter extends BaseMVPQuickAdapter<CommentView, CommentPresenter, CommentInfo> implements CommentView {
    /**
     * Passed to HomeUtil when the comment text is built; the error handlers use mContext instead.
     */
    private Activity activity;

    public NewCommentListAdapter(Activity activity) {
        super(R.layout.item_detail_comment);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentInfo item) {
        View space_bottom = helper.getView(R.id.space_bottom);
        View space_top = helper.getView(R.id.space_top);
        // Assumes data rows sit at adapter positions 1 through getData().size(), one past their
        // index. With three comments the rows are at 1, 2 and 3, so space_top shows on 1 and
        // space_bottom on 3; a single comment at 1 shows both.
        if (helper.getAdapterPosition()==getData().size()){
            space_bottom.setVisibility(View.VISIBLE);
        }else {
            space_bottom.setVisibility(View.GONE);
        }
        if (helper.getAdapterPosition()==1){
            space_top.setVisibility(View.VISIBLE);
        }else {
            space_top.setVisibility(View.GONE);
        }
        final TextView tv_leave_content = helper.getView(R.id.tv_leave_content);
        // Falls back to the plain form when no reply target is present; nickname A with contents
        // "hello" becomes "A: hello".
        if (StringUtils.isEmpty(item.getF_nickname()) || StringUtils.isNullOrEmpty(item.getF_uid()+"")) {
            tv_leave_content.setText(HomeUtil.getHomeUtil().reviewArticle4(activity, item.getNickname() + ": " + item.getContents(), item.getUid(), item.getContents(), 1));
        } else {
            // Builds nickname, "@回复#", the target nickname, "#", then the contents, so A replying
            // to B with "hi" gives "A@回复#B#hi". Both uids and the like count are also passed to
            // HomeUtil.
            tv_leave_content.setText(HomeUtil.getHomeUtil().reviewPeople4(activity,
                    item.getNickname()+"@回复#"+item.getF_nickname()+"#"+item.getContents(), item.getUid(),
                    item.getF_uid(), item.getContents(), item.getZan_times()));
        }
        final LinearLayout ll_parent = helper.getView(R.id.ll_parent);
        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts one to turn the adapter position back into a data index, matching the
                // offset used for the spacers. The position is read at tap time, not bind time.
                // itemClick must be assigned before any row is tapped.
                itemClick.click(helper.getAdapterPosition() - 1, item, ll_parent);
            }
        });
        tv_leave_content.setHighlightColor(Color.TRANSPARENT);//点击后的颜色为透明，否则会一直出现高亮
        // Lets clickable spans in the text built above respond to taps.
        tv_leave_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
    }
    @Override
    public void onError(int code) {

    }
    @Override
    public CommentPresenter initPresenter() {
        return null;
    }
    @Override
    public void errorDealWith(Exception e) {
        // mContext must be an Activity, or this cast throws ClassCastException; the same holds in
        // errorDealCode.
        CodeUtil.dealErrcode((Activity) mContext,e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
       CodeUtil.dealCode((Activity) mContext,code,msg);
    }
    @Override
    public void dealNoNet() {

    }
    @Override
    public void succGetDetailCircleList(List<CommentInfo> data) {

    }
    @Override
    public void succAddCircleComments(String id,String bindid,CommentInfo info,int f_level) {

    }
    @Override
    public void succDelCircleComments(int position) {

    }
    @Override
    public void succDelComment(int id,int position,int key) {

    }

    @Override
    public void succGetShareChannel(JSONObject jsonObject) {

    }

    @Override
    public void succGetArticleHandlerInfo(int id,int key) {

    }
    @Override
    public void succPushReCommend(String content,int categoery,String firstPageImage,String recomImages,boolean isVertical){

    }
    @Override
    public void succGetVideoInfo(JSONObject data) {
    }
    @Override
    public void succgetUserChannelNum(String jsondata,int position){

    }
    @Override
    public void succGetArticleStatus(JSONObject jsonObject) {

    }

    /**
     * Supplied by the owning screen through the public itemClick field; position is the zero-based
     * index into the adapter data.
     */
    public interface ItemClick {
        void click(int position, CommentInfo info, View view);
    }

    public ItemClick itemClick;

}
