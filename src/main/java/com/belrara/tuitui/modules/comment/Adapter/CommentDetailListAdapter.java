/*
 * Binds the replies under one comment into item_commentlist rows and handles each row's actions:
 * quoted-reply links, report, delete, profile taps and likes. The adapter also acts as its own
 * CommentView, so the presenter's like and unlike results come back to successpraise and
 * succcanclezan. Those two methods update the row, the bound item and the SpUtils map "zan_comms"
 * that convert later reads. Keys in that map are articleId_commentId, so setAid should run before
 * rows bind. Of the view callbacks, only the like, unlike and error ones do anything.
 */
package com.belrara.tuitui.modules.comment.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommentDetailListAdapter extends BaseMVPQuickAdapter<CommentView, CommentPresenter, ReplyCommentInfo> implements CommentView {

    /**
     * Both callbacks come from the constructor; the positions they receive are the holder's
     * adapter position minus one.
     */
    private OnParentClick click;
    private OnDelClick delClick;
    /**
     * Article id used in like keys, report extras and deletes; while it is empty, likes send
     * nothing and confirming a delete does nothing.
     */
    private String aid = "";
    /**
     * The row views of each pending like or unlike request, by comment id. makepriase and
     * canclezan store them, so the success callbacks update the row the response belongs to
     * while that row, by its count view's tag, still shows the same comment.
     */
    private final Map<String, TextView> praiseCounts = new HashMap<>();
    /**
     * Filled in step with praiseCounts by makepriase and canclezan. A newer request for the same
     * comment overwrites the entry, and entries are never removed.
     */
    private final Map<String, ShineButton> praiseButtons = new HashMap<>();

    public void setAid(String aid) {
        this.aid = aid;
    }

    public interface OnParentClick {
        void Click(ReplyCommentInfo comm, int p);
    }

    public interface OnDelClick {
        void DelComm(int aid, int id, int p);
    }


    public CommentDetailListAdapter(OnParentClick click, OnDelClick delClick) {
        super(R.layout.item_commentlist);
        this.click = click;
        this.delClick = delClick;
    }

    @Override
    public CommentPresenter initPresenter() {
        return new CommentPresenter();
    }

    /**
     * This callback and the other empty ones below are part of CommentView; this adapter gives
     * them no behavior.
     */
    @Override
    public void successGetCommentsList(List<ReplyCommentInfo> list, boolean nextPage, int totalPage) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void successGetDetailCommentsList(int type, List<CommentInfo> list, boolean before) {

    }

    @Override
    public void successMakeComment(ReplyCommentInfo comment) {

    }

    @Override
    public void succGetArticleStatus(int articleid, int status, int type, JSONObject object) {

    }

    @Override
    public void succDelComment(int pos, int id) {

    }

    @Override
    public void succMakeMsgComment(MsgDetailInfo datainfo) {

    }

    @Override
    public void successMakeDetailComment(CommentInfo info) {

    }

    @Override
    public void succPushReCommend(String s, int id) {

    }

    @Override
    public void succCanaleReCommend(String s, int id) {

    }

    @Override
    public void succGetDetail(ArticleInfo articleInfo, MsgDetailInfo msgdetail) {

    }

    /**
     * Runs after the presenter confirms a like. The row is updated only if it is still showing
     * this comment, while the data item and stored map are updated either way.
     */
    @Override
    public void successpraise(String artid, String commid) {
        TextView tv_praise_count = praiseCounts.get(commid);
        ShineButton shineButton = praiseButtons.get(commid);
        // convert re-tags a recycled row with its new comment id, so a late response does not
        // change a row that now shows another comment.
        boolean shown = tv_praise_count != null && commid.equals(tv_praise_count.getTag());
        if (shown && !StringUtils.isNullOrEmpty(tv_praise_count.getText().toString())) {
            // The text is numeric because convert sets it from an int; for example, "5" becomes
            // "6".
            int zan = Integer.valueOf(tv_praise_count.getText().toString()) + 1;

            if (zan > 0) {
                tv_praise_count.setText(zan + "");
            } else {
                tv_praise_count.setText("0");
            }
            tv_praise_count.setTextColor((mContext.getResources().getColor(R.color.nav_bg_color)));

        }

        // When shown is true the count view was found, and makepriase stores the button alongside
        // it, so shineButton is non-null here.
        if (shown) {
            shineButton.showAnim();
            shineButton.setChecked(true);
        }
        // The item keeps the new count too, so a rebound row shows it.
        for (ReplyCommentInfo info : getData()) {
            if (commid.equals(info.getId() + "")) {
                info.setZan_times(info.getZan_times() + 1);
            }
        }

        // getMap can return null when nothing is stored, so a fresh map is made. Only keys matter;
        // for article 12 and comment 345 the key is "12_345".
        FixedSizeLinkedHashMap<String, String> map = SpUtils.getMap(mContext, "zan_comms");
        if (map != null) {
            map.put(artid + "_" + commid, "");
        } else {
            map = new FixedSizeLinkedHashMap<>();
            map.put(artid + "_" + commid, "");
        }
        SpUtils.putMap(mContext, "zan_comms", map);
    }

    /**
     * Mirrors successpraise for an unlike: the count goes down, the color goes back to grey and
     * the key is removed.
     */
    @Override
    public void succcanclezan(String artid, String commid) {
        TextView tv_praise_count = praiseCounts.get(commid);
        ShineButton shineButton = praiseButtons.get(commid);
        boolean shown = tv_praise_count != null && commid.equals(tv_praise_count.getTag());
        if (shown && !StringUtils.isNullOrEmpty(tv_praise_count.getText().toString())) {
            int zan = Integer.valueOf(tv_praise_count.getText().toString()) - 1;
            // The shown count never goes below zero: "1" becomes "0", and "0" gives -1, which is
            // also shown as "0".
            if (zan > 0) {
                tv_praise_count.setText(zan + "");
            } else {
                tv_praise_count.setText("0");
            }
            tv_praise_count.setTextColor((mContext.getResources().getColor(R.color.color_babbcc)));

        }

        if (shown) {
            shineButton.setChecked(false);
        }
        for (ReplyCommentInfo info : getData()) {
            if (commid.equals(info.getId() + "")) {
                // Math.max keeps the stored count at zero or above, matching the displayed value.
                info.setZan_times(Math.max(info.getZan_times() - 1, 0));
            }
        }
        FixedSizeLinkedHashMap<String, String> map = SpUtils.getMap(mContext, "zan_comms");
        if (map != null && map.containsKey(artid + "_" + commid)) {
            map.remove(artid + "_" + commid);
        }
        SpUtils.putMap(mContext, "zan_comms", map);
    }

    @Override
    public void errorDealWith(Exception e) {
        // Both error handlers cast mContext to Activity, so the adapter must be attached through
        // an Activity context or the cast throws.
        CodeUtil.dealErrcode((Activity) mContext, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode((Activity) mContext, code, msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReplyCommentInfo item) {
        helper.setText(R.id.tv_name, item.getNickname());

        final ImageView userHead = (ImageView) helper.getView(R.id.userhead);
        LinearLayout ll = (LinearLayout) helper.getView(R.id.ll_parent);

        GlideUtil.setImage(mContext, item.getPic(), userHead);
        helper.setText(R.id.tv_leave_time, StringUtils.formatFriendly2(item.getAdd_time()));

        final TextView tvContent = (TextView) helper.getView(R.id.tv_leave_content);
        TextView tv_praise_count = helper.getView(R.id.tv_praise_count);
        tv_praise_count.setText(item.getZan_times() + "");
        // The tag carries the comment id as a string, which is what the like and unlike callbacks
        // compare against.
        tv_praise_count.setTag(item.getId() + "");


        // A quoted reply is rendered as "contents//@nick :fcontents", with the nickname clickable.
        // getSpan is given the nickname's range, from after "//@" up to the ':' that follows it.
        if ((!StringUtils.isEmpty(item.getF_nickname())) && (!StringUtils.isNullOrEmpty(item.getF_contents()))) {

            // String.valueOf turns a null contents into "null", the same text the concatenation
            // below produces, so the offsets still line up. With contents "hi" and nickname "Ann",
            // the text is "hi//@Ann :ok", spanStart is 2 and the end is 2+3+3+1 = 9. getSpan then
            // styles indexes 5 to 8, "Ann ".
            int spanStart = String.valueOf(item.getContents()).length();
            tvContent.setText(getSpan(item.getContents() + "//@" + item.getF_nickname() + " :" + item.getF_contents(), item.getF_uid(),
                    spanStart, spanStart + 3 + String.valueOf(item.getF_nickname()).length() + 1));
            // A transparent highlight stops the tapped name from flashing a selection color. The
            // movement method is needed for the ClickableSpan to receive taps.
            tvContent.setHighlightColor(Color.TRANSPARENT);
            tvContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
        } else {
            tvContent.setText(item.getContents());
        }

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects the row's current place
                // rather than where it was bound.
                click.Click(item, helper.getAdapterPosition() - 1);
            }
        });

        TextView report = (TextView) helper.getView(R.id.tv_report);

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReportActivity.class);
                intent.putExtra("oid", "" + item.getId());
                intent.putExtra("aid", "" + aid);
                intent.putExtra("type", "3");
                mContext.startActivity(intent);
            }
        });

        TextView delete = (TextView) helper.getView(R.id.tv_delete);

        // The delete action is shown only when the stored "uid" matches the reply's author uid.
        if (SpUtils.getInstance(mContext).getKeyString("uid", "").equals("" + item.getUid())) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }

        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PopUpDialog appDialog = new PopUpDialog(mContext, "提示", "确定删除当前评论?", DialogType.NO_IMG_TWO.getCode(), "确定", "取消", "0");
                appDialog.show();
                appDialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {

                    @Override
                    public void doConfirm() {
                        appDialog.dismiss();
                        // Nothing is sent when aid is empty, and parseInt throws if aid is not
                        // numeric.
                        if (!StringUtils.isNullOrEmpty(aid)) {
                            int id = Integer.parseInt(aid);
                            delClick.DelComm(id, item.getId(), helper.getAdapterPosition() - 1);
                        }
                    }

                    @Override
                    public void doCancel() {
                        appDialog.dismiss();
                    }
                });
            }
        });
        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid", "" + item.getUid());
                mContext.startActivity(intent);
            }
        });
        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid", "" + item.getUid());
                mContext.startActivity(intent);
            }
        });


        final ShineButton shineButton = (ShineButton) helper.getView(R.id.shine_button);

        // Liked state comes from the persisted map on every bind, not from the item, and the count
        // color follows it.
        FixedSizeLinkedHashMap<String, String> map = SpUtils.getMap(mContext, "zan_comms");
        if (map != null && map.containsKey(aid + "_" + item.getId())) {
            shineButton.setChecked(true);
            tv_praise_count.setTextColor((mContext.getResources().getColor(R.color.nav_bg_color)));

        } else {
            shineButton.setChecked(false);
            tv_praise_count.setTextColor((mContext.getResources().getColor(R.color.color_babbcc)));

        }

        shineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastClickTime is a single field for the whole adapter, so a tap on any row's
                // like within a second of the last accepted tap is ignored.
                if (isFastClick())
                    return;
                // The checked state decides between unlike and like; the button itself changes
                // only in the success callbacks.
                if (shineButton.isChecked()) {
                    canclezan("" + item.getId(), "" + aid, shineButton, tv_praise_count);
                } else {
                    makepriase("" + item.getId(), "" + aid, shineButton, tv_praise_count);
                }
            }
        });
        LinearLayout ll_shinbtn = (LinearLayout) helper.getView(R.id.ll_shinebtn);
        // The surrounding layout repeats the button's handler, so tapping near the button works
        // the same way and shares the same throttle.
        ll_shinbtn.setOnClickListener(new View.OnClickListener() {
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
    }

    private long lastClickTime;

    /**
     * Only accepted clicks move lastClickTime. With taps at 0, 600 and 1100 ms, the first is
     * accepted, the second is rejected (600 < 1000) and the third is accepted (1100 ≥ 1000).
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
     * Registers the row views under the comment id before asking the presenter, so successpraise
     * can find them. Empty ids send nothing and give no feedback.
     */
    private void makepriase(String commentid, String artid, ShineButton shineButton, TextView tv_praise_count) {
        if (!StringUtils.isNullOrEmpty(artid) && !StringUtils.isNullOrEmpty(commentid)) {
            praiseCounts.put(commentid, tv_praise_count);
            praiseButtons.put(commentid, shineButton);
            presenter.makepriase(artid, commentid);
        }
    }

    private void canclezan(String commentid, String artid, ShineButton shineButton, TextView tv_praise_count) {
        if (!StringUtils.isNullOrEmpty(artid) && !StringUtils.isNullOrEmpty(commentid)) {
            praiseCounts.put(commentid, tv_praise_count);
            praiseButtons.put(commentid, shineButton);
            presenter.canclezan(artid, commentid);
        }
    }

    /**
     * dataLength0 is the index where "//@" starts and position1 is the end of the styled range.
     * The clickable and grey spans both start three characters later, skipping "//@", and tapping
     * opens the quoted user's profile.
     */
    private SpannableString getSpan(String data, int userId, int dataLength0, int position1) {
        View.OnClickListener mListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserRecActivity.class);
                intent.putExtra("userUid", "" + userId);
                mContext.startActivity(intent);
            }
        };

        // Joining the three substrings gives back data unchanged; it throws if either index is
        // outside the string or they are out of order.
        String data0 = data.substring(0, dataLength0) + data.substring(dataLength0, position1) + data.substring(position1, data.length());
        SpannableString spannableString = new SpannableString(data0);


        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去掉下划线
            }

            @Override
            public void onClick(View view) {
                mListener.onClick(view);
            }
        };

        spannableString.setSpan(clickableSpan, dataLength0 + 3, position1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A fixed grey, #999999, parsed here rather than read from resources as BeCommentUser
        // does.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        spannableString.setSpan(colorSpan, dataLength0 + 3, position1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Acts only when the view already holds Spannable text; otherwise the view is left as it is.
     * It takes the range from "//@" to the last ':', so data must contain "//@" before a ':'.
     */
    public void BeCommentUser(String data, final String userId, TextView textView, final Context mContext) {

        // With "a//@Bob :x", dataLength0 is 1 and position1 is 8, so the spans cover indexes 4 to
        // 7, "Bob ".
        int dataLength0 = data.indexOf("//@");
        int position1 = data.lastIndexOf(":");

        String data0 = data.substring(0, data.indexOf("//@")) + data.substring(dataLength0, position1) + data.substring(position1, data.length());


        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            SpannableString span = new SpannableString(data0);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_999999));
            span.setSpan(colorSpan, dataLength0 + 3, position1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            span.setSpan(new ClickableSpan() {
                             /**
                              * 重写父类点击事件
                              */
                             @Override
                             public void onClick(View widget) {
                                 // The click uses the Context passed in, not the adapter's
                                 // mContext, to start the profile screen.
                                 Intent intent = new Intent(mContext, UserRecActivity.class);
                                 intent.putExtra("userUid", "" + userId);
                                 mContext.startActivity(intent);
                             }

                             /**
                              * 重写父类updateDrawState方法
                              */
                             public void updateDrawState(TextPaint ds) {
                                 super.updateDrawState(ds);
                                 ds.setUnderlineText(false);//去掉下划线
                             }
                         }

                    , dataLength0 + 3, position1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(span);

            //点击后想要响应 必定要加上下面一句代码
            textView.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }
}
