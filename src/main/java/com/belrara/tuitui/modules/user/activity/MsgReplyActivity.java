/*
 * Shows one comment message with its reply list, and lets the user reply, praise, report or
 * delete. init reads aid and com_id from the intent and calls presenter.getMsgDetail. The
 * presenter answers through the CommentView callbacks: succGetDetail fills the list and calls
 * setCurrentData to bind the header. Praise state is kept in a persisted "zan_comms" map keyed
 * "aid_oid"; setCurrentData reads it, and the praise callbacks update it. Reply text comes back
 * from the comment dialog through the SpUtils key "comments" before makeComments sends it.
 */
package com.belrara.tuitui.modules.user.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CommentInfo;
import com.belrara.tuitui.bean.MsgDetailInfo;
import com.belrara.tuitui.bean.ReplyCommentInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.comment.activity.WebDetailActivity;
import com.belrara.tuitui.modules.comment.presenter.CommentPresenter;
import com.belrara.tuitui.modules.comment.view.CommentView;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.modules.user.Adapter.MsgReplyAdapter;
import com.belrara.tuitui.popupdialog.DialogType;
import com.belrara.tuitui.popupdialog.PopUpDialog;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogShowCommentHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.ShineButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.GlideUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The activity is its own presenter view and click listener, so every presenter result lands in
 * the overrides below, and the inherited presenter field is used from both init and the listeners.
 */
public class MsgReplyActivity extends BaseActivity<CommentView, CommentPresenter> implements View.OnClickListener, CommentView {
    private ImageView img_back;
    private TextView top_text;
    private MsgReplyAdapter msgReplyAdapter;
    private RecyclerView recycler_comment;
    private Activity activity;
    private View headView;
    private CircleImageView userhead;
    private TextView tv_name;
    private TextView tv_content;
    private ImageView img_article;
    private TextView tv_article_title;
    private LinearLayout ll_article;
    private TextView tv_leave_time;
    private TextView tv_comment_count;
    private TextView tv_comment;
    /**
     * Both ids start empty but are replaced in init by intent extras, which are null when the
     * extra is absent.
     */
    private String com_id="";
    private String aid="";
    private String isred="0";
    private TextView tv_report;
    private TextView tv_delete;
    /**
     * Set only in succGetDetail, so the reply button in onClick does nothing until the detail has
     * loaded.
     */
    private MsgDetailInfo detailInfo;
    private ShineButton shine_button;
    private TextView tv_praise_count;
    /**
     * Empty-state view from getView, built once and re-attached as a footer each time the reply
     * list becomes empty.
     */
    private View footerView;
    private LinearLayout ll_shinebtn;
    /**
     * Loading overlay, shown in init and hidden by succGetDetail, errorDealWith, errorDealCode and
     * dealNoNet; onError leaves it as it is.
     */
    private LinearLayout viewloader_load;
    private ImageView gif_iv;

    @Override
    protected void setView() {
        super.setView();
        setContentView(R.layout.activity_msg_reply);
    }

    @Override
    protected void init() {
        super.init();
        activity=this;
        img_back =  findViewById(R.id.back);
        top_text =  findViewById(R.id.top_text);
        img_back.setOnClickListener(this);
        top_text.setText("消息");
        viewloader_load=findViewById(R.id.viewloaderload);
        gif_iv=findViewById(R.id.gif_iv);
        // The loading animation is cached on disk as a decoded resource, and the overlay stays
        // visible until one of the callbacks above hides it.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(activity).load(R.drawable.loading).apply(requestOptions).into(gif_iv);
        viewloader_load.setVisibility(View.VISIBLE);
        aid = getIntent().getStringExtra("aid");
        com_id = getIntent().getStringExtra("com_id");

        // The header is inflated with no parent because the adapter adds it at 125; footerView is
        // made now so that every later empty state reuses one instance.
        headView = View.inflate(activity, R.layout.msg_reply_headview, null);
        footerView = getView();
        userhead =  headView.findViewById(R.id.userhead);
        tv_name =  headView.findViewById(R.id.tv_name);
        tv_content =  headView.findViewById(R.id.tv_leave_content);
        img_article =  headView.findViewById(R.id.img_article);
        tv_article_title =  headView.findViewById(R.id.tv_article);
        ll_article =  headView.findViewById(R.id.rl_article);
        tv_leave_time =  headView.findViewById(R.id.tv_leave_time);
        tv_report =  headView.findViewById(R.id.tv_report);
        tv_delete = headView.findViewById(R.id.tv_delete);
        shine_button = headView.findViewById(R.id.shine_button);
        ll_shinebtn = headView.findViewById(R.id.ll_shinebtn);
        tv_praise_count = headView.findViewById(R.id.tv_praise_count);
        recycler_comment =  findViewById(R.id.recycler_comment);
        recycler_comment.setLayoutManager(new LinearLayoutManager(this));
        // Row deletions from the adapter always pass type 1, so succDelComment removes that row
        // instead of closing the screen.
        msgReplyAdapter = new MsgReplyAdapter(activity, new MsgReplyAdapter.OnDelClick() {
            @Override
            public void DelComm(int aid, int oid, int index) {
                presenter.delComment(aid, oid, index, 1);
            }
        });
        msgReplyAdapter.setAid(aid);
        recycler_comment.setAdapter(msgReplyAdapter);
        msgReplyAdapter.addHeaderView(headView);
        // The result arrives in succGetDetail, which sets detailInfo and binds the header.
        presenter.getMsgDetail(aid, com_id);
        tv_comment=findViewById(R.id.tv_comment);
        tv_comment_count=findViewById(R.id.tv_comment_count);
        tv_comment.setOnClickListener(this);
        tv_comment_count.setOnClickListener(this);
        msgReplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MsgDetailInfo msgDetailInfo =msgReplyAdapter.getData().get(position);
                if (msgDetailInfo==null){
                    return;
                }
                // The fifth argument joins aid and the row id as strings, so aid "12" and id 5
                // give "125".
                DialogShowCommentHelper.showComments(getSupportFragmentManager(),activity,true,msgDetailInfo.getNickname(), aid + msgDetailInfo.getId(), new DialogListener() {
                    @Override
                    public void handleMessage() {
                        // The dialog hands its text back through this shared preference key, not
                        // as a parameter, so it is read here and cleared at once, so the next
                        // dialog cannot resend the same text.
                        String StringComment = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                        if (StringUtils.isEmpty(StringComment)) {
                            ToastUtils.show("留言不能为空");
                            return;
                        } else {
                            //最终评论内容
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                            // A reply to a list row quotes that row's nickname and contents and is
                            // sent with type "3"; the new row comes back through
                            // succMakeMsgComment.
                            presenter.makeComments(aid,msgDetailInfo.getId()+"",msgDetailInfo.getNickname(),StringComment,msgDetailInfo.getContents(),"3");
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only back and tv_comment are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_comment:
                if (detailInfo==null){
                    return;
                }
                DialogShowCommentHelper.showComments(getSupportFragmentManager(),activity,true,detailInfo.getNickname(), aid, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        String StringComment = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                        if (StringUtils.isEmpty(StringComment)) {
                            ToastUtils.show("留言不能为空");
                            return;
                        } else {
                            //最终评论内容
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                            // The test uses the detail's f_ fields, but both branches reply to
                            // detailInfo's own id. Without f_ content or nickname the quoted
                            // nickname and content are sent empty.
                            if (StringUtils.isNullOrEmpty(detailInfo.getF_contents())
                                    ||StringUtils.isNullOrEmpty(detailInfo.getF_nickname())){
                                presenter.makeComments(aid,detailInfo.getId()+"","",StringComment,"","3");

                            }else {
                                presenter.makeComments(aid,detailInfo.getId()+"",detailInfo.getNickname(),StringComment,detailInfo.getContents(),"3");
                            }

                        }
                    }
                });
                break;
        }
    }

    @Override
    public CommentPresenter initPresenter() {
        return new CommentPresenter();
    }

    /**
     * Error codes that arrive here are ignored, and the loading overlay is not hidden.
     */
    @Override
    public void onError(int errcode) {

    }

    @Override
    public void errorDealWith(Exception exception) {
        viewloader_load.setVisibility(View.GONE);
        CodeUtil.dealErrcode(this,exception);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        viewloader_load.setVisibility(View.GONE);
        CodeUtil.dealCode(this,code,msg);
    }

    /**
     * Returns true when less than 1000 ms have passed since the last accepted click, and only
     * accepted clicks move the timestamp. For clicks at 0, 600 and 1200 ms, 600 is rejected (600 <
     * 1000) and 1200 is accepted (1200 - 0). It is synchronized on the activity.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {//1000毫秒
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Starts at 0, so the first click is always accepted, since the current time is far past 1000
     * ms.
     */
    private long lastClickTime;
    @Override
    public void successMakeComment(ReplyCommentInfo replyCommentInfo) {

    }

    @Override
    public void dealNoNet() {
        viewloader_load.setVisibility(View.GONE);
    }

    @Override
    public void successGetCommentsList(List<ReplyCommentInfo> replyCommentInfos, boolean isHasMore, int page) {

    }

    @Override
    public void successGetDetailCommentsList(int maxid, List<CommentInfo> commentInfos, boolean isHasMore) {
    }

    /**
     * Runs after the presenter confirms a praise, so the button is checked only on success, not on
     * tap.
     */
    @Override
    public void successpraise(String aid, String oid) {
        shine_button.showAnim();
        shine_button.setChecked(true);
        if (tv_praise_count!=null) {
            // The count is parsed from the displayed text and raised by one; empty text is left
            // untouched.
            if (!StringUtils.isNullOrEmpty(tv_praise_count.getText().toString())){
                int currentCount = Integer.valueOf(tv_praise_count.getText().toString());
                currentCount++;
                if (currentCount>0){
                    tv_praise_count.setText(currentCount+ "");
                }else {
                    tv_praise_count.setText( "0");
                }
            }
        }
        // Once the count is updated, the praise is persisted. Keys take the form aid "12" with oid
        // "40" giving "12_40", with an empty value, and a new map is created when none is stored.
        tv_praise_count.setTextColor(getResources().getColor(R.color.nav_bg_color));
        FixedSizeLinkedHashMap zan_comms = SpUtils.getMap(activity, "zan_comms");
        if (zan_comms != null) {
            zan_comms.put(aid + "_" + oid, "");
        } else {
            zan_comms = new FixedSizeLinkedHashMap();
            zan_comms.put(aid + "_" + oid, "");
        }
        // The map is written back so setCurrentData can restore the checked state the next time
        // the screen opens.
        SpUtils.putMap(activity, "zan_comms", zan_comms);
    }

    @Override
    public void succPushReCommend(String id, int type) {

    }

    @Override
    public void succCanaleReCommend(String id, int type) {

    }

    @Override
    public void succcanclezan(String aid, String oid) {
        // Unchecking has no animation, unlike successpraise.
        shine_button.setChecked(false);
        if (tv_praise_count!=null) {
            if (!StringUtils.isNullOrEmpty(tv_praise_count.getText().toString())){
                int currentCount = Integer.valueOf(tv_praise_count.getText().toString());
                // The decrement is clamped at zero for display: "1" becomes 0 and "0" becomes -1,
                // and both show "0".
                currentCount--;
                if (currentCount>0){
                    tv_praise_count.setText(currentCount+ "");
                }else {
                    tv_praise_count.setText( "0");
                }
            }
        }
        tv_praise_count.setTextColor(getResources().getColor(R.color.color_babbcc));
        FixedSizeLinkedHashMap zan_comms = SpUtils.getMap(activity, "zan_comms");
        // The key is removed only when present, and the map is written back either way.
        if (zan_comms != null && zan_comms.containsKey(aid + "_" + oid)) {
            zan_comms.remove(aid + "_" + oid);
        }
        SpUtils.putMap(activity, "zan_comms", zan_comms);
    }

    /**
     * Type 1 comes from a row delete and removes that index only if it is still in range,
     * re-adding the empty footer once the last row is gone. Type 0 comes from the header delete
     * and closes the screen. Other types do nothing.
     */
    @Override
    public void succDelComment(int index, int type) {
        if (type == 1) {
            if (msgReplyAdapter != null && msgReplyAdapter.getData().size() > index) {
                msgReplyAdapter.remove(index);
                if (msgReplyAdapter.getData().size()==0){
                    msgReplyAdapter.addFooterView(footerView);
                }
            }
        } else if (type == 0) {
            finish();
        }
    }

    @Override
    public void succGetArticleStatus(int retcode, int commetid, int type, JSONObject jData) {

    }

    /**
     * With no f_ id or f_ contents the list is emptied and shows the empty footer. Otherwise the
     * detail itself becomes the single list row, while the header is chosen separately in
     * setCurrentData.
     */
    @Override
    public void succGetDetail(ArticleInfo articleInfo, MsgDetailInfo msgDetailInfo) {
        viewloader_load.setVisibility(View.GONE);
        detailInfo=msgDetailInfo;
        if (StringUtils.isNullOrEmpty(msgDetailInfo.getF_id()+"") ||
                StringUtils.isNullOrEmpty(msgDetailInfo.getF_contents())) {
            List<MsgDetailInfo> detailInfoList =new ArrayList<>();
            // setNewData replaces any earlier rows, so a repeated callback does not stack
            // duplicates.
            msgReplyAdapter.setNewData(detailInfoList);
            msgReplyAdapter.addFooterView(footerView);
        } else {
            List<MsgDetailInfo> detailInfoList =new ArrayList<>();
            detailInfoList.add(msgDetailInfo);
            msgReplyAdapter.setNewData(detailInfoList);
        }
        setCurrentData(articleInfo,msgDetailInfo);
    }

    @Override
    public void successMakeDetailComment(CommentInfo commentInfo) {

    }

    @Override
    public void succMakeMsgComment(MsgDetailInfo msgDetailInfo) {
        // The empty-state footer is removed before the new reply is appended, so the prompt and
        // the reply never show together.
        msgReplyAdapter.removeAllFooterView();
        msgReplyAdapter.addData(msgDetailInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only when registered ties EventBus cleanup to whatever registration
        // happened earlier.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Picks the comment the header shows: z_ fields when the z_ id and contents are both set,
     * otherwise f_ fields when the f_ id and contents are set, otherwise the detail's own fields.
     * It then binds the views and listeners for that comment and restores its praise and
     * visibility state.
     */
    private void setCurrentData(ArticleInfo articleInfo, MsgDetailInfo msgDetailInfo) {
        String pic = "";
        String strNickName = "";
        String strContent = "";
        int intZanTime = 0;
        String strAddTime = "";
        String cuid = "";
        String cid = "";
        int status = 0;
        if (StringUtils.isNullOrEmpty(msgDetailInfo.getZ_id()+"") ||
                StringUtils.isNullOrEmpty(msgDetailInfo.getZ_contents())) {
            if (StringUtils.isNullOrEmpty(msgDetailInfo.getF_id()+"") ||
                    StringUtils.isNullOrEmpty(msgDetailInfo.getF_contents())) {
                pic = msgDetailInfo.getPic();
                strNickName = msgDetailInfo.getNickname();
                strContent = msgDetailInfo.getContents();
                intZanTime = msgDetailInfo.getZan_times();
                // Each branch formats its own add time with formatFriendly2, so the date shown
                // always belongs to the chosen comment.
                strAddTime = StringUtils.formatFriendly2(msgDetailInfo.getAdd_time());
                cuid = msgDetailInfo.getUid() + "";
                cid = msgDetailInfo.getId() + "";
                status=msgDetailInfo.getStatus();
            } else {
                pic = msgDetailInfo.getF_pic();
                strNickName = msgDetailInfo.getF_nickname();
                strContent = msgDetailInfo.getF_contents();
                intZanTime = msgDetailInfo.getF_zan_times();
                strAddTime = StringUtils.formatFriendly2(msgDetailInfo.getF_add_time());
                cuid = msgDetailInfo.getF_uid() + "";
                cid = msgDetailInfo.getF_id() + "";
                status=msgDetailInfo.getF_status();
            }
        } else {
            pic = msgDetailInfo.getZ_pic();
            strNickName = msgDetailInfo.getZ_nickname();
            strContent = msgDetailInfo.getZ_contents();
            intZanTime = msgDetailInfo.getZ_zan_times();
            strAddTime = StringUtils.formatFriendly2(msgDetailInfo.getZ_add_time());
            cuid = msgDetailInfo.getZ_uid() + "";
            cid = msgDetailInfo.getZ_id() + "";
            status=msgDetailInfo.getZ_status();
        }
        GlideUtil.setImage(this,pic,userhead);
        tv_name.setText(strNickName);
        tv_content.setText(strContent);
        tv_leave_time.setText(strAddTime);
        tv_praise_count.setText(intZanTime + "");
        // cuid and cid are reassigned above, so final copies are needed for the anonymous
        // listeners to capture them.
        String finalCuid = cuid;
        userhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserRecActivity.class);
                intent.putExtra("userUid", finalCuid + "");
                startActivity(intent);
            }
        });

        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(activity, UserRecActivity.class);
                intent.putExtra("userUid", "" + finalCuid);
                startActivity(intent);
            }
        });


        String finalCid = cid;
        // The tap asks the presenter to praise or cancel based on the current checked state. The
        // state changes only when successpraise or succcanclezan runs, and isFastClick drops taps
        // within a second.
        shine_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {//防止快速点击导致重复点赞或取消点赞
                    return;
                }
                if (shine_button.isChecked()) {
                    presenter.canclezan(aid + "", finalCid + "");
                } else {
                    presenter.makepriase(aid + "", finalCid + "");
                }
            }
        });
        // Tapping the surrounding row can only add a praise; when already checked it returns, so
        // cancelling goes through the button alone.
        ll_shinebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shine_button.isChecked()) {
                    return;
                }
                if (shine_button.isChecked()) {
                    presenter.canclezan(aid + "", finalCid + "");
                } else {
                    presenter.makepriase(aid + "", finalCid + "");
                }
            }
        });


        // The report targets the header comment's id, with the current aid and type "3".
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =
                        new Intent(activity, ReportActivity.class);
                intent.putExtra("oid", finalCid + "");
                intent.putExtra("aid", aid + "");
                intent.putExtra("type", "3");
                activity.startActivity(intent);
            }
        });
        // A confirm dialog comes first. On confirm, aid and the comment id are parsed as ints and
        // sent with index 0 and type 0, so succDelComment closes the screen.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PopUpDialog appDialog = new PopUpDialog(activity, "提示", "确定删除当前评论?",
                        DialogType.NO_IMG_TWO.getCode(), "确定", "取消", "0");
                appDialog.show();
                appDialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        appDialog.dismiss();
                        if (!StringUtils.isNullOrEmpty(aid) && !StringUtils.isNullOrEmpty(finalCid)) {
                            int intAid = Integer.parseInt(aid);
                            int intOid = Integer.parseInt(finalCid);
                            presenter.delComment(intAid, intOid, 0, 0);
                        }
                    }
                    @Override
                    public void doCancel() {
                        appDialog.dismiss();
                    }
                });
            }
        });
        // The first article image, if any, is shown and the title set; when articleInfo is null
        // these views keep their layout defaults.
        if (articleInfo != null) {
            List<String> articleimgs = articleInfo.getImgs();
            if (articleimgs != null && articleimgs.size() > 0) {
                img_article.setVisibility(View.VISIBLE);
                GlideUtil.setImage(activity,articleimgs.get(0),img_article);
            }else {
                img_article.setVisibility(View.GONE);
            }
            tv_article_title.setText(articleInfo.getTitle());
        }

        // The click is ignored without an article or aid; otherwise the article's URL is decoded
        // with Md5Utils.toURLDecoder and opened with the aid.
        ll_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleInfo == null) {
                    return;
                }
                if (StringUtils.isNullOrEmpty(aid)) {
                    return;
                }
                Intent intent = new Intent(activity, WebDetailActivity.class);
                intent.putExtra("urlString", Md5Utils.toURLDecoder(articleInfo.getTo_url()));
                intent.putExtra("aid", aid);
                startActivity(intent);
            }
        });
        // The checked state and count colour are restored from the persisted map using the same
        // "aid_cid" key the praise callbacks write.
        FixedSizeLinkedHashMap zan_comms = SpUtils.getMap(activity, "zan_comms");
        if (zan_comms != null && zan_comms.containsKey(aid + "_" + cid)) {
            shine_button.setChecked(true);
            tv_praise_count.setTextColor(getResources().getColor(R.color.nav_bg_color));
        } else {
            shine_button.setChecked(false);
            tv_praise_count.setTextColor(getResources().getColor(R.color.color_babbcc));
        }
        // For status 2 the header hides delete, report, praise count and button, and greys the
        // text; any other status shows report and praise again, since the header views are reused
        // across bindings.
        if (status==2){
            tv_delete.setVisibility(View.GONE);
            tv_report.setVisibility(View.GONE);
            tv_praise_count.setVisibility(View.GONE);
            ll_shinebtn.setVisibility(View.GONE);
            tv_content.setTextColor(activity.getResources().getColor(R.color.color_999999));
        }else {
            tv_report.setVisibility(View.VISIBLE);
            tv_praise_count.setVisibility(View.VISIBLE);
            ll_shinebtn.setVisibility(View.VISIBLE);
            // Without a stored uid the default "" is compared, so delete stays hidden unless cuid
            // is also empty.
            String myuid = SpUtils.getInstance(activity).getKeyString("uid", "");
            // Delete is offered only when the stored login uid equals the uid of the comment the
            // header shows.
            if (myuid.equals(cuid)){
                tv_delete.setVisibility(View.VISIBLE);
            }else {
                tv_delete.setVisibility(View.GONE);
            }
            tv_content.setTextColor(activity.getResources().getColor(R.color.color_333333));
        }

    }

    /**
     * Builds the empty-state view with its prompt text; it is created in init and used as the
     * reply list's footer whenever the list is empty.
     */
    private View getView() {
        View nodata = View.inflate(this, R.layout.view_image_empty, null);
        ImageView image_empty =nodata.findViewById(R.id.image_empty);
        TextView tv_title = nodata.findViewById(R.id.tv_title);
        tv_title.setText("还没有评论哦,快来抢沙发吧");
        return nodata;
    }
}
