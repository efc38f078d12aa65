/*
 * Binds reply comments (MsgDetailInfo) into item_commentlist rows and wires each row's like,
 * report, delete and profile taps. The adapter is also its own CommentView: a like tap stores the
 * tapped row's button and count views in fields and asks the CommentPresenter. successpraise or
 * succcanclezan then updates those views and the liked set kept under "zan_comms" in SpUtils. That
 * set uses keys "aid_cid", which convert reads to restore each row's liked state when the row is
 * bound. aid must be set through setAid first; while it is empty, like, unlike and delete do
 * nothing.
 */
package com.belrara.tuitui.modules.user.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPQuickAdapter;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CommentInfo;
import com.belrara.tuitui.bean.MsgDetailInfo;
import com.belrara.tuitui.bean.ReplyCommentInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.comment.presenter.CommentPresenter;
import com.belrara.tuitui.modules.comment.view.CommentView;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.modules.user.activity.MsgReplyActivity;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.view.ShineButton;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.GlideUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class MsgReplyAdapter extends BaseMVPQuickAdapter<CommentView, CommentPresenter, MsgDetailInfo> implements CommentView {

    /**
     * Defaults to empty. Delete runs it through Integer.parseInt, so once set it must be numeric.
     */
    private String aid = "";
    /**
     * Time in milliseconds of the last tap isFastClick accepted; one value shared by every row.
     */
    private long lastClickTime;
    private OnParentClick click;
    private OnDelClick delClick;
    private MsgReplyActivity activity;

    /**
     * Point at the row tapped most recently, set in makepriase/canclezan. The presenter callbacks
     * update whichever row these fields hold when the response arrives.
     */
    ShineButton shineButton;
    TextView tv_praise_count;

    public void setAid(String aid) {
        this.aid = aid;
    }

    public MsgReplyAdapter(Activity activity, OnDelClick delClick) {
        super(R.layout.item_commentlist);
        this.delClick = delClick;
        // The cast requires the host to be a MsgReplyActivity; any other Activity throws
        // ClassCastException here. The activity is used for the fragment manager, resources and
        // SpUtils storage.
        this.activity = (MsgReplyActivity) activity;
    }

    @Override
    public CommentPresenter initPresenter() {
        return new CommentPresenter();
    }

    @Override
    public void dealNoNet() {
    }

    @Override
    public void successpraise(String aid, String cid) {
        // The count is read back from the displayed text, so it must parse as an integer: "5"
        // becomes "6".
        if (tv_praise_count != null && !StringUtils.isNullOrEmpty(tv_praise_count.getText().toString())) {

            int count = Integer.valueOf(tv_praise_count.getText().toString());
            tv_praise_count.setText("" + (count + 1));
        }

        shineButton.showAnim();
        shineButton.setChecked(true);
        tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.nav_bg_color));

        // Adds the key aid_cid, e.g. aid "12" and cid "34" give "12_34", which is the format
        // convert checks. A fresh map is made when nothing is stored yet.
        FixedSizeLinkedHashMap map = SpUtils.getMap(activity, "zan_comms");
        if (map != null) {
            // Only the key's presence matters; convert uses containsKey and ignores the value.
            map.put(aid + "_" + cid, "");
        } else {
            map = new FixedSizeLinkedHashMap();
            map.put(aid + "_" + cid, "");
        }

        SpUtils.putMap(activity, "zan_comms", map);
    }

    @Override
    public void succcanclezan(String aid, String cid) {
        if (tv_praise_count != null && !StringUtils.isNullOrEmpty(tv_praise_count.getText().toString())) {

            int count = Integer.valueOf(tv_praise_count.getText().toString());
            // Floors at zero: "3" becomes "2", while "1" or "0" both show "0".
            if (count - 1 > 0) {
                tv_praise_count.setText("" + (count - 1));
            } else {
                tv_praise_count.setText("0");
            }
        }

        shineButton.setChecked(false);
        tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.color_babbcc));

        FixedSizeLinkedHashMap map = SpUtils.getMap(activity, "zan_comms");
        if (map != null) {
            if (map.containsKey(aid + "_" + cid))
                map.remove(aid + "_" + cid);
        }

        SpUtils.putMap(activity, "zan_comms", map);
    }

    @Override
    public void successGetCommentsList(List<ReplyCommentInfo> t,boolean isRefresh,int lastid) {

    }

    @Override
    public void successMakeComment(ReplyCommentInfo commentInfo) {

    }

    @Override
    public void successGetDetailCommentsList(int totalPage, List<CommentInfo> list, boolean flag) {

    }

    @Override
    public void successMakeDetailComment(CommentInfo commentInfo) {

    }

    @Override
    public void succGetDetail(ArticleInfo t, MsgDetailInfo msgDetailInfo) {

    }

    @Override
    public void succMakeMsgComment(MsgDetailInfo msgDetailInfo) {

    }

    @Override
    public void errorDealWith(Exception e) {
        // mContext is cast to Activity, so the adapter must be built with an Activity context for
        // error handling to work.
        CodeUtil.dealErrcode((Activity) mContext, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode((Activity) mContext, code, msg);
    }

    @Override
    public void succGetArticleStatus(int type, int aid, int status, JSONObject object) {

    }

    @Override
    public void succCanaleReCommend(String reCommend,int aid) {

    }

    @Override
    public void succPushReCommend(String reComment, int id) {

    }

    @Override
    public void succDelComment(int version, int status) {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    protected void convert(BaseViewHolder helper, MsgDetailInfo item) {
        helper.setText(R.id.tv_name, item.getNickname());
        ImageView im = (ImageView) helper.getView(R.id.userhead);
        LinearLayout llParent = (LinearLayout) helper.getView(R.id.ll_parent);

        GlideUtil.setImage(mContext, item.getPic(), im);

        // add_time goes through StringUtils.formatFriendly2 before display.
        helper.setText(R.id.tv_leave_time, StringUtils.formatFriendly2(item.getAdd_time()));
        TextView tvcomment = (TextView) helper.getView(R.id.tv_leave_content);
        TextView tv_praise_count = (TextView) helper.getView(R.id.tv_praise_count);
        TextView tvreport = (TextView) helper.getView(R.id.tv_report);
        TextView tvdel = (TextView) helper.getView(R.id.tv_delete);

        tv_praise_count.setText("" + item.getZan_times());
        // When the item has both a z_nickname and z_contents, the text is built as contents +
        // "//@" + f_nickname + " :" + f_contents and styled by getSpan. Otherwise the plain
        // contents are shown.
        if (!StringUtils.isEmpty(item.getZ_nickname()) && !StringUtils.isNullOrEmpty(item.getZ_contents())) {
            tvcomment.setText(getSpan(item.getContents() + "//@" + item.getF_nickname() + " :" + item.getF_contents(), item.getF_uid(), item.getStatus(), item.getF_status()));
            // Colour 0 is transparent, so tapping the nickname span paints no highlight
            // background.
            tvcomment.setHighlightColor(0);
            // Without a link movement method the ClickableSpan built by getSpan would receive no
            // taps.
            tvcomment.setMovementMethod(CustomLinkMovementMethod.getInstance());
        } else {
            tvcomment.setText(item.getContents());
            // Status 2 greys the text; the same status hides the row's actions further down.
            if (item.getStatus() == 2) {
                tvcomment.setTextColor(activity.getResources().getColor(R.color.color_999999));
            } else {
                tvcomment.setTextColor(activity.getResources().getColor(R.color.color_333333));
            }
        }

        tvreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, ReportActivity.class);
                // The report screen receives the comment id as oid, the current aid, and type "3",
                // all as strings.
                i.putExtra("oid", item.getId() + "");
                i.putExtra("aid", aid + "");
                i.putExtra("type", "3");
                mContext.startActivity(i);
            }
        });

        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {//删除按钮
            @Override
            public void onClick(View v) {
                DialogHelper.showDelPopupWindow(activity.getSupportFragmentManager(), (Activity) mContext, new DialogListener() {
                    @Override
                    public void handleMessage() {
                        if (!StringUtils.isNullOrEmpty(aid)) {
                            int id = Integer.parseInt(aid);

                            // Runs only after the delete dialog is confirmed and only when aid is
                            // set. The row's adapter position minus one is passed as pos, so a row
                            // at adapter position 3 is reported as 2.
                            delClick.DelComm(id, item.getId(), helper.getAdapterPosition() - 1);

                        }
                    }
                });

            }
        });

        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, UserRecActivity.class);
                i.putExtra("userUid", "" + item.getUid());
                mContext.startActivity(i);
            }
        });

        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, UserRecActivity.class);
                i.putExtra("userUid", "" + item.getUid());
                mContext.startActivity(i);
            }
        });

        // This local button shadows the shineButton field. The listeners capture the local, and
        // the field is assigned only when a like request is sent.
        ShineButton shineButton = (ShineButton) helper.getView(R.id.shine_button);

        // Restores the liked state from the stored set using aid + "_" + item id. A match checks
        // the button and uses nav_bg_color for the count; no match or no stored map leaves it
        // unchecked and coloured color_babbcc.
        FixedSizeLinkedHashMap map = SpUtils.getMap(activity, "zan_comms");
        if (map != null) {
            if (map.containsKey(aid + "_" + item.getId())) {
                shineButton.setChecked(true);
                tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.nav_bg_color));
            } else {
                shineButton.setChecked(false);
                tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.color_babbcc));
            }
        } else {
            shineButton.setChecked(false);
            tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.color_babbcc));
        }

        // The button and the layout around it run the same toggle and share isFastClick, so a
        // second tap on either within a second is ignored.
        shineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick())
                    return;

                // The button's current checked state chooses the request: checked sends an unlike,
                // unchecked sends a like.
                if (shineButton.isChecked()) {
                    canclezan("" + item.getId(), "" + aid, shineButton, tv_praise_count);
                } else {
                    makepriase("" + item.getId(), "" + aid, shineButton, tv_praise_count);
                }
            }
        });

        LinearLayout ll_shinebtn = (LinearLayout) helper.getView(R.id.ll_shinebtn);
        ll_shinebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick())
                    return;

                if (shineButton.isChecked()) {
                    canclezan("" + item.getId(), "" + aid, shineButton, tv_praise_count);
                } else {
                    makepriase("" + item.getId(), "" + aid, shineButton, tv_praise_count);
                }
            }
        });

        // Status 2 hides delete, report, like and count. Otherwise report and like show, and
        // delete shows only when the stored "uid" equals the comment's uid.
        if (item.getStatus() == 2) {
            tvdel.setVisibility(View.GONE);
            tvreport.setVisibility(View.GONE);
            ll_shinebtn.setVisibility(View.GONE);
            tv_praise_count.setVisibility(View.GONE);
        } else {
            tvreport.setVisibility(View.VISIBLE);
            ll_shinebtn.setVisibility(View.VISIBLE);
            tv_praise_count.setVisibility(View.VISIBLE);
            if (SpUtils.getInstance(mContext).getKeyString("uid", "").equals("" + item.getUid()))//自己
                tvdel.setVisibility(View.VISIBLE);
            else
                tvdel.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when less than 1000 ms have passed since the last accepted tap. Rejected taps
     * do not reset the timer, so taps at 0, 600 and 1100 ms are accepted, rejected and accepted.
     */
    public synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Both ids must be non-empty. The row's views are stored before the request so successpraise
     * can update them. This method takes (cid, aid) but calls the presenter with (aid, cid).
     */
    private void makepriase(String cid, String aid, ShineButton shineButton, TextView tv_praise_count) {
        if (StringUtils.isNullOrEmpty(aid) || StringUtils.isNullOrEmpty(cid))
            return;

        this.shineButton = shineButton;
        this.tv_praise_count = tv_praise_count;
        presenter.makepriase(aid, cid);
    }

    /**
     * Mirrors makepriase for unlikes; succcanclezan then updates the stored views.
     */
    private void canclezan(String cid, String aid, ShineButton shineButton, TextView tv_praise_count) {
        if (StringUtils.isNullOrEmpty(aid) || StringUtils.isNullOrEmpty(cid))
            return;

        this.shineButton = shineButton;
        this.tv_praise_count = tv_praise_count;
        presenter.canclezan(aid, cid);
    }

    public interface OnParentClick {
        public void Click(ReplyCommentInfo info, int pos);
    }

    /**
     * Implemented by whoever builds the adapter. It receives the parsed aid, the comment id and
     * the row position computed in convert.
     */
    public interface OnDelClick {
        public void DelComm(int aid, int cid, int pos);
    }

    /**
     * Builds the quoted-reply text for convert. pl must contain "//@" followed later by " :"; if "
     * :" is missing, rxend becomes 0 and substring throws. The nickname between them opens that
     * user's UserRecActivity.
     */
    private SpannableString getSpan(String pl, int userId, int status, int pstatus) {
        String s = pl;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //每个文字点击事件
                Intent inte = new Intent(mContext, UserRecActivity.class);
                inte.putExtra("userUid", "" + userId);
                mContext.startActivity(inte);
            }
        };
        String retV = "";
        // The first "//@" is used, so a marker inside the reply's own contents would move the
        // split point.
        int rxstart = s.indexOf("//@");
        // The first " :" after the marker ends the nickname span, so colons in the quoted contents
        // do not move it.
        int rxend = s.indexOf(" :", rxstart) + 1;
        retV = s.substring(0, s.indexOf("//@"));
        // The three pieces join back to exactly the input. For "hi//@bob :yo" they are "hi",
        // "//@bob " and ":yo", with rxstart 2 and rxend 9.
        retV += s.substring(rxstart, rxend);
        retV += s.substring(rxend, s.length());
        s = retV;

        SpannableString spannableString = new SpannableString(s);

        // clickable nickname without underline
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        };

        // Adding 3 skips "//@", so the clickable grey range covers only the nickname and its
        // trailing space (5 to 9 in "hi//@bob :yo"). The marker itself gets none of the colour
        // spans set below.
        int start = rxstart + 3;
        int end = rxend;
        //设置text点击事件，并通过listener回调点击事件
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // status colours the reply's own text before the marker, grey for 2 and dark otherwise.
        if (status == 2)
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, rxstart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, rxstart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // pstatus colours the quoted part from " :" onward, using the same grey and dark colours.
        if (pstatus == 2)
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), end, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), end, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
