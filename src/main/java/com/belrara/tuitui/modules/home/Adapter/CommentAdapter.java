/*
 * Feeds a ListView with comment rows, each showing the commenter's avatar, nickname and text, plus
 * a like button that posts to the server. getView binds a recycled row through its ViewHolder and
 * records in holder.cid which comment that row now shows. The like request's callbacks check that
 * id before touching the button, so a late reply cannot mark a row that has moved on to another
 * comment. Reply comments go through BeCommentUser, which strips the '#' markers and colours the
 * replied-to name. setAid must be called with a non-empty value first, since makepriase sends
 * nothing while aid is null or empty.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.CircleImageView;
import com.belrara.tuitui.view.ShineButton;
import com.toolutil.GlideUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CommentAdapter extends BaseAdapter {
    /**
     * The constructor casts its Context to Activity, so any other Context fails with
     * ClassCastException; the activity is used to inflate rows, load avatars and handle errors.
     */
    private Activity activity;
    /**
     * Sent as the "aid" field of each like; while null or empty, no like request is made.
     */
    private String aid;
    private List<CmtlistInfo> commentInfos;

    public CommentAdapter(Context context, List<CmtlistInfo> commentInfos) {
        activity = (Activity) context;
        this.commentInfos = commentInfos;
    }

    /**
     * Gives "" in place of null; the field itself stays null.
     */
    public String getAid() {
        return aid == null ? "" : aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * When no list is set, returns a new empty list that is not stored, so adding to it changes
     * nothing the adapter shows.
     */
    public List<CmtlistInfo> getCommentInfos() {
        return commentInfos == null ? new ArrayList<CmtlistInfo>() : commentInfos;
    }

    public void setCommentInfos(List<CmtlistInfo> commentInfos) {
        this.commentInfos = commentInfos;
    }

    @Override
    public int getCount() {
        // Reads the field directly, so a list must be set before the ListView asks for rows, or
        // this throws NullPointerException.
        return commentInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return commentInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list order changes.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = null;
        final CmtlistInfo comment = commentInfos.get(position);
        // Inflates and tags a new row only when the ListView has none to recycle; otherwise the
        // ViewHolder kept in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_comment, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Hidden on every bind, so no row of this adapter shows the delete label.
        viewHolder.tv_delete_message.setVisibility(View.GONE);

        // Both branches set the avatar, so a recycled row never keeps the previous comment's
        // picture.
        if (!StringUtils.isNullOrEmpty(comment.getPic()))
            GlideUtil.setImage(activity, comment.getPic(), viewHolder.img_message_user);
        else
            viewHolder.img_message_user.setImageResource(R.drawable.head_default);

        final ViewHolder holder = viewHolder;
        // A row that now shows another comment drops the like state of the one it showed before.
        if (!(comment.getId() + "").equals(holder.cid)) {
            holder.cid = comment.getId() + "";
            holder.shineButton.setChecked(false);
        }

        // A new listener is set on every bind, replacing the old one, so it captures this row's
        // current comment and holder.
        viewHolder.shineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makepriase(comment.getId() + "", holder);

            }
        });

        viewHolder.tv_name.setText(comment.getNickname());
        // A comment shows as a reply only when it has both a parent nickname and a parent picture.
        // The reply text is built as prefix, '#', nickname, '#', ':' and contents, the shape
        // BeCommentUser expects, with an empty user id.
        if (StringUtils.isEmpty(comment.getF_nickname()) || StringUtils.isNullOrEmpty(comment.getF_pic())) {
            viewHolder.tv_leave_content.setText(comment.getContents());
        } else {
            BeCommentUser("回复#" + comment.getF_nickname() + "#:" + comment.getContents(), "", viewHolder.tv_leave_content, activity);
        }

        return convertView;
    }

    //点赞
    private void makepriase(final String cid, final ViewHolder viewHolder) {
        // A tap starts with retried false, so one automatic resend is allowed.
        makepriase(cid, viewHolder, false);
    }

    private void makepriase(final String cid, final ViewHolder viewHolder, final boolean retried) {
        // When aid or cid is null or empty, nothing is sent and the button is left as it is.
        if (StringUtils.isNullOrEmpty(aid) || StringUtils.isNullOrEmpty(cid)) {
            return;
        }
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<>();
        map.put("id", cid);
        map.put("aid", aid);
        // The host comes from the "comment_url" preference; when that is missing, the default ""
        // leaves the relative path "comments/zan" as the whole URL.
        String host = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "");
        String url = host + "comments/zan";
        // Posts id and aid as fields; the callbacks run later, when the holder may already show
        // another comment.
        checkToken.checkHttp(activity, url, null, map, null,
                "post",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("makepriase:" + e.toString() + ",id:" + id);
                        CodeUtil.dealErrcode(activity, e);
                        // Unchecks only if the holder still shows this comment, so a recycled row
                        // is left alone.
                        if (cid.equals(viewHolder.cid)) {
                            viewHolder.shineButton.setChecked(false);
                        }
                        try {
                            // Takes the text after the first ':' of the message and drops its
                            // spaces, e.g. "code: 402" gives "402". A message without ':', or a
                            // null message, throws into the catch block, which only logs.
                            String errcode = e.getLocalizedMessage().split(":")[1].replaceAll(" ", "");
                            // Any code containing the digit 4 is parsed, but only 402 leads to an
                            // action; e.g. 400 ends here unlogged. A value like "4xx" fails to
                            // parse and is logged by the catch block, while codes without a 4,
                            // e.g. "500", are logged here.
                            if (errcode.contains("4")) {
                                int code = Integer.valueOf(errcode);
                                switch (code) {
                                    case 402:
                                        // On the first 402 the same like request is sent once more
                                        // with the same holder.
                                        if (!retried) {
                                            // The resend passes retried true, so a second 402 ends
                                            // the chain.
                                            makepriase(cid, viewHolder, true);
                                        }
                                        break;
                                }
                            } else {
                                LogUtil.e("失败1:code:" + errcode);
                                LogUtil.e("失败:" + e.toString());
                            }
                        } catch (Exception e1) {
                            LogUtil.e("失败:" + e.toString());
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("makepriase:" + response.toString());
                        // optInt gives 0 when error_code is missing, so such a response also
                        // counts as success and checks the button with its animation.
                        if (response.optInt("error_code") == 0) {
                            if (cid.equals(viewHolder.cid)) {
                                viewHolder.shineButton.showAnim();
                                viewHolder.shineButton.setChecked(true);
                            }

                        } else {
                            // Any other code goes to CodeUtil.dealCode with the server's
                            // error_msg.
                            String errormsg = response.optString("error_msg");
                            int errCode = response.optInt("error_code");
                            CodeUtil.dealCode(activity, errCode, errormsg);
                            if (cid.equals(viewHolder.cid)) {
                                viewHolder.shineButton.setChecked(false);
                            }
                        }

                    }
                }, new NoNetListener() {
            // The no-network handler is empty, so that case changes nothing here.
            @Override
            public void handleMessage() {
            }
        });

    }

    /**
     * Expects text shaped "回复#name#:content", with the '#' at index 2 and no '#' inside the name.
     * Both '#' are removed and the name is coloured; markup in the text shows as typed. Example:
     * "回复#Tom#:hi" gives userNameIndex 2 and userNameIndex2 3. The shown text is "回复Tom:hi", and
     * the colour span covers 2..5, which is "Tom".
     */
    public void BeCommentUser(String text, String userId, TextView tx_content, Context context) {
        int userNameIndex = text.indexOf("#");
        // The search starts at index 3, just past the first '#', so the result is relative: the
        // second '#' sits at userNameIndex2 + 3.
        int userNameIndex2 = text.substring(3, text.length()).indexOf("#");

        // Everything before the first '#', the reply prefix in the expected shape.
        String rePattern = text.substring(0, userNameIndex);
        // userNameIndex2 + 4 is the character after the second '#', e.g. 7 in the Javadoc example,
        // which gives ":hi".
        String rePattern2 = text.substring(userNameIndex2 + 4);
        // The name runs from index 3 up to the second '#', e.g. 3..6 gives "Tom".
        String userName = text.substring(3, userNameIndex2 + 3);
        String conent = rePattern + userName + rePattern2;

        tx_content.setText(Html.fromHtml(TextUtils.htmlEncode(conent)));    //用户文本先转义, 其中的标签原样显示
        tx_content.setMovementMethod(LinkMovementMethod.getInstance());  //开始响应点击事件
        CharSequence text2 = tx_content.getText();
        // Colouring and link handling run only when the TextView holds Spannable text; otherwise
        // the escaped text stays uncoloured.
        if (text2 instanceof Spannable) {
            int end = text2.length();
            // The name's end in the shown text, where runs of spaces have become one.
            int nameEnd = Html.fromHtml(TextUtils.htmlEncode(rePattern + userName)).length();
            Spannable spannableText = new SpannableString(tx_content.getText());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.nav_bg_color));
            // Flag 0 uses the default span behaviour.
            spannableText.setSpan(colorSpan, userNameIndex, nameEnd, 0);
            // URL spans are read from this copy, so their start and end can still be looked up
            // after the builder below has its spans cleared.
            URLSpan[] urlSpans = spannableText.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text2);
            // Drops every span fromHtml produced; only the colour span and the replacement link
            // spans are put back.
            style.clearSpans();
            style.setSpan(colorSpan, userNameIndex, nameEnd, 0);
            // Each URL span becomes a CommentURLSpan over the same range, keeping its URL and the
            // userId.
            for (URLSpan urlSpan : urlSpans) {
                style.setSpan(new CommentURLSpan(urlSpan.getURL(), userId, context), spannableText.getSpanStart(urlSpan), spannableText.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tx_content.setText(style);
        }
    }

    /**
     * Link span holding a URL, a user id and a context; its onClick is empty, so a tap on it does
     * nothing.
     */
    class CommentURLSpan extends ClickableSpan {
        private String mUrl;
        public Context mContext;
        private String userId;

        CommentURLSpan(String url, String userId, Context context) {
            mUrl = url;
            this.mContext = context;
            this.userId = userId;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false); // 去除超链接的下划线
        }

        @Override
        public void onClick(View widget) {
        }
    }

    /**
     * Caches a row's views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        private CircleImageView img_message_user;
        private TextView tv_name;
        private TextView tv_leave_content;
        private TextView tv_leave_time;
        private TextView tv_reply;
        private TextView tv_delete_message;
        private ShineButton shineButton;
        /**
         * Id of the comment this row last showed, as a string; null until the first bind. The like
         * callbacks compare against it to tell whether the row still shows the comment they were
         * sent for.
         */
        private String cid;

        public ViewHolder(View rootView) {
            img_message_user = (CircleImageView) rootView.findViewById(R.id.img_message_user);
            tv_name = (TextView) rootView.findViewById(R.id.tv_name);
            tv_leave_content = (TextView) rootView.findViewById(R.id.tv_leave_content);
            tv_leave_time = (TextView) rootView.findViewById(R.id.tv_leave_time);
            tv_reply = (TextView) rootView.findViewById(R.id.tv_reply);
            tv_delete_message = (TextView) rootView.findViewById(R.id.tv_delete_message);
            shineButton = (ShineButton) rootView.findViewById(R.id.shine_button);
        }
    }
}
