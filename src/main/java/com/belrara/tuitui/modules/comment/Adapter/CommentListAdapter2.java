/*
 * Binds a list of ReplyCommentInfo items to list rows and sends likes for them. getView reuses
 * each row's ViewHolder and fills in the avatar, name, friendly time and text. When a comment
 * quotes another, getView builds "contents//nickname :quoted" and passes it to BeCommentUser,
 * which escapes the text and colours the quoted part. A tap on the row's ShineButton calls
 * makepriase with the comment id and the aid given through setAid. The network callback changes
 * the button only while ViewHolder.cid still matches, because rows are recycled while requests are
 * in flight.
 */
package com.belrara.tuitui.modules.comment.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ReplyCommentInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.util.CodeUtil;
import com.toolutil.GlideUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.ShineButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * comment 列表 表单适配器
 */
public class CommentListAdapter2 extends BaseAdapter {

    /**
     * Backing list, kept as given rather than copied; getCount, getItem and getView read it
     * directly.
     */
    private List<ReplyCommentInfo> infos;
    private Activity activity;
    /**
     * Sent as the "aid" request parameter. While it stays empty, makepriase returns without a
     * request, so setAid must be called before likes do anything.
     */
    private String aid = "";

    public CommentListAdapter2(List<ReplyCommentInfo> infos, Activity activity) {
        this.infos = infos;
        this.activity = activity;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * When no list is set, returns a new empty list without storing it, so items added to that
     * list never reach the adapter.
     */
    public List<ReplyCommentInfo> getInfos() {
        if (infos == null) {
            return new ArrayList<ReplyCommentInfo>();
        }
        return infos;
    }

    /**
     * Replaces the list without notifying the view; the caller must call notifyDataSetChanged for
     * the rows to change.
     */
    public void setInfos(List<ReplyCommentInfo> infos) {
        this.infos = infos;
    }


    /**
     * 点赞
     */
    private void makepriase(final String cid, final String aid, final ViewHolder viewHolder) {
        makepriase(cid, aid, viewHolder, false);
    }

    /**
     * Posts the like for comment cid through CheckToken to the comment_url preference plus
     * "comments/zan", and sends nothing when cid or aid is empty. retried is false on the first
     * call and true on the repeat, so a 402 causes at most one extra request.
     */
    private void makepriase(final String cid, final String aid, final ViewHolder viewHolder, final boolean retried) {
        if (StringUtils.isNullOrEmpty(aid) || StringUtils.isNullOrEmpty(cid)) {
            return;
        }
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        params.put("id", cid);
        params.put("aid", aid);
        checkToken.checkHttp(activity, SpUtils.getInstance(activity).getKeyString("comment_url", "") + "comments/zan", null, params, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("makepriase:" + e.toString() + ",id:" + id);
                CodeUtil.dealErrcode(activity, e);
                if (cid.equals(viewHolder.cid)) {
                    viewHolder.shineButton.setChecked(false);
                }
                try {
                    // The status is taken from the text after the first colon of the exception
                    // message, with spaces removed; " 402" becomes "402". A message without a
                    // colon, a null message or a non-numeric code throws here and ends in the
                    // catch below, which only logs.
                    String code = e.getLocalizedMessage().split(":")[1].replaceAll(" ", "");
                    // Any code containing the digit 4 takes this branch, but only 402 repeats the
                    // request; other such codes are left to dealErrcode above.
                    if (code.contains("4")) {
                        // 402 时重新请求一次
                        if (Integer.valueOf(code) == 402 && !retried) {
                            makepriase(cid, aid, viewHolder, true);
                        }
                    } else {
                        LogUtil.e("失败1:code:" + code);
                        LogUtil.e("失败:" + e.toString());
                    }
                } catch (Exception e2) {
                    LogUtil.e("失败:" + e.toString());
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("makepriase:" + response.toString());
                // The button changes only while the row still shows the liked comment.
                if (response.optInt("error_code") == 0) {
                    if (cid.equals(viewHolder.cid)) {
                        viewHolder.shineButton.showAnim();
                        viewHolder.shineButton.setChecked(true);
                    }
                } else {
                    String msg = response.optString("error_msg");
                    CodeUtil.dealCode(activity, response.optInt("error_code"), msg);
                    if (cid.equals(viewHolder.cid)) {
                        viewHolder.shineButton.setChecked(false);
                    }
                }
            }
        }, null);
    }

    @Override
    public int getCount() {
        return infos.size();

    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final ReplyCommentInfo comment = infos.get(position);
        // A new row is inflated and tagged with a fresh ViewHolder only when no row is offered for
        // reuse; a reused row gets its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_commentlist, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(comment.getNickname());
        if (StringUtils.isNullOrEmpty(comment.getPic())) {
            viewHolder.img_message_user.setImageResource(R.drawable.head_default);
        } else {
            GlideUtil.setImage(activity, comment.getPic(), viewHolder.img_message_user);
        }
        viewHolder.tv_leave_time.setText(StringUtils.formatFriendly2(comment.getAdd_time()));


        // Final copy of the holder so the click listener below can reach this row.
        final ViewHolder finalViewHolder = viewHolder;
        // A row that now shows another comment drops the like state of the one it showed before.
        if (!(comment.getId() + "").equals(viewHolder.cid)) {
            viewHolder.cid = comment.getId() + "";
            viewHolder.shineButton.setChecked(false);
        }
        // The quoted form needs both the quoted nickname and the quoted text; if either is
        // missing, only the comment's own text is shown. Example: contents "nice", f_nickname
        // "Ann" and f_contents "hi" give "nice//Ann :hi".
        if (StringUtils.isEmpty(comment.getF_nickname()) || StringUtils.isNullOrEmpty(comment.getF_contents())) {
            viewHolder.tv_leave_content.setText(comment.getContents());
        } else {
            BeCommentUser(comment.getContents() + "//" + comment.getF_nickname() + " :" + comment.getF_contents(), "", viewHolder.tv_leave_content, activity);
        }
        // The listener is set again on every bind, so a recycled row's button likes the comment
        // the row now shows, not the earlier one.
        viewHolder.shineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makepriase(comment.getId() + "", aid + "", finalViewHolder);
            }
        });

        return convertView;
    }

    /**
     * Expects data to hold "//" before its last ":", as getView builds it; without "//", indexOf
     * gives -1 and substring throws. ff equals start, so the three pieces join back into the same
     * text. UserName is only passed on to CommentURLSpan.
     */
    public void BeCommentUser(String data, final String UserName, final TextView textview, final Context mTextView) {
        int start = data.indexOf("//");
        int end = data.lastIndexOf(":");
        int ff = data.indexOf("//");
        data = data.substring(0, ff) + data.substring(start, end) + data.substring(end, data.length());
        // The users' text is escaped, so markup in it shows as typed and makes no links.
        textview.setText(Html.fromHtml(TextUtils.htmlEncode(data)));
        textview.setMovementMethod(LinkMovementMethod.getInstance());


        int ecolor = 0;

        CharSequence text = textview.getText();
        if (text instanceof Spannable) {
            int endc = text.length();
            // The range is found again in the shown text, where runs of spaces have become one.
            start = text.toString().indexOf("//");
            end = text.toString().lastIndexOf(":");
            SpannableString s = new SpannableString(textview.getText());
            // Colours from "//" up to, but not including, the last colon; for "nice//Ann :hi" that
            // is indexes 4 to 10, "//Ann ". A colon inside the quoted text moves end to that
            // colon, which widens the range.
            s.setSpan(new ForegroundColorSpan(mTextView.getResources().getColor(R.color.nav_bg_color)), start, end, ecolor);
            URLSpan[] urls = s.getSpans(0, endc, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan url : urls) {
                CommentURLSpan myURLSpan = new CommentURLSpan(url.getURL(), UserName, mTextView);
                style.setSpan(myURLSpan, s.getSpanStart(url), s.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The text view receives s, the copy that carries the colour span.
            textview.setText(s);
        }
    }

    /**
     * Clickable span that keeps the link colour from ClickableSpan but draws no underline; a tap
     * on it does nothing.
     */
    class CommentURLSpan extends ClickableSpan {
        private String mUrl;
        public Context mContext;
        private String userId;

        CommentURLSpan(String url, String uid, Context mContext) {
            this.mUrl = url;
            this.mContext = mContext;
            this.userId = uid;
        }

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//隐藏到连接下划线
        }
    }

    /**
     * Per-row view cache stored as the row's tag. cid holds the id, as a string, of the comment
     * the row last showed; it starts null, so the first bind always resets the button.
     */
    class ViewHolder {

        private CircleImageView img_message_user;
        private TextView tv_name;
        private TextView tv_leave_time;
        private TextView tv_delete_message;
        private TextView tv_leave_content;
        private ShineButton shineButton;
        private String cid;

        public ViewHolder(View view) {
            img_message_user = (CircleImageView) view.findViewById(R.id.userhead);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_leave_time = (TextView) view.findViewById(R.id.tv_leave_time);
            tv_leave_content = (TextView) view.findViewById(R.id.tv_leave_content);
            shineButton = (ShineButton) view.findViewById(R.id.shine_button);
        }

    }


}
