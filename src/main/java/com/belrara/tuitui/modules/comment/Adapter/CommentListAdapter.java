/*
 * Binds each row of an article's comment list: author name and avatar, relative time, content cut
 * to a preview with a tappable "全文" link, reply count, like count with a like toggle, and delete
 * and report actions. The adapter is its own CommentView, so the presenter's like and unlike
 * results come back here. Before each request it stores the tapped row's button, count label and
 * item in shared fields, and successpraise and succcanclezan update exactly those. Liked comments
 * are also kept in a persisted map under "zan_comms", keyed "aid_commentId", which convert checks
 * when the server flag is not "1". setAid should be called before rows are used, because aid
 * starts empty and delete, like and unlike do nothing while it is empty.
 */
package com.belrara.tuitui.modules.comment.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPQuickAdapter;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CommentInfo;
import com.belrara.tuitui.bean.MsgDetailInfo;
import com.belrara.tuitui.bean.ReplyCommentInfo;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.comment.activity.CommentActivity;
import com.belrara.tuitui.modules.comment.activity.SeeMoreActivity;
import com.belrara.tuitui.modules.comment.presenter.CommentPresenter;
import com.belrara.tuitui.modules.comment.view.CommentView;
import com.belrara.tuitui.modules.me.activity.ReportActivity;
import com.belrara.tuitui.popupdialog.DialogType;
import com.belrara.tuitui.popupdialog.PopUpDialog;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.view.ShineButton;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.GlideUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.List;

import org.json.JSONObject;

public class CommentListAdapter extends BaseMVPQuickAdapter<CommentView, CommentPresenter, CommentInfo> implements CommentView {
    /**
     * Views of the row whose like or unlike request was sent most recently; the success callbacks
     * change these and not the row that happens to be on screen.
     */
    TextView tv_praise_count;
    ShineButton shineButton;
    /**
     * Article id as text; delete, report, like and detail navigation all send it.
     */
    private String aid = "";
    /**
     * Receives confirmed deletions; the adapter itself sends no delete request.
     */
    private DelClick click;
    /**
     * Time in milliseconds of the last accepted like tap, shared by every row.
     */
    private long lastClickTime;

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * Every row is inflated from item_commentlist.
     */
    public CommentListAdapter(DelClick click) {
        super(R.layout.item_commentlist);
        this.click = click;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfo item) {
        helper.setText(R.id.tv_name, item.getNickname());
        ImageView userHeadView = (ImageView) helper.getView(R.id.userhead);
        GlideUtil.setImage(mContext, item.getPic(), userHeadView);
        helper.setText(R.id.tv_leave_time, StringUtils.formatFriendly2(item.getAdd_time()));
        TextView contentView = (TextView) helper.getView(R.id.tv_leave_content);
        TextView deleteView = (TextView) helper.getView(R.id.tv_delete);
        // The movement method is needed for the ClickableSpan from getSpan to react to taps; the
        // transparent highlight stops the tapped text from being tinted.
        contentView.setText(getSpan(item.getContents()));
        contentView.setHighlightColor(Color.TRANSPARENT);
        contentView.setMovementMethod(CustomLinkMovementMethod.getInstance());

        ((TextView) helper.getView(R.id.tv_replycount)).setText(item.getR_count() + "回复");

        //赞
        TextView tv_praise_count = ((TextView) helper.getView(R.id.tv_praise_count));
        // Appending "" makes the count a string, so setText does not read the int as a string
        // resource id.
        helper.setText(R.id.tv_praise_count, item.getZan_times() + "");
        //举报
        TextView reportView = (TextView) helper.getView(R.id.tv_report);
        // Delete is shown only when the stored login uid equals the comment's uid as text; every
        // other row hides it.
        if (SpUtils.getInstance(mContext).getKeyString("uid", "").equals(item.getUid() + "")) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUpDialog appDialog = new PopUpDialog(mContext, "提示", "确定删除当前评论?", DialogType.NO_IMG_TWO.getCode(), "确定", "取消", "0");
                appDialog.show();
                appDialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        appDialog.dismiss();
                        if (!StringUtils.isNullOrEmpty(aid)) {
                            // parseInt throws NumberFormatException if aid is not numeric.
                            int parseInt = Integer.parseInt(aid);

                            // The adapter position minus one is reported, e.g. the row at adapter
                            // position 3 is sent as 2.
                            click.Del(parseInt, item.getid(), helper.getAdapterPosition() - 1);
                        }
                    }

                    @Override
                    public void doCancel() {
                        appDialog.dismiss();
                    }
                });

            }
        });
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the LoginState flag, code 601 is passed to CodeUtil instead of opening
                // the report screen.
                if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                    Intent i = new Intent(mContext, ReportActivity.class);
                    i.putExtra("oid", item.getid() + "");
                    i.putExtra("aid", aid + "");
                    i.putExtra("type", "3");
                    mContext.startActivity(i);
                } else {
                    CodeUtil.dealCode((Activity) mContext, 601, "");
                }

            }
        });
        // Tapping the name or the avatar opens the same profile screen with the author's uid.
        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid", item.getUid() + "");
                mContext.startActivity(intent);
            }
        });
        userHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid", item.getUid() + "");
                mContext.startActivity(intent);
            }
        });
        final ShineButton shineButton = (ShineButton) helper.getView(R.id.shine_button);
        // The server flag "1" wins; otherwise the locally stored map decides, so a like made on
        // this device still shows after the list reloads.
        if (item.getIspraised().equals("1")) {
            //已经点赞
            shineButton.setChecked(true);
            tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.nav_bg_color));
        } else {
            FixedSizeLinkedHashMap map = SpUtils.getMap(mContext, "zan_comms");
            // Keys join article and comment id, e.g. aid "12" and comment id 34 give "12_34".
            if (map == null || !map.containsKey(aid + "_" + item.getid())) {
                shineButton.setChecked(false);
                tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.color_babbcc));
            } else {
                shineButton.setChecked(true);
                tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.nav_bg_color));
            }


        }

        shineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // lastClickTime is one field for the whole adapter, so a tap on any row's like
                // control within one second of the last accepted tap is ignored.
                if (isFastClick()) {
                    return;
                }

                if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                    // The current checked state picks the request: checked sends unlike, unchecked
                    // sends like.
                    if (shineButton.isChecked()) {
                        canclezan(item.getid() + "", aid + "", shineButton, tv_praise_count, item);
                    } else {
                        makepriase(item.getid() + "", aid + "", shineButton, tv_praise_count, item);
                    }

                } else {
                    CodeUtil.dealCode((Activity) mContext, 601, "");
                }
            }
        });
        LinearLayout ll_shinebtn = (LinearLayout) helper.getView(R.id.ll_shinebtn);
        // The surrounding layout repeats the button's logic so the whole area reacts to taps; both
        // share the same debounce.
        ll_shinebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isFastClick()) {
                    return;
                }

                if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {

                    if (shineButton.isChecked()) {
                        canclezan(item.getid() + "", aid + "", shineButton, tv_praise_count, item);
                    } else {
                        makepriase(item.getid() + "", aid + "", shineButton, tv_praise_count, item);
                    }

                } else {
                    CodeUtil.dealCode((Activity) mContext, 601, "");
                }
            }
        });

        LinearLayout parent = (LinearLayout) helper.getView(R.id.ll_parent);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("aid", aid + "");
                    intent.putExtra("cid", item.getid() + "");
                    intent.putExtra("isred", item.getIspraised());
                    // Unlike the delete callback, this sends the raw adapter position.
                    intent.putExtra("position", helper.getAdapterPosition() + "");
                    intent.putExtra("comment_count", item.getR_count() + "");

                    mContext.startActivity(intent);
                } else {
                    CodeUtil.dealCode((Activity) mContext, 601, "");
                }

            }
        });
    }


    /**
     * Silently skips when either id is empty; the views and item are stored before the request so
     * the callback knows which row to update.
     */
    private void canclezan(String cid, String aid, ShineButton shineButton, TextView tv_praise_count, CommentInfo info) {
        if (!StringUtils.isNullOrEmpty(aid) && !StringUtils.isNullOrEmpty(cid)) {
            this.shineButton = shineButton;
            this.tv_praise_count = tv_praise_count;
            this.info = info;
            presenter.canclezan(aid, cid);
        }

    }

    /**
     * Synchronized check on the shared timestamp. A rejected tap does not move lastClickTime: with
     * taps at 5000, 5600 and 6100 ms, the second is rejected and the third is accepted because
     * 6100 − 5000 is at least 1000.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Same guard and stored-row handoff as canclezan, but it asks the presenter to add a like.
     */
    private void makepriase(String cid, String aid, ShineButton shineButton, TextView tv_praise_count, CommentInfo info) {
        if (!StringUtils.isNullOrEmpty(aid) && !StringUtils.isNullOrEmpty(cid)) {
            this.shineButton = shineButton;
            this.tv_praise_count = tv_praise_count;
            this.info = info;
            presenter.makepriase(aid, cid);
        }
    }

    /**
     * Text shorter than 100 characters is returned unchanged. Longer text keeps its first 100
     * characters and gets "...全文" appended, 105 characters in all. The last two characters, [103,
     * 105), get a click, dark color and bold styling.
     */
    private SpannableString getSpan(String comment_content) {
        SpannableString str;
        if (comment_content.length() < 100) {
            str = new SpannableString(comment_content);

        } else {
            String str_1 = comment_content.substring(0, 100);

            str = new SpannableString(str_1 + "...全文");

            str.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SeeMoreActivity.class);
                    // The full, uncut text is sent to the detail screen, not the preview.
                    intent.putExtra("content", comment_content);
                    mContext.startActivity(intent);
                }
            }, str.length() - 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), str.length() - 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new StyleSpan(Typeface.BOLD), str.length() - 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        }
        return str;
    }

    @Override
    public CommentPresenter initPresenter() {
        return new CommentPresenter();
    }

    /**
     * Only the like results and the two error callbacks do anything; every other CommentView
     * callback is left empty here.
     */
    @Override
    public void successMakeComment(ReplyCommentInfo replyInfo) {

    }

    @Override
    public void successGetCommentsList(List<ReplyCommentInfo> list, boolean isNext, int totalPage) {

    }

    @Override
    public void dealNoNet() {

    }

    /**
     * The cast requires the adapter's context to be an Activity.
     */
    @Override
    public void errorDealWith(Exception e) {
        CodeUtil.dealErrcode((Activity) mContext, e);
    }

    @Override
    public void errorDealCode(int status, String message) {
        CodeUtil.dealCode((Activity) mContext, status, message);
    }

    @Override
    public void successGetDetailCommentsList(int status, List<CommentInfo> infos, boolean canSpeak) {

    }

    @Override
    public void successMakeDetailComment(CommentInfo info) {

    }


    @Override
    public void successpraise(String aid, String cid) {
        // The count comes from the label text, not the item, e.g. "7" becomes "8". zan_times is
        // then read back from the label. shineButton and info must already be set, so makepriase
        // has to run first.
        if (tv_praise_count != null && !StringUtils.isNullOrEmpty(tv_praise_count.getText().toString()))
            tv_praise_count.setText((Integer.valueOf(tv_praise_count.getText().toString()) + 1) + "");
        shineButton.showAnim();
        shineButton.setChecked(true);
        tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.nav_bg_color));
        info.setIspraised("1");
        info.setZan_times(Integer.valueOf(tv_praise_count.getText().toString()));
        // Records the like locally; a new map is made when none is stored yet, and the map is then
        // saved again.
        FixedSizeLinkedHashMap map = SpUtils.getMap(mContext, "zan_comms");
        if (map != null) {
            map.put(aid + "_" + info.getid(), "");

        } else {
            map = new FixedSizeLinkedHashMap();
            map.put(aid + "_" + info.getid(), "");

        }
        SpUtils.putMap(mContext, "zan_comms", map);
    }

    /**
     * Item of the row whose like request was sent most recently, updated together with the two
     * view fields.
     */
    CommentInfo info;

    @Override
    public void succcanclezan(String aid, String cid) {
        // The decrement stops at zero: "1" and "0" both end as "0".
        if (tv_praise_count != null && !StringUtils.isNullOrEmpty(tv_praise_count.getText().toString())) {
            int i = Integer.valueOf(tv_praise_count.getText().toString()) - 1;
            if (i > 0) {
                tv_praise_count.setText(i + "");
                info.setZan_times(i);
            } else {
                tv_praise_count.setText("0");
                info.setZan_times(0);
            }

        }
        shineButton.setChecked(false);
        tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.color_babbcc));
        // Clears the server-style flag so convert falls back to the local map, from which this key
        // is removed next.
        info.setIspraised("0");
        FixedSizeLinkedHashMap map = SpUtils.getMap(mContext, "zan_comms");

        if (map != null) {
            if (map.containsKey(aid + "_" + info.getid())) {
                map.remove(aid + "_" + info.getid());
            }
        }
        SpUtils.putMap(mContext, "zan_comms", map);

    }

    @Override
    public void succDelComment(int code, int id) {

    }

    @Override
    public void succGetDetail(ArticleInfo data, MsgDetailInfo info) {

    }

    @Override
    public void onError(int msg) {

    }

    @Override
    public void succMakeMsgComment(MsgDetailInfo info) {

    }

    @Override
    public void succGetArticleStatus(int getStatus, int articleid, int productid, JSONObject data) {

    }

    @Override
    public void succPushReCommend(String message, int type) {

    }

    @Override
    public void succCanaleReCommend(String message, int type) {

    }

    /**
     * Gets the article id as a number, the comment id, and the adjusted list position.
     */
    public interface DelClick {
        void Del(int aid, int commentid, int position);
    }
}
